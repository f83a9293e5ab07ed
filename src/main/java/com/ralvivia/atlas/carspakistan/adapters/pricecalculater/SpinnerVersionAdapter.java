/*
 * Spinner adapter that shows plain strings, such as version names, in item_textview for the closed
 * spinner and its drop-down. The string at each position is shown as stored. A row from the
 * spinner is reused when one is passed, and a new one is inflated otherwise.
 */
package com.ralvivia.atlas.carspakistan.adapters.pricecalculater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;

import java.util.ArrayList;

public class SpinnerVersionAdapter extends ArrayAdapter<String> {
	VehicleModelsHandler models;
	private Activity activity;
    private ArrayList<String> data;
    
    /**
     * The given list backs ArrayAdapter's count and is also kept in data, so positions map to the
     * same string in both.
     */
    public SpinnerVersionAdapter(Activity activity, ArrayList<String> data) {
        super(activity, R.layout.item_textview, data);
        // Store the context
        this.activity = activity;
        // Store the data
        this.data = data;
		models = new VehicleModelsHandler();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates only without a recycled row, then always sets the text, so reused rows never
        // keep an earlier version string.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            v = inflater
                .inflate(R.layout.item_textview, parent, false);
        }
        
        String item_name = data.get(position);
        TextView tv = (TextView) v.findViewById(R.id.txtItem);
        tv.setText(item_name);
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Mirrors the drop-down logic, so the selected version appears in the closed spinner
        // exactly as in the list.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            v = inflater
                .inflate(R.layout.item_textview, parent, false);
        }
        
        String item_name = data.get(position);
        TextView tv = (TextView) v.findViewById(R.id.txtItem);
        tv.setText(item_name);
        
        return v;
    }
}
