/*
 * Shows the spare parts of one category, whose ID and name arrive as intent extras, in a
 * searchable RecyclerView that switches between a two-column grid and a single-column list.
 * onCreate starts one REST request through RestCaller with this activity as its response handler.
 * onSuccess fills the shared lst and builds a SparePartsAdapter over it, while onFailure and
 * onApiCrash close the loading dialog and show an alert. The search view filters through whichever
 * adapter is current, and the options menu rebuilds that adapter over the same lst when the layout
 * is toggled. A cart badge and total, read from CartHandler, are refreshed on each lifecycle step.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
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
 * Acts as the iResponseHandler for its own category request, so the three callback methods below
 * run when RestCaller finishes.
 */
public class SparePartsListingActivity extends BaseActivity implements iResponseHandler {

    ImageView CartBtn;
    TextView Cart_Counter;
    TextView Cart_Total;
    CartHandler cartHandler;
    RecyclerView recyclerView;
    /**
     * Null until the first successful response; the search listener and onRestart check it before
     * use, and it is replaced on each layout toggle.
     */
    SparePartsAdapter adapter;
    /**
     * Backing list shared by every adapter this activity creates; onSuccess clears and refills it,
     * so toggling the layout reuses the loaded parts without another request.
     */
    ArrayList<SparePartsModal> lst;
    /**
     * True while the grid layout is showing, matching the GridLayoutManager set in onCreate;
     * onOptionsItemSelected flips it on each list/grid tap.
     */
    Boolean flag = true;
    CardView seal;
    Context context;
    private GridLayoutManager lLayout;

    /**
     * Internet detector
     */
    private Boolean isInternetAvailable = false;
    private ConnectionDetector connectionDetector;
    private MaterialSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spare_parts_listing);
        // The Name extra becomes the toolbar title.
        setUpToolbar(getIntent().getStringExtra("Name"));
        cartHandler = new CartHandler();
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setBackgroundColor(Color.rgb(189, 24, 28));
        searchView.setTextColor(Color.rgb(255, 255, 255));
        searchView.setBackIcon(getResources().getDrawable(R.drawable.back_btn));
        searchView.setHintTextColor(Color.rgb(255, 255, 255));
        searchView.setCloseIcon(getResources().getDrawable(R.drawable.exit_btn));
        lst = new ArrayList<SparePartsModal>();

        lst.clear();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Two columns is the starting layout, which is why flag starts true.
        lLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lLayout);

        seal = (CardView) findViewById(R.id.seal_card);
        CartBtn = (ImageView) findViewById(R.id.cart_btn);
        CartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {

                Intent intent = new Intent(SparePartsListingActivity.this, SparePartsCheckOutActivity.class);
                startActivity(intent);
            }
        });

        if (lst.size() == 0) {
            Loading.show(this, false, "Loading ...");
            // The launching intent must carry ID as a numeric string, since Integer.parseInt
            // throws on a missing or non-numeric value.
            int categoryId = Integer.parseInt(getIntent().getStringExtra("ID"));

            // The seal card shows for every category except IDs 5, 6, 7 and 8; for example, ID 3
            // shows it and ID 6 hides it.
            if (categoryId != 5 && categoryId != 6 && categoryId != 7 && categoryId != 8) {
                seal.setVisibility(View.VISIBLE);
            } else {
                seal.setVisibility(View.GONE);
            }

            /**
             * Checking the Internet connection
             */
            isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);

            if (isInternetAvailable) {
                // Request code 1 is passed back to the callbacks, though none of them branch on
                // it. The loading dialog stays open until onSuccess, onFailure or onApiCrash
                // cancels it.
                new RestCaller(this, MainApplication.getRestClient().getApiServices().getCategoriesCall(categoryId), 1);
            } else {
                // Without a connection no request is made, so the dialog is closed here and the
                // list stays empty.
                Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
                Loading.cancel();
            }

        }

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Text typed before the first response arrives is ignored because no adapter
                // exists yet.
                if (adapter != null) {
                    adapter.filter(s);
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
     * Looks up both views on each call, so it can run from any lifecycle callback after
     * setContentView.
     */
    public void UpdateCart() {
        Cart_Counter = (TextView) findViewById(R.id.cart_count);
        Cart_Total = (TextView) findViewById(R.id.cart_totalprice);

        // The badge and total are hidden when the quantity is zero; INVISIBLE keeps their space in
        // the layout.
        if (cartHandler.getQuantity() != 0) {
            Cart_Counter.setVisibility(View.VISIBLE);
            Cart_Total.setVisibility(View.VISIBLE);
        } else {
            Cart_Counter.setVisibility(View.INVISIBLE);
            Cart_Total.setVisibility(View.INVISIBLE);
        }
        // Locale.US grouping turns a total of 12500 into "12,500", shown as " Total Cart Price :
        // Rs. 12,500".
        String mFormatedPrice = NumberFormat.getNumberInstance(Locale.US).format(cartHandler.getTotalPrice());

        Cart_Counter.setText(Integer.toString(cartHandler.getItemsCount()));
        Cart_Total.setText(" Total Cart Price : Rs. " + mFormatedPrice);
        Cart_Counter.invalidate();
        Cart_Total.invalidate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing on each lifecycle step keeps the badge current after returning from checkout
        // or other screens that change the cart.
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
        if (adapter != null) {
            // Redraws the rows on return so they reflect cart changes made elsewhere.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        RetroSparePartsPOJO data = (RetroSparePartsPOJO) response.body();

        lst.clear();
        // Any value other than 1 is treated as a server-side error, and its exception text is
        // shown.
        if (data.getIsSuccess() == 1) {

            for (SparePartsModal sparePartsModals : data.getResponse()) {
                lst.add(sparePartsModals);
            }

            // Builds the adapter over the refilled lst with the grid row layout.
            adapter = new SparePartsAdapter(this, lst, R.layout.category_row);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            Loading.cancel();
        } else {
            Utils.showcustomAlertDialog("Spare Parts List", data.getException().toString(), this);
            Loading.cancel();
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {

        Loading.cancel();
        // Unlike the error branch in onSuccess, the title here comes from a string resource.
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable throwable, int requestCode) {

        Loading.cancel();
        // No exception detail is shown; a general message from resources covers any crash of the
        // call.
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.grid_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Binds the search view to the toolbar's search item, so tapping that item opens the
        // MaterialSearchView.
        searchView.setMenuItem(item);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This is only a default. It matters solely for the list item, where both branches set it
        // anyway.
        int layoutType = R.layout.category_row;

        switch (item.getItemId()) {

            case R.id.list:

                // For example, starting in grid mode (flag true), a tap sets a
                // LinearLayoutManager, the linear row layout and the grid icon, which offers the
                // way back. A second tap restores two columns and the list icon.
                if (flag) {
                    item.setIcon(R.drawable.ic_grid);
                    flag = false;
                    layoutType = R.layout.category_row_linear;
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    item.setIcon(R.drawable.ic_list);
                    flag = true;
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    layoutType = R.layout.category_row;
                }

                break;

            case R.id.parts:
                startActivity(new Intent(this, SparePartsGenericSearchActivity.class));
                break;

            case R.id.contactus:
                startActivity(new Intent(this, SparePartsContactUsActivity.class));
                break;

            case R.id.myorder:
                startActivity(new Intent(this, SparePartsMyOrderActivity.class));
                break;

            case R.id.policy:
                startActivity(new Intent(this, SparePartsPolicyActivity.class));
                break;

            case R.id.home1:
                finish();
                Intent intent = new Intent(this, SparePartsHomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing home instance on the back
                // stack, removing the screens above it instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;

            case R.id.trackorder:
                startActivity(new Intent(this, SparePartsTrackOrderActivity.class));
                break;
        }

        // only the list/grid switch changes the rows; the other items leave the list and its search as they are
        if (item.getItemId() == R.id.list) {
            adapter = new SparePartsAdapter(this, lst, layoutType);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // Passes every item on to the base class and returns its result.
        return super.onOptionsItemSelected(item);
    }

}
