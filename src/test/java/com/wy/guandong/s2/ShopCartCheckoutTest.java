package com.wy.guandong.s2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.ShopCartFragment;
import com.wy.guandong.fragment.ShopOrderFragment;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class ShopCartCheckoutTest extends S2TestBase {

    @Test
    public void productAddedToCartIsOrderedAndPaymentStaysUnpaid() {
        openMain();
        main.findViewById(R.id.tv_shangpin).performClick();
        waitForBackground();
        clickRow(0, R.id.cn04);
        assertTrue(top() instanceof shangpinDetailFragment);
        waitUntil("product detail", () -> texts(top().getView()).contains("关东烧饼"));

        click(R.id.cart03);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loginUser1();
        new UserPrefsProvider_(main).edit().uname().put("张三").mobile().put("13800000001")
                .address1().put("广州市").address2().put("关东路1号").apply();
        click(R.id.cart03);
        click(R.id.bt_touzi2);
        click(R.id.cart01);
        assertTrue(top() instanceof ShopCartFragment);
        String cart = texts(top().getView());
        assertTrue(cart, cart.contains("关东烧饼") && cart.contains("12.0"));

        int orders = StandInServer.records("Orders").size();
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrderFragment);
        click(R.id.cart04);
        assertEquals(orders + 1, StandInServer.records("Orders").size());
        assertTrue(top() instanceof GsetFragment);
        String ordernum = StandInServer.records("Orders").get(orders).get("ordernum").getAsString();
        assertTrue(texts(top().getView()).contains(ordernum));

        click(R.id.btnSave);
        assertEquals("失败: 未支付", ShadowToast.getTextOfLatestToast());
    }
}
