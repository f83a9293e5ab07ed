/*
 * Looks up the delivery status of an ordered car. The user's relationship number and CNIC are
 * validated first, and the button handler then sends one request with
 * DELIVERY_STATUS_REQUEST_CODE. On a successful answer the car details, customer name, delivery
 * date and order number are passed to DeliveryResultActivity and this screen finishes. Otherwise
 * an alert shows the server's message, and every callback makes the button clickable again after
 * the loading dialog closes.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroDeliveryStatusPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import retrofit2.Call;
import retrofit2.Response;

public class CarDeliveryActivity extends BaseActivity implements iResponseHandler{
    private EditText etRelationShipNo,etCnic;
    private Button checkStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_delivery);
        setUpToolbar("Car Delivery");


        etRelationShipNo=findViewById(R.id.delivery_relationship_number_editText);
        etCnic=findViewById(R.id.delivery_cnic_number_editText);
        checkStatus=findViewById(R.id.delivery_submit_button);

        // The button starts clickable and is made unclickable only while a request is in flight.
        checkStatus.setClickable(true);

        Utils.setOnEditListener(etRelationShipNo,CarDeliveryActivity.this);
        Utils.setOnEditListener(etCnic,CarDeliveryActivity.this);


        checkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before validation, so without a connection the alert
                // appears even for empty fields.
                if (ConnectionDetector.isConnectingToInternet(CarDeliveryActivity.this)) {
                    // Fields are checked in order, relationship number first; only the first
                    // failing field gets an error, and no request is sent.
                    if (!Utils.isValidRelationshipNo(etRelationShipNo.getText().toString())) {
                        Utils.errorEditText(etRelationShipNo, getResources()
                                .getString(R.string.delivery_label_relationship_numbererror), CarDeliveryActivity.this);

                    } else if (!Utils.isValidCnicNumber(etCnic.getText().toString())) {
                        Utils.errorEditText(etCnic, getResources().getString(R.string.register_label_alert_cnicNo),
                                CarDeliveryActivity.this);
                    } else {
                        // The loading dialog is opened only once both fields pass, so the
                        // validation branches have nothing to cancel.
                        Loading.show(CarDeliveryActivity.this, false, "Getting Delivery Status");

                        Call<RetroDeliveryStatusPOJO> carDelCall;
                            carDelCall = MainApplication.getRestClient().getApiServices().
                                    getDeliveryStatusCall(etRelationShipNo.getText().toString(), etCnic.getText().toString());
                            new RestCaller(CarDeliveryActivity.this, carDelCall, Constants.DELIVERY_STATUS_REQUEST_CODE);
                        // Stops repeated taps from sending duplicate requests until a callback
                        // re-enables the button.
                        checkStatus.setClickable(false);
                    }

                } else {
                    Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), CarDeliveryActivity.this);
                }
            }
        });

    }



    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        // Responses with any other request code are ignored and leave the loading dialog showing.
        if (requestCode==Constants.DELIVERY_STATUS_REQUEST_CODE){
            RetroDeliveryStatusPOJO pojoObj = (RetroDeliveryStatusPOJO) response.body();
            // An isSuccess value of 1 means the server found the order; the four fields of its
            // response object are copied into the extras bundle.
            if (pojoObj.getIsSuccess()==1){
                checkStatus.setClickable(true);
                String carDetails=pojoObj.getResponse().getCarDetails();
                String customerName=pojoObj.getResponse().getCustomerName();
                String deliveryDate=pojoObj.getResponse().getDeliveryDate();
                String orderNumber=pojoObj.getResponse().getOrderNumber();

                Bundle bundle=new Bundle();
                // These keys must match the ones DeliveryResultActivity reads.
                bundle.putString("carDetails",carDetails);
                bundle.putString("customerName",customerName);
                bundle.putString("deliveryDate",deliveryDate);
                bundle.putString("orderNo",orderNumber);
                Intent intent = new Intent(CarDeliveryActivity.this, DeliveryResultActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here removes the form from the back stack, so going back from the
                // result screen skips it; the fade animation replaces the default transition.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                Loading.cancel();

            }else{
                checkStatus.setClickable(true);
                Loading.cancel();
                // Otherwise the server's exception field is shown as the reason the lookup failed.
                Utils.showcustomAlertDialog(getString(R.string.delivery_label), pojoObj.getException().toString(), CarDeliveryActivity.this);
            }
        }

    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        Loading.cancel();
        checkStatus.setClickable(true);
        Utils.showcustomAlertDialog(getString(R.string.delivery_label), response.getException().toString(), CarDeliveryActivity.this);

    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        Loading.cancel();
        checkStatus.setClickable(true);
        Utils.showcustomAlertDialog(getString(R.string.delivery_label), getString(R.string.api_crash_genral_message), CarDeliveryActivity.this);



    }


    /**
     * After any edit, clears the error mark on each field that now has text; a field that is still
     * empty keeps its error.
     */
    private final TextWatcher loginEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            if (etRelationShipNo.getText().length() > 0)
                etRelationShipNo.setError(null);
            if (etCnic.getText().length() > 0)
                etCnic.setError(null);
        }
    };
}
