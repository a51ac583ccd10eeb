package com.wy.guandong.s9;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Opens ActMain as the program does, pushes the screens of group S9 and reads what they show. */
abstract class S9TestBase extends AppTestBase {

    protected ActMain main;

    /** ActMain with its home tab, then the screen on its stack as BaseFragment.startFragment puts it. */
    protected Fragment open(Fragment screen) {
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        settle();
        main.pushFragment(screen, false);
        settle();
        return top();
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

    /** The fragment on top of ActMain's stack. */
    protected Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Fragment top = fragments.get(fragments.size() - 1);
        for (Fragment f : fragments) {
            if (!f.isHidden()) {
                top = f;
            }
        }
        return top;
    }

    /** Taps the first row of the screen's list that shows the text. */
    protected void clickRow(String text) {
        AbsListView list = list(top().getView());
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    private static AbsListView list(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under the view, list rows included. */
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
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1000, 5000);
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
