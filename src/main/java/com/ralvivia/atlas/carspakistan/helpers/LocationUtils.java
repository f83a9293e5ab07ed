/*
 * Shares two statics between calls: the last location dialog shown and a weak link to the activity
 * that last asked for a position. A screen calls checkLocationEnabled(), shows LocationDialog()
 * when location is off, and calls getLocation() when it is on. getLocation returns a cached
 * position at once and asks one provider for a fresh one, which reaches the static listener on the
 * main thread. Each getLocation call replaces the caller, so only the newest one is told.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.NearestDealerActivity;
import com.ralvivia.atlas.carspakistan.widgets.CustomDialog;

// The device's position for the dealer screens: is location on, where is the device, and a dialog that
// sends the user to the location settings (result 123); a position that comes later goes to locationArrived().
public class LocationUtils {

    /**
     * Passed with the settings Intent, so the activity's onActivityResult receives this code when
     * the user returns.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 123;
    /**
     * Remembers the last dialog, so a repeat call for the same activity while it is showing adds
     * no second one.
     */
    private static CustomDialog locationDialog;
    // held weakly: a screen that goes away before its position comes is not kept, nor called
    private static WeakReference<Activity> caller = new WeakReference<>(null);

    private static LocationManager getLocationManager() {
        return (LocationManager) MainApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean checkLocationEnabled() {
        LocationManager locationManager = getLocationManager();
        // Either provider counts, so GPS off with network on still gives true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void LocationDialog(final Activity activity) {
        // Only a showing dialog owned by this same activity blocks. A different activity gets its
        // own dialog, and the field then points to the newer one.
        if (locationDialog != null && locationDialog.isShowing() && locationDialog.getOwnerActivity() == activity) {
            return;
        }
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setDialogTitle(activity.getString(R.string.title_location_alert_heading));
        dialog.setDialogMessage(activity.getString(R.string.txt_location_message));
        dialog.setPositiveButton(activity.getString(R.string.location_action_settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
            }
        });
        dialog.setNegativeButton(activity.getString(R.string.location_action_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        locationDialog = dialog;
    }

    // The last known position, or null; asks for a fresh one, which goes to the dealer screen's locationArrived()
    public static Location getLocation(Activity activity) {
        // Either fine or coarse permission is enough. With neither, the method returns before any
        // request and leaves caller unchanged.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = getLocationManager();
        caller = new WeakReference<>(activity);
        // GPS is preferred, and only the first enabled provider is asked. With none enabled no
        // fresh position is requested, but the cached one is still returned.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // the same listener again replaces its earlier request
                locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
                break;
            }
        }
        // The cached GPS position wins and network is the fallback; both may be null.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Activity screen = caller.get();
            // Only a NearestDealerActivity that is not destroyed is notified; another activity
            // stored as caller, such as MapsActivity, gets nothing.
            if (screen instanceof NearestDealerActivity && !screen.isDestroyed()) {
                ((NearestDealerActivity) screen).locationArrived();
            }
        }
    };
}
