/*
 * Fetches recommended spare parts for the vehicle picked on an earlier screen and shows them in a
 * two-column grid. Year, vehicle, variant and mileage arrive as intent extras and pick one of two
 * REST endpoints. The reply fills the shared list `lst`, which backs both the adapter and the
 * "complete package" button that copies missing parts into the cart. The cart badge and total are
 * redrawn through UpdateCart after each lifecycle change and after the package is added.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * RestCaller reports back through onSuccess, onFailure or onApiCrash, passing the request code it
 * was given; here that code is 1 or 2.
 */
public class SparePartsCategoriesListActivity extends BaseActivityHomeSpareParts implements iResponseHandler {

    RecyclerView recyclerView;
    SparePartsAdapter adapter;
    /**
     * Holds only the parts from the latest successful reply. The grid adapter and the full-package
     * button both read this same list object.
     */
    ArrayList<SparePartsModal> lst;
    ArrayList<SparePartsModal> lstingoils;
    String year_id, vehicle_id, mileage_id, variant_id;
    private GridLayoutManager lLayout;
    Button btn_full_package;
    private MaterialSearchView searchView;
    SparePartsModal sp1, sp2;
    CartHandler cartHandler;
    ImageView CartBtn;
    TextView Cart_Counter, Cart_Total;
    TextView recommendedparts_title;
    Context context;
    SparePartsCategoriesListActivity instance;
    Boolean flag = true;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetAvailable = false;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spare_parts_categories_list);
        setUpToolbar("Recmomended Parts");
        year_id = getIntent().getStringExtra("Year");
        vehicle_id = getIntent().getStringExtra("Vehicle");
        mileage_id = getIntent().getStringExtra("Mileage");
        variant_id = getIntent().getStringExtra("Variant");
        recommendedparts_title = (TextView) findViewById(R.id.recommended_parts);
        sp1 = new SparePartsModal();
        sp2 = new SparePartsModal();
        cartHandler = new CartHandler();
        lst = new ArrayList<>();
        lstingoils = new ArrayList<>();
        lst.clear();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        lLayout = new GridLayoutManager(SparePartsCategoriesListActivity.this, 2);
        recyclerView.setLayoutManager(lLayout);
        btn_full_package = (Button) findViewById(R.id.completepackage);
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setBackgroundColor(Color.rgb(189, 24, 28));
        searchView.setTextColor(Color.rgb(255, 255, 255));
        searchView.setBackIcon(getResources().getDrawable(R.drawable.back_btn));
        searchView.setHintTextColor(Color.rgb(255, 255, 255));
        searchView.setCloseIcon(getResources().getDrawable(R.drawable.exit_btn));

        // The loading dialog opens before the connection check, so every path below has to cancel
        // it: no connection here, or any of the three callbacks.
        Loading.show(this, false, "Loading ...");
        // The match is exact and case-sensitive. "2012" with "Civic" calls getOtherModelCall with
        // code 1; "2013" with "Civic", or "2012" with "civic", calls getBrowsePartsCall with code
        // 2.
        if (year_id.equals("2012") && vehicle_id.equals("Civic")) {

            isInternetAvailable = ConnectionDetector.isConnectingToInternet(SparePartsCategoriesListActivity.this);
            if (isInternetAvailable) {
                Call<RetroSparePartsPOJO> res = MainApplication.getRestClient().getApiServices().getOtherModelCall(year_id, vehicle_id, variant_id, mileage_id);
                // The caller object is kept nowhere. The result comes back only through the
                // iResponseHandler callbacks, tagged with code 1.
                new RestCaller(SparePartsCategoriesListActivity.this, res, 1);

            } else {
                Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), SparePartsCategoriesListActivity.this);
                Loading.cancel();
            }
        } else {

            isInternetAvailable = ConnectionDetector.isConnectingToInternet(SparePartsCategoriesListActivity.this);
            if (isInternetAvailable) {
                Call<RetroSparePartsPOJO> res = MainApplication.getRestClient().getApiServices().getBrowsePartsCall(year_id, vehicle_id, variant_id, mileage_id);
                new RestCaller(SparePartsCategoriesListActivity.this, res, 2);

            } else {
                Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), SparePartsCategoriesListActivity.this);
                Loading.cancel();
            }
        }

        CartBtn = (ImageView) findViewById(R.id.cart_btn);
        CartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(SparePartsCategoriesListActivity.this, SparePartsCheckOutActivity.class);
                startActivity(redirect);
            }
        });

        btn_full_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the complete package is every part of the list that is not in the cart yet
                for (SparePartsModal part : lst) {
                    // The hasPart check makes a second press add nothing new. If no reply has
                    // arrived yet, `lst` is empty and the loop inserts nothing.
                    if (!cartHandler.hasPart(part.getId())) {
                        cartHandler.insert(part);
                    }
                }
                // Redraws the badge and total so the parts just inserted show up straight away.
                UpdateCart();

            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves handling of a submitted query to the search view itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is reattached on every keystroke. Before the first successful reply
                // `adapter` is null, so the grid gets no adapter and no filtering happens.
                recyclerView.setAdapter(adapter);
                if (adapter != null) {
                    adapter.filter(newText);
                }
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }

    /**
     * Looks up both cart views again on each call. It shows them only while getQuantity is
     * non-zero, and writes the count from getItemsCount and the price from getTotalPrice.
     */
    public void UpdateCart() {

        Cart_Counter = (TextView) findViewById(R.id.cart_count);
        Cart_Total = (TextView) findViewById(R.id.cart_totalprice);
        if (cartHandler.getQuantity() != 0) {
            Cart_Counter.setVisibility(View.VISIBLE);
            Cart_Total.setVisibility(View.VISIBLE);

        } else {
            Cart_Counter.setVisibility(View.INVISIBLE);
            Cart_Total.setVisibility(View.INVISIBLE);
        }

        // US grouping puts in thousands separators; a total of 12500 is shown as "Rs. 12,500".
        String finaltotal = NumberFormat.getNumberInstance(Locale.US).format(cartHandler.getTotalPrice());
        Cart_Counter.setText(Integer.toString(cartHandler.getItemsCount()));
        Cart_Total.setText(" Total Cart Price : Rs. " + finaltotal);
        Cart_Counter.invalidate();
        Cart_Total.invalidate();
    }

    /**
     * Every lifecycle callback below redraws the cart. Changes made on other screens, such as
     * checkout, therefore show up when the user comes back here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        UpdateCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateCart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpdateCart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UpdateCart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UpdateCart();
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {

        // Codes 1 and 2 fall through to the same handling; only the endpoint that produced the
        // reply differs.
        switch (requestCode) {
            case 1:
            case 2:
                RetroSparePartsPOJO sparePartsPOJO = (RetroSparePartsPOJO) response.body();
                // The list is cleared first, so a repeated reply replaces the parts instead of
                // adding to them; a failed reply leaves it empty.
                lst.clear();
                // getIsSuccess equal to 1 marks success. Any other value shows the body's
                // exception text under the "Category Part List" title.
                if (sparePartsPOJO.getIsSuccess() == 1) {
                    for (SparePartsModal c : sparePartsPOJO.getResponse()) {
                        lst.add(c);

                    }
                    // A new adapter is built over `lst` for each reply; the search listener
                    // filters whatever adapter was built last.
                    adapter = new SparePartsAdapter(SparePartsCategoriesListActivity.this, lst, R.layout.category_check_row);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Loading.cancel();

                } else {
                    Utils.showcustomAlertDialog("Category Part List", sparePartsPOJO.getException().toString(), SparePartsCategoriesListActivity.this);
                    Loading.cancel();
                }
                break;


        }

    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        // The dialog is cancelled before the alert so the alert is not left behind a running
        // spinner.
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(), SparePartsCategoriesListActivity.this);
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        // The throwable is not shown; the user sees only the general crash message.
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), SparePartsCategoriesListActivity.this);
    }
}
