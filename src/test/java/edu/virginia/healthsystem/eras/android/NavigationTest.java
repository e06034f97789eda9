/*
 * Checks the main screen's navigation drawer and action bar. select opens the drawer through the
 * home button, picks a menu item and lets the slide finish. After each pick the test reads what
 * resulted: the fragment in the container, the title, the tracked hit, or the next started intent.
 */
package edu.virginia.healthsystem.eras.android;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.MySurgeryActivity;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;
import edu.virginia.healthsystem.eras.android.ui.settings.ContactInfoFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer switches screens, opens MyChart and the tutorial and is tracked as "Menu";
 * the action bar's My Surgery item opens that screen.
 */
public class NavigationTest extends AppTestCase {

    /**
     * Runs the drawer's slide to its end: the host draws no frames, so it is given the scroll
     * steps that drawing would give it.
     */
    private static void slide(DrawerLayout drawer) {
        // The assertions after a slide rely on the drawer having settled within these forty rounds
        // of idle plus computeScroll.
        for (int i = 0; i < 40; i++) {
            idle();
            drawer.computeScroll();
        }
    }

    private static void select(MainActivity activity, int item) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        slide(drawer);
        // The helper checks that the drawer really opened before it picks an item, so a failed
        // open is reported here rather than later as a wrong screen.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        slide(drawer);
    }

    @Test
    public void drawerSwitchesScreensAndOpensMyChartAndTheTutorial() throws Exception {
        MainActivity activity = startMain();

        select(activity, R.id.nav_item_contact_info_resources);
        // The contact item replaces the fragment in the container and closes the drawer, and the
        // activity title changes to match the item.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContactInfoFragment);
        assertTrue(!((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertEquals(activity.getString(R.string.contact_info_resources), activity.getTitle());
        // The selection is also expected to produce a screenview hit tagged Menu.
        waitForHit("t=screenview", "cd=Menu");

        // These two items start activities instead of swapping fragments, so each is checked
        // through the next started intent.
        select(activity, R.id.nav_item_visit_mychart);
        assertEquals(activity.getString(R.string.health_system_web_resources_url_2), nextStartedActivity().getDataString());
        select(activity, R.id.nav_item_view_tutorial);
        assertEquals(TutorialActivity.class.getName(), startedClass(nextStartedActivity()));

        shadowOf(activity).clickMenuItem(R.id.action_my_surgery);
        assertEquals(MySurgeryActivity.class.getName(), startedClass(nextStartedActivity()));
    }
}
