/*
 * Looks up the maintenance schedule for a mileage range picked from a spinner and shows the labour
 * rate, time, inspection items and replacement parts. The detail sections stay hidden until a real
 * range is picked. Each pick sends the range's upper bound to getMaintenanceData through
 * RestCaller and fills the sections from the response.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroMaintenancePOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import retrofit2.Call;
import retrofit2.Response;

public class MaintenanceActivity extends BaseActivity {

    /**
     * The first entry is a prompt, not a range; every other entry is written "low-high" so it can
     * be split on the dash.
     */
    String [] mileageLst;
    Spinner sp_mileage;
    TextView txt_LaborPrice,txt_Time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainance);
        setUpToolbar("Maintenance ");
        txt_LaborPrice=(TextView)findViewById(R.id.txtLaborPrice);
        txt_Time=(TextView)findViewById(R.id.txtTime);
        mileageLst=new String[]{"Select Mileage","100-5000","5001-10000","10001-20000","20001-40000","40001-60000","60001-100000"};
        sp_mileage=(Spinner)findViewById(R.id.mileage);
        sp_mileage.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,mileageLst));
        sp_mileage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l)
            {
                // Position 0 is the prompt and only hides the sections. Splitting "Select Mileage"
                // on "-" gives a single element, so reading index 1 would throw.
                if(i>0){
                    if (ConnectionDetector.isConnectingToInternet(MaintenanceActivity.this)) {
                                                Loading.show(MaintenanceActivity.this,false,"Please wait...");
                        // Only the upper bound is sent: "10001-20000" splits into
                        // ["10001","20000"], and "20000" is passed on.
                        String mileage=mileageLst[i].split("-")[1];
                        new RestCaller(new iResponseHandler() {
                            @Override
                            public void onSuccess(Call call, Response response, int request) {
                                Loading.cancel();
                                RetroMaintenancePOJO dto = (RetroMaintenancePOJO) response.body();
                                txt_LaborPrice.setText(dto.getResponse().getLrate());
                                txt_Time.setText(dto.getResponse().getMtime());
                                // The response object builds the inspection and replacement rows
                                // into the containers it is given.
                                dto.getResponse().addInspectionsInView((LinearLayout)findViewById(R.id.view_container_inspection));
                                dto.getResponse().addReparePartsInView((LinearLayout)findViewById(R.id.view_container_replacement));
                                // Sections are shown only after a successful reply. A failure
                                // leaves them as they were, either hidden or showing earlier
                                // results.
                                setViewVisibility(View.VISIBLE);
                                Loading.cancel();
                            }

                            @Override
                            public void onFailure(Call call, GenericResponse response, int request) {
                                Loading.cancel();
                                Utils.showcustomAlertDialog(getString(R.string.title_activity_maintainance), response.getException().toString(),MaintenanceActivity.this);
                            }

                            @Override
                            public void onApiCrash(Call call, Throwable t, int request) {
                                Loading.cancel();
                                Utils.showcustomAlertDialog(getString(R.string.title_activity_maintainance), getString(R.string.api_crash_genral_message),MaintenanceActivity.this);
                            }
                        }, MainApplication.getRestClient().getApiServices().getMaintenanceData(mileage),1);

                    } else {
                        // Without a connection only an alert is shown, and any results already on
                        // screen stay visible.
                        Utils.showAlertDialog(getString(R.string.txt_internet_heading),
                                getString(R.string.txt_internet_message),MaintenanceActivity.this);
                    }
                }else {
                    setViewVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Hides the sections at start, before any mileage is chosen.
        setViewVisibility(View.GONE);

    }

    /**
     * Applies the same visibility to the mileage, time, replacement and inspection views, so they
     * always appear or hide together as one block.
     */
    void setViewVisibility(int visibility){
        findViewById(R.id.view_mileage).setVisibility(visibility);
        findViewById(R.id.view_time).setVisibility(visibility);
        findViewById(R.id.view_replacement).setVisibility(visibility);
        findViewById(R.id.view_container_replacement).setVisibility(visibility);
        findViewById(R.id.view_inspection).setVisibility(visibility);
        findViewById(R.id.view_container_inspection).setVisibility(visibility);
    }
}
