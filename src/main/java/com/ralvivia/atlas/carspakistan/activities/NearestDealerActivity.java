/*
 * Shows car dealers read from a local store through DealersHandler, as a list that can be narrowed
 * by dealer type and by search text. If the store is empty on first open, it downloads the dealers
 * over REST and writes each one into the store before building the list. Every rebuild goes
 * through initializeData, which asks getDealersData for the selected type, adds distances when a
 * location is available, and keeps either the first three dealers or all of them. The dealersModal
 * list is the one each adapter is built with, so it is cleared and refilled in place and then
 * followed by a notify.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.DealersAdapter;
import com.ralvivia.atlas.carspakistan.database.DealersHandler;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.LocationUtils;
import com.ralvivia.atlas.carspakistan.helpers.SpaceItemDecoration;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;
import com.ralvivia.atlas.carspakistan.modals.RetroTracksPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroDealersPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

public class NearestDealerActivity extends BaseActivity implements iResponseHandler {

    Spinner sp_dealer_type;
    /**
     * Backing list handed to every DealersAdapter this screen creates; initializeData refills this
     * same object so the current adapter sees the change.
     */
    private ArrayList<DealersModal> dealersModal = new ArrayList<>();
    RecyclerView mRecyclerView;
    DealersAdapter mDealersAdapter;
    EditText etSearch;
    DealersHandler dealersHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_dealer);
        setUpToolbar("Nearest Dealer");
        // Prompts for location up front because distances and sorting in getDealersData need a
        // fix, though the list is still built without one.
        if (!LocationUtils.checkLocationEnabled()) {
            LocationUtils.LocationDialog(this);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.dealer_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, R.dimen._3sdp, true, true));
        etSearch = (EditText) findViewById(R.id.search);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setCursorVisible(true);
            }
        });
        // Hides the cursor on any editor action but dismisses the keyboard only when a real Enter
        // key event arrives; returning false lets the default action run as well.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                etSearch.setCursorVisible(false);
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reloads dealersModal from the store before each edit so the filter in
                // onTextChanged starts from the unfiltered set, while showFirstThree keeps the
                // first-three or full view the user chose.
                initializeData(showFirstThree);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters by the whole current field text, not only the changed span.
                mDealersAdapter.filter(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sp_dealer_type = (Spinner) findViewById(R.id.sp_dealer_type);
        // Positions 1 to 3 map to the type strings passed to getDealersData in initializeData;
        // position 0 means no type filter.
        sp_dealer_type.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,
                new String[]{"All", "3S", "2S", "1S"}));
        sp_dealer_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // A type change always drops back to the first three but leaves showFirstThree as
                // it is, so after a load more the next edit in the search box expands the list
                // again.
                initializeData(true);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });
        dealersHandler = new DealersHandler();
        mDealersAdapter = new DealersAdapter(this, dealersModal);
        mRecyclerView.setAdapter(mDealersAdapter);
        // An empty store starts the download with request code 1, and onSuccess then fills the
        // store and builds the list, so initializeData is not called here in that case.
        if (!dealersHandler.hasData()) {
            Loading.show(this, false, "Please wait...");
            new RestCaller(this, MainApplication.getRestClient().getApiServices().getDealersData(), 1);
        } else {
            initializeData(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.nearescar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true for every item whether handled or not; only the map action starts another
        // screen.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.action_map) {
            startActivity(new Intent(this, MapsActivity.class));
        }
        return true;
    }

    /**
     * Rebuilds dealersModal for the current spinner type. The list is only replaced when the store
     * has data, so with an empty store the old contents stay while the loadmore view and adapter
     * still update. Example: five 2S dealers with firstThree true show the first three of the
     * sorted five with loadmore visible; with firstThree false all five show and loadmore is
     * hidden.
     */
    private void initializeData(boolean firstThree) {
        int position = sp_dealer_type.getSelectedItemPosition();
        ArrayList<DealersModal> dealers = new ArrayList<>();
        if (position == 1) {
            dealers.addAll(getDealersData("3S"));
        } else if (position == 2) {
            dealers.addAll(getDealersData("2S"));
        } else if (position == 3) {
            dealers.addAll(getDealersData("1S"));
        } else {
            dealers.addAll(getDealersData(""));
        }
        if (dealersHandler.hasData()) {
            dealersModal.clear();
            if (firstThree) {
                // at most the three nearest dealers
                for (int i = 0; i < Math.min(3, dealers.size()); i++) {
                    dealersModal.add(dealers.get(i));
                }
            } else {
                dealersModal.addAll(dealers);
            }
        }
        findViewById(R.id.loadmore).setVisibility(firstThree ? View.VISIBLE : View.GONE);
        mDealersAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a new DealersHandler and rereads the location on each call. With location off it
     * opens the settings dialog and returns dealers in store order with no distance set; with a
     * fix it stores each dealer's distance and sorts by DealersModal's own ordering.
     */
    public ArrayList<DealersModal> getDealersData(String type) {
        Location location = null;
        if (!LocationUtils.checkLocationEnabled()) {
            LocationUtils.LocationDialog(this);
        } else {
            location = LocationUtils.getLocation(this);
        }

        ArrayList<DealersModal> dealers = new ArrayList<>();
        // An empty type selects getAllWithOneS, which is what the All spinner entry uses.
        if (type.equalsIgnoreCase("")) {
            dealers.addAll(new DealersHandler().getAllWithOneS());
        } else {
            dealers.addAll(new DealersHandler().getDealearsByType(type));
        }
        if (location != null) {
            for (DealersModal dealersModal : dealers) {
                dealersModal.setDistance(dealersModal.calculateDistance(location));
            }
            Collections.sort(dealers);
        }
        return dealers;
    }

    /**
     * True until load more is tapped; read by the search watcher to decide how much of the list to
     * restore.
     */
    boolean showFirstThree = true;

    /**
     * Shows the full list and hides the loadmore view; clearing the flag keeps later searches on
     * the full list.
     */
    public void loadMoreClick(final View view) {
        initializeData(false);
        showFirstThree = false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Returning from location settings opens a loading dialog and rebuilds; the dialog stays
        // up until locationArrived cancels it.
        if (requestCode == LocationUtils.REQUEST_LOCATION_SETTINGS) {
            Loading.show(this, false, "Searching for gps.");
            initializeData(true);
        }
    }

    //handle rest response
    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        // Inserts every downloaded dealer into the store, then builds a new adapter over the same
        // dealersModal list before initializeData refills it from the store.
        RetroDealersPOJO rd = (RetroDealersPOJO) response.body();
        for (DealersModal dealersModal : rd.getResponse()) {
            dealersHandler.insert(dealersModal);
        }
        mDealersAdapter = new DealersAdapter(this, dealersModal);
        mRecyclerView.setAdapter(mDealersAdapter);
        Loading.cancel();
        initializeData(true);

    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        Loading.cancel();
        // The dialog title reuses the maps screen string and the body is the exception's text.
        Utils.showcustomAlertDialog(getString(R.string.title_activity_maps), response.getException().toString(), NearestDealerActivity.this);

    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_nearestdealer_alert_heading), getString(R.string.api_crash_genral_message), NearestDealerActivity.this);
    }

    public void locationArrived() {
        // Acts only while a loading dialog is visible, such as the one onActivityResult opens, so
        // a location update with no dialog showing changes nothing.
        if (Loading.isVisible()) {
            Loading.cancel();
            mDealersAdapter = new DealersAdapter(this, dealersModal);
            mRecyclerView.setAdapter(mDealersAdapter);
            initializeData(true);
        }
    }
    /**
     * Fetches tracks with request code 66 and saves the first result's latitude and longitude as
     * float strings in AppSession under latitude and longitude, so the result list must hold at
     * least one entry. Failures and crashes are only logged.
     */
    public void saveFirstTrackerPosition() {
        new RestCaller(new iResponseHandler() {
            @Override
            public void onSuccess(Call call, Response response, int requestCode) {
                RetroTracksPOJO rd = (RetroTracksPOJO) response.body();
                AppSession.put("latitude", Float.toString(rd.getResult().get(0).getLatitude().floatValue()));
                AppSession.put("longitude", Float.toString(rd.getResult().get(0).getLongitude().floatValue()));

            }

            @Override
            public void onFailure(Call call, GenericResponse response, int requestCode) {
                Log.d("API Failure", "Failed");
            }

            @Override
            public void onApiCrash(Call call, Throwable t, int requestCode) {
                Log.d("API Crash", "Crash");

            }
        }, MainApplication.getRestClient().getApiServices().getTracks(), 66);

    }
}
