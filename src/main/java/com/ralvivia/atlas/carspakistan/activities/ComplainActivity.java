/*
 * Collects a feedback form (name, phone, email, a category from a spinner, a free-text subject and
 * a message) and sends it to the server. Name, email and phone start out filled from the session.
 * On submit, the fields are checked in a fixed order and checking stops at the first failure. If
 * the device is online, a loading dialog is shown and complainCall runs through RestCaller with
 * request code 1. A successful reply increments the USER_COMPLAINTS counter in AppSession, which
 * DashboardActivity shows as the feedback count.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroComplainPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import retrofit2.Call;
import retrofit2.Response;

public class ComplainActivity extends BaseActivity {

    private Button submit;

    private EditText etName, etEmail, etNumber, etComplainMsg,etSubject;
    /**
     * The category picked here is sent as a separate argument from the free-text subject typed
     * into etSubject.
     */
    Spinner sp_subject;
    String[] subjectList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_complain);
        setUpToolbar("Feedback");

        etName = (EditText) findViewById(R.id.complain_name_editText);
        etNumber = (EditText) findViewById(R.id.complain_number_editText);
        etEmail = (EditText) findViewById(R.id.complain_email_editText);
        etComplainMsg = (EditText) findViewById(R.id.complain_message_editText);
        etSubject = (EditText) findViewById(R.id.complain_subject_editText);
        // Pre-fills from the session keys "fname", "email" and "phone". The user can still edit
        // these before submitting.
        etName.setText(AppSession.get("fname"));
        etEmail.setText(AppSession.get("email"));
        etNumber.setText(AppSession.get("phone"));
        // The two category labels are sent verbatim as the spinner's selected item text.
        subjectList = new String[] {"Sales And Marketing","After Sales"};
        sp_subject = (Spinner) findViewById(R.id.sp_subject);
        sp_subject.setAdapter(new ArrayAdapter<String>(ComplainActivity.this, R.layout.support_simple_spinner_dropdown_item, subjectList));
        // Lets a long message scroll inside the field instead of growing the layout.
        etComplainMsg.setMovementMethod(new ScrollingMovementMethod());
        // Keep the parent from stealing touches while the message field scrolls
        etComplainMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the message field is touched, the parent is told not to intercept events,
                // so a drag scrolls the text rather than the surrounding view. The flag is lifted
                // again on ACTION_UP.
                if (v.getId() == R.id.complain_message_editText) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK strips the pointer-index bits, so multi-touch
                    // events still compare by action type.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText itself, so cursor placement and
                // scrolling still work.
                return false;
            }
        });
        submit = (Button) findViewById(R.id.complain_submit_button);

        Utils.setOnEditListener(etName, this);
        Utils.setOnEditListener(etNumber, this);
        Utils.setOnEditListener(etEmail, this);
        Utils.setOnEditListener(etComplainMsg, this);
        Utils.setOnEditListener(etSubject, this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Order of checks: name, phone, email, message, subject. Each failure marks its
                // field and returns, so only the first invalid field gets an error.
                if (!Utils.isValidName(etName.getText().toString())) {
                    Utils.errorEditText(etName, "Please validate name field!", ComplainActivity.this);
                    return;
                }

                if (!Utils.isValidPhoneNumber(etNumber.getText().toString())) {
                    Utils.errorEditText(etNumber, "Please validate number field!", ComplainActivity.this);
                    return;
                }

                if (!Utils.isValidEmail(etEmail.getText().toString())) {
                    Utils.errorEditText(etEmail, "Please validate email field!", ComplainActivity.this);
                    return;
                }

                // Rejects any message shorter than 10 characters, including an empty one. For
                // example, "Too slow." (9 characters) fails and "Not working" (11) passes.
                if (etComplainMsg.getText().toString().length() == 0 || etComplainMsg.getText().toString().length() < 10) {
                    Utils.errorEditText(etComplainMsg, "Please validate complain message field!", ComplainActivity.this);
                    return;
                }

                // An empty subject is flagged in this branch. The request is sent only from the
                // else branch.
                if (etSubject.getText().toString().length() == 0) {
                    Utils.errorEditText(etSubject, "Subject field must be filled!", ComplainActivity.this);
                } else {
                    // Connectivity is checked only after every field has passed.
                    boolean isInternetAvailable = ConnectionDetector.isConnectingToInternet(ComplainActivity.this);

                    if (isInternetAvailable) {

                        // The loading dialog is dismissed in each of the three callbacks below.
                        Loading.show(ComplainActivity.this, false, "Please Wait");

                        // Arguments sent: the session user id, name, email, phone, spinner
                        // category, free-text subject, message and the fixed platform tag
                        // "android". Request code 1 is passed last.
                        new RestCaller(new iResponseHandler() {
                            @Override
                            public void onSuccess(Call call, Response response, int requestCode) {

                                RetroComplainPOJO pojo = (RetroComplainPOJO) response.body();

                                // An isSuccess value of 1 means accepted. Any other value shows
                                // the server's exception text instead.
                                if (pojo.getIsSuccess() == 1) {
                                    Loading.cancel();
                                    Utils.showAlertDialog(getString(R.string.title_complain_alert_heading), getString(R.string.txt_complain_message), ComplainActivity.this);
                                    // Read-modify-write of the stored count. For example, a stored
                                    // 3 becomes 4 and appears on the dashboard the next time it is
                                    // built.
                                    int complaints = AppSession.getInt(Constants.USER_COMPLAINTS);
                                    complaints = complaints + 1;
                                    AppSession.put(Constants.USER_COMPLAINTS, complaints);
                                } else {
                                    Loading.cancel();
                                    Utils.showcustomAlertDialog(getString(R.string.title_complain_alert_heading), pojo.getException().toString(), ComplainActivity.this);
                                }
                            }

                            @Override
                            public void onFailure(Call call, GenericResponse response, int requestCode) {
                                Loading.cancel();
                                // A non-success HTTP result shows the exception carried in
                                // GenericResponse.
                                Utils.showcustomAlertDialog(getString(R.string.title_complain_alert_heading), response.getException().toString(), ComplainActivity.this);
                            }

                            @Override
                            public void onApiCrash(Call call, Throwable throwable, int requestCode) {
                                Loading.cancel();
                                // On a crash, a generic message is shown and the throwable's
                                // details are not displayed.
                                Utils.showcustomAlertDialog(getString(R.string.title_complain_alert_heading), getString(R.string.api_crash_genral_message), ComplainActivity.this);
                            }
                        }, MainApplication.getRestClient().getApiServices().complainCall(
                                AppSession.getInt(Constants.USER_ID),
                                etName.getText().toString(),
                                etEmail.getText().toString(),
                                etNumber.getText().toString(),
                                sp_subject.getSelectedItem().toString(),
                                etSubject.getText().toString(),
                                etComplainMsg.getText().toString(),
                                "android"), 1);
                    } else {
                        // When offline, nothing is sent and only the internet alert appears.
                        Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), ComplainActivity.this);
                    }
                }
            }
        });
    }

    /**
     * On any text change it re-checks the email, name, number and message fields, clearing the
     * error mark on each one that is non-empty. etSubject is not included.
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

}
