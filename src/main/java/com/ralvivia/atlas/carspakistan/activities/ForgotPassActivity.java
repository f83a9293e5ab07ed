/*
 * Sends a password-reset request for the entered email and acts as its own response handler. A tap
 * first checks connectivity and then the email format. The Api_Called flag blocks new requests
 * until one of the three callbacks clears it. Each callback also dismisses the loading dialog and
 * shows the server's message or a generic error.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroForgetPassPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPassActivity extends BaseActivity implements iResponseHandler {

    private EditText etEmail;
    private ConnectionDetector connectionDetector;
    /**
     * Written by the second connectivity check in onClick. The local variable declared there has
     * the same name and hides this field.
     */
    private Boolean isInternetAvailable = false;
    private Button forgetPass;
    /**
     * Set to true just before the request and back to false in every callback that sees
     * FORGET_PASSWORD. While it is true, further taps do nothing and show no message.
     */
    private Boolean Api_Called = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        setUpToolbar("Forgot Password");


        connectionDetector = new ConnectionDetector();

        etEmail = (EditText) findViewById(R.id.etForgetPassEmail);
        forgetPass = (Button) findViewById(R.id.forgot_password_email_submit_button);
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                boolean isInternetAvailable = ConnectionDetector.isConnectingToInternet(ForgotPassActivity.this);

                if (isInternetAvailable) {

                    // Ignores taps while a request is outstanding.
                    if (!Api_Called) {
                        if (Utils.isValidEmail(etEmail.getText().toString())) {
                            ForgotPassActivity.this.isInternetAvailable = ConnectionDetector.isConnectingToInternet(ForgotPassActivity.this);

                            if (ForgotPassActivity.this.isInternetAvailable) {

                                Api_Called = true;

                                Loading.show(ForgotPassActivity.this, false, "Please Wait");

                                // Passing FORGET_PASSWORD as the request code lets onSuccess
                                // recognise this reply.
                                new RestCaller(ForgotPassActivity.this, MainApplication.getRestClient().getApiServices().forgetPassCall(etEmail.getText().toString()), Constants.FORGET_PASSWORD);
                            }

                        } else {
                            // An invalid email only marks the field. No request is sent and the
                            // flag stays false.
                            Utils.errorEditText(etEmail, getResources().getString(R.string.register_label_alert_email), ForgotPassActivity.this);
                        }
                    }

                } else {
                    Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), ForgotPassActivity.this);
                }

            }
        });
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {

        // Replies with any other request code are ignored here, which leaves the flag and the
        // loading dialog unchanged.
        if (requestCode == Constants.FORGET_PASSWORD) {

            Api_Called = false;

            RetroForgetPassPOJO pojo = (RetroForgetPassPOJO) response.body();

            if (pojo.getIsSuccess() == 1) {
                // On success, the server's message text arrives in the exception field and is
                // shown in a normal alert.
                Utils.showAlertDialog(getString(R.string.forget_password_label), pojo.getException().toString(), ForgotPassActivity.this);

                Loading.cancel();
            } else {
                Utils.showcustomAlertDialog(getString(R.string.forget_password_label), pojo.getException().toString(), ForgotPassActivity.this);
                Loading.cancel();
                // On a rejected request the email field is cleared, so the user must type it
                // again.
                etEmail.setText("");
            }
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        // HTTP failures reset the flag so the user can retry.
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.forget_password_label), response.getException().toString(), ForgotPassActivity.this);

    }

    @Override
    public void onApiCrash(Call call, Throwable throwable, int requestCode) {
        // A crash also resets the flag and shows a generic message. The throwable is not shown.
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.forget_password_label), getString(R.string.api_crash_genral_message), ForgotPassActivity.this);

    }
}
