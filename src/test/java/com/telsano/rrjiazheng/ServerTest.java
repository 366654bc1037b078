package com.telsano.rrjiazheng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import jiazserver.JiazServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: a fresh backend replacement on a free port for each test, with
 * jiaz.server and jiaz.push pointing the app at it, and a way to let the app's threads and looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected JiazServer server;

    @Before
    public void startServer() {
        server = JiazServer.start(0);
        System.setProperty("jiaz.server", "http://127.0.0.1:" + server.port());
        System.setProperty("jiaz.push", "127.0.0.1:" + server.push.port());
    }

    /** The settings stay pointed at this machine, so the app's threads that outlive a test never reach the code's addresses. */
    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that Intent. */
    public static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
