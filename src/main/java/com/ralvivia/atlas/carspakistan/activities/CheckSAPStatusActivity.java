/*
 * Looks up a record by CNIC and phone number. The button validates both fields and, when online,
 * calls getSAPData with SAP_STATUS_REQUEST_CODE. A response with isSuccess 1 stores the returned
 * name, cell and CNIC plus two status flags in AppSession, then moves on to RegisterUserActivity.
 * Every other outcome cancels the loading indicator and shows a dialog.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroSAPpojo;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import application.AppSession;
import application.MainApplication;
import retrofit2.Call;
import retrofit2.Response;

public class CheckSAPStatusActivity extends BaseActivity implements iResponseHandler {

    private EditText etCnic, etPhone;
    private Button btnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sap_status);
        setUpToolbar("Membership");

        etCnic = findViewById(R.id.checkstatus_cnic_editText);
        etPhone = findViewById(R.id.checkstatus_phone_editText);
        btnCheck = findViewById(R.id.checkstatus_submit_button);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cnic = etCnic.getText().toString();
                String phone = etPhone.getText().toString();
                // Checks run in the order CNIC, phone, connectivity, and only the first failure is
                // reported, so a bad CNIC hides a bad phone number until it is corrected.
                if (!Utils.isValidCnicNumber(cnic)) {
                    Utils.errorEditText(etCnic, getString(R.string.register_label_alert_cnicNo), CheckSAPStatusActivity.this);
                } else if (!Utils.isValidPhoneNumber(phone)) {
                    Utils.errorEditText(etPhone, getString(R.string.register_label_alert_phoneNo), CheckSAPStatusActivity.this);
                } else if (ConnectionDetector.isConnectingToInternet(CheckSAPStatusActivity.this)) {
                    // The indicator is shown before the call starts, and each of the three
                    // callbacks cancels it.
                    Loading.show(CheckSAPStatusActivity.this, false, "Please Wait");
                    new RestCaller(CheckSAPStatusActivity.this, MainApplication.getRestClient().getApiServices().getSAPData(cnic, phone), Constants.SAP_STATUS_REQUEST_CODE);
                } else {
                    Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), CheckSAPStatusActivity.this);
                }
            }
        });

        // This explanatory dialog opens each time the screen is created, on top of the form.
        Utils.showcustomAlertDialogSAP(getString(R.string.checkstatus_label), getString(R.string.checkstatus_label_question), this);
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        Loading.cancel();
        RetroSAPpojo pojo = (RetroSAPpojo) response.body();
        if (pojo.getIsSuccess() == 1) {
            // These values are already in AppSession by the time RegisterUserActivity starts.
            AppSession.put(Constants.SAP_NAME, pojo.getResponse().getName());
            AppSession.put(Constants.SAP_CELL, pojo.getResponse().getCell());
            AppSession.put(Constants.SAP_CNIC, pojo.getResponse().getCnic());
            // SAP_STATUS_OK true and SAP_STATUS_BACK false are written together on every
            // successful lookup.
            AppSession.put(Constants.SAP_STATUS_OK, true);
            AppSession.put(Constants.SAP_STATUS_BACK, false);
            startActivity(new Intent(this, RegisterUserActivity.class));
            // Finishing removes this screen from the back stack, so pressing back from
            // RegisterUserActivity does not return to the form.
            finish();
        } else {
            // The server's exception value is passed to the sign-up dialog as is, whereas
            // onFailure shows its exception's toString() in a plain alert.
            Utils.showcustomSAPSignUpDialog(getString(R.string.checkstatus_label), pojo.getException(), this);
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.checkstatus_label), response.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable throwable, int requestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.checkstatus_label), getString(R.string.api_crash_genral_message), this);
    }
}
