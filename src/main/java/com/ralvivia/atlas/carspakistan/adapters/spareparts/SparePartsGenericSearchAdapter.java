/*
 * Shows a searchable list of spare parts, one row per SparePartsModal, and opens
 * SparePartsDisplayActivity when a row is tapped. The constructor copies the given list twice.
 * allParts keeps every part, while parts holds the rows currently shown and is what
 * onBindViewHolder and getItemCount read. filter rebuilds parts from allParts and refreshes the
 * list, so a search can always be undone. For each row, onBindViewHolder calls GetCategory to set
 * the CategoryName field and reads it straight back, and it asks CartHandler whether the part is
 * already in the cart.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsDisplayActivity;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SparePartsGenericSearchAdapter extends
        RecyclerView.Adapter<SparePartsGenericSearchAdapter.ViewHolder> {

    /**
     * Rows currently shown; filter empties this list and refills it from allParts.
     */
    ArrayList<SparePartsModal> parts;
    /**
     * Full list as given to the constructor; it is not changed afterwards and is the source every
     * filter call searches.
     */
    ArrayList<SparePartsModal> allParts;

    AdapterCallBack adapterCallBack;
    Activity activity;

    int layoutid;
    public int selectedPosition;
    /**
     * Scratch value written by GetCategory and read right after it in onBindViewHolder; it holds
     * only the label of the last row bound.
     */
    String CategoryName;
    static ViewPager viewPager;
    Context mContext;
    CartHandler cartHandler;

    public interface AdapterCallBack {
        void NoDataFound(String message);
    }


    public SparePartsGenericSearchAdapter(Activity activity, ArrayList<SparePartsModal> parts, int layoutid, Context context, AdapterCallBack adapterCallBack) {
        this.parts = new ArrayList<>(parts);
        this.activity = activity;
        this.layoutid = layoutid;

        allParts = new ArrayList();
        allParts.addAll(parts);
        cartHandler = new CartHandler();
        this.adapterCallBack = adapterCallBack;
        mContext = context;
    }

    @Override
    public SparePartsGenericSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutid, parent, false);
        return new SparePartsGenericSearchAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final SparePartsGenericSearchAdapter.ViewHolder holder, final int position) {

        final SparePartsModal sparePartsModal = parts.get(position);
        String cat = sparePartsModal.getCategoryId();

        // The in-cart label is set either way on every bind, because a recycled holder still
        // carries the visibility it had for its previous row.
        if (!cartHandler.hasPart(sparePartsModal.getId())) {
            holder.itemstatus.setVisibility(View.GONE);
        } else {
            holder.itemstatus.setVisibility(View.VISIBLE);
        }

        holder.pname.setText(parts.get(position).getDescription());

        // GetCategory returns nothing; it writes CategoryName, which is read on the next line.
        GetCategory(cat);
        holder.pcategory.setText(CategoryName);

        String sku = sparePartsModal.getSku();
        if (sku.contains("."))
            sku = sparePartsModal.getSku().replace(".", "");

        // The unit price must be a plain whole-number string, or Integer.valueOf throws
        // NumberFormatException. Locale.US groups the thousands, so "12500" shows as "Rs. 12,500".
        int amount = Integer.valueOf(sparePartsModal.getUnitPrice());
        String formattedprice = NumberFormat.getNumberInstance(Locale.US).format(amount);

        holder.pprice.setText("Rs. " + formattedprice);

        // The image name is the SKU with every dot removed plus ".png", so SKU "AB.12" loads
        // "AB12.png". The placeholder shows while the image loads and stays if the load fails.
        String url = "https://apps.partsvendor.example/spareparts/web/products/" + sparePartsModal.getSku().replace(".", "") + ".png";
        Picasso.with(mContext)
                .load(url)
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(holder.partImage);

        // The listener reads parts at click time with the position captured at bind. It sends the
        // part under the "list" extra, which needs SparePartsModal to be Serializable or
        // Parcelable.
        holder.Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), SparePartsDisplayActivity.class);
                i.putExtra("list", parts.get(position));
                activity.startActivity(i);
            }
        });


    }


    /**
     * Matching is a case-insensitive substring test in the default locale, tried on the name, then
     * the other name, then the description. The else-if chain adds a part at most once even when
     * several fields match, so "oil" keeps a part named "Engine Oil" once. An empty query restores
     * every part in its original order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        parts.clear();
        if (charText.length() == 0) {
            parts.addAll(allParts);
        } else {
            for (SparePartsModal part : allParts) {
                if (part.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    parts.add(part);
                } else if (part.getOtherName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    parts.add(part);
                } else if (part.getDescription().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    parts.add(part);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return parts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout Click;
        TextView pname, pprice, itemstatus, pcategory;
        ImageView partImage;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            pname = (TextView) view.findViewById(R.id.name);
            pcategory = (TextView) view.findViewById(R.id.category);
            pprice = (TextView) view.findViewById(R.id.price);
            itemstatus = (TextView) view.findViewById(R.id.itemstatus);
            partImage = (ImageView) view.findViewById(R.id.partImage);

            Click = (LinearLayout) view.findViewById(R.id.linearclick_category);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }

    /**
     * Maps a category id string to its label by exact match, so "27" gives "Filters" and "30"
     * gives "Side Mirrors". "0" and any unlisted id give a single space, which leaves the label
     * blank.
     */
    public void GetCategory(String category) {
        if (category.equals("1") || category.equals("2") || category.equals("3") || category.equals("4")
                || category.equals("27"))
            CategoryName = "Filters";
        else if (category.equals("5") || category.equals("6") || category.equals("7") || category.equals("8"))
            CategoryName = "Oil And Lubricants";
        else if (category.equals("9") || category.equals("10") || category.equals("11"))
            CategoryName = "Ignition";
        else if (category.equals("12") || category.equals("13") || category.equals("14") || category.equals("15"))
            CategoryName = "Brakes";
        else if (category.equals("16") || category.equals("17") || category.equals("18") || category.equals("26"))
            CategoryName = "Wipers & Washers";
        else if (category.equals("19") || category.equals("20") || category.equals("21") || category.equals("22"))
            CategoryName = "Lights";
        else if (category.equals("23") || category.equals("30") || category.equals("31"))
            CategoryName = "Side Mirrors";
        else if (category.equals("24"))
            CategoryName = "Accessories";
        else if (category.equals("28"))
            CategoryName = "Belts";
        else if (category.equals("29"))
            CategoryName = "Speakers";
        else if(category.equals("0"))
            CategoryName=" ";
        else
            CategoryName=" ";
    }
}
