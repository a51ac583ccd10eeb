package com.wy.guandong.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.CheListFragment_;
import com.wy.guandong.fragment.Gset_JiayouFragment;
import com.wy.guandong.fragment.JiayouDetailFragment;
import com.wy.guandong.fragment.JiayouListFragment;
import com.wy.guandong.fragment.JiayouOrderListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

public class FuelTest extends CarTestBase {

    @Test
    public void stationsFuelIsOrderedForPayment() {
        openMainAs(1);
        pushScreen(CheListFragment_.builder().cid(1).build());
        click(R.id.iv_jiayou);
        assertTrue(top() instanceof JiayouListFragment);
        // Both stations must be listed before a row is tapped, so a failure here points at the
        // list load rather than at the detail page.
        assertTrue(shown(), shown().contains("关东加油站") && shown().contains("滨江加油站"));

        // Taps the go_jiayou button inside row 0, the first station, which opens that station's
        // detail page.
        clickInRow(top().getView(), R.id.pull_to_refresh_listview, 0, R.id.go_jiayou);
        assertTrue(top() instanceof JiayouDetailFragment);
        assertTrue(shown(), shown().contains("关东加油站") && shown().contains("剩余100件"));
        // 101 is one more than the 100 left in stock, so the order button is refused with the
        // stock toast instead of opening payment.
        type(R.id.adnum, "101");
        click(R.id.cart04);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // The count is taken before the real order, so the new order is the record at index
        // `orders` whatever earlier tests left in the server.
        int orders = StandInServer.records("Orders").size();
        type(R.id.adnum, "2");
        click(R.id.cart04);
        assertTrue(top() instanceof Gset_JiayouFragment);
        List<JsonObject> after = StandInServer.records("Orders");
        assertEquals(orders + 1, after.size());
        // The order just placed carries the chosen fuel grade "92", account 1 as mid and the
        // quantity 2 typed above.
        JsonObject order = after.get(orders);
        assertEquals("92", order.get("st").getAsString());
        assertEquals(1, order.get("mid").getAsInt());
        assertEquals(2, order.get("num").getAsInt());
        // The payment page must show the same order number the server stored, plus the amount due
        // for the two units.
        assertTrue(shown().contains(order.get("ordernum").getAsString()) && shown().contains("￥15.7"));

        // leaving the payment page unpaid withdraws the order
        click(R.id.btn_top_out);
        // Back from payment returns to the station detail, and the record count drops back to what
        // it was before ordering.
        assertTrue(top() instanceof JiayouDetailFragment);
        assertEquals(orders, StandInServer.records("Orders").size());
    }

    @Test
    public void fuelOrdersOfTheUserAreListed() {
        openMainAs(1);
        pushScreen(CheListFragment_.builder().cid(1).build());
        click(R.id.iv_jiayou);
        // tv_add on the fuel list opens the user's fuel orders, not a new order.
        click(R.id.tv_add);
        assertTrue(top() instanceof JiayouOrderListFragment);
        assertTrue(shown(), shown().contains("订单号:JY20240501001") && shown().contains("油号:92#"));
    }
}
