/*
 * Collects shipping details for the items in the local cart, shows the shipping cost for the
 * chosen city and places the order. onCreate reads the cart total and items from CartHandler,
 * turns the items into a JSON array of id and quantity pairs, prefills the name and phone from the
 * session, and requests the city list using the cart's total weight. onSuccess fills the
 * searchable spinner from that list, and picking a city updates the urgent rate and the grand
 * total. The place-order button validates the form, then sends the cart JSON with the form values;
 * Api_Called blocks a repeat send until a callback resets it, and a successful order empties the
 * cart.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SpinnerCheckoutCitiesAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.CheckOutCitiesModal;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartCartModal;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroCheckOutCitiesPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsOrderPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SparePartsShipmentActivity extends BaseActivity implements iResponseHandler {


    SpinnerCheckoutCitiesAdapter citiesAdapter;
    /**
     * Cities from the last cities response, kept in the same order as the spinner entries, so
     * spinner position i refers to citieslst.get(i).
     */
    ArrayList<CheckOutCitiesModal> citieslst;
    ArrayList<CheckOutCitiesModal> Category;
    TextView Items, Regular_rate, Urgent_Rates;
    TextView Rate, Subtotal, GrandTotal;
    /**
     * Cart subtotal, read once in onCreate; the grand total is computed from this value, not from
     * a fresh cart read.
     */
    int totalprice;
    int grandtotal;
    CartHandler cartHandler;
    JSONObject jObject;
    JSONArray jArray;
    CheckBox Agreement;
    int Regularprice, Urgentprice, Sales_Rate;
    /**
     * Set to "1" whenever a city is picked; the order request itself passes fixed literals rather
     * than this field.
     */
    String shipmentcode = "2";
    ArrayList<SparePartCartModal> cartlst;
    ArrayList<SparePartsModal> lst;
    private SearchableSpinner citySpinner;
    private EditText etFirstName, etNumber, etAddress;
    private Button btnPlaceorder;
    TextView Urgent_rate;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetAvailable = false;
    private RadioButton urgent;
    private RadioButton regular;
    /**
     * Server id of the selected city as a string; it keeps "1" if the user never picks a city.
     */
    String city = "1";

    /**
     * True from the moment an order request is sent until onSuccess for that request, onFailure or
     * onApiCrash resets it.
     */
    private Boolean Api_Called = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_shipment);
        setUpToolbar("Confirm Order");

        cartHandler = new CartHandler();
        totalprice = cartHandler.getTotalPrice();

        Category = new ArrayList<>();


        etFirstName = (EditText) findViewById(R.id.shipment_first_name_editText);
        etNumber = (EditText) findViewById(R.id.shipment_number_editText);
        etAddress = (EditText) findViewById(R.id.shipment_address_editText);
        citySpinner = (SearchableSpinner) findViewById(R.id.sp_city_shipment);
        btnPlaceorder = (Button) findViewById(R.id.shipment_submit_button);

        citieslst = new ArrayList<>();
        cartlst = new ArrayList<>();


        Urgent_rate = (TextView) findViewById(R.id.urgent_rate);
        Rate = (TextView) findViewById(R.id.tax_total);
        Subtotal = (TextView) findViewById(R.id.total_price);
        GrandTotal = (TextView) findViewById(R.id.grand_total);


        etFirstName.setText(AppSession.get("fname"));
        etNumber.setText(AppSession.get("phone"));

        lst = new ArrayList<>();
        // Snapshot of the cart taken when the screen opens; the JSON below is built from it only
        // once.
        lst.addAll(cartHandler.getAll());

        jObject = new JSONObject();
        try {
            jArray = new JSONArray();

            // Each cart entry becomes {"item_id": id, "quantity": cart quantity}; two items give a
            // two-element array.
            for (SparePartsModal p : lst) {
                JSONObject itemJson = new JSONObject();

                itemJson.put("item_id", p.getId());
                itemJson.put("quantity", p.getUnitDefaultCartValue());
                jArray.put(itemJson);

            }
            // Only jArray is sent when ordering (as jArray.toString()); this wrapping object under
            // "cartJSONList" is built but is not part of the request.
            jObject.put("cartJSONList", jArray);

        }

        catch (JSONException e) {
            e.printStackTrace();
        }





        citySpinner.setTitle("Select City");
        citySpinner.setActivated(false);
        // Depends on onSuccess having filled citieslst in spinner order; the selected position
        // indexes directly into that list.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                city = citieslst.get(citySpinner.getSelectedItemPosition()).getId().toString();
                Regularprice = citieslst.get(citySpinner.getSelectedItemPosition()).getOverLand();
                // getOverLand goes to Regularprice and getOverNight to Urgentprice; only the
                // urgent price is used for the displayed rate and the total below.
                Urgentprice = citieslst.get(citySpinner.getSelectedItemPosition()).getOverNight();

                Urgent_rate.setText("Urgent    " + Utils.getCurrencyMode(Integer.toString(Urgentprice)));
                Rate.setText(Utils.getCurrencyMode(Integer.toString(Urgentprice)));

                shipmentcode = "1";
                Sales_Rate = Urgentprice;
                // Example: a cart subtotal of 5000 and an overnight price of 300 give a grand
                // total of 5300.
                grandtotal = totalprice + Sales_Rate;
                GrandTotal.setText(Utils.getCurrencyMode(Integer.toString(grandtotal)));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Before any city is picked, Urgentprice still has its default value of 0, so a zero
        // amount shows until onItemSelected overwrites it.
        Urgent_rate.setText(Utils.getCurrencyMode(Integer.toString(Urgentprice)));
        Subtotal.setText(Utils.getCurrencyMode(Integer.toString(cartHandler.getTotalPrice())));

        Loading.show(this, false, "Loading ...");

        isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);
        if (isInternetAvailable) {

            // Only the cart's total weight is sent; the shipping prices per city come back in the
            // response.
            Call<RetroCheckOutCitiesPOJO> call = MainApplication.getRestClient().getApiServices().getCheckOutCities(cartHandler.getGrandTotalWeight());
            new RestCaller(this, call, Constants.SPINNER_CITIES_REQUEST);

        } else {

            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
            Loading.cancel();
        }
        btnPlaceorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first one that fails stops the submit. The
                // address is checked with the same name validator as the first name.
                if (!Utils.isValidName(etFirstName.getText().toString())) {
                    Utils.errorEditText(etFirstName, getResources().getString(R.string.register_label_alert_firstname), SparePartsShipmentActivity.this);

                } else if (!Utils.isValidPhoneNumber(etNumber.getText().toString())) {
                    Utils.errorEditText(etNumber, getResources().getString(R.string.register_label_alert_phoneNo), SparePartsShipmentActivity.this);
                } else if (!Utils.isValidName(etAddress.getText().toString())) {
                    Utils.errorEditText(etAddress, getResources().getString(R.string.register_label_alert_address), SparePartsShipmentActivity.this);

                } else if (Rate.getText().toString().equals("Not Available")) {

                    Utils.showcustomAlertDialog("Change Shipment", "Regular Shipment Not available in this City." , SparePartsShipmentActivity.this);
                } else {

                    // The loader is shown before the Api_Called check, so a repeat tap while an
                    // order is pending reopens it. The pending request's callback then closes it.
                    Loading.show(SparePartsShipmentActivity.this, false, "Loading ...");

                    isInternetAvailable = ConnectionDetector.isConnectingToInternet(SparePartsShipmentActivity.this);
                    if (isInternetAvailable) {

                        // Guards against placing the same order twice while a request is pending
                        if (!Api_Called) {

                            Call<RetroSparePartsOrderPOJO> call = MainApplication.getRestClient().getApiServices().getOrderCall(jArray.toString(),
                                    AppSession.get("email"),
                                    AppSession.get("password"),
                                    etFirstName.getText().toString(),
                                    "",
                                    etAddress.getText().toString(),
                                    etNumber.getText().toString(),
                                    city,
                                    "1",
                                    "3");

                            new RestCaller(SparePartsShipmentActivity.this, call, Constants.MY_ORDER_REQUEST);
                             // Set after the request object is created; onSuccess, onFailure and
                             // onApiCrash clear it so the user can submit again.
                             Api_Called = true;



                            }

                    } else {

                        Utils.showAlertDialog(getString(R.string.txt_internet_heading),getString(R.string.txt_internet_message),SparePartsShipmentActivity.this);
                        Loading.cancel();
                    }


                }

            }

        });





    }

    /**
     * Closes any loader that is open when the screen leaves the foreground, so it does not stay up
     * over another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Loading.cancel();
    }

    /**
     * Whenever it fires, each of the three fields that holds text has its error cleared, whichever
     * field changed.
     */
    private final TextWatcher loginEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            if (etFirstName.getText().length() > 0) {
                etFirstName.setError(null);
            }
            if (etAddress.getText().length() > 0) {
                etAddress.setError(null);
            }

            if (etNumber.getText().length() > 0) {
                etNumber.setError(null);
            }

        }
    };

    /**
     * Goes back to the checkout screen instead of the default back behaviour; CLEAR_TASK with
     * NEW_TASK removes the existing task's activities, including this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SparePartsCheckOutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Call call, Response response, int RequestType) {

        if (RequestType == Constants.SPINNER_CITIES_REQUEST) {

            // Cleared first, so a repeated cities response replaces the list instead of adding to
            // it.
            citieslst.clear();
            RetroCheckOutCitiesPOJO citiesPOJO = (RetroCheckOutCitiesPOJO) response.body();
            if (citiesPOJO.getIsSuccess() == 1) {
                for (CheckOutCitiesModal cityModal : citiesPOJO.getResponse()) {
                    citieslst.add(cityModal);
                }

                // Names are added in the same order as citieslst, which keeps spinner positions
                // aligned with the list the selection listener indexes.
                List<String> cityNames = new ArrayList<String>();
                for (int i = 0; i < citieslst.size(); i++)
                    cityNames.add(citieslst.get(i).getLocation());

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, cityNames);

                citySpinner.setAdapter(dataAdapter);

                Loading.cancel();

            /* SHOW ERROR MESSAGE FROM API RESPONSE */
            } else {
                Utils.showcustomAlertDialog("Shipment Cities", citiesPOJO.getException().toString(), this);
                Loading.cancel();

            }
        }

        if (RequestType == Constants.MY_ORDER_REQUEST) {
            // Reset before the body is read, so the button works again whatever the server
            // answered.
            Api_Called =false;

            RetroSparePartsOrderPOJO orderPOJO = (RetroSparePartsOrderPOJO) response.body();


            if (orderPOJO.getIsSuccess() == 1) {
                // The local cart is emptied only when the server reports success; on a failed
                // order, the cart is kept for another try.
                cartHandler.delete();
                // The server returns its message in the exception field even on success, so that
                // text is what the user sees.
                Utils.showMyOrderDialog("Order Placed", orderPOJO.getException().toString(), this);
                Loading.cancel();
            } else {
                Utils.showAlertDialog("Order Placed", orderPOJO.getException().toString(), this);
                Loading.cancel();

            }
        }



    }

    @Override
    public void onFailure(Call call, GenericResponse response, int RequestCode) {
        // Resets the guard for any request code, including the cities request.
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.sparepart_label_alert), response.getException().toString(), this);

    }

    @Override
    public void onApiCrash(Call call, Throwable t, int RequestCode) {
        Api_Called = false;
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.sparepart_label_alert),  getString(R.string.api_crash_genral_message) , this);

    }

}
