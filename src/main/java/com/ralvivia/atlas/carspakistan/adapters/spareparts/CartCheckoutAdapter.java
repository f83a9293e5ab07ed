/*
 * Shows each cart item as a row with its description, stored subtotal, thumbnail and quantity, and
 * lets the user raise, lower or remove that quantity. The plus and minus handlers read the
 * quantity back from the row's text and change it. They then write the new quantity, price and
 * weight to CartHandler and call AdapterCallBack.UpdatePrice so the host can recompute totals.
 * Delete asks for confirmation through a CustomDialog, removes the part from CartHandler by id and
 * from cartItems, then notifies the RecyclerView. The scratch fields for quantity, unit price and
 * the results are shared by the listeners of every row.
 */
package com.ralvivia.atlas.carspakistan.adapters.spareparts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.ralvivia.atlas.carspakistan.widgets.CustomDialog;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CartCheckoutAdapter  extends RecyclerView.Adapter<CartCheckoutAdapter.ViewHolder>  {

    Integer[] quantitylst = { 1, 2, 3, 4, 5, 6, 7, 8, 9,10};
    /**
     * Working values overwritten by each plus or minus click on any row, so they only ever hold
     * the result of the last click.
     */
    int quantity_number;
    Activity activity;
    static ViewPager viewPager;
    int unitprice;
    float unitweight;
    int updated_price=0;
    float updated_weight=0;
    int new_price;
    float new_weight;
    ArrayList<SparePartsModal> cartItems;
    int layoutid;
    String CategoryName;
    AdapterCallBack adapterCallBack;
    /**
     * Called after every quantity change or removal, once CartHandler has been written, so the
     * host reads the new values when it recomputes its totals.
     */
    public interface AdapterCallBack {
        void UpdatePrice();
    }

    /**
     * Reassigned on every bind; the click handlers read this field at click time, so they use
     * whichever instance was created most recently.
     */
    CartHandler cartHandler;

    /**
     * Stores the caller's list itself rather than a copy, so removeItem also shrinks the list the
     * caller holds.
     */
    public CartCheckoutAdapter(Activity activity, ArrayList<SparePartsModal> cartItems, Context context, AdapterCallBack adapterCallBack) {
        this.cartItems=cartItems;
        this.activity=activity;
        this.mContext = context;
        this.adapterCallBack = adapterCallBack;

    }
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_checkout_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SparePartsModal pInfo = cartItems.get(position);
        cartHandler = new CartHandler();
        // Rows are recycled, and a row hidden by an earlier delete must be made visible again
        // before it shows another item.
        holder.Click.setVisibility(View.VISIBLE);
        holder.pname.setText(pInfo.getDescription());

        NumberFormat myFormat = NumberFormat.getNumberInstance(Locale.US);
        // The price shown is the subtotal stored in CartHandler for this id, not unit price times
        // quantity; the id must parse as an int or NumberFormatException is thrown.
        String price=myFormat.format(cartHandler.getSubTotal(Integer.parseInt(pInfo.getId())));

        holder.pprice.setText("Rs. " + price);


        // The image name is the SKU with every dot removed plus .png; the placeholder shows while
        // loading and again if loading fails.
        Picasso.with(activity)
                .load("https://shop.example/spareparts/web/products/"+pInfo.getSku().replace(".","")+".png") // thumbnail url goes here
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(holder.partImage);

        // The listeners below read the quantity back from this TextView, so it must hold a plain
        // integer string.
        holder.quantity.setText(pInfo.getUnitDefaultCartValue());

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity_number=Integer.parseInt(holder.quantity.getText().toString());
                unitprice=Integer.parseInt(pInfo.getUnitPrice());
                unitweight=pInfo.getUnitWeight();
                quantity_number=quantity_number+1;
                holder.quantity.setText("" + quantity_number);
                pInfo.setUnitDefaultCartValue("" + quantity_number);
                // New totals are recomputed from scratch: a quantity going from 2 to 3 at unit
                // price 1500 gives 4500, and the weight scales the same way.
                updated_price=quantity_number*unitprice;
                updated_weight=quantity_number*unitweight;
                // The database write comes before the UI update and the callback, so UpdatePrice
                // sees the new subtotal.
                cartHandler.Update(Integer.parseInt(pInfo.getId()),quantity_number,updated_price,updated_weight);
                holder.pprice.setText("Rs. " + myFormat.format(updated_price));

                adapterCallBack.UpdatePrice();
            }
        });

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity_number=Integer.parseInt(holder.quantity.getText().toString());
                unitprice=Integer.parseInt(pInfo.getUnitPrice());
                unitweight=pInfo.getUnitWeight();
                // Quantity never drops below 1; a minus click at 1 changes nothing and does not
                // call UpdatePrice.
                if (quantity_number>1) {
                    quantity_number = quantity_number - 1;
                    holder.quantity.setText("" + quantity_number);
                    pInfo.setUnitDefaultCartValue("" + quantity_number);

                    // Here the new subtotal is the stored subtotal minus one unit price rather
                    // than a product; stored 4500 at unit price 1500 gives 3000, and the weight is
                    // reduced the same way.
                    new_price=cartHandler.getSubTotal(Integer.parseInt(cartItems.get(position).getId()))-unitprice;
                    new_weight=cartHandler.getTotalWeight(Integer.parseInt(cartItems.get(position).getId()))-unitweight;
                    cartHandler.Update(Integer.parseInt(pInfo.getId()),quantity_number,new_price,new_weight);
                    holder.pprice.setText("Rs. " + myFormat.format(new_price));
                    adapterCallBack.UpdatePrice();
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CustomDialog mDialog = new CustomDialog(activity);

                mDialog.setDialogMessage("Are you sure you want to remove\n" + pInfo.getDescription()+"?");
                mDialog.setDialogTitle("Remove Item");
                mDialog.setPositiveButton(activity.getResources().getString(R.string.checkstatus_label_YES), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The order is: close the dialog, delete from CartHandler, hide the card,
                        // drop the entry from the list, then let the host recompute from the
                        // updated database.
                        mDialog.dismiss();
                        cartHandler.delete(pInfo.getId());
                        holder.Click.setVisibility(View.GONE);
                        // The holder's current position is used rather than the captured position,
                        // because earlier removals can shift this row's index.
                        removeItem(holder.getPosition());
                        adapterCallBack.UpdatePrice();
                    }
                });

                mDialog.setNegativeButton(activity.getResources().getString(R.string.checkstatus_label_NO), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
        });
    }

    /**
     * notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds the rows from
     * that index on so their listeners pick up their new positions.
     */
    private void removeItem(int position) {
        cartItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, cartItems.size());
    }


    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView delete,plus ,minus;
        CardView Click;
        TextView pname,pcategory,pprice,quantity;

        ImageView partImage;
        public ViewHolder(View itemView) {
            super(itemView);
            pname = (TextView) itemView.findViewById(R.id.name);
            pprice = (TextView) itemView.findViewById(R.id.price);
            partImage=(ImageView) itemView.findViewById(R.id.partImage);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            Click=(CardView)itemView.findViewById(R.id.cart_item_cardview);
            plus=(ImageView)itemView.findViewById(R.id.add_quantity);
            minus=(ImageView)itemView.findViewById(R.id.sub_quantity);
            quantity=(TextView)itemView.findViewById(R.id.quantity);
        }
    }

    /**
     * Maps a category id string to a display name in CategoryName, for example "27" to Filters or
     * "30" to Side Mirrors. An id not listed leaves CategoryName at its previous value, and a null
     * id throws.
     */
    public void GetCategory(String catId){
        if (catId.equals("1") || catId.equals("2") || catId.equals("3") || catId.equals("4") || catId.equals("27")){
            CategoryName="Filters";
        }
        else if (catId.equals("5") || catId.equals("6")|| catId.equals("7") || catId.equals("8")){
            CategoryName="Oil And Lubricants";
        }
        else if (catId.equals("9") || catId.equals("10") || catId.equals("11")) {
            CategoryName="Ignition";
        }
        else if (catId.equals("12") || catId.equals("13")|| catId.equals("14") || catId.equals("15")) {
            CategoryName="Brakes";
        }
        else if (catId.equals("16")|| catId.equals("17") || catId.equals("18") || catId.equals("26")){
            CategoryName="Wipers & Washers";
        }
        else if (catId.equals("19")|| catId.equals("20") || catId.equals("21") || catId.equals("22")) {
            CategoryName="Lights";
        }
        else if (catId.equals("23") || catId.equals("30") || catId.equals("31")){
            CategoryName="Side Mirrors";
        }
        else if (catId.equals("24")) {
            CategoryName="Accessories";
        }
        else if (catId.equals("28")) {
            CategoryName="Belts";
        }
        else if (catId.equals("29")) {
            CategoryName="Speakers";
        }
    }


}
