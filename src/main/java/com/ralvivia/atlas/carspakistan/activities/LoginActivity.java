/*
 * Signs a user in with email and password, and on first run fills the local database with dealers,
 * vehicle models, cities and destination cities from the REST API. Each request goes through
 * RestCaller with an integer tag that comes back as request in onSuccess, onFailure or onApiCrash.
 * Tag 1 is the login; tags 2 to 5 form a download chain in which each success stores its records
 * and only then starts the next call. A successful login saves the user's details and counts to
 * AppSession, stores their cars, marks the session logged in and opens MainActivity.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.CitiesHandler;
import com.ralvivia.atlas.carspakistan.database.DealersHandler;
import com.ralvivia.atlas.carspakistan.database.DestinationCitiesHandler;
import com.ralvivia.atlas.carspakistan.database.UserVehicleHandler;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.CityModel;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroCitiesPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroDealersPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroDestinationsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroLoginPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroModelsPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class  LoginActivity extends BaseActivity implements iResponseHandler {

    private EditText etEmail;
    private EditText etPassword;
    private Button btnSignIn;
    private Button btnGoogle;
    private Button btnFacebook;
    private RelativeLayout rlForgotPass;
    private TextView tvSignUp;
    private ConnectionDetector connectionDetector;
    /**
     * Filled from ConnectionDetector just before a login call and read only in the sign-in click
     * handler.
     */
    private Boolean isInternetAvailable = false;
    /**
     * True while a login request is in flight. It is set after the call starts and cleared in all
     * three callbacks for tag 1, so repeated taps do not start a second login.
     */
    private Boolean Api_Called = false;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setUpToolbarNoHome("Log In");

        // Reset to false each time the login screen is created.
        AppSession.put(Constants.SignupToken, false);

        connectionDetector = new ConnectionDetector();
        rlForgotPass = (RelativeLayout) this.findViewById(R.id.login_forgotpwd_layout);
        etEmail = (EditText) this.findViewById(R.id.login_email_editText);
        tvSignUp = (TextView) this.findViewById(R.id.login_signup_tv);
        etPassword = (EditText) this.findViewById(R.id.login_password_editText);
        btnSignIn = (Button) this.findViewById(R.id.login_submit_button);

        etPassword.setTransformationMethod(new PasswordTransformationMethod());

        Utils.setOnEditListener(etEmail,this);
        Utils.setOnEditListener(etPassword,this);
        // The forgot-password screen opens only when there is a connection; otherwise an alert
        // says there is none.
        rlForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //                Check for internet
                if (ConnectionDetector.isConnectingToInternet(LoginActivity.this)) {
                    Intent intent = new Intent(LoginActivity.this, ForgotPassActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading),
                        getString(R.string.txt_internet_message), LoginActivity.this);
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //                Check for internet
                if (ConnectionDetector.isConnectingToInternet(LoginActivity.this)) {
                    // Set before registration opens. This activity then finishes, so going back
                    // from registration does not return here.
                    AppSession.put(Constants.LogintoSinup, true);
                    Intent intent = new Intent(LoginActivity.this, RegisterUserActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    LoginActivity.this.finish();
                } else Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading),
                        getString(R.string.txt_internet_message), LoginActivity.this);

            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // The loading dialog is shown before validation, so each failing branch below
                // cancels it itself.
                Loading.show(LoginActivity.this,false,"Logging in");

                // Checks run in the order email, password, connection. The first failure shows its
                // message and stops there, so an invalid email hides any password error.
                if (!Utils.isValidEmail(etEmail.getText().toString())) {
                    Utils.errorEditText(etEmail, getResources().getString(R.string.register_label_alert_email), LoginActivity.this);
                    btnSignIn.setClickable(true);
                    Loading.cancel();
                }
                else  if (!Utils.isValidPassword(etPassword.getText().toString())) {
                    Utils.errorEditText(etPassword, getResources().getString(R.string.register_label_alert_password), LoginActivity.this);
                    btnSignIn.setClickable(true);
                    Loading.cancel();
                }
                else
                {
                    isInternetAvailable = connectionDetector.isConnectingToInternet(LoginActivity.this);
                    if (isInternetAvailable) {
                        // A tap while a login is still pending makes no new call.
                        if (!Api_Called)
                        {
                            // The email and password are sent exactly as typed, with no trimming,
                            // so surrounding spaces reach the server.
                            Call<RetroLoginPOJO> loginCall =MainApplication.getRestClient().getApiServices().loginCall(etEmail.getText().toString(),etPassword.getText().toString());
                            // Tag 1 routes the reply to the login branch of onSuccess.
                            new RestCaller(LoginActivity.this, loginCall,1);
                            Api_Called = true;
                        }

                    }
                    else {
                        Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading),
                                getString(R.string.txt_internet_message), LoginActivity.this);
                        btnSignIn.setClickable(true);
                        Loading.cancel();
                    }

                }
            }
        });

        // The data download waits for the required permissions. If they are missing, getData runs
        // later from onRequestPermissionsResult instead of here.
        if (!EasyPermissions.hasPermissions(this, Constants.REQUIRED_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions), 1, Constants.REQUIRED_PERMISSIONS);
        } else {
            getData();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void getData() {
        DealersHandler dealersHandler = new DealersHandler();
        // Stored dealers are taken as the sign that the whole chain already ran, so models, cities
        // and destinations are not fetched again either.
        if (dealersHandler.hasData())
            return;
        Loading.show(this,false,"Please wait...");
        Call<RetroDealersPOJO> call = MainApplication.getRestClient().getApiServices().getDealersData();
        // Tag 2 starts the chain 2 → 3 → 4 → 5. The loading dialog stays up until tag 5 succeeds
        // or a call in the chain fails.
        new RestCaller(this, call, 2);
    }


    @Override
    public void onSuccess(Call call, Response response, int request) {




        if (request == 1)
        {

            Api_Called = false;
            RetroLoginPOJO loginPOJO = (RetroLoginPOJO) response.body();
            // Any value other than 1 counts as a failed login, and the server's exception text is
            // shown in an alert.
            if(loginPOJO.getIsSuccess() == 1)
            {
                AppSession.put("fname", loginPOJO.getResponse().getUser().getCfname());
                AppSession.put("email", loginPOJO.getResponse().getUser().getCemail());
                AppSession.put("password", etPassword.getText().toString());
                AppSession.put("phone", loginPOJO.getResponse().getUser().getContact());

                // getCid() is unboxed with intValue(), so the user id is stored as an int.
                AppSession.put(Constants.USER_ID,loginPOJO.getResponse().getUser().getCid().intValue());
                AppSession.put(Constants.USER_APPOINTMENTS,loginPOJO.getResponse().getAppointments());
                AppSession.put(Constants.USER_COMPLAINTS,loginPOJO.getResponse().getComplains());
                AppSession.put(Constants.USER_TEST_DRIVES,loginPOJO.getResponse().getTestDrivers());


                UserVehicleHandler userVehicleHandler = new UserVehicleHandler();
                // A null or empty car list stores nothing.
                if(loginPOJO.getResponse().getCars()!=null && loginPOJO.getResponse().getCars().size()>0){
                    for (RetroLoginPOJO.Car car : loginPOJO.getResponse().getCars()) {
                        userVehicleHandler.insert(car);
                    }
                }


                btnSignIn.setClickable(true);
                moveToNext();
                Loading.cancel();
            }
            else {
                btnSignIn.setClickable(true);
                Utils.showcustomAlertDialog(getString(R.string.login_label),loginPOJO.getException().toString(),this);
                Loading.cancel();
            }
        }if(request == 2){
            // Each chain step inserts every returned row one at a time and then starts the next
            // request. A failure at any step ends the chain, so later lists are not fetched.
            RetroDealersPOJO dealersPOJO = (RetroDealersPOJO)response.body();
            DealersHandler handler = new DealersHandler();
            for (DealersModal modal : dealersPOJO.getResponse()){
                handler.insert(modal);
            }
            Call<RetroModelsPOJO> modelsCall = MainApplication.getRestClient().getApiServices().getModalsListCall();
            new RestCaller(this, modelsCall, 3);
        }else if(request == 3){
            RetroModelsPOJO modelsPOJO = (RetroModelsPOJO)response.body();
            VehicleModelsHandler handler = new VehicleModelsHandler();
            String _path_ = modelsPOJO.getResponse().getModels().get(0).getBackImg() +modelsPOJO.getResponse().getModels().get(0).getMainImg();
            for (CarModels modal : modelsPOJO.getResponse().getModels()){
                handler.insert(modal);
            }
            Call<RetroCitiesPOJO> citiesCall = MainApplication.getRestClient().getApiServices().getCitiesListCall();
            new RestCaller(this, citiesCall, 4);
        }else if(request == 4){
            RetroCitiesPOJO citiesPOJO = (RetroCitiesPOJO)response.body();
            CitiesHandler handler = new CitiesHandler();
            for (CityModel modal : citiesPOJO.getResponse()){
                handler.insert(modal);
            }
            Call<RetroDestinationsPOJO> destinationsCall = MainApplication.getRestClient().getApiServices().getDestinationsListCall();
            new RestCaller(this, destinationsCall, 5);
        }else if(request == 5){
            RetroDestinationsPOJO retroPOJO = (RetroDestinationsPOJO)response.body();
            DestinationCitiesHandler handler = new DestinationCitiesHandler();
            for (CityModel modal : retroPOJO.getResponse()){
                handler.insert(modal);
                Log.d("City Modal","");
            }



            // Only this last step closes the dialog that getData opened.
            Loading.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getData runs whatever grantResults holds, so the download also starts when permissions
        // are refused.
        getData();

    }

    private void moveToNext() {

        // IS_LOGGED_IN is set before MainActivity starts, and this activity finishes with a fade
        // transition.
        AppSession.put(Constants.IS_LOGGED_IN, true);
        startActivity(new Intent(this, MainActivity.class));
        LoginActivity.this.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int request) {
        // Only the login tag releases the Api_Called guard. For tags 2 to 5 the same alert with
        // the login title is shown and the chain stops.
        if (request == 1)
            Api_Called = false;
        btnSignIn.setClickable(true);
        Utils.showcustomAlertDialog(getString(R.string.login_label),response.getException().toString(),this);
        Loading.cancel();
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int request) {
        if (request == 1)
            Api_Called = false;
        btnSignIn.setClickable(true);
        // A crash shows the first-open alert for every tag, including the login.
        Utils.showStartAlertDialog(getString(R.string.api_crash_first_open_title), getString(R.string.api_crash_first_open_message), this);
        Loading.cancel();
    }


    /**
     * Clears a field's error as soon as it holds any text, so an error set by errorEditText
     * disappears once the user types.
     */
    private final TextWatcher loginEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            if (etEmail.getText().length() > 0) {
                etEmail.setError(null);
            }
            if (etPassword.getText().length() > 0) {
                etPassword.setError(null);
            }

        }
    };
}
