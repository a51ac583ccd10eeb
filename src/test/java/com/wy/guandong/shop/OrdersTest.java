/*
 * Drives the member area's order screens through the UI: the order lists, their detail pages, a
 * payment that fails and leaves the order unpaid, deletion, and the return form of a points order.
 * Each test first calls openMember, which logs in as user 1 and opens one entry of the member tab.
 * It then reads row texts and checks the server's stored records through stored. The last test
 * mixes direct ApiService calls with list refreshes. It checks that a delete confirmed over a
 * reloading list removes the order that was shown in the tapped row.
 */
package com.wy.guandong.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.OrdersDetailFragment;
import com.wy.guandong.fragment.OrdersFragment;
import com.wy.guandong.fragment.OrdersJfDetailFragment;
import com.wy.guandong.fragment.OrdersManagerFragment;
import com.wy.guandong.fragment.TuihuoaddFragment;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class OrdersTest extends ShopTestBase {

    /**
     * Logs in before main opens, so the cn05 tab shows user 1's entries. Each click is followed by
     * waitForBackground so that the next screen's loads finish before its entries or rows are
     * read.
     */
    private void openMember(int entry) {
        loginAs(1);
        openMain();
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        main.findViewById(entry).performClick();
        waitForBackground();
    }

    /**
     * True when any stored record of the kind has the field with exactly that string value.
     * Records without the field are skipped rather than failing, and the field must read as a
     * string.
     */
    private static boolean stored(String kind, String field, String value) {
        return StandInServer.records(kind).stream().anyMatch(r -> r.has(field) && r.get(field).getAsString().equals(value));
    }

    @Test
    public void myOrdersListTheUsersOrdersAndOpenTheDetailOfOne() {
        openMember(R.id.myorders);
        assertTrue(top() instanceof OrdersManagerFragment);
        String all = texts(page(0).getView());
        assertTrue(all, all.contains("2024-05-06 18:00:00") && all.contains("已完成"));
        // The list may hold only user 1's orders; the row with this add time belongs to another
        // user.
        assertFalse("another user's order", all.contains("2024-05-03 09:10:00"));

        // Tapping a row's title opens the order detail, which must show that order's number.
        clickRow(page(0), "2024-05-06 18:00:00", R.id.tv_title);
        assertTrue(top() instanceof OrdersDetailFragment);
        String detail = texts(top().getView());
        assertTrue(detail, detail.contains("SO20240506001"));
    }

    @Test
    public void unpaidOrderIsPaidFromItsRowAndDeletedOnConfirm() {
        openMember(R.id.myorders);
        // The unpaid row's pay button leads to GsetFragment. Choosing ll_pay_wap5 and saving asks
        // for a password in a dialog.
        clickRow(page(0), "2024-05-04 08:00:00", R.id.btn_pay);
        assertTrue(top() instanceof GsetFragment);
        click(R.id.ll_pay_wap5);
        click(R.id.btnSave);
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("123456");
        // Confirming runs the payment in the background; the order stays unpaid and a failure
        // toast is shown.
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        assertEquals("失败: 未支付", ShadowToast.getTextOfLatestToast());

        // Back on the list, the delete button only asks for confirmation. The record leaves Orders
        // only after the positive button is tapped.
        main.popFragment();
        waitForBackground();
        clickRow(page(0), "2024-05-04 08:00:00", R.id.btn_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        assertFalse(stored("Orders", "ordernum", "SO20240504001"));
    }

    @Test
    public void pointsOrdersOpenTheirDetailAndTakeAReturnRequest() {
        openMember(R.id.jfmyorder);
        String shown = texts(page(0).getView());
        assertTrue(shown, shown.contains("积分:500") && shown.contains("待发货"));
        clickRow(page(0), "2024-05-05 09:00:00", R.id.tv_title);
        assertTrue(top() instanceof OrdersJfDetailFragment);
        assertTrue(texts(top().getView()).contains("JF20240505001"));

        main.popFragment();
        waitForBackground();
        // On a points order, btn_delete opens the return form (TuihuoaddFragment) instead of
        // deleting.
        clickRow(page(0), "2024-05-05 09:00:00", R.id.btn_delete);
        assertTrue(top() instanceof TuihuoaddFragment);
        // Saving with an empty shuoming field is refused with a toast. Once the field is filled,
        // saving posts a posttuihuo record that carries that text.
        click(R.id.btnSave);
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        ((EditText) top().getView().findViewById(R.id.shuoming)).setText("尺寸不合适");
        click(R.id.btnSave);
        assertTrue(stored("posttuihuo", "shuoming", "尺寸不合适"));
    }

    @Test
    public void orderDeletedWhileTheListReloadsUnderItsDialogIsTheOneRemoved() {
        openMember(R.id.myorders);
        OrdersFragment all = (OrdersFragment) page(0);
        // the user's other phone places an order, then deletes an older one while this list reloads
        ApiService api = ApiClient.getInstance().getService();
        // Keeps the add time the server gives the new order; the test finds the order's row by
        // that time.
        String placed = api.postorder("", 1, "1,", 0, "1,", "12.0", "12.0", 0, 0, 0, 0, 0, 0, "", 1, "0", 0, "")
                .getResults().get(0).getAddtime();
        // This refresh is awaited, so the new order is in the list before the API delete changes
        // the server's list again.
        all.onRefresh(null);
        waitForBackground();
        api.delorder(1, 1);
        // This refresh is not awaited. The delete button is tapped while the reload runs, and the
        // reload finishes under the confirmation dialog.
        all.onRefresh(null);
        row(all, placed).findViewById(R.id.btn_delete).performClick();
        waitForBackground();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        // The confirmed delete must remove the order from the tapped row, and the user's other
        // order must still be listed.
        assertFalse(stored("Orders", "addtime", placed));
        assertTrue(texts(all.getView()).contains("2024-05-06 18:00:00"));
    }
}
