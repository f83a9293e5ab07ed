/*
 * Tests the price calculator. Its spinners are filled from the local models database, each car
 * decides which version, transmission, feature and filer controls appear, and Calculate opens a
 * result screen whose whole text is compared. open() logs in and waits until the
 * destination-cities table has data before opening the screen from the menu. pick() runs the main
 * looper after each selection so the spinner listeners have refilled the dependent controls before
 * anything is read.
 */
package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.database.DestinationCitiesHandler;
import com.ralvivia.atlas.carspakistan.modals.CarModels;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J12: choices from the models DB, the server's breakdown and total. */
public class PriceCalculatorTest extends AppTest {

    static Activity open() throws Exception {
        MainActivity main = logIn("ali@example.com", "secret123");
        // The destination spinner is filled from this table, so the screen only opens once it has
        // data.
        waitFor(() -> new DestinationCitiesHandler().hasData());
        return openMenu(main, "Price Calculator");
    }

    /** The user picks the item at this position. */
    static void pick(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Runs the selection listener, which refills or hides the controls that depend on this
        // spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The spinner's items, or "hidden". */
    static String items(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        // A hidden spinner gives "hidden" rather than whatever items it still holds.
        if (s.getVisibility() != View.VISIBLE) return "hidden";
        String out = "";
        // Items are comma-joined, e.g. "Select Version,1.3 Aspire,1.5 Aspire"; position 0 is
        // always the prompt in the lists checked here.
        for (int i = 0; i < s.getAdapter().getCount(); i++) out += (i > 0 ? "," : "") + s.getAdapter().getItem(i);
        return out;
    }

    static CheckBox feature(Activity a, int i) {
        // Feature checkboxes are the holder's children, built for the chosen car; i is their order
        // in the holder.
        return (CheckBox) ((ViewGroup) a.findViewById(R.id.optionalFeatureHolder)).getChildAt(i);
    }

    static String result(Activity calculator) throws Exception {
        calculator.findViewById(R.id.calculate).performClick();
        // The result screen's text, read once the screen Calculate starts is available.
        return texts(waitForNext(calculator).findViewById(R.id.calculator_result_parent));
    }

    @Test
    public void carWithFeaturesAndFiler() throws Exception {
        Activity pc = open();
        // Position 0 is the "Select Car" prompt, so real cars start at 1.
        pick(pc, R.id.spCar, 1); // City 1.3
        pick(pc, R.id.spCapacity, 1);
        pick(pc, R.id.spTransformation, 2); // CVT
        pick(pc, R.id.spDestination, 1); // Karachi
        feature(pc, 0).setChecked(true); // Alloy Rims
        feature(pc, 2).setChecked(true); // Navigation System
        ((CheckBox) pc.findViewById(R.id.chkFiler)).setChecked(true);
        // Total = 2,699,000 + 12,000 + 45,000 + 38,000 + 50,000 = 2,844,000.
        assertEquals("Vehicle Details\nHonda City 1.3 i-VTEC CVT\nRs. 2,699,000\nTransmission\nCVT\nDestination\nKarachi\nRs. 12,000\n"
                + "Optional Feature\nAlloy Rims\nRs. 45,000\nNavigation System\nRs. 38,000\n"
                + "Tax Filer\nWithholding tax (filer)\nRs. 50,000\nTotal Price\nTotal Price\nRs. 2,844,000\n", result(pc));
    }

    @Test
    public void carWithoutVersionTransmissionFeaturesOrFiler() throws Exception {
        Activity pc = open();
        pick(pc, R.id.spCar, 1);
        CheckBox filer = pc.findViewById(R.id.chkFiler);
        filer.setChecked(true);
        // The filer box was checked before the switch; after it the box is gone and must not count
        // toward the total.
        pick(pc, R.id.spCar, 8); // Accord: the filer box goes, unchecked
        assertEquals(View.GONE, filer.getVisibility());
        assertEquals("hidden", items(pc, R.id.spCapacity));
        assertEquals("hidden", items(pc, R.id.spTransformation));
        assertEquals(0, ((ViewGroup) pc.findViewById(R.id.optionalFeatureHolder)).getChildCount());
        // No destination was picked, and Lahore at Rs. 4,000 is charged: 11,250,000 + 4,000 =
        // 11,254,000.
        assertEquals("Vehicle Details\nHonda Accord\nRs. 11,250,000\nTransmission\nN/A\nDestination\nLahore\nRs. 4,000\n"
                + "Optional Feature\nNo optional features\nRs. 0\nTotal Price\nTotal Price\nRs. 11,254,000\n", result(pc));
    }

    @Test
    public void choicesFollowTheCar() throws Exception {
        Activity pc = open();
        String cars = "";
        Spinner car = pc.findViewById(R.id.spCar);
        for (int i = 0; i < car.getAdapter().getCount(); i++) cars += ((CarModels) car.getAdapter().getItem(i)).getName() + ",";
        assertEquals("Select Car,City 1.3,City Aspire,Civic,Civic Turbo,CR-V,HR-V,BR-V,Accord,", cars);
        pc.findViewById(R.id.calculate).performClick();
        // Calculating without a car gives a toast naming the first missing choice.
        assertEquals("Select Car", ShadowToast.getTextOfLatestToast());

        pick(pc, R.id.spCar, 2); // City Aspire: versions first, then transmissions
        assertEquals("Select Version,1.3 Aspire,1.5 Aspire", items(pc, R.id.spCapacity));
        assertEquals("Select Transmission", items(pc, R.id.spTransformation));
        assertEquals("Alloy Rims\nNavigation System\nTax Filer\n", texts(pc.findViewById(R.id.optionalFeatureHolder)) + texts(pc.findViewById(R.id.chkFiler)));
        pc.findViewById(R.id.calculate).performClick();
        // With a car that has versions, the version is the next choice required.
        assertEquals("Select Version", ShadowToast.getTextOfLatestToast());
        pick(pc, R.id.spCapacity, 2);
        // Picking a version fills the transmissions for that version.
        assertEquals("Select Transmission,MT,CVT", items(pc, R.id.spTransformation));
        pc.findViewById(R.id.calculate).performClick();
        assertEquals("Select Transmission", ShadowToast.getTextOfLatestToast());

        pick(pc, R.id.spCar, 7); // BR-V: no version, its transmissions at once
        assertEquals("hidden", items(pc, R.id.spCapacity));
        assertEquals("Select Transmission,MT,CVT", items(pc, R.id.spTransformation));
        assertEquals("Roof Rails\nAlloy Rims\nTax Filer\n", texts(pc.findViewById(R.id.optionalFeatureHolder)) + texts(pc.findViewById(R.id.chkFiler)));

        pick(pc, R.id.spCar, 6); // HR-V: a version, no transmission
        pick(pc, R.id.spCapacity, 1);
        // This car's version list has a single version after the prompt.
        assertEquals("Select Version,1.5 CVT", items(pc, R.id.spCapacity));
        assertEquals("hidden", items(pc, R.id.spTransformation));
        assertEquals("", texts(pc.findViewById(R.id.optionalFeatureHolder)) + texts(pc.findViewById(R.id.chkFiler)));
    }
}
