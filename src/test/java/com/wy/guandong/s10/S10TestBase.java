package com.wy.guandong.s10;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Opens the screens of group S10 in ActMain as the program does and reads what they show. */
abstract class S10TestBase extends AppTestBase {

    protected ActMain main;

    /** ActMain with its home tab, a stored user logged in (user 1 by default), then the screen pushed on its stack. */
    protected Fragment open(Fragment screen) {
        return openAs(1, "13800000001", screen);
    }

    protected Fragment openAs(int id, String phone, Fragment screen) {
        User user = new User();
        user.setId(id);
        user.setPh(phone);
        LoginProvider.getInstance().login2(user);
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        settle();
        main.pushFragment(screen);
        settle();
        return top();
    }

    @After
    public void logout() {
        LoginProvider.getInstance().logout();
    }

    protected static void settle() {
        waitForBackground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForBackground();
    }

    protected void click(int id) {
        view(id).performClick();
        settle();
    }

    protected View view(int id) {
        return top().getView().findViewById(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen on top of ActMain's stack (the last shown fragment in R.id.frame). */
    protected Fragment top() {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().getParent() == main.findViewById(R.id.frame)) {
                top = f;
            }
        }
        return top;
    }

    /** Every text shown on the top screen, list rows and child pages included. */
    protected String shown() {
        StringBuilder out = new StringBuilder();
        collect(top().getView(), out);
        return out.toString();
    }

    /** Clicks the row of the screen's pull-to-refresh list that shows this text. */
    protected void clickRow(String text) {
        AbsListView list = ((PullToRefreshListView) view(R.id.pull_to_refresh_listview)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder out = new StringBuilder();
            collect(row, out);
            if (out.toString().contains(text)) {
                list.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), out);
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
