package com.wy.guandong.s6;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.provider.LoginProvider;

import org.junit.After;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** Opens ActMain as the program does and reads what the house screens of group S6 show. */
abstract class S6TestBase extends AppTestBase {

    protected ActMain main;

    protected void openMain() {
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        waitForBackground();
    }

    /** Logs in the stored account 1 as a successful login leaves it. */
    protected static void login() {
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(1, "").getResults().get(0));
    }

    @After
    public void logout() {
        LoginProvider.getInstance().logout();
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

    /** Runs what the main looper has due within the next milliseconds. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The fragment on top of ActMain's stack (R.id.frame). */
    protected Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; ; i--) {
            if (fragments.get(i).getId() == R.id.frame) {
                return fragments.get(i);
            }
        }
    }

    /** The row view that the first list under the view of the given id shows at the position (header rows not counted). */
    protected View row(int id, int position) {
        AdapterView<?> list = firstList(top().getView().findViewById(id));
        return list.getAdapter().getView(at(list, position), null, list);
    }

    /** Taps the row at the position (header rows not counted) of the first list under the view of the given id. */
    protected void tapItem(int id, int position) {
        AdapterView<?> list = firstList(top().getView().findViewById(id));
        list.performItemClick(row(id, position), at(list, position), at(list, position));
        waitForBackground();
    }

    private static int at(AdapterView<?> list, int position) {
        return position + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
    }

    /** The record that the first list under the view of the given id shows at the position (header rows not counted). */
    protected Object item(int id, int position) {
        Adapter adapter = firstList(top().getView().findViewById(id)).getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getItem(position) : adapter.getItem(position);
    }

    private static AdapterView<?> firstList(View view) {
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

    /** Every text shown under the view, the rows of its lists and grids included. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) view), out);
            }
        } else if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
