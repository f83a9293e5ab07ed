/*
 * A small stand-in for the SearchableSpinner library (com.toptoche.searchablespinner), which no
 * package registry serves. It holds only the members this app calls, written here for the app:
 * a plain Spinner that opens its choices in a dialog, with the title the app sets via setTitle.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        // Unlike the library's dialog, which has a search box to filter the choices, this one
        // lists them with no search.
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
    }

    /** The title of the dialog that lists the choices. */
    public void setTitle(String title) {
        setPrompt(title);
    }
}
