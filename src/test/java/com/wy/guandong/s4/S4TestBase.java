package com.wy.guandong.s4;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.fragment.MemberFragment;
import com.wy.guandong.provider.LoginProvider;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Opens ActMain as the program does, logged in as the stored wallet account, and reads what the S4 screens show. */
abstract class S4TestBase extends AppTestBase {

    protected ActMain main;

    /** Logs in the stored account uid (as a successful login leaves it), then opens ActMain. */
    protected void openMainAs(int uid) {
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(uid, "").getResults().get(0));
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        waitForBackground();
    }

    @After
    public void logout() {
        LoginProvider.getInstance().logout();
    }

    /** Opens the member tab of the home screen and taps one of its entries. */
    protected void tapInMemberTab(int id) {
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        for (Fragment tab : top().getChildFragmentManager().getFragments()) {
            if (tab instanceof MemberFragment) {
                tab.getView().findViewById(id).performClick();
            }
        }
        waitForBackground();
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

    /** Types the password into the open password dialog and submits it. */
    protected void submitPassword(String password) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForBackground();
    }

    /** The fragment on top of ActMain's stack. */
    protected Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Every text shown under the view, list rows included. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof ListView) {
            shadowOf((ListView) view).populateItems();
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
