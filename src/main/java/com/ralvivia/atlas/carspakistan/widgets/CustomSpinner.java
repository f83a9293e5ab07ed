/*
 * A Spinner whose setSelection(int) also calls the item-selected listener directly each time, when
 * one is set.
 */
package com.ralvivia.atlas.carspakistan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // The listener gets a null parent and view and an id of 0, so it can use only the
        // position.
        if (getOnItemSelectedListener() != null)
            getOnItemSelectedListener().onItemSelected(null, null, position, 0);
    }

}
