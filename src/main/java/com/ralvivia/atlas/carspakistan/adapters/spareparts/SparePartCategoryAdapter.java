/*
 * Binds a list of spare-part parent categories, taken from two parallel lists, to rows inflated
 * from the cart_checkout_row layout. The first list sets the row count, and each bind reads both
 * lists at the same position. getInflatedView separately builds a standalone heading view from
 * pc_car_layout for callers to place themselves.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsChildModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsParentPOJO;

import java.util.ArrayList;

public class SparePartCategoryAdapter  extends RecyclerView.Adapter<SparePartCategoryAdapter.ViewHolder> {
    int counter_number=0;
    Activity activity;
    static ViewPager viewPager;
    LinearLayout viewHolder;
    ArrayList<RetroSparePartsParentPOJO.Parent> Category;
    ArrayList<RetroSparePartsParentPOJO.Parent> Category2;

    ArrayList<SparePartsChildModal> child;
    TextView TT;
    TextView total_price;
    Context context;
    /**
     * Both lists are kept by reference, and Category2 must be at least as long as Category.
     */
    public SparePartCategoryAdapter(Activity activity, ArrayList<RetroSparePartsParentPOJO.Parent> face_model, ArrayList<RetroSparePartsParentPOJO.Parent> face_model2) {
        this.Category=face_model;
        this.Category2=face_model2;
        this.activity=activity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_checkout_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RetroSparePartsParentPOJO.Parent pInfo = Category.get(position);
        // Throws IndexOutOfBoundsException here if Category2 has fewer entries than Category.
        RetroSparePartsParentPOJO.Parent pInfo2 = Category2.get(position);
    }


    @Override
    public int getItemCount() {
        return  Category.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, child1, child2, child3, child4;
        CardView cardView;
        LinearLayout Click;
        ImageView partImage;
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Inflates with no parent, so the caller must attach the returned view. The label is always
     * set as the heading text, and an empty label also hides the heading.
     */
    public View getInflatedView(String headlabel){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View inflatedView = inflater.inflate(R.layout.pc_car_layout, null, false);
        TextView header=(TextView)inflatedView.findViewById(R.id.heading);
        header.setText(headlabel);
        if(headlabel.length()==0)
            inflatedView.findViewById(R.id.heading).setVisibility(View.GONE);
        return inflatedView;
    }


}
