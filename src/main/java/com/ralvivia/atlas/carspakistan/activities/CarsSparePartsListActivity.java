/*
 * Shows the spare parts of one car model, taken from the Intent's "id" and "obj" extras, and
 * filters them by category and year with two spinners. Parts come from the local SparePartHandler
 * store when it has any for that id. Otherwise one API call fetches them, onSuccess stores every
 * part, and showParts reads them back from the store. listCopy holds the full set for the model
 * and is shared with SparePartListAdapter along with lst. Every refresh goes through
 * adapter.filter with the current values of both spinners.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.SparePartListAdapter;
import com.ralvivia.atlas.carspakistan.database.SparePartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.SparePartsModel;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class CarsSparePartsListActivity extends BaseActivity implements iResponseHandler {

    /**
     * Model id used both as the store key and as the API argument; it is 0 when the "id" extra is
     * absent.
     */
    int mid;
    CarModels carModel;
    SparePartHandler sparePartHandler;
    SparePartListAdapter adapter;
    ArrayList<SparePartsModel> lst, listCopy;
    RecyclerView recyclerView;
    Spinner spCategory, spYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars_spare_parts_list);
        mid = getIntent().getIntExtra("id", 0);
        carModel = (CarModels) getIntent().getSerializableExtra("obj");
        // The "obj" extra must hold a CarModels. Its name plus " Parts" becomes the title, and its
        // year list feeds the year spinner.
        setUpToolbar(carModel.getName() + " Parts");
        sparePartHandler = new SparePartHandler();

        lst = new ArrayList<>();
        listCopy = new ArrayList<>();
        adapter = new SparePartListAdapter(this, lst, listCopy);
        recyclerView = (RecyclerView) findViewById(R.id.sparepart_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ArrayList<String> years = new ArrayList<>();
        years.add(getString(R.string.sparepart_all_years));
        // The first year entry is the "all years" label, and the rest come from splitting
        // getPartsYearList() on commas, so "2018,2019" gives the label, "2018" and "2019". Spaces
        // after commas are kept here, which is why the selected year is trimmed before filtering.
        years.addAll(Arrays.asList(carModel.getPartsYearList().split(",")));
        spCategory = (Spinner) findViewById(R.id.spCategory);
        spYear = (Spinner) findViewById(R.id.spYear);
        spCategory.setAdapter(new ArrayAdapter<>(this, R.layout.item_textview, R.id.txtItem, getResources().getStringArray(R.array.sparepart_categories)));
        spYear.setAdapter(new ArrayAdapter<>(this, R.layout.item_textview, R.id.txtItem, years));
        // One listener serves both spinners, so a change to either one re-runs the filter with the
        // category position and the year currently shown.
        AdapterView.OnItemSelectedListener filterListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.filter(spCategory.getSelectedItemPosition(), spYear.getSelectedItem().toString().trim());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        spCategory.setOnItemSelectedListener(filterListener);
        spYear.setOnItemSelectedListener(filterListener);

        // Stored parts take priority over the network. The API is called only when the store has
        // nothing for mid and the device is online. Offline with an empty store, only the
        // no-internet dialog appears and the list stays empty.
        if (sparePartHandler.hasData(mid)) {
            showParts();
        } else if (ConnectionDetector.isConnectingToInternet(this)) {
            new RestCaller(this, MainApplication.getRestClient().getApiServices().getSpareParts(mid), 1);
            Loading.show(this, false, "Loading ...");
        } else {
            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
        }
    }

    public void showParts() {
        // Clearing first makes a second call replace the set instead of appending duplicates.
        listCopy.clear();
        listCopy.addAll(sparePartHandler.getAll(mid));
        adapter.filter(spCategory.getSelectedItemPosition(), spYear.getSelectedItem().toString().trim());
    }

    @Override
    public void onSuccess(Call call, Response response, int reqCode) {
        RetroSparePartPOJO pojo = (RetroSparePartPOJO) response.body();
        Loading.cancel();
        if (pojo.getIsSuccess() == 1) {
            for (SparePartsModel sparePartsModel : pojo.getResponse()) {
                // Each part is inserted one at a time, and the list then shows what the store
                // returns for mid rather than the response itself.
                sparePartHandler.insert(sparePartsModel);
            }
            showParts();
        } else {
            Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), pojo.getException().toString(), this);
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int reqCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable throwable, int reqCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), this);
    }
}
