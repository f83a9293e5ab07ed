/*
 * Shows one vehicle's picture and up to four model-year rows, and opens the parts list for the row
 * tapped. The vehicle id and display name arrive as intent extras. GetViews picks the year rows
 * and their codes from the id. Each row's click listener then passes the id, the name, the year
 * code and the row's visible text to SparePartsCarsListActivity.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.spareparts.SparePartsAdapter;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SparePartsCarsHomeActivity extends BaseActivityHomeSpareParts {

    SparePartsAdapter adapter;
    ArrayList<SparePartsModal> lst;
    RecyclerView recyclerView;
    private GridLayoutManager lLayout;
    CartHandler cartHandler;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetAvailable = false;
    Boolean flag = true;
    private MaterialSearchView searchView;
    String vehicle_id, year_id, variant_id;

    String mileage_id;

    ImageView Vehiclebg;
    TextView Year1, Year2, Year3, Year4;
    String topname, Vehicle_ID, Year_ID;
    String Year1code, Year2code, Year3code, Year4code;

    ImageView CartBtn;
    TextView Cart_Counter, Cart_Total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spare_parts_cars_home);

        // The name heads the toolbar and is also forwarded to the parts list on each tap.
        topname = getIntent().getStringExtra("CarName");
        setUpToolbar(topname);

        cartHandler = new CartHandler();

        Vehiclebg = (ImageView) findViewById(R.id.vehiclebg);
        Year1 = (TextView) findViewById(R.id.txt_year1);
        Year2 = (TextView) findViewById(R.id.txt_year2);
        Year3 = (TextView) findViewById(R.id.txt_year3);
        Year4 = (TextView) findViewById(R.id.txt_year4);

        Vehicle_ID = getIntent().getStringExtra("ID");
        // GetViews must run after the image and the four year views are found above, because it
        // writes their text, their visibility and the year codes that the listeners read later.
        GetViews(Vehicle_ID);

        Year1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Year_ID = Year1.getText().toString();
                openPartsList(Vehicle_ID, topname,Year1code, Year1.getText().toString());
            }
        });

        Year2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Year_ID = Year2.getText().toString();
                // The code and the label differ: the row showing "2003 - 2009" sends "2003" as the
                // year code and its full text as the year name.
                openPartsList(Vehicle_ID, topname,Year2code, Year2.getText().toString());
            }
        });

        Year3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Year_ID = Year3.getText().toString();
                openPartsList(Vehicle_ID, topname,Year3code, Year3.getText().toString());
            }
        });

        Year4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Year_ID = Year4.getText().toString();
                openPartsList(Vehicle_ID, topname,Year4code, Year4.getText().toString());
            }
        });

    }

    /**
     * These extra keys are the ones SparePartsCarsListActivity reads: ID, CarName, CarYear and
     * CarYearName. The list opens on top of this activity.
     */
    public void openPartsList(String id, String carname, String caryear, String caryearname){
        Intent intent = new Intent(this, SparePartsCarsListActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("CarName", carname);
        intent.putExtra("CarYear", caryear);
        intent.putExtra("CarYearName", caryearname);
        this.startActivity(intent);
    }

    /**
     * The id is matched exactly and case-sensitively against three known ids. Each branch loads
     * the background, fills the rows it needs (two, one or four), and hides the rest with GONE so
     * they take no space. Any other id changes nothing here: the rows keep their layout text and
     * no background is loaded.
     */
    public void GetViews(String vehicle) {

        if (vehicle.equals("city")) {
            GetBackground(Vehicle_ID);
            Year1.setText("2009~");
            Year1code="2008";
            Year2.setText("2003 - 2009");
            Year2code="2003";
            Year3.setVisibility(View.GONE);
            Year4.setVisibility(View.GONE);
        } else if (vehicle.equals("brv")) {
            GetBackground(Vehicle_ID);
            Year1.setText("2017~");
            Year1code="2017";
            Year2.setVisibility(View.GONE);
            Year3.setVisibility(View.GONE);
            Year4.setVisibility(View.GONE);
        } else if (vehicle.equals("civic")) {
            GetBackground(Vehicle_ID);
            Year1.setText("2016~");
            Year1code="2016";
            Year2.setText("2012 - 2016");
            Year2code="2012";
            Year3.setText("2006 - 2012");
            Year3code="2006";
            Year4.setText("2001 - 2006");
            Year4code="2001";
        }
    }

    /**
     * Loads a remote image named after the vehicle id into the header, showing the placeholder
     * drawable while it loads and if the load fails.
     */
    public void GetBackground(String vehicle) {
        Picasso.with(this).load("https://apps.partsdealer.example/parts/assets/images/" + vehicle + ".png").error(R.drawable.placeholder_honda).placeholder(R.drawable.placeholder_honda).into(Vehiclebg);
    }

}
