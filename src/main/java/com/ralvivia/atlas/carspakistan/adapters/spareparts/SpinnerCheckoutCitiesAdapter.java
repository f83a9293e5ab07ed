/*
 * Supplies the rows of a city spinner, drawing both the closed view and each drop-down row from
 * one text-only layout. The row count comes from the modal list handed to the ArrayAdapter parent,
 * while the text shown at each position is read from the separate string list at the same index,
 * so the two lists must line up entry for entry.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.CheckOutCitiesModal;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCheckoutCitiesAdapter extends ArrayAdapter<CheckOutCitiesModal> {

    private Activity activity;
    private ArrayList<CheckOutCitiesModal> data;
    List<String> list = new ArrayList<>();


    /**
     * The parent keeps objects for counting and getItem; listCities only supplies the label
     * strings.
     */
    public SpinnerCheckoutCitiesAdapter(Activity activitySpinner, ArrayList<CheckOutCitiesModal> objects, List<String> listCities) {
        super(activitySpinner, R.layout.item_textview, objects);
        activity = activitySpinner;
        this.data = objects;
        this.list = listCities;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated, unattached, so the
        // spinner can add it itself.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_textview, parent, false);
        }

        String item = list.get(position);

        TextView txtItem = (TextView) convertView.findViewById(R.id.txtItem);
        txtItem.setText(item);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same layout and lookup as getView, so drop-down rows look like the selected row.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_textview, parent, false);
        }

        String item = list.get(position);

        TextView txtItem = (TextView) convertView.findViewById(R.id.txtItem);
        txtItem.setText(item);

        return convertView;
    }

}
