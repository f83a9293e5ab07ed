/*
 * Lists spare parts with name, code, price and an image fetched by part code, and narrows the list
 * by category tab, model year and search text. The displayed list lst and the master list listCopy
 * both come from the caller. Each filter clears lst and refills it from listCopy, so passing the
 * same list for both would empty the master list. The three-argument filter first applies the
 * category and year filter, then removes parts that don't contain the search text.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.modals.SparePartsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SparePartListAdapter extends RecyclerView.Adapter<SparePartListAdapter.ViewHolder> {

    int count = 0, number;
    ArrayList<SparePartsModel> lst;

    Activity activity;
    ArrayList<SparePartsModel> listCopy;
    CartHandler carthandler;
    AdapterCallBack adapterCallBack;
    private Context mContext;

    public SparePartListAdapter(Activity activity, ArrayList<SparePartsModel> pList,
                                ArrayList<SparePartsModel> listCopy) {
        this.lst = pList;
        this.activity = activity;
        this.listCopy = listCopy;
    }

    public interface AdapterCallBack {
        void onChangeBadgeCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv, code, name, price, quantity;
        ImageView plus, minus;
        Button addtcart;
        ImageView partImage;


        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            code = v.findViewById(R.id.code);
            price = v.findViewById(R.id.price);
            partImage = v.findViewById(R.id.partImage);

        }
    }


    @Override
    public SparePartListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sparepart, parent, false);
        return new SparePartListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SparePartListAdapter.ViewHolder holder, final int position) {

        SparePartsModel sparePartsModel = lst.get(position);
        holder.name.setText(sparePartsModel.getPname());
        holder.code.setText(sparePartsModel.getPcode());
        holder.price.setText(sparePartsModel.getPprice());
        // With a non-empty code, the image address is built from the code plus .png.
        if (sparePartsModel.getPcode() != null && sparePartsModel.getPcode().length() > 0)
            Picasso.with(activity)
                    .load("https://apps.carmaker.example/parts/city/" + sparePartsModel.getPcode() + ".png")
                    .error(R.drawable.placeholder_honda)
                    .placeholder(R.drawable.placeholder_honda)
                    .into(holder.partImage);
        else {
            // Cancelling a pending load keeps an earlier request for this recycled view from
            // replacing the placeholder set next.
            Picasso.with(activity).cancelRequest(holder.partImage);
            holder.partImage.setImageResource(R.drawable.placeholder_honda);
        }
    }

    /**
     * Tab index 0, or any index outside 1 to 4, means no category filter. The year text's prefix
     * picks the model value, so "2012 model" gives "12", and an unknown year means no year filter.
     * For example, index 2 with "2009" keeps only parts whose category is GR, ignoring case, and
     * whose model is 9.
     */
    public void filter(int index, String text) {

        String cat = "";
        String modle = "";

        if (index == 0) {
            cat = "";
        } else if (index == 1) {
            cat = "PM";
        } else if (index == 2) {
            cat = "GR";
        } else if (index == 3) {
            cat = "BP";
        } else if (index == 4) {
            cat = "TB";
        }

        if (text.startsWith("2006")) {
            modle = "6";
        } else if (text.startsWith("2009")) {
            modle = "9";
        } else if (text.startsWith("2012")) {
            modle = "12";
        } else if (text.startsWith("2016")) {
            modle = "16";
        } else {
            modle = "";
        }
        lst.clear();

        // Four cases: no filter restores everything, or the list is filtered by category only,
        // year only, or both.
        if (TextUtils.isEmpty(modle) && TextUtils.isEmpty(cat)) {
            lst.addAll(listCopy);
        } else if (TextUtils.isEmpty(modle)) {
            for (SparePartsModel sparePartsModel : listCopy) {
                if (sparePartsModel.getPcat().toLowerCase().equalsIgnoreCase(cat.toLowerCase()))
                    lst.add(sparePartsModel);
            }
        } else if (TextUtils.isEmpty(cat)) {
            for (SparePartsModel sparePartsModel : listCopy) {
                // getVmodel is turned into a string so it can be compared with the year code; the
                // both-filters case below uses "" + for the same result.
                if (String.valueOf(sparePartsModel.getVmodel()).toLowerCase().equalsIgnoreCase(modle.toLowerCase()))
                    lst.add(sparePartsModel);
            }
        } else {
            for (SparePartsModel sparePartsModel : listCopy) {
                if (sparePartsModel.getPcat().toLowerCase().equalsIgnoreCase(cat.toLowerCase()) &&
                        ("" + sparePartsModel.getVmodel()).toLowerCase().equalsIgnoreCase(modle.toLowerCase()))
                    lst.add(sparePartsModel);
            }
        }
        // One full refresh after lst has been rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lst.size();
    }

    /**
     * Runs the category and year filter, then removes parts whose code, price and name all lack
     * the text, ignoring case. It loops over listCopy while removing from lst, so the list being
     * iterated is never modified. An empty charText is contained in every string, so nothing is
     * removed.
     */
    public void filter(String charText, int index, String year) {
        filter(index, year);
        for (SparePartsModel sparePartsModel : listCopy) {
            if (!sparePartsModel.getPcode().toLowerCase().contains(charText.toLowerCase()) &&
                    !sparePartsModel.getPprice().toLowerCase().contains(charText.toLowerCase()) &&
                    !sparePartsModel.getPname().toLowerCase().contains(charText.toLowerCase())
            )
                lst.remove(sparePartsModel);
        }
        // Refreshes again because the text pass changed lst after the refresh inside filter(index,
        // year).
        notifyDataSetChanged();
    }
}
