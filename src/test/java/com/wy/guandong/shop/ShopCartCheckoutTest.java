/*
 * Walks the cart and checkout through the UI: adding from the product detail, cart totals and
 * selection, the order page's quantity dialog, and the score check on a points order. The cart
 * lives in the local ShopCartDao, which openMain empties first, while orders are checked in the
 * server's Orders records. Without storeAddress, checkout stops at the address check. The first
 * test follows one order from the cart to the payment screen and on to the member order list.
 */
package com.wy.guandong.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.fragment.AddressFragment;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.ShopCartFragment;
import com.wy.guandong.fragment.ShopOrderFragment;
import com.wy.guandong.fragment.ShopOrderScoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

public class ShopCartCheckoutTest extends ShopTestBase {

    @Test
    public void productAddedToCartIsOrderedAndPaymentStaysUnpaid() {
        openProductDetail("关东烧饼");
        // cart03 is refused with a toast when no one is logged in. After loginAs and storeAddress
        // it is tapped again, and then bt_touzi2 and cart01 lead to the cart.
        click(R.id.cart03);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loginAs(1);
        storeAddress();
        click(R.id.cart03);
        click(R.id.bt_touzi2);
        click(R.id.cart01);
        assertTrue(top() instanceof ShopCartFragment);
        String cart = texts(top().getView());
        assertTrue(cart, cart.contains("关东烧饼") && cart.contains("12.0"));

        // The Orders count taken before checkout is the index at which the new record is appended.
        int orders = StandInServer.records("Orders").size();
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrderFragment);
        // The second cart04, on the order page, places the order. It adds exactly one Orders
        // record, and the payment screen shows that record's ordernum.
        click(R.id.cart04);
        assertEquals(orders + 1, StandInServer.records("Orders").size());
        assertTrue(top() instanceof GsetFragment);
        String ordernum = StandInServer.records("Orders").get(orders).get("ordernum").getAsString();
        assertTrue(texts(top().getView()).contains(ordernum));

        // Saving leaves the order unpaid with a failure toast. The order still appears in the
        // member's order list, found by its add time.
        click(R.id.btnSave);
        assertEquals("失败: 未支付", ShadowToast.getTextOfLatestToast());

        String placed = StandInServer.records("Orders").get(orders).get("addtime").getAsString();
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        main.findViewById(R.id.myorders).performClick();
        waitForBackground();
        assertTrue(texts(page(0).getView()).contains(placed));
    }

    @Test
    public void cartTotalsOnlySelectedItemsAndCheckoutAsksForAnAddress() {
        loginAs(1);
        openProductDetail("关东烧饼");
        click(R.id.cart01);
        click(R.id.cart04);
        assertEquals("当前购物车没有任何商品", ShadowToast.getTextOfLatestToast());
        main.popFragment();
        waitForBackground();
        // Two bt_touzi2 taps put two units at 12.0 in the cart, so the total is 24.0. The row's
        // add button raises it to 3 × 12.0 = 36.0.
        click(R.id.bt_touzi2);
        click(R.id.bt_touzi2);
        click(R.id.cart01);
        assertEquals("24.0", text(R.id.cart_count_price_tv));
        clickRow("关东烧饼", R.id.cart_single_product_num_add);
        assertEquals("36.0", text(R.id.cart_count_price_tv));
        // Unchecking cbselect takes the item out of the total (0.0). Checkout then gives the same
        // toast as for an empty cart.
        click(R.id.cbselect);
        assertEquals("0.0", text(R.id.cart_count_price_tv));
        click(R.id.cart04);
        assertEquals("当前购物车没有任何商品", ShadowToast.getTextOfLatestToast());

        // With the item checked again, checkout reaches the order page. With no stored address,
        // the second cart04 shows a toast and opens AddressFragment.
        click(R.id.cbselect);
        click(R.id.cart04);
        click(R.id.cart04);
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof AddressFragment);
    }

    @Test
    public void orderPageKeepsTheQuantityWhenZeroIsTyped() {
        loginAs(1);
        openProductDetail("关东烧饼");
        storeAddress();
        click(R.id.bt_touzi2);
        click(R.id.cart01);
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrderFragment);
        // Tapping the quantity opens an edit dialog. Entering 0 must leave both the DAO's quantity
        // and the row's text at 1.
        clickRow("关东烧饼", R.id.cart_single_product_et_num);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("0");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();

        assertEquals(1, ShopCartDao.getInstance().getLastestCart(100).get(0).getProductNum());
        TextView count = row(top(), "关东烧饼").findViewById(R.id.cart_single_product_et_num);
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void cartRowShowsTheProductNameAlone() {
        loginAs(1);
        openProductDetail("关东烧饼");
        click(R.id.bt_touzi2);
        click(R.id.cart01);
        // The name view must hold the title and nothing else.
        TextView name = row(top(), "关东烧饼").findViewById(R.id.cart_single_product_name_new);
        assertEquals("关东烧饼", name.getText().toString());
    }

    @Test
    public void pointsProductOrderIsRefusedWhenTheUsersScoreIsShort() {
        loginAs(1);
        openProductDetail("积分保温杯");
        storeAddress();
        // For a points product, cart04 goes straight to ShopOrderScoreFragment. Placing the order
        // there is refused with a toast because user 1's score is short.
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrderScoreFragment);
        assertTrue(texts(top().getView()).contains("积分保温杯"));
        click(R.id.cart04);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
    }
}
