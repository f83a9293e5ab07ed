/*
 * Robolectric tests that drive the account screens by clicking views and typing into fields. They
 * check the server's answers in dialogs, the session kept in AppSession, and the cars and
 * reference lists saved through the database handlers. Screens are reached by following the chain
 * of started activities, each taken from the one before. Server replies arrive asynchronously, so
 * a test waits on a visible condition, such as a filled spinner or a dialog text, before its next
 * step.
 */
package com.ralvivia.atlas.carspakistan;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralvivia.atlas.carspakistan.activities.CheckSAPStatusActivity;
import com.ralvivia.atlas.carspakistan.activities.LoginActivity;
import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.activities.RegisterUserActivity;
import com.ralvivia.atlas.carspakistan.activities.RegisterVehicleActivity;
import com.ralvivia.atlas.carspakistan.database.CitiesHandler;
import com.ralvivia.atlas.carspakistan.database.DealersHandler;
import com.ralvivia.atlas.carspakistan.database.DestinationCitiesHandler;
import com.ralvivia.atlas.carspakistan.database.UserVehicleHandler;
import com.ralvivia.atlas.carspakistan.helpers.Constants;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import application.AppSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01–J05: start, log in, forgot password, sign up, membership check. */
public class AccountTest extends AppTest {

    /**
     * Returns the field's text with " (locked)" appended when the field is disabled: an enabled
     * "abc" gives "abc" and a disabled one gives "abc (locked)". An empty enabled field gives "",
     * which the tests use to tell plain sign-up from prefilled sign-up.
     */
    private static String field(Activity a, int id) {
        EditText e = a.findViewById(id);
        return e.getText() + (e.isEnabled() ? "" : " (locked)");
    }

    /** The launcher's first screen, location allowed (else the permission request is the next started intent). */
    private static Activity loginScreen() throws Exception {
        // The permissions are granted on the application, so they hold for every activity built
        // afterwards in the same test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() runs the activity through create, start and resume, so whatever it starts on
        // launch is already recorded when next looks for it.
        return next(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Login screen → sign up, fills the user's details and goes on to the vehicle screen. */
    private static Activity signUp(String email) throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.login_signup_tv).performClick();
        final Activity user = next(login);
        // Submitting before the city spinner fills brings up the select-your-city dialog, as the
        // lists test shows, so the fields are typed only after the list arrives.
        waitFor(() -> ((Spinner) user.findViewById(R.id.sp_city_reg_user)).getCount() > 0);
        type(user, R.id.register_first_name_editText, "Omar Farooq");
        type(user, R.id.register_email_editText, email);
        type(user, R.id.register_password_editText, "omar123");
        type(user, R.id.register_repassword_editText, "omar123");
        type(user, R.id.register_phone_editText, "03001112223");
        type(user, R.id.register_cnic_number_editText, "35202-9999999-1");
        user.findViewById(R.id.register_submit_button).performClick();
        final Activity vehicle = next(user);
        // The same wait applies to the model list, since without it vehicle registration stops
        // with a select-the-model dialog.
        waitFor(() -> ((Spinner) vehicle.findViewById(R.id.spRegisterCarModel)).getCount() > 0);
        return vehicle;
    }

    private static void fillVehicle(final Activity vehicle) throws Exception {
        type(vehicle, R.id.etRegisterCarRegisterNo, "LEB-4455");
        type(vehicle, R.id.etRegisterCarMakeYear, "2022");
        // Clicking the date text opens a DatePickerDialog, and the cast assumes it is the latest
        // dialog shown; confirming it keeps the picker's preset date.
        vehicle.findViewById(R.id.register_car_txt_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the picker's callback posted has run before the caller
        // submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the membership button of the welcome screen to the check screen, answering Yes. */
    private static Activity membershipCheck(String cnic, String phone) throws Exception {
        // Logs in with an existing account first, since the membership button is reached from the
        // Welcome menu.
        Activity welcome = openMenu(logIn("sara@example.com", "pass1234"), "Welcome");
        welcome.findViewById(R.id.MembershipButton).performClick();
        Activity check = next(welcome);
        assertTrue(check instanceof CheckSAPStatusActivity);
        tapDialog(R.id.dialog_positive);
        type(check, R.id.checkstatus_cnic_editText, cnic);
        type(check, R.id.checkstatus_phone_editText, phone);
        // Returns right after submitting, without waiting, so the caller can read a local field
        // error or wait for the next screen itself.
        check.findViewById(R.id.checkstatus_submit_button).performClick();
        return check;
    }

    @Test
    public void loginDownloadsReferenceDataStoresSessionAndCars() throws Exception {
        logIn("ali@example.com", "secret123");
        // Only the destination cities are waited on, and the dealer and city lists are then just
        // asserted, so the test assumes those two are stored no later than the destinations.
        waitFor(() -> new DestinationCitiesHandler().getAll().size() > 0);
        assertFalse(new DealersHandler().getAll().isEmpty());
        assertFalse(new CitiesHandler().getAll().isEmpty());
        // The four session values are joined into one string, so a single assertion shows every
        // mismatch at once.
        assertEquals("Ali Raza ali@example.com secret123 03001234567", AppSession.get("fname") + " " + AppSession.get("email")
                + " " + AppSession.get("password") + " " + AppSession.get("phone"));
        assertEquals(1, AppSession.getInt(Constants.USER_ID));
        assertTrue(AppSession.getInt(Constants.USER_COMPLAINTS) >= 1); // other tests add to ali's counters
        assertTrue(AppSession.getInt(Constants.USER_TEST_DRIVES) >= 2);
        List<MyCarsModal> cars = new UserVehicleHandler().getAll();
        assertEquals(2, cars.size());
        // Picks whichever of the two cars has registration LEA-1234: index 0 if the first car has
        // it, otherwise 1. It then checks that car's day-first purchase date.
        assertEquals("15-03-2019", cars.get(cars.get(0).getRegistrationNo().equals("LEA-1234") ? 0 : 1).getPurchaseDate());
        // the next start from the launcher, logged in, stays on the main menu
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void loginRefusesBadFieldsAndWrongPasswordThenAcceptsTheRightOne() throws Exception {
        LoginActivity login = (LoginActivity) loginScreen();
        // First submit: a malformed e-mail with a valid password, so only the e-mail error is
        // expected.
        type(login, R.id.login_email_editText, "sara@example");
        type(login, R.id.login_password_editText, "pass1234");
        login.findViewById(R.id.login_submit_button).performClick();
        assertEquals("Please enter a valid e-mail address!", error(login, R.id.login_email_editText));
        type(login, R.id.login_email_editText, "sara@example.com");
        // Second submit: a corrected e-mail but a four-character password, below the six-character
        // minimum that the error names.
        type(login, R.id.login_password_editText, "pass");
        login.findViewById(R.id.login_submit_button).performClick();
        assertEquals("Password must be at least 6 characters!", error(login, R.id.login_password_editText));
        // Third submit: nine characters pass the local checks, so the request reaches the server,
        // whose refusal appears as a dialog.
        type(login, R.id.login_password_editText, "pass12345");
        login.findViewById(R.id.login_submit_button).performClick();
        waitFor(() -> dialogText().contains("The password is incorrect."));
        tapDialog(R.id.dialog_positive);
        // A refused password must leave the session logged out.
        assertFalse(AppSession.getBoolean(Constants.IS_LOGGED_IN));
        type(login, R.id.login_password_editText, "pass1234");
        login.findViewById(R.id.login_submit_button).performClick();
        assertTrue(waitForNext(login) instanceof MainActivity);
        assertEquals("Sara Khan", AppSession.get("fname"));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.login_forgotpwd_layout).performClick();
        Activity forgot = next(login);
        // An unknown address is tried first and then a known one; each answer is shown verbatim,
        // and the first dialog is dismissed before resubmitting.
        type(forgot, R.id.etForgetPassEmail, "nobody@example.com");
        forgot.findViewById(R.id.forgot_password_email_submit_button).performClick();
        waitFor(() -> dialogText().contains("The e-mail nobody@example.com is not registered."));
        tapDialog(R.id.dialog_positive);
        type(forgot, R.id.etForgetPassEmail, "sara@example.com");
        forgot.findViewById(R.id.forgot_password_email_submit_button).performClick();
        waitFor(() -> dialogText().contains("Your password has been sent to sara@example.com."));
    }

    @Test
    public void signUpCreatesAccountAndCarThenTheUserCanLogIn() throws Exception {
        Activity vehicle = signUp("omar@example.com");
        fillVehicle(vehicle);
        vehicle.findViewById(R.id.register_vehicle_button).performClick();
        assertTrue(waitForNext(vehicle) instanceof MainActivity);
        assertTrue(AppSession.getBoolean(Constants.IS_LOGGED_IN));
        assertEquals("LEB-4455", new UserVehicleHandler().getAll().get(0).getRegistrationNo());
        // Clearing the session before logging in again shows that the account exists on the
        // server, not only in local preferences.
        AppSession.clearSharedPref();
        logIn("omar@example.com", "omar123");
        assertEquals("Omar Farooq", AppSession.get("fname"));
    }

    /** The server refuses a taken e-mail; one step back keeps the plain sign-up's fields editable. */
    @Test
    public void refusedSignUpGoesBackAStepAndFinishes() throws Exception {
        // Signs up with an e-mail the server already holds, so the refusal comes only at vehicle
        // submission, after both forms are filled.
        Activity vehicle = signUp("ali@example.com");
        fillVehicle(vehicle);
        vehicle.findViewById(R.id.register_vehicle_button).performClick();
        waitFor(() -> dialogText().contains("An account with the e-mail ali@example.com already exists."));
        tapDialog(R.id.dialog_positive);
        // Going back from the vehicle screen starts a fresh user screen, taken with next, and the
        // assertion checks that this new screen was refilled.
        vehicle.onBackPressed();
        Activity user = next(vehicle);
        assertEquals("Omar Farooq 35202-9999999-1 03001112223", field(user, R.id.register_first_name_editText) + " "
                + field(user, R.id.register_cnic_number_editText) + " " + field(user, R.id.register_phone_editText));
        // Only the e-mail changes, and the fields kept from before must still pass the screen's
        // checks.
        type(user, R.id.register_email_editText, "omar.farooq@example.com");
        user.findViewById(R.id.register_submit_button).performClick();
        Activity again = next(user);
        fillVehicle(again);
        again.findViewById(R.id.register_vehicle_button).performClick();
        assertTrue(waitForNext(again) instanceof MainActivity);
    }

    /** The server holds its answers (one request at a time, under this lock) while the screens are used. */
    private static Object serverLock() {
        return ReflectionHelpers.getStaticField(server.StandInServer.class, "ROUTES");
    }

    /** Register taps while the city list, then the model list, are still on the way: the screens ask for them. */
    @Test
    public void signUpAsksForCityAndModelWhileTheirListsAreOnTheWay() throws Exception {
        Activity login = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        shadowOf(login).getNextStartedActivity(); // location not allowed: its request, and no reference data
        // Declared outside the lock so the wait between the two blocks and the second block can
        // both use it.
        final Activity user;
        // Nothing in this block may wait for a server answer; it asserts only local checks and
        // started screens, which need none.
        synchronized (serverLock()) {
            login.findViewById(R.id.login_signup_tv).performClick();
            user = next(login);
            type(user, R.id.register_first_name_editText, "Omar Farooq");
            type(user, R.id.register_email_editText, "omar.lists@example.com");
            type(user, R.id.register_password_editText, "omar123");
            type(user, R.id.register_repassword_editText, "omar123");
            type(user, R.id.register_phone_editText, "03001112223");
            type(user, R.id.register_cnic_number_editText, "35202-9999999-1");
            user.findViewById(R.id.register_submit_button).performClick();
            // dialogText joins the title, message and button text, each followed by a newline, as
            // this exact string shows.
            assertEquals("Sign Up\nPlease select your city!\nOK\n", dialogText());
            tapDialog(R.id.dialog_positive);
        }
        // The lock is released here, which lets the held city request complete before the spinner
        // is checked.
        waitFor(() -> ((Spinner) user.findViewById(R.id.sp_city_reg_user)).getCount() > 0);
        synchronized (serverLock()) {
            // In the second hold the user screen moves on without a server answer, and the vehicle
            // form meets an empty model list.
            user.findViewById(R.id.register_submit_button).performClick();
            Activity vehicle = next(user);
            fillVehicle(vehicle);
            vehicle.findViewById(R.id.register_vehicle_button).performClick();
            assertEquals("Register Vehicle\nPlease select the model of your car!\nOK\n", dialogText());
        }
    }

    @Test
    public void knownMembershipPrefillsAndLocksSignUp() throws Exception {
        // A known CNIC and phone pair leads straight to the sign-up screen once the check's answer
        // arrives.
        Activity user = waitForNext(membershipCheck("35201-1111111-3", "03334567890"));
        assertTrue(user instanceof RegisterUserActivity);
        // Name, CNIC and phone are prefilled and disabled; the trailing space stands for the
        // e-mail field, which is empty and still editable.
        String locked = "Bilal Ahmed (locked) 35201-1111111-3 (locked) 03334567890 (locked) ";
        assertEquals(locked, field(user, R.id.register_first_name_editText) + " " + field(user, R.id.register_cnic_number_editText)
                + " " + field(user, R.id.register_phone_editText) + " " + field(user, R.id.register_email_editText));
        type(user, R.id.register_email_editText, "bilal@example.com");
        type(user, R.id.register_password_editText, "bilal123");
        type(user, R.id.register_repassword_editText, "bilal123");
        user.findViewById(R.id.register_submit_button).performClick();
        Activity vehicle = next(user);
        assertTrue(vehicle instanceof RegisterVehicleActivity);
        vehicle.onBackPressed();
        // Going back from the vehicle form starts a new user screen, which must keep both the
        // locked values and the typed e-mail.
        Activity back = next(vehicle);
        assertEquals(locked + "bilal@example.com", field(back, R.id.register_first_name_editText) + " "
                + field(back, R.id.register_cnic_number_editText) + " " + field(back, R.id.register_phone_editText)
                + " " + field(back, R.id.register_email_editText));
    }

    @Test
    public void membershipCheckRefusesBadCnicAndUnknownPairLeadsToPlainSignUp() throws Exception {
        // A four-digit CNIC fails the local check, and the error is read at once, without waiting.
        Activity check = membershipCheck("3520", "03334567890");
        assertEquals("Please enter a valid CNIC number!", error(check, R.id.checkstatus_cnic_editText));
        type(check, R.id.checkstatus_cnic_editText, "35201-1111111-3");
        // The CNIC known from the prefilled test, paired with a phone number that does not match
        // it, forms an unknown pair.
        type(check, R.id.checkstatus_phone_editText, "03000000000");
        check.findViewById(R.id.checkstatus_submit_button).performClick();
        waitFor(() -> dialogText().contains("No membership was found for this CNIC and phone number."));
        tapDialog(R.id.dialog_positive);
        Activity user = next(check);
        assertTrue(user instanceof RegisterUserActivity);
        // This is plain sign-up: the fields are empty and enabled, since field() adds no "
        // (locked)" suffix.
        assertEquals("", field(user, R.id.register_first_name_editText));
        assertEquals("", field(user, R.id.register_cnic_number_editText));
    }

    @Test
    public void fieldChecks() {
        // Each line feeds a validator one bad input: a two-letter name, a phone number containing
        // a letter, and a CNIC with letters in its middle block.
        assertFalse(Utils.isValidName("Al"));
        assertFalse(Utils.isValidPhoneNumber("0333456789x"));
        assertFalse(Utils.isValidCnicNumber("35201-ABCDEFG-3"));
    }
}
