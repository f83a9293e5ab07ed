/*
 * Lists the items of one spare-parts order, showing each item's name, SKU, quantity, total price
 * and product image. After every row bind it calls the AdapterCallBack's SETTEXT, so the hosting
 * screen is told each time a row is drawn rather than once.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsOrderDetailPOJO;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SparePartsMyOrderDetailsAdapter extends
        RecyclerView.Adapter<SparePartsMyOrderDetailsAdapter.ViewHolder> {

    ArrayList<RetroSparePartsOrderDetailPOJO.OrderDetail.Item> items;

    AdapterCallBack adapterCallBack;
    Activity activity;
    int layoutid;

    public int selectedPosition;
    String CategoryName,Status_txt;
    static ViewPager viewPager;
    static Context mContext;

    public interface AdapterCallBack {

        void SETTEXT();
    }
    public SparePartsMyOrderDetailsAdapter(Activity activity, ArrayList<RetroSparePartsOrderDetailPOJO.OrderDetail.Item> items, int layoutid, Context context, AdapterCallBack adapterCallBack) {
        // The caller's list is kept as given, not copied.
        this.items = items;
        this.activity = activity;
        this.layoutid = layoutid;

        this.adapterCallBack = adapterCallBack;
        mContext = context;
    }

    @Override
    public SparePartsMyOrderDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutid, parent, false);
        return new SparePartsMyOrderDetailsAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final SparePartsMyOrderDetailsAdapter.ViewHolder holder, final int position) {

        final RetroSparePartsOrderDetailPOJO.OrderDetail.Item item = items.get(position);

        holder.pname.setText(item.getName());
        holder.pnumber.setText(item.getSku());
        holder.pquantity.setText("Quantity: "+item.getUnitQuantity() );

        String price=item.getTotalPrice();
        // Only a literal ".00" is removed, so "2400.00" becomes "2400" and shows as "Rs. 2,400".
        // Any other fraction, such as "2400.50", makes Integer.valueOf throw
        // NumberFormatException.
        price=price.replace(".00","");
        String formattedprice = NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(price));
        holder.pprice.setText("Rs. "+ formattedprice);

        // The image name is the SKU without dots plus ".png", and the placeholder shows while
        // loading and when the load fails. Picasso is given the activity here rather than the
        // stored context.
        String url = "https://apps.partsvendor.example/spareparts/web/products/" + item.getSku().replace(".", "") + ".png";
        Picasso.with(activity)
                .load(url)
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(holder.partImage);


        // This runs on every bind, including rebinds while scrolling, so the host's handler is
        // called many times.
        adapterCallBack.SETTEXT();

    }


    @Override
    public int getItemCount() {

        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView pnumber,pname,pprice,pquantity;
        ImageView partImage;

        public ViewHolder(View view) {
            super(view);
            pname = (TextView) view.findViewById(R.id.name);
            pnumber = (TextView) view.findViewById(R.id.partnum);
            pprice = (TextView) view.findViewById(R.id.price);
            partImage = (ImageView) view.findViewById(R.id.partImage);

            pquantity = (TextView) view.findViewById(R.id.quantityno);

        }
    }


}
