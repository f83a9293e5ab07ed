/*
 * RecyclerView adapter that shows brand partners as brand_category_row rows, each with a name and
 * a logo fetched by Picasso. A row's logo address is built from the partner's id plus a .png
 * suffix. A placeholder drawable is shown while it loads and stays if the load fails. Tapping a
 * row opens BrandPartnersDetailActivity with the partner's id and name as extras, launched from
 * the activity given to the constructor.
 */
package com.ralvivia.atlas.carspakistan.adapters.brandpartners;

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
import com.ralvivia.atlas.carspakistan.activities.brandpartners.BrandPartnersDetailActivity;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsGenericSearchAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.modals.BrandCatergoryNamesModal;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrandPartnerAdapter extends RecyclerView.Adapter<BrandPartnerAdapter.ViewHolder> {


    ArrayList<BrandCatergoryNamesModal> Category;
    ArrayList<SparePartsModal> Category2;
    SparePartsGenericSearchAdapter.AdapterCallBack madapterback;
    CartHandler cartHandler;
    Activity activity;
    String CategoryName;
    int layoutid;
    static ViewPager viewPager;
    static Context mContext;

    public int selectedPosition;


    /**
     * Keeps the given list by reference. The activity serves both as Picasso's context and as the
     * one that starts the detail screen.
     */
    public BrandPartnerAdapter(Activity act, ArrayList<BrandCatergoryNamesModal> partners) {
        this.Category = partners;
        activity=act;
    }

    @Override
    public BrandPartnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_category_row, parent, false);
        return new BrandPartnerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BrandPartnerAdapter.ViewHolder holder, int position) {
        // Final so the click listener below can capture this row's partner. The listener is
        // replaced on every bind, so a recycled row always opens the partner it currently shows.
        final BrandCatergoryNamesModal partner = Category.get(position);

        Picasso.with(activity).load("https://apps.vendor.example/images/bp_mobile/"+partner.getId()+".png")
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(holder.TitleImage);
        holder.Titlename.setText(partner.getName());


        // The detail screen reads the partner through the "tab_id" and "tab_name" keys. The intent
        // is built from the clicked view's context but started with the stored activity.
        holder.Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BrandPartnersDetailActivity.class);
                intent.putExtra("tab_id",partner.getId());
                intent.putExtra("tab_name",partner.getName());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Category.size();
    }

    /**
     * Finds the title, the logo and the LinearLayout that takes clicks once per inflated row, so
     * binding only sets values and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView Titlename;
        ImageView TitleImage;
        LinearLayout Click;
        CheckBox checkBox;
        public ViewHolder(View itemView) {
            super(itemView);
            Titlename = (TextView) itemView.findViewById(R.id.titlename);
            TitleImage = (ImageView) itemView.findViewById(R.id.titleimage);
            Click = (LinearLayout) itemView.findViewById(R.id.lineartab);
        }

    }

}
