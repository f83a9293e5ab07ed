/*
 * Shows the signed-in user's name, phone and activity counters from AppSession, plus a swipeable
 * pager of the user's saved cars. The pager holds one CarFragment per car from UserVehicleHandler,
 * followed by an AddFragment. addNewCar opens AddCarActivity, and onActivityResult rebuilds the
 * same list and notifies the adapter. openCarLink opens a web page chosen by position.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import application.AppSession;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.CarsPagerAdapter;
import com.ralvivia.atlas.carspakistan.database.UserVehicleHandler;
import com.ralvivia.atlas.carspakistan.fragments.AddFragment;
import com.ralvivia.atlas.carspakistan.fragments.CarFragment;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends BaseActivity {

    /**
     * Backs the pager adapter. The same list instance is cleared and refilled on refresh so the
     * adapter sees the new contents.
     */
    private List<Fragment> lstMyCars;
    private ViewPager mViewPager;

    private boolean showanim = false;
    private Button explore;
    private CarsPagerAdapter adapter;
    TextView tvUserName, tvUserContact, tvUserAppointments, tvUserTestDrives, UserFeedBacks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        setUpToolbar("Dashboard");

        tvUserName = (TextView) findViewById(R.id.textNameValue);
        tvUserContact = (TextView) findViewById(R.id.textContactValue);
        tvUserAppointments = (TextView) findViewById(R.id.textAppointmentValue);
        tvUserTestDrives = (TextView) findViewById(R.id.textBookingValue);
        UserFeedBacks = (TextView) findViewById(R.id.textFeedbackValue);

        tvUserName.setText(AppSession.get("fname"));
        tvUserContact.setText(AppSession.get("phone"));
        // Prefixing "" turns the int into text. Passing a bare int to setText would treat it as a
        // string resource id.
        tvUserAppointments.setText("" + AppSession.getInt(Constants.USER_APPOINTMENTS));
        tvUserTestDrives.setText("" + AppSession.getInt(Constants.USER_TEST_DRIVES));
        UserFeedBacks.setText("" + AppSession.getInt(Constants.USER_COMPLAINTS));

        // Any exception while building the pager is only printed to the log, and the screen stays
        // up without the pager.
        try {
            lstMyCars = new ArrayList<>();

            lstMyCars.add(new AddFragment());

            List<MyCarsModal> lstCars = new UserVehicleHandler().getAll();
            for (MyCarsModal car : lstCars) {
                // Each car is inserted at index 0, which reverses getAll's order and keeps
                // AddFragment last. For example, cars A, B become B, A, Add.
                lstMyCars.add(0, CarFragment.newInstance(car));
            }
            mViewPager = (ViewPager) findViewById(R.id.mycarsPager);
            adapter = new CarsPagerAdapter(getSupportFragmentManager(), lstMyCars);
            mViewPager.setAdapter(adapter);
            // The dots indicator is attached after the adapter is set, so it can read the page
            // count.
            SpringDotsIndicator indicator = (SpringDotsIndicator) findViewById(R.id.titles);
            indicator.setViewPager(mViewPager);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Request code 1 ties the launch to onActivityResult. The "edit" extra set to false marks this
     * as adding a new car.
     */
    public void addNewCar() {
        Intent intent = new Intent(this, AddCarActivity.class);
        intent.putExtra("edit", false);
        startActivityForResult(intent, 1);
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds whatever the requestCode or resultCode, so even a cancelled add reloads the
        // cars from the database.
        super.onActivityResult(requestCode, resultCode, data);
        lstMyCars.clear();
        lstMyCars.add(new AddFragment());
        List<MyCarsModal> lstCars = new UserVehicleHandler().getAll();
        for (MyCarsModal car : lstCars) {
            lstMyCars.add(0, CarFragment.newInstance(car));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Positions 0 to 6 each map to one model page. Any other position leaves Uri.EMPTY, which is
     * still passed to the ACTION_VIEW intent.
     */
    public void openCarLink(int position) {
        try {
            Uri uri = Uri.EMPTY;
            switch (position) {
                case 0:
                    uri = Uri.parse("https://www.autoline.example/City");
                    break;
                case 1:
                    uri = Uri.parse("https://www.autoline.example/CityAspire");
                    break;
                case 2:
                    uri = Uri.parse("https://www.autoline.example/Civic");
                    break;
                case 3:
                    uri = Uri.parse("https://www.autoline.example/CivicTurbo");
                    break;
                case 4:
                    uri = Uri.parse("https://www.autoline.example/Crv");
                    break;
                case 5:
                    uri = Uri.parse("https://www.autoline.example/Hrv");
                    break;
                case 6:
                    uri = Uri.parse("https://www.autoline.example/Accord");
                    break;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        } catch (Exception ex) {
            // If opening the page throws, for example when no app handles the intent, the
            // exception message is shown as a toast.
            Toast.makeText(DashboardActivity.this, "" + ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
