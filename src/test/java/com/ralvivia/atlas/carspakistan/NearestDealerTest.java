/*
 * Tests the nearest-dealer list, its map screen and a dealer's info window, with the device
 * position set through Robolectric's ShadowLocationManager. device() sets the GPS state and an
 * optional last known fix before the screen opens. open() then waits until the Loading indicator
 * is gone so the list has been filled. rows() reads every adapter position, including rows not
 * laid out on screen, as "name distance". The distances asserted are the app's own, shown to two
 * decimals with " KM", or "N/A" while no position is known.
 */
package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.activities.InfoWindow;
import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.activities.MapsActivity;
import com.ralvivia.atlas.carspakistan.activities.NearestDealerActivity;
import com.ralvivia.atlas.carspakistan.database.DealersHandler;
import com.ralvivia.atlas.carspakistan.helpers.Loading;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.MapStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the nearest dealers, their map and a dealer's window, from the main menu. */
public class NearestDealerTest extends AppTest {

    /**
     * Latitude then longitude in degrees, in the order device() and at() read them.
     */
    static final double[] MALL_ROAD_LAHORE = {31.5546, 74.3572};

    /** Location on (GPS) and, when given, the device's last known position. */
    static ShadowLocationManager device(boolean on, double... position) {
        // The shadow of the application's own LocationManager, so the screen reads the provider
        // state and fix set here.
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        // The network provider is always off, so only GPS decides whether a position is available.
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Called with no position, as the location-off test does, it leaves the last known
        // location unset.
        if (position.length > 0) gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(position[0], position[1]));
        return gps;
    }

    static Location at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    static NearestDealerActivity open(MainActivity main) throws Exception {
        NearestDealerActivity screen = (NearestDealerActivity) openMenu(main, "Nearest Dealer");
        waitFor(() -> !Loading.isVisible());
        return screen;
    }

    /** The list's rows as the screen shows them: "name distance". */
    static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.dealer_recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh view holder of view type 0 is created and bound for each position, so rows
            // beyond the visible area are read too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.dealer_name)).getText() + " " + ((TextView) row.itemView.findViewById(R.id.txt_distance)).getText());
        }
        return rows;
    }

    @Test
    public void nearestDealersCallDirectionsAndLoadMore() throws Exception {
        device(true, MALL_ROAD_LAHORE);
        NearestDealerActivity screen = open(logIn("ali@example.com", "secret123"));
        // Only three dealers at first, nearest first.
        assertEquals(Arrays.asList("Honda Fort Lahore 2.41 KM", "Honda Parts Centre Lahore 3.76 KM", "Honda Shahdara Lahore 9.18 KM"), rows(screen));
        RecyclerView list = screen.findViewById(R.id.dealer_recyclerView);
        // getChildAt(0) is the first laid-out row, the nearest dealer.
        list.getChildAt(0).findViewById(R.id.iv_dealer_call).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        // Action and data are compared as one string, so a mismatch shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:042-36300001", call.getAction() + " " + call.getData());
        list.getChildAt(0).findViewById(R.id.iv_dealer_map).performClick();
        // The map button opens a geo URI at the dealer's own coordinates.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("geo:31.5336,74.3637?q="));
        screen.findViewById(R.id.loadmore).performClick();
        // Load more grows the list to ten rows and then hides its button.
        assertEquals(10, rows(screen).size());
        assertEquals("Honda Clifton Service 1036.56 KM", rows(screen).get(9));
        assertFalse(screen.findViewById(R.id.loadmore).isShown());
    }

    @Test
    public void dealersMapAndADealersWindow() throws Exception {
        device(true, MALL_ROAD_LAHORE);
        NearestDealerActivity dealers = open(logIn("ali@example.com", "secret123"));
        // Cleared so the wait below only sees the renderer created for this map, not one left by
        // an earlier test.
        MapStandIn.last = null;
        shadowOf(dealers).clickMenuItem(R.id.action_map);
        Activity map = next(dealers);
        waitFor(() -> MapStandIn.last != null && !MapStandIn.last.markers.isEmpty());
        // The map fragment's view holds no text of its own.
        assertEquals("", texts(((MapsActivity) map).getSupportFragmentManager().findFragmentById(R.id.mapview).getView()));
        MapStandIn.Renderer shown = MapStandIn.last;
        assertEquals(10, shown.markers.size());
        int fort = 0;
        while (!shown.markers.get(fort).marker().getTitle().equals("Honda Fort Lahore")) fort++;
        // The marker sits at the dealer's coordinates, in the form LatLng.toString() gives.
        assertEquals("lat/lng: (31.5336,74.3637)", shown.markers.get(fort).marker().getPosition().toString());
        assertEquals("Honda Fort Lahore\n042-36300001\n", texts(shown.infoWindow(fort)));
        // Tapping the marker's info window opens the InfoWindow screen for that dealer.
        shown.tapInfoWindow(fort);
        InfoWindow window = (InfoWindow) next(map);
        assertEquals("Honda Fort Lahore\nSales, Services and Spare Parts\nLawrence Road, near Fortress Stadium, Lahore\n"
                + "042-36300001\nsales@hondafort.example\nDirection\n", texts(window.findViewById(android.R.id.content)));
        window.findViewById(R.id.btn_direction).performClick();
        assertTrue(shadowOf(window).getNextStartedActivity().getDataString().startsWith("geo:31.5336,74.3637?q="));
        // The direction button starts the geo intent and closes the window.
        assertTrue(window.isFinishing());
    }

    @Test
    public void aTypeShowsItsThreeNearestDealers() throws Exception {
        device(true, MALL_ROAD_LAHORE);
        NearestDealerActivity screen = open(logIn("ali@example.com", "secret123"));
        ((Spinner) screen.findViewById(R.id.sp_dealer_type)).setSelection(2); // 2S
        waitFor(() -> true);
        // Position 2 of the type spinner keeps only the three nearest dealers of that type.
        assertEquals(Arrays.asList("Honda Township Service 12.41 KM", "Honda Rawalpindi Service 258.51 KM", "Honda Clifton Service 1036.56 KM"), rows(screen));
    }

    @Test
    public void searchFindsByNameOrPhoneOnTheFirstRun() throws Exception {
        device(true, MALL_ROAD_LAHORE);
        MainActivity main = logIn("ali@example.com", "secret123");
        // With the local dealer table empty the screen has to load the dealers itself before the
        // search can run.
        new DealersHandler().delete(); // as when the login screen could not download them
        NearestDealerActivity screen = open(main);
        // Matching ignores case ("SHAHDARA" finds the name), also matches phone numbers ("051-"),
        // and a query that matches nothing leaves the list empty.
        type(screen, R.id.search, "SHAHDARA");
        assertEquals(Arrays.asList("Honda Shahdara Lahore 9.18 KM"), rows(screen));
        type(screen, R.id.search, "051-");
        assertEquals(Arrays.asList("Honda Rawalpindi Service 258.51 KM", "Honda Islamabad 263.51 KM", "Honda Blue Area Parts 268.10 KM"), rows(screen));
        type(screen, R.id.search, "Multan");
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void locationOffAsksOnceForTheSettingsThenSortsAndSearchesWhenAPositionComes() throws Exception {
        ShadowLocationManager gps = device(false);
        NearestDealerActivity screen = open(logIn("ali@example.com", "secret123"));
        // Without a position the dealers are listed, but with "N/A" as their distance.
        assertEquals("Honda Fort Lahore N/A", rows(screen).get(0));
        assertEquals(1, dialogsShown());
        tapDialog(R.id.dialog_negative);
        assertEquals(0, dialogsShown());
        // Load more asks for the settings again while location is still off.
        screen.findViewById(R.id.loadmore).performClick(); // location still off: asked again
        assertEquals(1, dialogsShown());
        tapDialog(R.id.dialog_positive);
        assertEquals(0, dialogsShown());
        // The positive button opens the location settings for a result, with request code 123.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS 123", settings.intent.getAction() + " " + settings.requestCode);
        // The provider is switched on before the result comes back, so the screen finds location
        // enabled when it checks.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // While waiting for a fix the screen shows this dialog.
        assertEquals("Searching for gps.\n", dialogText());
        // simulateLocation hands the fix to the registered listeners, and the list is sorted again
        // from it.
        gps.simulateLocation(at(24.86, 67.03)); // Karachi
        waitFor(() -> !Loading.isVisible());
        assertEquals(Arrays.asList("Honda Shahrah-e-Faisal 4.32 KM", "Honda Clifton Service 5.12 KM"), rows(screen).subList(0, 2));
        type(screen, R.id.search, "lahore");
        // Search results keep the order by distance from the new position.
        assertEquals(Arrays.asList("Honda Parts Centre Lahore 1031.07 KM", "Honda Fort Lahore 1031.60 KM", "Honda Shahdara Lahore 1032.51 KM"), rows(screen));
    }

    static int dialogsShown() {
        int shown = 0;
        // getShownDialogs also keeps dialogs that were dismissed later, so only those still
        // showing are counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) shown++;
        return shown;
    }
}
