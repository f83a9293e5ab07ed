/*
 * Shows the cart as read from CartHandler, with item count and totals, and lets the user go on to
 * shipment or back to the spare parts home screen. The adapter gets this activity as its
 * AdapterCallBack and can call UpdatePrice. That method reads quantity and total from CartHandler
 * again and switches to the empty-cart layout once the shared list is empty.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.CartCheckoutAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;

import java.util.ArrayList;

public class SparePartsCheckOutActivity extends BaseActivityHomeSpareParts implements CartCheckoutAdapter.AdapterCallBack {

    RecyclerView recyclerView;
    CartCheckoutAdapter adapter;
    CartHandler cartHandler;
    Button Continue, placeorder;
    TextView subtotal, finaltotal, itemtotal;
    RelativeLayout linearPrice;
    LinearLayout no_cart, linearbottom;
    ArrayList<SparePartsModal> lst;
    Context context;
    SparePartsCheckOutActivity instance;
    TextView txt_disclaimer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spare_parts_check_out);
        setUpToolbar("Place Order");
        instance = this;
        placeorder = (Button) findViewById(R.id.btn_place_order);
        Continue = (Button) findViewById(R.id.continued);
        subtotal = (TextView) findViewById(R.id.price);
        itemtotal = (TextView) findViewById(R.id.itemtotal);
        finaltotal = (TextView) findViewById(R.id.total_price);
        linearPrice = (RelativeLayout) findViewById(R.id.scroller);
        no_cart = (LinearLayout) findViewById(R.id.no_cart_data);
        linearbottom = (LinearLayout) findViewById(R.id.linearprice);
        txt_disclaimer = (TextView) findViewById(R.id.textDisclaimer);

        cartHandler = new CartHandler();
        lst = new ArrayList<>();
        // Copies the cart into `lst` once, when the screen is created. The adapter and UpdatePrice
        // both use this same list object.
        lst.addAll(cartHandler.getAll());

        // With an empty cart the order button, price block, bottom bar and disclaimer are hidden
        // and only the no-cart view is shown.
        if (lst.size() == 0) {
            placeorder.setVisibility(View.GONE);
            linearPrice.setVisibility(View.GONE);
            no_cart.setVisibility(View.VISIBLE);
            linearbottom.setVisibility(View.GONE);
            txt_disclaimer.setVisibility(View.GONE);
        }
        // The singular "Item" is used only for exactly one; zero reads "0 Items".
        if (cartHandler.getQuantity() == 1) {
            itemtotal.setText(cartHandler.getQuantity() + " Item");

        } else {
            itemtotal.setText(cartHandler.getQuantity() + " Items");
        }
        // The total goes to Utils.getCurrencyMode as a decimal string. The subtotal and final
        // total always show the same value because nothing is added between them.
        subtotal.setText(Utils.getCurrencyMode(Integer.toString(cartHandler.getTotalPrice())));
        finaltotal.setText(Utils.getCurrencyMode(Integer.toString(cartHandler.getTotalPrice())));

        recyclerView = (RecyclerView) findViewById(R.id.checkout_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(SparePartsCheckOutActivity.this));

        adapter = new CartCheckoutAdapter(
                SparePartsCheckOutActivity.this,
                lst, context, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        placeorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SparePartsCheckOutActivity.this, SparePartsShipmentActivity.class);
                startActivity(i);
                // finish() takes the checkout off the back stack once the shipment screen starts.
                finish();
            }
        });
        Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SparePartsCheckOutActivity.this, SparePartsHomeActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just closes this screen. NEW_TASK with CLEAR_TASK
        // starts the home screen as the root of a fresh task and drops every activity stacked
        // above it.
        Intent homeIntent = new Intent(getApplicationContext(), SparePartsHomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);


    }

    @Override
    public void UpdatePrice() {
        if (lst.size() == 0) {
            placeorder.setVisibility(View.GONE);
            linearPrice.setVisibility(View.GONE);
            no_cart.setVisibility(View.VISIBLE);
            linearbottom.setVisibility(View.GONE);
            txt_disclaimer.setVisibility(View.GONE);
        }

        if (cartHandler.getQuantity() == 1) {
            itemtotal.setText(cartHandler.getQuantity() + " Item");

        } else {
            itemtotal.setText(cartHandler.getQuantity() + " Items");
        }
        subtotal.setText(Utils.getCurrencyMode(Integer.toString(cartHandler.getTotalPrice())));
        finaltotal.setText(Utils.getCurrencyMode(Integer.toString(cartHandler.getTotalPrice())));

    }
}
