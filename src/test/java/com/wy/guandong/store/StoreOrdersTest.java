/*
 * Checks which orders each store order list shows, and walks a to-deliver order through its
 * delivery note. rows() unwraps a page's pull-to-refresh list so that row() can lay it out and
 * return a child view. The delivery test then fills PeisongaddFragment, waits for its spinner and
 * selects a way. It checks the stored postPeisong record and that the form closes.
 */
package com.wy.guandong.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.fragment.MdOrdersManagerFragment_;
import com.wy.guandong.fragment.MdRushOrdersManagerFragment_;
import com.wy.guandong.fragment.MdTaocanOrdersManagerFragment_;
import com.wy.guandong.fragment.PeisongaddFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreOrdersTest extends StoreTestBase {

    /**
     * The fragment's view must already exist, so call this only after the screen is pushed.
     */
    private static ListView rows(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
    }

    @Test
    public void ordersToDeliverTakeADeliveryNote() {
        openMainAs(1);
        pushScreen(MdOrdersManagerFragment_.builder().build());
        String toDeliver = texts(page(0).getView());
        assertTrue(toDeliver, toDeliver.contains("订单号：SO20240501001") && toDeliver.contains("关东烧饼"));
        // An order number from another state must be absent, so the first page lists only orders
        // to deliver.
        assertFalse("an order of another state", toDeliver.contains("SO20240502001"));

        // The btn_ps button inside the first row opens the delivery form; the row itself is not
        // tapped.
        click(row(rows(page(0)), 0), R.id.btn_ps);
        assertTrue(top() instanceof PeisongaddFragment);
        Spinner ways = top().getView().findViewById(R.id.et_fl);
        // The spinner fills from a request, so the test waits for all three ways; setSelection(2)
        // below needs at least three.
        waitUntil("the delivery ways", () -> ways.getCount() == 3);
        click(R.id.tv_save);
        assertEquals("请输入配送信息", ShadowToast.getTextOfLatestToast());

        type(R.id.et_title, "顺丰 SF1001");
        type(R.id.et_content, "下午送达");
        // Selecting index 2 is expected to store fid "3", so the form does not send the raw index.
        ways.setSelection(2);
        click(R.id.tv_save);
        // The result is posted with a delay, so the looper runs 300 ms on before the record and
        // the toast are read.
        after(300);
        assertTrue(stored("postPeisong", "title", "顺丰 SF1001") && stored("postPeisong", "fid", "3"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(top() instanceof PeisongaddFragment);
    }

    @Test
    public void rushAndSetMealOrdersListTheStoresCurrentOrders() {
        openMainAs(1);
        pushScreen(MdRushOrdersManagerFragment_.builder().build());
        String rush = texts(page(0).getView());
        assertTrue(rush, rush.contains("订单号：SO20240501001") && !rush.contains("SO20240502001"));

        pushScreen(MdTaocanOrdersManagerFragment_.builder().build());
        View row = row(rows(page(0)), 0);
        String meals = texts(row);
        assertTrue(meals, meals.contains("订单号：TC20240501001") && meals.contains("双人套餐"));
        // btn_wj is visible on the first set-meal row, which the message ties to an order not yet
        // used.
        assertEquals("an order not yet used can be finished", View.VISIBLE, row.findViewById(R.id.btn_wj).getVisibility());
    }
}
