/*
 * Checks list screens opened for account 1: prize draws, prizes, member orders and placements. It
 * also covers the user's added goods, whose rows open ShangpinaddFragment. Unlisting a good turns
 * its row's button to the listing label, and the label stays after the list is reopened. When the
 * server is stopped, the same step shows a network-error toast instead.
 */
package com.wy.guandong.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.R;
import com.wy.guandong.fragment.ChoujiangListFragment_;
import com.wy.guandong.fragment.HuiyuanListFragment_;
import com.wy.guandong.fragment.JiangpinListFragment_;
import com.wy.guandong.fragment.ShangkanFragment_;
import com.wy.guandong.fragment.ShangpinaddFragment;
import com.wy.guandong.fragment.ShangpinListFragment_;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class PrizesMembersAdsTest extends PromotionTestBase {

    @Test
    public void prizeDrawAndMemberListsShowTheUsersRecords() {
        open(ChoujiangListFragment_.builder().build());
        assertTrue(shown(), shown().contains("幸运抽奖") && shown().contains("+88"));

        pushScreen(JiangpinListFragment_.builder().build());
        assertTrue(shown(), shown().contains("奖品：保温杯") && shown().contains("奖品：购物袋"));

        pushScreen(HuiyuanListFragment_.builder().build());
        assertTrue(shown(), shown().contains("订单号：SO20240502001"));
    }

    @Test
    public void adsAndAddedGoodsListTheUsersRecords() {
        open(ShangkanFragment_.builder().flag(6).gid(1).build());
        assertTrue(shown(), shown().contains("上刊说明：店铺广告") && shown().contains("业务员：王经理"));

        pushScreen(ShangpinListFragment_.builder().build());
        assertTrue(shown(), shown().contains("汽车保养") && shown().contains("洗车"));
        // clickRow finds the row by its text through the adapter and performs an item click on it,
        // which opens the goods editor.
        clickRow("洗车");
        assertTrue(top() instanceof ShangpinaddFragment);
    }

    @Test
    public void unlistingAGoodTurnsItsButtonToListing() {
        open(ShangpinListFragment_.builder().build());
        // Before any tap, the list shows the unlisting label.
        assertTrue(shown(), shown().contains("下架"));
        pressListingButtonOf("洗车");
        // The row's button opens a confirmation dialog, and its positive button sends the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        settle();
        assertTrue(shown(), shown().contains("上架") && !shown().contains("下架"));
        // The list is opened again, so the new label must come from a fresh fetch and not only
        // from the changed row.
        open(ShangpinListFragment_.builder().build());
        assertTrue(shown(), shown().contains("上架") && !shown().contains("下架"));
    }

    @Test
    public void unlistingAGoodWithoutTheServerSaysSo() throws Exception {
        open(ShangpinListFragment_.builder().build());
        pressListingButtonOf("洗车");
        // The server is stopped after the dialog is already open, so only the request sent on
        // confirmation fails.
        StandInServer.stop();
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            settle();
            assertEquals("网络连接失败，请重试！", toast());
        } finally {
            // The finally block restarts the server on its port even when the assertion fails.
            StandInServer.start(standInPort());
        }
    }

    /** Taps the 上架/下架 button of the goods row that shows this title. */
    private void pressListingButtonOf(String title) {
        shown(); // lays the list out, so that every row is a child
        AdapterView<?> list = firstList(view(R.id.pull_to_refresh_listview));
        // Only laid-out children are searched, so the row has to be on screen; the button of every
        // row whose text matches is pressed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(title)) {
                row.findViewById(R.id.bt_sj).performClick();
            }
        }
    }
}
