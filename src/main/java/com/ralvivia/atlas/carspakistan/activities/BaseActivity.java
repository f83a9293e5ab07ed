/*
 * Gives screens a shared toolbar. setUpToolbarNoHome finds R.id.toolbar in the current layout and
 * makes it the action bar with a title. setUpToolbar also shows the up arrow, and pressing it just
 * finishes the activity.
 */
package com.ralvivia.atlas.carspakistan.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvivia.atlas.carspakistan.R;

public class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolbar;

    public void setUpToolbar(String title) {
        setUpToolbarNoHome(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setUpToolbarNoHome(String title) {
        // Call this after setContentView, since the toolbar is looked up in the layout that is
        // already set.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
