/*
 * Tests the house home screen. Its lv2 tiles open the new-house list (row 0) and the second-hand
 * list (row 1), iv_baojie opens the agency list, and tv_cate shows a popup. Two tests use the
 * unfavourite star of a second-hand row and confirm its dialog. The server-down case stops
 * StandInServer and restarts it in finally, so later tests can still reach it.
 */
package com.wy.guandong.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.wy.guandong.R;
import com.wy.guandong.fragment.ErshouDetailFragment;
import com.wy.guandong.fragment.HouseListEsN2Fragment;
import com.wy.guandong.fragment.HouseListXfN2Fragment;
import com.wy.guandong.fragment.HouseListZjN2Fragment;
import com.wy.guandong.fragment.MainFangchanFragment_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class MainFangchanFragmentTest extends HouseTestBase {

    @Test
    public void houseHomeShowsHousesAndItsTilesOpenTheListings() {
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("新房") && shown.contains("中介"));

        row(R.id.lv2, 0).findViewById(R.id.cn04).performClick();
        waitForBackground();
        assertTrue(top() instanceof HouseListXfN2Fragment);
        main.popFragment();
        // Advancing 1000 ms lets the pop and any delayed work on the home screen finish before
        // iv_baojie is clicked.
        idleFor(1000);

        click(R.id.iv_baojie);
        assertTrue(top() instanceof HouseListZjN2Fragment);
        shown = texts(top().getView());
        assertTrue(shown, shown.contains("安家房产") && shown.contains("综合排序"));
    }

    @Test
    public void secondHandTileListsHousesWhoseRowOpensTheDetail() {
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        row(R.id.lv2, 1).findViewById(R.id.cn04).performClick();
        waitForBackground();
        assertTrue(top() instanceof HouseListEsN2Fragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("急售房"));

        row(R.id.lv, 0).findViewById(R.id.tv_goes).performClick();
        waitForBackground();
        assertTrue(top() instanceof ErshouDetailFragment);
        shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("98㎡") && shown.contains("南北")
                && shown.contains("江南小区"));
    }

    @Test
    public void secondHandRowsUnfavouriteKeepsTheHouseListed() {
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        row(R.id.lv2, 1).findViewById(R.id.cn04).performClick();
        waitForBackground();
        // The star first asks for confirmation, and the dialog's positive button sends the
        // request.
        row(R.id.lv, 0).findViewById(R.id.star2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        idleFor(2000);
        // After unfavouriting, the second-hand list must still be on top and must still show 关东花园.
        assertTrue(top() instanceof HouseListEsN2Fragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("急售房"));
    }

    @Test
    public void unfavouritingAHouseWithoutTheServerSaysSo() throws Exception {
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        // This test uses the star in list lv of the home screen itself.
        row(R.id.lv, 0).findViewById(R.id.star2).performClick();
        // The server is stopped after the dialog is up but before confirming, so the request made
        // on confirm cannot connect.
        StandInServer.stop();
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForBackground();
            idleFor(2000);
            assertEquals("网络连接失败，请重试！", toast());
        } finally {
            // Restarting on the same port in finally keeps StandInServer reachable for later
            // tests, even when an assertion above fails.
            StandInServer.start(standInPort());
        }
    }

    @Test
    public void categoryButtonOpensItsPopup() {
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        click(R.id.tv_cate);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
