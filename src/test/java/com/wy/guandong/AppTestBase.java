package com.wy.guandong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;
import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the Robolectric tests. Starts the stand-in server (stubs/java/standin) once for the
 * tests' JVM sandbox on a free loopback port and points the JVM's HTTP proxy at it before the
 * first request, so every http://…example URL of the app reaches it. @Background work of the
 * screens runs on an executor that the waits below can see.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** How long the waits poll, in steps of STEP_MS (Robolectric's clock does not run by itself). */
    private static final int STEPS = 500;
    private static final int STEP_MS = 20;

    private static int port;
    private static ScheduledThreadPoolExecutor background;
    private static Class<?> seededFor;

    @Before
    public void startStandIn() throws Exception {
        synchronized (AppTestBase.class) {
            if (port == 0) {
                port = StandInServer.start(0);
                background = new ScheduledThreadPoolExecutor(4, r -> {
                    Thread t = new Thread(r, "background");
                    t.setDaemon(true);
                    return t;
                });
            } else if (seededFor != getClass()) {
                // each test class starts from the seed records, whatever earlier classes posted
                StandInServer.stop();
                StandInServer.start(port);
            }
            seededFor = getClass();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // https too, so that no library's call (Bugly's reports) leaves this machine
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        BackgroundExecutor.setExecutor(background);
        // MyApplication's crash reporter installs a handler that ends the process; a test JVM
        // only prints what a background task throws
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // Android installs every app signed; Robolectric's package has no signature until given one
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("3082")};
    }

    /** A fresh default EventBus: the screens of earlier tests stay registered on theirs. */
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The loopback port the stand-in listens on. */
    protected static int standInPort() {
        return port;
    }

    /** Runs what is due on the main looper. */
    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the @Background tasks are done and nothing more is posted. */
    protected static void waitForBackground() {
        int quiet = 0;
        for (int i = 0; quiet < 3; i++) {
            if (i == STEPS) {
                throw new AssertionError("background work did not finish");
            }
            idleMain();
            boolean idle = background.getActiveCount() == 0 && background.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            pause();
        }
    }

    /** Idles the main looper until the condition holds, for work on other threads (OkHttp's, Retrofit's). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == STEPS) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idleMain();
            pause();
        }
        idleMain();
    }

    private static void pause() {
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }
}
