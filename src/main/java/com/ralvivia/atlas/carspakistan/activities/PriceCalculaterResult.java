/*
 * Shows a price breakdown from a JSON string passed in the obj extra, which Gson parses into
 * RetroPriceCalculater. Rows are added top to bottom in a fixed order: car, transmission,
 * destination, optional features, tax filer, total. Each row is the same pc_car_layout with a
 * heading, label and price, and an empty heading hides the heading view. Back returns to
 * PriceCalculatorActivity with a fade.
 */
package com.ralvivia.atlas.carspakistan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.pojo.RetroPriceCalculater;

public class PriceCalculaterResult extends BaseActivity {

    private LinearLayout viewHolder;
    RetroPriceCalculater response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_calculater_result);
        setUpToolbar("Price Details");
        viewHolder = (LinearLayout) findViewById(R.id.calculator_result_parent);
        Gson g = new Gson();
        String obj = getIntent().getStringExtra("obj");
        response = g.fromJson(obj, RetroPriceCalculater.class);
        RetroPriceCalculater.Response rs = response.getResponse();
        viewHolder.addView(getCarView(rs.getCar()));
        viewHolder.addView(getTransmissionView(rs.getTransmission()));
        viewHolder.addView(getDestinationView(rs.getDestination()));
        // Only the first optional feature is built with index 0 and so carries the Optional
        // Feature heading, and the list is read at index 0, so it must hold at least one entry. If
        // that first one is skipped for a blank price or label, the rest still show but without
        // the heading.
        View optioanlFeature = getOptionalFeatureView(rs.getOptionalFeature().get(0), 0);
        if (optioanlFeature != null)
            viewHolder.addView(optioanlFeature);
        // Later features use index 1, which gives an empty heading that getInflatedView hides, so
        // they read as rows under the first.
        for (int i = 1; i < rs.getOptionalFeature().size(); i++) {
            View feature = getOptionalFeatureView(rs.getOptionalFeature().get(i), 1);
            if (feature != null)
                viewHolder.addView(feature);
        }
        View taxfiler = getTaxFilerView(rs.getTaxFiler());
        if (taxfiler != null)
            viewHolder.addView(taxfiler);
        viewHolder.addView(getTotalPriceView(rs.getTotalPrice()));
    }

    public View getInflatedView(String heading, String label, String price) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pc_car_layout, null, false);
        ((TextView) view.findViewById(R.id.heading)).setText(heading);
        ((TextView) view.findViewById(R.id.textLable)).setText(label);
        ((TextView) view.findViewById(R.id.textPrice)).setText(price);
        // An empty heading removes the heading view entirely, so grouped rows show only label and
        // price.
        if (heading.length() == 0) {
            view.findViewById(R.id.heading).setVisibility(View.GONE);
        }
        return view;
    }

    public View getTransmissionView(String str) {
        // Shown as given, without currency formatting; concatenating with an empty string turns a
        // null value into the text null.
        return getInflatedView("", "Transmission", str + "");
    }

    public View getTotalPriceView(String str) {
        return getInflatedView("Total Price", "Total Price", Utils.getCurrencyMode(str));
    }

    public View getOptionalFeatureView(RetroPriceCalculater.OptionalFeature feature, int index) {
        // Both price and label must be non-empty, otherwise null tells onCreate to skip the row.
        if (feature.getPrice().length() > 0 && feature.getLabel().length() > 0)
            return getInflatedView((index == 0 ? "Optional Feature" : ""), feature.getLabel(), Utils.getCurrencyMode("" + feature.getPrice()));
        return null;
    }

    public View getDestinationView(RetroPriceCalculater.Destination destination) {
        return getInflatedView("Destination", destination.getLabel(), Utils.getCurrencyMode(destination.getPrice()));
    }

    public View getCarView(RetroPriceCalculater.Car car) {
        return getInflatedView("Vehicle Details", car.getLabel(), Utils.getCurrencyMode(car.getPrice()));
    }

    public View getTaxFilerView(RetroPriceCalculater.TaxFiler taxFiler) {
        // Null, or a blank label or price, means no tax filer row is added.
        if (taxFiler == null || taxFiler.getLabel().length() <= 0 || taxFiler.getPrice().length() <= 0)
            return null;
        return getInflatedView("Tax Filer", taxFiler.getLabel(), Utils.getCurrencyMode(taxFiler.getPrice()));
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then a new PriceCalculatorActivity is started so back lands
        // on the calculator.
        super.onBackPressed();
        Intent i = new Intent(this, PriceCalculatorActivity.class);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
