package com.wy.guandong.s1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Opens ActMain as the program does and reads what the home tabs and content screens show. */
abstract class S1TestBase extends AppTestBase {

    protected ActMain main;

    protected ActMain openMain() {
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        settle();
        return main;
    }

    /** Stands for a finished login of the stored account 1 (张三). */
    protected static void login() {
        User user = new User();
        user.setId(1);
        user.setName("张三");
        user.setSex(1);
        user.setUid("13800000001");
        LoginProvider.getInstance().login2(user);
    }

    @After
    public void release() throws Exception {
        freshEventBus();
        LoginProvider.getInstance().logout();
    }

    /** Waits for the background calls and the delayed posts of the screens' _ classes. */
    protected static void settle() {
        waitForBackground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForBackground();
    }

    protected void push(Fragment fragment) {
        main.pushFragment(fragment);
        settle();
    }

    protected void click(int id) {
        view(id).performClick();
        settle();
    }

    /** Taps a button of MainFragment's tab bar (the tabs' rows reuse some of its ids). */
    protected void openTab(int id) {
        main.findViewById(R.id.tab_container).findViewById(id).performClick();
        settle();
    }

    protected View view(int id) {
        return top().getView().findViewById(id);
    }

    /** Presses the positive button of the dialog on screen. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment shown on top: the last visible one of ActMain's stack. */
    protected Fragment top() {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                top = f;
            }
        }
        return top;
    }

    /** The visible tab of MainFragment. */
    protected Fragment tab() {
        Fragment shown = null;
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    /** The list or grid of the screen: its pull-to-refresh view's, or the one of that id. */
    protected static AbsListView rows(Fragment screen, int id) {
        View view = screen.getView().findViewById(id);
        AbsListView list = view instanceof PullToRefreshAdapterViewBase
                ? (AbsListView) ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView() : (AbsListView) view;
        layOut(list);
        return list;
    }

    /** Taps the view of that id in the first row that shows the text (0: the row itself). */
    protected static void clickRow(AbsListView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                if (id == 0) {
                    list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                } else {
                    row.findViewById(id).performClick();
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** Taps the view of that id in the row at the adapter position. */
    protected static void clickRow(AbsListView list, int position, int id) {
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id).performClick();
        settle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 5000);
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
        if (view instanceof AbsListView) {
            layOut(view);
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
