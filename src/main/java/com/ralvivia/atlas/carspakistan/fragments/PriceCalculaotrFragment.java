/*
 * Builds a car price form in which the car, version, transmission and destination spinners, plus
 * optional-feature and filer checkboxes, are filled from local database handlers. Picking a car
 * refills the version list and the feature checkboxes. Picking a version refills the transmission
 * list. Each cascade resets the spinner below it to position 0. The calculate button checks the
 * choices against the "Select" placeholder rows, then sends a request through RestCaller with this
 * fragment as its response handler. On success the response is passed as JSON to the result
 * screen, and the host activity is finished.
 */
package com.ralvivia.atlas.carspakistan.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import application.MainApplication;

import com.google.gson.Gson;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.PriceCalculaterResult;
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
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class PriceCalculaotrFragment extends Fragment implements iResponseHandler {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    SpinnerVersionAdapter adapterVersion;
    SpinnerTransmissionAdapter adapterTransformation;
    SpinnerDestinationsCitiesAdapter adapterDestination;
    VehicleModelsHandler carModelsHandler;
    CheckBox chkFiler;
    /**
     * Index 0 holds either the "Select Transmission" placeholder or whatever the handler returns
     * first; visibility and validation both inspect only that first entry.
     */
    ArrayList<String> transformList;
    /**
     * Order matters: a feature's position here becomes its 1-based position in the checkbox
     * holder, which is the number sent to the price request.
     */
    ArrayList<String> optionalFeature;
    LinearLayout optionalFeatureHolder;
    ArrayList<CityModel> destinationList;
    boolean isFiler;
    /**
     * Index 0 is either the "Select Version" placeholder or the handler's first entry, which may
     * be "No Version Available"; both listeners and validation key off that entry.
     */
    ArrayList<String> versionList;
    private Button btnPriceCalc;
    ArrayList<CarModels> cars;
    private SpinnerCarsAdapter adapterCars;
    TextView seletCapacity, selectTransformation;
    CustomSpinner destinationSpinner, carSpinner, versionSpinner, transformationSpinner;

    private OnFragmentInteractionListener mListener;

    public PriceCalculaotrFragment() {
    }

    /**
     * Stores both strings in the arguments bundle, and onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static PriceCalculaotrFragment newInstance(String param1, String param2) {
        PriceCalculaotrFragment fragment = new PriceCalculaotrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_price_calculaotr, container, false);
        //initiate view
        carModelsHandler = new VehicleModelsHandler();
        carSpinner = (CustomSpinner) v.findViewById(R.id.spCar);
        versionSpinner = (CustomSpinner) v.findViewById(R.id.spCapacity);
        transformationSpinner = (CustomSpinner) v.findViewById(R.id.spTransformation);
        destinationSpinner = (CustomSpinner) v.findViewById(R.id.spDestination);
        optionalFeatureHolder = (LinearLayout) v.findViewById(R.id.optionalFeatureHolder);
        chkFiler = (CheckBox) v.findViewById(R.id.chkFiler);
        btnPriceCalc = (Button) v.findViewById(R.id.btnPriceCalc);
        seletCapacity = (TextView) v.findViewById(R.id.selectCapacity);
        selectTransformation = (TextView) v.findViewById(R.id.selectTransformation);
        //initiate array lists
        cars = carModelsHandler.getAll();

        // A placeholder car is put at index 0 so that spinner positions line up with list indices;
        // position 0 then means no car chosen, which the car listener and validation both rely on.
        CarModels tempCar = new CarModels();
        tempCar.setName("Select Car");
        cars.add(0, tempCar);

        // No placeholder is added here, so the destination check passes at position 0 unless the
        // stored first city's name starts with "Select".
        destinationList = new DestinationCitiesHandler().getAll();
        versionList = new ArrayList<>();
        transformList = new ArrayList<>();
        versionList.add("Select Version");
        transformList.add("Select Transmission");
        optionalFeature = new ArrayList<>();
        //initiate the adapters
        adapterCars = new SpinnerCarsAdapter(getActivity(), cars);
        adapterVersion = new SpinnerVersionAdapter(getActivity(), versionList);
        adapterTransformation = new SpinnerTransmissionAdapter(getActivity(), transformList);
        adapterDestination = new SpinnerDestinationsCitiesAdapter(getActivity(), destinationList);
        //setting adapters
        carSpinner.setAdapter(adapterCars);
        versionSpinner.setAdapter(adapterVersion);
        transformationSpinner.setAdapter(adapterTransformation);
        destinationSpinner.setAdapter(adapterDestination);
        btnPriceCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculatePriceClick();
            }
        });
        carSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a real car (position 1 or more) loads its versions and optional features by
                // model id; position 0 restores the placeholder and clears the features.
                if (i > 0) {
                    versionList.clear();
                    versionList.addAll(carModelsHandler.getVersions(
                            cars.get(carSpinner.getSelectedItemPosition()).getMid()));
                    optionalFeature.clear();
                    optionalFeature.addAll(carModelsHandler.getOptionalFeatures(
                            cars.get(carSpinner.getSelectedItemPosition()).getMid()));

                    // The filer checkbox is shown only for cars the handler reports as needing it,
                    // and it is hidden again when the placeholder car is chosen.
                    chkFiler.setVisibility(carModelsHandler.isFiller(
                            cars.get(carSpinner.getSelectedItemPosition()).getMid()) ? View.VISIBLE : View.GONE);
                } else {
                    versionList.clear();
                    versionList.add("Select Version");
                    optionalFeature.clear();
                    chkFiler.setVisibility(View.GONE);
                }

                adapterVersion.notifyDataSetChanged();
                // The version list has just been replaced, so the selection is reset to 0 to keep
                // an old index from pointing past the new list.
                versionSpinner.setSelection(0);
                //add check boxes in linear layout for optional features
                optionalFeatureHolder.removeAllViews();
                for (String str : optionalFeature) {
                    CheckBox cb = new CheckBox(getActivity());
                    cb.setPadding(5, 5, 5, 5);
                    cb.setText(str);
                    optionalFeatureHolder.addView(cb);
                }
                //set Spinner Visibility
                int visibility = versionList.get(0).equalsIgnoreCase("No Version Available") ? View.GONE : View.VISIBLE;

                versionSpinner.setVisibility(visibility);
                seletCapacity.setVisibility(visibility);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        versionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Transmissions are looked up by the selected car's model id, not by the chosen
                // version, once a real version is picked or the car has no versions; at
                // placeholder position 0 the list is left as it was.
                if (i > 0 || versionList.get(0).equalsIgnoreCase("No Version Available")) {
                    transformList.clear();
                    transformList.addAll(carModelsHandler.getTransformations(
                            cars.get(carSpinner.getSelectedItemPosition()).getMid()));
                }
                adapterTransformation.notifyDataSetChanged();
                transformationSpinner.setSelection(0);
                // The transmission spinner and label are hidden when the handler's first entry is
                // "No Transmission Available".
                int visibility = transformList.get(0).equalsIgnoreCase("No Transmission Available") ? View.GONE : View.VISIBLE;
                transformationSpinner.setVisibility(visibility);
                selectTransformation.setVisibility(visibility);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                versionSpinner.setSelection(0);
            }
        });
        return v;
    }

    /**
     * Forwards the uri to the host only while attached, since onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity so the fragment doesn't hold it after
        // detaching.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    /**
     * All values are read from the spinners before validation, and a toast is shown for the first
     * missing choice; the request goes out only when every check passes and a connection is
     * available.
     */
    public void calculatePriceClick() {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Integer mid = cars.get(carSpinner.getSelectedItemPosition()).getMid();
            String city = String.valueOf(destinationList.get(destinationSpinner.getSelectedItemPosition()).getId());
            String version = versionList.get(versionSpinner.getSelectedItemPosition());
            // The transmission is sent as a spinner position, while the version is sent as its
            // text.
            int transform = transformationSpinner.getSelectedItemPosition();
            String ofPositions = "";
            // Collects the 1-based positions of the checked feature boxes; for example, boxes 1
            // and 3 checked give "1,3,".
            for (int i = 0; i < optionalFeatureHolder.getChildCount(); i++) {
                CheckBox c = (CheckBox) optionalFeatureHolder.getChildAt(i);
                if (c.isChecked()) {
                    ofPositions = ofPositions + (i + 1) + ",";
                }
            }

            //strip the trailing comma
            if (ofPositions.length() > 0 && ofPositions.contains(",")) {
                // Cuts off the trailing comma, so "1,3," becomes "1,3"; with nothing checked the
                // string stays empty and this step is skipped.
                int index = ofPositions.lastIndexOf(",");
                ofPositions = ofPositions.substring(0, index);
            }

            // The filer choice is sent as 1 or 0, and a hidden checkbox keeps its last checked
            // state.
            int isFiller = chkFiler.isChecked() ? 1 : 0;
            Log.d("test", "test");
            // The version and transmission checks fail only while a "Select" placeholder sits at
            // position 0, so cars with "No Version Available" or "No Transmission Available" pass
            // straight through.
            if (carSpinner.getSelectedItemPosition() == 0) {

                Toast.makeText(getActivity(), "Select Car", Toast.LENGTH_SHORT).show();

            } else if (versionSpinner.getSelectedItemPosition() == 0 && versionList.get(0).startsWith("Select")) {

                Toast.makeText(getActivity(), "Select Version", Toast.LENGTH_SHORT).show();

            } else if (transformationSpinner.getSelectedItemPosition() == 0 && transformList.get(0).startsWith("Select")) {

                Toast.makeText(getActivity(), "Select Transmission", Toast.LENGTH_SHORT).show();

            } else if (destinationSpinner.getSelectedItemPosition() == 0 && destinationList.get(0).getName().startsWith("Select")) {

                Toast.makeText(getActivity(), "Select Destination", Toast.LENGTH_SHORT).show();

            } else {
                // The loading dialog opened here is dismissed in all three callbacks below;
                // request code 1 is passed back to them, but they don't check it.
                Loading.show(getActivity(), false, "Please Wait!");
                new RestCaller(this, MainApplication.getRestClient().getApiServices().getPriceData
                        (
                                mid,
                                version,
                                transform,
                                city,
                                ofPositions,
                                isFiller
                        ), 1);
            }

        } else {
            Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), getActivity());
        }

    }

    @Override
    public void onSuccess(Call call, Response response, int reqCode) {
        // If the fragment is no longer attached to an activity, the dialog is dismissed and no
        // navigation is attempted.
        if (getActivity() == null) {
            Loading.cancel();
            return;
        }
        Intent i = new Intent(getActivity(), PriceCalculaterResult.class);
        Gson gson = new Gson();
        // The response body is serialized with Gson and handed to PriceCalculaterResult as a JSON
        // string under the "obj" key.
        i.putExtra("obj", gson.toJson(response.body()));
        startActivity(i);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Loading.cancel();
        // The host activity is finished after the result screen starts, so pressing back doesn't
        // return to this form.
        getActivity().finish();
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int reqCode) {
        // Server-side failures and thrown exceptions (onApiCrash below) are handled the same way:
        // the dialog is dismissed, and a generic toast is shown only if the fragment is still
        // attached.
        Loading.cancel();
        if (getActivity() != null)
            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onApiCrash(Call call, Throwable throwable, int reqCode) {
        Loading.cancel();
        if (getActivity() != null)
            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
    }
}
