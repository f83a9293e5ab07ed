/*
 * Shows brand partner categories in a two-column grid and lets the user switch category from a
 * floating action menu. Category titles and ids arrive as parallel lists in the launching intent.
 * onCreate first loads category 1 under the label "Life Style", then builds one mini button per
 * title, using the category id as its view id and as its icon's file name. A tap finds the button
 * with the matching id, closes the menu and calls BrandNames. BrandNames sends the same request as
 * Starting for the chosen id; both clear the shared list, set the heading and replace the adapter.
 */
package com.ralvivia.atlas.carspakistan.activities.brandpartners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;
import com.ralvivia.atlas.carspakistan.adapters.brandpartners.BrandPartnerAdapter;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.BrandCatergoryNamesModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroBrandCategoryNamePOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BrandPartnersFloatingActivity extends BaseActivity implements View.OnClickListener {
    String mLabelText;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1;
    FloatingActionButton floatingActionButton2;
    FloatingActionButton floatingActionButton3;
    /**
     * One button per title, indexed like titles and ids; onClick scans it to match the tapped
     * view.
     */
    FloatingActionButton btn[];
    ArrayList<BrandCatergoryNamesModal> brandCatergoryNamesModals;
    RecyclerView recyclerView;
    TextView Title;
    RelativeLayout Cotton;
    BrandPartnerAdapter adapter;
    /**
     * ids and titles are parallel, so index i of each describes the same category. ids must be at
     * least as long as titles, since the loop reads ids.get(i) for every title.
     */
    ArrayList<Integer> ids;
    ArrayList<String> titles;
    String Label;
    Activity activity;
    /**
     * Loop counter for onCreate's button loop, kept as a field; onClick declares its own local i.
     */
    int i;
    Bitmap bmp;
    URL url=null;
    String URLS;

    private GridLayoutManager lLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandpartners);
        setUpToolbar("Brand Partners");
        // Both extras must be present; titles.size() below dereferences the list at once.
        titles = (ArrayList<String>) getIntent().getSerializableExtra("titles");
        ids = (ArrayList<Integer>) getIntent().getSerializableExtra("ids");

        Title = (TextView) findViewById(R.id.titletop);
        btn=new FloatingActionButton[titles.size()];
        brandCatergoryNamesModals = new ArrayList<>();
        recyclerView = findViewById(R.id.brandlist);
        lLayout = new GridLayoutManager(BrandPartnersFloatingActivity.this, 2);
        recyclerView.setLayoutManager(lLayout);
        activity = BrandPartnersFloatingActivity.this;
        // Initial grid content is category 1 under the heading "Life Style", requested before the
        // menu is built.
        Starting(1,"Life Style");
        mLabelText = "Test";
        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        int backgroundColor = getResources().getColor(R.color.colorPrimaryDark);
        URLS="https://www.vendor.example/parts/assets/images/civic.png";
        for ( i = 0; i <titles.size() ; i++) {
            btn[i]=new FloatingActionButton(this);
            btn[i].setLabelText(titles.get(i));
            // The category id doubles as the button's view id, which is how onClick maps a tap
            // back to a category. Duplicate ids would let one tap match several buttons and send
            // several requests.
            btn[i].setId(ids.get(i));
            Log.d("ID ", Integer.toString(i));
            btn[i].setLabelVisibility(View.VISIBLE);
            btn[i].setColorNormal(backgroundColor);
            btn[i].setColorPressed(backgroundColor);
            btn[i].setButtonSize(FloatingActionButton.SIZE_MINI);
            // Icon file is named by the category id and scaled to fit 48 by 48 pixels.
            Glide.with(this).load("https://www.vendor.example/images/bp_icon/"+String.valueOf(ids.get(i))+".png")
                    .fitCenter()
                    .override(48,48)
                    .into(btn[i]);
            btn[i].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            materialDesignFAM.addMenuButton(btn[i]);
            btn[i].setOnClickListener(this);
            Log.d("Label" , btn[i].getLabelText().toString());
        }

    }

    @Override
    public void onClick(View v) {
        // Compares the tapped view's id with every button's id. For each match, it closes the menu
        // with animation and loads that category, using the button's label as the heading. For
        // example, with ids [3, 7], a tap on the button with id 7 loads category 7.
        for (int i = 0; i <btn.length ; i++) {
            Log.d("Array Length " , Integer.toString(btn.length));
            Log.d("Array Value " , Integer.toString(btn[i].getId()));
            Log.d("Button Value " , Integer.toString(v.getId()));
            Log.d("V Info" , v.toString());
            if (v.getId() ==btn[i].getId()) {
                materialDesignFAM.close(true);
                BrandNames(btn[i].getId(), btn[i].getLabelText());
            }
        }

    }

    /**
     * Checks connectivity, shows a progress dialog and requests the category list for id with
     * request code 1. Lable becomes the heading only after a successful response; both error paths
     * show an alert and dismiss the dialog.
     */
    public void Starting(int id, String Lable) {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            Loading.show(this, false, "Please wait ....");
            new RestCaller(new iResponseHandler() {
                @Override
                public void onSuccess(Call call, Response response, int requestCode) {
                    // Clearing first makes the grid show only the new category's entries.
                    brandCatergoryNamesModals.clear();
                    Title.setText(Lable);
                    RetroBrandCategoryNamePOJO retroBrandCetogorylist = (RetroBrandCategoryNamePOJO) response.body();
                    for (BrandCatergoryNamesModal brandCatergoryNamesModal : retroBrandCetogorylist.getResponse()) {
                        brandCatergoryNamesModals.add(brandCatergoryNamesModal);
                    }
                    adapter = new BrandPartnerAdapter(activity, brandCatergoryNamesModals);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Loading.cancel();
                }

                @Override
                public void onFailure(Call call, GenericResponse genericResponse, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), genericResponse.getException().toString(), BrandPartnersFloatingActivity.this);
                    Loading.cancel();
                }

                @Override
                public void onApiCrash(Call call, Throwable t, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), getString(R.string.api_crash_genral_message), BrandPartnersFloatingActivity.this);
                    Loading.cancel();
                }
            }, MainApplication.getRestClient().getApiServices().getBrandCategoryNames(id), 1);
        } else {
            Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
        }
    }
    /**
     * Same flow as Starting; onClick calls it with the tapped button's id and label.
     */
    public void BrandNames(int id, String Lable) {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            Loading.show(this, false, "Please wait ....");
            new RestCaller(new iResponseHandler() {
                @Override
                public void onSuccess(Call call, Response response, int requestCode) {
                    brandCatergoryNamesModals.clear();
                    Title.setText(Lable);
                    RetroBrandCategoryNamePOJO retroBrandCetogorylist = (RetroBrandCategoryNamePOJO) response.body();
                    for (BrandCatergoryNamesModal brandCatergoryNamesModal : retroBrandCetogorylist.getResponse()) {
                        brandCatergoryNamesModals.add(brandCatergoryNamesModal);
                    }
                    adapter = new BrandPartnerAdapter(activity, brandCatergoryNamesModals);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Loading.cancel();
                }

                @Override
                public void onFailure(Call call, GenericResponse genericResponse, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), genericResponse.getException().toString(), BrandPartnersFloatingActivity.this);
                    Loading.cancel();
                }

                @Override
                public void onApiCrash(Call call, Throwable t, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), getString(R.string.api_crash_genral_message), BrandPartnersFloatingActivity.this);
                    Loading.cancel();
                }
            }, MainApplication.getRestClient().getApiServices().getBrandCategoryNames(id), 1);
        } else {
            Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), this);
        }
    }

    /**
     * Runs on the UI thread and pops the current back-stack entry before replacing the content_new
     * container, so at most one entry added here stays on the stack. commitAllowingStateLoss lets
     * the commit go through even after the activity's state has been saved.
     */
    private void openFragment(final Fragment fragment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                fragmentManager.popBackStackImmediate();
                transaction.replace(R.id.content_new, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
    }
}
