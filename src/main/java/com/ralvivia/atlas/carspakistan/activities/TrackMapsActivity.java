/*
 * Shows tracked positions on a Google map, with one marker per point joined by a red line; tapping
 * a marker opens a detail screen. onCreate asks for the map, and onMapReady sends the track
 * request. The success handler fills trackers and points, stores the first point's coordinates in
 * AppSession and starts a Google API client. When that client connects, onConnected reads the
 * stored coordinates back, zooms to them and hides the progress dialog that buildGoogleApiClient
 * opened. The map, the tracker list and the client are state shared across these callbacks.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import application.AppSession;
import application.MainApplication;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.modals.RetroTracksPOJO;
import com.ralvivia.atlas.carspakistan.modals.TrackerModal;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TrackMapsActivity extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private GoogleMap mMap;
    /**
     * Positions of the trackers received so far, in response order; every polyline drawn in
     * onSuccess is given this whole list.
     */
    ArrayList<LatLng> points;
    private ArrayList<TrackerModal> trackers = new ArrayList<TrackerModal>();
    /**
     * Coordinates of the first tracker in the response, set only when the response has at least
     * one tracker.
     */
    Float latitude, longitude;
    PolylineOptions polyLineOptions = null;
    /**
     * Stays null until a response with at least one tracker arrives, which is why onDestroy checks
     * it before disconnecting.
     */
    protected GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackmap);
        setUpToolbar("Maps Track");
        points = new ArrayList<>();
        polyLineOptions = new PolylineOptions();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapview);
        // onMapReady is called back once the map is available; mMap is not set before then, and
        // all map work starts there.
        mapFragment.getMapAsync(this);
    }

    /**
     * Called only after latitude and longitude are stored in AppSession, because onConnected
     * parses them back as floats. The progress dialog shown here is dismissed by whichever
     * connection callback fires.
     */
    protected void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
        Toast.makeText(this, "Loader 1", Toast.LENGTH_SHORT).show();
        Loading.show(this, false, "Please wait...");

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        // the device's own position shows only with location allowed; the tracker's points show either way
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The tag is the TrackerModal attached in onSuccess, so the detail screen gets
                // that same object under the "dealer" extra.
                TrackerModal tracker = (TrackerModal)marker.getTag();
                Intent i = new Intent(TrackMapsActivity.this, TrackInfoWindow.class);
                i.putExtra("dealer", tracker);
                startActivity(i);
                // Returning true consumes the click, so the map's default marker behaviour (info
                // window and camera move) does not run.
                return true;
            }
        });

        Log.d("Length ", Integer.toString(trackers.size()));
        // Requests the tracks with request code 66. Both error paths only log and show a toast,
        // which leaves the map without markers.
        new RestCaller(new iResponseHandler() {
            @Override
            public void onSuccess(Call call, Response response, int requestCode) {

                RetroTracksPOJO retroTracksPOJO = (RetroTracksPOJO) response.body();
                // Appends, so trackers keeps any items already in the list.
                for (TrackerModal trackerModal : retroTracksPOJO.getResult()) {
                    trackers.add(trackerModal);

                }
                // The first tracker decides where the camera settles. An empty result skips the
                // client, so the camera stays at the starting view and no dialog is shown.
                if (!trackers.isEmpty()) {
                    latitude = trackers.get(0).getLatitude();
                    longitude = trackers.get(0).getLongitude();
                    AppSession.put("latitude", latitude.toString());
                    AppSession.put("longitude", longitude.toString());
                    buildGoogleApiClient();
                }
                // Each pass adds a marker and a new red polyline over all points gathered so far.
                // For example, with three trackers the lines cover 1, 2 and 3 points, and the last
                // one spans the full route.
                for (TrackerModal trackerModal : trackers) {
                    LatLng position = new LatLng(trackerModal.getLatitude().floatValue(), trackerModal.getLongitude().floatValue());
                    points.add(position);
                    Marker marker = mMap.addMarker(new MarkerOptions().title(trackerModal.getOdoMeter())
                            .position(position).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_pin)));
                    marker.setTag(trackerModal);
                    Polyline line = mMap.addPolyline(new PolylineOptions()
                            .width(5)
                            .color(Color.RED));
                    line.setPoints(points);
                }


            }

            @Override
            public void onFailure(Call call, GenericResponse genericResponse, int requestCode) {
                Log.d("API Failure", "Failed");
                Toast.makeText(TrackMapsActivity.this, getString(R.string.api_crash_genral_message), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApiCrash(Call call, Throwable t, int requestCode) {
                Log.d("API Crash", "Crash");
                Toast.makeText(TrackMapsActivity.this, getString(R.string.api_crash_genral_message), Toast.LENGTH_SHORT).show();
            }
        }, MainApplication.getRestClient().getApiServices().getTracks(), 66);

        // Starting view, set in onMapReady: centred on this fixed point at zoom 8, animated over
        // 2000 ms. onConnected later moves the camera to the first tracker.
        LatLng location = new LatLng(30.3753, 69.3451);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(location));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(8), 2000, null);


    }

    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Reads back the strings stored in onSuccess and zooms to level 13 on the first tracker.
        LatLng location = new LatLng(Float.parseFloat(AppSession.get("latitude")), Float.parseFloat(AppSession.get("longitude")));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(location));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(13), 2000, null);
        Loading.cancel();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Each connection callback dismisses the dialog, so a suspended or failed connection also
        // closes it.
        Loading.cancel();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Loading.cancel();
    }
}
