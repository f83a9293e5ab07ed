/*
 * Shows one spare part that the launching intent passes under the "list" key. It fills in the
 * title, models, other name, part number, price and an image loaded from the network, and
 * GetCategory turns the part's numeric category id into a label. That label then decides whether
 * the part number row is shown. The cart button opens checkout. UpdateCart re-reads the totals
 * from CartHandler on each lifecycle callback, so the cart badge matches changes made on other
 * screens.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SparePartsSingleDisplayActivity extends BaseActivityHomeSpareParts {

    ArrayList<SparePartsModal> lister;
    List<SparePartsModal> modelYears;
    TextView Title, Price, CategoryName, Model, PartNumber, OtherName, Description, Quantity, Cart_Total, Cart_Counter;
    ImageView PartImage, CartBtn;
    CartHandler cartHandler;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts_single_display);
        setUpToolbar("Part Details");

        Intent i = getIntent();
        // getSerializableExtra returns null when the key is absent, so every caller must supply a
        // SparePartsModal under "list" or the calls on part below will throw.
        SparePartsModal part = (SparePartsModal) i.getSerializableExtra("list");

        cartHandler = new CartHandler();
        Integer[] quantity = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

        CategoryName = (TextView) findViewById(R.id.categoryname);
        Title = (TextView) findViewById(R.id.name);
        Price = (TextView) findViewById(R.id.price);
        Model = (TextView) findViewById(R.id.carmodel);
        PartNumber = (TextView) findViewById(R.id.partnumber);
        OtherName = (TextView) findViewById(R.id.othername);
        PartImage = (ImageView) findViewById(R.id.partImage);

        // This call must come after CategoryName is bound above and before the Accessories check
        // below, because that check reads the label this call writes.
        GetCategory(part.getCategoryId());

        // The unit price string is parsed as an int and grouped with US separators, so "12500"
        // becomes "12,500" and shows as "Rs. 12,500". A string that is not a plain integer makes
        // Integer.valueOf throw.
        String price = NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(part.getUnitPrice()));
        Title.setText(part.getDescription());
        String models = "Models: ";
        models += part.getModelsDesc();
        Model.setText(models);
        String othername = "Other Name: ";
        othername += part.getOtherName();
        OtherName.setText(othername);

        // This compares the label GetCategory just set, so only category id "24" hides the part
        // number row; every other id shows it with the SKU.
        if (CategoryName.getText().toString().equals("Accessories")) {
            PartNumber.setVisibility(View.GONE);
        } else {
            String partNumber = "Part Number: ";
            partNumber += part.getSku();
            PartNumber.setText(partNumber);
        }
        Price.setText("Rs. " + price);
        // The image URL is built from the SKU. The same placeholder drawable shows while the image
        // loads and again if the load fails.
        Picasso.with(this)
                .load("https://apps.carparts.example/parts/web/products/" + part.getSku() + ".png")
                .error(R.drawable.placeholder_honda)
                .placeholder(R.drawable.placeholder_honda)
                .into(PartImage);

        CartBtn = (ImageView) findViewById(R.id.cart_btn);

        // Checkout is started without extras, so it cannot learn which part was on this screen
        // from the intent.
        CartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SparePartsSingleDisplayActivity.this, SparePartsCheckOutActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Refreshes the cart badge from CartHandler. The count and total are visible only when
     * getQuantity is non-zero, and the count text comes from getItemsCount. The total is formatted
     * like the part price, so a total of 4500 reads " Total Cart Price : Rs. 4,500".
     */
    public void UpdateCart() {
        Cart_Counter = (TextView) findViewById(R.id.cart_count);
        Cart_Total = (TextView) findViewById(R.id.cart_totalprice);


        if (cartHandler.getQuantity() != 0) {
            Cart_Counter.setVisibility(View.VISIBLE);
            Cart_Total.setVisibility(View.VISIBLE);
        } else {
            Cart_Counter.setVisibility(View.INVISIBLE);
            Cart_Total.setVisibility(View.INVISIBLE);
        }

        String price = NumberFormat.getNumberInstance(Locale.US).format(cartHandler.getTotalPrice());

        Cart_Counter.setText(Integer.toString(cartHandler.getItemsCount()));
        Cart_Total.setText(" Total Cart Price : Rs. " + price);
        Cart_Counter.invalidate();
        Cart_Total.invalidate();
    }
    //***********************CART SYSTEM START*******************************

    @Override
    protected void onStart() {
        // Each lifecycle hook below repeats the refresh, so the badge shows items added or removed
        // elsewhere, for example after returning from checkout.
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

    //***********************CART SYSTEM END*******************************

    public void GetCategory(String catedata) {

        // Maps the category id string to a display label by exact string match, with ids grouped;
        // for example "1" to "4" and "27" all give "Filters". Id "0" and any id not listed get a
        // single space, so the Accessories check in onCreate fails for them. A null id throws on
        // the first equals.
        if (catedata.equals("1") || catedata.equals("2") || catedata.equals("3") || catedata.equals("4") ||
                catedata.equals("27")) {

            CategoryName.setText("Filters");

        } else if (catedata.equals("5") || catedata.equals("6") || catedata.equals("7") || catedata.equals("8")) {

            CategoryName.setText("Oil And Lubricants");

        } else if (catedata.equals("9") || catedata.equals("10") || catedata.equals("11")) {

            CategoryName.setText("Ignition");

        } else if (catedata.equals("12") || catedata.equals("13") || catedata.equals("14") || catedata.equals("15")) {

            CategoryName.setText("Brakes");

        } else if (catedata.equals("16") || catedata.equals("17") || catedata.equals("18") || catedata.equals("26")) {

            CategoryName.setText("Wipers & Washers");

        } else if (catedata.equals("19") || catedata.equals("20") || catedata.equals("21") || catedata.equals("22")) {

            CategoryName.setText("Lights");

        } else if (catedata.equals("23") || catedata.equals("30") || catedata.equals("31")) {

            CategoryName.setText("Side Mirrors");

        }  else if (catedata.equals("24")) {

            CategoryName.setText("Accessories");

        } else if (catedata.equals("28")) {

            CategoryName.setText("Belts");

        } else if (catedata.equals("29")) {

            CategoryName.setText("Speakers");

        }else if (catedata.equals("0")) {

            CategoryName.setText(" ");
        } else {
            CategoryName.setText(" ");
        }
    }

}
