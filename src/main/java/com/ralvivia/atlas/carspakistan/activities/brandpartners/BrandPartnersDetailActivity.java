/*
 * Lists the details for one brand partner. The tab id and name come from the launching intent: the
 * name titles the toolbar, and the id drives both the request and the header image. onCreate sets
 * up a vertical list and calls Details, which checks connectivity, shows a progress dialog and
 * sends the request. The success handler loads the header image, refills the list and installs a
 * fresh adapter, while both error paths show an alert; every handler dismisses the dialog.
 */
package com.ralvivia.atlas.carspakistan.activities.brandpartners;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.adapters.brandpartners.BrandPartnerDetailAdapter;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.BrandPartnerDetailsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroBrandPartnerDetailsPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BrandPartnersDetailActivity extends BaseActivity {
    /**
     * Backing list for the adapter; it is cleared and refilled on each successful response.
     */
    ArrayList<BrandPartnerDetailsModal> brandPartnerDetailsModals;
    String tab_id, tab_name;
    RecyclerView recyclerView;
    BrandPartnerDetailAdapter adapter;
    ImageView titleimage;
    Activity activity;

    private GridLayoutManager lLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_partners_detail);

        // Expects the intent to carry extras holding "tab_id" and "tab_name"; getExtras() returns
        // null when none were put.
        Bundle extras = getIntent().getExtras();
        tab_id = extras.getString("tab_id");
        tab_name = extras.getString("tab_name");
        setUpToolbar(tab_name);
        activity = BrandPartnersDetailActivity.this;
        brandPartnerDetailsModals = new ArrayList<>();
        recyclerView = findViewById(R.id.brandlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleimage=findViewById(R.id.titleimagedetails);
        Details(tab_id);
    }

    /**
     * Tab_ID is used both as the request parameter and as the header image's file name; for
     * example, an id of 12 loads 12.png.
     */
    public void Details(String Tab_ID) {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            Loading.show(this, false, "Please wait ....");
            new RestCaller(new iResponseHandler() {
                @Override
                public void onSuccess(Call call, Response response, int requestCode) {
                    // Shows the placeholder while the image loads, and the same drawable if the
                    // load fails.
                    Picasso.with(BrandPartnersDetailActivity.this).load("https://apps.vendor.example/images/bp_mobile/"+Tab_ID+".png")
                            .error(R.drawable.placeholder_honda)
                            .placeholder(R.drawable.placeholder_honda)
                            .into(titleimage);
                    brandPartnerDetailsModals.clear();
                    RetroBrandPartnerDetailsPOJO retroBrandPartnerPOJO = (RetroBrandPartnerDetailsPOJO) response.body();
                    for (BrandPartnerDetailsModal brandPartnerModal : retroBrandPartnerPOJO.getResponse()) {
                        brandPartnerDetailsModals.add(brandPartnerModal);
                    }
                    // A new adapter is built over the refilled list on every response, replacing
                    // the previous one.
                    adapter = new BrandPartnerDetailAdapter(activity,brandPartnerDetailsModals);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Loading.cancel();
                }

                @Override
                public void onFailure(Call call, GenericResponse genericResponse, int requestCode) {
                    // The alert text is the exception carried by the generic response.
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), genericResponse.getException().toString(), BrandPartnersDetailActivity.this);
                    Loading.cancel();
                }


                @Override
                public void onApiCrash(Call call, Throwable t, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), getString(R.string.api_crash_genral_message), BrandPartnersDetailActivity.this);
                    Loading.cancel();
                }
            }, MainApplication.getRestClient().getApiServices().getBrandPartnerDetails(Tab_ID), 1);
        } else {
            // Without a connection no request is sent and no progress dialog is shown, so the list
            // stays empty.
            Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
        }
    }
}
