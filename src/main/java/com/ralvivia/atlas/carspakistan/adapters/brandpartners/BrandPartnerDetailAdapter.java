/*
 * RecyclerView adapter that shows a brand partner's locations as cardview_brandpartner cards with
 * address, city and discount text. When the discount string contains one of two known phrases, it
 * is split into two lines. The main TextView gets the string with one wording trimmed. A second
 * TextView, made visible, gets it with the other phrase removed. Any other discount is shown whole
 * and the second line is hidden.
 */
package com.ralvivia.atlas.carspakistan.adapters.brandpartners;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsGenericSearchAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.modals.BrandPartnerDetailsModal;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;

import java.util.ArrayList;

public class BrandPartnerDetailAdapter extends RecyclerView.Adapter<BrandPartnerDetailAdapter.ViewHolder> {


    ArrayList<BrandPartnerDetailsModal> details;
    ArrayList<BrandPartnerDetailsModal> Lahore;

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
     * Holds the list by reference, so item count and binding follow it directly.
     */
    public BrandPartnerDetailAdapter(Activity act, ArrayList<BrandPartnerDetailsModal> details) {
        this.details = details;
        activity=act;
    }

    @Override
    public BrandPartnerDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_brandpartner, parent, false);
        return new BrandPartnerDetailAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BrandPartnerDetailAdapter.ViewHolder holder, int position) {
        final BrandPartnerDetailsModal detail = details.get(position);

        holder.BrandAddress.setText(detail.getAddress());
        holder.BrandCity.setText(detail.getCity());
        // The weekend phrase is checked first, so a string containing both phrases takes this
        // branch. For the string "10% Discount on Weekends & Holidays" alone, the main line
        // becomes "10% Discount ". The second line shows the full string, because the weekday
        // phrase is absent.
        if (detail.getDiscount().contains("10% Discount on Weekends & Holidays")){

            holder.BrandDiscount.setText(detail.getDiscount().replace("on Weekends & Holidays",""));
            holder.BrandDiscount_Days.setVisibility(View.VISIBLE);
            holder.BrandDiscount_Days.setText(detail.getDiscount().replace("15% Discount for Weekdays Mon-Thur",""));
        }
        else if (detail.getDiscount().contains("15% Discount for Weekdays Mon-Thur")){

            // For "15% Discount for Weekdays Mon-Thur" alone, the main line becomes "15% Discount
            // " and the second line keeps the full text. The weekend phrase removed here ends with
            // a period, so it matches only text that includes that period.
            holder.BrandDiscount.setText(detail.getDiscount().replace("for Weekdays Mon-Thur",""));
            holder.BrandDiscount_Days.setVisibility(View.VISIBLE);
            holder.BrandDiscount_Days.setText(detail.getDiscount().replace("10% Discount on Weekends & Holidays.",""));
        }
        else {
            // Setting GONE here matters because holders are recycled and may still be VISIBLE from
            // an earlier card that had a split discount.
            holder.BrandDiscount.setText(detail.getDiscount());
            holder.BrandDiscount_Days.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Holds the four TextViews of a card; brandweekend is the optional second discount line.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView BrandAddress;
        TextView BrandCity;
        TextView BrandDiscount;
        TextView BrandDiscount_Days;





        public ViewHolder(View itemView) {
            super(itemView);
            BrandAddress = (TextView) itemView.findViewById(R.id.brandaddress);
            BrandCity = (TextView) itemView.findViewById(R.id.brandcity);
            BrandDiscount = (TextView) itemView.findViewById(R.id.branddiscount);
            BrandDiscount_Days = (TextView) itemView.findViewById(R.id.brandweekend);
        }

    }

}
