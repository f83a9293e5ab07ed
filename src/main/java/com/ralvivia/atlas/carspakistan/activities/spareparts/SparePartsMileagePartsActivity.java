/*
 * Shows the parts returned for the year, vehicle, variant and mileage passed in the intent, lets
 * the user pick an engine oil and adds the chosen package to the local cart. onCreate shows a
 * loading dialog and, when online, starts a request with code 1 for the 2012 Civic and code 2 for
 * anything else. onSuccess puts category "6" items first in OilsList, counts them and builds the
 * adapter. The adapter reports the current selection through ListData, which stores it in
 * lstingoils and rebinds the package button to merge those items into the CartHandler. UpdateCart
 * redraws the cart badge and total on lifecycle steps and after each cart write.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsSingleItemAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements iResponseHandler so RestCaller can deliver results here, and AdapterCallBack so the
 * adapter can report which items are selected.
 */
public class SparePartsMileagePartsActivity extends BaseActivity implements iResponseHandler, SparePartsSingleItemAdapter.AdapterCallBack {
    Button btn_full_package;
    TextView Cart_Counter, Cart_Total;
    ImageView CartBtn;
    RecyclerView recyclerView;
    private GridLayoutManager lLayout;
    SparePartsSingleItemAdapter adapter;
    Context context;

    /**
     * True while the grid layout is shown; onOptionsItemSelected flips it on each tap of the
     * list/grid menu item.
     */
    Boolean flag = true;
    Boolean Check;
    ArrayList<SparePartsModal> lst;
    /**
     * Holds the most recent selection reported by ListData; the package button adds exactly these
     * items.
     */
    ArrayList<SparePartsModal> lstingoils;
    SparePartsMileagePartsActivity instance;
    SparePartsModal sp1, sp2;
    /**
     * Scratch values for the merge in the package-button loop; i is a field, not a local, and
     * serves as that loop's index.
     */
    int quantity_number_list = 0, quantity_number_db = 0, quantity_total = 0, i, price_db = 0, price_total = 0;
    float weight_list = 0, weight_db = 0, weight_total = 0;

    CartHandler cartHandler;
    String year_id, vehicle_id, mileage_id, variant_id;
    TextView recommendedparts_title, selectoil_title;
    /**
     * Data shown by the adapter: all category "6" items first, then every other item, in server
     * order within each group.
     */
    ArrayList<SparePartsModal> OilsList;
    /**
     * Counts category "6" items found in onSuccess and is passed to every adapter this class
     * builds.
     */
    int counter = 0;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_mileage_parts);
        setUpToolbar("Recommended Parts");
        year_id = getIntent().getStringExtra("Year");
        vehicle_id = getIntent().getStringExtra("Vehicle");
        mileage_id = getIntent().getStringExtra("Mileage");
        variant_id = getIntent().getStringExtra("Variant");
        recommendedparts_title = (TextView) findViewById(R.id.recommended_parts);
        selectoil_title = (TextView) findViewById(R.id.selectoilstext);
        recommendedparts_title.setText("Result for your " + year_id + " " + vehicle_id + " " + variant_id + " at " + mileage_id + " KM");
        sp1 = new SparePartsModal();
        sp2 = new SparePartsModal();
        cartHandler = new CartHandler();
        OilsList = new ArrayList<SparePartsModal>();
        lst = new ArrayList<SparePartsModal>();
        lstingoils = new ArrayList<SparePartsModal>();
        lst.clear();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        lLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lLayout);
        btn_full_package = (Button) findViewById(R.id.completepackage);
        Loading.show(this, false, "Loading ...");
        // Only the 2012 Civic uses getOtherModelCall; every other vehicle uses getBrowsePartsCall,
        // and onSuccess handles both request codes the same way.
        if (year_id.equals("2012") && vehicle_id.equals("Civic")) {
            isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);
            if (isInternetAvailable) {
                new RestCaller(SparePartsMileagePartsActivity.this, MainApplication.getRestClient().getApiServices().getOtherModelCall(year_id, vehicle_id, variant_id, mileage_id), 1);
            } else {
                // Without a connection no request starts, so the loading dialog is cancelled here
                // or it would stay on screen.
                Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
                Loading.cancel();
            }
        } else {
            isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);
            if (isInternetAvailable) {
                new RestCaller(SparePartsMileagePartsActivity.this, MainApplication.getRestClient().getApiServices().getBrowsePartsCall(year_id, vehicle_id, variant_id, mileage_id), 2);
            } else {
                Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
                Loading.cancel();
            }
        }
        CartBtn = findViewById(R.id.cart_btn);
        CartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SparePartsMileagePartsActivity.this, SparePartsCheckOutActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks the views up on each call, hides both when the cart quantity is 0, and formats the
     * total with US grouping, so a total of 12500 shows as "Rs. 12,500".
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
        String txt = NumberFormat.getNumberInstance(Locale.US).format(cartHandler.getTotalPrice());
        Cart_Counter.setText(Integer.toString(cartHandler.getItemsCount()));
        Cart_Total.setText(" Total Cart Price : Rs. " + txt);
        Cart_Counter.invalidate();
        Cart_Total.invalidate();

    }

    @Override
    protected void onStart() {
        super.onStart();
        UpdateCart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to the foreground so the badge matches the CartHandler's current
        // contents.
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
        // The adapter only exists once the parts list has been loaded
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int requestCode) {
        if (requestCode == 1 || requestCode == 2) {
            RetroSparePartsPOJO pojo = (RetroSparePartsPOJO) response.body();
            // Cleared before filling so a repeated response replaces the list instead of
            // duplicating it.
            lst.clear();
            if (pojo.getIsSuccess() == 1) {

                for (SparePartsModal sparePartsModal : pojo.getResponse()) {
                    lst.add(sparePartsModal);
                }

                // Two passes order the list: the first collects category "6" items and counts
                // them, the second appends the rest. Categories 3, 6, 1, 6 give 6, 6, 3, 1 with
                // counter 2.
                OilsList.clear();
                for (int i = 0; i < lst.size(); i++) {

                    if (lst.get(i).getCategoryId().equals("6")) {
                        counter++;
                        OilsList.add(lst.get(i));
                    }
                }

                // The oil-selection title appears only when there is more than one oil to choose
                // between.
                if (counter > 1) {
                    selectoil_title.setVisibility(View.VISIBLE);
                }

                for (int i = 0; i < lst.size(); i++) {

                    if (!lst.get(i).getCategoryId().equals("6")) {
                        OilsList.add(lst.get(i));
                    }
                }

                adapter = new SparePartsSingleItemAdapter(SparePartsMileagePartsActivity.this, OilsList, R.layout.category_check_row, counter, context, SparePartsMileagePartsActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                Loading.cancel();

            } else {

                // Any isSuccess value other than 1 shows the server's exception text and builds no
                // adapter.
                Utils.showcustomAlertDialog("Mileage Parts List", pojo.getException().toString(), this);
                Loading.cancel();

            }
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int requestCode) {
        // The loading dialog is cancelled first so the alert is not hidden behind it.
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), response.getException().toString(), this);
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int requestCode) {
        Loading.cancel();
        Utils.showcustomAlertDialog(getString(R.string.title_sparepart_alert_heading), getString(R.string.api_crash_genral_message), this);
    }

    @Override
    public void ListData(List<SparePartsModal> oils, Boolean check) {

        // Clearing means the list then holds just the items from this call, so the size check
        // below always passes.
        lstingoils.clear(); // the latest choice counts
        if (lstingoils.size() == 0) {
            for (SparePartsModal oilsdata : oils) {
                lstingoils.add(oilsdata);
            }

        }

        // The listener is replaced on each call, so a tap uses the latest selection and the check
        // value captured from the latest call.
        btn_full_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Check Boolean Value =", check.toString());

                // check false means no engine oil is selected; nothing is added and the user is
                // asked to pick one.
                if (check) {
                    Log.d("List Data  :", Integer.toString(oils.size()));
                    for (i = 0; i < lstingoils.size(); i++) {


                        // A part not yet in the cart is inserted as is. An existing one is merged:
                        // quantities are summed, weights added and the price recomputed. Example:
                        // cart quantity 2 plus default cart value 1 gives 3; stored weight 1.5
                        // plus unit weight 0.5 × 1 gives 2.0; price becomes 3 times the value
                        // getItemPrice returns.
                        if (!cartHandler.hasPart(lstingoils.get(i).getId())) {
                            cartHandler.insert(lstingoils.get(i));
                            UpdateCart();

                        } else {
                            // The part id is parsed from its string form; a non-numeric id would
                            // throw NumberFormatException here.
                            quantity_number_db = cartHandler.getItemQuantity(Integer.parseInt(lstingoils.get(i).getId()));
                            quantity_number_list = Integer.parseInt(lstingoils.get(i).getUnitDefaultCartValue());
                            quantity_total = (quantity_number_db + quantity_number_list);
                            weight_db = cartHandler.getTotalWeight(Integer.parseInt(lstingoils.get(i).getId()));
                            weight_list = lstingoils.get(i).getUnitWeight() * quantity_number_list;
                            weight_total = (weight_db + weight_list);
                            price_db = cartHandler.getItemPrice(Integer.parseInt(lstingoils.get(i).getId()));
                            price_total = (quantity_total * price_db);
                            cartHandler.Update(Integer.parseInt(lstingoils.get(i).getId()), quantity_total, price_total, weight_total);
                            UpdateCart();

                        }

                    }

                    // The count reported is the number of selected items processed, whether each
                    // was inserted or merged.
                    Utils.showcustomPackageDialog("Spare Parts", lstingoils.size() + " Items have been added to your Cart", SparePartsMileagePartsActivity.this);

                } else {
                    Utils.showcustomAlertDialog("Select Engine Oil", "Please Select one Engine Oil", SparePartsMileagePartsActivity.this);
                }
                // Refreshes the rows after the cart has changed; it also runs when nothing was
                // added.
                adapter.notifyDataSetChanged();


            }


        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mileage_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int layoutType = 0;

        switch (item.getItemId()) {
            case R.id.list:
                // Going from grid to linear sets the grid icon, so the icon always shows the
                // layout the next tap will switch to.
                if (flag) {
                    item.setIcon(R.drawable.ic_grid);
                    flag = false;
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    layoutType = R.layout.category_check_row_linear;
                } else {
                    item.setIcon(R.drawable.ic_list);
                    flag = true;
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    layoutType = R.layout.category_check_row;
                }
                break;
            case R.id.myorder:
                Intent myorder = new Intent(this, SparePartsMyOrderActivity.class);
                startActivity(myorder);
                layoutType = R.layout.category_check_row;
                break;
            case R.id.home1:
                // Finishes this screen, then opens home with CLEAR_TOP and SINGLE_TOP so an
                // existing home instance is reused and the screens above it are removed.
                finish();
                Intent home = new Intent(this, SparePartsHomeActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                layoutType = R.layout.category_check_row;
                break;
            case R.id.trackorder:
                Intent trackorder = new Intent(this, SparePartsTrackOrderActivity.class);
                startActivity(trackorder);
                layoutType = R.layout.category_check_row;
                break;
            case R.id.contactus:
                Intent contactus = new Intent(this, SparePartsContactUsActivity.class);
                startActivity(contactus);
                layoutType = R.layout.category_check_row;
                break;
            case R.id.parts:
                Intent parts = new Intent(this, SparePartsGenericSearchActivity.class);
                startActivity(parts);
                layoutType = R.layout.category_check_row;
                break;
            case R.id.policy:
                Intent policy = new Intent(this, SparePartsPolicyActivity.class);
                startActivity(policy);
                layoutType = R.layout.category_check_row;
                break;
            default:
                layoutType = R.layout.category_check_row;
                break;
        }
        // only the list/grid switch changes the rows; the other items leave the list as it is
        if (item.getItemId() == R.id.list) {
            // A new adapter is built because the row layout is given through the adapter's
            // constructor; it reuses OilsList and counter, so the selection data need not be
            // fetched again.
            adapter = new SparePartsSingleItemAdapter(SparePartsMileagePartsActivity.this, OilsList, layoutType, counter, context, SparePartsMileagePartsActivity.this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

}
