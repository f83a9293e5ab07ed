/*
 * Lists the user's saved cars. Each row shows model name, registration number, purchase date and
 * odometer reading with a bold label, plus the model image, and rows alternate between two
 * background shades. Each bind resolves the car's model id to a CarModels record through
 * VehicleModelsHandler. Tapping a row starts CarInfoActivity for a result with request code 1,
 * passing the car and an edit flag, so the outcome reaches the hosting activity's
 * onActivityResult.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.CarInfoActivity;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCarsAdapter extends RecyclerView.Adapter<MyCarsAdapter.ViewHolder> {

    /**
     * Set only by the two-argument constructor.
     */
    private ArrayList<MyCarsModal> myCarsList;
    Activity activity;

    VehicleModelsHandler vehicleModelsHandler;

    /**
     * Leaves myCarsList and vehicleModelsHandler null, yet getItemCount and onBindViewHolder
     * dereference both.
     */
    public MyCarsAdapter(Activity activity) {
        this.activity = activity;
    }

    public MyCarsAdapter(Activity activity, ArrayList<MyCarsModal> myCarsModals) {
        this.myCarsList = myCarsModals;
        this.activity = activity;
        this.vehicleModelsHandler = new VehicleModelsHandler();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mCarModal;
        public TextView mCarRegisterNo;
        public TextView mOdoReading;
        public TextView mCarPurchaseDate;
        public ImageView mCarImage;
        public LinearLayout parent;

        public ViewHolder(View v) {
            super(v);
            mCarModal = (TextView) v.findViewById(R.id.myCar_modal_name);
            mCarRegisterNo = (TextView) v.findViewById(R.id.myCar_register_no);
            mOdoReading = (TextView) v.findViewById(R.id.myCar_odo_reading);
            mCarPurchaseDate = (TextView) v.findViewById(R.id.myCar_purchase_date);
            mCarImage = (ImageView) v.findViewById(R.id.ivMyCarItem);
            parent = v.findViewById(R.id.myCar_relative);
        }
    }

    @Override
    public MyCarsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_car, parent, false);
        return new MyCarsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyCarsAdapter.ViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final MyCarsModal myCarsModal = myCarsList.get(position);
        // Looks up the CarModels record for the car's stored model id; the model's name and main
        // image feed the row.
        CarModels carModel = vehicleModelsHandler.get(myCarsModal.getVehicalModel());
        // Each line is hidden when its raw value is null or empty, so a row never shows a bare
        // label. The label text is passed as the section to make bold.
        setTextOrHideView(holder.mCarModal, Utils.makeSectionOfTextBold("Car Model: " + carModel.getName(), "Car Model:"), carModel.getName());
        setTextOrHideView(holder.mCarRegisterNo, Utils.makeSectionOfTextBold("Registration No: " + myCarsModal.getRegistrationNo(), "Registration No:"), myCarsModal.getRegistrationNo());
        setTextOrHideView(holder.mCarPurchaseDate, Utils.makeSectionOfTextBold("Purchase Date: " + myCarsModal.getPurchaseDate(), "Purchase Date:"), myCarsModal.getPurchaseDate());
        setTextOrHideView(holder.mOdoReading, Utils.makeSectionOfTextBold("ODO Reading: " + myCarsModal.getMeterReading(), "ODO Reading:"), myCarsModal.getMeterReading());
        // The placeholder shows while the image loads and stays if loading fails.
        Picasso.with(activity).load(carModel.getMainImg())
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(holder.mCarImage);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        CarInfoActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("car", myCarsModal);
                // Request code 1 lets the hosting activity's onActivityResult tell this edit flow
                // apart from others.
                activity.startActivityForResult(intent, 1);
            }
        });
        // position + 1 is even for odd indexes: for example index 1, the second row, gets #EBEDEC,
        // while indexes 0 and 2 get #FEFEFE. Both branches set a colour, so a recycled row never
        // keeps its old shade.
        if ((position + 1) % 2 == 0) {
            holder.parent.setBackgroundColor(Color.parseColor("#EBEDEC"));
        } else {
            holder.parent.setBackgroundColor(Color.parseColor("#FEFEFE"));
        }

    }

    @Override
    public int getItemCount() {
        return myCarsList.size();
    }

    /**
     * Shows the formatted text only when valueToEvaluate is non-null and non-empty. Both null and
     * an empty string give GONE, so the line takes no space.
     */
    public void setTextOrHideView(TextView view, SpannableStringBuilder text, String valueToEvaluate) {
        if (valueToEvaluate != null) {
            if (valueToEvaluate.length() > 0) {
                // recycled rows may have been hidden by an earlier bind
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            } else
                view.setVisibility(View.GONE);
        } else
            view.setVisibility(View.GONE);
    }


}
