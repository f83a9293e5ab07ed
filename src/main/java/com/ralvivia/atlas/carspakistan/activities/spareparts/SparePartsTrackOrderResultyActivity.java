/*
 * Shows the tracking result screen by inflating its layout only; the code sets no toolbar title
 * and binds no views or data.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.os.Bundle;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.BaseActivity;

public class SparePartsTrackOrderResultyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_track_order_resulty);

    }

}
