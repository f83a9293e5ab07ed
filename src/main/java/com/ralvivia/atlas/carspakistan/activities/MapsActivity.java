/*
 * The map arrives asynchronously: onCreate only asks the fragment for it, and onMapReady does all
 * the work. The info window adapter and click listener are set before the markers are added. Each
 * marker's tag carries its DealersModal, which the click listener passes on as the "dealer" extra.
 * The camera starts on the device's position when one is known.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.DealerInfoWindow;
import com.ralvivia.atlas.carspakistan.database.DealersHandler;
import com.ralvivia.atlas.carspakistan.helpers.LocationUtils;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;

// The dealers on a map (Nearest Dealer's map menu): a marker per dealer with DealerInfoWindow as its
// info window; a tap on the info window opens InfoWindow with that dealer.
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setUpToolbar(getString(R.string.title_activity_maps));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setInfoWindowAdapter(new DealerInfoWindow(this));
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent i = new Intent(MapsActivity.this, InfoWindow.class);
                // The tag set in the loop below is what reaches InfoWindow; a marker without a tag
                // would pass null.
                i.putExtra("dealer", (DealersModal) marker.getTag());
                startActivity(i);
            }
        });
        for (DealersModal dealersModal : new DealersHandler().getAllWithOneS()) {
            // Coordinates are stored as text, and each must parse as a double; a malformed or
            // missing one throws here.
            LatLng position = new LatLng(Double.parseDouble(dealersModal.getLatitude()), Double.parseDouble(dealersModal.getLongitude()));
            Marker marker = mMap.addMarker(new MarkerOptions().title(dealersModal.getName()).position(position));
            marker.setTag(dealersModal);
        }
        // getLocation is called only when a provider is on. It can still return null without
        // permission or a cached position, and either case falls back.
        Location location = LocationUtils.checkLocationEnabled() ? LocationUtils.getLocation(this) : null;
        if (location != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10));
        } else {
            // Without a position the camera goes to a fixed point at zoom 5, a wider view than the
            // zoom 10 used around the device.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.3753, 69.3451), 5));
        }
    }
}
