/*
 * Builds the spare-parts home screen: an auto-cycling image slider, a grid of category images and
 * titles, three car-model buttons and a cart badge with the formatted cart total. onCreate
 * inflates the layout, fetchViews binds the widgets, and then SliderCall, ButtonCalls and
 * UpdateCart run in that order, because each one dereferences fields that fetchViews or UpdateCart
 * assigns. Every category or model tap goes through openCategory or openCarModels. Each of these
 * checks connectivity before it starts the listing or car-model screen, and shows an alert when
 * the device is offline. The cart badge is read again from CartHandler on every lifecycle
 * callback, so it reflects changes made on other screens.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsCategoriesModal;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SparePartsHomeActivity extends BaseActivitySpareParts {
    RecyclerView recyclerView;
    private GridLayoutManager lLayout;

    /**
     * Assigned in fetchViews; SliderCall adds slides to it, so fetchViews must run first.
     */
    private SliderLayout mDemoSlider;
    TextView Total_Price,Counter_number;
    ImageView ShoppingCart;

    ImageView CartBtn;

    /**
     * Bound in UpdateCart rather than fetchViews. Cart_Total points at the same view id as
     * Total_Price, so both fields refer to one widget.
     */
    TextView Cart_Counter,Cart_Total;
    /**
     * Also bound in UpdateCart. The browseparts listener in onCreate is attached only after the
     * first UpdateCart call has assigned this field.
     */
    RelativeLayout browseparts,homelayout;

    CartHandler cartHandler;
    ArrayList<SparePartsCategoriesModal> lst;
    SparePartsAdapter adapter;
    LinearLayout filter;

    ImageView Filter_Image ,Oils_Image ,Ignition_Image ,Brakes_Image ,
                Wipers_Image ,Lights_Image ,Mirrors_Image ,Accessories_Image;

    TextView FilterTitle ,Filter_Oil ,Filter_Air ,Filter_Dust ;

    TextView OilTitle ,Oil_Engine ,Oil_Brake ,Oil_Lubricant ;

    TextView IgnitionTitle ,Ignition_Spark ,Ignition_Fuel ;

    TextView BrakesTitle ,Brakes_Pads ,Brakes_Shoes ,Brakes_Rotors ;

    TextView WipersTitle ,Wipers_Rubber ,Wipers_Blades ,Wipers_Arms ;

    TextView LightsTitle ,Lights_Head ,Lights_Rear ,Lights_Fog ;

    TextView MirrorsTitle ,Mirrors_Right ,Mirrors_Left ;

    TextView AccessoriesTitle ,Accessories_City ,Accessories_Civic ,Accessories_BRV ;

    ImageView City ,Civic ,BRV;


    private ConnectionDetector connectionDetector;
    /**
     * Overwritten with a fresh connectivity check on each openCategory or openCarModels call, so
     * it only holds the result of the last tap.
     */
    private Boolean isInternetAvailable = false;


    Boolean flag = true;

    public static  boolean isUserSelected = false;

    /**
     * Drawable ids for the slider. SliderCall adds one slide per entry in list order, so
     * reordering here reorders the slides.
     */
    ArrayList<Integer> myimages = new ArrayList<Integer>(){{
        add(R.drawable.slider1);
        add(R.drawable.slider2);
        add(R.drawable.slider3);
        add(R.drawable.slider4);
    }};

    int counter_number = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.activity_spare_parts_home);

        setUpToolbar("Spare Parts");

        cartHandler = new CartHandler();

        // Binds the slider and all tappable views. SliderCall and ButtonCalls below dereference
        // these fields, so this call has to come before them.
        fetchViews();

        SliderCall();
        ButtonCalls();
        // Besides filling the badge, this assigns homelayout and browseparts, which the click
        // listener set up a few lines below relies on.
        UpdateCart();



        // Looks up the same view id that fetchViews stored in ShoppingCart, and attaches the
        // checkout navigation to it.
        CartBtn = (ImageView)findViewById(R.id.cart_btn);
        CartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in= new Intent(SparePartsHomeActivity.this,SparePartsCheckOutActivity.class);
                startActivity(in);
            }
        });

        //Mileage
        browseparts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the right-hand layout unclickable while the mileage calculator is open.
                // UpdateCart sets it clickable again when this screen's lifecycle callbacks run on
                // return.
                homelayout.setClickable(false);
                Intent i = new Intent(SparePartsHomeActivity.this, SparePartsMileageCalculatorActivity.class);
                startActivity(i);


            }
        });



    }



    /**
     * Starts the part listing for a category id and display name, passed as the "ID" and "Name"
     * extras. When the connectivity check fails, no screen opens and a custom alert with the
     * internet heading and message is shown instead.
     */
    public void openCategory(String CatID, String catName){

        // get Internet status
        isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);

        if (isInternetAvailable) {

            Intent intent = new Intent(SparePartsHomeActivity.this, SparePartsListingActivity.class);
            intent.putExtra("ID",CatID);
            intent.putExtra("Name",catName);
            startActivity(intent);


        } else {
            // Internet Connection is not present
            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading),
                    getString(R.string.txt_internet_message), SparePartsHomeActivity.this);
        }
    }

    /**
     * Same connectivity gate as openCategory, but it opens the car-model home screen. The display
     * name goes in a "CarName" extra, not "Name", so the receiving screen reads a different key.
     */
    public void openCarModels(String CatID, String catName){
        // get Internet status
        isInternetAvailable = ConnectionDetector.isConnectingToInternet(this);

        if (isInternetAvailable) {

            Intent intent = new Intent(SparePartsHomeActivity.this, SparePartsCarsHomeActivity.class);
            intent.putExtra("ID",CatID);
            intent.putExtra("CarName",catName);
            startActivity(intent);

        } else {
            // Internet Connection is not present
            Utils.showcustomAlertDialog(getString(R.string.txt_internet_heading),
                    getString(R.string.txt_internet_message), SparePartsHomeActivity.this);
        }
    }


    //Update Cart Values
    public void UpdateCart(){

        Cart_Counter = (TextView) findViewById(R.id.cart_count);
        Cart_Total = (TextView) findViewById(R.id.cart_totalprice);

        homelayout = (RelativeLayout) findViewById(R.id.rightLayout);
        browseparts = (RelativeLayout) findViewById(R.id.browser);

        // Restores clickability that the browse-parts tap turned off before it opened the mileage
        // calculator.
        homelayout.setClickable(true);

         //Get Cart Quantities
        if(cartHandler.getQuantity() != 0){
            // The badge and total are shown only when the cart quantity is non-zero.
            Cart_Counter.setVisibility(View.VISIBLE);
            Cart_Total.setVisibility(View.VISIBLE);

        }
        else{
            // INVISIBLE rather than GONE keeps the badge's layout space, so the toolbar does not
            // shift when the cart empties.
            Cart_Counter.setVisibility(View.INVISIBLE);
            Cart_Total.setVisibility(View.INVISIBLE);
        }

        //Format Total to Print with Comma Separated Values
        NumberFormat myFormatter = NumberFormat.getNumberInstance(Locale.US);
        // Locale.US is fixed so grouping always uses commas whatever the device locale is. For
        // example, a total of 12500 becomes "12,500", and the label reads " Total Cart Price : Rs.
        // 12,500".
        String total = myFormatter.format(cartHandler.getTotalPrice());

        Cart_Counter.setText(Integer.toString(cartHandler.getItemsCount())); // Get ItemsCount
        Cart_Total.setText(" Total Cart Price : Rs. " + total);

           Cart_Counter.invalidate();
            Cart_Total.invalidate();

    }

    @Override
    protected void onStart() {
        // The cart is refreshed in onStart, onResume, onPause, onStop and onRestart. A return from
        // checkout runs onRestart, onStart and onResume in turn, so the badge is rebuilt three
        // times before the user sees it.
        super.onStart();

        UpdateCart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        UpdateCart();

    }

    @Override
    protected void onPause() {
        super.onPause();

        UpdateCart();

    }

    @Override
    protected void onStop() {
        super.onStop();

        UpdateCart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        UpdateCart();

    }


    /**
     * Makes one slide per drawable in myimages, with Fit scaling. Each slide carries a small
     * bundle under the "extra" key.
     */
    public void SliderCall(){
        for (int value:myimages) {

            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(value)
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle()
                    .putString("extra", "abc");

            mDemoSlider.addSlider(defaultSliderView);
            // The indicator settings are applied again on every pass of the loop. The end result
            // is the same as setting them once after the last slide.
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mDemoSlider.getPagerIndicator().setDefaultIndicatorShape(PagerIndicator.Shape.Rectangle);
            mDemoSlider.getPagerIndicator().setDefaultIndicatorColor(getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.new_color));
            mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);

        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        // Sets how long, in milliseconds, each slide stays before the slider cycles to the next
        // one, so 5000 gives five seconds per image.
        mDemoSlider.setDuration(5000);
    }

    /**
     * Wires every tappable view to a fixed id and name. A section's image and its title text both
     * open the same category; for example, Filter_Image and FilterTitle both call
     * openCategory("1","Filters"). The sub-items open their own ids.
     */
    public void ButtonCalls(){

        City.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model buttons pass a lowercase id and an uppercase display name to
                // openCarModels, not to the category listing.
                openCarModels("city","CITY");
            }
        });

        Civic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCarModels("civic","CIVIC");
            }
        });

        BRV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCarModels("brv","BR-V");
            }
        });

        Filter_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("1","Filters");
            }
        });

        Oils_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("5","Oil & Lubricants");
            }
        });


        Ignition_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("9","Ignition");
            }
        });

        Brakes_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("12","Brakes");
            }
        });

        Wipers_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("16","Wipers & Washers");
            }
        });
        Lights_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("19","Lights");
            }
        });

        Mirrors_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("23","Side Mirrors");
            }
        });

        Accessories_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("24","Accessories");
            }
        });

        FilterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("1","Filters");
            }
        });

        Filter_Oil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("2","Oil Filters");
            }
        });

        Filter_Air.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("3","Air Filters");
            }
        });

        Filter_Dust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("4","Dust & Pollen Filter");
            }
        });

        OilTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("5","Oil & Lubricants");
            }
        });

        Oil_Engine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("6","Engine Oil");
            }
        });

        Oil_Brake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("7","Brake Oil");
            }
        });

        Oil_Lubricant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("8","Lubricants");
            }
        });

        IgnitionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("9","Ignition");
            }
        });

        Ignition_Spark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("10","Spark Plugs");
            }
        });

        Ignition_Fuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("11","Fuel Injectors");
            }
        });

        BrakesTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("12","Brakes");
            }
        });

        Brakes_Pads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("13","Brake Pads");
            }
        });

        Brakes_Shoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("14","Brakes Shoes");
            }
        });

        Brakes_Rotors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("15","Brakes Rotors");
            }
        });


        WipersTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("16","Wipers & Washers");
            }
        });

        Wipers_Rubber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("17","Wiper Rubbers");
            }
        });

        Wipers_Blades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("18","Wiper Blades");
            }
        });

        Wipers_Arms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sub-item's id does not follow the sequence of its siblings, so the mapping
                // here and in the other sections must be copied exactly, not inferred from
                // position.
                openCategory("26","Wiper Arms");
            }
        });

        LightsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("19","Lights");
            }
        });

        Lights_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("20","Head Lights");
            }
        });

        Lights_Rear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("21","Rear Lights");
            }
        });

        Lights_Fog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("22","Fog Lights");
            }
        });


        MirrorsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("23","Side Mirrors");
            }
        });

        Mirrors_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("30","Right Side");
            }
        });

        Mirrors_Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("31","Left Side");
            }
        });

        AccessoriesTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("24","Accessories");
            }
        });

        // All three model-specific accessory links open the same generic category "24" as the
        // Accessories title and image. No model is passed along with it.
        Accessories_City.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("24","Accessories");
            }
        });

        Accessories_Civic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("24","Accessories");
            }
        });

        Accessories_BRV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("24","Accessories");
            }
        });
    }


    /**
     * Every lookup depends on the activity_spare_parts_home layout set in onCreate. An id missing
     * from that layout leaves its field null, and ButtonCalls then fails when it attaches a
     * listener to it.
     */
    public void fetchViews(){

        mDemoSlider = (SliderLayout) findViewById(R.id.slider);

        // Shares its view id with Cart_Total in UpdateCart.
        Total_Price = (TextView) findViewById(R.id.cart_totalprice);
        ShoppingCart = (ImageView) findViewById(R.id.cart_btn);
        // Bound to R.id.count, which is a different view from the R.id.cart_count badge that
        // UpdateCart fills.
        Counter_number = (TextView) findViewById(R.id.count);

        Filter_Image = (ImageView) findViewById(R.id.filter_image);
        Oils_Image = (ImageView) findViewById(R.id.oils_image);
        Ignition_Image = (ImageView) findViewById(R.id.ignition_image);
        Brakes_Image = (ImageView) findViewById(R.id.brakes_image);
        Wipers_Image = (ImageView) findViewById(R.id.wipers_image);
        Lights_Image = (ImageView) findViewById(R.id.lights_image);
        Mirrors_Image = (ImageView) findViewById(R.id.mirrors_image);
        Accessories_Image = (ImageView) findViewById(R.id.accessories_image);

        City = (ImageView) findViewById(R.id.city_home_btn);
        Civic = (ImageView) findViewById(R.id.civic_home_btn);
        BRV = (ImageView) findViewById(R.id.brv_home_btn);

        FilterTitle = (TextView) findViewById(R.id.Filter_title);
        Filter_Oil = (TextView) findViewById(R.id.Filter_oilfilter);
        Filter_Air = (TextView) findViewById(R.id.Filter_airfilter);
        Filter_Dust = (TextView) findViewById(R.id.Filter_dustfilter);

        OilTitle = (TextView) findViewById(R.id.Oils_title);
        Oil_Engine = (TextView) findViewById(R.id.Oils_engine);
        Oil_Brake = (TextView) findViewById(R.id.Oils_brake);
        Oil_Lubricant = (TextView) findViewById(R.id.Oils_lubricant);

        IgnitionTitle = (TextView) findViewById(R.id.Ignition_title);
        Ignition_Spark = (TextView) findViewById(R.id.Ignition_spark);
        Ignition_Fuel = (TextView) findViewById(R.id.Ignition_fuel);

        BrakesTitle = (TextView) findViewById(R.id.Brakes_title);
        Brakes_Pads = (TextView) findViewById(R.id.Brakes_pads);
        Brakes_Shoes = (TextView) findViewById(R.id.Brakes_shoes);
        Brakes_Rotors = (TextView) findViewById(R.id.Brakes_rotors);

        WipersTitle = (TextView) findViewById(R.id.Wipers_title);
        Wipers_Rubber = (TextView) findViewById(R.id.Wipers_rubbers);
        Wipers_Blades = (TextView) findViewById(R.id.Wipers_blades);
        Wipers_Arms = (TextView) findViewById(R.id.Wipers_arms);

        LightsTitle = (TextView) findViewById(R.id.Lights_title);
        Lights_Head = (TextView) findViewById(R.id.Lights_head);
        Lights_Rear = (TextView) findViewById(R.id.Lights_rear);
        Lights_Fog = (TextView) findViewById(R.id.Lights_fog);

        MirrorsTitle = (TextView) findViewById(R.id.Mirrors_title);
        Mirrors_Right = (TextView) findViewById(R.id.Mirrors_right);
        Mirrors_Left = (TextView) findViewById(R.id.Mirrors_left);

        AccessoriesTitle = (TextView) findViewById(R.id.Accessories_title);
        Accessories_City = (TextView) findViewById(R.id.Accessories_city);
        Accessories_Civic = (TextView) findViewById(R.id.Accessories_civic);
        Accessories_BRV = (TextView) findViewById(R.id.Accessories_brv);
    }

    /**
     * Does not call super. Instead it relaunches MainActivity with NEW_TASK and CLEAR_TASK, which
     * ends the whole current task stack, including this screen, and leaves MainActivity as the new
     * root.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }


}
