/*
 * Shows dealers in a spinner by trimmed name, using item_textview. The closed view forces black
 * text, while the dropdown keeps the layout's own colour. Both views inflate a fresh row on every
 * call, whatever row is passed in.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;

import java.util.ArrayList;

public class SpinnerDealerAdapter extends ArrayAdapter<DealersModal> {

    private Activity activity;
    private ArrayList<DealersModal> data;


    public SpinnerDealerAdapter(Activity activity, ArrayList<DealersModal> data) {
        // The same list goes to ArrayAdapter, so its count and items match data, which both views
        // index by position.
        super(activity, R.layout.item_textview, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        row = activity.getLayoutInflater().inflate(R.layout.item_textview, parent, false);
        TextView tv = (TextView) row.findViewById(R.id.txtItem);
        tv.setTextColor(Color.BLACK);
        // trim strips surrounding whitespace from the stored name; a null name throws here.
        tv.setText(data.get(position).getName().trim());
        return row;
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {


        // The dropdown sets no colour, so its text keeps the layout's default.
        row = activity.getLayoutInflater().inflate(R.layout.item_textview, parent, false);
        TextView tv = (TextView) row.findViewById(R.id.txtItem);
        tv.setText(data.get(position).getName().trim());


        return row;
    }
}
