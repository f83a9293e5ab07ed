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
    private  ArrayList<TrackerModal> dealersModal = new ArrayList<>();
    private List<Float> dataModals;
    private List<Float> dataModals2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        dataModals =new ArrayList<>();
        dataModals2 =new ArrayList<>();
        new RestCaller(new iResponseHandler() {
            @Override
            public void onSuccess(Call call, Response response, int code) {
                RetroTracksPOJO happeningNewResponse = (RetroTracksPOJO) response.body();
                for(TrackerModal temp : happeningNewResponse.getResult()){
                    dealersModal.add(temp);
                }
                for(int i = 0; i < dealersModal.size(); i++){
                    dataModals.add(dealersModal.get(i).getLatitude());
                    dataModals2.add(dealersModal.get(i).getLongitude());
                }
                Log.d("Length 1 ",Integer.toString(dataModals.size()));
                Log.d("Length 1 ",Integer.toString(dataModals.size()));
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
