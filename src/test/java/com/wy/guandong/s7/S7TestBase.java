package com.wy.guandong.s7;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.provider.LoginProvider;

import org.junit.After;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/** Opens ActMain as the program does and reads what the store and set-meal screens show. */
abstract class S7TestBase extends AppTestBase {

    protected ActMain main;

    /** Opens ActMain, logged in as the stored account uid (0: nobody), as a successful login leaves it. */
    protected void openMainAs(int uid) {
        if (uid != 0) {
            LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(uid, "").getResults().get(0));
        }
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        waitForBackground();
    }

    @After
    public void logout() {
        LoginProvider.getInstance().logout();
    }

    /** Lets the main looper's clock run on by the given time, for work posted with a delay. */
    protected static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        waitForBackground();
    }

    protected void push(Fragment fragment) {
        main.pushFragment(fragment);
        waitForBackground();
    }

    protected void click(int id) {
        click(top().getView(), id);
    }

    protected void click(View in, int id) {
        in.findViewById(id).performClick();
        waitForBackground();
    }

    protected void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    /** The row at the position of the list, laid out as the list shows it. */
    protected static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position + list.getHeaderViewsCount());
    }

    /** The page of a pager screen's tabs at the position. */
    protected Fragment page(int position) {
        return top().getChildFragmentManager().getFragments().get(position);
    }

    /** The fragment on top of ActMain's stack. */
    protected Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    protected static boolean stored(String kind, String field, String value) {
        for (JsonObject r : StandInServer.records(kind)) {
            if (r.has(field) && r.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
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
