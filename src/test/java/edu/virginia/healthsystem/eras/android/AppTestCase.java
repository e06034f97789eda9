package edu.virginia.healthsystem.eras.android;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        setStatic(Dagger.class, "mainComponent", null);
        setStatic(AnalyticsManager.class, "analyticsManager", null);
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
