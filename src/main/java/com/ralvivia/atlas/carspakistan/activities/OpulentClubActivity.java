/*
 * Shows the Opulent Club screen: a header image that opens Constants.OPULENT_CLUB_LINK in a
 * viewer, a list of title and detail rows downloaded each time the screen resumes, and a partners
 * button. The button sets Btnpressed and calls CategoryList, which downloads brand categories,
 * fills the parallel titles and ids lists, and opens BrandPartnersFloatingActivity with both. Each
 * download checks connectivity first, shows a loading dialog, and cancels it on success, failure
 * or crash; when offline an alert is shown instead.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.brandpartners.BrandPartnersFloatingActivity;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.BrandCategoryModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroBrandCategoryPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroOpulentPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OpulentClubActivity extends BaseActivity {
    LinearLayout opulantContainer;
    ImageView opulentLink;
    Button brandpartners;
    /**
     * titles and ids are parallel, so index i in each comes from the same BrandCategoryModal.
     */
    public ArrayList<String> titles;
    public ArrayList<Integer> ids;
    ArrayList<BrandCategoryModal> brandCategoryModalArrayList;
    /**
     * Must be 1 for a finished category download to open the partners screen; only the partners
     * button sets it.
     */
    int Btnpressed;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opulent_club);
        setUpToolbar("Opulent Club");
        opulantContainer = (LinearLayout) findViewById(R.id.opulantContainer);
        opulentLink = (ImageView) findViewById(R.id.opulentHeaderImage);
        titles = new ArrayList<>();
        ids = new ArrayList<>();
        brandCategoryModalArrayList = new ArrayList<>();
        brandpartners = (Button) findViewById(R.id.partners);
        opulentLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.OPULENT_CLUB_LINK)));
            }
        });
        brandpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Btnpressed=1;
                CategoryList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen downloads the rows again.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            Loading.show(this, false, "Please wait ....");
            new RestCaller(new iResponseHandler() {


                //handle rest response
                @Override
                public void onSuccess(Call call, Response response, int requestCode) {
                    RetroOpulentPOJO opulentPOJO = (RetroOpulentPOJO) response.body();
                    // Clearing first keeps repeated resumes from stacking duplicate rows.
                    opulantContainer.removeAllViews();
                    for (RetroOpulentPOJO.Response item : opulentPOJO.getResponse()) {
                        opulantContainer.addView(getInflatedView(item.getTitle(), item.getDetail()));
                    }
                    Loading.cancel();
                }

                @Override
                public void onFailure(Call call, GenericResponse response, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_activity_opulent_club), response.getException().toString(), OpulentClubActivity.this);
                    Loading.cancel();

                }

                @Override
                public void onApiCrash(Call call, Throwable t, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_activity_opulent_club), getString(R.string.api_crash_genral_message), OpulentClubActivity.this);
                    Loading.cancel();
                }


            }, MainApplication.getRestClient().getApiServices().getOpulentData(), 1);
        } else {
            Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), OpulentClubActivity.this);

        }

    }


    /**
     * Inflates one opulant_item row with no parent, so the container applies its own layout
     * defaults when the row is added.
     */
    public View getInflatedView(String heading, String details) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.opulant_item, null, false);
        TextView headingTV = (TextView) view.findViewById(R.id.heading);
        headingTV.setText(heading);
        TextView detailsTV = (TextView) view.findViewById(R.id.details);
        detailsTV.setText(details);
        return view;
    }

    public void CategoryList() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            Loading.show(this, false, "Please wait ....");
            new RestCaller(new iResponseHandler() {


                //handle rest response
                @Override
                public void onSuccess(Call call, Response response, int requestCode) {
                    // The request below is started with code 1, so this check passes for the call
                    // made here.
                    if (requestCode == 1) {
                        Loading.cancel();
                        // All three lists are cleared first so a second tap does not append to the
                        // previous results.
                        titles.clear();
                        ids.clear();
                        brandCategoryModalArrayList.clear();
                        RetroBrandCategoryPOJO categoryPOJO = (RetroBrandCategoryPOJO) response.body();
                        for (BrandCategoryModal bc : categoryPOJO.getResponse()) {
                            brandCategoryModalArrayList.add(bc);

                        }
                        // Example: categories A with id 4 and B with id 9 give titles [A, B] and
                        // ids [4, 9].
                        for (int i = 0; i < brandCategoryModalArrayList.size(); i++) {
                            titles.add(brandCategoryModalArrayList.get(i).getName());
                        }
                        for (int i = 0; i < brandCategoryModalArrayList.size(); i++) {
                            ids.add(brandCategoryModalArrayList.get(i).getId());
                        }
                        Log.d("Titles", Integer.toString(titles.size()));

                        if(Btnpressed==1){
                            Intent intent = new Intent(OpulentClubActivity.this, BrandPartnersFloatingActivity.class);
                            // titles goes as a serializable list extra and ids as an integer list
                            // extra, under the keys titles and ids.
                            intent.putExtra("titles", titles);
                            intent.putIntegerArrayListExtra("ids", ids);
                            startActivity(intent);
                        }
                    }

                }

                @Override
                public void onFailure(Call call, GenericResponse response, int requestCode) {
                    // The body shows the exception's text from the failed response.
                    Utils.showcustomAlertDialog(getString(R.string.title_activity_opulent_club), response.getException().toString(), OpulentClubActivity.this);
                    Loading.cancel();


                }

                @Override
                public void onApiCrash(Call call, Throwable t, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_activity_opulent_club), getString(R.string.api_crash_genral_message), OpulentClubActivity.this);
                    Loading.cancel();

                }


            }, MainApplication.getRestClient().getApiServices().getCategory(), 1);
        } else {
            Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), OpulentClubActivity.this);

        }
    }

}
