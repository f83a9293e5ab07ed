/*
 * Home screen behind a login check: without IS_LOGGED_IN in AppSession it hands over to
 * LoginActivity at once. Otherwise it lists the R.array.main_menu titles, opening the SCREENS
 * entry at the tapped position. It also lists the cars that VehicleModelsHandler reports as having
 * spare parts.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.CheckActivity;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsHomeActivity;
import com.ralvivia.atlas.carspakistan.adapters.SparePartCarAdapter;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.Constants;

import application.AppSession;

public class MainActivity extends BaseActivity {

    // one entry per screen that nothing else starts, in the order of R.array.main_menu
    private static final Class[] SCREENS = {SparePartsHomeActivity.class, DashboardActivity.class, BookDriveActivity.class,
            MaintenanceActivity.class, CarDeliveryActivity.class, ComplainActivity.class, ModelLineActivity.class,
            BrochureActivity.class, PriceCalculatorActivity.class, OpulentClubActivity.class, AboutActivity.class,
            NearestDealerActivity.class, TrackMapsActivity.class, CheckActivity.class, DemoStartActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppSession.getBoolean(Constants.IS_LOGGED_IN)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here means no layout or list setup runs for an activity that is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_main);
        setUpToolbarNoHome(getString(R.string.app_name));
        ListView menu = (ListView) findViewById(R.id.main_menu);
        menu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.main_menu)));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes SCREENS directly, so row 0 opens
                // SparePartsHomeActivity. main_menu must have no more rows than the 15 SCREENS
                // entries, in the same order. Otherwise a tap opens the wrong screen or throws
                // ArrayIndexOutOfBoundsException.
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });
        // cars with a spare-parts price list
        RecyclerView sparePartCars = (RecyclerView) findViewById(R.id.sparepart_cars);
        // The car list is read once, in onCreate, so cars added to the store later only show when
        // the activity is created again.
        sparePartCars.setAdapter(new SparePartCarAdapter(this, new VehicleModelsHandler().getAllWithSpareparts()));
    }
}
