package com.ralvivia.atlas.carspakistan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.activities.LoginActivity;
import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.database.CartHandler;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does: screens started from the launcher by taps, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class, before any screen is built, because the
        // login screen's first start downloads from it.
        server.StandInServer.start();
    }

    /** Each test is a fresh install: DBSchema keeps its database open in a static, so close the last test's. */
    @Before
    public void freshDatabase() {
        new CartHandler().getInstance().close();
    }

    /** Lets the main looper run until the condition holds (the server answers on the main thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // This is ten seconds of wall-clock time. At 20 ms a round that is about 500 rounds before
        // the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the main looper is what delivers server replies and posted UI work. Sleeping
            // alone would never change the condition.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle after the condition holds, so work posted together with the answer
        // (adapters, dialogs) has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the given screen asked for, as the system would. */
    public static Activity next(Activity from) throws Exception {
        // This consumes the started intent, so each requested screen can be built only once. With
        // no request it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume in order.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen asks for another one, then starts it. */
    public static Activity waitForNext(final Activity from) throws Exception {
        // Peek rather than get, so the intent is still there for next() to consume.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** From the launcher: the login screen's first start (location granted) downloads the reference data; then log in. */
    public static MainActivity logIn(String email, String password) throws Exception {
        // Granted before the launcher screen is built, since the login screen needs them on its
        // first start to begin the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final LoginActivity login = (LoginActivity) next(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The form is filled only once vehicle models are stored. An empty table means the
        // download has not finished.
        waitFor(() -> new VehicleModelsHandler().getAll().size() > 0);
        type(login, R.id.login_email_editText, email);
        type(login, R.id.login_password_editText, password);
        login.findViewById(R.id.login_submit_button).performClick();
        return (MainActivity) waitForNext(login);
    }

    /** Taps the main menu's entry with this title. */
    public static Activity openMenu(MainActivity main, String title) throws Exception {
        ListView menu = main.findViewById(R.id.main_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).equals(title)) {
                // The view argument is null, so the menu's listener must work from the position
                // alone.
                menu.performItemClick(null, i, i);
                return next(main);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a button of the dialog on screen (R.id.dialog_positive or dialog_negative). */
    public static void tapDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The error that a field shows, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The texts of the dialog on screen, or "" when none shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog stays reachable after it is dismissed, hence the isShowing check.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Every text that the view and its children show, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE is left out together with all its children, so assertions see
        // only what a user sees.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
