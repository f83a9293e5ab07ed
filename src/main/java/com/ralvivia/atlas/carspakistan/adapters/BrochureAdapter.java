/*
 * Shows brochure entries as cards, each with a car name and an image that Picasso loads from the
 * entry's image address. Tapping a card passes that entry's URL and the hosting activity to
 * Utils.openWebLink. The adapter reads the list it was given directly, so a caller that changes
 * that list must notify the adapter for the rows to match it.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.BrochureModal;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrochureAdapter extends RecyclerView.Adapter<BrochureAdapter.ViewHolder> {

    ArrayList<BrochureModal> brochureList;
    Activity activity;

    public BrochureAdapter(Activity activity, ArrayList<BrochureModal> brochureList) {
        this.brochureList = brochureList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brochure, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        BrochureModal modal = this.brochureList.get(position);
        holder.carName.setText(modal.getCarName());
        // Picasso loads the image asynchronously into the recycled ImageView, using the activity
        // as its context.
        Picasso.with(activity).load(modal.getBrochureImage())
                .into(holder.imageCar);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again by the captured position when the card is tapped,
                // not taken from the modal bound above.
                Utils.openWebLink(brochureList.get(position).getUrl(), activity);
            }
        });

    }


    @Override
    public int getItemCount() {
        return this.brochureList.size();
    }

    /**
     * Holds the three row views, looked up once per inflated row so that binds skip findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView carName;
        ImageView imageCar;
        CardView cardView;

        public ViewHolder(View v) {
            super(v);
            carName = v.findViewById(R.id.txtBrochure);
            imageCar = v.findViewById(R.id.imgCardView);
            cardView = v.findViewById(R.id.cardViewMain);
        }
    }

}
