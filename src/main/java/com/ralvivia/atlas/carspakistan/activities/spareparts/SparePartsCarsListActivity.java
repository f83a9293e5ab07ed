/*
 * Lists the spare parts for one vehicle and model year, with search, a list/grid switch and a cart
 * summary. onCreate reads the vehicle id, name and year from the intent and starts the parts
 * request with this activity as its response handler. onSuccess fills the shared list and attaches
 * an adapter. The search view filters through that adapter, and the list/grid menu item rebuilds
 * the adapter over the same list with another row layout. UpdateCart redraws the cart count and
 * total from CartHandler whenever the activity starts, resumes, pauses, stops or restarts.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsCarListAdapter;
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
 * Implementing iResponseHandler lets the activity itself receive the callbacks for the request
 * started in onCreate.
 */
public class SparePartsCarsListActivity extends BaseActivity implements iResponseHandler {

    SparePartsCarListAdapter adapter;
    ArrayList<SparePartsModal> lst;
    RecyclerView recyclerView;
    TextView recommendedparts_title;
    private GridLayoutManager lLayout;
    CartHandler cartHandler;
    private ConnectionDetector connectionDetector;

    private Boolean isInternetAvailable = false;
    /**
     * true means the grid is showing and the menu item offers the list; each tap on the list item
     * flips it.
     */
    Boolean flag = true;
    private MaterialSearchView searchView;
    String vehicle_id, year_id, variant_id;

    /**
     * caryear is the code sent with the request and caryearname only the label in the title, e.g.
     * "2003" and "2003 - 2009".
     */
    String mileage_id, caryear, caryearname;
    ImageView CartBtn;
    TextView Cart_Counter, Cart_Total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spare_parts_car_list);
        String topname = getIntent().getStringExtra("CarName");
        // The toolbar shows the car name followed by " Parts".
        setUpToolbar(topname + " Parts");

        cartHandler = new CartHandler();
        caryear = getIntent().getStringExtra("CarYear");
        caryearname = getIntent().getStringExtra("CarYearName");

        recommendedparts_title = (TextView) findViewById(R.id.recommended_parts);
        // The year label goes in parentheses with no space before it: a label of "2003 - 2009"
        // gives the name followed by "(2003 - 2009)".
        recommendedparts_title.setText(topname + "(" + caryearname + ")");
        searchView = (MaterialSearchView) findViewById(R.id.search_view);

        searchView.setBackgroundColor(Color.rgb(189, 24, 28));
        searchView.setTextColor(Color.rgb(255, 255, 255));
        searchView.setBackIcon(getResources().getDrawable(R.drawable.back_btn));
        searchView.setHintTextColor(Color.rgb(255, 255, 255));
        searchView.setCloseIcon(getResources().getDrawable(R.drawable.exit_btn));

        // lst is created once here and refilled in place by onSuccess, and every adapter this
        // activity builds is given this same list.
        lst = new ArrayList<>();
        lst.clear();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // The list starts as a two-column grid, matching flag's initial true.
        lLayout = new GridLayoutManager(SparePartsCarsListActivity.this, 2);
        recyclerView.setLayoutManager(lLayout);

        String ID = getIntent().getStringExtra("ID");

        // Connectivity is checked only once; without it only the alert shows, no request is made
        // and the list stays empty.
        isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);
        if (isInternetAvailable) {
            // The request is started before the loading dialog is shown, and its result comes back
            // through onSuccess, onFailure or onApiCrash with request code 1, each of which closes
            // the dialog.
            new RestCaller(this,
                    MainApplication.getRestClient().getApiServices().getModelsCall(ID, caryear), 1);
            Loading.show(this, false, "Loading ...");
        } else {
            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
            Loading.cancel();
        }

        CartBtn = (ImageView) findViewById(R.id.cart_btn);
        // Checkout opens on top of this screen, and the lifecycle hooks below refresh the cart
        // views when the user comes back.
        CartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SparePartsCarsListActivity.this, SparePartsCheckOutActivity.class);
                startActivity(intent);
            }
        });

        // When Search Query Text Change
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list may not be loaded yet
                if (adapter != null) {
                    adapter.filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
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
     * The views are looked up on every call. Count and total are shown only when getQuantity is
     * non-zero and otherwise hidden with INVISIBLE, so they keep their space. The count text comes
     * from getItemsCount, not from getQuantity.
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

        // US grouping puts commas between thousands: a total of 125000 shows as " Total Cart Price
        // : Rs. 125,000".
        String formattedTotal = NumberFormat.getNumberInstance(Locale.US).format(cartHandler.getTotalPrice());

        Cart_Counter.setText(Integer.toString(cartHandler.getItemsCount()));
        Cart_Total.setText(" Total Cart Price : Rs. " + formattedTotal);
        Cart_Counter.invalidate();
        Cart_Total.invalidate();
    }

    /**
     * Each lifecycle step redraws the cart, so changes made on other screens, such as checkout,
     * appear when this screen returns.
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
        // The body is cast to the parts POJO without checking requestCode, since this activity
        // starts only the one request.
        RetroSparePartsPOJO retroPOJO = (RetroSparePartsPOJO) response.body();
        // Clearing first makes a repeated response replace the list rather than append to it.
        lst.clear();
        // An isSuccess of 1 carries the parts; any other value shows the server's exception text
        // under the "Vehicle List" heading instead.
        if (retroPOJO.getIsSuccess() == 1) {
            for (SparePartsModal modal : retroPOJO.getResponse()) {
                lst.add(modal);
            }
            // The adapter built here uses the grid row layout.
            adapter = new SparePartsCarListAdapter(this, lst, R.layout.category_row);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            Loading.cancel();
        } else {
            Utils.showcustomAlertDialog("Vehicle List", retroPOJO.getException().toString(), this);
            Loading.cancel();
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse baseModel, int requestCode) {
        // Failure shows the exception text from the response model and a crash shows a fixed
        // general message; both close the loading dialog before the alert.
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), baseModel.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable exception, int requestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ties the menu's search item to the search view so the item opens it; searchView was
        // assigned in onCreate.
        getMenuInflater().inflate(R.menu.grid_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The grid row layout is the default, and only the list case changes it.
        int rowlayout = R.layout.category_row;
        switch (item.getItemId()) {
            // Finishes this screen and starts the home activity with CLEAR_TOP and SINGLE_TOP: if
            // that activity is already in the task, the ones above it are cleared and the existing
            // instance gets the intent instead of a new one being made.
            case R.id.home1:
                finish();
                Intent intent = new Intent(SparePartsCarsListActivity.this, SparePartsHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.myorder:
                intent = new Intent(SparePartsCarsListActivity.this,
                        SparePartsMyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.trackorder:
                Intent trackOrderIntent = new Intent(SparePartsCarsListActivity.this,
                        SparePartsTrackOrderActivity.class);
                startActivity(trackOrderIntent);
                break;
            case R.id.policy:
                Intent policyIntent = new Intent(SparePartsCarsListActivity.this,
                        SparePartsPolicyActivity.class);
                startActivity(policyIntent);
                break;
            case R.id.contactus:
                Intent contactUsIntent = new Intent(SparePartsCarsListActivity.this,
                        SparePartsContactUsActivity.class);
                startActivity(contactUsIntent);
                break;
            case R.id.list:
                // On the first tap, flag is true, so the view switches to a single-column
                // LinearLayoutManager with the linear row layout and shows the grid icon, and the
                // next tap reverses all of this.
                if (flag) {
                    item.setIcon(R.drawable.ic_grid);
                    flag = false;
                    rowlayout = R.layout.category_row_linear;
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    item.setIcon(R.drawable.ic_list);
                    flag = true;
                    rowlayout = R.layout.category_row;
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                }
                break;
            default:
                rowlayout = R.layout.category_row;
                break;
        }
        // only the list/grid switch changes the rows; the other items leave the list and its search as they are
        if (item.getItemId() == R.id.list) {
            // The row layout is given to the adapter's constructor, so the switch builds a new
            // adapter over the same lst.
            adapter = new SparePartsCarListAdapter(this, lst, rowlayout);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // Every item, handled above or not, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }
}
