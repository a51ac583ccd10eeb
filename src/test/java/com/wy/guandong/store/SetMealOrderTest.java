/*
 * Follows set-meal orders through the store screens: the meal list, a meal's item list, the order
 * dialog with its area, toilet and extra fields, and the set-meal orders list with its detail.
 * Ordering needs a login. The dialog's total is checked through the zprice of the TcOrders record
 * the server stores. rows and fill are small helpers over the top screen's pull-to-refresh list
 * and the order dialog's edit texts.
 */
package com.wy.guandong.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.TaocanListFragment_;
import com.wy.guandong.fragment.TaocanOrdersManagerFragment;
import com.wy.guandong.fragment.TaocanxqListFragment;
import com.wy.guandong.fragment.TcOrdersDetailFragment;
import com.wy.guandong.holder.HolderTaocanxqItem;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import standin.StandInServer;

public class SetMealOrderTest extends StoreTestBase {

    /**
     * The inner ListView of the top screen's pull-to-refresh list, which holds the meal rows and
     * the item rows.
     */
    private ListView rows() {
        return ((PullToRefreshListView) top().getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
    }

    /**
     * The dialog must contain an EditText with this id; otherwise the cast or the call fails.
     */
    private void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void setMealIsOrderedByAreaAndToiletsAndShowsInTheOrders() {
        openMainAs(0);
        pushScreen(TaocanListFragment_.builder().mendainId(1).mendianName("关东小吃店").build());
        String meals = texts(top().getView());
        // The meal list must show the meal together with one of its area and price entries.
        assertTrue(meals, meals.contains("双人套餐") && meals.contains("90平米:45000"));

        click(row(rows(), 0), R.id.clickview);
        assertTrue(top() instanceof TaocanxqListFragment);
        String items = texts(top().getView());
        assertTrue(items, items.contains("总价:30000/60平") && items.contains("主食"));
        // Without a login, cart04 opens LoginFrament instead of the order dialog.
        click(R.id.cart04);
        assertTrue("ordering needs a login", top() instanceof LoginFrament);

        main.popFragment();
        waitForBackground();
        // Logs user 1 in straight through LoginProvider, using the user the API returns, and skips
        // the login screen.
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(1, "").getResults().get(0));
        click(R.id.cart04);
        Dialog order = ShadowDialog.getLatestDialog();
        // With et_remark2 left empty, submitting is refused with a toast and nothing is stored.
        fill(order, R.id.et_remark3, "500");
        order.findViewById(R.id.bt_touzi).performClick();
        assertEquals("请输入卫生间数量！", ShadowToast.getTextOfLatestToast());

        fill(order, R.id.et_remark2, "2");
        order.findViewById(R.id.bt_touzi).performClick();
        waitForBackground();
        // Submitting runs in the background and the screen change follows. after(1000) waits
        // before the records and the top screen are checked.
        after(1000);
        // 60 m² at the least area's price, one toilet more at 2000, 500 of changes
        JsonObject stored = null;
        // Keeps the last TcOrders record whose zprice is 32500.0: 30000 for the base 60 m², plus
        // 2000 for the second toilet, plus the 500 entered, gives 32500.
        for (JsonObject r : StandInServer.records("TcOrders")) {
            if (r.has("zprice") && r.get("zprice").getAsString().equals("32500.0")) {
                stored = r;
            }
        }
        // The message prints every record, so a failed match shows what was stored. The record's
        // taocan field must hold exactly this string.
        assertTrue(StandInServer.records("TcOrders").toString(), stored != null && stored.get("taocan").getAsString().equals("1|1,2|2,"));
        assertTrue(top() instanceof TaocanOrdersManagerFragment);
        // After the order is placed, the set-meal orders manager opens. Its first page lists the
        // new order by its number.
        assertTrue(texts(page(0).getView()).contains("订单号：" + stored.get("ordernum").getAsString()));
    }

    @Test
    public void setMealOrderRefusesTooSmallAnAreaAndPricesTheExtraArea() {
        openMainAs(1);
        pushScreen(TaocanListFragment_.builder().mendainId(1).mendianName("关东小吃店").build());
        click(row(rows(), 0), R.id.clickview);
        click(R.id.cart04);
        Dialog order = ShadowDialog.getLatestDialog();
        // 50 is below the meal's least area of 60, so submitting is refused with a toast.
        fill(order, R.id.et_remark, "50");
        fill(order, R.id.et_remark2, "1");
        fill(order, R.id.et_remark3, "0");
        order.findViewById(R.id.bt_touzi).performClick();
        assertEquals("小于最低面积！", ShadowToast.getTextOfLatestToast());

        // 70 passes: 30000 + 10 × 500 = 35000. One toilet and an extra of 0 add nothing.
        fill(order, R.id.et_remark, "70");
        order.findViewById(R.id.bt_touzi).performClick();
        waitForBackground();
        after(1000);
        // 60 m² for 30000, the 10 m² more at 30000 / 60 each
        assertTrue(StandInServer.records("TcOrders").toString(), stored("TcOrders", "zprice", "35000.0"));
    }

    @Test
    public void setMealItemRowsStopListeningOnceTheirScreenIsLeft() {
        openMainAs(0);
        pushScreen(TaocanListFragment_.builder().mendainId(1).mendianName("关东小吃店").build());
        click(row(rows(), 0), R.id.clickview);
        assertTrue(top() instanceof TaocanxqListFragment);
        HolderTaocanxqItem item = null;
        // Walks rows from the top until one is a HolderTaocanxqItem; the loop relies on such a row
        // existing.
        for (int i = 0; item == null; i++) {
            if (row(rows(), i) instanceof HolderTaocanxqItem) {
                item = (HolderTaocanxqItem) row(rows(), i);
            }
        }

        // Leaving the item screen must unregister that row from the default EventBus.
        main.popFragment();
        waitForBackground();
        assertFalse(EventBus.getDefault().isRegistered(item));
    }

    @Test
    public void setMealOrderOpensItsDetailFromTheOrders() {
        openMainAs(1);
        // Opened straight from its builder. User 1's set-meal orders load into the first pager
        // page.
        pushScreen(com.wy.guandong.fragment.TaocanOrdersManagerFragment_.builder().build());
        String orders = texts(page(0).getView());
        assertTrue(orders, orders.contains("订单号：TC20240501001") && orders.contains("双人套餐"));

        ListView list = ((PullToRefreshListView) page(0).getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        // Tapping the first row's title opens TcOrdersDetailFragment. It must show the order
        // number, the store name and the item's category line.
        click(row(list, 0), R.id.tv_title);
        assertTrue(top() instanceof TcOrdersDetailFragment);
        String detail = texts(top().getView());
        assertTrue(detail, detail.contains("TC20240501001") && detail.contains("关东小吃店") && detail.contains("主分类:主食"));
    }
}
