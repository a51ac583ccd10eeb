package com.wy.guandong.shop;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.ActMain;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.provider.UserPrefsProvider_;

/** Reads what the shop, cart and order screens show and taps their rows. */
abstract class ShopTestBase extends AppTestBase {

    @Override
    protected ActMain openMain() {
        // ORMLite keeps its helper across the tests of a JVM: start from an empty cart, as a fresh
        // install does
        ShopCartDao.getInstance().clear();
        return super.openMain();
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

    /** The text of the view of the given id on the top screen. */
    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
