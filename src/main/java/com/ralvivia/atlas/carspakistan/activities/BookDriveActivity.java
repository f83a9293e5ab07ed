/*
 * Lets a signed-in user request a test drive. Vehicle, city and dealer spinners are filled from
 * local database handlers, and the dealer list is narrowed whenever a city is picked. A date
 * picker limited to the next 15 days and a time-slot radio group supply the appointment. The
 * submit listener validates these and sends one request through RestCaller with request code 2.
 * The iResponseHandler callbacks close the loading dialog, show the server's message and allow
 * submitting again, while Api_Called and the button's clickable state block duplicate requests in
 * flight.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.SpinnerCitiesAdapter;
import com.ralvivia.atlas.carspakistan.adapters.SpinnerDealerAdapter;
import com.ralvivia.atlas.carspakistan.adapters.SpinnerModelsAdapter;
import com.ralvivia.atlas.carspakistan.database.CitiesHandler;
import com.ralvivia.atlas.carspakistan.database.DealersHandler;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.CityModel;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroBookDrivePojo;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class BookDriveActivity extends BaseActivity implements View.OnClickListener, iResponseHandler {

    SpinnerCitiesAdapter adp_city;
    SpinnerModelsAdapter adp_vehicle;
    SpinnerDealerAdapter adp_dealers;

    Spinner sp_vehicle;
    Spinner sp_city;
    Spinner sp_dealer;
    Button submitbtn;

    /**
     * Holds the date last chosen in the picker; each pick overwrites only year, month and day, so
     * the time-of-day fields keep the values from when the activity was created.
     */
    Calendar myCalendar = Calendar.getInstance();

    private ArrayList<CarModels> carModelsArrayList;
    private ArrayList<CityModel> cityModelArrayList;
    private ArrayList<DealersModal> dealersModalArrayList;

    LinearLayout btn_selectDate;
    TextView txt_date;

    Button bookDrive;

    RadioGroup testDriveTime;
    /**
     * Label text of the checked radio button, sent to the server exactly as displayed.
     */
    String time = "";

    /**
     * Set to true just before a request is sent and reset by every callback and by onResume; while
     * true, further submit taps do not send anything.
     */
    private Boolean Api_Called = false;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_drive);
        setUpToolbar("Book Test Drive");


        // Cities come filtered by dealer type and vehicles by a selective query, while the dealer
        // list starts with all dealers and is replaced once a city is selected.
        cityModelArrayList = new CitiesHandler().getCityByDealerType();
        carModelsArrayList = new VehicleModelsHandler().getSelective();
        dealersModalArrayList = new DealersHandler().getAll();


        submitbtn = findViewById(R.id.bookdrive_submit_button);
        sp_vehicle = findViewById(R.id.sp_vehicle);
        sp_city = findViewById(R.id.sp_city);
        sp_dealer = findViewById(R.id.sp_dealer);

        btn_selectDate = findViewById(R.id.selectDate);
        txt_date = findViewById(R.id.txt_date);

        // Same view as submitbtn; the anonymous listener set on submitbtn further down replaces
        // this one, so the activity's onClick only ever handles the date row.
        bookDrive = findViewById(R.id.bookdrive_submit_button);


        testDriveTime = findViewById(R.id.testDriveTime);

        testDriveTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps time in step with the selection, reading the label of the newly checked
                // button.
                time = ((RadioButton)findViewById(checkedId)).getText().toString();
            }
        });

        // Seeds time with the first option's label, so a slot is set even if the user never
        // touches the radio group.
        time=((RadioButton)findViewById(R.id.rd1)).getText().toString();


        btn_selectDate.setOnClickListener(this);
        bookDrive.setOnClickListener(this);

        // Each adapter is built from its matching list, so a spinner's selected position can index
        // that same list when the request is built.
        adp_city = new SpinnerCitiesAdapter(this, cityModelArrayList);
        adp_vehicle = new SpinnerModelsAdapter(this, carModelsArrayList);
        adp_dealers = new SpinnerDealerAdapter(this, dealersModalArrayList);


        sp_vehicle.setAdapter(adp_vehicle);
        sp_city.setAdapter(adp_city);
        sp_dealer.setAdapter(adp_dealers);

        sp_vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The dealer list is cleared and refilled in place with dealers of type "3S" for
                // the chosen city's id, then the adapter is told to redraw.
                dealersModalArrayList.clear();
                dealersModalArrayList.addAll(new DealersHandler().getDealearsByCityAndType(cityModelArrayList.get(position).getId(), "3S"));
                adp_dealers.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before validation, so every branch that stops early
                // must cancel it itself.
                Loading.show(BookDriveActivity.this, false, "Please wait...");

                // The placeholder text still being in the date field means no acceptable date has
                // been picked yet.
                if (txt_date.getText().toString().equalsIgnoreCase("DD-MM-YYYY")) {
                    Loading.cancel();
                    Utils.showcustomAlertDialog(getString(R.string.title_preffereddate_alert_heading),
                            getString(R.string.txt_preffereddate_message), BookDriveActivity.this);
                } else if (time.equalsIgnoreCase("")) {
                    Loading.cancel();
                    Utils.showcustomAlertDialog(getString(R.string.title_preffereddate_alert_heading),
                            getString(R.string.txt_preffereddate_message), BookDriveActivity.this);

                } else {
                    // The displayed dd-MM-yyyy text is converted to the format the server expects
                    // before sending.
                    String pdate = Utils.convertDateFromUserFormateToServer(txt_date.getText().toString());

                    if (ConnectionDetector.isConnectingToInternet(BookDriveActivity.this)) {
                        // Only the first tap sends; the flag and the unclickable button stay set
                        // until a callback or onResume clears them.
                        if (!Api_Called) {
                            Api_Called=true;
                            submitbtn.setClickable(false);
                            Call<RetroBookDrivePojo> call;
                            // Numeric ids are turned into strings by appending an empty string,
                            // and the three selected positions index the vehicle, dealer and city
                            // lists that back the spinners.
                            call = MainApplication.getRestClient().getApiServices().requestTestDrive(AppSession.getInt(Constants.USER_ID) + ""
                                    , carModelsArrayList.get(sp_vehicle.getSelectedItemPosition()).getMid() + ""
                                    , dealersModalArrayList.get(sp_dealer.getSelectedItemPosition()).getId() + ""
                                    , AppSession.get("fname")
                                    , AppSession.get("email")
                                    , dealersModalArrayList.get(sp_dealer.getSelectedItemPosition()).getEmail()
                                    , pdate, time
                                    , cityModelArrayList.get(sp_city.getSelectedItemPosition()).getId() + ""
                                    , "android");
                            // Request code 2 must match the check in onSuccess, or the response is
                            // ignored.
                            new RestCaller(BookDriveActivity.this, call, 2);

                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.txt_internet_heading),
                                getString(R.string.txt_internet_message), BookDriveActivity.this);
                        Loading.cancel();
                    }
                }

            }
        });
    }

    /**
     * Builds a new listener for each dialog; it writes into the shared myCalendar and the date
     * text field.
     */
    private DatePickerDialog.OnDateSetListener getDateListner() {
        return new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A new pick makes submitting possible again, whatever the result of the checks
                // below.
                submitbtn.setClickable(true);
                // A Sunday only shows a toast and leaves the date field unchanged, so the earlier
                // value or the placeholder remains.
                if (myCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ) {
                    Toast.makeText(BookDriveActivity.this, "We are closed on Sunday " , Toast.LENGTH_SHORT).show();
                }else if (myCalendar.get(Calendar.DAY_OF_MONTH)==Calendar.getInstance().get(Calendar.DAY_OF_MONTH)){
                    Toast.makeText(BookDriveActivity.this, "Select a future date" , Toast.LENGTH_SHORT).show();
                    txt_date.setText("DD/MM/YYYY");
                }
                else{
                    // Example: picking day 7 of month index 2 sets the field to "07-03-" followed
                    // by the year, because Calendar months start at 0 and the formatter prints
                    // them from 1.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    txt_date.setText(sdf.format(myCalendar.getTime()));
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selectDate) {
            // The dialog opens on today's date, but the limits below make tomorrow the earliest
            // selectable day.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dateDialog = new DatePickerDialog(BookDriveActivity.this,
                    getDateListner(), calendar.get(Calendar.YEAR), calendar
                    .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            Calendar cal = Calendar.getInstance();
            // Selectable range is tomorrow up to 15 days ahead; opened on the 10th of a month,
            // days 11 through 25 can be picked.
            cal.add(Calendar.DATE, 1);
            dateDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            Calendar cal2 = Calendar.getInstance();
            cal2.add(Calendar.DATE, 15);
            dateDialog.getDatePicker().setMaxDate(cal2.getTimeInMillis());
            dateDialog.show();

        }


    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        // Every response clears the loading dialog and the in-flight flag first, so the user can
        // submit again whatever the outcome.
        Loading.cancel();
        Api_Called = false;
        if (requestCode == 2) {
            RetroBookDrivePojo jsonObj = (RetroBookDrivePojo) response.body();
            // An isSuccess value of 1 means the booking was accepted; in both branches the
            // server's exception field is used as the message text.
            if (jsonObj.getIsSuccess() == 1) {
                submitbtn.setClickable(true);
                Utils.showAlertDialog(getString(R.string.txt_booktestdrive_heading),
                        jsonObj.getException().toString(), this);
                // Increments the stored count of test drives the user has booked.
                int drives = AppSession.getInt(Constants.USER_TEST_DRIVES);
                AppSession.put(Constants.USER_TEST_DRIVES, ++drives);
                Loading.cancel();
            } else {
                submitbtn.setClickable(true);
                Utils.showAlertDialog(getString(R.string.txt_booktestdrive_heading),
                        jsonObj.getException().toString(), this);
                Loading.cancel();

            }
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        Api_Called = false;
        submitbtn.setClickable(true);
        Utils.showAlertDialog(getString(R.string.txt_booktestdrive_heading),
                response.getException().toString(), this);
        Loading.cancel();
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        Api_Called = false;
        submitbtn.setClickable(true);
        Utils.showAlertDialog(getString(R.string.txt_booktestdrive_heading),
                getString(R.string.api_crash_genral_message), this);
        Loading.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Api_Called=false;
        submitbtn.setClickable(true);
    }
}
