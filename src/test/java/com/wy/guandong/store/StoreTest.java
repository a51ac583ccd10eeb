/*
 * Exercises the screens of a single store and what they send. On the detail screen it orders a
 * service and double-taps that order's submit. It also follows a store from the summary, reads the
 * per-store lists and puts goods from the goods page in the cart. Screens are built with their
 * generated builders and pushed on the main activity. StandInServer record counts and values, and
 * ShopCartDao rows, show what reached the server or the local cart. Background work started by a
 * row tap is awaited with waitForBackground before the next screen is checked.
 */
package com.wy.guandong.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.fragment.FollowManagerFragment_;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.MDSummaryFragment_;
import com.wy.guandong.fragment.MdFenleiFragment_;
import com.wy.guandong.fragment.MdQgListFragment_;
import com.wy.guandong.fragment.MdTaocanListFragment_;
import com.wy.guandong.fragment.MedianOrderFragment;
import com.wy.guandong.fragment.MendianDetailFragment_;
import com.wy.guandong.fragment.ShopOrderSpFragment;
import com.wy.guandong.fragment.shopDetailFragment_;
import com.wy.guandong.provider.LoginProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class StoreTest extends StoreTestBase {

    @Test
    public void storeDetailShowsTheStoreAndOrdersOneOfItsServices() {
        openMainAs(0);
        // The list entry handed over as mendianTemp carries only a distance, and the detail screen
        // must show it next to what it loads for store 1.
        Mendian listed = new Mendian();
        listed.setGongli("1.2km");
        pushScreen(MendianDetailFragment_.builder().mendainId(1).mendianTemp(listed).build());
        String store = texts(top().getView());
        assertTrue(store, store.contains("关东小吃店") && store.contains("关东路1号") && store.contains("1.2km")
                && store.contains("洗车"));

        ListView services = top().getView().findViewById(R.id.all);
        // Row 1 is the service that the order screen then shows as 洗车 at 39.0 and that is saved
        // with xiangmuid 2.
        services.performItemClick(row(services, 1), 1, 1);
        waitForBackground();
        assertTrue(top() instanceof MedianOrderFragment);
        String order = texts(top().getView());
        assertTrue(order, order.contains("关东小吃店") && order.contains("洗车") && order.contains("39.0"));
        click(R.id.tv_save);
        // Tapping submit with nobody logged in opens the login screen instead of posting.
        assertTrue("ordering needs a login", top() instanceof LoginFrament);

        // Popping the login screen returns to the same order screen, so the second tap runs with
        // the user logged in just below.
        main.popFragment();
        waitForBackground();
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(1, "").getResults().get(0));
        click(R.id.tv_save);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("Ordersxm", "xiangmuid", "2") && stored("Ordersxm", "zprice", "39.0"));
    }

    @Test
    public void storeServiceOrderTappedTwiceIsPostedOnce() {
        openMainAs(1);
        pushScreen(MendianDetailFragment_.builder().mendainId(1).mendianTemp(new Mendian()).build());
        ListView services = top().getView().findViewById(R.id.all);
        services.performItemClick(row(services, 1), 1, 1);
        waitForBackground();
        // Counting Ordersxm records before the taps keeps the check independent of what other
        // tests stored.
        int orders = StandInServer.records("Ordersxm").size();
        // Two clicks with no settle between them act as a fast double tap, and only one more order
        // may be stored.
        view(R.id.tv_save).performClick();
        view(R.id.tv_save).performClick();
        settle();
        assertEquals(orders + 1, StandInServer.records("Ordersxm").size());
    }

    @Test
    public void storeSummaryShowsTheStoreAndFollowsIt() {
        openMainAs(1);
        pushScreen(MDSummaryFragment_.builder().mid(2).build());
        String store = texts(top().getView());
        assertTrue(store, store.contains("鲜果铺") && store.contains("09:00-21:00") && store.contains("关注"));

        // After the follow tap, the same shoucang view must read 已关注 and the toast must confirm
        // the save.
        click(R.id.shoucang);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", texts(top().getView().findViewById(R.id.shoucang)).trim());
    }

    @Test
    public void storeListsShowItsCategoriesRushGoodsSetMealsAndFollows() {
        openMainAs(1);
        pushScreen(MdFenleiFragment_.builder().mendianId(1).build());
        String categories = texts(top().getView());
        assertTrue(categories, categories.contains("招牌小吃") && categories.contains("关东烧饼"));

        pushScreen(MdQgListFragment_.builder().mendianId(1).build());
        String rush = texts(top().getView());
        // The rush list must show 鲜榨橙汁 but not 积分保温杯, so goods outside the store's rush list are
        // left out.
        assertTrue(rush, rush.contains("鲜榨橙汁") && !rush.contains("积分保温杯"));

        pushScreen(MdTaocanListFragment_.builder().mendianId(1).mendianName("关东小吃店").build());
        String meals = texts(top().getView());
        assertTrue(meals, meals.contains("双人套餐") && meals.contains("家庭套餐"));

        pushScreen(FollowManagerFragment_.builder().build());
        // The follows screen's first page is expected to list the followed goods.
        String followed = texts(page(0).getView());
        assertTrue(followed, followed.contains("关东烧饼"));
    }

    @Test
    public void storeGoodsDetailPutsTheGoodsInTheCartAndBuysThem() {
        openMainAs(1);
        pushScreen(shopDetailFragment_.builder().productId(1).build());
        TextView title = top().getView().findViewById(R.id.tv_title_nei);
        // The title fills only after the goods load, so the cart buttons are clicked only once it
        // matches.
        waitUntil("the goods", () -> "关东烧饼".equals(title.getText().toString()));

        click(R.id.cart03);
        // The cart can hold rows from other tests, so any row for product 1 with the right name
        // counts; 100 limits how many of the latest rows are read.
        boolean inCart = false;
        for (ShopCart row : ShopCartDao.getInstance().getLastestCart(100)) {
            inCart |= row.getProductID() == 1 && row.getProductName().equals("关东烧饼");
        }
        assertTrue(inCart);
        // cart04 buys at once and must open the store goods checkout.
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrderSpFragment);
    }
}
