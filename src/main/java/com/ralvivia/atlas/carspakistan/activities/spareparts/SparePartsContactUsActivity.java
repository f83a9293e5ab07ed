/*
 * A contact form, prefilled from the session, that sends name, email, phone and message to the
 * backend. On submit the fields are checked in a fixed order, and only the first failure is
 * flagged. The Api_Called flag keeps a second request from going out until one of the three
 * RestCaller callbacks clears it. Both success and failure replies are shown to the user in a
 * dialog.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsOrderPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import retrofit2.Call;
import retrofit2.Response;

public class SparePartsContactUsActivity extends BaseActivity implements iResponseHandler {

    private Button submit;
    private EditText etEmail, etName, etNumber, etSubject, etComplainMsg;
    /**
     * Api_Called is true from the moment a request is sent until onSuccess, onFailure or
     * onApiCrash resets it.
     */
    private Boolean isInternetAvailable = false, Api_Called = false;
    private ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spare_parts_contact_us);
        setUpToolbar("Contact Us");
        etName = (EditText) findViewById(R.id.contactus_name_editText);
        etNumber = (EditText) findViewById(R.id.contactus_number_editText);
        etEmail = (EditText) findViewById(R.id.contactus_email_editText);
        etComplainMsg = (EditText) findViewById(R.id.contactus_message_editText);
        // Prefills from the AppSession keys "fname", "email" and "phone" so a signed-in user does
        // not retype them.
        etName.setText(AppSession.get("fname"));
        etEmail.setText(AppSession.get("email"));
        etNumber.setText(AppSession.get("phone"));
        etComplainMsg.setMovementMethod(new ScrollingMovementMethod());
        // Keep the parent from stealing touches so the message field can scroll
        etComplainMsg.setOnTouchListener(new View.OnTouchListener() {
            // On the message field, every touch first stops the parent from intercepting.
            // ACTION_UP then hands interception back. Masking with ACTION_MASK drops the pointer
            // index so the action compares equal to ACTION_UP. Returning false still lets the
            // EditText handle the touch itself.
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.contactus_message_editText) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        submit = (Button) findViewById(R.id.contactus_submit_button);
        Utils.setOnEditListener(etName, this);
        Utils.setOnEditListener(etNumber, this);
        Utils.setOnEditListener(etEmail, this);
        Utils.setOnEditListener(etComplainMsg, this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: name, number, email, message. The first failure marks
                // that field and stops, so no request goes out.
                if (!Utils.isValidName(etName.getText().toString())) {
                    Utils.errorEditText(etName, "Please validate name field!", SparePartsContactUsActivity.this);
                } else if (!Utils.isValidPhoneNumber(etNumber.getText().toString())) {
                    Utils.errorEditText(etNumber, "Please validate number field!", SparePartsContactUsActivity.this);
                } else if (!Utils.isValidEmail(etEmail.getText().toString())) {
                    Utils.errorEditText(etEmail, "Please validate email field!", SparePartsContactUsActivity.this);
                } else if (etComplainMsg.getText().toString().length() == 0 || etComplainMsg.getText().toString().length() < 10) {
                    Utils.errorEditText(etComplainMsg, "Please validate complain message field!", SparePartsContactUsActivity.this);
                } else {
                    Loading.show(SparePartsContactUsActivity.this, false, "Loading ...");
                    isInternetAvailable = ConnectionDetector.isConnectingToInternet(SparePartsContactUsActivity.this);
                    if (isInternetAvailable) {
                        // With a request already in flight, a repeated tap sends nothing more,
                        // though the loading dialog is still shown again.
                        if (!Api_Called) {
                            Call<RetroSparePartsOrderPOJO> res = MainApplication.getRestClient().getApiServices().getContactUsCall(etName.getText().toString(), etEmail.getText().toString(), etNumber.getText().toString(), etComplainMsg.getText().toString());
                            new RestCaller(SparePartsContactUsActivity.this, res, Constants.CONTACT_US_REQUEST);
                            Api_Called = true;
                        }
                    } else {
                        Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), SparePartsContactUsActivity.this);
                        Loading.cancel();
                    }

                }
            }
        });
    }

    /**
     * Any edit clears the error mark on every field that currently holds text. Empty fields keep
     * their error.
     */
    private final TextWatcher loginEditorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etEmail.getText().length() > 0) {
                etEmail.setError(null);
            }
            if (etName.getText().length() > 0) {
                etName.setError(null);
            }
            if (etNumber.getText().length() > 0) {
                etNumber.setError(null);
            }
            if (etComplainMsg.getText().length() > 0) {
                etComplainMsg.setError(null);
            }
        }
    };

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        switch (requestCode) {
            case Constants.CONTACT_US_REQUEST:
                // The flag is reset first so the form can be sent again whatever the reply says.
                Api_Called = false;
                RetroSparePartsOrderPOJO retroSparePartsOrderPOJO = (RetroSparePartsOrderPOJO) response.body();
                if (retroSparePartsOrderPOJO.getIsSuccess() == 1) {
                    Loading.cancel();
                    // Both outcomes show the same text, the reply's exception field, through
                    // showMyOrderDialog; only getIsSuccess tells them apart, and here it does not
                    // change the message.
                    Utils.showMyOrderDialog("Contact Us", retroSparePartsOrderPOJO.getException().toString(), SparePartsContactUsActivity.this);

                } else {
                    Loading.cancel();
                    Utils.showMyOrderDialog("Contact Us", retroSparePartsOrderPOJO.getException().toString(), SparePartsContactUsActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        // The reply's exception text goes straight into the alert, under the spare-parts alert
        // heading.
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        // Resetting the flag after a crash lets the user submit again; the throwable itself is not
        // shown.
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), this);
    }
}
