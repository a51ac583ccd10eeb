/*
 * Checks the product lists reached from the home screen. tv_shangpin opens the shop list with the
 * stored products and their prices, and its search keeps only products whose title has the typed
 * word. The iv_life, iv_guanggao and iv_dasai1 entries each open their own list screen over the
 * same stored products.
 */
package com.wy.guandong.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wy.guandong.R;
import com.wy.guandong.fragment.ProductDasaiFragment;
import com.wy.guandong.fragment.ProductFragment;
import com.wy.guandong.fragment.ProductGuanggaoFragment;
import com.wy.guandong.fragment.ProductLifeFragment;

import org.junit.Test;

public class ProductListFragmentTest extends ShopTestBase {

    @Test
    public void homeShopEntryListsTheStoredProducts() {
        openMain();
        main.findViewById(R.id.tv_shangpin).performClick();
        waitForBackground();

        assertTrue(top() instanceof ProductFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东烧饼") && shown.contains("￥12.0") && shown.contains("实木茶几"));
    }

    @Test
    public void searchKeepsTheProductsWhoseTitleHasTheWord() {
        openMain();
        main.findViewById(R.id.tv_shangpin).performClick();
        waitForBackground();
        ((EditText) top().getView().findViewById(R.id.et_search)).setText("苹果");
        // tv_chongzhi applies the typed word. The list must keep the matching product and drop one
        // whose title lacks the word.
        click(R.id.tv_chongzhi);

        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("有机苹果"));
        assertFalse(shown, shown.contains("关东烧饼"));
    }

    @Test
    public void homeLifeAdAndContestEntriesListTheStoredProducts() {
        openMain();
        int[] entries = {R.id.iv_life, R.id.iv_guanggao, R.id.iv_dasai1};
        Class<?>[] screens = {ProductLifeFragment.class, ProductGuanggaoFragment.class, ProductDasaiFragment.class};
        // Each entry is paired by index with the screen class it must open. Popping after each
        // check returns to home, so the next entry can be clicked.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            waitForBackground();
            assertTrue(screens[i].isInstance(top()));
            assertTrue(texts(top().getView()).contains("有机苹果"));
            main.popFragment();
            waitForBackground();
        }
    }
}
