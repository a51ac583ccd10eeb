package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.fragment.ShopOrderFragment;
import com.wy.guandong.fragment.jdashikeDetailoldFragment_;
import com.wy.guandong.fragment.shangpinDetail2Fragment_;
import com.wy.guandong.fragment.shangpinDetailFragment_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

public class ProductDetailsTest extends CatalogueTestBase {

    @Test
    public void productPageShowsTheProductAndBuysItAtOnce() {
        openMainAs(1);
        pushScreen(shangpinDetail2Fragment_.builder().productId(1).build());
        // The inner price field shows the stored price as 12.0.
        assertEquals("12.0", ((android.widget.TextView) top().getView().findViewById(R.id.tv_price_nei)).getText().toString());

        click(R.id.cart02);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // cart04 puts the product into the cart and opens the order screen directly.
        click(R.id.cart04);
        assertEquals("关东烧饼", ShopCartDao.getInstance().getLastestCart(100).get(0).getProductName());
        assertTrue(top() instanceof ShopOrderFragment);
    }

    @Test
    public void favouriteNeedsALogin() {
        // Without an account, the favourite button only asks for a login.
        openMain();
        pushScreen(shangpinDetail2Fragment_.builder().productId(1).build());
        click(R.id.cart02);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderProductPageShowsTheProductAndItsRedPacket() {
        openMainAs(1);
        pushScreen(jdashikeDetailoldFragment_.builder().productId(1).build());
        assertTrue(shown(), shown().contains("关东烧饼"));
        click(R.id.btn_hongbao);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void addingAProductAgainAddsTheChosenQuantityToItsCartRow() {
        openMainAs(1);
        pushScreen(shangpinDetailFragment_.builder().productId(1).build());
        waitUntil("the product", () -> shown().contains("关东烧饼"));
        // The cart is emptied after the product has loaded, so only this test's two adds are
        // counted.
        ShopCartDao.getInstance().clear();
        // Each add opens the quantity picker with cart03 and confirms it with bt_touzi2. The first
        // confirms 1; the second raises the picker to 3 with two taps, giving 1 + 3 = 4 on the
        // same cart row.
        click(R.id.cart03);
        click(R.id.bt_touzi2);
        click(R.id.cart03);
        click(R.id.cart_single_product_num_add);
        click(R.id.cart_single_product_num_add);
        click(R.id.bt_touzi2);
        List<ShopCart> cart = ShopCartDao.getInstance().getLastestCart(100);
        assertEquals(1, cart.size());
        assertEquals(4, cart.get(0).getProductNum());
    }

    @Test
    public void olderProductPageTellsOfAFailedLoadAndItsButtonsWaitForTheProduct() throws Exception {
        openMainAs(1);
        // The server is stopped before the page opens, so the product load fails.
        StandInServer.stop();
        try {
            main.pushFragment(jdashikeDetailoldFragment_.builder().productId(1).build());
            // Waits for the failure toast, since the load fails on a background call.
            waitUntil("the error", () -> "网络连接失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
            // With no product loaded, cart01 is refused and asks the user to wait.
            click(R.id.cart01);
            assertEquals("请等待数据加载完毕", ShadowToast.getTextOfLatestToast());
        } finally {
            StandInServer.start(standInPort());
        }
    }
}
