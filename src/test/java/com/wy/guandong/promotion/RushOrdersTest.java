/*
 * Checks rush-sale screens for account 1. The rush order list opens the detail of the clicked
 * order. A rush product loaded while the activity is stopped shows once the activity comes back.
 * Ordering product 71 needs a stored mobile number before an order reaches the server with that
 * product and user.
 */
package com.wy.guandong.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.RushDetailFragment_;
import com.wy.guandong.fragment.RushOrdersDetailFragment;
import com.wy.guandong.fragment.RushOrdersFragment_;
import com.wy.guandong.fragment.ShopRushOrderFragment;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

public class RushOrdersTest extends PromotionTestBase {

    @Test
    public void rushOrdersListOpensTheOrderAskedFor() {
        open(RushOrdersFragment_.builder().flag(0).build());
        assertTrue(shown(), shown().contains("订单号：QG20240601001"));

        clickRow("QG20240601001");
        assertTrue(top() instanceof RushOrdersDetailFragment);
        assertTrue(shown(), shown().contains("QG20240601001") && shown().contains("关东小吃店")
                && shown().contains("秒杀烧饼"));
    }

    @Test
    public void rushProductLoadedWhileTheAppIsAwayShowsWhenTheUserComesBack() {
        loginAs(1, "13800000001");
        openMain();
        main.pushFragment(RushDetailFragment_.builder().productId(71).build());
        // executePendingTransactions applies the push at once, so the detail fragment is attached
        // before the activity is paused and stopped.
        main.getSupportFragmentManager().executePendingTransactions();
        mainController.pause().stop();
        // Background work finishes while the activity is stopped; its result must still show once
        // the activity is started and resumed.
        waitForBackground();
        mainController.start().resume();
        settle();
        assertTrue(shown(), shown().contains("秒杀烧饼"));
    }

    @Test
    public void rushProductIsOrderedOnceAnAddressIsGiven() {
        open(RushDetailFragment_.builder().productId(71).build());
        assertTrue(shown(), shown().contains("秒杀烧饼"));
        click(R.id.cart04);
        assertTrue(top() instanceof ShopRushOrderFragment);

        // This second cart04 tap is on ShopRushOrderFragment and tries to place the order, which
        // is refused while no address is known.
        click(R.id.cart04);
        assertEquals("请填写收货地址", toast());

        UserPrefsProvider_ prefs = new UserPrefsProvider_(RuntimeEnvironment.getApplication());
        // Storing a mobile number in the user preferences is what lets the next tap get past the
        // address check.
        prefs.edit().mobile().put("13800000001").apply();
        // The orders are counted first, so the new order is the one at index before.
        int before = StandInServer.records("Orders").size();
        click(R.id.cart04);
        List<JsonObject> orders = StandInServer.records("Orders");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(before);
        assertEquals(71, order.get("qid").getAsInt());
        assertEquals(1, order.get("uid").getAsInt());
        prefs.clear();
    }
}
