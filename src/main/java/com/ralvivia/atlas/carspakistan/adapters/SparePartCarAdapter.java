/*
 * Shows car models as brochure images, each with a details button. The button opens
 * CarsSparePartsListActivity with the model's id under "id" and the whole CarModels object under
 * "obj". Picasso loads each image, showing a placeholder while loading and on failure.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.CarsSparePartsListActivity;
import com.ralvivia.atlas.carspakistan.modals.CarModels;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SparePartCarAdapter extends RecyclerView.Adapter<SparePartCarAdapter.ViewHolder> {

    ArrayList<CarModels> carModels;
    Activity activity;

    public SparePartCarAdapter(Activity activity, ArrayList<CarModels> carModels) {
        this.carModels = carModels;
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Instance initializers run right after super(v) returns, and by then itemView already
         * holds the inflated row, so these lookups find its views.
         */
        ImageView mCarImage = itemView.findViewById(R.id.imgCar);
        Button carDetails = itemView.findViewById(R.id.imgNext);

        public ViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public SparePartCarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sp_car, parent, false);
        return new SparePartCarAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SparePartCarAdapter.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        CarModels model = carModels.get(position);
        Picasso.with(activity)
                .load(model.getBrochureImage())
                .placeholder(activity.getResources().getDrawable(R.drawable.placeholder_honda))
                .error(activity.getResources().getDrawable(R.drawable.placeholder_honda))
                .into(holder.mCarImage);
        holder.carDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent takes its context from the tapped view, but the activity field starts
                // it.
                Intent intent = new Intent(v.getContext(), CarsSparePartsListActivity.class);
                // The model is read again by the captured position when the button is clicked.
                intent.putExtra("id", carModels.get(position).getMid());
                // Putting a CarModels object into an Intent requires it to be Serializable or
                // Parcelable.
                intent.putExtra("obj", carModels.get(position));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return carModels.size();
    }
}
