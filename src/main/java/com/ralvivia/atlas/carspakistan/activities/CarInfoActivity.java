/*
 * Shows one of the user's saved cars, passed in the intent under "car", together with its model
 * name and main image from the local vehicle-models table. The options menu opens AddCarActivity
 * in edit mode for the same car or, after a confirmation dialog, deletes it. Deletion calls the
 * server first and removes the local row by server ID only when the server reports success, then
 * closes the screen.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.UserVehicleHandler;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroDeleteCarPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Response;

public class CarInfoActivity extends BaseActivity {
    private MyCarsModal mycar;
    private CarModels carModel;
    TextView tvName, tvRegistration, tvFrameNo, tvOdo, tvModel, tvPdate, tvMakeYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        setUpToolbar("Car Details");


        // The car arrives as a serializable extra; its vehicle-model id is then looked up to find
        // the model name and image.
        mycar = (MyCarsModal) getIntent().getSerializableExtra("car");
        carModel = new VehicleModelsHandler().get(mycar.getVehicalModel());


        tvName = findViewById(R.id.txt_owner);
        tvRegistration = findViewById(R.id.txt_registration);
        tvMakeYear = findViewById(R.id.txt_make_year);
        tvFrameNo = findViewById(R.id.txt_frameno);
        tvOdo = findViewById(R.id.txt_odo);
        tvPdate = findViewById(R.id.txt_PurchaseDate);
        tvModel = findViewById(R.id.txt_model);

        if (mycar!=null){
            tvName.setText(mycar.getOwnerName());
            tvRegistration.setText(mycar.getRegistrationNo());
            tvMakeYear.setText(mycar.getMakeYear());
            tvFrameNo.setText(mycar.getFrameNo());
            tvPdate.setText(mycar.getPurchaseDate());
            tvOdo.setText(mycar.getMeterReading());
            tvModel.setText(carModel.getName());
            // Picasso loads the model's main image into the car image view; the model is fetched
            // from the handler a second time here.
            Picasso.with(this)
                    .load(new VehicleModelsHandler().get(mycar.getVehicalModel()).getMainImg())
                    .into((ImageView) findViewById(R.id.imageCar));
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_edit, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case also falls through to the superclass handler, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_Edit:
                Intent carEditIntent = new Intent(CarInfoActivity.this, AddCarActivity.class);
                carEditIntent.putExtra("edit", true);
                carEditIntent.putExtra("car", mycar);
                carEditIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT); // the edit's result goes to whoever opened this screen
                startActivity(carEditIntent);
                finish();
                break;
            case R.id.action_delete:

                showAlertDialog(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The button roles are swapped: the positive button is labelled "No" and only closes the
     * dialog, while the negative button labelled "Yes" starts the deletion. The dialog cannot be
     * dismissed by tapping outside it.
     */
    public void showAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete Car");
        builder.setMessage("Are you sure you want to delete this car?");
        builder.setCancelable(false)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deleteCarApiCall();

                    }
                });
        builder.create().show();
    }


    /**
     * Sends the delete request for this car's server ID with an inline response handler; request
     * code 1 is not checked by that handler.
     */
    public void deleteCarApiCall() {
        Loading.show(CarInfoActivity.this, false, "Please wait...");
        new RestCaller(new iResponseHandler() {
            @Override
            public void onSuccess(Call call, Response response, int requestCode) {
                RetroDeleteCarPOJO pojo = (RetroDeleteCarPOJO) response.body();
                // An isSuccess value of 1 means the server removed the car, so the matching local
                // row is deleted by server ID as well.
                if (pojo.getIsSuccess() == 1) {
                    new UserVehicleHandler().delete(mycar.getServerID());
                } else {
                    Loading.cancel();
                    Utils.showcustomAlertDialog(getString(R.string.title_activity_car_info),
                            pojo.getException().toString(), CarInfoActivity.this);
                    // Returning here keeps the screen open so the user sees the server's message
                    // instead of being sent back.
                    return;
                }
                Loading.cancel();
                // Closing the screen after a successful delete returns the user to the screen that
                // opened this one.
                finish();
            }

            @Override
            public void onFailure(Call call, GenericResponse response, int requestCode) {
                Loading.cancel();
                Utils.showcustomAlertDialog(getString(R.string.title_activity_car_info),
                        response.getException().toString(), CarInfoActivity.this);

            }

            @Override
            public void onApiCrash(Call call, Throwable t, int requestCode) {
                Loading.cancel();
                Utils.showcustomAlertDialog(getString(R.string.title_activity_car_info),
                        getString(R.string.api_crash_genral_message), CarInfoActivity.this);
            }
        }, MainApplication.getRestClient().getApiServices().deleteCarCall(mycar.getServerID(), "android"), 1);
    }




}
