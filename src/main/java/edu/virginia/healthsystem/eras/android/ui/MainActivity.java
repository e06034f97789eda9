/*
 * Hosts the main screen: a toolbar, a navigation drawer and a fragment container that starts on
 * the daily updates list. onCreate injects dependencies, builds the toolbar and drawer, and on a
 * fresh start passes the launching intent to handleIntent, which onNewIntent also calls for later
 * intents. A surgery-confirmation intent either opens a time picker or dials the doctor. The
 * picker's choice comes back through onTimeSet, which updates the stored surgery time and
 * reschedules notifications. A milestone intent opens daily updates for one milestone, drawer
 * choices swap the container fragment only after the drawer has closed, and the injected analytics
 * manager records each drawer opening.
 */
package edu.virginia.healthsystem.eras.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialog;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesFragment;
import edu.virginia.healthsystem.eras.android.ui.editsurgery.EditSurgeryFragment;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.MySurgeryActivity;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;
import edu.virginia.healthsystem.eras.android.ui.settings.ContactInfoFragment;
import edu.virginia.healthsystem.eras.android.ui.settings.NotificationSettingsFragment;
import edu.virginia.healthsystem.eras.android.ui.settings.OtherInformationFragment;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;

import javax.inject.Inject;

import org.joda.time.DateTime;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MainActivity extends BaseActivity implements RadialTimePickerDialog.OnTimeSetListener {

    /**
     * Extra key for the confirm-surgery boolean, read only when the intent type is
     * TYPE_CONFIRM_SURGERY.
     */
    public static final String KEY_CONFIRM_SURGERY = "edu.virginia.healthsystem.eras.android.CONFIRM_SURGERY_KEY";
    /**
     * This is an intent type, not an action; handleIntent switches on it to pick the confirmation
     * branch.
     */
    public static final String TYPE_CONFIRM_SURGERY = "confirmsurgery";

    /**
     * Extra key for the long milestone id that is passed to DailyUpdatesFragment.newInstance.
     */
    public static final String KEY_MILESTONE_NOTIFIED = "edu.virginia.healthsystem.eras.android.MILESTONE_NOTIFIED_KEY";
    public static final String TYPE_MILESTONE_NOTIFIED = "milestonenotified";

    /**
     * MainActivity_MembersInjector writes these injected fields directly, so they must stay
     * non-private; they are null until onCreate runs the injection.
     */
    @Inject
    DataStore mDataStore;

    @Inject
    NotificationScheduler mNotificationScheduler;

    @Inject
    AnalyticsManager mAnalyticsManager;

    private DrawerLayout mDrawerLayout;
    /**
     * Captured in onCreateOptionsMenu and null until the options menu has been created.
     */
    private MenuItem mSurgeryMenuItem;

    /**
     * Default drawer listener, which records the menu screen each time the drawer opens; the
     * drawer item handler replaces it for one close and then puts it back.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            mAnalyticsManager.trackScreen(AnalyticsUtil.SCREEN_MENU);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. Either value
     * marks the surgery confirmed in handleIntent; true opens the surgery time picker and false
     * dials the doctor.
     */
    public static void start(Context context, boolean confirmSurgery) {
        Intent i = new Intent(context, MainActivity.class);
        i.setType(TYPE_CONFIRM_SURGERY);
        i.putExtra(KEY_CONFIRM_SURGERY, confirmSurgery);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must happen before handleIntent and before the drawer can open, because both
        // use the injected fields.
        Dagger.mainComponent(this).inject(this);

        // On recreation the fragment manager restores the previous fragment, so the daily updates
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.container, DailyUpdatesFragment.newInstance()).commit();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set the home as up indicator
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The menu icon replaces the up arrow; tapping it reaches onOptionsItemSelected as
            // android.R.id.home, which opens the drawer.
            ab.setHomeAsUpIndicator(R.drawable.ic_menu);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerListener);

        // Set fonts and item handling of the navigation drawer
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }

        // Handle the launching intent on a fresh start only. After recreation it has been handled
        // already, and the restored screen and dialogs stand.
        if (savedInstanceState == null) {
            handleIntent();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent that handleIntent reads; without it,
        // handleIntent would read the old intent again.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        // Intents without extras, such as the one from start(Context), fall through and nothing is
        // done.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String type = getIntent().getType();

            // A switch on a String compares with equals, so any type other than the two constants
            // matches no case and is ignored.
            switch (type) {
                case TYPE_CONFIRM_SURGERY:
                    boolean confirmSurgeryResult = bundle.getBoolean(KEY_CONFIRM_SURGERY);
                    // The surgery counts as confirmed whichever answer arrives; the boolean only
                    // chooses the follow-up step.
                    mDataStore.setSurgeryConfirmed(true);
                    if (confirmSurgeryResult) {
                        // Launch the surgery time picker dialog
                        DateTime surgeryDate = mDataStore.getSurgeryDateTime();
                        int hour = surgeryDate.getHourOfDay();
                        int minute = surgeryDate.getMinuteOfHour();
                        // The picker opens at the stored hour and minute in 12-hour mode, and it
                        // reports the chosen time to onTimeSet because this activity is the
                        // listener.
                        RadialTimePickerDialog timeDialog = RadialTimePickerDialog.newInstance(this, hour, minute, false);
                        timeDialog.show(getSupportFragmentManager(), "Clock");
                    } else {
                        // Connect to the dialer
                        Doctor doctor = mDataStore.getDoctor();
                        NavUtils.toDialer(this, doctor.phoneNumber);
                    }
                    // Drops the handled intent, so getIntent returns null afterwards; onNewIntent
                    // sets a fresh intent before it calls handleIntent again.
                    setIntent(null);
                    break;

                case TYPE_MILESTONE_NOTIFIED:
                    long milestoneId = bundle.getLong(KEY_MILESTONE_NOTIFIED);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // This replaces whatever fragment is showing, including one that was restored
                    // or chosen from the drawer.
                    fragmentManager.beginTransaction().replace(R.id.container, DailyUpdatesFragment.newInstance(milestoneId)).commit();
                    break;
            }
        }
    }

    /**
     * Restyles every title in the drawer menu and installs the handler that reacts to selections.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        Menu menu = navigationView.getMenu();

        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);

            // One level of nesting is handled: a group item with three sub-items gets four titles
            // restyled, the sub-items first and then the group item itself.
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); ++j) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(menuItem);
        }

        navigationView.setNavigationItemSelectedListener(
            new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    // Items are checked even when they open another screen instead of a fragment.
                    menuItem.setChecked(true);

                    Fragment fragmentToSwitch;
                    switch (menuItem.getItemId()) {
                        case R.id.nav_item_daily_updates:
                            fragmentToSwitch = new DailyUpdatesFragment();
                            break;

                        // External destinations leave fragmentToSwitch null, so the container
                        // stays unchanged and the drawer is not closed here.
                        case R.id.nav_item_visit_mychart:
                            NavUtils.toMyChart(MainActivity.this);
                            fragmentToSwitch = null;
                            break;

                        case R.id.nav_item_contact_info_resources:
                            fragmentToSwitch = new ContactInfoFragment();
                            break;

                        case R.id.nav_item_view_tutorial:
                            fragmentToSwitch = null;
                            startActivity(new Intent(MainActivity.this, TutorialActivity.class));
                            break;

                        case R.id.nav_item_edit_surgery_date_time:
                            fragmentToSwitch = new EditSurgeryFragment();
                            break;

                        case R.id.nav_item_edit_notification_settings:
                            fragmentToSwitch = new NotificationSettingsFragment();
                            break;

                        case R.id.nav_item_other_information:
                            fragmentToSwitch = new OtherInformationFragment();
                            break;

                        default:
                            fragmentToSwitch = null;
                            break;
                    }

                    // The replacement waits for the drawer's close callback, so the container
                    // changes only after the drawer has shut. The one-shot listener then restores
                    // mDrawerListener, and opening analytics resumes. While the one-shot listener
                    // is installed, opening the drawer records nothing.
                    if (fragmentToSwitch != null) {
                        final Fragment fragment = fragmentToSwitch;
                        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                            @Override
                            public void onDrawerClosed(View drawerView) {
                                super.onDrawerClosed(drawerView);
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                                mDrawerLayout.setDrawerListener(mDrawerListener);
                            }
                        });
                        // Close the navigation drawer when an item is selected.
                        mDrawerLayout.closeDrawers();
                    }

                    // Returning true shows the item as the selected one.
                    return true;
                }
            }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        // Kept so setSurgeryActionItemVisibility can toggle the action once the menu exists.
        mSurgeryMenuItem = menu.findItem(R.id.action_my_surgery);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // This is the toolbar's home button, which shows the menu icon set in onCreate.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                result = true;
                break;

            case R.id.action_my_surgery:
                MySurgeryActivity.start(this);
                result = true;
                break;

            // Unhandled items go to the superclass, and its answer is returned unchanged.
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Wraps the whole title in a typeface span built from the bundled font asset, which is loaded
     * from assets on every call; INCLUSIVE_INCLUSIVE stretches the span over text inserted at
     * either end.
     */
    private void applyFontToMenuItem(MenuItem menuItem) {
        Typeface font = TypefaceUtils.load(getAssets(), "fonts/Whitney-Medium.otf");
        SpannableString newTitle = new SpannableString(menuItem.getTitle());
        newTitle.setSpan(new CalligraphyTypefaceSpan(font), 0, newTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(newTitle);
    }

    @Override
    public void onTimeSet(RadialTimePickerDialog radialTimePickerDialog, int hour, int minute) {
        // Set surgery time
        DateTime surgeryDate = mDataStore.getSurgeryDateTime();
        // Only the hour and minute change; the date, seconds and milliseconds stay. For example, a
        // stored time of 07:30 with a pick of hour 14 and minute 5 becomes 14:05 on the same day.
        surgeryDate = surgeryDate.withHourOfDay(hour).withMinuteOfHour(minute);
        mDataStore.setSurgeryDateTime(surgeryDate);

        // Reschedule all notifications
        mNotificationScheduler.cancelAll();
        mNotificationScheduler.scheduleAll();
    }

    /**
     * Does nothing when called before onCreateOptionsMenu has captured the item.
     */
    public void setSurgeryActionItemVisibility(boolean visible) {
        if (mSurgeryMenuItem != null) mSurgeryMenuItem.setVisible(visible);
    }
}
