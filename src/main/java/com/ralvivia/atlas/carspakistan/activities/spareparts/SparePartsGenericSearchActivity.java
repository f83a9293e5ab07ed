/*
 * Loads the whole generic spare parts list from the API once in onCreate and shows it in a
 * RecyclerView. The user can filter the list and switch it between a two-column grid and a single
 * column. RestCaller reports back through the iResponseHandler methods, and a successful reply
 * fills lst and builds the adapter. Search text goes to the adapter's filter, and the adapter
 * calls NoDataFound to toggle the empty-result view. The cart badge and total are refreshed from
 * CartHandler in every lifecycle callback, and the cart icon opens checkout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsGenericSearchAdapter;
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
 * lst is shared between the network callback and the layout toggle, so a toggle rebuilds the
 * adapter over the same loaded items without another request.
 */
public class SparePartsGenericSearchActivity extends BaseActivity implements iResponseHandler, SparePartsGenericSearchAdapter.AdapterCallBack {

    SparePartsGenericSearchActivity instance;
    RecyclerView recyclerView;
    private MaterialSearchView searchView;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetAvailable = false;
    Context context;
    RelativeLayout nosearch;
    TextView Cart_Counter,Cart_Total;
    ImageView CartBtn ;
    private GridLayoutManager lLayout;
    CardView seal;
    /**
     * When flag is true the grid is showing. It starts true to match the GridLayoutManager set in
     * onCreate.
     */
    Boolean flag = true;

    SparePartsGenericSearchAdapter adapter;
    CartHandler cartHandler;
    ArrayList<SparePartsModal> lst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_generic_search);
        setUpToolbar("Search Parts");
        context = this;
        cartHandler = new CartHandler();

        searchView = findViewById(R.id.search_view);
        searchView.setBackgroundColor(Color.rgb(189, 24, 28));
        searchView.setTextColor(Color.rgb(255, 255, 255));
        searchView.setBackIcon(getResources().getDrawable(R.drawable.back_btn));
        searchView.setHintTextColor(Color.rgb(255, 255, 255));
        searchView.setCloseIcon(getResources().getDrawable(R.drawable.exit_btn));
        nosearch = findViewById(R.id.noitemsearch);
        lst = new ArrayList<SparePartsModal>();
        lst.clear();
        recyclerView = (RecyclerView) findViewById(R.id.list_generic);
        // Two columns here match flag starting true and the category_row layout used in onSuccess.
        lLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lLayout);
        seal = findViewById(R.id.seal_card);
        CartBtn = findViewById(R.id.cart_btn);
        CartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SparePartsGenericSearchActivity.this , SparePartsCheckOutActivity.class);
                startActivity(intent);
            }
        });
        if(lst.size() == 0) {
            // Loading is shown before the connectivity check. It is cancelled on each exit: no
            // connection here, or success, failure or crash in the callbacks.
            Loading.show(SparePartsGenericSearchActivity.this, false, "Loading ...");
            isInternetAvailable = ConnectionDetector.isConnectingToInternet(SparePartsGenericSearchActivity.this);
            if (isInternetAvailable) {
                // Request code 1 tags this call. The callbacks receive it but do not branch on it.
                new RestCaller(this, MainApplication.getRestClient().getApiServices().getGenericParts(), 1);
            } else {
                Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message),this);
                Loading.cancel();
            }
        }else {
            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message),this);
            Loading.cancel();
        }
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // adapter stays null until onSuccess, so typing before the data arrives is
                    // ignored. Returning false leaves the default handling to the search view.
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
     * The views are looked up on every call rather than in onCreate. They are therefore bound by
     * the first onStart call, before any other use.
     */
    public void UpdateCart(){
        Cart_Counter = findViewById(R.id.cart_count);
        Cart_Total = findViewById(R.id.cart_totalprice);
        if (cartHandler.getQuantity() != 0){
            Cart_Counter.setVisibility(View.VISIBLE);
            Cart_Total.setVisibility(View.VISIBLE);
        } else {
            Cart_Counter.setVisibility(View.INVISIBLE);
            Cart_Total.setVisibility(View.INVISIBLE);
        }
        String PRICE =  NumberFormat.getNumberInstance(Locale.US).format(cartHandler.getTotalPrice());
        Cart_Counter.setText(Integer.toString( cartHandler.getItemsCount()));
        Cart_Total.setText(" Total Cart Price : Rs. " + PRICE );
        Cart_Counter.invalidate();
        Cart_Total.invalidate();
    }

    /**
     * Refreshing in each lifecycle step keeps the badge in step with cart changes made on other
     * screens, such as checkout.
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
    public void NoDataFound(String MSG) {
        // Only the exact message "Not Found" shows the empty view; any other message hides it.
        nosearch.setVisibility(MSG.equals("Not Found") ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        // The body is cast without a type check and used as non-null. lst is cleared before
        // refilling, so a second reply replaces the items rather than appending to them.
        RetroSparePartsPOJO pojo = (RetroSparePartsPOJO) response.body();
        lst.clear();
        if (pojo.getIsSuccess() == 1) {
            for (SparePartsModal item : pojo.getResponse()) {
                lst.add(item);
            }

            // A new adapter is built over lst with the grid row layout, and this activity is
            // passed as the callback for NoDataFound.
            adapter = new SparePartsGenericSearchAdapter(SparePartsGenericSearchActivity.this, lst, R.layout.category_row, context, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            Loading.cancel();
        }else{
            // An isSuccess value other than 1 shows the exception text from the reply. The list
            // keeps whatever adapter it had before.
            Utils.showcustomAlertDialog("Search Parts" , pojo.getException().toString(),this);
            Loading.cancel();
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        Loading.cancel();
        // A failure shows the exception carried by the GenericResponse, while onApiCrash below
        // shows a fixed message instead.
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(),this);
    }

    @Override
    public void onApiCrash(Call call, Throwable throwable, int requestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading),getString(R.string.api_crash_genral_message),this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Binding the toolbar item to the search view lets the search open from the menu.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int Layout = R.layout.category_row ;
        // Each tap flips the layout. When flag is true it switches to a LinearLayoutManager with
        // the linear row; when false it goes back to two columns with the grid row. The adapter is
        // rebuilt because the row layout id is a constructor argument.
        if (item.getItemId() == R.id.list) {

            if (flag) {
                item.setIcon(R.drawable.ic_grid);
                flag = false;
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                Layout = R.layout.category_row_linear ;
            } else {
                item.setIcon(R.drawable.ic_list);
                flag = true;
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                Layout = R.layout.category_row ;
            }
            adapter = new SparePartsGenericSearchAdapter(SparePartsGenericSearchActivity.this, lst, Layout, context, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // Every item, including the toggle, is still passed on to the base handling.
        return super.onOptionsItemSelected(item);
    }
}
