/*
 * UI tests that walk the spare-parts shop screen by screen: browsing by car and category, search,
 * list mode, cart and checkout, orders and tracking, contact and policy. Direct tests check
 * CartHandler's totals and the mileage calculator's chain of spinners. Taps and menu actions go
 * through settle(), which moves the main looper's clock 100 ms ahead and runs what has become due,
 * so posted UI work is done before views are read. rows() takes the first RecyclerView under the
 * window's decor view and waits until it has an adapter. row() searches only the list's attached
 * children, which the tall screen qualifier keeps all on screen.
 */
package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsCheckOutActivity;
import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsMileageCalculatorActivity;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21-J25, the spare-parts shop from the main menu's entry, and the rules they rest on. */
@Config(qualifiers = "w400dp-h1600dp") // tall enough for every row of the lists used here
public class SparePartsShopTest extends AppTest {

    static Activity shop() throws Exception {
        return openMenu(logIn("ali@example.com", "secret123"), "Spare Parts Shop");
    }

    static void settle() {
        // Moves the looper clock 100 ms ahead and runs the tasks due by then, including delayed
        // ones.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void menu(Activity a, int item) {
        settle();
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    static void dialogOk() {
        tapDialog(R.id.dialog_positive);
        settle();
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, the view itself first; the first match wins, and null means none in the
        // subtree.
        if (type.isInstance(v)) return type.cast(v);
        // The instanceof test in the condition stops the loop at once for views that aren't
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The screen's list once filled (R.id.list is also a menu item's id). */
    static RecyclerView rows(Activity a) throws Exception {
        // The adapter is set only after the screen has loaded its data, so waiting for it means
        // the list has been filled.
        waitFor(() -> find(a.getWindow().getDecorView(), RecyclerView.class).getAdapter() != null);
        settle();
        return find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    static View row(Activity a, String shown) throws Exception {
        RecyclerView list = rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first attached row whose text contains the given string.
            if (texts(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + shown + " in " + texts(list));
    }

    static int search(Activity a, String query) throws Exception {
        menu(a, R.id.action_search);
        // The query goes into the EditText inside the search view, found by type; setting the text
        // runs the search.
        find(a.findViewById(R.id.search_view), EditText.class).setText(query);
        // The row count after filtering.
        return rows(a).getAdapter().getItemCount();
    }

    static void has(String shown, String... parts) {
        // The whole text is the failure message, so a missing part shows what was there.
        for (String p : parts) assertTrue(shown, shown.contains(p));
    }

    @Test
    public void j21_byCarByCategorySearchAndDetails() throws Exception {
        Activity home = shop();
        tap(home, R.id.civic_home_btn);
        Activity years = next(home);
        tap(years, R.id.txt_year2);
        Activity civic = next(years);
        int all = rows(civic).getAdapter().getItemCount();
        has(texts(civic.getWindow().getDecorView()), "CIVIC(2012 - 2016)", "Front Disc Brake Pad Set for Civic");
        // The list opened by car and year holds only that car's parts.
        assertFalse(texts(rows(civic)).contains("for City"));
        assertEquals(3, search(civic, "filter"));
        // The list menu item switches the grid to a plain list.
        menu(civic, R.id.list);
        assertFalse(rows(civic).getLayoutManager() instanceof GridLayoutManager);
        // An empty query gives back the full count from before the search.
        assertEquals("the whole list again", all, search(civic, ""));

        tap(home, R.id.Filter_title);
        Activity filters = next(home);
        has(texts(rows(filters)), "Genuine Oil Filter", "Dust & Pollen Filter");
        menu(filters, R.id.list);
        assertEquals(1, search(filters, "pollen"));
        menu(filters, R.id.parts);
        Activity everything = next(filters);
        // Opening all parts leaves this screen's search and list mode as they were.
        assertEquals("list mode and search stay", 1, rows(filters).getAdapter().getItemCount());
        assertEquals(17, rows(everything).getAdapter().getItemCount());
        assertEquals(1, search(everything, "bulb"));
        row(everything, "Head Lamp Bulb").performClick();
        Activity part = next(everything);
        settle();
        has(texts(part.getWindow().getDecorView()), "Head Lamp Bulb H4 60/55W", "Rs. 750", "Part Number: 33115-SAA-003", "Models: City");
    }

    @Test
    public void j22_cartCheckoutAndOrder() throws Exception {
        Activity home = shop();
        tap(home, R.id.Lights_head);
        Activity lights = next(home);
        row(lights, "Head Lamp Bulb").performClick();
        Activity bulb = next(lights);
        tap(bulb, R.id.cartbutton);
        // A second tap finds the part already in the cart and adds nothing.
        has(dialogText(), "has been added to your Cart");
        tap(bulb, R.id.cartbutton);
        has(dialogText(), "Item already in your Cart");
        dialogOk();
        assertEquals("1", text(bulb, R.id.cart_count));
        // The bulb went in 4 at a time: 4 × 750 = 3,000.
        assertEquals(" Total Cart Price : Rs. 3,000", text(bulb, R.id.cart_totalprice));

        tap(home, R.id.Oils_engine);
        Activity oils = next(home);
        row(oils, "0W-20").performClick();
        Activity oil = next(oils);
        tap(oil, R.id.cartbutton);
        dialogOk();
        Activity cart = next(oil);
        // 4 bulbs plus 1 oil.
        assertEquals("5 Items", text(cart, R.id.itemtotal));
        row(cart, "Head Lamp").findViewById(R.id.add_quantity).performClick();
        // One more bulb: 5 × 750 = 3,750.
        has(texts(row(cart, "Head Lamp")), "\n5\n", "Rs. 3,750");
        row(cart, "0W-20").findViewById(R.id.delete).performClick();
        dialogOk();
        row(cart, "Head Lamp").findViewById(R.id.add_quantity).performClick();
        row(cart, "Head Lamp").findViewById(R.id.sub_quantity).performClick();
        row(cart, "Head Lamp").findViewById(R.id.sub_quantity).performClick();
        // After the oil is deleted, +1 −1 −1 takes the bulbs from 5 to 4, back to 3,000.
        has(texts(row(cart, "Head Lamp")), "\n4\n", "Rs. 3,000");
        assertEquals("4 Items", text(cart, R.id.itemtotal));
        assertEquals("Rs. 3,000", text(cart, R.id.total_price));

        tap(cart, R.id.btn_place_order);
        Activity ship = next(cart);
        ship.onBackPressed(); // back to the cart in a task of its own, as a start from the application context needs
        Intent back = shadowOf(ship).getNextStartedActivity();
        assertEquals(SparePartsCheckOutActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        Spinner cities = ship.findViewById(R.id.sp_city_shipment);
        // The city list is filled after the screen opens, so the test waits for it.
        waitFor(() -> cities.getCount() > 0);
        cities.setSelection(1);
        settle();
        assertEquals("Urgent    Rs. 510", text(ship, R.id.urgent_rate)); // Karachi, under 1 kg
        // Cart 3,000 plus the urgent rate 510.
        assertEquals("Rs. 3,510", text(ship, R.id.grand_total));
        // "abc" fails the mobile-number check, and the order is not sent.
        type(ship, R.id.shipment_number_editText, "abc");
        type(ship, R.id.shipment_address_editText, "5 Mall Road, Karachi");
        tap(ship, R.id.shipment_submit_button);
        assertEquals("Please enter a valid mobile number!", error(ship, R.id.shipment_number_editText));
        type(ship, R.id.shipment_number_editText, "03001234567");
        tap(ship, R.id.shipment_submit_button);
        waitFor(() -> dialogText().contains("has been placed"));
        has(dialogText(), "Total: Rs. 3510.");
        dialogOk();
        // After the order is placed, the next screen shows no cart count.
        assertEquals("cart emptied", View.INVISIBLE, next(ship).findViewById(R.id.cart_count).getVisibility());
    }

    @Test
    public void j23_myOrdersDetailAndTracking() throws Exception {
        Activity home = shop();
        tap(home, R.id.Filter_title);
        Activity filters = next(home);
        menu(filters, R.id.myorder);
        Activity orders = next(filters);
        has(texts(row(orders, "1001")), "Rs. 6,230", "PKT5501", "In Shipment");
        row(orders, "1001").performClick();
        Activity detail = next(orders);
        // Waits until the detail list is filled before reading the screen.
        rows(detail);
        // 5,800 in parts plus 430 shipping makes the order's 6,230.
        has(texts(detail.getWindow().getDecorView()), "Ali Raza", "12-B Gulberg III, Lahore", "Urgent ( 1 - 2 Working Days )",
                "Engine Oil 0W-20 3L", "Oil Filter", "Rs. 5,800", "Rs. 430", "Rs. 6,230");

        menu(filters, R.id.trackorder);
        Activity track = next(filters);
        type(track, R.id.trackingorder_edittext, "PKT5501");
        // Typing a tracking number disables the order-number field; clearing it below enables the
        // field again.
        assertFalse(track.findViewById(R.id.ordernumber_edittext).isEnabled());
        tap(track, R.id.order_submit_button);
        waitFor(() -> dialogText().contains("Order no. 1001: In Shipment (tracking no. PKT5501)."));
        dialogOk();
        type(track, R.id.trackingorder_edittext, "");
        type(track, R.id.ordernumber_edittext, "999");
        tap(track, R.id.order_submit_button);
        waitFor(() -> dialogText().contains("No order was found with the number 999."));
        dialogOk();
        // No active network: the screen reports it at once and shows no Loading indicator.
        shadowOf((ConnectivityManager) track.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(track, R.id.order_submit_button);
        has(dialogText(), "No Internet");
        assertFalse(Loading.isVisible());
    }

    @Test
    public void j24_serviceByMileageCompletePackage() throws Exception {
        Activity home = shop();
        tap(home, R.id.browser);
        Activity calculator = next(home);
        choose(calculator, "2017", "Civic", "CVT", "10,000 KM");
        tap(calculator, R.id.browseparts);
        Activity models = next(calculator);
        tap(models, R.id.vehicle1btn);
        Activity parts = next(models);
        rows(parts);
        // The mileage chosen as "10,000 KM" appears here as 10000.
        assertEquals("Result for your 2017 Civic 1.8 CVT at 10000 KM", text(parts, R.id.recommended_parts));
        assertEquals(View.VISIBLE, parts.findViewById(R.id.selectoilstext).getVisibility());
        tap(parts, R.id.completepackage);
        // The complete package needs one engine oil to be chosen.
        has(dialogText(), "Please Select one Engine Oil");
        dialogOk();
        row(parts, "5W-30").findViewById(R.id.checkbox_item).performClick();
        // The second oil replaces the first, so the cart gets this oil and its filter, "2 Items".
        row(parts, "0W-20").findViewById(R.id.checkbox_item).performClick(); // a change of mind
        tap(parts, R.id.completepackage);
        has(dialogText(), "2 Items have been added to your Cart");
        dialogOk();
        String cart = texts(rows(next(parts)));
        has(cart, "Genuine Engine Oil 0W-20", "Genuine Oil Filter");
        assertFalse(cart, cart.contains("5W-30"));
    }

    @Test
    public void j25_contactUsAndPolicy() throws Exception {
        Activity home = shop();
        tap(home, R.id.Filter_title);
        Activity filters = next(home);
        menu(filters, R.id.contactus);
        Activity contact = next(filters);
        // Filled in from the logged-in account.
        assertEquals("ali@example.com", text(contact, R.id.contactus_email_editText));
        type(contact, R.id.contactus_number_editText, "12");
        tap(contact, R.id.contactus_submit_button);
        // "12" is too short for a number, and "Hello" is too short for a message.
        assertEquals("Please validate number field!", error(contact, R.id.contactus_number_editText));
        type(contact, R.id.contactus_number_editText, "03001234567");
        type(contact, R.id.contactus_message_editText, "Hello");
        tap(contact, R.id.contactus_submit_button);
        assertEquals("Please validate complain message field!", error(contact, R.id.contactus_message_editText));
        type(contact, R.id.contactus_message_editText, "Do you have a roof rack for the Civic?");
        tap(contact, R.id.contactus_submit_button);
        waitFor(() -> dialogText().contains("Thank you Ali Raza, your message has been received"));
        dialogOk();
        // Once the message is sent, the OK button leads to the shop's home screen.
        assertEquals("SparePartsHomeActivity", next(contact).getClass().getSimpleName());
        menu(filters, R.id.policy);
        assertEquals("SparePartsPolicyActivity", next(filters).getClass().getSimpleName());
        home.onBackPressed(); // the main menu, in a task of its own
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(home).getNextStartedActivity().getFlags());
    }

    /**
     * Every text field is set to the id, so a row shows the id as its name. perTap is the quantity
     * one add puts in, and kg is the weight of one unit.
     */
    static SparePartsModal part(String id, String price, String perTap, float kg) {
        SparePartsModal p = new SparePartsModal();
        p.setId(id);
        p.setName(id);
        p.setSku(id);
        p.setDescription(id);
        p.setUnitPrice(price);
        p.setUnitDefaultCartValue(perTap);
        p.setUnitWeight(kg);
        return p;
    }

    /** A removed row's view is hidden; when the list reuses it for another row, that row shows. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRemovedCartRowsViewShowsTheRowItIsReusedFor() throws Exception {
        Activity home = shop();
        CartHandler cart = new CartHandler();
        // Both parts are put straight into the cart table, so the checkout list starts with
        // exactly two rows.
        for (String id : new String[]{"14", "12"}) cart.insert(part(id, "750", "1", 0.1f));
        tap(home, R.id.cart_btn);
        Activity checkout = next(home);
        RecyclerView list = rows(checkout);
        RecyclerView.ViewHolder removed = list.getChildViewHolder(row(checkout, "14"));
        removed.itemView.findViewById(R.id.delete).performClick();
        dialogOk();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(removed, 0);
        // After "14" is removed, position 0 is "12", and the reused view must show its name, price
        // and quantity.
        assertEquals("12\nRs. 750\n1\n", texts(removed.itemView));
    }

    @Test
    public void cartTotalsAndShippingWeight() {
        CartHandler cart = new CartHandler();
        cart.insert(part("14", "750", "2", 0.1f)); // bulbs go in by pairs
        cart.insert(part("12", "6900", "1", 1.3f));
        cart.insert(part("5", "2100", "1", 0.5f));
        assertEquals(3, cart.getItemsCount());
        // 2 + 1 + 1: the bulb counts its two units.
        assertEquals(4, cart.getQuantity());
        // The bulb's price is 2 × 750 = 1500.
        assertEquals(1500 + 6900 + 2100, cart.getTotalPrice());
        // The bulb's weight is 2 × 0.1 = 0.2 kg.
        assertEquals(0.2f, cart.getTotalWeight(14), 1e-6);
        assertEquals("0.2 + 1.3 + 0.5 kg ship as 2 kg", 2, cart.getGrandTotalWeight());
        // The part's quantity becomes 3, with its price and weight totals given directly.
        cart.Update(12, 3, 3 * 6900, 3 * 1.3f);
        assertEquals(6, cart.getQuantity());
        assertEquals(1500 + 3 * 6900 + 2100, cart.getTotalPrice());
        // The weights now sum to 0.2 + 3.9 + 0.5 = 4.6 kg, and the shipping weight is 4, so the
        // fraction is dropped, not rounded up.
        assertEquals(4, cart.getGrandTotalWeight());
        assertTrue(cart.delete("12"));
        assertEquals(2, cart.getItemsCount());
        // 1500 + 2100 with the second part gone.
        assertEquals(3600, cart.getTotalPrice());
        // The call without an argument empties the whole cart.
        cart.delete();
        assertEquals(0, cart.getQuantity());
    }

    static String choices(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        StringBuilder out = new StringBuilder();
        // Every item the spinner holds, comma-joined in position order.
        for (int i = 0; i < s.getCount(); i++) out.append(i > 0 ? "," : "").append(s.getItemAtPosition(i));
        return out.toString();
    }

    /** Picks year, vehicle, variant, mileage in turn; each choice refills the next list. */
    static void choose(Activity a, String... values) {
        // The order the values are given in; fewer values set only the first spinners.
        int[] spinners = {R.id.sp_Year, R.id.sp_Vehicle, R.id.sp_Variant, R.id.sp_Mileage};
        for (int s = 0; s < values.length; s++) {
            Spinner spinner = a.findViewById(spinners[s]);
            for (int i = 0; i < spinner.getCount(); i++) {
                // Selection is by shown text; a value not in the list leaves the spinner as it
                // was.
                if (String.valueOf(spinner.getItemAtPosition(i)).equals(values[s])) spinner.setSelection(i);
            }
            // Each choice refills the next spinner, so the looper runs before the next one is
            // read.
            settle();
        }
    }

    @Test
    public void calculatorVehiclesVariantsAndRoutes() {
        // Built directly, with no login or menu, since these checks read only the screen's own
        // spinners and the intent it starts.
        Activity calc = Robolectric.buildActivity(SparePartsMileageCalculatorActivity.class).setup().get();
        String[][] cases = { // year, vehicle; the year's vehicles; the vehicle's variants; the last mileage
                {"2002", "Civic", "Civic", "EXI PT,EXI MT,VTI PT,VTI MT", "500,000 KM"},
                {"2009", "City", "Civic,City", "Vario,PT 1.3,MT 1.3", "100,000 KM"},
                {"2012", "City", "Civic,City", "PT 1.3,MT 1.3,PT 1.3 Aspire", "100,000 KM"},
                {"2016", "Civic", "Civic,City", "CVT,PT,MT", "100,000 KM"},
                {"2016", "City", "Civic,City", "PT 1.3,MT 1.3,PT 1.3 Aspire,MT 1.5 Aspire", "100,000 KM"},
                {"2017", "BRV", "Civic,City,BRV", "CVT", "100,000 KM"},
                {"2018", "City", "Civic,City,BRV", "PT 1.3,MT 1.3,PT 1.5,MT 1.5,PT 1.3 Aspire,MT 1.5 Aspire", "100,000 KM"},
        };
        for (String[] c : cases) {
            choose(calc, c[0], c[1]);
            assertEquals(c[0], c[2], choices(calc, R.id.sp_Vehicle));
            assertEquals(c[0] + " " + c[1], c[3], choices(calc, R.id.sp_Variant));
            // Only the end of the mileage list is compared: its last entry.
            assertTrue(c[0], choices(calc, R.id.sp_Mileage).endsWith("," + c[4]));
        }
        String[][] routes = { // the Civics that come in two models ask which one first
                {"2012", "Civic", "MT", "Civic - 2012 Late"},
                {"2016", "Civic", "CVT", "Civic 1.8"},
                {"2016", "Civic", "PT", null},
        };
        for (String[] r : routes) {
            choose(calc, r[0], r[1], r[2], "20,000 KM");
            tap(calc, R.id.browseparts);
            Intent next = shadowOf(calc).getNextStartedActivity();
            // The class name is reduced to what lies between its last "Mileage" and "Activity", so
            // the target screen is named as "Models" or "Parts".
            assertEquals(r[0] + r[1] + r[2], r[3] == null ? "Parts" : "Models", next.getComponent().getClassName().replaceAll(".*Mileage|Activity", ""));
            // Only the route through the model choice carries a model name; the direct route
            // carries none.
            assertEquals(r[3], next.getStringExtra("Vehicle1name"));
            // The chosen "20,000 KM" is passed on as the plain number "20000".
            assertEquals("20000", next.getStringExtra("Mileage"));
        }
    }
}
