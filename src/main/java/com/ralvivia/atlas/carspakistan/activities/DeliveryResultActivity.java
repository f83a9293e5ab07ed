/*
 * Shows a car delivery result (order number, customer, car details, delivery date) passed in as
 * intent extras, and returns to CarDeliveryActivity on back.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;

public class DeliveryResultActivity extends BaseActivity {

    String orderNo, customerName, carDetails, deliveryDate;
    TextView tvOrderNo, tvCustomerName, tvCarDetails, tvDeliveryDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_result);
        setUpToolbar("Car Delivery Status");

        tvOrderNo = (TextView) findViewById(R.id.textOrderNo);
        tvCustomerName = (TextView) findViewById(R.id.textCustomerName);
        tvCarDetails = (TextView) findViewById(R.id.textCarDetails);
        tvDeliveryDate = (TextView) findViewById(R.id.textDeliveryDate);

        // Without extras, the four text views keep their layout defaults. A missing individual key
        // gives null and sets empty text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            carDetails = extras.getString("carDetails");
            customerName = extras.getString("customerName");
            deliveryDate = extras.getString("deliveryDate");
            orderNo = extras.getString("orderNo");

            tvOrderNo.setText(orderNo);
            tvCustomerName.setText(customerName);
            tvCarDetails.setText(carDetails);
            tvDeliveryDate.setText(deliveryDate);

        }
    }

    /**
     * super finishes this screen first, then a new CarDeliveryActivity instance is started on top.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, CarDeliveryActivity.class));
    }
}
