package com.ixsavo.keeper;

import android.os.Looper;

import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.https.Urls;

import java.lang.reflect.Field;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.RemoteCodeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: the server stand-in on a free loopback port, and waiting for the
 * network and the main looper.
 */
public final class Host {

    /**
     * Static so that the server starts once for the whole test process.
     */
    private static String url;

    private Host() {
    }

    /** Starts the server stand-in once and points both Urls at it. */
    public static void serve() throws Exception {
        if (url == null) {
            // Port 0 lets the system pick a free port.
            int port = RemoteCodeServer.start(0, Paths.get("stubs/host/server/remotes.txt")).getAddress().getPort();
            url = "http://127.0.0.1:" + port;
        }
        // Set on every call, since a test may have pointed the Urls elsewhere.
        Urls.API_REMOTE_URL = url;
        Urls.API_BASE_OFF_URL = url;
    }

    /**
     * Forgets the database helper of an earlier test: Robolectric gives every test a new data
     * folder and closes the old database, while the app keeps one helper for the process.
     */
    public static void fresh() throws Exception {
        // Found by name through reflection; renaming the field makes this throw
        // NoSuchFieldException.
        Field instance = RemoteDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Cleared so each test sees only its own transmissions.
        shadows.ShadowConsumerIrManager.transmitted.clear();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock time, so time spent in idle counts toward the ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The pause gives background network threads time to answer between idles.
            Thread.sleep(20);
        }
    }

    /** Lets requests in flight answer and the main looper settle. */
    public static void settle() throws InterruptedException {
        // A fixed 700 ms wait that never fails, unlike until; it only gives work time to finish.
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
