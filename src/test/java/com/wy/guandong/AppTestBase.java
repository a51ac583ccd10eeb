package com.wy.guandong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.api.ApiClient;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.Util;

import org.androidannotations.api.BackgroundExecutor;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the Robolectric tests. Starts the stand-in server (stubs/java/standin) once for the
 * tests' JVM sandbox on a free loopback port and points the JVM's HTTP proxy at it before the
 * first request, so every http://…example URL of the app reaches it. @Background work of the
 * screens runs on an executor that the waits below can see. The helpers open ActMain as the
 * program does, push screens on its stack and read and tap what the top screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** How long the waits poll, in steps of STEP_MS (Robolectric's clock does not run by itself). */
    private static final int STEPS = 500;
    private static final int STEP_MS = 20;

    private static int port;
    private static ScheduledThreadPoolExecutor background;
    private static Class<?> seededFor;

    protected ActMain main;
    /** ActMain's controller, for what the system does to it (another app coming in front and going). */
    protected ActivityController<ActMain_> mainController;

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

    /** A fresh app's tap guard: a tap in an earlier test's last second would be taken for a double tap. */
    @Before
    public void freshTapGuard() throws Exception {
        Field last = Util.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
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

    /** ActMain with its home tab, as the launcher opens it. */
    protected ActMain openMain() {
        mainController = Robolectric.buildActivity(ActMain_.class).setup();
        main = mainController.get();
        settle();
        return main;
    }

    /** Logs in the stored account uid (0: nobody), then opens ActMain. */
    protected void openMainAs(int uid) {
        if (uid != 0) {
            loginAs(uid);
        }
        openMain();
    }

    /** Logs in the stored account uid as a successful login leaves it (the record the server keeps). */
    protected static void loginAs(int uid) {
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(uid, "").getResults().get(0));
    }

    /** Stands for a finished login of the stored account with this id and phone. */
    protected static void loginAs(int id, String phone) {
        User user = new User();
        user.setId(id);
        user.setPh(phone);
        LoginProvider.getInstance().login2(user);
    }

    @After
    public void logout() {
        LoginProvider.getInstance().logout();
    }

    /** Waits for the background calls, then runs the delayed posts of the screens' _ classes. */
    protected static void settle() {
        waitForBackground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForBackground();
    }

    /** Puts the screen on ActMain's stack as BaseFragment.startFragment does. */
    protected void pushScreen(Fragment screen) {
        main.pushFragment(screen);
        settle();
    }

    protected void click(int id) {
        view(id).performClick();
        settle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected View view(int id) {
        return top().getView().findViewById(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen on top of ActMain's stack: the last shown fragment in R.id.frame (pages and tabs sit elsewhere). */
    protected Fragment top() {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame && !f.isHidden()) {
                top = f;
            }
        }
        return top;
    }

    /** Taps row position (headers not counted) of the first list or grid under the view with the id, as the user's tap. */
    protected void clickRow(int listId, int position) {
        AdapterView<?> list = firstList(view(listId));
        int at = position + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        settle();
    }

    /** The view itself if it is a list or grid, else the first one under it. */
    protected static AdapterView<?> firstList(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the view out on a large screen, so that a list has its rows as children. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 10000);
    }

    /** Every text the top screen shows. */
    protected String shown() {
        return texts(top().getView());
    }

    /** Every text shown under the view, list and grid rows included. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AbsListView) {
            layOut(view);
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> other = (AdapterView<?>) view;
            for (int i = 0; i < other.getAdapter().getCount(); i++) {
                collect(other.getAdapter().getView(i, null, other), out);
            }
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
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
