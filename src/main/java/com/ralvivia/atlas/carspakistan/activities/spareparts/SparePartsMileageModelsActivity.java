/*
 * Shows two model choices, passed in by the mileage calculator, each with a name and an image
 * loaded over the network. It then forwards the chosen one to the parts screen. onCreate reads the
 * Intent extras and maps each model label to the short vehicle name that is sent onward. It binds
 * the views and picks an image folder by year. Tapping either model's row or its button opens the
 * parts screen with that model's name plus the unchanged year, variant and mileage.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.squareup.picasso.Picasso;

public class SparePartsMileageModelsActivity extends BaseActivityHomeSpareParts {

    TextView Vehicle1_name,Vehicle2_name;
    ImageView Vehicle1_image,Vehicle2_image;
    Button Vehicle1_btn,Vehicle2_btn;
    LinearLayout linearVehicle1,linearVehicle2;
    /**
     * Copies of the incoming extras; vehicle1_id and vehicle2_id are the display labels,
     * vehicle1_bg and vehicle2_bg the image keys.
     */
    String year_id,vehicle1_id,vehicle2_id,vehicle1_bg,vehicle2_bg,mileage_id,variant_id;
    /**
     * The vehicle names sent to the parts screen; they stay null if a label matches none of the
     * checks below.
     */
    String VehicleName1,VehicleName2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_mileage_models);
        setUpToolbar("Mileage Calculator");

        // The extra keys match those put by the calculator's Browse handler, and Mileage arrives
        // as digits only.
        year_id = getIntent().getStringExtra("Year");
        vehicle1_id = getIntent().getStringExtra("Vehicle1name");
        vehicle2_id = getIntent().getStringExtra("Vehicle2name");
        vehicle1_bg = getIntent().getStringExtra("Vehicle1bg");
        vehicle2_bg = getIntent().getStringExtra("Vehicle2bg");
        mileage_id = getIntent().getStringExtra("Mileage");
        variant_id = getIntent().getStringExtra("Variant");


        // The first model's label is sent unchanged for the 1.8 case, and shortened to the bare
        // car name for the 2012 late model.
        if (vehicle1_id.equals("Civic 1.8")) {
            VehicleName1 = "Civic 1.8";
        } else if(vehicle1_id.equals("Civic - 2012 Late")) {
            VehicleName1 = "Civic";
        }

        // The turbo label is shortened to a two-word name, and the 2012 early model becomes the
        // same bare car name as the late one.
        if (vehicle2_id.equals("1.5 VTEC Civic Turbo")) {
            VehicleName2 = "VTEC Turbo";
        } else if(vehicle2_id.equals("Civic - 2012 Early")) {
            VehicleName2 = "Civic";
        }


        // Must run after the extras are read, since it sets the labels from vehicle1_id and
        // vehicle2_id, and before the image loads and listeners, which use the views it finds.
        GetViews();

        // 2012 images come from the models folder and 2016 to 2018 images from the base folder;
        // any other year loads no image.
        if (year_id.equals("2012")) {
            GetBackgroundOLD(vehicle1_bg, vehicle2_bg);
        } else if (year_id.equals("2016") || year_id.equals("2017") || year_id.equals("2018")) {
            GetBackgroundNEW(vehicle1_bg, vehicle2_bg);
        }

        // The row and the button for each model do the same thing, so four listeners send just two
        // different payloads.
        linearVehicle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SparePartsMileageModelsActivity.this, SparePartsMileagePartsActivity.class);
                intent.putExtra("Year",year_id);
                intent.putExtra("Vehicle",VehicleName1);
                intent.putExtra("Variant",variant_id);
                intent.putExtra("Mileage",mileage_id);
                startActivity(intent);
            }
        });

        linearVehicle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SparePartsMileageModelsActivity.this, SparePartsMileagePartsActivity.class);
                intent.putExtra("Year",year_id);
                intent.putExtra("Vehicle",VehicleName2);
                intent.putExtra("Variant",variant_id);
                intent.putExtra("Mileage",mileage_id);
                startActivity(intent);
            }
        });

        Vehicle1_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SparePartsMileageModelsActivity.this, SparePartsMileagePartsActivity.class);
                intent.putExtra("Year",year_id);
                intent.putExtra("Vehicle",VehicleName1);
                intent.putExtra("Variant",variant_id);
                intent.putExtra("Mileage",mileage_id);
                startActivity(intent);
            }
        });

        Vehicle2_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SparePartsMileageModelsActivity.this, SparePartsMileagePartsActivity.class);
                intent.putExtra("Year",year_id);
                intent.putExtra("Vehicle",VehicleName2);
                intent.putExtra("Variant",variant_id);
                intent.putExtra("Mileage",mileage_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Finds the labels, images, rows and buttons, then writes the incoming model labels into the
     * two text views.
     */
    public void GetViews() {
        Vehicle1_name = findViewById( R.id.vehicle1name );
        Vehicle2_name = findViewById( R.id.vehicle2name );

        Vehicle1_image = findViewById( R.id.vehicle1bg );
        Vehicle2_image = findViewById( R.id.vehicle2bg );

        linearVehicle1 = findViewById( R.id.topcar );
        linearVehicle2 = findViewById( R.id.bottomcar );

        Vehicle1_btn = findViewById( R.id.vehicle1btn );
        Vehicle2_btn = findViewById( R.id.vehicle2btn );

        Vehicle1_name.setText( vehicle1_id );
        Vehicle2_name.setText( vehicle2_id );
    }

    /**
     * Picasso shows the placeholder while loading and the same drawable if a load fails; each
     * image key becomes a .png file name under the base image folder.
     */
    public void GetBackgroundNEW(String vehicle1bg, String vehicle2bg) {
        Picasso.with( this )
                .load( "https://apps.carparts.example/parts/assets/images/" + vehicle1bg + ".png" )
                .error( R.drawable.placeholder_honda )
                .placeholder( R.drawable.placeholder_honda )
                .into( Vehicle1_image );
        Picasso.with( this )
                .load("https://apps.carparts.example/parts/assets/images/"+vehicle2bg + ".png")
                .error( R.drawable.placeholder_honda )
                .placeholder( R.drawable.placeholder_honda )
                .into( Vehicle2_image );
    }

    /**
     * Same as GetBackgroundNEW except the files come from the models subfolder, used for the 2012
     * pair.
     */
    public void GetBackgroundOLD(String vehicle1bg, String vehicle2bg) {
        Picasso.with( this )
                .load("https://apps.carparts.example/parts/assets/images/models/"+vehicle1bg + ".png")
                .error( R.drawable.placeholder_honda )
                .placeholder( R.drawable.placeholder_honda )
                .into( Vehicle1_image );
        Picasso.with( this )
                .load("https://apps.carparts.example/parts/assets/images/models/"+vehicle2bg + ".png")
                .error( R.drawable.placeholder_honda )
                .placeholder( R.drawable.placeholder_honda )
                .into( Vehicle2_image );
    }
}
