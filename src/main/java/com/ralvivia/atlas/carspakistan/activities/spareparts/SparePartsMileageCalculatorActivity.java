/*
 * Lets the user pick a year, a car, a variant and a mileage from four linked spinners, then opens
 * the next spare-parts screen for that choice. getData fills the string arrays first, and the
 * listeners then chain together. Picking a year swaps the car and mileage lists. Picking a car
 * swaps the variant list. Picking a variant or mileage stores it in a field. The Browse click
 * reads the four stored strings. A few year, car and variant combinations go to a screen offering
 * two models first, and every other combination goes straight to the parts screen.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.ralvivia.atlas.carspakistan.R;

import java.util.ArrayList;

public class SparePartsMileageCalculatorActivity extends BaseActivityHomeSpareParts {

    Button Browse;
    private Spinner year,vehicle,variant,mileage;
    ArrayList<String> Mileage;
    /**
     * Option arrays that getData fills; the year and car listeners pick among them by year band
     * and car name.
     */
    String[] Car1,Car2,Car3,Variant1,Variant2,Variant3,Variant4,Variant5,Variant6,Variant7,Variant8,Variant9,Variant10,Mileage1,Mileage2;
    /**
     * The current selections as strings, written only by the spinner listeners and read together
     * by the Browse click handler.
     */
    String year_id,vehicle_id,variant_id,mileage_id;
    /**
     * Starts at 1 and is reassigned by the car listener alongside the variant list it picks.
     */
    int Vehicle_ID = 1;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_mileage_calculator);
        setUpToolbar("Mileage Calculator");

        // Newest year first, so the year spinner's first entry, and its starting selection, is
        // 2018.
        Integer[] items = new Integer[]{2018,2017,2016,2015,2014,2013,2012,2011,2010,2009,2008,2007,2006,2005,2004,2003,2002,2001};

        year = (Spinner)findViewById( R.id.sp_Year );
        vehicle = (Spinner)findViewById( R.id.sp_Vehicle );
        variant = (Spinner)findViewById( R.id.sp_Variant );
        mileage = (Spinner)findViewById( R.id.sp_Mileage );

        // Must run before any listener builds an adapter from Car*, Variant* or Mileage*, since
        // those arrays stay null until this call.
        getData();

        // Civic CVT (2016-2018) and Civic PT/MT (2012) have two models to choose from first
        Browse = findViewById( R.id.browseparts );
        // Routes the saved selection to one of two screens; every path sends Year, Variant and a
        // digits-only Mileage, while the parts screen also gets Vehicle and the models screen gets
        // two model labels and two image keys instead.
        Browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For 2016 to 2018, only the CVT variant of the car listed first in every car
                // array goes to the models screen. With the variant lists set below, 2017 and 2018
                // offer only CVT for that car, so they always go there, while 2016 also offers PT
                // and MT, which go straight to parts.
                if (year_id.equals("2016") || year_id.equals("2017") || year_id.equals("2018")) {
                    if (vehicle_id.equals("Civic")) {
                        if (variant_id.equals("CVT")) {
                            Intent intent = new Intent(SparePartsMileageCalculatorActivity.this, SparePartsMileageModelsActivity.class);
                            intent.putExtra("Year", year_id);
                            intent.putExtra("Vehicle1name", "Civic 1.8");
                            intent.putExtra("Vehicle2name", "1.5 VTEC Civic Turbo");
                            intent.putExtra("Vehicle1bg", "civicc");
                            intent.putExtra("Vehicle2bg", "turbo");
                            intent.putExtra("Variant", variant_id);
                            // Strips the label to digits, e.g. "10,000 KM" becomes "10" + "000",
                            // giving "10000".
                            intent.putExtra("Mileage", mileage_id.replace(" KM", "").replace(",", ""));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SparePartsMileageCalculatorActivity.this, SparePartsMileagePartsActivity.class);
                            intent.putExtra("Year", year_id);
                            intent.putExtra("Vehicle", vehicle_id);
                            intent.putExtra("Variant", variant_id);
                            intent.putExtra("Mileage", mileage_id.replace(" KM", "").replace(",", ""));
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(SparePartsMileageCalculatorActivity.this, SparePartsMileagePartsActivity.class);
                        intent.putExtra("Year", year_id);
                        intent.putExtra("Vehicle", vehicle_id);
                        intent.putExtra("Variant", variant_id);
                        intent.putExtra("Mileage", mileage_id.replace(" KM", "").replace(",", ""));
                        startActivity(intent);
                    }
                } else if (year_id.equals("2012")) {
                    if (vehicle_id.equals("Civic")) {
                        if (variant_id.equals("PT") || variant_id.equals("MT")) {
                            Intent intent = new Intent(SparePartsMileageCalculatorActivity.this, SparePartsMileageModelsActivity.class);
                            intent.putExtra("Year", year_id);
                            intent.putExtra("Vehicle1name", "Civic - 2012 Late");
                            intent.putExtra("Vehicle2name", "Civic - 2012 Early");
                            intent.putExtra("Vehicle1bg", "Civic-2012");
                            intent.putExtra("Vehicle2bg", "civic-2006");
                            intent.putExtra("Variant", variant_id);
                            intent.putExtra("Mileage", mileage_id.replace(" KM", "").replace(",", ""));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SparePartsMileageCalculatorActivity.this, SparePartsMileagePartsActivity.class);
                            intent.putExtra("Year", year_id);
                            intent.putExtra("Vehicle", vehicle_id);
                            intent.putExtra("Variant", variant_id);
                            intent.putExtra("Mileage", mileage_id.replace(" KM", "").replace(",", ""));
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(SparePartsMileageCalculatorActivity.this, SparePartsMileagePartsActivity.class);
                        intent.putExtra("Year", year_id);
                        intent.putExtra("Vehicle", vehicle_id);
                        intent.putExtra("Variant", variant_id);
                        intent.putExtra("Mileage", mileage_id.replace(" KM", "").replace(",", ""));
                        startActivity(intent);
                    }
                } else{
                    // Every other year, and other cars in the two special years, skip model choice
                    // and open the parts screen with the raw vehicle name.
                    Intent intent = new Intent(SparePartsMileageCalculatorActivity.this, SparePartsMileagePartsActivity.class);
                    intent.putExtra("Year", year_id);
                    intent.putExtra("Vehicle", vehicle_id);
                    intent.putExtra("Variant", variant_id);
                    intent.putExtra("Mileage", mileage_id.replace(" KM", "").replace(",", ""));
                    startActivity(intent);
                }
            }
        });


        variant.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Only stores the choice; nothing else depends on the variant until Browse is
                // clicked.
                variant_id = (String) variant.getSelectedItem();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        } );

        mileage.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Stored with its " KM" and comma formatting; the Browse handler strips it when
                // sending.
                mileage_id = (String) mileage.getSelectedItem();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        } );

/// Spinner for Year
        ArrayAdapter adapter = new ArrayAdapter( this, R.layout.spinner_text, items );
        // The adapter holds Integer items, which is why the listener below casts the selection to
        // Integer before turning it into the year_id string.
        year.setAdapter( adapter );
        year.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int selectedYear = (Integer) year.getSelectedItem();
                year_id = Integer.toString(selectedYear);
                // The bands overlap at 2002 and 2016, and the first match wins. So 2002 gets Car1,
                // 2003 to 2016 get Car2 and 2017 and 2018 get Car3, meaning the third car only
                // appears from 2017.
                if (selectedYear <= 2002) {
                    vehicle.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Car1 ) );
                } else if (selectedYear >= 2002 && selectedYear <= 2016) {
                    vehicle.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Car2 ) );
                } else if (selectedYear >= 2016) {
                    vehicle.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Car3 ) );
                }
                // Years 2007 and later get the shorter Mileage1 list, which tops out at 100,000
                // KM; 2006 and earlier get Mileage2, which runs to 500,000 KM.
                if (selectedYear >= 2007) {
                    mileage.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Mileage1) );
                } else if (selectedYear <= 2006) {
                    mileage.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Mileage2) );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Only the prompt text changes; the stored year_id keeps its last value.
                year.setPrompt("Please Select Year");
            }

        } );

/// Spinner for Car

        vehicle.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads the year spinner's current item as well, so the variant list depends on
                // both the car and the year.
                String selectedCar = vehicle.getSelectedItem().toString();

                int selectedYear = (Integer) year.getSelectedItem();

                vehicle_id = (String) vehicle.getSelectedItem();

                // The car listed first in every car array uses Variant1 up to 2006 and Variant2
                // for 2007 to 2015, both with Vehicle_ID 3.
                if (selectedCar.equals( "Civic" ) && selectedYear <= 2006) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant1 ) );
                    Vehicle_ID = 3;
                } else if (selectedCar.equals( "Civic" ) && selectedYear >= 2007 && selectedYear <= 2015) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant2 ) );
                    Vehicle_ID = 3;
                }
                // A 2016 pick gets Variant10, the only list offering CVT alongside PT and MT, and
                // leaves Vehicle_ID at its previous value.
                if (selectedCar.equals( "Civic" ) && selectedYear == 2016) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant10 ) );
                } if (selectedCar.equals( "Civic" ) && selectedYear >= 2017) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant4 ) );
                    Vehicle_ID = 4;
                } if (selectedCar.equals( "Civic" ) && selectedYear >= 2018) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant4 ) );
                    Vehicle_ID = 4;
                } else if (selectedCar.equals( "BRV" ) && selectedYear >= 2017) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant4 ) );
                    Vehicle_ID = 1;
                } else if (selectedCar.equals( "BRV" ) && selectedYear >= 2018) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant4 ) );
                    Vehicle_ID = 1;
                } else if (selectedCar.equals( "City" ) && selectedYear <= 2008) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant5 ) );
                    Vehicle_ID = 1;
                } else if (selectedCar.equals( "City" ) && selectedYear == 2009) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant3 ) );
                    Vehicle_ID = 1;
                } else if (selectedCar.equals( "City" ) && selectedYear >= 2010 && selectedYear <= 2011) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant6 ) );
                    Vehicle_ID = 1;
                } else if (selectedCar.equals( "City" ) && selectedYear >= 2012 && selectedYear <= 2013) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant7 ) );
                    Vehicle_ID = 1;
                } else if (selectedCar.equals( "City" ) && selectedYear >= 2014 && selectedYear <= 2016) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant8 ) );
                    Vehicle_ID = 2;
                } else if (selectedCar.equals( "City" ) && selectedYear >= 2017) {
                    variant.setAdapter( new ArrayAdapter( SparePartsMileageCalculatorActivity.this, R.layout.spinner_text, Variant9 ) );
                    Vehicle_ID = 2;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                year.setPrompt("Please Select Year");
            }

        } );
    }

    /**
     * Fills the fixed option lists that the listeners hand to new ArrayAdapters; it rebuilds every
     * array, so calling it again replaces the earlier lists.
     */
    public void getData() {

        Car1 = new String[]{"Civic"};
        Car2 = new String[]{"Civic", "City"};
        Car3 = new String[]{"Civic","City","BRV"};

        Variant1 = new String[]{"EXI PT", "EXI MT", "VTI PT","VTI MT"};
        Variant2 = new String[]{"PT","MT"};
        Variant3 = new String[]{"Vario","PT 1.3","MT 1.3"};
        Variant4 = new String[]{"CVT"};
        Variant5 = new String[]{"Vario"};
        Variant6 = new String[]{"PT 1.3","MT 1.3"};
        Variant7 = new String[]{"PT 1.3","MT 1.3","PT 1.3 Aspire"};
        Variant8 = new String[]{"PT 1.3","MT 1.3","PT 1.3 Aspire","MT 1.5 Aspire"};
        Variant9 = new String[]{"PT 1.3","MT 1.3","PT 1.5","MT 1.5","PT 1.3 Aspire","MT 1.5 Aspire"};
        Variant10 = new String[]{"CVT","PT", "MT"};

        // Each label is "N KM" with comma thousands separators, the exact shape the Browse
        // handler's two replace calls expect.
        Mileage1 = new String[]{"5,000 KM", "10,000 KM", "15,000 KM", "20,000 KM", "25,000 KM",
                "30,000 KM", "35,000 KM", "40,000 KM", "45,000 KM", "50,000 KM",
                "55,000 KM", "60,000 KM", "65,000 KM", "70,000 KM", "75,000 KM",
                "80,000 KM", "85,000 KM", "90,000 KM", "100,000 KM"};

        // The longer list used for 2006 and earlier; it follows the same label format, so the same
        // stripping applies.
        Mileage2 = new String[]{"5,000 KM", "10,000 KM", "15,000 KM", "20,000 KM", "25,000 KM",
                "30,000 KM", "35,000 KM", "40,000 KM", "45,000 KM", "50,000 KM",
                "55,000 KM", "60,000 KM", "65,000 KM", "70,000 KM", "75,000 KM",
                "80,000 KM", "85,000 KM", "90,000 KM", "100,000 KM", "105,000 KM",
                "110,000 KM", "115,000 KM", "120,000 KM", "125,000 KM", "130,000 KM",
                "135,000 KM", "140,000 KM", "145,000 KM", "150,000 KM", "155,000 KM",
                "160,000 KM", "165,000 KM", "170,000 KM", "175,000 KM", "180,000 KM",
                "185,000 KM", "190,000 KM", "200,000 KM", "205,000 KM", "210,000 KM",
                "215,000 KM", "220,000 KM", "225,000 KM", "230,000 KM", "235,000 KM",
                "240,000 KM", "245,000 KM", "250,000 KM", "255,000 KM", "260,000 KM",
                "265,000 KM", "270,000 KM", "275,000 KM", "280,000 KM", "285,000 KM",
                "290,000 KM", "300,000 KM", "305,000 KM", "310,000 KM", "315,000 KM",
                "320,000 KM", "325,000 KM", "330,000 KM", "335,000 KM", "340,000 KM",
                "345,000 KM", "350,000 KM", "355,000 KM", "360,000 KM", "365,000 KM",
                "370,000 KM", "375,000 KM", "380,000 KM", "385,000 KM", "390,000 KM",
                "400,000 KM", "405,000 KM", "410,000 KM", "415,000 KM", "420,000 KM",
                "425,000 KM", "430,000 KM", "435,000 KM", "440,000 KM", "445,000 KM",
                "450,000 KM", "455,000 KM", "460,000 KM", "465,000 KM", "470,000 KM",
                "475,000 KM", "480,000 KM", "485,000 KM", "490,000 KM", "500,000 KM"};


    }

}
