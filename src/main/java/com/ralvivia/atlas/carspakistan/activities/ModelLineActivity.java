/*
 * Shows a banner image and an auto-cycling slider of the vehicle models stored locally by
 * VehicleModelsHandler; tapping a slide opens that model's web page in a viewer app. The slider
 * cycles only while the activity is visible, because onResume starts it and onStop stops it.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class ModelLineActivity extends BaseActivity {

    private ViewPager mViewPager;
    private CarsPagerAdapter adapter;
    private List<Fragment> lstMyCars;
    private SliderLayout mDemoSlider;
    ImageView banner;

    private Button explore;

    private boolean showanim = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_line);

        setUpToolbar("Model Line");

        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        banner = (ImageView)findViewById(R.id.banner);
        // Picasso shows the placeholder drawable while the banner loads and again if the download
        // fails.
        Picasso.with(this).load("https://apps.carmaker.example/images/cars.png").
                placeholder(R.drawable.placeholder_honda)
                .error(R.drawable.placeholder_honda).into(banner);
        // One slide is added per stored model, in the order getAll returns them. With no stored
        // models the slider is empty.
        List<CarModels> modalsList = new VehicleModelsHandler().getAll();
        for (CarModels modal : modalsList) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(modal.getSliderImage())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // The slider's current position, not the tapped slide, selects the
                            // link. The link therefore matches the slide only while the stored
                            // model order lines up with the cases in openCarLink.
                            openCarLink(mDemoSlider.getCurrentPosition());
                        }
                    });

            //add your extra information
            defaultSliderView.bundle(new Bundle());
            // The model name is kept in the slide's bundle under "extra".
            defaultSliderView.getBundle()
                    .putString("extra", modal.getName());

            mDemoSlider.addSlider(defaultSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        // Slides change every 4000 ms.
        mDemoSlider.setDuration(4000);
    }

    /**
     * Maps a slide position to a fixed web address. Positions 0 to 7 each have one; any other
     * position leaves Uri.EMPTY as the intent data. An error from starting the viewer, such as no
     * app to handle it, is shown as a short toast with the exception message.
     */
    public void openCarLink(int position){
        try {

            Uri uri = Uri.EMPTY;
            switch (position){
                case 0:
                    uri = Uri.parse("https://www.carmaker.example/index.php/vehicles/city-1-3l/");

                    break;
                case 1:
                    uri = Uri.parse("https://www.carmaker.example/index.php/vehicles/city-aspire/");

                    break;
                case 2:
                    uri = Uri.parse("https://www.carmaker.example/index.php/vehicles/civic-1-8l/");

                    break;
                case 3:
                    uri = Uri.parse("https://www.carmaker.example/index.php/vehicles/rs-turbo/");

                    break;
                case 4:
                    uri = Uri.parse("https://www.carmaker.example/index.php/vehicles/cr-v/");

                    break;
                case 5:
                    uri = Uri.parse("https://www.carmaker.example/#/HRV");
                    break;
                case 6:
                    uri = Uri.parse("https://www.carmaker.example/index.php/vehicles/br-v/");

                    break;
                case 7:
                    uri = Uri.parse("https://www.carmaker.example/index.php/vehicles/accord/");

                    break;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }catch (Exception ex){
            Toast.makeText(this, ""+ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onStop() {
        // Auto-cycle is stopped before super.onStop so the slider does not keep switching while
        // hidden; onResume starts it again.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDemoSlider.startAutoCycle();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
