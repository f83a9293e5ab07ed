/*
 * Covers three screens from the main menu: maintenance, car delivery status and feedback.
 * Maintenance picks a mileage range and reads the schedule the screen fills in, then hides it
 * again. Delivery sends a relationship number and CNIC: an unknown pair gets a dialog and keeps
 * the form, a known one opens the result screen and finishes the form, and malformed input is
 * stopped by field errors before any screen starts. Feedback starts prefilled from the logged-in
 * user, shows field errors in the order message then subject, and on success raises
 * USER_COMPLAINTS by one and closes.
 */
package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.activities.CarDeliveryActivity;
import com.ralvivia.atlas.carspakistan.activities.DeliveryResultActivity;
import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.helpers.Constants;

import org.junit.Test;

import application.AppSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 maintenance, J17 delivery status, J18 feedback, from the main menu. */
public class CustomerServicesTest extends AppTest {

    @Test
    public void maintenanceShowsTheChosenMileageRangesSchedule() throws Exception {
        Activity screen = openMenu(logIn("ali@example.com", "secret123"), "Maintenance");
        Spinner mileage = screen.findViewById(R.id.mileage);
        LinearLayout inspections = screen.findViewById(R.id.view_container_inspection);
        LinearLayout replacements = screen.findViewById(R.id.view_container_replacement);
        // Nothing is shown until a range is chosen.
        assertEquals(View.GONE, inspections.getVisibility());
        // Position 6 has a schedule, while position 0 hides it again below.
        mileage.setSelection(6);
        waitFor(() -> inspections.getVisibility() == View.VISIBLE);
        assertEquals("Rs. 6,000 4 hours", ((TextView) screen.findViewById(R.id.txtLaborPrice)).getText() + " " + ((TextView) screen.findViewById(R.id.txtTime)).getText());
        assertEquals("1. Timing chain\n2. Engine mounts\n3. Suspension bushes\n4. Brake lines\n", texts(inspections));
        assertEquals(6, replacements.getChildCount());
        assertTrue(texts(replacements).startsWith("1. Engine Oil\n2. Oil Filter\n"));
        // The schedule hides later, hence the wait.
        mileage.setSelection(0);
        waitFor(() -> inspections.getVisibility() == View.GONE);
    }

    @Test
    public void deliveryStatusOfKnownOrderAndRefusalOfUnknownOne() throws Exception {
        Activity delivery = openMenu(logIn("ali@example.com", "secret123"), "Car Delivery");
        type(delivery, R.id.delivery_relationship_number_editText, "RN10045");
        // A CNIC ending in 9 is not on record for this relationship number, so a dialog appears
        // and the form stays.
        type(delivery, R.id.delivery_cnic_number_editText, "35202-1234567-9");
        delivery.findViewById(R.id.delivery_submit_button).performClick();
        waitFor(() -> dialogText().contains("OK"));
        assertEquals("Car Delivery\nNo delivery was found for this relationship number and CNIC.\nOK\n", dialogText());
        tapDialog(R.id.dialog_positive);
        assertFalse(delivery.isFinishing());

        // Only the last digit changes; the relationship number typed earlier is still in its
        // field.
        type(delivery, R.id.delivery_cnic_number_editText, "35202-1234567-1");
        delivery.findViewById(R.id.delivery_submit_button).performClick();
        Activity result = waitForNext(delivery);
        assertTrue(result instanceof DeliveryResultActivity);
        // Opening the result finishes the form, so back cannot return to it.
        assertTrue(delivery.isFinishing());
        assertEquals("Car Delivery Status\nSO-2024-0456\nAli Raza\n"
                + "Honda City 1.3 i-VTEC CVT, Taffeta White\n15-06-2024\n", texts(result.getWindow().getDecorView()));
        // back goes to a fresh delivery form
        result.onBackPressed();
        // Back starts a new delivery form, not the finished one.
        assertEquals(CarDeliveryActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deliveryChecksRelationshipNumberAndCnicBeforeAsking() throws Exception {
        Activity delivery = openMenu(logIn("ali@example.com", "secret123"), "Car Delivery");
        EditText relationship = delivery.findViewById(R.id.delivery_relationship_number_editText);
        EditText cnic = delivery.findViewById(R.id.delivery_cnic_number_editText);
        // Each case is relationship number, CNIC and the field that must show an error: a
        // too-short number, a truncated CNIC, and a CNIC with letters.
        String[][] cases = {{"RN1", "35202-1234567-1", "relationship"}, {"RN10045", "35202-12", "cnic"}, {"RN10045", "CNIC-1234567-1", "cnic"}};
        for (String[] c : cases) {
            relationship.setText(c[0]);
            cnic.setText(c[1]);
            // Clearing errors first keeps one case's error from failing the next case's
            // assertNull.
            relationship.setError(null);
            cnic.setError(null);
            delivery.findViewById(R.id.delivery_submit_button).performClick();
            // The other field must stay free of errors, so each case shows a single rejection.
            EditText wrong = c[2].equals("cnic") ? cnic : relationship, right = wrong == cnic ? relationship : cnic;
            // The message names the input pair, so a failure shows which case broke.
            assertEquals(c[0] + "/" + c[1], wrong == cnic ? "Please enter a valid CNIC number!" : "Please enter a valid relationship number!",
                    String.valueOf(wrong.getError()));
            assertNull(right.getError());
        }
        // No invalid case opened any screen.
        assertNull(shadowOf(delivery).getNextStartedActivity());
    }

    @Test
    public void feedbackIsSentFromPrefilledFormAndCounted() throws Exception {
        MainActivity main = logIn("ali@example.com", "secret123");
        Activity feedback = openMenu(main, "Feedback");
        // The name, email and number come from the logged-in user.
        assertEquals("Ali Raza", ((EditText) feedback.findViewById(R.id.complain_name_editText)).getText().toString());
        assertEquals("ali@example.com", ((EditText) feedback.findViewById(R.id.complain_email_editText)).getText().toString());
        assertEquals("03001234567", ((EditText) feedback.findViewById(R.id.complain_number_editText)).getText().toString());
        Spinner department = feedback.findViewById(R.id.sp_subject);
        assertEquals(2, department.getCount());
        department.setSelection(1);
        int before = AppSession.getInt(Constants.USER_COMPLAINTS);

        // This 9-character message is refused, while the 10-character one below passes.
        type(feedback, R.id.complain_message_editText, "Too short");
        feedback.findViewById(R.id.complain_submit_button).performClick();
        assertEquals("Please validate complain message field!",
                String.valueOf(((EditText) feedback.findViewById(R.id.complain_message_editText)).getError()));
        type(feedback, R.id.complain_message_editText, "Slow reply");
        feedback.findViewById(R.id.complain_submit_button).performClick();
        // The message is checked before the subject, so the subject error shows only once the
        // message passes.
        assertEquals("Subject field must be filled!",
                String.valueOf(((EditText) feedback.findViewById(R.id.complain_subject_editText)).getError()));

        type(feedback, R.id.complain_subject_editText, "Service delay");
        feedback.findViewById(R.id.complain_submit_button).performClick();
        waitFor(() -> dialogText().contains("OK"));
        assertEquals("Feedback\nThank you for your feedback. We will get back to you soon.\nOK\n", dialogText());
        // A sent feedback raises the session counter by one.
        assertEquals(before + 1, AppSession.getInt(Constants.USER_COMPLAINTS));
        tapDialog(R.id.dialog_positive);
        // OK on the thank-you dialog closes the form.
        assertTrue(feedback.isFinishing());
    }
}
