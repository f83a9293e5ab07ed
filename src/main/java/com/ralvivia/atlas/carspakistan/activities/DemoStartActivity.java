/*
 * Welcome screen with an auto-cycling image slider built from the locally stored car models, one
 * slide per model. Tapping a slide fills the details panel with a hard-coded name, version and
 * price for the slider's current position. The auto-cycle starts in onResume and stops in onStop.
 * The membership button opens CheckSAPStatusActivity.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.CarsPagerAdapter;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.modals.CarModels;

import java.util.List;

public class DemoStartActivity extends BaseActivity {

    private List<Fragment> lstMyCars;
    private ViewPager mViewPager;
    private TextView PRICE;
    private boolean showanim = false;
    private Button Membership;
    private TextView VERSION, NAME;
    private CarsPagerAdapter adapter;
    /**
     * Holds one slide per entry returned by VehicleModelsHandler, in that order.
     */
    private SliderLayout mDemoSlider;
    LinearLayout linearLayout;
    ImageView img3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_start);
        setUpToolbarNoHome("Welcome to Autoline");
        linearLayout = findViewById(R.id.lineardata);

        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        // Slide order follows getAll's order. openCarLink picks details by position rather than by
        // model, so that order decides which details appear for each slide.
        List<CarModels> models = new VehicleModelsHandler().getAll();

        for (CarModels model : models) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView.image(model.getSliderImage())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // Uses the slider's position at the moment of the click instead of the
                            // model bound to this slide.
                            openCarLink(mDemoSlider.getCurrentPosition());
                        }
                    });
            // Each slide carries its model name in its bundle under the key "extra".
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle()
                    .putString("extra", model.getName());

            mDemoSlider.addSlider(defaultSliderView);
        }

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        // Sets the auto-cycle interval to 4000 ms.
        mDemoSlider.setDuration(4000);

        Membership = (Button) findViewById(R.id.MembershipButton);
        NAME = (TextView) findViewById(R.id.textNameValue);
        VERSION = (TextView) findViewById(R.id.textVersionValue);
        PRICE = (TextView) findViewById(R.id.textPriceValue);
        Membership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DemoStartActivity.this, CheckSAPStatusActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Positions 0 to 7 make the details panel visible and fill in its three fields. Any other
     * position leaves the panel as it was. The prices are fixed strings, not read from the model
     * data.
     */
    public void openCarLink(int position) {
        try {
            Uri uri = Uri.EMPTY;
            switch (position) {
                case 0:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("CITY");
                    VERSION.setText("1.3 &  1.5");
                    PRICE.setText("1,549,000 /- PKR &  1,599,000 /- PKR");
                    break;
                case 1:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("CITY ASPIRE");
                    VERSION.setText("1.5");
                    PRICE.setText("1,729,000 /- PKR");
                    break;
                case 2:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("CIVIC");
                    VERSION.setText("1.8 i-VTEC");
                    PRICE.setText("2,349,000 /- PKR");
                    break;
                case 3:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("CIVIC TURBO");
                    VERSION.setText("1.5 VTEC TURBO");
                    PRICE.setText("2,999,000 /- PKR");
                    break;
                case 4:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("CR-V");
                    VERSION.setText("2.4 PT");
                    PRICE.setText("2,999,000 /- PKR");
                    break;
                case 5:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("HR-V");
                    VERSION.setText("1.5 CVT");
                    PRICE.setText("3,699,000 /- PKR");
                    break;
                case 6:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("BRV");
                    VERSION.setText("i-VTEC");
                    PRICE.setText("2,229,000 /- PKR");
                    break;
                case 7:
                    linearLayout.setVisibility(View.VISIBLE);
                    NAME.setText("ACCORD");
                    VERSION.setText("PT");
                    PRICE.setText("11,250,000 /- PKR");
                    break;
            }

        } catch (Exception ex) {
            // An exception while updating the views is reported as a toast with its message.
            Toast.makeText(DemoStartActivity.this, "" + ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // Auto-cycling is stopped before super.onStop so the slider stops advancing while the
        // screen is hidden.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-cycling is restarted each time the screen comes back, which pairs with the stop in
        // onStop.
        mDemoSlider.startAutoCycle();
    }

    /**
     * A nested callback interface that takes a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
