package com.wy.guandong.s3;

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
import com.wy.guandong.R;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Opens ActMain as the program does and reads what the screens of group S3 show. */
abstract class S3TestBase extends AppTestBase {

    protected ActMain main;

    /** ActMain with its home tab, then the member tab (MainFragment's fifth tab). */
    protected Fragment openMember() {
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        settle();
        main.findViewById(R.id.cn05).performClick();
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

    /** The fragment on top of ActMain's stack (tabs and pages inside it are child fragments). */
    protected Fragment top() {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame && !f.isHidden()) {
                top = f;
            }
        }
        return top;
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
