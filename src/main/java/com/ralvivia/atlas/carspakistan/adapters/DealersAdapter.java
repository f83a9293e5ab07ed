/*
 * Lists dealers with name, phone, city, a logo chosen by dealer type and the distance from the
 * user, plus call and map buttons. The constructor builds a master list, copy, from
 * DealersHandler.getAllWithOneS(); when a user location is available it sets each dealer's
 * distance and sorts that list. filter rebuilds the displayed list from the master list. Until
 * filter is first called, the adapter shows whatever list the caller passed in, not the sorted
 * master list.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.CitiesHandler;
import com.ralvivia.atlas.carspakistan.database.DealersHandler;
import com.ralvivia.atlas.carspakistan.helpers.LocationUtils;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DealersAdapter extends RecyclerView.Adapter<DealersAdapter.ViewHolder> {


    Activity activity;
    /**
     * The displayed list, shared with the caller; filter clears and refills it in place.
     */
    private ArrayList<DealersModal> dealersModalList;
    /**
     * Master list that filter reads from; only the constructor fills it.
     */
    private List<DealersModal> copy;
    CitiesHandler citiesHandler;

    public DealersAdapter(Activity activity, ArrayList<DealersModal> dealersModalList) {
        this.dealersModalList = dealersModalList;
        // userLocation stays null when location is off or getLocation returns nothing, and then no
        // distances are set and no sort happens.
        Location userLocation = null;
        if (LocationUtils.checkLocationEnabled()) {
            userLocation = LocationUtils.getLocation(activity);
        }
        copy = new ArrayList<>();
        copy.addAll(new DealersHandler().getAllWithOneS());
        if (userLocation != null) {
            for (DealersModal dealersModal : copy) {
                float distance = dealersModal.calculateDistance(userLocation);
                dealersModal.setDistance(distance);
            }
            // Sorts with DealersModal's own compareTo ordering, after every distance has been set.
            Collections.sort(copy);
        }
        this.activity = activity;
        citiesHandler = new CitiesHandler();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nearest_dealers, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final DealersModal dealersModal = dealersModalList.get(position);
        holder.dealerName.setText(dealersModal.getName());
        holder.dealerPhone.setText(dealersModal.getPhone());
        // The type is matched ignoring case. A type other than 1s, 2s or 3s sets no image, so a
        // recycled row keeps the logo from its previous dealer.
        if (dealersModal.getDlrType().equalsIgnoreCase("1s")) {
            holder.dealerLogo.setImageResource(R.drawable.honda1s);
        } else if (dealersModal.getDlrType().equalsIgnoreCase("2s")) {
            holder.dealerLogo.setImageResource(R.drawable.honda2s);
        } else if (dealersModal.getDlrType().equalsIgnoreCase("3s")) {
            holder.dealerLogo.setImageResource(R.drawable.honda3s);
        }
        // The city name is looked up by id on every bind.
        holder.dealerCity.setText(citiesHandler.getCity(dealersModal.getCityID()));
        holder.dealerCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openDialer(dealersModal.getPhone(), activity);
            }
        });
        holder.dealerMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openLocation(dealersModal.getLatitude(), dealersModal.getLongitude(), dealersModal.getName(), activity);
            }
        });

        // A distance of exactly 0 is read as unknown and shown as N/A; any other distance is
        // rounded by Utils.round2Decimal and given a KM suffix.
        if (dealersModal.getDistance() == 0) {
            holder.dealerDistance.setText("N/A");
        } else
            holder.dealerDistance.setText(Utils.round2Decimal(dealersModal.getDistance()) + " KM");
    }

    @Override
    public int getItemCount() {
        return dealersModalList.size();
    }

    /**
     * An empty query restores the whole master list. Otherwise it keeps dealers whose name or
     * phone contains the query, ignoring case: for example "motors" matches "City Motors", and
     * "0321" matches a phone that contains those digits. A null query throws.
     */
    public void filter(String charText) {
        dealersModalList.clear();
        if (charText.isEmpty()) {
            dealersModalList.addAll(copy);
        } else {
            for (DealersModal dealersModal : copy) {
                if (dealersModal.getName().toLowerCase().contains(charText.toLowerCase()) || dealersModal.getPhone().toLowerCase().contains(charText.toLowerCase())) {
                    dealersModalList.add(dealersModal);
                }
            }
        }
        // A full refresh is needed because the list contents were replaced rather than changed
        // item by item.
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dealerName;
        public TextView dealerPhone;
        public TextView dealerDistance;
        public ImageView dealerMap;
        public ImageView dealerCall;
        public TextView dealerCity;
        public TextView dealerType;
        public ImageView dealerLogo;

        public ViewHolder(View v) {
            super(v);
            dealerName = v.findViewById(R.id.dealer_name);
            dealerPhone = v.findViewById(R.id.dealer_phone);
            dealerDistance = v.findViewById(R.id.txt_distance);
            dealerMap = v.findViewById(R.id.iv_dealer_map);
            dealerCall = v.findViewById(R.id.iv_dealer_call);
            dealerCity = v.findViewById(R.id.dealer_city);
            dealerType = v.findViewById(R.id.dealer_type);
            dealerLogo = v.findViewById(R.id.iv_dealer_logo);
        }
    }
}
