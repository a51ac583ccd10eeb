package com.wy.guandong.s8;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.provider.LoginProvider;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Opens ActMain as the program does and reads and taps what the S8 screens (home variants, life services, search) show. */
abstract class S8TestBase extends AppTestBase {

    protected ActMain main;

    protected void openMain() {
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        waitForBackground();
    }

    /** Logs in the stored account 1 as a successful login leaves it, then opens ActMain. */
    protected void openMainAsUser1() {
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(1, "").getResults().get(0));
        openMain();
    }

    /** Logs out and empties the cart, which the app keeps beyond one screen. */
    @After
    public void logout() {
        LoginProvider.getInstance().logout();
        ShopCartDao.getInstance().clear();
    }

    protected void push(Fragment fragment) {
        main.pushFragment(fragment);
        waitForBackground();
    }

    protected void click(int id) {
        top().getView().findViewById(id).performClick();
        waitForBackground();
    }

    protected void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    /** Presses Enter in the text field with the id, as the keyboard does. */
    protected void enter(int id, String text) {
        type(id, text);
        top().getView().findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForBackground();
    }

    /** Lets the main looper's clock run on by the milliseconds, then waits for what that started. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        waitForBackground();
    }

    /** Taps the button of the dialog that is showing (AlertDialog.BUTTON_POSITIVE or _NEGATIVE). */
    protected static void answerDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        waitForBackground();
    }

    /** The fragment on top of ActMain's stack (the last one in its frame). */
    protected Fragment top() {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            top = f.getId() == R.id.frame ? f : top;
        }
        return top;
    }

    protected String shown() {
        return texts(top().getView());
    }

    /** Taps row position (headers not counted) of the list or grid under the view with the id. */
    protected void clickRow(int listId, int position) {
        AdapterView<?> list = list(top().getView().findViewById(listId));
        int at = position + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        waitForBackground();
    }

    private static AdapterView<?> list(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every text shown under the view, list and grid rows included. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            shadowOf((ListView) view).populateItems();
        }
        if (view instanceof AdapterView && !(view instanceof ListView) && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> grid = (AdapterView<?>) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                collect(grid.getAdapter().getView(i, null, grid), out);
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
}
