/*
 * Fills Google Maps marker info windows with a dealer's name and phone, read from the DealersModal
 * stored as the marker's tag. One view is inflated in the constructor and refilled for every
 * marker that opens its window.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;

public class DealerInfoWindow implements GoogleMap.InfoWindowAdapter {
    private final View myContentsView;

    public DealerInfoWindow(Activity activity) {
        myContentsView = activity.getLayoutInflater().inflate(R.layout.info_window, null);
    }

    @Override
    public View getInfoContents(Marker marker) {

        // The tag must be a DealersModal: any other type throws ClassCastException, and a null tag
        // fails at the first getter call.
        DealersModal model = (DealersModal) marker.getTag();

        TextView tvName = (TextView) myContentsView.findViewById(R.id.txt_name);
        tvName.setText(model.getName());


        TextView tvPhone = (TextView) myContentsView.findViewById(R.id.txt_phone);
        tvPhone.setText(model.getPhone());

        return myContentsView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame and makes the map call getInfoContents for
        // the inside.
        return null;
    }
}
