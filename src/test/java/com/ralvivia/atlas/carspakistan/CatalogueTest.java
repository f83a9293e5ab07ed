/*
 * Follows the catalogue screens reached from the main menu: the model slider, the brochure grid
 * and the about page each open a link, and the opulent club shows benefits, then brand partners by
 * category and one partner's outlets. Links are checked through opened, which takes the next view
 * intent a screen started. The club screen is built by hand through an ActivityController so the
 * test can drive it back through pause, stop, restart and resume, then check that the fetched
 * benefits are shown once and not added again.
 */
package com.ralvivia.atlas.carspakistan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ralvivia.atlas.carspakistan.activities.MainActivity;
import com.ralvivia.atlas.carspakistan.activities.OpulentClubActivity;
import com.ralvivia.atlas.carspakistan.database.VehicleModelsHandler;
import com.ralvivia.atlas.carspakistan.helpers.Loading;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J09 model line, J11 brochures, J19 opulent club and brand partners, J20 about. */
public class CatalogueTest extends AppTest {

    /**
     * getNextStartedActivity removes the intent from the queue, so each call checks the next
     * screen started, not the same one twice.
     */
    static String opened(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Taps the category button with this label. */
    static void tap(FloatingActionMenu menu, String label) {
        // Every child is scanned; instanceof skips children that are not option buttons, and each
        // button whose label matches is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View v = menu.getChildAt(i);
            if (v instanceof FloatingActionButton && label.equals(((FloatingActionButton) v).getLabelText())) v.performClick();
        }
    }

    @Test
    public void modelLineBrochuresAndAbout() throws Exception {
        MainActivity main = logIn("ali@example.com", "secret123");

        Activity line = openMenu(main, "Model Line");
        // One indicator dot per slide, so eight slides.
        assertEquals(8, ((ViewGroup) line.findViewById(R.id.default_center_bottom_indicator)).getChildCount());
        // a tap opens the page of the model on the slide shown (the slider turns on its own)
        SliderLayout slider = line.findViewById(R.id.slider);
        // Moves one slide without animation, so the tap below is not on the first slide.
        slider.moveNextPosition(false);
        ((View) line.findViewById(R.id.daimajia_slider_image).getParent()).performClick();
        // The expected link is read from the stored models at the slider's current position, so
        // the check holds whichever slide is shown.
        assertEquals(new VehicleModelsHandler().getAll().get(slider.getCurrentPosition()).getPlink(), opened(line));

        Activity brochures = openMenu(main, "Brochures");
        RecyclerView grid = brochures.findViewById(R.id.brochure_recyclerView);
        assertEquals("City 1.3\nCity Aspire\nCivic\nCivic Turbo\nCR-V\nBR-V\n", texts(grid));
        // The third child is Civic in the order just asserted.
        grid.getChildAt(2).performClick();
        assertEquals("https://www.carmaker.example/brochures/civic.pdf", opened(brochures));

        Activity about = openMenu(main, "About Us");
        about.findViewById(R.id.aboutHeaderImage).performClick();
        assertEquals("https://carmaker.example/aboutus", opened(about));
    }

    @Test
    public void opulentClubBenefitsAndBrandPartners() throws Exception {
        MainActivity main = logIn("sara@example.com", "pass1234");
        ListView menu = main.findViewById(R.id.main_menu);
        // openMenu only returns the built activity; the controller is needed later for the
        // lifecycle calls, so the entry is found and tapped here.
        int at = 0;
        while (!menu.getAdapter().getItem(at).equals("Opulent Club")) at++;
        menu.performItemClick(null, at, at);
        ActivityController<OpulentClubActivity> club = Robolectric.buildActivity(OpulentClubActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final ViewGroup benefits = club.get().findViewById(R.id.opulantContainer);
        // Benefits arrive from the server, so wait for the first child.
        waitFor(() -> benefits.getChildCount() > 0);
        String shown = texts(benefits);
        assertEquals(4, benefits.getChildCount());
        assertTrue(shown.startsWith("Priority Service\nMembers are served first"));

        club.get().findViewById(R.id.partners).performClick();
        final Activity partners = waitForNext(club.get());
        final RecyclerView list = partners.findViewById(R.id.brandlist);
        waitFor(() -> list.getAdapter() != null);
        // The category header comes first, then the partners listed under it.
        assertEquals("Life Style\nSpice Bazaar\nKarachi Grill House\n", texts(partners.findViewById(R.id.titletop)) + texts(list));

        FloatingActionMenu categories = partners.findViewById(R.id.material_design_android_floating_action_menu);
        // Opening without animation makes the option buttons clickable at once.
        categories.open(false);
        tap(categories, "Hotels");
        // The list is refilled later, so wait for the exact new contents.
        waitFor(() -> texts(list).equals("Margalla View Hotel\n"));
        assertEquals("Hotels\n", texts(partners.findViewById(R.id.titletop)));
        categories.open(false);
        tap(categories, "Life Style");
        waitFor(() -> texts(list).equals("Spice Bazaar\nKarachi Grill House\n"));

        // The first row is the first partner in the list just shown.
        list.getChildAt(0).findViewById(R.id.lineartab).performClick();
        Activity detail = next(partners);
        final RecyclerView outlets = detail.findViewById(R.id.brandlist);
        waitFor(() -> outlets.getAdapter() != null);
        assertEquals("MM Alam Road, Gulberg III\nLahore\n15% Discount for Weekdays Mon-Thur 10% Discount \n 10% Discount on Weekends & Holidays\n"
                + "F-7 Markaz\nIslamabad\n10% Discount \n10% Discount on Weekends & Holidays\n", texts(outlets));

        // back from the partners: the benefits are fetched again and shown once
        club.pause().stop().restart().start().resume();
        // The refetch is done once the loading indicator hides.
        waitFor(() -> !Loading.isVisible());
        // Same text as before the round trip: the benefits were replaced, not appended.
        assertEquals(shown, texts(benefits));
    }
}
