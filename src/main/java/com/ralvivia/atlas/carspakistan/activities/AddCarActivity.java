/*
 * Form screen for adding a new car, or for viewing and updating an existing one. A car passed in
 * the intent fills in the fields, locks the model spinner and relabels the submit button "Update";
 * submit later reads that label to pick the server call. Submit checks connectivity, validates
 * fields in order, copies them into the car object, then calls the add or update API. Only a
 * successful server response writes the car to the local vehicle store and returns it to the
 * caller as the activity result.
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
import android.widget.Toast;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.MyCarsAdapter;
import com.ralvivia.atlas.carspakistan.adapters.SpinnerModelsAdapter;
import com.ralvivia.atlas.carspakistan.database.UserVehicleHandler;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroAddNewCarPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroUpdateCarPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class AddCarActivity extends BaseActivity {


    EditText etOwnerName, etRegisterationNo, etYear, etFrameNo, etMeterReading;
    Button btnAddCar;
    Spinner spModel;
    /**
     * Holds the date last picked in the dialog; it is reused across picks, so only year, month and
     * day are overwritten.
     */
    private Calendar myCalendar;
    private TextView tvDate;
    /**
     * Vehicle models shown in the spinner; spinner positions index straight into this list.
     */
    private ArrayList<CarModels> lst;
    private UserVehicleHandler userVehicleHandler;
    /**
     * Null right after reading the intent means add mode; the end of onCreate replaces null with a
     * fresh object.
     */
    MyCarsModal mycar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car);

        setUpToolbar("New Car");
        userVehicleHandler = new UserVehicleHandler();
        // getSerializableExtra returns null when no "car" extra was sent, which selects add mode
        // further down.
        mycar = (MyCarsModal) getIntent().getSerializableExtra("car");
        edit = getIntent().getBooleanExtra("edit", true);

        //set binding
        etOwnerName = findViewById(R.id.etOwnerName);
        etRegisterationNo = findViewById(R.id.etNewCarRegistrationNo);
        etYear = findViewById(R.id.etNewCarYear);
        etFrameNo = findViewById(R.id.etNewCarFrameNo);
        etMeterReading = findViewById(R.id.etNewCarMeterReading);
        tvDate = findViewById(R.id.newCartxt_date);
        spModel = findViewById(R.id.spNewCarModel);
        btnAddCar = findViewById(R.id.newCar_submit_button);

        //set Listener
        Utils.setOnEditListener(etOwnerName, AddCarActivity.this);
        Utils.setOnEditListener(etRegisterationNo, AddCarActivity.this);
        Utils.setOnEditListener(etYear, AddCarActivity.this);
        Utils.setOnEditListener(etFrameNo, AddCarActivity.this);
        Utils.setOnEditListener(etMeterReading, AddCarActivity.this);

        myCalendar = Calendar.getInstance();

        lst = new ArrayList<>();
        // Models are read once when the screen is created; the spinner adapter wraps this same
        // list, so a selected position maps to the same entry here.
        lst.addAll(new VehicleModelsHandler().getAll());
        SpinnerModelsAdapter adapter = new SpinnerModelsAdapter(this, lst);
        spModel.setAdapter(adapter);

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();


                // The dialog opens on today's date. The limits below allow picks only from 1
                // January 1987 up to the current moment, matching the year check on submit.
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddCarActivity.this, getDateListner(), now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                Calendar minDateCalendar = Calendar.getInstance();
                minDateCalendar.set(1987, Calendar.JANUARY, 1);

                long minDate = minDateCalendar.getTimeInMillis();
                datePickerDialog.getDatePicker().setMinDate(minDate);

                Calendar maxDateCalendar = Calendar.getInstance();

                long maxDate = maxDateCalendar.getTimeInMillis();

                datePickerDialog.getDatePicker().setMaxDate(maxDate);

                datePickerDialog.show();
            }
        });

        btnAddCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Connectivity is checked before any validation, so an offline tap only shows the
                // internet dialog.
                if (ConnectionDetector.isConnectingToInternet(AddCarActivity.this)) {

                    // Checks run top to bottom and stop at the first failure, so only one field
                    // error or alert is shown per tap.
                    if (!Utils.isValidName(etOwnerName.getText().toString())) {
                        Utils.errorEditText(etOwnerName, "Owner name can't be empty!", AddCarActivity.this);

                    } else if (!Utils.isValidRegNo(etRegisterationNo.getText().toString()))

                        Utils.errorEditText(etRegisterationNo, "Please validate Registration number field!", AddCarActivity.this);
                    else if (!Utils.isValidYear(etYear.getText().toString()))
                        Utils.errorEditText(etYear, "Please validate Year field!", AddCarActivity.this);
                    else if (Integer.parseInt(etYear.getText().toString()) < 1987)
                        Utils.errorEditText(etYear, "Year can't be less 1987", AddCarActivity.this);
                    else if (tvDate.getText().toString().equals("DD-MM_YYYY")){
                        // Both placeholder spellings are treated as "no date picked", so submit
                        // needs a date from the picker or one filled in from an existing car.
                        Utils.showcustomAlertDialog(getString(R.string.title_addcar_alert_heading), "Purchase date not selected",AddCarActivity.this);

                    }
                    else if (tvDate.getText().toString().equalsIgnoreCase("dd-MM-yyyy")){
                        Utils.showcustomAlertDialog(getString(R.string.title_addcar_alert_heading), "Purchase date not selected",AddCarActivity.this);
                    } else {
                        // Form values are copied into the car before the request, so the success
                        // paths can store or return this object as it stands.
                        mycar.setOwnerName(etOwnerName.getText().toString());
                        mycar.setRegistrationNo(etRegisterationNo.getText().toString());
                        mycar.setMakeYear(etYear.getText().toString());
                        mycar.setFrameNo(etFrameNo.getText().toString());
                        mycar.setMeterReading(etMeterReading.getText().toString());
                        mycar.setPurchaseDate(tvDate.getText().toString().equalsIgnoreCase("DD-MM-YYYY")?"":tvDate.getText().toString());
                        // Uses the model id of the list entry at the spinner's position rather
                        // than its display text.
                        mycar.setVehicalModel(lst.get(spModel.getSelectedItemPosition()).getMid());

                        // The label is "Update" only when onCreate filled the form from an
                        // existing car; any other label sends an add request.
                        if (!btnAddCar.getText().toString().equalsIgnoreCase("update")) {

                            // The server receives the date converted by Utils, while the local car
                            // keeps the dd-MM-yyyy text set above.
                            String purchaseDate = Utils.convertDateFromUserFormateToServer(tvDate.getText().toString());

                            // Every callback path below cancels this loader before it shows a
                            // message or closes the screen.
                            Loading.show(AddCarActivity.this, false, "Please wait...");
                            new RestCaller(new iResponseHandler() {
                                @Override
                                public void onSuccess(Call call, Response response, int code) {
                                    RetroAddNewCarPOJO addCarResponse = (RetroAddNewCarPOJO) response.body();
                                    // A non-1 flag shows the server's exception text and returns
                                    // before anything is saved, leaving the form open for another
                                    // try.
                                    if (addCarResponse.getIsSuccess() != 1) {
                                        Loading.cancel();
                                        Utils.showcustomAlertDialog(getString(R.string.title_addcar_alert_heading), addCarResponse.getException(), AddCarActivity.this);
                                        return;
                                    }
                                    // The value returned by insert becomes the car's local ID, and
                                    // synced then pairs that ID with the server car ID parsed from
                                    // the response.
                                    mycar.setID(userVehicleHandler.insert(mycar));
                                    userVehicleHandler.synced(mycar.getID(), Integer.parseInt(addCarResponse.getResponse().getCarID()));
                                    Loading.cancel();
                                    new MyCarsAdapter(AddCarActivity.this).notifyDataSetChanged();
                                    closeActivity(mycar);
                                }

                                @Override
                                public void onFailure(Call call, GenericResponse response, int code) {
                                    Loading.cancel();
                                    Utils.showAlertDialog(getString(R.string.txt_booktestdrive_heading), response.getException().toString(), AddCarActivity.this);
                                }

                                @Override
                                public void onApiCrash(Call call, Throwable e, int code) {
                                    Loading.cancel();
                                    // String.valueOf turns a missing exception message into the
                                    // text "null" instead of passing null to the dialog.
                                    Utils.showAlertDialog(getString(R.string.txt_booktestdrive_heading), String.valueOf(e.getMessage()), AddCarActivity.this);
                                }
                            }, MainApplication.getRestClient().getApiServices().addNewCarCall(AppSession.getInt(Constants.USER_ID), etOwnerName.getText().toString(), lst.get(spModel.getSelectedItemPosition()).getMid(), etRegisterationNo.getText().toString(), etYear.getText().toString(), Constants.PLATFORM, etFrameNo.getText().toString(), etMeterReading.getText().toString(), purchaseDate), 1);


                        } else {
                            // The update request sends the stored server ID and edited fields but
                            // no model, since the spinner is locked in this mode.
                            Loading.show(AddCarActivity.this, false, "Please wait...");
                            String purchaseDate = Utils.convertDateFromUserFormateToServer(tvDate.getText().toString());
                            new RestCaller(new iResponseHandler() {
                                @Override
                                public void onSuccess(Call call, Response response, int code) {
                                    RetroUpdateCarPOJO carResponse = (RetroUpdateCarPOJO) response.body();
                                    // Only a success flag of 1 updates the local record; any other
                                    // value shows a toast and keeps the screen open.
                                    if (carResponse.getIsSuccess() == 1) {
                                        userVehicleHandler.update(mycar);
                                        Loading.cancel();
                                        new MyCarsAdapter(AddCarActivity.this).notifyDataSetChanged();
                                        closeActivity(mycar);
                                    } else {
                                        Loading.cancel();
                                        Toast.makeText(AddCarActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call call, GenericResponse response, int code) {
                                    Loading.cancel();
                                    Utils.showAlertDialog(getString(R.string.title_addcar_alert_heading), response.getException().toString(), AddCarActivity.this);

                                }

                                @Override
                                public void onApiCrash(Call call, Throwable e, int code) {
                                    Loading.cancel();
                                    // Unlike the add path, a crash here shows the general message
                                    // string rather than the exception text.
                                    Utils.showAlertDialog(getString(R.string.title_addcar_alert_heading), getString(R.string.api_crash_genral_message), AddCarActivity.this);

                                }
                            }, MainApplication.getRestClient().getApiServices().updateCarCall(mycar.getServerID(), etOwnerName.getText().toString(),
                                    etRegisterationNo.getText().toString(), etYear.getText().toString(), etMeterReading.getText().toString(), etFrameNo.getText().toString(), purchaseDate, Constants.PLATFORM), 1);
                        }

                    }

                } else {
                    // Reached only when there is no connection; nothing in the form is checked or
                    // changed.
                    Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), AddCarActivity.this);
                }
            }
        });

        // This runs after the listeners are attached, but onCreate finishes before the user can
        // tap submit, so the handler sees a non-null car.
        if (mycar == null) {
            mycar = new MyCarsModal();
        } else {
            etOwnerName.setText(mycar.getOwnerName());
            etRegisterationNo.setText(mycar.getRegistrationNo());
            etYear.setText(mycar.getMakeYear());
            etMeterReading.setText(mycar.getMeterReading());
            // Finds the position by asking the list for an entry equal to the model looked up by
            // the car's model id, so the match depends on how CarModels defines equality.
            spModel.setSelection(lst.indexOf(new VehicleModelsHandler().get(mycar.getVehicalModel())));
            etFrameNo.setText(mycar.getFrameNo());
            tvDate.setText(mycar.getPurchaseDate());
            // Setting this label switches the submit handler to the update request.
            btnAddCar.setText("Update");
            mToolbar.setTitle("Car Detail");
            // The spinner is disabled in update mode because the update call has no model
            // parameter.
            spModel.setFocusable(false);
            spModel.setFocusableInTouchMode(false);
            spModel.setClickable(false);
        }

    }



    /**
     * Both add and update end here, handing the saved car back under "newCarData" with RESULT_OK
     * before the screen closes.
     */
    public void closeActivity(MyCarsModal modal) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("newCarData", modal);

        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Clears the error mark on the owner, registration and year fields once each holds at least
     * one character; the frame and meter fields are left alone.
     */
    private final TextWatcher loginEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (etOwnerName.getText().length() > 0) {
                etOwnerName.setError(null);
            }
            if (etRegisterationNo.getText().length() > 0) {
                etRegisterationNo.setError(null);
            }
            if (etYear.getText().length() > 0) {
                etYear.setError(null);
            }
        }
    };

    /**
     * Set from the "edit" intent extra and defaults to true when that extra is absent.
     */
    boolean edit = true;


    /**
     * Writes the picked day into myCalendar and shows it as dd-MM-yyyy. monthOfYear is zero-based
     * like Calendar.MONTH, so it is stored as is and the formatter prints it one-based; a
     * monthOfYear of 0 appears as 01.
     */
    @SuppressWarnings("deprecation")
    private DatePickerDialog.OnDateSetListener getDateListner() {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                tvDate.setText(sdf.format(myCalendar.getTime()));
            }

        };
    }
}
