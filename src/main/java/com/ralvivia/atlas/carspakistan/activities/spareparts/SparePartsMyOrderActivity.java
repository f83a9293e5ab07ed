/*
 * Fetches the signed-in user's orders and lists them. onCreate sets up a reversed linear list,
 * shows a loading dialog and, when online, requests the order list under request code 1 with the
 * email and password held in AppSession. onSuccess copies the returned orders into lst and builds
 * the adapter; onFailure and onApiCrash close the loading dialog and show an alert.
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
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsMyOrderAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsMyOrderModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsMyOrderPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SparePartsMyOrderActivity extends BaseActivity implements iResponseHandler {
    Button btn_full_package;
    TextView Cart_Counter, Cart_Total;
    ImageView CartBtn;
    RecyclerView recyclerView;
    SparePartsMyOrderAdapter adapter;
    Context context;
    Boolean flag = true;
    ArrayList<SparePartsMyOrderModal> lst;
    SparePartsModal sp1, sp2;
    CartHandler cartHandler;
    String year_id, vehicle_id, mileage_id, variant_id;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_my_order);
        setUpToolbar("My Orders");

        lst = new ArrayList<SparePartsMyOrderModal>();
        lst.clear();
        recyclerView = (RecyclerView) findViewById(R.id.list_orders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Together these draw the last item of lst at the top and start the list scrolled to it,
        // so orders A, B, C appear as C, B, A.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        btn_full_package = (Button) findViewById(R.id.completepackage);
        Loading.show(this, false, "Loading ...");

        isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);
        if (isInternetAvailable) {
            // Credentials come from AppSession, so this screen relies on values stored there
            // before it opens.
            new RestCaller(SparePartsMyOrderActivity.this, MainApplication.getRestClient().getApiServices().getOrderList(AppSession.get("email"), AppSession.get("password")), 1);
        } else {
            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
            Loading.cancel();
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        if (requestCode == 1 || requestCode == 2) {
            RetroSparePartsMyOrderPOJO pojo = (RetroSparePartsMyOrderPOJO) response.body();
            // Cleared before filling so a repeated response replaces the list instead of appending
            // to it.
            lst.clear();
            // Only isSuccess equal to 1 builds the list; any other value shows the server's
            // exception text and leaves the list empty.
            if (pojo.getIsSuccess() == 1) {

                for (SparePartsMyOrderModal order : pojo.getResponse()) {
                    lst.add(order);
                }
                adapter = new SparePartsMyOrderAdapter(SparePartsMyOrderActivity.this, lst, R.layout.myorder_row_linear);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The loading dialog is cancelled only after the adapter is attached, so it stays
                // up until rows can be drawn.
                Loading.cancel();

            } else {

                Utils.showcustomAlertDialog("My Orders", pojo.getException().toString(), this);
                Loading.cancel();

            }
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        // Each failure path cancels the loading dialog before showing its alert, so the dialog
        // never hides the message.
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), this);
    }


}
