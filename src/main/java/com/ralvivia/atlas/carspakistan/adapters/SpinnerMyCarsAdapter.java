/*
 * Spinner adapter that labels each MyCarsModal entry with its model's name and its registration
 * number, using item_textview. An entry holds only a model key, so every bind asks the
 * VehicleModelsHandler built in the constructor for the matching CarModels. Rows are reused when
 * the spinner passes back a convertView, and only the text is rewritten. The drop-down and closed
 * views produce the same label.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;

import java.util.ArrayList;

public class SpinnerMyCarsAdapter extends ArrayAdapter<MyCarsModal> {
	/**
	 * Turns a car's model key into its CarModels record; created once per adapter and queried
	 * again on every bind.
	 */
	VehicleModelsHandler modelsHandler;
	private Activity activity;
    private ArrayList<MyCarsModal> data;
    
    public SpinnerMyCarsAdapter(Activity activity, ArrayList<MyCarsModal> data) {
        super(activity, R.layout.item_textview, data);
        // Store the context
        this.activity = activity;
        // Store the data
        this.data = data;
		modelsHandler = new VehicleModelsHandler();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
    	CarModels carModel;
    	String item_name;
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            v = inflater
                .inflate(R.layout.item_textview, parent, false);
        }
	        // The label is "<model name> - <registration>". For example, a model named X with
	        // registration AB-1 gives "X - AB-1". Nothing is cached, so the lookup repeats each
	        // time the row is drawn.
	        carModel = modelsHandler.get(data.get(position).getVehicalModel());
	        TextView tv = (TextView) v.findViewById(R.id.txtItem);
	        item_name = carModel.getName() + " - " + data.get(position).getRegistrationNo();
	        tv.setText(item_name);
        
        return v;
    }

    /**
     * Same lookup and label as the drop-down rows, so the closed spinner and the open list show
     * identical text for a car.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	CarModels carModel;
    	String item_name;
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            v = inflater
                .inflate(R.layout.item_textview, parent, false);
        }
        
        carModel = modelsHandler.get(data.get(position).getVehicalModel());
        TextView tv = (TextView) v.findViewById(R.id.txtItem);
        item_name = carModel.getName() + " - " + data.get(position).getRegistrationNo();
        tv.setText(item_name);
        
        return v;
    }
}
