package com.wy.guandong.s2;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.ActMain;
import com.wy.guandong.ActMain_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.bean.User;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.junit.After;
import org.robolectric.Robolectric;

import java.util.List;

/** Opens ActMain as the program does and reads what the screens of group S2 show. */
abstract class S2TestBase extends AppTestBase {

    protected ActMain main;

    protected ActMain openMain() {
        // ORMLite keeps its helper across the tests of a JVM: start from an empty cart, as a fresh
        // install does
        ShopCartDao.getInstance().clear();
        main = Robolectric.buildActivity(ActMain_.class).setup().get();
        waitForBackground();
        return main;
    }

    /** Logs in the stored account 1 (张三) the way a successful login leaves it. */
    protected static void loginUser1() {
        User user = new User();
        user.setId(1);
        LoginProvider.getInstance().login2(user);
    }

    /** Stores the delivery address the way the address screen leaves it in the prefs. */
    protected void storeAddress() {
        new UserPrefsProvider_(main).edit().uname().put("张三").mobile().put("13800000001")
                .address1().put("广州市").address2().put("关东路1号").apply();
    }

    /** Home, its shop entry, then the detail of the product in the row. */
    protected void openProductDetail(String title) {
        openMain();
        main.findViewById(R.id.tv_shangpin).performClick();
        waitForBackground();
        clickRow(title, R.id.cn04);
        waitUntil("product detail", () -> texts(top().getView()).contains(title));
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

    /** Clicks the view of the given id in the row of the top screen's list that shows the text. */
    protected void clickRow(String text, int id) {
        clickRow(top(), text, id);
    }

    /** Clicks the view of the given id in the row of the fragment's list that shows the text. */
    protected void clickRow(Fragment fragment, String text, int id) {
        row(fragment, text).findViewById(id).performClick();
        waitForBackground();
    }

    /** The row of the fragment's list that shows the text. */
    protected static View row(Fragment fragment, String text) {
        View list = fragment.getView().findViewById(R.id.pull_to_refresh_listview);
        ListView rows = list != null ? ((PullToRefreshListView) list).getRefreshableView()
                : (ListView) fragment.getView().findViewById(R.id.lsv_content);
        shadowOf(rows).populateItems();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The page of a manager screen's pager at the position. */
    protected Fragment page(int position) {
        return top().getChildFragmentManager().getFragments().get(position);
    }

    /** The fragment on top of ActMain's stack (screens sit in R.id.frame, pages of a screen elsewhere). */
    protected Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; ; i--) {
            if (fragments.get(i).getId() == R.id.frame) {
                return fragments.get(i);
            }
        }
    }

    /** The text of the view of the given id on the top screen. */
    protected String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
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
