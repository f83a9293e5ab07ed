/*
 * Drives the dashboard, car-info and add/edit-car screens through their views and checks the
 * outcome in three places: the server's login response, the local vehicle table (read through
 * UserVehicleHandler) and the cards of the dashboard's pager. The pager helpers move the ViewPager
 * one page at a time and read each page's view after the main looper has run. tapCard opens the
 * screen behind a card. handBack delivers a finished screen's result code and data to the
 * dashboard under the intent that started it, which is what makes the dashboard rebuild its cards
 * in these tests. In the add/edit/delete test each step starts from the server and database state
 * the step before it left.
 */
package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ralvivia.atlas.carspakistan.activities.AddCarActivity;
import com.ralvivia.atlas.carspakistan.activities.CarInfoActivity;
import com.ralvivia.atlas.carspakistan.activities.DashboardActivity;
import com.ralvivia.atlas.carspakistan.adapters.CarsPagerAdapter;
import com.ralvivia.atlas.carspakistan.database.UserVehicleHandler;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroLoginPOJO;
import com.ralvivia.atlas.carspakistan.retrofit.RestApis;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import application.MainApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07 dashboard and J08 my cars, from the main menu's Dashboard entry. */
public class MyCarsTest extends AppTest {

    /**
     * Built once for the class from the application's REST client; tests call it directly to
     * create accounts and to read what the server holds, without going through any screen.
     */
    private static final RestApis API = MainApplication.getRestClient().getApiServices();

    /** The texts of the dashboard's cards, in pager order (each page is shown in turn). */
    private static List<String> cards(DashboardActivity dashboard) {
        // Every call moves the pager through all pages, so afterwards it rests on the last one;
        // the result has one string per adapter position, in pager order.
        ViewPager pager = dashboard.findViewById(R.id.mycarsPager);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(texts(page(pager, i)));
        }
        return out;
    }

    private static View page(ViewPager pager, int i) {
        // The move is made without animation and pending main-looper work is run before the item's
        // view is read, so anything the move queued has run by then.
        pager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((CarsPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Taps the card of the car with this registration number, or the add card for null. */
    private static Activity tapCard(DashboardActivity dashboard, String regNo) throws Exception {
        ViewPager pager = dashboard.findViewById(R.id.mycarsPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View card = page(pager, i);
            // With a null regNo the first page holding an addCarCard view matches. Otherwise the
            // newline after the number keeps "LEZ-777" from matching a card whose number only
            // starts with it, such as "LEZ-7770".
            if (regNo == null ? card.findViewById(R.id.addCarCard) != null : texts(card).contains(regNo + "\n")) {
                card.performClick();
                return next(dashboard);
            }
        }
        // Reached only when no page matched, so a missing car fails with its number in the
        // message.
        throw new AssertionError("no card " + regNo);
    }

    /** Hands a finished screen's result to the dashboard for the request it made, as the system does. */
    private static void handBack(DashboardActivity dashboard, Intent request, Activity finished) {
        // Only a screen that has really ended may pass on a result, so a screen still open fails
        // the test here instead of delivering a result it never set.
        assertTrue(finished.isFinishing());
        // ShadowActivity.receiveResult matches the request intent to the activity the dashboard
        // started and calls its onActivityResult with the finished screen's code and data.
        shadowOf(dashboard).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void submit(AddCarActivity form) {
        form.findViewById(R.id.newCar_submit_button).performClick();
    }

    private static List<RetroLoginPOJO.Car> serverCars(String email, String password) throws Exception {
        // Logs in again, so the list is the server's current one after whatever the screens just
        // did.
        return API.loginCall(email, password).execute().body().getResponse().getCars();
    }

    private static String regNos(List<RetroLoginPOJO.Car> cars) {
        StringBuilder out = new StringBuilder();
        // Each car becomes "reg=meter" followed by a space, e.g. LEB-4321 with 30000 gives
        // "LEB-4321=30000". The trim drops the last space, and an empty list gives "".
        for (RetroLoginPOJO.Car car : cars) out.append(car.getRegNb()).append('=').append(car.getMeterReading()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void dashboardShowsTheUserAndOneCardPerCar() throws Exception {
        // The counts shown are compared with what the server returns at run time, not with fixed
        // numbers.
        RetroLoginPOJO.Response account = API.loginCall("ali@example.com", "secret123").execute().body().getResponse();
        DashboardActivity dashboard = (DashboardActivity) openMenu(logIn("ali@example.com", "secret123"), "Dashboard");

        assertEquals("Ali Raza", ((TextView) dashboard.findViewById(R.id.textNameValue)).getText().toString());
        assertEquals("03001234567", ((TextView) dashboard.findViewById(R.id.textContactValue)).getText().toString());
        assertEquals("" + account.getAppointments(), ((TextView) dashboard.findViewById(R.id.textAppointmentValue)).getText().toString());
        assertEquals("" + account.getTestDrivers(), ((TextView) dashboard.findViewById(R.id.textBookingValue)).getText().toString());
        assertEquals("" + account.getComplains(), ((TextView) dashboard.findViewById(R.id.textFeedbackValue)).getText().toString());

        List<String> cards = cards(dashboard);
        // One card for each of the account's cars plus the add card.
        assertEquals(account.getCars().size() + 1, cards.size());
        // Joining all cards makes the check independent of the page a car lands on.
        assertTrue(cards.toString(), String.join("", cards).contains("Civic\nLEC-5678\n18500 KM\n"));
        assertTrue(cards.toString(), String.join("", cards).contains("City 1.3\nLEA-1234\n42000 KM\n"));

        CarInfoActivity info = (CarInfoActivity) tapCard(dashboard, "LEC-5678");
        assertEquals("LEC-5678", ((TextView) info.findViewById(R.id.txt_registration)).getText().toString());
        assertEquals("Civic", ((TextView) info.findViewById(R.id.txt_model)).getText().toString());
        assertEquals("02-08-2021", ((TextView) info.findViewById(R.id.txt_PurchaseDate)).getText().toString());

        AddCarActivity add = (AddCarActivity) tapCard(dashboard, null);
        assertEquals("Add Car", ((TextView) add.findViewById(R.id.newCar_submit_button)).getText().toString());
    }

    /** Adds a car, views and edits it, then deletes it (a car the app synced itself); server, DB and dashboard agree each time. */
    @Test
    public void addViewEditAndDeleteACar() throws Exception {
        // A new account with exactly one car, so the dashboard starts with two cards: that car and
        // the add card.
        assertEquals(1, (int) API.registrationCall("Usman Tariq", "mycars.usman@example.com", "usman123", "03331112222", 1, 2, "LEB-4321",
                2018, "android", "FC1-1111111", "30000", "2018-06-01", "35202-1111111-1", "0003").execute().body().getIsSuccess());
        DashboardActivity dashboard = (DashboardActivity) openMenu(logIn("mycars.usman@example.com", "usman123"), "Dashboard");
        assertEquals(2, cards(dashboard).size());

        // add
        AddCarActivity add = (AddCarActivity) tapCard(dashboard, null);
        Intent addRequest = add.getIntent();
        // The purchase date comes from the date picker inside fill.
        fill(add, "Usman Tariq", "LEZ-777", "2022", "1500");
        submit(add);
        // Submitting sends the car to the server, so the test waits until the form finishes before
        // reading its result code.
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        handBack(dashboard, addRequest, add);
        // After the result comes back, the new car is on the first page, with its meter reading
        // shown as "1500 KM".
        assertEquals("City 1.3\nLEZ-777\n1500 KM\nExplore\n", cards(dashboard).get(0));
        List<RetroLoginPOJO.Car> onServer = serverCars("mycars.usman@example.com", "usman123");
        assertEquals("LEB-4321=30000 LEZ-777=1500", regNos(onServer));
        // The second local row is the added car, after the one that came with registration. It
        // must be marked synced and carry the id the server gave the second car.
        MyCarsModal added = new UserVehicleHandler().getAll().get(1);
        assertEquals(1, added.getIsSynced());
        assertEquals(onServer.get(1).getCarID(), added.getServerID());

        // view, then edit from its menu
        CarInfoActivity info = (CarInfoActivity) tapCard(dashboard, "LEZ-777");
        Intent infoRequest = info.getIntent();
        // The info screen shows registration, year, frame number, meter reading and purchase date
        // in this order.
        assertTrue(texts(info.findViewById(android.R.id.content)).contains("LEZ-777\n2022\nGM6-2222222\n1500\n10-05-2022\n"));
        shadowOf(info).clickMenuItem(R.id.action_Edit);
        AddCarActivity edit = (AddCarActivity) next(info);
        // the system answers the dashboard's request when the info screen finishes, unless the screen handed the request on
        boolean forwarded = (edit.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
        // With FLAG_ACTIVITY_FORWARD_RESULT on the edit intent, the edit screen answers the
        // dashboard's request itself, so the result is handed back only once the edit has
        // finished. Otherwise the info screen's result is delivered now.
        if (!forwarded) handBack(dashboard, infoRequest, info);
        assertEquals("Update", ((TextView) edit.findViewById(R.id.newCar_submit_button)).getText().toString());
        // Only the meter reading changes, 1500 to 2500, and the card, the server's list and the
        // local row must all follow it.
        type(edit, R.id.etNewCarMeterReading, "2500");
        submit(edit);
        waitFor(edit::isFinishing);
        if (forwarded) handBack(dashboard, infoRequest, edit);
        assertEquals("City 1.3\nLEZ-777\n2500 KM\nExplore\n", cards(dashboard).get(0));
        assertEquals("LEB-4321=30000 LEZ-777=2500", regNos(serverCars("mycars.usman@example.com", "usman123")));
        assertEquals("2500", new UserVehicleHandler().getAll().get(1).getMeterReading());

        // delete, after the confirmation
        info = (CarInfoActivity) tapCard(dashboard, "LEZ-777");
        infoRequest = info.getIntent();
        shadowOf(info).clickMenuItem(R.id.action_delete);
        assertTrue(dialogText().contains("Are you sure you want to delete this car?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The lambda needs an effectively final variable, and info has been reassigned above.
        final CarInfoActivity deleting = info;
        waitFor(deleting::isFinishing);
        handBack(dashboard, infoRequest, info);
        // Back to the one registered car plus the add card.
        assertEquals(2, cards(dashboard).size());
        assertFalse(String.join("", cards(dashboard)).contains("LEZ-777"));
        assertEquals("LEB-4321=30000", regNos(serverCars("mycars.usman@example.com", "usman123")));
        assertEquals(1, new UserVehicleHandler().getAll().size());
    }

    /** The form's own checks, in their order, then a car the server refuses: its message shows and the form stays. */
    @Test
    public void addCarRefusesBadFieldsAndWhatTheServerRefuses() throws Exception {
        // Server list and local row count are recorded first, so the refused car can be shown to
        // have changed neither.
        String serverBefore = regNos(serverCars("sara@example.com", "pass1234"));
        DashboardActivity dashboard = (DashboardActivity) openMenu(logIn("sara@example.com", "pass1234"), "Dashboard");
        int localCars = new UserVehicleHandler().getAll().size();
        AddCarActivity add = (AddCarActivity) tapCard(dashboard, null);

        // Each submit below trips exactly one check, which is then fixed, so the checks are seen
        // in the order the form runs them.
        submit(add);
        assertEquals("Owner name can't be empty!", error(add, R.id.etOwnerName));
        type(add, R.id.etOwnerName, "Sara Khan");
        type(add, R.id.etNewCarRegistrationNo, "BK");
        submit(add);
        assertEquals("Please validate Registration number field!", error(add, R.id.etNewCarRegistrationNo));
        type(add, R.id.etNewCarRegistrationNo, "BKR-909");
        // "920" fails the year's format check; "1986" passes it but is below the lowest year
        // allowed.
        type(add, R.id.etNewCarYear, "920");
        submit(add);
        assertEquals("Please validate Year field!", error(add, R.id.etNewCarYear));
        type(add, R.id.etNewCarYear, "1986");
        submit(add);
        assertEquals("Year can't be less 1987", error(add, R.id.etNewCarYear));
        type(add, R.id.etNewCarYear, "2020");
        submit(add);
        // Once every field is valid but no date has been picked, the complaint comes as a dialog,
        // not as a field error.
        assertTrue(dialogText(), dialogText().contains("Purchase date not selected"));
        ShadowDialog.getLatestDialog().dismiss();

        // BKR-909 is Sara's car already
        fill(add, "Sara Khan", "BKR-909", "2020", "27000");
        submit(add);
        // The refusal comes from the server, so the test waits for its message to show.
        waitFor(() -> dialogText().contains("already registered"));
        assertTrue(dialogText(), dialogText().contains("The registration number BKR-909 is already registered."));
        // The form stays open after the refusal, so the user can correct the number.
        assertFalse(add.isFinishing());
        assertEquals(localCars, new UserVehicleHandler().getAll().size());
        assertEquals(serverBefore, regNos(serverCars("sara@example.com", "pass1234")));
    }

    /** Fills the add-car form; the purchase date is picked as 10-05-2022 in its date picker. */
    private static void fill(AddCarActivity form, String owner, String regNo, String year, String meter) {
        type(form, R.id.etOwnerName, owner);
        type(form, R.id.etNewCarRegistrationNo, regNo);
        type(form, R.id.etNewCarYear, year);
        type(form, R.id.etNewCarFrameNo, "GM6-2222222");
        type(form, R.id.etNewCarMeterReading, meter);
        // Clicking the date text opens a DatePickerDialog, which is taken as the latest dialog.
        form.findViewById(R.id.newCartxt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May. The field then reads day-month-year,
        // "10-05-2022".
        picker.updateDate(2022, 4, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the picker's listener, which writes the date into the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10-05-2022", ((TextView) form.findViewById(R.id.newCartxt_date)).getText().toString());
    }
}
