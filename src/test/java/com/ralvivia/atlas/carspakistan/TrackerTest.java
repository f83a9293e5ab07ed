/*
 * Opens the vehicle tracker or the tracker check from the app's menu after logging in. It then
 * checks what the tracker put on the map held in MapStandIn.last: the marker titles and positions,
 * the polyline colours and points, and the camera moves. A marker tap is checked through the
 * activity intent it starts. The tracker check is checked through what it logs under one tag.
 */
package com.ralvivia.atlas.carspakistan;

import com.google.android.gms.maps.model.LatLng;
import android.Manifest;
import android.content.Intent;

import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.activities.TrackInfoWindow;
import com.ralvivia.atlas.carspakistan.activities.TrackMapsActivity;
import com.ralvivia.atlas.carspakistan.modals.TrackerModal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.MapStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the vehicle tracker's points on the map, a point's odometer reading, and the tracker check. */
public class TrackerTest extends AppTest {

    static TrackMapsActivity openTracker(MainActivity main) throws Exception {
        // Clearing the field first keeps a map from an earlier screen from passing the wait below.
        MapStandIn.last = null;
        TrackMapsActivity screen = (TrackMapsActivity) openMenu(main, "Vehicle Tracker");
        // The wait needs five markers and not just a map, because the map is recorded empty in
        // getMapAsync before the app adds any markers.
        waitFor(() -> MapStandIn.last != null && MapStandIn.last.markers.size() == 5);
        return screen;
    }

    @Test
    public void trackerPointsRedLineAndAPointsReading() throws Exception {
        TrackMapsActivity screen = openTracker(logIn("ali@example.com", "secret123"));
        MapStandIn.Renderer shown = MapStandIn.last;
        List<String> titles = new ArrayList<>();
        List<LatLng> positions = new ArrayList<>();
        for (MapStandIn.Shape marker : shown.markers) {
            titles.add(marker.marker().getTitle());
            positions.add(marker.marker().getPosition());
        }
        assertEquals(Arrays.asList("42,015 km", "42,019 km", "42,024 km", "42,030 km", "42,036 km"), titles);
        // Index 2 is the third point, the same one tapped below and read back as "42,024 km".
        assertEquals(31.4975, positions.get(2).latitude, 1e-4);
        for (MapStandIn.Shape line : shown.polylines) assertEquals(0xffff0000, line.polyline().getColor());
        // The last polyline holds the five marker positions in order, so the drawn line joins the
        // points.
        assertEquals(positions, shown.polylines.get(shown.polylines.size() - 1).points);
        // tapMarker returns what the app's marker-click listener returned, and true means the app
        // consumed the tap.
        assertTrue(shown.tapMarker(2));
        Intent reading = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrackInfoWindow.class.getName(), reading.getComponent().getClassName());
        // The tapped point's record travels in the intent extra named "dealer".
        assertEquals("42,024 km", ((TrackerModal) reading.getSerializableExtra("dealer")).getOdoMeter());
    }

    @Test
    public void trackerPointsShowWithLocationNotAllowed() throws Exception {
        MainActivity main = logIn("ali@example.com", "secret123");
        // Permissions are denied after login but before the screen opens, and the test passes if
        // openTracker still sees all five markers.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openTracker(main);
    }

    @Test
    public void whenLocationServicesConnectTheMapGoesToTheVehicle() throws Exception {
        TrackMapsActivity screen = openTracker(logIn("ali@example.com", "secret123"));
        // The map fragment's view is a blank FrameLayout, so it shows no text.
        assertEquals("", texts(screen.getSupportFragmentManager().findFragmentById(R.id.mapview).getView()));
        List<String> moves = MapStandIn.last.cameraMoves;
        // The location client reports its connection later on the main looper, so the zoom is
        // waited for and not checked at once.
        waitFor(() -> moves.contains("zoomTo[13.0]"));
        assertEquals(Arrays.asList("newLatLng[lat/lng: (31.52039909362793,74.35870361328125)]", "zoomTo[13.0]"), moves.subList(moves.size() - 2, moves.size()));
    }

    @Test
    public void trackerCheckLogsHowManyPointsCame() throws Exception {
        openMenu(logIn("ali@example.com", "secret123"), "Tracker Check");
        waitFor(() -> !ShadowLog.getLogsForTag("Length 1 ").isEmpty());
        // The first message logged under that tag is the number of points received.
        assertEquals("5", ShadowLog.getLogsForTag("Length 1 ").get(0).msg);
    }
}
