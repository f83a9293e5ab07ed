/*
 * Collects a car, version, transmission, destination city, optional features and a filer flag
 * through chained spinners, then asks the REST service for a price and opens the result screen
 * with the response as JSON. Choosing a car reloads the version list, the optional-feature
 * checkboxes and the filer checkbox from the local model database, and choosing a version reloads
 * the transmissions. The lists are shared with their adapters and changed in place, followed by
 * notifyDataSetChanged. The calculate button checks that no "Select" placeholder is chosen,
 * disables itself and sends request code 1, and each response callback re-enables it.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import application.MainApplication;

import com.google.gson.Gson;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.pricecalculater.SpinnerCarsAdapter;
import com.ralvivia.atlas.carspakistan.adapters.pricecalculater.SpinnerDestinationsCitiesAdapter;
import com.ralvivia.atlas.carspakistan.adapters.pricecalculater.SpinnerTransmissionAdapter;
import com.ralvivia.atlas.carspakistan.adapters.pricecalculater.SpinnerVersionAdapter;
import com.ralvivia.atlas.carspakistan.database.DestinationCitiesHandler;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.CityModel;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;
import com.ralvivia.atlas.carspakistan.widgets.CustomSpinner;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements iResponseHandler so that RestCaller reports the price request's outcome back to this
 * activity's onSuccess, onFailure or onApiCrash.
 */
public class PriceCalculatorActivity extends BaseActivity implements iResponseHandler {

    CustomSpinner carSpinner, versionSpinner, transformationSpinner, destinationSpinner;
    Button calculate;
    private SpinnerCarsAdapter adapterCars;

    SpinnerVersionAdapter adapterVersion;
    SpinnerTransmissionAdapter adapterTransformation;
    SpinnerDestinationsCitiesAdapter adapterDestination;
    /**
     * Index 0 holds the "Select Car" placeholder, so spinner positions map directly onto list
     * indices and position 0 means no car is chosen.
     */
    ArrayList<CarModels> cars;
    VehicleModelsHandler carModelsHandler;
    /**
     * Shared with adapterVersion; it holds either the "Select Version" placeholder or the versions
     * for the chosen car, and a first entry of "No Version Available" hides the version spinner.
     */
    ArrayList<String> versionList;
    /**
     * Feature names in the same order as the checkboxes built in optionalFeatureHolder, so a
     * checkbox's child index identifies its feature.
     */
    ArrayList<String> optionalFeature;
    ArrayList<String> transformList;
    ArrayList<CityModel> destinationList;
    LinearLayout optionalFeatureHolder;
    boolean isFiler;
    CheckBox chkFiler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_calculator);
        carModelsHandler = new VehicleModelsHandler();
        setUpToolbar("Price Calculator");
        carSpinner = (CustomSpinner) findViewById(R.id.spCar);
        versionSpinner = (CustomSpinner) findViewById(R.id.spCapacity);
        transformationSpinner = (CustomSpinner) findViewById(R.id.spTransformation);
        destinationSpinner = (CustomSpinner) findViewById(R.id.spDestination);
        optionalFeatureHolder = (LinearLayout) findViewById(R.id.optionalFeatureHolder);
        chkFiler = (CheckBox) findViewById(R.id.chkFiler);
        calculate = (Button) findViewById(R.id.calculate);
        // Clickability is turned off while a request is in flight and restored by each of the
        // three response callbacks.
        calculate.setClickable(true);
        cars = carModelsHandler.getAll();
        CarModels carSpinnerDefault = new CarModels();
        carSpinnerDefault.setName("Select Car");
        // Inserted before the adapter is built so that the placeholder shows first and shifts
        // every real car up by one.
        cars.add(0, carSpinnerDefault);
        DestinationCitiesHandler destinationHandler = new DestinationCitiesHandler();
        // No placeholder is added here; the destination check on calculate only applies when the
        // first city's name itself starts with "Select".
        destinationList = destinationHandler.getAll();
        versionList = new ArrayList<>();
        transformList = new ArrayList<>();
        versionList.add("Select Version");
        transformList.add("Select Transmission");

        optionalFeature = new ArrayList<>();
        adapterCars = new SpinnerCarsAdapter(this, cars);
        adapterVersion = new SpinnerVersionAdapter(this, versionList);
        adapterTransformation = new SpinnerTransmissionAdapter(this, transformList);
        adapterDestination = new SpinnerDestinationsCitiesAdapter(this, destinationList);
        carSpinner.setAdapter(adapterCars);

        versionSpinner.setAdapter(adapterVersion);
        transformationSpinner.setAdapter(adapterTransformation);
        destinationSpinner.setAdapter(adapterDestination);
        carSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is the placeholder, so only a real car loads versions, features and
                // the filer flag by its model id.
                if (position > 0) {
                    versionList.clear();
                    versionList.addAll(carModelsHandler.getVersions(cars.get(carSpinner.getSelectedItemPosition()).getMid()));
                    optionalFeature.clear();
                    optionalFeature.addAll(carModelsHandler.getOptionalFeatures(cars.get(carSpinner.getSelectedItemPosition()).getMid()));
                    // The filer checkbox appears only for models the handler marks with isFiller.
                    chkFiler.setVisibility(carModelsHandler.isFiller(cars.get(carSpinner.getSelectedItemPosition()).getMid())?View.VISIBLE:View.GONE);
                } else {
                    versionList.clear();
                    versionList.add("Select Version");
                    optionalFeature.clear();
                    chkFiler.setVisibility(View.GONE);

                }
                // Clearing a hidden checkbox stops a stale filer flag from a previous car being
                // sent as 1.
                if (chkFiler.getVisibility() == View.GONE) chkFiler.setChecked(false);
                adapterVersion.notifyDataSetChanged();
                // The version list was just replaced, so the selection goes back to the first
                // entry rather than keeping an index from the old list.
                versionSpinner.setSelection(0);
                // Checkboxes are rebuilt from scratch on each car change, which keeps their child
                // order equal to optionalFeature.
                optionalFeatureHolder.removeAllViews();

                for (String feature : optionalFeature) {
                    CheckBox cb = new CheckBox(PriceCalculatorActivity.this);
                    cb.setPadding(5,5,5,5);
                    cb.setText(feature);
                    optionalFeatureHolder.addView(cb);
                }
                // When the handler reports no versions, the version spinner and its label are
                // hidden together.
                int v = (versionList.get(0).equalsIgnoreCase("No Version Available")) ? View.GONE : View.VISIBLE;
                versionSpinner.setVisibility(v);
                findViewById(R.id.selectCapacity).setVisibility(v);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        versionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Transmissions load when a real version is picked, or at position 0 when the car
                // has no versions; they are looked up by car id only, and otherwise transformList
                // keeps its current contents.
                if (position > 0 || versionList.get(0).equalsIgnoreCase("No Version Available")) {

                    transformList.clear();
                    transformList.addAll(carModelsHandler.getTransformations(cars.get(carSpinner.getSelectedItemPosition()).getMid()));
                }

                adapterTransformation.notifyDataSetChanged();
                transformationSpinner.setSelection(0);

                // Same hiding rule as for versions, keyed on the "No Transmission Available"
                // entry.
                int v = (transformList.get(0).equalsIgnoreCase("No Transmission Available")) ? View.GONE : View.VISIBLE;
                transformationSpinner.setVisibility(v);
                findViewById(R.id.selectTransformation).setVisibility(v);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                versionSpinner.setSelection(0);

            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionDetector.isConnectingToInternet(PriceCalculatorActivity.this)) {
                    // These values are read before validation, but they are only sent from the
                    // final branch, where every spinner holds a real choice.
                    Integer carId = cars.get(carSpinner.getSelectedItemPosition()).getMid();
                    Integer cityId = destinationList.get(destinationSpinner.getSelectedItemPosition()).getId();
                    String version = versionList.get(versionSpinner.getSelectedItemPosition());
                    // The transmission is sent as its spinner position, not as its text.
                    int transform = transformationSpinner.getSelectedItemPosition();

                    // Checked optional features as 1-based positions, comma separated
                    String checkedFeatures = "";
                    for (int i = 0; i < optionalFeatureHolder.getChildCount(); i++) {
                        CheckBox checkBox = (CheckBox) optionalFeatureHolder.getChildAt(i);
                        if (checkBox.isChecked()) {
                            // The integer addition runs before string concatenation, so index 0
                            // appends "1,"; checking the first and third boxes gives "1,3,".
                            checkedFeatures += i + 1 + ",";
                        }
                    }
                    if (checkedFeatures.length() > 0) {

                        // Drops the trailing comma, turning "1,3," into "1,3"; with nothing
                        // checked the string stays empty.
                        if (checkedFeatures.contains(","))
                            checkedFeatures = checkedFeatures.substring(0, checkedFeatures.lastIndexOf(","));
                    }
                    // The filer choice is sent as 1 when checked and 0 otherwise.
                    int onOff = 0;
                    if (chkFiler.isChecked()){
                        onOff = 1;
                    }else{
                        onOff = 0;
                    }
                    Log.d("test", "test");

                    // Checks run in form order and only the first failing one shows a toast.
                    if (carSpinner.getSelectedItemPosition() == 0) {
                        Toast.makeText(PriceCalculatorActivity.this, "Select Car", Toast.LENGTH_SHORT).show();
                    } else if (versionSpinner.getSelectedItemPosition() == 0 && versionList.get(0).startsWith("Select")) {
                        Toast.makeText(PriceCalculatorActivity.this, "Select Version", Toast.LENGTH_SHORT).show();

                    } else if (transformationSpinner.getSelectedItemPosition() == 0 && transformList.get(0).startsWith("Select")) {
                        Toast.makeText(PriceCalculatorActivity.this, "Select Transmission", Toast.LENGTH_SHORT).show();


                    } else if (destinationSpinner.getSelectedItemPosition() == 0 && destinationList.get(0).getName().startsWith("Select")) {
                        Toast.makeText(PriceCalculatorActivity.this, "Select Destination", Toast.LENGTH_SHORT).show();

                    } else {
                        // Disabling the button blocks a second request while the first is pending.
                        calculate.setClickable(false);
                        Loading.show(PriceCalculatorActivity.this, false, "Please Wait!");
                        // Request code 1 is passed back to the callbacks, and the city id is sent
                        // as a string.
                        new RestCaller(PriceCalculatorActivity.this, MainApplication.getRestClient().getApiServices().getPriceData(carId, version, transform, String.valueOf(cityId), checkedFeatures,onOff), 1);
                    }


                } else {
                    // Without a connection no request is made and the button stays enabled.
                    Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), PriceCalculatorActivity.this);

                }

            }
        });
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        // The response body is serialized with Gson under the "obj" extra for the result screen,
        // and finish removes this form from the back stack.
        calculate.setClickable(true);
        Intent intent = new Intent(PriceCalculatorActivity.this, PriceCalculaterResult.class);
        intent.putExtra("obj", new Gson().toJson(response.body()));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Loading.cancel();
        finish();
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        Loading.cancel();
        calculate.setClickable(true);
        // Shows the text of the exception carried in the failure response.
        Utils.showcustomAlertDialog(getString(R.string.title_pricecalculator_alert_heading), response.getException().toString(), PriceCalculatorActivity.this);
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        Loading.cancel();
        calculate.setClickable(true);
        // A crash shows a fixed general message instead of the throwable's details.
        Utils.showcustomAlertDialog(getString(R.string.title_pricecalculator_alert_heading), getString(R.string.api_crash_genral_message), PriceCalculatorActivity.this);
    }


}
