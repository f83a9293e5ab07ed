package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J26: main menu's cars with spare parts → a car's price list from the server, filtered by category and year. */
public class CarsSparePartsTest extends AppTest {

    /** Taps the car at this position of the main menu's spare-parts cars and waits for its parts. */
    static Activity openCar(MainActivity main, int position) throws Exception {
        RecyclerView cars = main.findViewById(R.id.sparepart_cars);
        // Rows are bound only on layout, so wait until this one exists before tapping it.
        waitFor(() -> cars.findViewHolderForAdapterPosition(position) != null);
        cars.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgNext).performClick();
        Activity parts = next(main);
        // The list fills only after the server answers. While it is empty the answer has not
        // arrived.
        waitFor(() -> ((RecyclerView) parts.findViewById(R.id.sparepart_list)).getChildCount() > 0);
        return parts;
    }

    /** Picks a category and a year; the parts then on screen. */
    static String filter(Activity parts, int category, int year) throws Exception {
        ((Spinner) parts.findViewById(R.id.spCategory)).setSelection(category);
        ((Spinner) parts.findViewById(R.id.spYear)).setSelection(year);
        // An always-true condition just idles the looper once, so both spinners' listeners run and
        // the list is filtered again.
        waitFor(() -> true);
        return texts(parts.findViewById(R.id.sparepart_list));
    }

    @Test
    public void carsPartsWithPricesByCategoryAndYear() throws Exception {
        MainActivity main = logIn("ali@example.com", "secret123");

        Activity city = openCar(main, 0);
        assertEquals("City 1.3 Parts\n", texts(city.findViewById(R.id.toolbar)));
        assertTrue(texts(city.findViewById(R.id.sparepart_list)).startsWith("Oil Filter\n15400-RTA-003\n950\n"));
        assertEquals("Oil Filter\n15400-RTA-003\n950\nAir Filter\n17220-RB0-000\n1650\n", filter(city, 1, 0));

        Activity civic = openCar(main, 2);
        assertEquals("Civic Parts\n", texts(civic.findViewById(R.id.toolbar)));
        // Year and category apply together. With the same year, category 0 leaves two Civic parts
        // and category 2 leaves one.
        assertEquals("Air Filter\n17220-R1A-A01\n2100\nClutch Plate\n22200-RNA-000\n16500\n", filter(civic, 0, 2));
        // A spinner shows only its selected item, so this reads the chosen year range.
        assertEquals("2012 - 2016\n", texts(civic.findViewById(R.id.spYear)));
        assertEquals("Clutch Plate\n22200-RNA-000\n16500\n", filter(civic, 2, 2));
        assertEquals("General Repair\n", texts(civic.findViewById(R.id.spCategory)));
    }
}
