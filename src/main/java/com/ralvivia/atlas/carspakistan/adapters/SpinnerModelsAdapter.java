/*
 * Spinner adapter that shows each CarModels entry by its name, using the item_textview layout for
 * both the closed spinner and its drop-down list. The constructor passes the list to ArrayAdapter
 * and also keeps it in data. Both therefore read the same entries at the same positions. The two
 * view methods build their rows the same way.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.CarModels;

import java.util.ArrayList;

public class SpinnerModelsAdapter extends ArrayAdapter<CarModels> {
	
	private Activity activity;
    private ArrayList<CarModels> data;
    
    public SpinnerModelsAdapter(Activity activity, ArrayList<CarModels> data) {
        super(activity, R.layout.item_textview, data);
        // Store the context
        this.activity = activity;
        // Store the data
        this.data = data;
    }

    /**
     * Reads the name at the index ArrayAdapter supplies, so position always lies below data.size()
     * as long as the list is not changed behind the adapter.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time; convertView is not reused
        LayoutInflater inflater = activity.getLayoutInflater();
        View v = inflater
            .inflate(R.layout.item_textview, parent, false);
        TextView tv = (TextView) v.findViewById(R.id.txtItem);
        String item_name = data.get(position).getName();
        tv.setText(item_name);
        return v;
    }

    /**
     * The closed spinner's view is built exactly like a drop-down row, with no reuse, so it shows
     * the selected model's plain name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View v = inflater
            .inflate(R.layout.item_textview, parent, false);
        TextView tv = (TextView) v.findViewById(R.id.txtItem);
        String item_name = data.get(position).getName();
        tv.setText(item_name);
        return v;
    }
}
