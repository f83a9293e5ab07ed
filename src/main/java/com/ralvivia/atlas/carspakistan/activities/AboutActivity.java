/*
 * Shows the about screen under a toolbar titled "About Us". It turns the header image into a link:
 * a tap sends the URL from the constants class to the system as an ACTION_VIEW intent, which any
 * app that can view that URL may open.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.Constants;

public class AboutActivity extends BaseActivity {
    ImageView hondaLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setUpToolbar("About Us");
        hondaLink = findViewById(R.id.aboutHeaderImage);

        hondaLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Constants.HONDA_LINK)));
            }
        });

    }
}
