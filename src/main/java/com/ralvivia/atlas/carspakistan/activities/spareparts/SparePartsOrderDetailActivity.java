/*
 * Loads one spare-parts order from the server and shows its items, the billing name, the address,
 * the shipping mode and the price totals. onCreate reads the order number from the launching
 * intent and, when a connection is available, sends it with the session email and password under
 * request code 1; offline it shows an alert instead. onSuccess fills the item list, builds the
 * adapter and stores the display strings in fields. SETTEXT, the callback method this activity
 * hands to the adapter, copies those strings into the views. The loading indicator shown in
 * onCreate is closed by whichever response callback runs.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.AppSession;
import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsMyOrderDetailsAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsOrderDetailPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SparePartsOrderDetailActivity extends BaseActivity implements iResponseHandler
        , SparePartsMyOrderDetailsAdapter.AdapterCallBack {


    RecyclerView recyclerView;
    SparePartsMyOrderDetailsAdapter adapter;
    Boolean flag = true;
    String OrderNo;
    Button btn_full_package;
    /**
     * Only onSuccess fills this list, and it appends without clearing, so a second successful
     * response would add its items after the first set.
     */
    ArrayList<RetroSparePartsOrderDetailPOJO.OrderDetail.Item> Itemslst;
    Context context;
    TextView FullName, Address, Mode, Totalamount, Shipmentcharges, GrandTotal;
    /**
     * Display strings stored by onSuccess for SETTEXT to use; they stay null until a successful
     * response arrives.
     */
    String FullName_txt, Address_txt, Mode_txt, total_txt, shipment_txt, grand_txt;
    CartHandler cartHandler;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetAvailable = false;
    ImageView CartBtn;
    TextView Cart_Total, Cart_Counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_order_detail);
        setUpToolbar("Order Details");

        FullName = (TextView) findViewById(R.id.fullname);
        Address = (TextView) findViewById(R.id.addressshipping);
        Mode = (TextView) findViewById(R.id.modeshipping);

        Itemslst = new ArrayList<>();
        Totalamount = (TextView) findViewById(R.id.total_price_order);
        Shipmentcharges = (TextView) findViewById(R.id.tax_total_order);
        GrandTotal = (TextView) findViewById(R.id.grand_total_order);
        recyclerView = (RecyclerView) findViewById(R.id.list_orders);

        // The orderNo extra is the only order-specific value sent to the server.
        OrderNo = getIntent().getStringExtra("orderNo");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With reverse layout, position 0 is drawn at the bottom, so the last element of Itemslst
        // appears at the top of the list.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        btn_full_package = (Button) findViewById(R.id.completepackage);

        // The loader is modal, since false is passed; every branch below and each response
        // callback must cancel it, or it stays on screen.
        Loading.show(this, false, "Loading ...");

        isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);
        if (isInternetAvailable) {

            Call<RetroSparePartsOrderDetailPOJO> call = MainApplication.getRestClient().getApiServices()
                    .getOrderListDisplay(AppSession.get("email"),
                            AppSession.get("password"),
                            OrderNo);

            // Request code 1 is the value onSuccess checks for before it casts the body to
            // RetroSparePartsOrderDetailPOJO.
            new RestCaller(this, call, 1);
        } else {

            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
            Loading.cancel();

        }


    }

    @Override
    public void onSuccess(Call call, Response response, int RequestCode) {

        // Both codes are handled the same way; onCreate only ever sends code 1.
        if (RequestCode == 1 || RequestCode == 2) {
            RetroSparePartsOrderDetailPOJO orderDetail = (RetroSparePartsOrderDetailPOJO) response.body();
            if (orderDetail.getIsSuccess() == 1) {

                for (RetroSparePartsOrderDetailPOJO.OrderDetail.Item item : orderDetail.getResponse().getItems()) {
                    Itemslst.add(item);

                }
                // The activity is passed twice: as the context argument and as the AdapterCallBack
                // that gives the adapter access to SETTEXT.
                adapter = new SparePartsMyOrderDetailsAdapter(this, Itemslst, R.layout.orders_display_row_linear, context, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();


                FullName_txt = orderDetail.getResponse().getBillingFirstName();
                Address_txt = orderDetail.getResponse().getBillingAddress() + ", " + orderDetail.getResponse().getShippingCityName();
                Mode_txt = orderDetail.getResponse().getShippingMethod();
                // replace removes every ".00" in the string, so a subtotal of "1500.00" becomes
                // "1500" before it reaches Utils.getCurrencyMode in SETTEXT.
                total_txt = orderDetail.getResponse().getSubtotal().replace(".00", "");
                shipment_txt = orderDetail.getResponse().getShipmentCharges().replace(".00", "");
                grand_txt = orderDetail.getResponse().getTotalPrice().replace(".00", "");


                Loading.cancel();
            } else {
                Utils.showcustomAlertDialog("My Orders", orderDetail.getException().toString() , this);
                Loading.cancel();

            }

        }

    }


    @Override
    public void onFailure(Call call, GenericResponse response, int RequestCode) {

        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(), this);


    }

    @Override
    public void onApiCrash(Call call, Throwable t, int RequestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), this);

    }

    @Override
    public void SETTEXT() {
        FullName.setText(FullName_txt);
        Address.setText(Address_txt);
        // Only the exact string "1" selects the urgent label; any other shipping method value,
        // such as "2", shows the regular label.
        if (Mode_txt.equals("1")) {
            Mode.setText("Urgent ( 1 - 2 Working Days )");
        } else {
            Mode.setText("Regular ( 4 - 5 Working Days )");

        }
        Totalamount.setText(Utils.getCurrencyMode(total_txt));
        Shipmentcharges.setText(Utils.getCurrencyMode(shipment_txt));
        GrandTotal.setText(Utils.getCurrencyMode(grand_txt));

    }


}
