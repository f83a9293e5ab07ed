/*
 * Collects a new user's vehicle details and submits them, together with the account fields already
 * held in AppSession, as one registration request. onCreate wires up the form, the date picker and
 * the register button, then getModalsList fills the model spinner from the local models table or
 * from the server. Both network calls go through RestCaller, which answers in onSuccess, onFailure
 * or onApiCrash with a request code that tells the two calls apart. A successful registration
 * stores the user id and login flag, saves the car locally as synced and opens MainActivity. The
 * Api_Called flag blocks a second registration while one is pending.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.SpinnerModelsAdapter;
import com.ralvivia.atlas.carspakistan.database.UserVehicleHandler;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroModelsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroRegisterPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterVehicleActivity extends BaseActivity implements iResponseHandler {

    /**
     * Holds the date last chosen in the picker; only year, month and day are overwritten, so the
     * time part stays at the moment the activity was created, which the dd-MM-yyyy text ignores.
     */
    private Calendar myCalendar;
    EditText etRegistrationNo, etFrameNo, etOdoMeter, etMakeYear;
    private TextView tvDate;
    Button registerVehicle;
    /**
     * Account details read once from AppSession in onCreate and passed unchanged into the
     * registration call.
     */
    String title, firstName, phone, email, cnic, password;
    int city;
    VehicleModelsHandler modelsHandler;
    SpinnerModelsAdapter adapterModels ;
    Spinner modelSpinner;
    /**
     * Backs the spinner adapter, and spinner positions index straight into it, so it is changed in
     * place and each change is followed by notifyDataSetChanged.
     */
    ArrayList<CarModels> lst;

    /**
     * Set just before the registration request is sent; cleared by the register branch of
     * onSuccess and by onFailure and onApiCrash.
     */
    private Boolean Api_Called = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_vehicle);
        setUpToolbar("Vehicle Details");

        // These values are read once here, so session changes made after onCreate are not seen by
        // the registration call.
        title = AppSession.get("title");
        firstName = AppSession.get("fname");
        cnic = AppSession.get("cnic");
        email = AppSession.get("email");
        password = AppSession.get("password");
        phone = AppSession.get("phone");
        city = AppSession.getInt("city");

        myCalendar = Calendar.getInstance();

        etRegistrationNo = findViewById(R.id.etRegisterCarRegisterNo);
        etFrameNo = findViewById(R.id.etRegisterCarFrameNo);
        etOdoMeter = findViewById(R.id.etRegisterCarMeterReading);
        etMakeYear = findViewById(R.id.etRegisterCarMakeYear);
        registerVehicle = findViewById(R.id.register_vehicle_button);
        tvDate = findViewById(R.id.register_car_txt_date);

        modelsHandler = new VehicleModelsHandler();
        modelSpinner = findViewById(R.id.spRegisterCarModel);
        lst = new ArrayList<>();
        adapterModels = new SpinnerModelsAdapter(RegisterVehicleActivity.this, lst);
        modelSpinner.setAdapter(adapterModels);

        Utils.setOnEditListener(etFrameNo,this);
        Utils.setOnEditListener(etOdoMeter,this);
        Utils.setOnEditListener(etMakeYear,this);
        Utils.setOnEditListener(etRegistrationNo,this);


        tvDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker on today's date each time, not on the date picked before.
                final Calendar cal = Calendar.getInstance();

                DatePickerDialog dpd = new DatePickerDialog(RegisterVehicleActivity.this, getDateListner(),
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));

                // setting minimum date
                Calendar minCal = Calendar.getInstance();
                // The 1 January 1987 lower bound matches the make-year check below, which rejects
                // years under 1987.
                minCal.set(1987, Calendar.JANUARY, 1);
                dpd.getDatePicker().setMinDate(minCal.getTimeInMillis());

                // setting maximum date as current date
                Calendar cald = Calendar.getInstance();
                // Adding zero days leaves the calendar at now, so the maximum date is today and
                // future dates cannot be picked.
                cald.add(Calendar.DATE, +0);
                dpd.getDatePicker().setMaxDate(cald.getTimeInMillis());

                dpd.show();
            }
        });

        registerVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is shown before validation, so each branch that stops without
                // sending a request cancels it.
                Loading.show(RegisterVehicleActivity.this, true, "Signing Up ");

                String registrationNo = etRegistrationNo.getText().toString();
                String year = etMakeYear.getText().toString();
                String frameNo = etFrameNo.getText().toString();
                String odoMeter = etOdoMeter.getText().toString();
                // A position below zero (nothing selected, for example while the list is still
                // empty) gives null, which the model check below turns into an alert.
                Integer carModelVariant = modelSpinner.getSelectedItemPosition() < 0 ? null : lst.get(modelSpinner.getSelectedItemPosition()).getMid();
                // Converted before validation; the raw text is checked separately against the
                // placeholder below.
                String purchaseDate = Utils.convertDateFromUserFormateToServer(tvDate.getText().toString());

                // When offline, no field is validated and only the internet dialog is shown.
                if (ConnectionDetector.isConnectingToInternet(RegisterVehicleActivity.this)) {



                    // While a request is pending, the click sends nothing and the indicator just
                    // shown is not cancelled here.
                    if (!Api_Called) {
                        if (!Utils.isValidRegNo(registrationNo)) {
                            Utils.errorEditText(etRegistrationNo, "Please validate Registration field!", RegisterVehicleActivity.this);
                            Loading.cancel();
                        } else if (!Utils.isValidYear(year)) {
                            Utils.errorEditText(etMakeYear, "Please validate Year field!", RegisterVehicleActivity.this);
                            Loading.cancel();
                        }else if(Integer.parseInt(etMakeYear.getText().toString()) < 1987){
                            Utils.errorEditText(etMakeYear, "Year can't be less 1987", RegisterVehicleActivity.this);
                            Loading.cancel();
                        }
                       else if (tvDate.getText().toString().equalsIgnoreCase("DD-MM-YYYY")) {
                            Utils.showcustomAlertDialog(getString(R.string.title_purchasedate_alert_heading),
                                    getString(R.string.txt_purchasedate_message), RegisterVehicleActivity.this);
                            Loading.cancel();


                        } else if (carModelVariant == null) {
                            Utils.showcustomAlertDialog(getString(R.string.title_registervehicle_alert_heading),
                                    getString(R.string.register_label_alert_model), RegisterVehicleActivity.this);
                            Loading.cancel();
                        } else if (ConnectionDetector.isConnectingToInternet(RegisterVehicleActivity.this)){

                            // Raised before the call so further taps are ignored until a register
                            // callback lowers it.
                            Api_Called = true;
                            new RestCaller(RegisterVehicleActivity.this, MainApplication.getRestClient().getApiServices().registrationCall(firstName, email, password, phone, city, carModelVariant,
                                    registrationNo, Integer.parseInt(year), Constants.PLATFORM, frameNo, odoMeter, purchaseDate, cnic, title),Constants.REGISTER_REQUEST_CODE);
                            }


                        }
                }else {
                    Loading.cancel();
                    Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), RegisterVehicleActivity.this);
                }
        }
        });

        getModalsList();
    }
    /**
     * Uses the cached models when the local table has any; otherwise requests them, and onSuccess
     * fills the list and the cache.
     */
    public void getModalsList() {
        boolean hasData = modelsHandler.hasData();
        if(hasData)
        {
            lst.addAll(modelsHandler.getAll());
            adapterModels.notifyDataSetChanged();
        }
        else
        {
            // Cancelled in onSuccess, onFailure or onApiCrash once the models request answers.
            Loading.show(this,true,"Loading modals list ");

            new RestCaller(this, MainApplication.getRestClient().getApiServices().
                    getModalsListCall(),Constants.MODALS_REQUEST_CODE);
        }
    }
    private DatePickerDialog.OnDateSetListener getDateListner() {
        return new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Same day-month-year shape as the placeholder, and the form that
                // convertDateFromUserFormateToServer is given on submit.
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                tvDate.setText(sdf.format(myCalendar.getTime()));
            }

        };
    }
    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        // Runs for both request codes, so the indicator closes whichever call answered.
        Loading.cancel();
        if (requestCode == Constants.MODALS_REQUEST_CODE) {
            // Clearing first keeps the spinner from showing models twice if the list already held
            // entries.
            lst.clear(); //clear list
            RetroModelsPOJO model = (RetroModelsPOJO) response.body();
           lst.addAll(model.getResponse().getModels());
            adapterModels.notifyDataSetChanged();
            // Caches each model so the next getModalsList call finds data locally and skips the
            // network.
            for(CarModels car : model.getResponse().getModels()){
                modelsHandler.insert(car);
            }

        }
        else if (requestCode == Constants.REGISTER_REQUEST_CODE) {
            Api_Called = false;
            RetroRegisterPOJO registerPOJO = (RetroRegisterPOJO) response.body();
            if (registerPOJO.getIsSuccess() == 1) {
                AppSession.put(Constants.USER_ID,registerPOJO.getResponse().getUid().intValue());
                AppSession.put(Constants.IS_LOGGED_IN, true);

                // The local record is built from the form's text as it is now; the purchase date
                // is stored in the dd-MM-yyyy display form, not the server form.
                String registrationNo = etRegistrationNo.getText().toString();
                String year = etMakeYear.getText().toString();
                String frameNo = etFrameNo.getText().toString();
                String odoMeter = etOdoMeter.getText().toString();
                String purchaseDate = tvDate.getText().toString();
                // The spinner position is used to index lst again to get the model id.
                Integer modelId = lst.get(modelSpinner.getSelectedItemPosition()).getMid();
                String owner = firstName;

                MyCarsModal newVehicle = new MyCarsModal();
                newVehicle.setOwnerName(owner);
                newVehicle.setServerID(registerPOJO.getResponse().getCarID());
                newVehicle.setRegistrationNo(registrationNo);
                newVehicle.setMakeYear(year);
                newVehicle.setFrameNo(frameNo);
                newVehicle.setMeterReading(odoMeter);
                newVehicle.setPurchaseDate(purchaseDate);
                newVehicle.setVehicalModel(modelId);
                // Marked as synced because the server already holds this car under the returned
                // car id.
                newVehicle.setIsSynced(1);

                UserVehicleHandler handler = new UserVehicleHandler();
                handler.insert(newVehicle);

                // Finishing after starting MainActivity keeps Back from returning to this form.
                startActivity(new Intent(RegisterVehicleActivity.this, MainActivity.class));

                Loading.cancel();
                finish();
            } else {

                // On a refused registration the server's exception text is shown and the user
                // stays on the form.
                Utils.showcustomAlertDialog(getString(R.string.register_label), registerPOJO.getException().toString(), RegisterVehicleActivity.this);

                Loading.cancel();
            }
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        // Lowered whatever the request code, so a failed models request also clears the flag.
        Api_Called = false;
        Utils.showcustomAlertDialog(getString(R.string.title_registervehicle_alert_heading), response.getException().toString(),
                RegisterVehicleActivity.this);
        Loading.cancel();
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        Api_Called = false;
        Utils.showcustomAlertDialog(getString(R.string.register_label), getString(R.string.api_crash_genral_message),
                RegisterVehicleActivity.this);
        Loading.cancel();
    }

    @Override
    public void onBackPressed() {
        // Opens the user registration screen, then the default Back handling finishes this one.
        startActivity(new Intent(RegisterVehicleActivity.this, RegisterUserActivity.class));
        super.onBackPressed();

        // Sets the signup token and copies the current SAP_STATUS_OK value into SAP_STATUS_BACK.
        AppSession.put(Constants.SignupToken, true);
        AppSession.put(Constants.SAP_STATUS_BACK, AppSession.getBoolean(Constants.SAP_STATUS_OK));

    }

    /**
     * After any change, clears the error marker on each of the four listed views whose text is no
     * longer empty.
     */
    private final TextWatcher loginEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
        public void afterTextChanged(Editable s) {

            // clear errors on fields that are no longer empty
            if (etRegistrationNo.getText().length() > 0) {
                etRegistrationNo.setError(null);
            }if (etFrameNo.getText().length() > 0) {
                etFrameNo.setError(null);
            }if (etOdoMeter.getText().length() > 0) {
                etOdoMeter.setError(null);
            }if (tvDate.getText().length() > 0) {
                tvDate.setError(null);
            }


        }
    };
}
