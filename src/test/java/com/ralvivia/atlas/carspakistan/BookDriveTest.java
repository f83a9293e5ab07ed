/*
 * Drives the test-drive booking screen as a user would, using the AppTest helpers: log in, open
 * the menu entry, choose a city and its dealer in two spinners, set a day in the screen's date
 * picker, then submit and read the dialog and the session counter. The first test books a
 * non-Sunday and expects USER_TEST_DRIVES to rise by one and the screen to finish. The second
 * checks the picker's bounds, the Sunday refusal and the refusal without a date, which leave the
 * counter unchanged. Expected dates come from the clock through firstDay, so no test depends on a
 * fixed day.
 */
package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.modals.CityModel;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import application.AppSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: booking a test drive from the main menu, and the date rules it rests on. */
public class BookDriveTest extends AppTest {

    /**
     * 24*60*60 is computed as an int, then the 1000L makes the product a long (86,400,000), so
     * sums such as 14 * DAY stay long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Opens the screen's date picker, sets the day and taps its OK. */
    private static DatePicker pickDate(Activity bookDrive, Calendar day) {
        // The click is what opens the dialog, so getLatestDialog must be read after it.
        bookDrive.findViewById(R.id.selectDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // updateDate only moves the picker; the screen reacts only when OK is tapped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK tap before the caller reads the date field or the toast.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDatePicker();
    }

    /** The first day from tomorrow on that is (or is not) a Sunday. */
    private static Calendar firstDay(boolean sunday) {
        Calendar day = Calendar.getInstance();
        // Adding a day before the first test makes today impossible: if today is Saturday,
        // firstDay(true) is tomorrow and firstDay(false) is the Monday after.
        do {
            day.add(Calendar.DATE, 1);
        } while ((day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) != sunday);
        return day;
    }

    @Test
    public void booksTestDriveAtChosenCitysDealerAndCountsIt() throws Exception {
        Activity bookDrive = openMenu(logIn("ali@example.com", "secret123"), "Book Test Drive");
        Spinner cities = bookDrive.findViewById(R.id.sp_city);
        Spinner dealers = bookDrive.findViewById(R.id.sp_dealer);
        // only cities with a 3S dealer are offered (Rawalpindi has a 2S one only)
        StringBuilder cityNames = new StringBuilder();
        int islamabad = -1;
        for (int i = 0; i < cities.getCount(); i++) {
            String name = ((CityModel) cities.getItemAtPosition(i)).getName();
            cityNames.append(name).append(' ');
            if (name.equals("Islamabad")) islamabad = i;
        }
        assertEquals("Lahore Karachi Islamabad Faisalabad ", cityNames.toString());
        cities.setSelection(islamabad);
        // Picking a city reloads the dealers later, so wait until the list holds exactly one.
        waitFor(() -> dealers.getCount() == 1);
        assertEquals("Honda Islamabad", ((DealersModal) dealers.getItemAtPosition(0)).getName());

        Calendar day = firstDay(false);
        pickDate(bookDrive, day);
        // Day, month and four-digit year, zero-padded and dash-separated, is the order the date
        // field shows.
        String shown = String.format("%1$td-%1$tm-%1$tY", day);
        assertEquals(shown, ((TextView) bookDrive.findViewById(R.id.txt_date)).getText().toString());

        // rd2 picks the slot that the confirmation reports as 02:00 PM - 05:00 PM.
        bookDrive.findViewById(R.id.rd2).performClick();
        // Reads the counter before submitting, so the check is relative to whatever the login left
        // in the session.
        int before = AppSession.getInt(Constants.USER_TEST_DRIVES);
        bookDrive.findViewById(R.id.bookdrive_submit_button).performClick();
        waitFor(() -> dialogText().contains("booked"));
        // The confirmation writes the date year first, unlike the field.
        assertTrue(dialogText(), dialogText().contains("at Honda Islamabad is booked for " + String.format("%1$tY-%1$tm-%1$td", day)
                + " at 02:00 PM - 05:00 PM"));
        assertEquals(before + 1, AppSession.getInt(Constants.USER_TEST_DRIVES));
        tapDialog(R.id.dialog_positive);
        assertTrue(bookDrive.isFinishing());
    }

    @Test
    public void dateIsTomorrowToFifteenDaysOnAndNeverASunday() throws Exception {
        Activity bookDrive = openMenu(logIn("sara@example.com", "pass1234"), "Book Test Drive");
        TextView date = bookDrive.findViewById(R.id.txt_date);

        Calendar sunday = firstDay(true);
        DatePicker picker = pickDate(bookDrive, sunday);
        // Read after the app set its bounds, so the 60-second tolerance covers the gap between the
        // two clock readings.
        long tomorrow = System.currentTimeMillis() + DAY;
        assertTrue(Math.abs(picker.getMinDate() - tomorrow) < 60000);
        // The upper bound is tomorrow plus 14 days, fifteen days counting tomorrow.
        assertTrue(Math.abs(picker.getMaxDate() - (tomorrow + 14 * DAY)) < 60000);
        assertEquals("We are closed on Sunday", ShadowToast.getTextOfLatestToast().trim());
        // After the refused Sunday the field still holds its placeholder.
        assertEquals("DD-MM-YYYY", date.getText().toString());

        // with no date chosen the request is not sent: the code's own message, the form stays
        int before = AppSession.getInt(Constants.USER_TEST_DRIVES);
        bookDrive.findViewById(R.id.bookdrive_submit_button).performClick();
        // dialogText yields the title, message and button label, one line each.
        assertEquals("Preferred Date\nPlease select your preferred date and time for the test drive.\nOK\n", dialogText());
        tapDialog(R.id.dialog_positive);
        assertFalse(bookDrive.isFinishing());
        assertEquals(before, AppSession.getInt(Constants.USER_TEST_DRIVES));
    }
}
