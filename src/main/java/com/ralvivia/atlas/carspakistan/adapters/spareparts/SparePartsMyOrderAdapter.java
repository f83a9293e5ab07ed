/*
 * Lists a user's spare-parts orders, one card per SparePartsMyOrderModal, showing the id, total,
 * tracking number and a status label. Tapping a card opens SparePartsOrderDetailActivity with the
 * order id. The adapter keeps the caller's list as given and reads it by position in
 * onBindViewHolder and getItemCount.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsOrderDetailActivity;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsMyOrderModal;

import java.util.ArrayList;

public class SparePartsMyOrderAdapter extends
        RecyclerView.Adapter<SparePartsMyOrderAdapter.ViewHolder> {

    ArrayList<SparePartsMyOrderModal> orders;

    Activity activity;
    int layoutid;

    public int selectedPosition;
    String CategoryName,Status_txt;
    static ViewPager viewPager;

    public SparePartsMyOrderAdapter(Activity activity, ArrayList<SparePartsMyOrderModal> orders, int layoutid) {
        // The list is stored, not copied, so changes the caller makes appear once the caller
        // notifies this adapter.
        this.orders = orders;
        this.activity = activity;
        this.layoutid = layoutid;
    }

    @Override
    public SparePartsMyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutid, parent, false);
        return new SparePartsMyOrderAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final SparePartsMyOrderAdapter.ViewHolder holder, final int position) {

        final SparePartsMyOrderModal sparePartsMyOrderModal = orders.get(position);
        holder.orderNo.setText(sparePartsMyOrderModal.getId());
        // The literal ".00" is stripped before formatting, so "1500.00" reaches
        // Utils.getCurrencyMode as "1500"; other fractions such as ".50" pass through unchanged.
        holder.orderPrice.setText(Utils.getCurrencyMode(sparePartsMyOrderModal.getTotalPrice().replace(".00","")));

        // An empty tracking number is shown as "Not Shipped Yet"; any other value is shown as it
        // is.
        if (sparePartsMyOrderModal.getTrackingNumber().equals("")){
            holder.orderTrackingNo.setText("Not Shipped Yet");
        }
        else {
            holder.orderTrackingNo.setText(sparePartsMyOrderModal.getTrackingNumber());
        }
        // Status codes "0" to "4" map to labels in order, so "2" gives "In Shipment". Status_txt
        // is a field, so a code outside that range keeps whatever label the previous bind set.
        if(sparePartsMyOrderModal.getStatus().equals("0")){
            Status_txt = "Waiting for Approval";
        }

        else if(sparePartsMyOrderModal.getStatus().equals("1")){
            Status_txt = "Ready for Shipment";
        }

        else if(sparePartsMyOrderModal.getStatus().equals("2")){
            Status_txt = "In Shipment";
        }

        else if(sparePartsMyOrderModal.getStatus().equals("3")){
            Status_txt = "Completed";
        }

        else if(sparePartsMyOrderModal.getStatus().equals("4")){
            Status_txt = "Cancelled";
        }


        holder.orderStatus.setText(Status_txt);


        // Only the order id is passed on, under the "orderNo" extra, and the detail screen works
        // from that.
        holder.cardView_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(),SparePartsOrderDetailActivity.class);
                i.putExtra("orderNo", sparePartsMyOrderModal.getId());
                activity.startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {

        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView orderNo,orderPrice,orderTrackingNo,orderStatus;
        CardView cardView_orders;

        public ViewHolder(View view) {
            super(view);

            orderNo = (TextView) view.findViewById(R.id.orderno);
            orderPrice = (TextView) view.findViewById(R.id.orderprice);
            orderTrackingNo = (TextView) view.findViewById(R.id.ordertrackingno);
            orderStatus = (TextView) view.findViewById(R.id.orderstatus);

            cardView_orders = (CardView) view.findViewById(R.id.card_view_order);

        }
    }


}
