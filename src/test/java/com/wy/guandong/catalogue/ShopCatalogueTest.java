/*
 * Exercises the shop screens: a product list with search and a cart, the shop and store homes, the
 * supplier page, a pharmacy menu, and a store home whose category-menu request fails. Most tests
 * push one screen from its generated builder with arguments, then check the visible text, the
 * toasts, StandInServer's records and the cart rows held by ShopCartDao. One test frees
 * StandInServer's port and binds a JDK HttpServer there that answers every request with 502. A
 * finally block puts StandInServer back on that port so later tests find it. The row helper builds
 * list rows straight from the adapter, offset past the header views.
 */
package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;
import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.fragment.MainProductFragment_;
import com.wy.guandong.fragment.NewProductGFragment;
import com.wy.guandong.fragment.NewProductGFragment_;
import com.wy.guandong.fragment.NewSing2Fragment_;
import com.wy.guandong.fragment.ProductG2Fragment_;
import com.wy.guandong.fragment.ProductGFragment;
import com.wy.guandong.fragment.ProductGFragment_;
import com.wy.guandong.fragment.ShenghuoFragment;
import com.wy.guandong.fragment.SingFragment;
import com.wy.guandong.fragment.SingFragment_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

public class ShopCatalogueTest extends CatalogueTestBase {

    @Test
    public void productListSearchesRecordsTheWordAndAddsRowsToTheCart() {
        openMainAs(1);
        pushScreen(ProductGFragment_.builder().keyword("烧饼").lid(999).build());
        // The screen opens with a keyword, and the first assertion requires that only the products
        // matching that keyword are shown.
        assertTrue(shown(), shown().contains("关东烧饼") && !shown().contains("鲜榨橙汁"));

        type(R.id.et_search, "橙汁");
        click(R.id.btn_search);
        // Searching must do two things: post the word to the history endpoint, reported by the
        // success toast, and replace the rows with the products that match.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.records("setlishi").toString().contains("橙汁"));
        assertTrue(shown(), shown().contains("鲜榨橙汁") && !shown().contains("关东烧饼"));

        // Tapping the cart view in the first result row must make this product the first entry
        // that getLastestCart(100) returns.
        row(0).findViewById(R.id.cart01).performClick();
        waitForBackground();
        assertEquals("鲜榨橙汁", ShopCartDao.getInstance().getLastestCart(100).get(0).getProductName());
    }

    @Test
    public void shopHomeShowsCategoryTabsAndSearchesProducts() {
        openMainAs(1);
        pushScreen(MainProductFragment_.builder().build());
        assertTrue(shown(), shown().contains("美食") && shown().contains("家居") && shown().contains("关东烧饼"));
        // Submitting a word from the shop home's search field must push a product list that shows
        // only the matching products.
        enter(R.id.et_search, "苹果");
        assertTrue(top() instanceof ProductGFragment);
        assertTrue(shown(), shown().contains("有机苹果") && !shown().contains("关东烧饼"));
    }

    @Test
    public void storeHomeFiltersProductsAndItsTilesOpenTheirLists() {
        openMainAs(1);
        pushScreen(NewProductGFragment_.builder().build());
        assertTrue(shown(), shown().contains("价格") && shown().contains("排序") && shown().contains("实木茶几"));

        // The title argument given to the builder must appear on the screen, together with a tile
        // label and a product.
        pushScreen(ProductG2Fragment_.builder().flag(2).mingzi("商城").build());
        assertTrue(shown(), shown().contains("商城") && shown().contains("外出打工") && shown().contains("有机苹果"));
        click(R.id.liebiao);
        assertTrue(top() instanceof ShenghuoFragment);
        assertTrue(shown().contains("外出打工"));
        // Popping the list screen and waiting for background work returns to the store screen
        // before its next tile is tapped.
        main.popFragment();
        waitForBackground();
        click(R.id.tv_gdtb);
        assertTrue(top() instanceof SingFragment);
    }

    @Test
    public void storeHomeOutlivesAServerErrorOnItsCategoryMenu() throws Exception {
        openMainAs(1);
        // a first visit leaves the page's API replies in the app's cache, which answers when the server fails
        pushScreen(NewProductGFragment_.builder().build());
        // Popping and settling lets the first visit's requests finish before the server is taken
        // away.
        main.popFragment();
        settle();
        // StandInServer is stopped so that the failing server can bind the same port.
        StandInServer.stop();
        AtomicInteger menus = new AtomicInteger();
        // Binding the loopback address on standInPort() sends the app's requests to that port to
        // this server. A backlog of 0 leaves the queue length to the system default.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), standInPort()), 0);
        failing.createContext("/", exchange -> {
            // Only category-menu requests are counted, so the test can wait until the screen has
            // actually asked for the menu.
            if (exchange.getRequestURI().toString().contains("listproductfenlei2")) {
                menus.incrementAndGet();
            }
            // A response length of -1 sends the 502 with no body, and closing the exchange ends
            // the response.
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        failing.start();
        try {
            pushScreen(NewProductGFragment_.builder().build());
            // The wait ends once the menu request has reached the failing server. Settling then
            // lets the screen handle the error before the check that it is still on top.
            waitUntil("the menu's request", () -> menus.get() > 0);
            settle();
            assertTrue(top() instanceof NewProductGFragment);
        } finally {
            // Stopping with delay 0 frees the port at once. StandInServer is restarted there even
            // when an assertion fails, so later tests still have their server.
            failing.stop(0);
            StandInServer.start(standInPort());
        }
    }

    @Test
    public void supplierPageListsCategoriesAndOpensAnItemsProducts() {
        openMainAs(1);
        pushScreen(SingFragment_.builder().build());
        assertTrue(shown(), shown().contains("美食") && shown().contains("早餐") && shown().contains("午餐"));
        // The grid sits inside the app's own PullToRefreshGridView widget, whereas the lists use
        // the library's PullToRefreshListView.
        android.widget.GridView sings = (android.widget.GridView) ((com.wy.guandong.widget.PullToRefreshGridView)
                top().getView().findViewById(R.id.pull_to_refresh_gridview)).getRefreshableView();
        // Tapping the dianji view of the grid's first item must lead to a product list.
        sings.getAdapter().getView(0, null, sings).findViewById(R.id.dianji).performClick();
        waitForBackground();
        assertTrue(top() instanceof ProductGFragment);
    }

    @Test
    public void supplierPageTapOnAnItemKeepsTheListAndOnACategoryListsItsItems() {
        openMainAs(1);
        pushScreen(SingFragment_.builder().build());
        // A tap on grid row 1 must keep the supplier page showing both meal categories. A tap on
        // row 0 of the lvv list then narrows the page to that category's items.
        clickRow(R.id.pull_to_refresh_gridview, 1);
        assertTrue(shown(), top() instanceof SingFragment && shown().contains("早餐") && shown().contains("午餐"));
        clickRow(R.id.lvv, 0);
        assertTrue(shown(), shown().contains("早餐") && !shown().contains("午餐"));
    }

    @Test
    public void pharmacyMenuSwitchesCategoriesAndAddsToTheCart() {
        openMainAs(1);
        // With these arguments the screen shows the title and the first category's medicines, and
        // not yet the other category's item.
        pushScreen(NewSing2Fragment_.builder().flag(2).cid(1302).title("示例药房").build());
        assertTrue(shown(), shown().contains("示例药房") && shown().contains("肠胃用药") && shown().contains("感冒灵颗粒"));
        assertTrue(!shown().contains("健胃消食片"));

        android.widget.GridView tops = top().getView().findViewById(R.id.lv4);
        // Tapping the select view of the second cell in the lv4 grid switches the products to that
        // category.
        tops.getAdapter().getView(1, null, tops).findViewById(R.id.select).performClick();
        waitForBackground();
        assertTrue(shown(), shown().contains("健胃消食片") && !shown().contains("感冒灵颗粒"));

        // Tapping the shop view of the first row puts the product in the cart and makes the cart
        // bar visible.
        row(0).findViewById(R.id.tv_shop).performClick();
        waitForBackground();
        assertEquals("健胃消食片", ShopCartDao.getInstance().getLastestCart(100).get(0).getProductName());
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.ll_cart).getVisibility());
    }

    /**
     * Rows are built at the given position plus the header count, so position 0 is the first data
     * row. The view comes from the adapter with no recycled view.
     */
    private View row(int position) {
        ListView list = ((PullToRefreshListView) top().getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }
}
