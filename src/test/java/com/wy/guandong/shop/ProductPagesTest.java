/*
 * Covers the product pages reached in several ways: a store's product grid with its category
 * dropdown, a product detail opened from a points order, and the detail's red-packet and station
 * actions. It also covers a pickup point saved earlier in the prefs and the member favourites.
 * Screens are either pushed straight from their builders or reached by clicking through main.
 * Results are read from view texts, popup windows, prefs and the server's stored records.
 */
package com.wy.guandong.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wy.guandong.R;
import com.wy.guandong.fragment.CangManagerFragment;
import com.wy.guandong.fragment.ProductDetailFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;
import com.wy.guandong.fragment.ProductFlFragment_;
import com.wy.guandong.fragment.PszFragment;
import com.wy.guandong.holder.PopupHongbao;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.StandInServer;

public class ProductPagesTest extends ShopTestBase {

    @Test
    public void storeProductGridShowsItsProductsAndTheServersCategories() {
        openMain();
        // mid(1) selects the store whose products the grid loads.
        pushScreen(ProductFlFragment_.builder().mid(1).build());
        assertTrue(texts(top().getView()).contains("鲜榨橙汁"));

        ViewGroup menu = top().getView().findViewById(R.id.dropDownMenu);
        ArrayList<View> tabs = new ArrayList<>();
        // The dropdown tab is found by its label text. Clicking it opens a popup window whose
        // content lists the categories from the server.
        menu.findViewsWithText(tabs, "分类", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        String categories = texts(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(categories, categories.contains("美食") && categories.contains("家居"));
    }

    @Test
    public void pointsOrderProductOpensItsDetailThatRefusesAnEmptyStock() {
        loginAs(1);
        openMain();
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        main.findViewById(R.id.jfmyorder).performClick();
        waitForBackground();
        // A points order row holds a nested ListView of its products. populateItems lays out that
        // list's children so the first one can be clicked.
        ListView products = row(page(0), "2024-05-05 09:00:00").findViewById(R.id.all);
        shadowOf(products).populateItems();
        products.performItemClick(products.getChildAt(0), 0, 0);
        waitForBackground();

        assertTrue(top() instanceof ProductDetailFragment);
        assertTrue(texts(top().getView()).contains("积分保温杯"));
        // The product's stock is empty, so cart04 only shows a toast and places no order.
        click(R.id.cart04);
        assertEquals("产品的库存为0，不能下单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productDetailRedPacketIsTakenOnTheServer() {
        loginAs(1);
        openProductDetail("关东烧饼");
        click(R.id.btn_hongbao);
        // The tap must post a postCommon record for user 1 and then show the PopupHongbao popup.
        assertTrue(StandInServer.records("postCommon").stream().anyMatch(r -> r.get("uid").getAsInt() == 1));
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView() instanceof PopupHongbao);
    }

    @Test
    public void productDetailListsTheUsersDeliveryStations() {
        loginAs(1);
        openProductDetail("关东烧饼");
        click(R.id.tv_mdname);
        assertTrue(top() instanceof PszFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("广州市天河区") && shown.contains("广州市越秀区"));
        // Stations are limited to the logged-in user; the excluded text belongs to another user's
        // station.
        assertFalse("another user's station", shown.contains("深圳市南山区"));
    }

    @Test
    public void pointsProductDetailKeepsThePickupPointChosenBefore() {
        loginAs(1);
        openMain();
        // the pickup point as the station list leaves it in the prefs
        UserPrefsProvider_ prefs = new UserPrefsProvider_(main);
        // Saves psname, psaddress and psid before the detail is built. The detail must show the
        // saved name in tv_mdname and leave psid as it was.
        prefs.edit().psname().put("张三").psaddress().put("广州市天河区").psid().put(1).apply();
        pushScreen(ProductDetailFragment_.builder().productId(71).build());
        assertEquals("张三", text(R.id.tv_mdname));
        assertEquals(1, (int) prefs.psid().get());
    }

    @Test
    public void memberFavouritesListTheSavedProducts() {
        loginAs(1);
        openMain();
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        main.findViewById(R.id.shoucang).performClick();
        waitForBackground();
        assertTrue(top() instanceof CangManagerFragment);
        assertTrue(texts(page(0).getView()).contains("有机苹果"));
    }
}
