/*
 * Checks the coupons of account 3. The first tab of MyKaQuanManagerFragment_ lists group-buy
 * orders. A coupon chosen from UserKaquanListFragment_ for a rush order lowers that order's total.
 */
package com.wy.guandong.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.fragment.MyKaQuanManagerFragment_;
import com.wy.guandong.fragment.ShopRushOrderFragment;
import com.wy.guandong.fragment.ShopRushOrderFragment_;
import com.wy.guandong.fragment.UserKaquanListFragment_;
import com.wy.guandong.bean.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CouponsTest extends PromotionTestBase {

    @Test
    public void myCouponsFirstTabListsTheGroupOrdersToClaim() {
        openAs(3, "13800000003", MyKaQuanManagerFragment_.builder().build());
        assertTrue(shown(), shown().contains("订单号:PT20240601001") && shown().contains("拼团中"));
    }

    @Test
    public void usingACouponLowersTheRushOrdersTotal() {
        // The product is built in the test: price 9.9 times quantity 2 gives the 19.8 passed as
        // zprice to the coupon list.
        Product product = new Product();
        product.setId(71);
        product.setName("秒杀烧饼");
        product.setPrice(9.9);
        product.setPic("");
        openAs(3, "13800000003", ShopRushOrderFragment_.builder().product(product).num(2).build());
        pushScreen(UserKaquanListFragment_.builder().zprice(19.8).build());
        assertTrue(shown(), shown().contains("店铺满15减5") && shown().contains("满15.0元可用"));

        ListView list = ((PullToRefreshListView) view(R.id.pull_to_refresh_listview)).getRefreshableView();
        // The first row after any header views is the coupon, and its bt_send button opens a
        // confirmation dialog.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.bt_send).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // After the confirmation, the coupon list is gone and the rush order is on top again.
        assertTrue(top() instanceof ShopRushOrderFragment);
        assertEquals("店铺满15减5", ((TextView) view(R.id.cn02)).getText().toString());
        // The total is 19.8 minus the coupon's 5, which gives 14.8.
        assertEquals("总计:14.8元", ((TextView) view(R.id.cart_count_price_tv)).getText().toString());
    }
}
