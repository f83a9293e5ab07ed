/*
 * RecyclerView adapter that lists tips as numbered lines in item_tips, with row backgrounds
 * alternating between two colors. The list is held by reference, so the item count and binding
 * follow its current contents. Changes show only after the usual notify calls.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.TipsModal;

import java.util.ArrayList;

public class TipsFragmentAdapter extends RecyclerView.Adapter<TipsFragmentAdapter.ViewHolder> {
    private ArrayList<TipsModal> tipsModalList;

    public TipsFragmentAdapter(ArrayList<TipsModal> tipsModalList) {
        this.tipsModalList = tipsModalList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tips,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        TipsModal tip = tipsModalList.get(position);
        // Numbering is one-based: position 0 shows "1. <title>".
        holder.tips.setText((position + 1) + ". " + tip.getTitle());
        // Even numbers get #EBEDEC and odd numbers get #FEFEFE. The first row (p = 1) is #FEFEFE
        // and the second is #EBEDEC. Both branches set a color because a recycled holder would
        // otherwise keep its previous background.
        int p = position + 1;
        if (p % 2 == 0) {
            holder.tips.setBackgroundColor(Color.parseColor("#EBEDEC"));
        } else {
            holder.tips.setBackgroundColor(Color.parseColor("#FEFEFE"));
        }
    }

    @Override
    public int getItemCount() {
        return tipsModalList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tips;
        public ViewHolder(View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(R.id.tips_text);
        }

    }
}
