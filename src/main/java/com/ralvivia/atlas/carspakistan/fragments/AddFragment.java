/*
 * Inflates the add-car card and forwards its tap to the host's addNewCar().
 */
package com.ralvivia.atlas.carspakistan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.DashboardActivity;

// The last card of the dashboard's car pager: adds a new car
public class AddFragment extends Fragment {

    /**
     * An empty public constructor lets the framework re-create the fragment, for example after a
     * configuration change.
     */
    public AddFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add, container, false);
        // The tap casts the host to DashboardActivity, so hosted anywhere else it throws
        // ClassCastException.
        view.findViewById(R.id.addCarCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) getActivity()).addNewCar();
            }
        });
        return view;
    }
}
