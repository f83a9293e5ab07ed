/*
 * Shows CityModel entries in a spinner by name, using item_textview for both the closed view and
 * the dropdown. Both views reuse a recycled row when one is given and inflate a new one only when
 * none is.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.CityModel;

import java.util.ArrayList;

public class SpinnerCitiesAdapter extends ArrayAdapter<CityModel> {

    private Activity activity;
    private ArrayList<CityModel> data;

    public SpinnerCitiesAdapter(Activity activity, ArrayList<CityModel> citiesList) {
        // The same list goes to ArrayAdapter, so its count and items track data, which both views
        // read by position.
        super(activity, R.layout.item_textview, citiesList);
        this.activity = activity;
        this.data = citiesList;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        // A recycled row already holds the layout, so only its text needs to change.
        if (row == null)
            row = activity.getLayoutInflater().inflate(R.layout.item_textview, parent, false);

        String cityName = data.get(position).getName();
        TextView tv = (TextView) row.findViewById(R.id.txtItem);
        tv.setText(cityName);

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null)
            row = activity.getLayoutInflater().inflate(R.layout.item_textview, parent, false);
        String cityName = data.get(position).getName();
        TextView tv = (TextView) row.findViewById(R.id.txtItem);
        tv.setText(cityName);

        return row;
    }
}
