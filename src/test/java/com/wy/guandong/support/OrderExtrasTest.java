/*
 * Covers the after-sales lists reached from the house tile, their quote form, and the group order
 * screens: the list, item pick-up, cancellation and the shipped state. Tests open a screen, reach
 * dialogs through ShadowDialog.getLatestDialog, and check both the views and the records
 * StandInServer keeps for each kind of post. stored and openGroupOrder are the shared helpers. The
 * group order tests log in as account 3, whose coupon list holds those orders.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.fragment.FangyuanListFragment_;
import com.wy.guandong.fragment.MyKaQuanManagerFragment_;
import com.wy.guandong.fragment.OrdersDetail2Fragment_;
import com.wy.guandong.fragment.OrdersTDetailFragment;
import com.wy.guandong.fragment.ProductFragment;
import com.wy.guandong.fragment.ShouhouList3Fragment_;
import com.wy.guandong.fragment.ShouhouListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class OrderExtrasTest extends SupportTestBase {

    /**
     * True when any record of the kind has the field with exactly that string value. Records
     * lacking the field are skipped instead of throwing.
     */
    private static boolean stored(String kind, String field, String value) {
        return StandInServer.records(kind).stream().anyMatch(r -> r.has(field) && r.get(field).getAsString().equals(value));
    }

    /** My coupons, first tab: taps the detail button of the group order row that shows the text. */
    private void openGroupOrder(String ordernum) {
        loginAs(3, "13800000003");
        open(MyKaQuanManagerFragment_.builder().build());
        // The pull-to-refresh widget wraps the real ListView, so rows are read through
        // getRefreshableView. layOut is needed first so the row children exist for the loop.
        ListView list = ((PullToRefreshListView) view(R.id.pull_to_refresh_listview)).getRefreshableView();
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(ordernum)) {
                // The detail opens from the row's bt_send button, so that button is clicked, not
                // the row through performItemClick as clickRow does.
                list.getChildAt(i).findViewById(R.id.bt_send).performClick();
                settle();
                return;
            }
        }
        // Only rows laid out as children are searched. The failure message carries the text of the
        // whole list.
        throw new AssertionError("no row shows " + ordernum + ": " + texts(list));
    }

    @Test
    public void decorationTileListsTheAfterSalesServicesOfItsKind() {
        open(FangyuanListFragment_.builder().build());
        click(R.id.tv_house4);
        assertTrue(top() instanceof ShouhouListFragment);
        assertTrue(shown(), shown().contains("装修家居") && shown().contains("全屋装修保养") && shown().contains("上门检修水电"));
        // The list is filtered by kind: a service stored under another kind must not appear.
        assertFalse("a house-repair service", shown().contains("房屋漏水维修"));
    }

    @Test
    public void decorationCategoryTileOpensTheProducts() {
        open(FangyuanListFragment_.builder().build());
        click(R.id.tv_house4);
        clickRow(R.id.lv2, 0);
        assertTrue(top() instanceof ProductFragment);
    }

    @Test
    public void afterSalesQuoteFormStoresTheRequestOnceEveryFieldIsGiven() {
        loginAs(1, "13800000001");
        open(FangyuanListFragment_.builder().build());
        click(R.id.tv_house4);
        click(R.id.cart04);
        // Tapping cart04 opens the quote form as a dialog, so the latest dialog is that form.
        Dialog form = ShadowDialog.getLatestDialog();
        // A blank submit shows that the name is checked before any other field.
        form.findViewById(R.id.bt_touzi3).performClick();
        assertEquals("请输入姓名", toast());

        ((TextView) form.findViewById(R.id.et_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_ph)).setText("13800000001");
        ((TextView) form.findViewById(R.id.et_cp)).setText("粤A12345");
        // With name, phone and plate given, the next missing field is the kind, which comes from
        // the picker.
        form.findViewById(R.id.bt_touzi3).performClick();
        assertEquals("请选择险种", toast());

        form.findViewById(R.id.btn_xianzhong).performClick();
        settle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = picker.getListView();
        // performItemClick with the adapter's view for position 0 ticks the first option, and the
        // positive button commits it. The field then shows that pick with a trailing "、".
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("美食、", ((TextView) form.findViewById(R.id.btn_xianzhong)).getText().toString());

        form.findViewById(R.id.bt_touzi3).performClick();
        // settle lets the post's answer come back before the toast and the dialog state are read.
        settle();
        assertEquals("提交成功", toast());
        assertFalse(form.isShowing());
        // The stored record ties the form's plate, name and chosen kind to uid 1, the account
        // logged in above.
        assertTrue(StandInServer.records("upbaoming").stream().anyMatch(r -> r.get("cp").getAsString().equals("粤A12345")
                && r.get("name").getAsString().equals("张三") && r.get("bxz").getAsString().equals("美食、")
                && r.get("uid").getAsInt() == 1));
    }

    @Test
    public void afterSalesList3ShowsTheStoredServicesOfType3() {
        open(ShouhouList3Fragment_.builder().build());
        assertTrue(shown(), shown().contains("全屋装修保养"));
        // Only services of type 3 are listed, so the type 4 one must be absent.
        assertFalse("a type 4 service", shown().contains("房屋漏水维修"));
    }

    @Test
    public void orderDetail2ShowsTheOrderAskedFor() {
        open(OrdersDetail2Fragment_.builder().orderId(93).build());
        // orderId(93) selects one order; another order's number must not appear on the screen.
        assertTrue(shown(), shown().contains("PT20240520001") && shown().contains("PT20240520000")
                && shown().contains("已提货") && shown().contains("88.00") && shown().contains("鲜果铺")
                && shown().contains("时令果篮") && shown().contains("拼中时间:2024-05-21 09:00:00"));
        assertFalse(shown().contains("PT20240602001"));
    }

    @Test
    public void pickUpOfAnOrderItemIsPostedAndItsButtonsHide() {
        loginAs(3, "13800000003");
        open(OrdersDetail2Fragment_.builder().orderId(93).build());
        // firstList finds the item list in the detail's view, and layOut makes row 0 exist before
        // it is read.
        AdapterView<?> items = firstList(top().getView());
        layOut(items);
        View row = items.getChildAt(0);
        // The pick-up button asks for confirmation in an AlertDialog, whose positive button sends
        // the pick-up.
        row.findViewById(R.id.tihuo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A second settle runs work queued during the first one, before the record and the row are
        // checked.
        settle();
        // The record carries item id 3 and uid 3, the logged-in account.
        assertTrue(StandInServer.records("ztihuo").stream().anyMatch(r -> r.get("id").getAsInt() == 3
                && r.get("uid").getAsInt() == 3));
        // The same row view kept from before the tap now has its caozuo area hidden.
        assertEquals(View.GONE, row.findViewById(R.id.caozuo).getVisibility());
    }

    @Test
    public void groupOrderRowOpensItsDetail() {
        openGroupOrder("订单号:PT20240602001");
        assertTrue(top() instanceof OrdersTDetailFragment);
        assertTrue(shown(), shown().contains("PT20240602001") && shown().contains("实木茶几") && shown().contains("等待拼团")
                && shown().contains("王五") && shown().contains("广州市天河路3号") && shown().contains("开发票")
                && shown().contains("周末送货"));
        // An order still waiting for its group shows the cancel button but neither the delivery
        // block nor the code image.
        assertEquals(View.VISIBLE, view(R.id.tuituan).getVisibility());
        assertEquals(View.GONE, view(R.id.peisong).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_tgimg).getVisibility());
    }

    @Test
    public void cancellingAGroupOrderIsRefusedByTheServerAndKeepsIt() {
        openGroupOrder("订单号:PT20240602001");
        click(R.id.tuituan);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The server refuses the cancel: the network error toast shows, the detail stays on top,
        // and the order is still stored.
        assertEquals("网络连接异常，请重试！", toast());
        assertTrue(top() instanceof OrdersTDetailFragment);
        assertTrue(stored("Orders", "ordernum", "PT20240602001"));
    }

    @Test
    public void shippedGroupOrderShowsItsDeliveryAndCodeButCannotBeCancelled() {
        openGroupOrder("订单号:PT20240603001");
        // A shipped order swaps the buttons: cancel is hidden, delivery and the code image are
        // shown, and the delivery label reads "物流单号".
        assertEquals(View.GONE, view(R.id.tuituan).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.peisong).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_tgimg).getVisibility());
        assertEquals("物流单号", ((TextView) view(R.id.pei_fs)).getText().toString());
        assertTrue(shown(), shown().contains("SF1234567890") && shown().contains("顺丰速运") && shown().contains("不开发票"));
    }
}
