/*
 * newInstance stores the car in the fragment's arguments and onCreate reads it back. onCreateView
 * builds the card from it plus the CarModels record found by its vehicle model id. Both taps hand
 * work to the host: the card opens CarInfoActivity in edit mode, and the explore button calls
 * DashboardActivity.openCarLink with the same model id.
 */
package com.ralvivia.atlas.carspakistan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.CarInfoActivity;
import com.ralvivia.atlas.carspakistan.activities.DashboardActivity;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.squareup.picasso.Picasso;

// One card of the dashboard's car pager: a car of the user; a tap opens its details
public class CarFragment extends Fragment {

    private static final String ARG_CAR = "car";

    private MyCarsModal mycar;

    public CarFragment() {
    }

    /**
     * The car goes into arguments rather than a field because arguments survive when the framework
     * re-creates the fragment with its empty constructor.
     */
    public static CarFragment newInstance(MyCarsModal car) {
        CarFragment fragment = new CarFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CAR, car);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments, getArguments() is null and this
        // throws.
        mycar = (MyCarsModal) getArguments().getSerializable(ARG_CAR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car, container, false);

        // The model is looked up again each time the view is built, so a pager that rebuilds the
        // card reads the store again.
        CarModels model = new VehicleModelsHandler().get(mycar.getVehicalModel());
        ((TextView) view.findViewById(R.id.txtCarModel)).setText(model.getName());
        ((TextView) view.findViewById(R.id.txtCarRegistration)).setText(mycar.getRegistrationNo());
        ((TextView) view.findViewById(R.id.txtCarOdo)).setText(mycar.getMeterReading() + " KM");
        // The same placeholder shows while the image loads and when loading fails.
        Picasso.with(getActivity()).load(model.getMainImg())
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into((ImageView) view.findViewById(R.id.imgCar));

        view.findViewById(R.id.carCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CarInfoActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("car", mycar);
                // Started from the activity, so request code 1 and the edited result come back to
                // the activity's onActivityResult, not the fragment's.
                getActivity().startActivityForResult(intent, 1);
            }
        });
        view.findViewById(R.id.btnExplore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) getActivity()).openCarLink(mycar.getVehicalModel());
            }
        });
        return view;
    }
}
