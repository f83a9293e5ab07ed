/*
 * Lists spare parts and lets the user pick at most one part of category "6", which GetCategory
 * labels "Oil And Lubricants"; the other parts go with it as a package. The package is reported to
 * the host through AdapterCallBack.ListData. With counter 1, every bind reports the whole list as
 * chosen. With counter above 1, category "6" rows show a checkbox whose CheckListener builds
 * chosenPackage. selectedPosition ties checkbox state across rows: it starts at -1 for nothing
 * picked, and checking a box triggers a full refresh so the other boxes clear.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsSingleDisplayActivity;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SparePartsSingleItemAdapter extends
        RecyclerView.Adapter<SparePartsSingleItemAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, so filter also empties and refills the caller's list.
     */
    ArrayList<SparePartsModal> parts;
    public String pcode;

    SparePartsModal sparePartsModal;
    AdapterCallBack adapterCallBack;
    Activity activity;

    int layoutid, counter;

    /**
     * Index into parts of the checked row; -1 means nothing is picked.
     */
    public int selectedPosition = -1;
    String CategoryName;
    static ViewPager viewPager;
    static Context mContext;
    /**
     * fullPackage is rebuilt on each bind when counter is 1, and chosenPackage is rebuilt by
     * CheckListener. allParts is a copy of the starting list that filter searches.
     */
    List<SparePartsModal> fullPackage, chosenPackage, allParts;
    ArrayList<SparePartsModal> sendlist;
    CartHandler cartHandler;
    SparePartsModal othersparemodel;

    public interface AdapterCallBack {
        void ListData(List<SparePartsModal> packageParts, Boolean oilSelected);
    }

    public SparePartsSingleItemAdapter(Activity activity, ArrayList<SparePartsModal> parts, int layoutid, int counter, Context context, AdapterCallBack adapterCallBack) {
        this.parts = parts;
        allParts = new ArrayList<>(parts);
        this.activity = activity;
        this.layoutid = layoutid;
        fullPackage = new ArrayList();
        chosenPackage = new ArrayList();
        sendlist = new ArrayList();
        cartHandler = new CartHandler();
        this.counter = counter;
        mContext = context;
        this.adapterCallBack = adapterCallBack;
    }

    @Override
    public SparePartsSingleItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutid, parent, false);
        return new SparePartsSingleItemAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final SparePartsSingleItemAdapter.ViewHolder holder, final int position) {

        // The field is overwritten on every bind; the listeners below read parts by position
        // instead of this field.
        sparePartsModal = parts.get(position);

        fullPackage.clear();
        String cat = sparePartsModal.getCategoryId();

        holder.pname.setText(sparePartsModal.getDescription());

        GetCategory(cat);
        holder.pcategory.setText(CategoryName);

        int amount = Integer.valueOf(sparePartsModal.getUnitPrice());
        String formattedprice = NumberFormat.getNumberInstance(Locale.US).format(amount);

        holder.pprice.setText("Rs. " + formattedprice);

        String url = "https://apps.partsvendor.example/spareparts/web/products/" + sparePartsModal.getSku().replace(".", "") + ".png";
        Picasso.with(activity)
                .load(url)
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(holder.partImage);


        // The checkbox starts hidden on every bind and is shown again at the end only for category
        // "6" rows when counter is above 1. This keeps a recycled holder from showing a box it had
        // for an earlier row.
        holder.checkBox.setVisibility(View.GONE);

        if (!cartHandler.hasPart(sparePartsModal.getId())) {
            holder.itemstatus.setVisibility(View.GONE);
        } else {
            holder.itemstatus.setVisibility(View.VISIBLE);
        }


        holder.Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), SparePartsSingleDisplayActivity.class);
                i.putExtra("list", parts.get(position));
                activity.startActivity(i);
            }
        });


        // The listener is detached before the checked state is set, so the setChecked calls below
        // don't fire CheckListener and change the selection during binding.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setTag(position);

        if (SparePartsSingleItemAdapter.this.selectedPosition == 0) {
            holder.checkBox.setChecked(false);

        }
        if (position != SparePartsSingleItemAdapter.this.selectedPosition) {
            holder.checkBox.setChecked(false);
        }

        // A row's box ends up checked only when its position equals selectedPosition.
        if (position == SparePartsSingleItemAdapter.this.selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {

            holder.checkBox.setChecked(false);
        }

        // While nothing is picked, each bind reports chosenPackage with false.
        if (selectedPosition == -1) {
            adapterCallBack.ListData(chosenPackage, false);

        }

        holder.checkBox.setOnCheckedChangeListener(new CheckListener(holder.checkBox, position));


        // With counter 1, the whole current list counts as the package: fullPackage is rebuilt
        // from parts and reported with true on every bind. For 3 parts, each of the 3 binds sends
        // the same 3 parts.
        if (counter == 1) {
            for (int i = 0; i < SparePartsSingleItemAdapter.this.parts.size(); i++) {

                fullPackage.add(SparePartsSingleItemAdapter.this.parts.get(i));
            }

            adapterCallBack.ListData(fullPackage, true);
        }


        if (counter > 1 && sparePartsModal.getCategoryId().equals("6")) {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The search rule: a case-insensitive substring test on the name, then the other name, then
     * the description, adding each part at most once. Empty text restores allParts.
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

    /**
     * This is valid only after a box has been checked; while selectedPosition is -1, parts.get
     * throws IndexOutOfBoundsException.
     */
    public SparePartsModal getCheckedItems() {
        return parts.get(selectedPosition);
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
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_item);

        }
    }

    public void GetCategory(String category) {
        if (category.equals("1") || category.equals("2") || category.equals("3") || category.equals("4") || category.equals("27"))
            CategoryName = "Filters";
        else if (category.equals("5") || category.equals("6") || category.equals("7") || category.equals("8"))
        {
            CategoryName = "Oil And Lubricants";
        }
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
        else if (category.equals("0"))
            CategoryName = " ";
        else
            CategoryName = " ";
    }

    /**
     * Handles a checkbox change for one row, using the position captured at bind.
     */
    class CheckListener implements CompoundButton.OnCheckedChangeListener {
        private CheckBox checkbox;
        UsageEvents.Event data;
        int position;

        public CheckListener(CheckBox checkbox, int position) {
            this.checkbox = checkbox;
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The package is rebuilt from scratch on each change. When a box is checked, it holds
            // the chosen row first, then every part not in category "6". For parts A(6), B(6) and
            // C(1), checking B gives [B, C].
            chosenPackage.clear();
            if (isChecked) {
                checkbox.setChecked(true);

                SparePartsSingleItemAdapter.this.selectedPosition = position;

                chosenPackage.add(parts.get(selectedPosition));

                for (int i = 0; i < parts.size(); i++) {

                    if (!parts.get(i).getCategoryId().equals("6")) {
                        chosenPackage.add(parts.get(i));
                    }

                }
                adapterCallBack.ListData(chosenPackage, true);

                // Rebinding every row makes each box reflect the new selectedPosition, so only one
                // stays checked.
                notifyDataSetChanged();
            } else {
                // When a box is unchecked, the list sent is the one just cleared, so the host
                // receives an empty package with false. selectedPosition keeps its old value.
                checkbox.setChecked(false);

                adapterCallBack.ListData(chosenPackage, false);

            }

            compoundButton.setChecked(isChecked);
        }
    }
}
