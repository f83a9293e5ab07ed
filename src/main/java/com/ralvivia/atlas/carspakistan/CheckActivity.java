/*
 * Fetches the track list from the REST service when the screen is created. On success it copies
 * each returned tracker into a list, then splits their coordinates into separate latitude and
 * longitude lists and logs the count. Failures and crashes are only logged.
 */
package com.ralvivia.atlas.carspakistan;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.modals.RetroTracksPOJO;
import com.ralvivia.atlas.carspakistan.modals.TrackerModal;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CheckActivity extends AppCompatActivity {
    /**
     * Filled only by the success callback; the coordinate lists are built from it by index, so the
     * three lists stay the same length and order.
     */
    private  ArrayList<TrackerModal> trackers = new ArrayList<>();
    private List<Float> latitudes;
    private List<Float> longitudes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        latitudes =new ArrayList<>();
        longitudes =new ArrayList<>();
        // The request object comes ready-made from the API services, and the handler's callbacks
        // react to its outcome.
        new RestCaller(new iResponseHandler() {
            @Override
            public void onSuccess(Call call, Response response, int code) {
                RetroTracksPOJO tracksResponse = (RetroTracksPOJO) response.body();
                for(TrackerModal tracker : tracksResponse.getResult()){
                    trackers.add(tracker);
                }
                // Walks the whole trackers list rather than only the new items; this matches the
                // response only because the list starts empty and a single request is made per
                // screen.
                for(int i = 0; i < trackers.size(); i++){
                    latitudes.add(trackers.get(i).getLatitude());
                    longitudes.add(trackers.get(i).getLongitude());
                }
                Log.d("Length 1 ",Integer.toString(latitudes.size()));
                Log.d("Length 1 ",Integer.toString(latitudes.size()));
            }

            @Override
            public void onFailure(Call call, GenericResponse response, int code) {
                Log.d("API Failure", "Failed");
            }

            @Override
            public void onApiCrash(Call call, Throwable e, int code) {
                Log.d("API Crash", "Crash");

            }
        }, MainApplication.getRestClient().getApiServices().getTracks(), 66);
    }
}
