/*
 * Pushes two store-order screens straight onto the main activity. It reads the first page of the
 * tabbed order manager. It then follows each of the three menu entries to its store order list.
 * After each entry the top-bar back button returns to the menu, so the next entry is clicked
 * there.
 */
package com.wy.guandong.store;

import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.MdOrdersManagerFragment;
import com.wy.guandong.fragment.MdRushOrdersManagerFragment;
import com.wy.guandong.fragment.MdTaocanOrdersManagerFragment;
import com.wy.guandong.fragment.MdTcOrdersManagerFragment_;
import com.wy.guandong.fragment.MdorderSelectFragment_;

import org.junit.Test;

/** The store-order screens that nothing in the program opens, pushed on ActMain as their builders make them. */
public class UnopenedScreensTest extends StoreTestBase {

    @Test
    public void ordersManagerTabsShowTheUsersCurrentOrders() {
        openMainAs(1);
        pushScreen(MdTcOrdersManagerFragment_.builder().build());
        String current = texts(page(0).getView());
        // The first page must show one order's time and not the other's, which tells current
        // orders from the rest.
        assertTrue(current, current.contains("2024-05-01 12:00:00") && !current.contains("2024-05-02 15:30:00"));
    }

    @Test
    public void orderMenuOpensTheStoresOrderLists() {
        openMainAs(1);
        pushScreen(MdorderSelectFragment_.builder().build());
        click(R.id.dp);
        assertTrue(top() instanceof MdOrdersManagerFragment);
        click(R.id.btn_top_out);
        click(R.id.qg);
        assertTrue(top() instanceof MdRushOrdersManagerFragment);
        click(R.id.btn_top_out);
        click(R.id.tv);
        assertTrue(top() instanceof MdTaocanOrdersManagerFragment);
    }
}
