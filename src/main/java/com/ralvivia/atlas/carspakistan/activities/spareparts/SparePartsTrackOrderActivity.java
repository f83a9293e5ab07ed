/*
 * Looks up an order by either a tracking number or an order number and shows the server's answer
 * in a dialog. A shared TextWatcher disables the other field once one field has text, so normally
 * only one value is sent. Tapping the button shows a loading indicator and checks the connection.
 * Unless a request is already in flight, it then sends both values through RestCaller with
 * TRACKING_ORDER_REQUEST_CODE. Api_Called is set when the call goes out and cleared in onSuccess,
 * onFailure and onApiCrash, which also close the loading indicator.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class SparePartsTrackOrderActivity extends BaseActivity implements iResponseHandler{

    private EditText etTrackOrder,etOrderNumber;
    private Button Track;
    String TNumber, ONumber;
    private ConnectionDetector connectionDetector;
    /**
     * Api_Called stays true from the moment a request is sent until one of the three callbacks
     * runs, so repeated taps send nothing in between.
     */
    private Boolean isInternetAvailable = false, Api_Called=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_track_order);
        setUpToolbar("Track Order");

        etTrackOrder = (EditText) findViewById(R.id.trackingorder_edittext);
        etOrderNumber = (EditText) findViewById(R.id.ordernumber_edittext);
        Track = (Button) findViewById(R.id.order_submit_button);
        etTrackOrder.addTextChangedListener(mTextWatcher);
        etOrderNumber.addTextChangedListener(mTextWatcher);
        // Called once up front so the enabled state matches any text already in the fields before
        // the first edit.
        checkFieldsForEmptyValues();
        Track.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Loading.show(SparePartsTrackOrderActivity.this, false, "Getting Order Status");
                // Whichever field is empty is sent as an empty string, and the other field's text
                // is sent as it is. For example, order number "1050" with no tracking number sends
                // ("", "1050").
                if (etTrackOrder.getText().toString().equals("")) {
                    TNumber = "";
                    ONumber = etOrderNumber.getText().toString();
                } else if (etOrderNumber.getText().toString().equals("")) {
                    ONumber = "";
                    TNumber = etTrackOrder.getText().toString();
                }
                // With no connection, the alert is shown and the loading indicator is closed here,
                // because no callback will run to close it.
                isInternetAvailable = ConnectionDetector.isConnectingToInternet(SparePartsTrackOrderActivity.this);
                if (isInternetAvailable){
                    if (!Api_Called) {
                        Call<RetroSparePartsOrderPOJO> call = MainApplication.getRestClient().getApiServices().getTrackOrderCall(TNumber, ONumber);
                        new RestCaller(SparePartsTrackOrderActivity.this, call, Constants.TRACKING_ORDER_REQUEST_CODE);
                        Api_Called = true;
                        Track.setClickable(true);
                    }

                }
                else {
                    Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), SparePartsTrackOrderActivity.this);
                    Loading.cancel();
                }


            }

        });


    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkFieldsForEmptyValues();
        }
    };
    /**
     * An empty tracking field re-enables both fields, and a filled tracking field disables the
     * order field. A filled order field disables the tracking field. Clearing the text that caused
     * the lock re-enables the other field on the next change.
     */
    void checkFieldsForEmptyValues() {
        String trackingNumber = etTrackOrder.getText().toString();
        String orderNumber = etOrderNumber.getText().toString();

        if(trackingNumber.equals("")) {
            etTrackOrder.setEnabled(true);
            etOrderNumber.setEnabled(true);
        } else if(!trackingNumber.isEmpty()) {
            etOrderNumber.setEnabled(false);
        }
        if(!orderNumber.isEmpty()) {
            etTrackOrder.setEnabled(false);

        }
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        // Only tracking responses are handled here; other request codes are ignored.
        if (requestCode == Constants.TRACKING_ORDER_REQUEST_CODE) {
            RetroSparePartsOrderPOJO trackOrder = (RetroSparePartsOrderPOJO) response.body();
            Api_Called=false;
            // Both branches show the server's exception text as the message. An isSuccess value of
            // 1 only changes the title, to "Order Status".
            if (trackOrder.getIsSuccess()==1) {
                Utils.showcustomAlertDialog("Order Status", trackOrder.getException().toString(), SparePartsTrackOrderActivity.this);
                Loading.cancel();
            } else {
                Utils.showcustomAlertDialog(getString(R.string.trackorder_label), trackOrder.getException().toString(), SparePartsTrackOrderActivity.this);
                Loading.cancel();
            }
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse genericResponse, int requestCode) {
        // Clearing the in-flight flag lets the user retry after a server error.
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.trackorder_label), genericResponse.getException().toString(), SparePartsTrackOrderActivity.this);
    }

    @Override
    public void onApiCrash(Call call, Throwable throwable, int requestCode) {
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.trackorder_label), getString(R.string.api_crash_genral_message), SparePartsTrackOrderActivity.this);
    }
}
