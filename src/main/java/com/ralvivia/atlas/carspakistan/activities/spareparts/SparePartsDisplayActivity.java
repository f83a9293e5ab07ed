/*
 * Shows one spare part passed in through the launching Intent under the key "list", fills the
 * detail views from it, and lets the user add the part to a cart kept by CartHandler. onCreate
 * binds the views first. GetCategory then writes the category label, and the Accessories check
 * reads that label right after, so the call must stay ahead of the check. The add button inserts a
 * new part. If the part id is already in the cart and the user confirms, it merges the default
 * cart quantity, weight and price into the stored row. UpdateCart redraws the cart badge and total
 * from CartHandler after each change and in every lifecycle callback.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.ralvivia.atlas.carspakistan.widgets.CustomDialog;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The quantity, weight and price scratch values are fields so the dialog's anonymous listener can
 * write them; they only ever hold the numbers from the last merge.
 */
public class SparePartsDisplayActivity extends BaseActivityHomeSpareParts {

    ArrayList<SparePartsModal> lister;
    TextView CategoryName, Description, Title, Price, Model, PartNumber, OtherName ,Cart_Counter,Cart_Total;
    ImageView PartImage, CartBtn ;
    Button CartButton;
    LinearLayout Stock_Quantity ;
    List<SparePartsModal> modelYears;
    CartHandler cartHandler;
    int quantity_number_db, quantity_number_list , quantity_total , price_db , price_total , count = 0 ;
    float weight_db,weight_list,weight_total ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_display);
        setUpToolbar("Part Details");
        // The part arrives as a Serializable extra under "list". Every view fill and both click
        // handlers read sp, so the launching Intent must always carry it.
        final SparePartsModal sp = (SparePartsModal) getIntent().getSerializableExtra("list");
        cartHandler = new CartHandler();

            CategoryName = findViewById(R.id.categoryname);
            Title = findViewById(R.id.name);
            Price = findViewById(R.id.price);
            Model = (TextView) findViewById(R.id.carmodel);
            PartNumber = (TextView) findViewById(R.id.partnumber);
            OtherName = (TextView) findViewById(R.id.othername);
            PartImage = findViewById(R.id.partImage);
            Cart_Counter = findViewById(R.id.cart_count);
            Cart_Total = findViewById(R.id.cart_totalprice);
            CartButton = findViewById(R.id.cartbutton);
            Stock_Quantity = findViewById(R.id.stock_quantity);
            // This must run before the Accessories check below, which compares the label this call
            // writes rather than the raw category id.
            GetCategory(sp.getCategoryId());
            String Quantity = sp.getInStockQuantity();
            // The unit price string is parsed as an int and grouped with US separators, e.g.
            // "12500" becomes "12,500". A string that is not a plain integer, such as "12.5",
            // throws NumberFormatException here.
            String PRICE = NumberFormat.getNumberInstance(Locale.US).format(Integer.parseInt(sp.getUnitPrice()));
            Title.setText(sp.getDescription());
            Model.setText("Models: " + sp.getModelsDesc());
            OtherName.setText("Other Name: " + sp.getOtherName());
            // Category id 24 maps to "Accessories" in GetCategory. For those parts the part number
            // line is hidden instead of showing the SKU.
            if (CategoryName.getText().toString().equals("Accessories")) {
                PartNumber.setVisibility(View.GONE);
            } else {
                PartNumber.setText("Part Number: " + sp.getSku());
            }
            Price.setText("Rs. " + PRICE);
            // The image name is the SKU with every dot removed, plus ".png". Picasso shows the
            // placeholder while loading and also if the load fails.
            String url = "https://assets.example/parts/web/products/" + sp.getSku().replace(".", "") + ".png";
            Picasso.with(this)
                    .load(url)
                    .error(R.drawable.placeholder_honda)
                    .placeholder(R.drawable.placeholder_honda)
                    .into(PartImage);
            CartBtn = findViewById(R.id.cart_btn);
            CartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SparePartsDisplayActivity.this, SparePartsCheckOutActivity.class);
                    startActivity(intent);
                }
            });

            CartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("Data..............", sp.getName());
                    // hasPart takes the id as a string, while the merge calls below parse the same
                    // id to int, so both forms must refer to the same cart row.
                    if (cartHandler.hasPart(sp.getId())) {
                        final CustomDialog mDialog = new CustomDialog(SparePartsDisplayActivity.this);
                        mDialog.setDialogMessage("Are you sure you want to add it in Cart?");
                        mDialog.setDialogTitle("Item already in your Cart");
                        mDialog.setPositiveButton(getResources().getString(R.string.checkstatus_label_YES), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Worked merge: 2 already in the cart plus a default cart value of
                                // 1 gives quantity_total 3. The weight adds unit weight times 1 to
                                // the stored total weight. price_total is 3 times the price
                                // CartHandler returns for the item, and the row is rewritten with
                                // these totals.
                                quantity_number_db = cartHandler.getItemQuantity(Integer.parseInt(sp.getId()));
                                quantity_number_list = Integer.parseInt(sp.getUnitDefaultCartValue());
                                quantity_total = quantity_number_db + quantity_number_list;

                                weight_db = cartHandler.getTotalWeight(Integer.parseInt(sp.getId()));

                                weight_list = sp.getUnitWeight() * quantity_number_list;
                                weight_total = weight_db + weight_list;

                                price_db = cartHandler.getItemPrice(Integer.parseInt(sp.getId()));
                                price_total = quantity_total * price_db;
                                cartHandler.Update(Integer.parseInt(sp.getId()), quantity_total, price_total, weight_total);
                                // The badge is redrawn after the row is rewritten and before the
                                // dialog closes, so the new count is visible at once.
                                UpdateCart();
                                mDialog.dismiss();
                            }
                        });
                        mDialog.setNegativeButton(getResources().getString(R.string.checkstatus_label_NO), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    } else {
                        // On the first add the whole modal is stored, then a confirmation dialog
                        // is shown and the badge refreshed.
                        cartHandler.insert(sp);
                        Utils.showcustomPackageDialog("Spare Parts" , sp.getDescription() + " has been added to your Cart"  , SparePartsDisplayActivity.this);
                        UpdateCart();
                    }
                }
            });
        }


    /**
     * The badge and total are visible only when getQuantity is non-zero, but their text is
     * refreshed either way. The number shown comes from getItemsCount, a separate call from the
     * one that decides visibility.
     */
    public void UpdateCart(){

        if (cartHandler.getQuantity() != 0){
            Cart_Counter.setVisibility(View.VISIBLE);
            Cart_Total.setVisibility(View.VISIBLE);
        }else {
            Cart_Counter.setVisibility(View.INVISIBLE);
            Cart_Total.setVisibility(View.INVISIBLE);
        }
        String PRICE =  NumberFormat.getNumberInstance(Locale.US).format(cartHandler.getTotalPrice());
        Cart_Counter.setText(Integer.toString( cartHandler.getItemsCount()));
        Cart_Total.setText(" Total Cart Price : Rs. " + PRICE );
        Cart_Counter.invalidate();
        Cart_Total.invalidate();
    }

    /**
     * UpdateCart runs in every lifecycle callback, so the badge is current after returning from
     * checkout or any screen that changed the cart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        UpdateCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateCart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpdateCart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UpdateCart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UpdateCart();
    }

    // Maps a category id to the category name shown on screen
    public void GetCategory(String Category) {
        // Ids are compared as exact strings, so "01" or " 1" fall through to the last branch. Both
        // "0" and any unknown id set a single space, so the label is never empty and never matches
        // "Accessories".
        if (Category.equals("1") || Category.equals("2") || Category.equals("3") || Category.equals("4") || Category.equals("27"))
            CategoryName.setText("Filters");
        else if (Category.equals("5") || Category.equals("6")|| Category.equals("7") || Category.equals("8"))
            CategoryName.setText("Oil And Lubricants");
        else if (Category.equals("9") || Category.equals("10") || Category.equals("11"))
            CategoryName.setText("Ignition");
        else if (Category.equals("12") || Category.equals("13") || Category.equals("14") || Category.equals("15"))
            CategoryName.setText("Brakes");
        else if (Category.equals("16") || Category.equals("17") || Category.equals("18") || Category.equals("26"))
            CategoryName.setText("Wipers & Washers");
        else if (Category.equals("19") || Category.equals("20") || Category.equals("21") || Category.equals("22"))
            CategoryName.setText("Lights");
        else if (Category.equals("23") || Category.equals("30") || Category.equals("31"))
            CategoryName.setText("Side Mirrors");
        else if (Category.equals("24"))
            CategoryName.setText("Accessories");
        else if (Category.equals("28"))
            CategoryName.setText("Belts");
        else if (Category.equals("29"))
            CategoryName.setText("Speakers");
        else if (Category.equals("0"))
            CategoryName.setText(" ");
        else
            CategoryName.setText(" ");

    }

}
