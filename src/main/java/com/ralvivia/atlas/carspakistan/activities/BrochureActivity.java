/*
 * Shows the brochure list from the local vehicle-models database in a two-column grid with spacing
 * between items, loaded once when the activity is created.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.BrochureAdapter;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.SpaceItemDecoration;
import com.ralvivia.atlas.carspakistan.modals.BrochureModal;

import java.util.ArrayList;

public class BrochureActivity extends BaseActivity{

    private ArrayList<BrochureModal> brochureModals = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private GridLayoutManager lLayout;
    private VehicleModelsHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brochure);
        setUpToolbar("Brochures");


        db=new VehicleModelsHandler();

        mRecyclerView=findViewById(R.id.brochure_recyclerView);

        // Two columns per row; the decoration spaces items using the _3sdp dimension.
        lLayout = new GridLayoutManager(BrochureActivity.this, 2);
        mRecyclerView.setLayoutManager(lLayout);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, R.dimen._3sdp, true,true));



        // The adapter is given the brochures the handler returns with URLs, and the list is not
        // refreshed afterwards.
        BrochureAdapter rcAdapter = new BrochureAdapter(BrochureActivity.this, db.getBrouchersWithUrl());
        mRecyclerView.setAdapter(rcAdapter);


    }


}
