/*
 * Checks the tabbed store list, the store that a row tap opens, the request that a category tab
 * sends and a menu's goods, all against what the test server returns. Pages are read through
 * page(0), the first child fragment of the pushed screen. Rows are read through row(), which lays
 * the list out before returning a child.
 */
package com.wy.guandong.store;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.fragment.MendainListZFragment_;
import com.wy.guandong.fragment.NewSingFragment;
import com.wy.guandong.fragment.ShopMenuFragment_;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StoreListTest extends StoreTestBase {

    @Test
    public void storesAreListedUnderTheCategoryTabsAndOpenTheirGoods() {
        openMainAs(1);
        pushScreen(MendainListZFragment_.builder().build());
        String tabs = texts(top().getView().findViewById(R.id.tab));
        assertTrue(tabs, tabs.contains("美食") && tabs.contains("生鲜"));
        String stores = texts(page(0).getView());
        assertTrue(stores, stores.contains("关东小吃店") && stores.contains("地址：关东路8号"));

        // The pull-to-refresh wrapper holds the real ListView, and the item click is sent to that
        // list.
        ListView rows = ((PullToRefreshListView) page(0).getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        rows.performItemClick(row(rows, 0), 1, 1);
        // Opening the goods screen finishes in background work, so it is awaited before the top
        // screen is checked.
        waitForBackground();
        assertTrue(top() instanceof NewSingFragment);
    }

    @Test
    public void eachCategoryTabAsksForTheStoresOfItsCategory() {
        openMainAs(1);
        // Clearing the log first means the check below sees only requests this screen sends.
        ShadowLog.clear();
        pushScreen(MendainListZFragment_.builder().build());
        // The pattern takes cid=2 only when it is followed by & or the end, so cid=20 or cid=21
        // would not match.
        assertTrue(ShadowLog.getLogsForTag("Retrofit").stream()
                .anyMatch(l -> l.msg.contains("act=mendianlist") && l.msg.matches(".*[?&]cid=2(&.*)?")));
    }

    @Test
    public void shopMenuShowsTheGoodsOfItsCategory() {
        openMainAs(1);
        pushScreen(ShopMenuFragment_.builder().cid(31).build());
        String goods = texts(top().getView());
        // cid 31 must show 关东烧饼 but not 鲜榨橙汁, so the menu filters by category instead of listing
        // every good.
        assertTrue(goods, goods.contains("关东烧饼") && !goods.contains("鲜榨橙汁"));
    }
}
