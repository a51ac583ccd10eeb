/*
 * Checks the waybill list and the insurance order detail screens, including the state of their
 * centre loading view once loading ends. The list test makes sure a tapped row passes that row's
 * own id to the detail screen; the detail test shows a stored order, goes on to payment, and shows
 * the error state for an order id that is not stored.
 */
package com.wy.guandong.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;

import com.wy.guandong.R;
import com.wy.guandong.bean.News;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.OrdersCheDetailFragment_;
import com.wy.guandong.fragment.YundanDetailFragment;
import com.wy.guandong.fragment.YundanDetailFragment_;
import com.wy.guandong.fragment.YundanListFragment_;
import com.wy.guandong.widget.CenterLoadingView;

import org.junit.Test;

public class WaybillTest extends CarTestBase {

    /** The loading view's state; a finished load hides it. */
    private int loading() {
        // The loading view is looked up afresh on whatever screen is on top, so the helper follows
        // each push.
        CenterLoadingView loading = top().getView().findViewById(R.id.center_loading_view);
        // A hidden view counts as STATE_SUCCESS, so tests pass whether the screen hides the view
        // or leaves it showing its success state.
        return loading.getVisibility() == View.GONE ? CenterLoadingView.STATE_SUCCESS : loading.getState();
    }

    @Test
    public void waybillRowOpensTheDetailOfTheTappedWaybill() {
        openMain();
        pushScreen(YundanListFragment_.builder().cid(1).build());
        assertTrue(shown(), shown().contains("公告"));
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter; unwrapping gives
        // the 3 waybill rows without the header and footer views.
        Adapter rows = ((HeaderViewListAdapter) firstList(view(R.id.pull_to_refresh_listview)).getAdapter()).getWrappedAdapter();
        assertEquals(3, rows.getCount());

        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(top() instanceof YundanDetailFragment);
        // The detail screen's ORDER_ID_ARG must equal the id of item 0, so the tap opens the
        // waybill tapped and not a fixed one.
        assertEquals(((News) rows.getItem(0)).getId(), top().getArguments().getInt(YundanDetailFragment_.ORDER_ID_ARG));
        assertEquals(CenterLoadingView.STATE_SUCCESS, loading());
    }

    @Test
    public void insuranceOrderDetailShowsTheStoredOrderOnly() {
        openMain();
        pushScreen(OrdersCheDetailFragment_.builder().orderId(1).build());
        assertEquals(CenterLoadingView.STATE_SUCCESS, loading());
        assertTrue(shown(), shown().contains("BX20240501001") && shown().contains("2750.0元") && shown().contains("未支付")
                && shown().contains("2024-05-10") && shown().contains("车牌号:粤A12345") && shown().contains("名称:交强险")
                && shown().contains("周末联系") && shown().contains("张三") && shown().contains("2024-05-01 09:00:00"));
        // tv_pay opens the payment screen, which shows the order's amount and number.
        click(R.id.tv_pay);
        assertTrue(top() instanceof GsetFragment);
        assertTrue(shown(), shown().contains("￥2750.0") && shown().contains("BX20240501001"));
        // Order id 99 is not stored, so this screen ends in STATE_ERROR instead of showing an
        // order.
        pushScreen(OrdersCheDetailFragment_.builder().orderId(99).build());
        assertEquals(CenterLoadingView.STATE_ERROR, loading());
    }
}
