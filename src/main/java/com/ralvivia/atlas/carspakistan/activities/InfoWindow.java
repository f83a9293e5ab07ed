/*
 * Shows one dealer's name, address, phone, email and type in a transparent window with no title
 * bar. The dealer comes from the Serializable "dealer" intent extra. The direction button passes
 * the dealer's coordinates and name to Utils.openLocation and then closes the window, while the
 * close icon simply finishes it.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;

public class InfoWindow extends AppCompatActivity {

    TextView txt_name,txt_address,txt_phone,txt_emai,txt_dealer_type;
    Button btn_direction;
    ImageView btn_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Portrait is fixed only on releases before Android O; from O onward the orientation is
        // left to the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_info_window);
        txt_dealer_type=(TextView)findViewById(R.id.txt_dealer_type);
        txt_name=(TextView)findViewById(R.id.txt_title);
        txt_address=(TextView)findViewById(R.id.txt_address);
        txt_phone=(TextView)findViewById(R.id.txt_phone);
        txt_emai=(TextView)findViewById(R.id.txt_email);
        btn_direction=(Button)findViewById(R.id.btn_direction);
        btn_close=(ImageView)findViewById(R.id.btn_close);


        final DealersModal dealersModal= (DealersModal)getIntent().getSerializableExtra("dealer");

        // With no dealer extra, the views keep their layout text and neither button gets a click
        // listener.
        if(dealersModal!=null){
            txt_name.setText(dealersModal.getName());
            txt_address.setText(dealersModal.getAddress());
            txt_phone.setText(dealersModal.getPhone());
            txt_emai.setText(dealersModal.getEmail());

            // Type codes are compared ignoring case, so "1S" and "1s" both read as Spare Parts;
            // any other code leaves the type label as it is in the layout.
            if(dealersModal.getDlrType().equalsIgnoreCase("1s")){
                txt_dealer_type.setText("Spare Parts");
            }else if(dealersModal.getDlrType().equalsIgnoreCase("2s")){
                txt_dealer_type.setText("Services and Spare Parts");
            }else if(dealersModal.getDlrType().equalsIgnoreCase("3s")){
                txt_dealer_type.setText("Sales, Services and Spare Parts");
            }
            btn_direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If openLocation throws, the stack trace is printed and finish is skipped, so
                    // the window stays open.
                    try {
                        Utils.openLocation(dealersModal.getLatitude(),dealersModal.getLongitude(),dealersModal.getName(),InfoWindow.this);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
