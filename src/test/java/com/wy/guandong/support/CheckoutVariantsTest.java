/*
 * Checks the two checkouts reached by buy-now: ShopOrder2Fragment from the older product page and
 * ShopOrderSpFragment from the store goods page. The delivery address and the pickup point are
 * written straight into the UserPrefsProvider_ prefs before checkout, so each test chooses whether
 * one is present. Orders are checked by counting Orders records before the submit and reading the
 * one appended. Both checkouts lead to a payment screen whose pay button reports the order as
 * unpaid.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.fragment.AddressFragment;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.GsetTFragment;
import com.wy.guandong.fragment.ShopOrder2Fragment;
import com.wy.guandong.fragment.ShopOrderSpFragment;
import com.wy.guandong.fragment.jdashikeDetailoldFragment_;
import com.wy.guandong.fragment.shopDetailFragment_;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

public class CheckoutVariantsTest extends SupportTestBase {

    /** Stores the delivery address the way the address screen leaves it in the prefs. */
    private void storeAddress() {
        // Sets the name, the mobile and both address lines together, and is written before the
        // buy-now click that opens the checkout.
        new UserPrefsProvider_(main).edit().uname().put("张三").mobile().put("13800000001")
                .address1().put("广州市").address2().put("关东路1号").apply();
    }

    /** Stores the pickup point the way the station list leaves it in the prefs. */
    private void storePickupPoint() {
        // psid 1 is the value that a placed pickup order must carry back as "1".
        new UserPrefsProvider_(RuntimeEnvironment.getApplication()).edit().psname().put("张三")
                .psaddress().put("广州市天河区").psid().put(1).apply();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The older product page, loaded, then its buy-now button. */
    private void buyNowOnOlderProductPage(boolean withAddress) {
        loginAs(1, "13800000001");
        open(jdashikeDetailoldFragment_.builder().productId(1).build());
        // Waits for the product's name before the address is stored and buy-now is clicked.
        waitUntil("the product", () -> shown().contains("关东烧饼"));
        if (withAddress) {
            storeAddress();
        }
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrder2Fragment);
        // The checkout loads the user's coins after it opens; waiting for 现有300 means that load is
        // done before the test submits.
        waitUntil("the user's coins", () -> text(R.id.m_price).startsWith("现有300"));
    }

    /** The store's goods page, loaded, then its buy-now button. */
    private void buyNowOnStoreGoodsPage(boolean withAddress) {
        loginAs(1, "13800000001");
        open(shopDetailFragment_.builder().productId(1).build());
        // the cart's database outlives a test: start from an empty cart, as a fresh install does
        ShopCartDao.getInstance().clear();
        waitUntil("the goods", () -> text(R.id.tv_title_nei).equals("关东烧饼"));
        if (withAddress) {
            storeAddress();
        }
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrderSpFragment);
    }

    @Test
    public void buyNowOrderReachesTheServerAndItsPaymentStaysUnpaid() {
        buyNowOnOlderProductPage(true);
        String shown = shown();
        // One item at 12.0 must be shown before the order is placed.
        assertTrue(shown, shown.contains("关东烧饼") && shown.contains("x1") && shown.contains("12.0"));

        int orders = StandInServer.records("Orders").size();
        click(R.id.cart04);
        List<JsonObject> after = StandInServer.records("Orders");
        assertEquals(orders + 1, after.size());
        JsonObject order = after.get(orders);
        // zids and znums end in a comma, and here each holds a single entry: product 1, quantity
        // 1.
        assertEquals("1,", order.get("zids").getAsString());
        assertEquals("1,", order.get("znums").getAsString());
        assertEquals("12.0", order.get("zprice").getAsString());
        assertTrue(top() instanceof GsetFragment);
        // The payment screen shows the order number of the record just stored.
        assertTrue(shown().contains(order.get("ordernum").getAsString()));
        click(R.id.btnSave);
        // Nothing was paid, so the pay button reports the order as unpaid.
        assertEquals("失败: 未支付", toast());
    }

    @Test
    public void buyNowAsksForAnAddressOrForThePickupPersonFirst() {
        buyNowOnOlderProductPage(false);
        int orders = StandInServer.records("Orders").size();
        // Without a stored address the checkout asks for one; after ll_2 it asks for the phone and
        // then the pickup name, and no order is stored while any of these is missing.
        click(R.id.cart04);
        assertEquals("请填写收货地址", toast());

        click(R.id.ll_2);
        click(R.id.cart04);
        assertEquals("请填写手机号", toast());
        type(R.id.t_phone, "13800000001");
        click(R.id.cart04);
        assertEquals("请填写提货人", toast());
        assertEquals(orders, StandInServer.records("Orders").size());

        type(R.id.t_name, "张三");
        click(R.id.cart04);
        assertEquals(orders + 1, StandInServer.records("Orders").size());
        // Choosing ll_2 stores the order with atype "2".
        assertEquals("2", StandInServer.records("Orders").get(orders).get("atype").getAsString());
    }

    @Test
    public void storeGoodsOrderReachesTheServerEmptiesTheCartAndItsPaymentStaysUnpaid() {
        buyNowOnStoreGoodsPage(true);
        int orders = StandInServer.records("Orders").size();
        click(R.id.cart04);
        List<JsonObject> after = StandInServer.records("Orders");
        assertEquals(orders + 1, after.size());
        JsonObject order = after.get(orders);
        assertEquals("1,", order.get("zids").getAsString());
        assertEquals("12.0", order.get("zprice").getAsString());
        // The store goods checkout sends type "2", and placing the order empties the local cart.
        assertEquals("2", order.get("type").getAsString());
        assertTrue(ShopCartDao.getInstance().getLastestCart(100).isEmpty());

        assertTrue(top() instanceof GsetTFragment);
        assertTrue(shown().contains(order.get("ordernum").getAsString()));
        click(R.id.btnSave);
        // the payment app takes over; the order's state is asked when the user comes back
        mainController.pause().resume();
        settle();
        assertEquals("失败: 未支付", toast());
        assertTrue(top() instanceof GsetTFragment);
    }

    @Test
    public void storeGoodsOrderAsksForAnAddressOrAPickupPoint() {
        buyNowOnStoreGoodsPage(false);
        int orders = StandInServer.records("Orders").size();
        click(R.id.ll_2);
        click(R.id.cart04);
        // ll_2 with no stored pickup point asks for one.
        assertEquals("请选择提货地址", toast());

        click(R.id.ll_1);
        click(R.id.cart04);
        assertEquals("请填写收货地址", toast());
        // ll_1 with no address shows the toast and opens AddressFragment, and no order is stored
        // in either case.
        assertTrue(top() instanceof AddressFragment);
        assertEquals(orders, StandInServer.records("Orders").size());
    }

    @Test
    public void storeGoodsOrderTakesThePickupPointChosenBefore() {
        // The pickup point is stored before the page opens, so the checkout must use it once ll_2
        // is chosen.
        storePickupPoint();
        buyNowOnStoreGoodsPage(true);
        assertOrderTakesThePickupPoint();
    }

    @Test
    public void buyNowOrderTakesThePickupPointChosenBefore() {
        storePickupPoint();
        buyNowOnOlderProductPage(true);
        assertOrderTakesThePickupPoint();
    }

    /** Places the order on the open checkout and checks that it carries the stored pickup point. */
    private void assertOrderTakesThePickupPoint() {
        // Chooses ll_2 and expects the new order to carry the stored psid as "1".
        int orders = StandInServer.records("Orders").size();
        click(R.id.ll_2);
        click(R.id.cart04);
        assertEquals(orders + 1, StandInServer.records("Orders").size());
        assertEquals("1", StandInServer.records("Orders").get(orders).get("psid").getAsString());
    }
}
