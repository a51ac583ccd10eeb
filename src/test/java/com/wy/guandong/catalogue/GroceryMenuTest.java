/*
 * Tests the grocery menu screen opened with flag 2 and category 1209 as account 1. The menu's
 * product list mixes subcategory rows with product rows. Products are added through their row's
 * shop button, and each add is checked in ShopCartDao, the cart button's total and the stock
 * toast. The row helper builds a fresh row view from the list adapter, so each call reflects the
 * cart as it is at that moment.
 */
package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.fragment.NewSingFragment_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GroceryMenuTest extends CatalogueTestBase {

    @Test
    public void menuGroupsProductsBySubcategoryAndAddsThemToTheCart() {
        openMainAs(1);
        pushScreen(NewSingFragment_.builder().flag(2).cid(1209).title("生鲜").build());
        String shown = shown();
        assertTrue(shown, shown.contains("生鲜") && shown.contains("水果") && shown.contains("根茎"));
        // Only subcategories of 1209 appear: 小白菜 and 土豆 are listed while 蓝莓 is not.
        assertTrue(shown, shown.contains("小白菜") && shown.contains("土豆") && !shown.contains("蓝莓"));

        // Position 1 is the 小白菜 product row, since category rows count as positions in this list.
        row(1).findViewById(R.id.tv_shop).performClick();
        waitForBackground();
        List<ShopCart> cart = ShopCartDao.getInstance().getLastestCart(100);
        assertEquals(1, cart.size());
        assertEquals("小白菜", cart.get(0).getProductName());
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.ll_cart).getVisibility());
        // The cart bar becomes visible and its button shows the total 3.5, four spaces, then the
        // pay label.
        assertEquals("3.5    去支付", ((TextView) top().getView().findViewById(R.id.cart04)).getText().toString());
    }

    @Test
    public void addingBeyondTheStockIsRefused() {
        openMainAs(1);
        pushScreen(NewSingFragment_.builder().flag(2).cid(1209).title("生鲜").build());
        // The second row(2) call builds a new view, so its add button acts on the cart row created
        // by this first add.
        row(2).findViewById(R.id.tv_shop).performClick();
        waitForBackground();
        row(2).findViewById(R.id.cart_single_product_num_add).performClick();
        waitForBackground();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // The refused increase leaves the cart quantity at 1.
        assertEquals(1, ShopCartDao.getInstance().getLastestCart(100).get(0).getProductNum());
    }

    /** The row at the position of the menu's product list (category rows included). */
    private View row(int position) {
        ListView list = ((PullToRefreshListView) top().getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        // Shifts the position past the header views, which the list adapter counts first, and asks
        // the adapter for a new view that is not attached to the list.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }
}
