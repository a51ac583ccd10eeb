/*
 * Tests the home screen variants as account 1: the life home's city popup, the product home's two
 * lists, the services home with its categories and search, and the city home, whose cart adds
 * products and leads to checkout. The chosen city is read back through CityProvider_, and cart
 * contents through ShopCartDao. Screens opened from a home screen are popped again with a wait, so
 * that the next step starts from that home.
 */
package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.fragment.MainProduct2Fragment_;
import com.wy.guandong.fragment.MainShengFragment_;
import com.wy.guandong.fragment.MainShenghuoFragment_;
import com.wy.guandong.fragment.MainTwoFragment_;
import com.wy.guandong.fragment.NewSingFragment;
import com.wy.guandong.fragment.ShenghuoDetailFragment;
import com.wy.guandong.fragment.ShenghuoFragment;
import com.wy.guandong.fragment.ShopOrderFragment;
import com.wy.guandong.provider.CityProvider_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

public class HomeVariantsTest extends CatalogueTestBase {

    @Test
    public void lifeHomeAsksForTheCityAndShowsCategoryTabs() {
        openMainAs(1);
        pushScreen(MainShengFragment_.builder().build());
        // The life home shows its city popup as soon as it opens; the latest popup window is that
        // city picker.
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = cities.getContentView().findViewById(R.id.gridview);
        // The city grid fills in after a load, so the test waits for all 3 cities before tapping.
        waitUntil("the cities", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Picking position 1, 深圳, closes the popup, sets the title and stores 深圳 as the city
        // preference.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        waitForBackground();
        assertFalse(cities.isShowing());
        assertEquals("深圳关东赛视生活", ((TextView) top().getView().findViewById(R.id.selcity)).getText().toString());
        assertEquals("深圳", new CityProvider_(RuntimeEnvironment.getApplication()).city().get());
        assertTrue(shown(), shown().contains("美食") && shown().contains("生鲜") && shown().contains("金牌保洁"));
    }


    @Test
    public void productHomeShowsTheProductsAndCategoryGrids() {
        openMainAs(1);
        pushScreen(MainProduct2Fragment_.builder().build());
        // Both the lv list and the lv2 grid must show the product.
        assertTrue(texts(top().getView().findViewById(R.id.lv)).contains("有机苹果"));
        assertTrue(texts(top().getView().findViewById(R.id.lv2)).contains("有机苹果"));
    }

    @Test
    public void servicesHomeListsHotServicesAndCategoriesThatOpenTheirLists() {
        openMainAs(1);
        pushScreen(MainShenghuoFragment_.builder().build());
        String shown = shown();
        // The hot services list holds 金牌保洁 but not 同城搬家.
        assertTrue(shown, shown.contains("请选择") && shown.contains("金牌保洁") && !shown.contains("同城搬家"));

        GridView categories = top().getView().findViewById(R.id.lv2);
        // The cn04 button in category cell 1 opens that category's list, 便民医疗.
        categories.getAdapter().getView(1, null, categories).findViewById(R.id.cn04).performClick();
        waitForBackground();
        assertTrue(top() instanceof ShenghuoFragment);
        assertTrue(shown(), shown().contains("便民医疗"));
        // Each branch pops back and waits so the next lookup finds the services home on top again.
        main.popFragment();
        waitForBackground();

        clickRow(R.id.lv, 0);
        assertTrue(top() instanceof ShenghuoDetailFragment);
        assertTrue(shown().contains("金牌保洁"));
        main.popFragment();
        waitForBackground();

        // The search result replaces the hot list, showing 同城搬家 without 金牌保洁.
        enter(R.id.et_search, "搬家");
        assertTrue(top() instanceof ShenghuoFragment);
        assertTrue(shown(), shown().contains("同城搬家") && !shown().contains("金牌保洁"));
    }

    @Test
    public void servicesHomeCategoryButtonOpensItsPopup() {
        openMainAs(1);
        pushScreen(MainShenghuoFragment_.builder().build());
        click(R.id.tv_cate);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void homeListsTheCitysHotProductsAndNewsAndOrdersFromTheCart() {
        // The city is stored before the screen opens, so the home screen reads 关东 when it starts.
        new CityProvider_(RuntimeEnvironment.getApplication()).edit().city().put("关东").apply();
        openMainAs(1);
        pushScreen(MainTwoFragment_.builder().build());
        assertEquals("关东", ((TextView) top().getView().findViewById(R.id.tv_city)).getText().toString());
        String hot = texts(top().getView().findViewById(R.id.lv));
        assertTrue(hot, hot.contains("关东烧饼") && !hot.contains("鲜榨橙汁"));
        // The news list must hold as many rows as the server has News records.
        assertEquals(StandInServer.records("News").size(), ((ListView) top().getView().findViewById(R.id.lvnews)).getAdapter().getCount());

        ListView rows = top().getView().findViewById(R.id.lv);
        // Adds the first hot product, 关东烧饼, through its row's shop button; the cart button then
        // shows its price 12.0.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_shop).performClick();
        waitForBackground();
        assertEquals("关东烧饼", ShopCartDao.getInstance().getLastestCart(100).get(0).getProductName());
        assertEquals("12.0    去支付", ((TextView) top().getView().findViewById(R.id.cart04)).getText().toString());
        click(R.id.cart04);
        assertTrue(top() instanceof ShopOrderFragment);
    }

    @Test
    public void homeTileOpensItsGroceryMenu() {
        openMainAs(1);
        pushScreen(MainTwoFragment_.builder().build());
        // The jiadian tile opens the grocery menu titled 日用百货.
        click(R.id.jiadian);
        assertTrue(top() instanceof NewSingFragment);
        assertTrue(shown(), shown().contains("日用百货"));
    }
}
