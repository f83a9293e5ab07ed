/*
 * Lists spare parts with a row layout the caller chooses, showing each part's description,
 * category name, formatted unit price, thumbnail and an in-cart badge, and opens
 * SparePartsDisplayActivity when a row is tapped. The constructor fills both parts, the list that
 * is displayed, and allParts, the complete set that filter rebuilds parts from. Each bind checks
 * CartHandler for the part's id. It then resolves the category id through GetCategory, which sets
 * the CategoryName field that the bind then reads.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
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

public class SparePartsCarListAdapter extends RecyclerView.Adapter<SparePartsCarListAdapter.ViewHolder> {

    Activity activity;
    static ViewPager viewPager;
    ArrayList<SparePartsModal> parts;
    ArrayList<SparePartsModal> allParts;
    int layoutid;
    String CategoryName;
    public int selectedPosition;
    CartHandler cartHandler;

    /**
     * Both lists are copies, so neither filtering nor the caller's later changes to its own list
     * affect the other; layoutId must supply every view id ViewHolder needs.
     */
    public SparePartsCarListAdapter(Activity activity, ArrayList<SparePartsModal> parts, int layoutId) {
        this.parts=new ArrayList<>(parts);
        this.activity=activity;
        this.layoutid=layoutId;
        allParts=new ArrayList<>();
        this.allParts.addAll(parts);

        // One CartHandler serves the in-cart check for all rows.
        cartHandler=new CartHandler();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutid, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SparePartsModal pInfo = parts.get(position);
        String catId = pInfo.getCategoryId();

        // Each branch sets the badge explicitly, since recycled rows would otherwise show the
        // previous part's cart state.
        if (!cartHandler.hasPart(pInfo.getId())) {
            holder.itemstatus.setVisibility(View.GONE);

        }
        else{
            holder.itemstatus.setVisibility(View.VISIBLE);

        }
        holder.pname.setText(pInfo.getDescription());
        // Fills the shared CategoryName field that the next line reads; nothing may call
        // GetCategory in between.
        GetCategory(catId);

        holder.pcategory.setText(CategoryName);

        NumberFormat myFormat = NumberFormat.getNumberInstance(Locale.US);
        // The unit price string must parse as an integer or the bind throws; US grouping shows
        // 7500 as 7,500.
        String price=myFormat.format(Integer.valueOf(pInfo.getUnitPrice()));

        holder.pprice.setText("Rs. "+price);

        // The image name is the SKU with every dot removed plus .png, with the placeholder
        // drawable used while loading and on failure.
        Picasso.with(activity)
                .load("https://shop.example/spareparts/web/products/"+pInfo.getSku().replace(".","")+".png") // thumbnail url goes here
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(holder.partImage);

        // Sends the part at this bound position under the key "list", which the display activity
        // reads; putExtra with an object needs the model to be Serializable or Parcelable.
        holder.Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), SparePartsDisplayActivity.class);
                intent.putExtra("list",parts.get(position));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Resets parts from allParts. An empty query restores the full list. Otherwise a part is kept
     * when its name, other name or description contains the query, compared in lower case using
     * the default locale, so "BRAKE" matches "Brake Pad". A null in any of the three fields
     * throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        parts.clear();
        if (charText.length() == 0) {
            parts.addAll(allParts);
        }
        else
        {
            for (SparePartsModal part : allParts)
            {
                if (part.getName().toLowerCase(Locale.getDefault()).contains(charText) || part.getOtherName().toLowerCase(Locale.getDefault()).contains(charText) || part.getDescription().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    parts.add(part);
                }
            }
        }
        // Filtering can change any position, so the whole list is redrawn instead of individual
        // items.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return  parts.size();
    }

    /**
     * Resolves each row's views once, when the row is created, so binding reuses these references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView pname,pcategory,pprice,itemstatus;
        ImageView partImage;
        LinearLayout Click;
        public ViewHolder(View itemView) {
            super(itemView);
            pname = (TextView) itemView.findViewById(R.id.name);
            pcategory = (TextView) itemView.findViewById(R.id.category);
            pprice=(TextView) itemView.findViewById(R.id.price);
            itemstatus = (TextView) itemView.findViewById(R.id.itemstatus);
            partImage=(ImageView) itemView.findViewById(R.id.partImage);
            Click=(LinearLayout)itemView.findViewById(R.id.linearclick_category);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Maps a category id to its display name, for example "9" to Ignition. Both "0" and every id
     * not listed yield a single space, so the category field is always overwritten.
     */
    public void GetCategory(String catId){
        if (catId.equals("1") || catId.equals("2") || catId.equals("3") || catId.equals("4") || catId.equals("27")){
            CategoryName="Filters";
        }
        else if (catId.equals("5") || catId.equals("6")|| catId.equals("7") || catId.equals("8")){
            CategoryName="Oil And Lubricants";
        }
        else if (catId.equals("9") || catId.equals("10") || catId.equals("11")) {
            CategoryName="Ignition";
        }
        else if (catId.equals("12") || catId.equals("13")|| catId.equals("14") || catId.equals("15")) {
            CategoryName="Brakes";
        }
        else if (catId.equals("16")|| catId.equals("17") || catId.equals("18") || catId.equals("26")){
            CategoryName="Wipers & Washers";
        }
        else if (catId.equals("19")|| catId.equals("20") || catId.equals("21") || catId.equals("22")) {
            CategoryName="Lights";
        }
        else if (catId.equals("23") || catId.equals("30") || catId.equals("31")){
            CategoryName="Side Mirrors";
        }
        else if (catId.equals("24")) {
            CategoryName="Accessories";
        }
        else if (catId.equals("28")) {
            CategoryName="Belts";
        }
        else if (catId.equals("29")) {
            CategoryName="Speakers";
        }
        else if (catId.equals("0")){
            CategoryName=" ";
        }
        else
            CategoryName=" ";
    }
}
