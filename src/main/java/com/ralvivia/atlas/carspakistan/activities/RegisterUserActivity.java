/*
 * Collects a new user's personal details, validates them and passes them on to vehicle
 * registration through AppSession. onCreate wires the views and fills the name, CNIC and phone
 * fields from session values, depending on which flags are set. It then loads the city list,
 * either from the local CitiesHandler store or, when that store is empty, from the REST service
 * whose reply arrives in onSuccess, onFailure or onApiCrash. The register button runs an ordered
 * validation chain, and only when every check passes are the values written to AppSession and
 * RegisterVehicleActivity started. The city list lst is shared by the spinner adapter, the network
 * callbacks and the submit handler, so its indices must stay aligned with spinner positions.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.SpinnerCitiesAdapter;
import com.ralvivia.atlas.carspakistan.database.CitiesHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CityModel;
import com.ralvivia.atlas.carspakistan.pojo.RetroCitiesPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements iResponseHandler so RestCaller can deliver the result of the cities request back to
 * this screen.
 */
public class RegisterUserActivity extends BaseActivity implements iResponseHandler {

    private EditText etFirstName, etLastName, etEmail, etPassword, etPhoneNumber, etVehicleRegistration, etCnic, etRePass;
    private Button btnRegister;
    private Spinner citySpinner;
    private Spinner titlesSpinner;
    SpinnerCitiesAdapter adapterCities;
    /**
     * Backing list for adapterCities; the same instance is changed in place and followed by
     * notifyDataSetChanged, so spinner positions index directly into it.
     */
    ArrayList<CityModel> lst;
    String selectedTitle;
    /**
     * Code saved as "title" on submit; it is only assigned inside the titles spinner listener,
     * which maps Mr. to 0001, Ms. to 0002 and Company. to 0003.
     */
    String titleCode;
    String[] titles;
    String NAME;
    String CNIC;
    String CELL;
    /**
     * Name, CNIC and phone read from the session keys Constants.SAP_NAME, SAP_CNIC and SAP_CELL,
     * and applied to the form by SETSAP.
     */
    String SNAME;
    String SCNIC;
    String SCELL;
    CitiesHandler citiesHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        setUpToolbar("User Details");
        citiesHandler = new CitiesHandler();

        etFirstName = findViewById(R.id.register_first_name_editText);
        etEmail = findViewById(R.id.register_email_editText);
        etPassword = findViewById(R.id.register_password_editText);
        etRePass = findViewById(R.id.register_repassword_editText);
        etPhoneNumber = findViewById(R.id.register_phone_editText);
        etCnic = findViewById(R.id.register_cnic_number_editText);

        citySpinner = (Spinner) findViewById(R.id.sp_city_reg_user);
        titlesSpinner = (Spinner) findViewById(R.id.sp_title_reg_user);

        // The order of this array sets the spinner positions, but the listener below matches on
        // the strings themselves, so renaming an entry here also needs the matching branch
        // changed.
        titles = new String[]{"Mr.", "Ms.", "Company."};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, titles);
        titlesSpinner.setAdapter(adapter);
        titlesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the item from the spinner rather than using index i; for example, choosing
                // the second entry gives "Ms." and titleCode "0002". Any string outside the three
                // leaves titleCode at its previous value.
                selectedTitle = titlesSpinner.getSelectedItem().toString();
                if (selectedTitle.equals("Mr.")) {
                    titleCode = "0001";
                } else if (selectedTitle.equals("Ms.")) {
                    titleCode = "0002";
                } else if (selectedTitle.equals("Company.")) {
                    titleCode = "0003";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Unlocks the three identity fields; the SAP_STATUS_BACK branch and SETSAP run later and
        // can disable them again, so those flags win over this one.
        if (AppSession.getBoolean(Constants.LogintoSinup)) {

            etFirstName.setEnabled(true);
            etCnic.setEnabled(true);
            etPhoneNumber.setEnabled(true);
        }

        // Restores what the submit handler saved under the plain keys; the password goes into both
        // password boxes so the equality check passes without retyping.
        if (AppSession.getBoolean(Constants.SignupToken)) {
            etFirstName.setText(AppSession.get("fname"));
            etEmail.setText(AppSession.get("email"));
            etPassword.setText(AppSession.get("password"));
            etRePass.setText(AppSession.get("password"));
            etPhoneNumber.setText(AppSession.get("phone"));
            etCnic.setText(AppSession.get("cnic"));
        } else {

            // Only reached when SignupToken is false; name, phone and CNIC come from the SAP keys
            // while email and password still come from the plain keys, and the identity fields are
            // locked with black text so they stay readable while disabled.
            if (AppSession.getBoolean(Constants.SAP_STATUS_BACK)) {
                etFirstName.setText(AppSession.get(Constants.SAP_NAME));
                etEmail.setText(AppSession.get("email"));
                etPassword.setText(AppSession.get("password"));
                etRePass.setText(AppSession.get("password"));
                etPhoneNumber.setText(AppSession.get(Constants.SAP_CELL));
                etCnic.setText(AppSession.get(Constants.SAP_CNIC));

                etFirstName.setEnabled(false);
                etCnic.setEnabled(false);
                etPhoneNumber.setEnabled(false);
                etFirstName.setTextColor(getResources().getColor(R.color.black));
                etCnic.setTextColor(getResources().getColor(R.color.black));
                etPhoneNumber.setTextColor(getResources().getColor(R.color.black));
            }
        }
        // Each field is passed as the second argument while it is still null, since nothing has
        // assigned it yet.
        SNAME = AppSession.get(Constants.SAP_NAME, SNAME);
        SCNIC = AppSession.get(Constants.SAP_CNIC, SCNIC);
        SCELL = AppSession.get(Constants.SAP_CELL, SCELL);

        // Runs after the prefill above, so SAP values overwrite whatever name, CNIC and phone were
        // just restored.
        if (AppSession.getBoolean(Constants.SAP_STATUS_OK)) {
            SETSAP();
        }

        btnRegister = findViewById(R.id.register_submit_button);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        etRePass.setTransformationMethod(new PasswordTransformationMethod());
        ///for cities
        lst = new ArrayList<>();
        // The adapter starts with an empty list; getCitiesList at the end of onCreate fills it
        // once the views and listeners exist.
        adapterCities = new SpinnerCitiesAdapter(RegisterUserActivity.this, lst);
        citySpinner.setAdapter(adapterCities);

        Utils.setOnEditListener(etFirstName, RegisterUserActivity.this);
        Utils.setOnEditListener(etEmail, RegisterUserActivity.this);
        Utils.setOnEditListener(etPassword, RegisterUserActivity.this);
        Utils.setOnEditListener(etRePass, RegisterUserActivity.this);
        Utils.setOnEditListener(etPhoneNumber, RegisterUserActivity.this);
        Utils.setOnEditListener(etCnic, RegisterUserActivity.this);


        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before any validation, so an offline user sees only the
                // internet dialog and no field errors.
                if (ConnectionDetector.isConnectingToInternet(RegisterUserActivity.this)) {

                    // Checks run in a fixed order and stop at the first failure, so only one field
                    // is flagged per tap; for example, an invalid email together with mismatched
                    // passwords reports just the email.
                    if (!Utils.isValidName(etFirstName.getText().toString())) {
                        Utils.errorEditText(etFirstName, getResources().getString(R.string.register_label_alert_firstname), RegisterUserActivity.this);
                    } else if (!Utils.isValidEmail(etEmail.getText().toString())) {
                        Utils.errorEditText(etEmail, getResources().getString(R.string.register_label_alert_email), RegisterUserActivity.this);
                    } else if (!Utils.isValidPassword(etPassword.getText().toString())) {
                        Utils.errorEditText(etPassword, getResources().getString(R.string.register_label_alert_password), RegisterUserActivity.this);
                    } else if (!Utils.isValidPassword(etRePass.getText().toString())) {
                        Utils.errorEditText(etRePass, getResources().getString(R.string.register_label_alert_password), RegisterUserActivity.this);
                    } else if (!Utils.isValidPhoneNumber(etPhoneNumber.getText().toString())) {
                        Utils.errorEditText(etPhoneNumber, getResources().getString(R.string.register_label_alert_phoneNo), RegisterUserActivity.this);
                    } else if (!Utils.isValidCnicNumber(etCnic.getText().toString())) {
                        Utils.errorEditText(etCnic, getResources().getString(R.string.register_label_alert_cnicNo), RegisterUserActivity.this);
                    } else if (!etPassword.getText().toString().equals(etRePass.getText().toString())) {
                        Utils.errorEditText(etRePass, "Password and RePassword must be same", RegisterUserActivity.this);
                    } else if (citySpinner.getSelectedItemPosition() < 0) {
                        Utils.showcustomAlertDialog(getString(R.string.register_label), getString(R.string.register_label_alert_city), RegisterUserActivity.this);
                    } else {

                        AppSession.put("fname", etFirstName.getText().toString());
                        AppSession.put("email", etEmail.getText().toString());
                        AppSession.put("password", etPassword.getText().toString());
                        AppSession.put("phone", etPhoneNumber.getText().toString());
                        AppSession.put("cnic", etCnic.getText().toString());
                        // The spinner position indexes lst directly because the adapter was built
                        // on this same list.
                        AppSession.put("city", lst.get(citySpinner.getSelectedItemPosition()).getId());
                        AppSession.put("title", titleCode);

                        Intent intent = new Intent(RegisterUserActivity.this, RegisterVehicleActivity.class);
                        startActivity(intent);
                        // Cleared after starting the next screen, so a later visit does not
                        // prefill from these keys unless the flag is set to true again.
                        AppSession.put(Constants.SignupToken, false);
                        finish();

                    }
                } else {
                    Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), RegisterUserActivity.this);
                }
            }
        });

        getCitiesList();
    }


    /**
     * Prefers the local store; only when hasData reports nothing does it show the loading dialog
     * and send the cities request, whose result comes back through onSuccess with
     * Constants.CITIES_REQUEST_CODE. The cached branch appends to lst without clearing it, so it
     * relies on being called once per screen.
     */
    public void getCitiesList() {
        if (!citiesHandler.hasData()) {
            Loading.show(this, true, "Loading cities list");
            new RestCaller(RegisterUserActivity.this, MainApplication.getRestClient().getApiServices().getCitiesListCall(), Constants.CITIES_REQUEST_CODE);
        } else {
            lst.addAll(citiesHandler.getAll());
            adapterCities.notifyDataSetChanged();
        }
    }

    /**
     * Writes the SAP name, CNIC and phone into the form and locks those fields, matching the
     * SAP_STATUS_BACK branch of onCreate.
     */
    public void SETSAP() {
        etFirstName.setText(SNAME);
        etCnic.setText(SCNIC);
        etPhoneNumber.setText(SCELL);
        etFirstName.setEnabled(false);
        etCnic.setEnabled(false);
        etPhoneNumber.setEnabled(false);
        etFirstName.setTextColor(getResources().getColor(R.color.black));
        etCnic.setTextColor(getResources().getColor(R.color.black));
        etPhoneNumber.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Clears the error marker on each field that has any text, whichever field fired the change; a
     * field edited back to empty keeps its error.
     */
    final private TextWatcher loginEditorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //empty
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //empty
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etFirstName.getText().length() > 0) {
                etFirstName.setError(null);
            }
            if (etEmail.getText().length() > 0) {
                etEmail.setError(null);
            }
            if (etPhoneNumber.getText().length() > 0) {
                etPhoneNumber.setError(null);
            }
            if (etPassword.getText().length() > 0) {
                etPassword.setError(null);
            }
            if (etRePass.getText().length() > 0) {
                etRePass.setError(null);
            }

            if (etCnic.getText().length() > 0) {
                etCnic.setError(null);
            }


        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog so it does not outlive the screen when the user leaves
        // during the cities request.
        Loading.cancel();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; both SAP flags are then reset so the next visit starts
        // without the SAP prefill or lock, and the login screen is opened.
        super.onBackPressed();
        AppSession.put(Constants.SAP_STATUS_OK, false);
        AppSession.put(Constants.SAP_STATUS_BACK, false);
        startActivity(new Intent(RegisterUserActivity.this, LoginActivity.class));
    }

    @Override
    public void onSuccess(Call call, Response response, int apiCode) {
        Loading.cancel();
        // Clears the list first so a reply replaces what is shown rather than appending to it;
        // apiCode is not checked because cities is the only request this screen makes.
        lst.clear();
        RetroCitiesPOJO citiesPOJO = (RetroCitiesPOJO) response.body();
        lst.addAll(citiesPOJO.getResponse());
        adapterCities.notifyDataSetChanged();
        // Each city is stored through citiesHandler, the same store getCitiesList checks, so later
        // calls can take the cached branch if hasData then reports data.
        for (CityModel model : lst) {
            citiesHandler.insert(model);
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int apiCode) {
        Loading.cancel();
        // Shows the exception text from the failed response directly in the dialog; the spinner
        // stays empty, so the city check blocks submit.
        Utils.showcustomAlertDialog(getString(R.string.register_label), response.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int apiCode) {
        Loading.cancel();
        // Transport or parsing errors get a generic message instead of the throwable's details.
        Utils.showcustomAlertDialog(getString(R.string.register_label), getString(R.string.api_crash_genral_message), this);
    }
}
