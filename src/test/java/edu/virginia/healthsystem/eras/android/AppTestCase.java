package edu.virginia.healthsystem.eras.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.notification.NotificationPublishReceiver;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeAdapter;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests. The app runs under Robolectric against the content stand-in, which is started
 * once on a free port of this machine before the app first reads its address. Each test gets a
 * fresh component and analytics manager, as a new process would, the permissions the app is
 * installed with, and Google Analytics in dry run, whose hits are read back from its log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static Process sContentServer;
    private static int sContentPort;
    private static StorIOSQLite sDatabase;

    static {
        try {
            startContentServer();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected static synchronized void startContentServer() throws Exception {
        if (sContentServer != null && sContentServer.isAlive()) {
            return;
        }
        if (sContentPort == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                sContentPort = socket.getLocalPort();
            }
            System.setProperty("eras.content.endpoint", "http://127.0.0.1:" + sContentPort + "/eras");
        }
        sContentServer = new ProcessBuilder("python3", "stubs/content_server.py", String.valueOf(sContentPort))
                .inheritIO().start();
        final Process server = sContentServer;
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !isListening(); i++) {
            Thread.sleep(100);
        }
    }

    protected static synchronized void stopContentServer() throws Exception {
        sContentServer.destroy();
        sContentServer.waitFor();
    }

    private static boolean isListening() {
        try (Socket ignored = new Socket("127.0.0.1", sContentPort)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Before
    public void setUpProcess() throws Exception {
        startContentServer();
        sDatabase = null;
        setStatic(Dagger.class, "mainComponent", null);
        setStatic(AnalyticsManager.class, "analyticsManager", null);
        // A click's debounce is lifted by a message that an earlier test's looper may have dropped.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(app()).setDryRun(true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The app's own preferences, as the components build them.
     */
    protected static DataStore dataStore() {
        return new DataStore(app(), new Gson());
    }

    /**
     * Runs the main looper, with the clock moving on, until the condition holds: background tasks
     * post their results there.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Timed out waiting");
    }

    /**
     * Runs the main looper while half a second passes, so that animations end.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Starts MainActivity, as the launcher does after the first run, and waits for its daily
     * updates list. On a first run this loads the content from the stand-in.
     */
    protected static MainActivity startMain() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> list(activity).getAdapter() != null);
        return activity;
    }

    /**
     * Loads the content from the stand-in as the first run does, and leaves the app closed.
     */
    protected static void loadContent() throws Exception {
        startMain().finish();
        idle();
        nextStartedActivity();
    }

    /**
     * A connection of its own to the app's database, built as the app builds it.
     */
    protected static StorIOSQLite database() {
        if (sDatabase == null) {
            DbModule module = new DbModule();
            sDatabase = module.provideStorIOSQLite(module.provideSQLiteOpenHelper(app()), new Gson());
        }
        return sDatabase;
    }

    /**
     * Enters a surgery as EditSurgeryFragment saves it.
     */
    protected static void enterSurgery(DateTime date) {
        DataStore store = dataStore();
        store.setDoctor(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL));
        store.setSurgeryDateTime(date);
        store.setSurgeryEntered(true);
    }

    /**
     * Shows the fragment in MainActivity's container, as the navigation drawer does, and returns
     * its view.
     */
    protected static View open(MainActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        idle();
        return fragment.getView();
    }

    protected static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * The types of the milestones that have an alarm set.
     */
    protected static Set<String> milestoneTypesWithAlarms() {
        Set<String> types = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            long id = shadowOf(alarm.operation).getSavedIntent().getLongExtra(NotificationPublishReceiver.KEY_NOTIFICATION_ID, -1);
            if (id != -1) {
                types.add(database().get().object(SurgeryMilestone.class)
                        .withQuery(SurgeryMilestoneTableMeta.queryWithId(id)).prepare().executeAsBlocking().milestoneType);
            }
        }
        return types;
    }

    protected static int positionOf(Activity activity, String title) {
        List<Viewable> items = items(activity);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SurgeryMilestone && ((SurgeryMilestone) items.get(i)).title.equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " is not shown");
    }

    protected static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_daily_updates);
        return list != null ? list : (RecyclerView) activity.findViewById(R.id.rv_my_surgery);
    }

    @SuppressWarnings("unchecked")
    protected static List<Viewable> items(Activity activity) {
        return ((BaseViewTypeAdapter<Viewable>) list(activity).getAdapter()).getListItems();
    }

    /**
     * The card shown for the item at the position, scrolled into view.
     */
    protected static View card(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String startedClass(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The hits Google Analytics would have sent so far, as its log prints them.
     */
    protected static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            if (item.msg.startsWith("Dry run enabled. Would have sent hit:")) {
                hits.add(item.msg);
            }
        }
        return hits;
    }

    /**
     * Waits for a hit holding every one of the given parameters, e.g. "t=event", "ec=Milestones".
     */
    protected static void waitForHit(final String... parameters) throws Exception {
        waitFor(() -> {
            for (String hit : hits()) {
                boolean all = true;
                for (String parameter : parameters) {
                    all &= hit.contains(" " + parameter + ",") || hit.endsWith(" " + parameter);
                }
                if (all) {
                    return true;
                }
            }
            return false;
        });
    }
}
