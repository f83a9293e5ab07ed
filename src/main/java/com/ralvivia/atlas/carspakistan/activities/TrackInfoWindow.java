/*
 * Runs as a titleless window with a transparent background over the previous screen. Everything is
 * set up in onCreate, and the only action is closing.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.TrackerModal;

// Transparent popup of a tracker point (TrackMapsActivity's marker tap): its odometer reading and position; close
public class TrackInfoWindow extends AppCompatActivity {

    TextView txt_odometer, txt_position;
    ImageView btn_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the platform throws, which
        // fixes this order.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Orientation is locked to portrait only on versions before Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_track_info_window);
        txt_odometer = (TextView) findViewById(R.id.txt_odometer);
        txt_position = (TextView) findViewById(R.id.txt_position);
        btn_close = (ImageView) findViewById(R.id.btn_close);

        // The tracker point travels under the key "dealer"; if it is absent, both texts keep the
        // layout's values. A latitude of 31.5 and a longitude of 74.3 show as "31.5, 74.3".
        TrackerModal trackerModal = (TrackerModal) getIntent().getSerializableExtra("dealer");
        if (trackerModal != null) {
            txt_odometer.setText(trackerModal.getOdoMeter());
            txt_position.setText(trackerModal.getLatitude() + ", " + trackerModal.getLongitude());
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
