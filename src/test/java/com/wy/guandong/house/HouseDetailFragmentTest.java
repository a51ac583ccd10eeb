/*
 * Reaches a house detail through the house home: the first tile's cn04 button leads to the
 * new-house list, then its first row is opened. The first test checks the detail text and books a
 * viewing through HouseOrderFragment, whose validation toasts come in turn before the booking is
 * stored under postyuyue. The second test taps a room type to reach ProductFragment.
 */
package com.wy.guandong.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.HouseDetailFragment;
import com.wy.guandong.fragment.HouseOrderFragment;
import com.wy.guandong.fragment.MainFangchanFragment_;
import com.wy.guandong.fragment.ProductFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

public class HouseDetailFragmentTest extends HouseTestBase {

    @Test
    public void detailShowsTheHouseAndItsViewingBookingIsStored() {
        loginAs(1);
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        row(R.id.lv2, 0).findViewById(R.id.cn04).performClick();
        // The tile's list is filled by background work, which must finish before the first row can
        // be clicked.
        waitForBackground();
        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(top() instanceof HouseDetailFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("近地铁，南北通透") && shown.contains("18000元/m²") && shown.contains("关东路10号")
                && shown.contains("滨江公寓")); // the last one from the room-type tab pages

        click(R.id.kanfang);
        assertTrue(top() instanceof HouseOrderFragment);
        assertTrue(texts(top().getView()).contains("关东花园"));
        click(R.id.cart04);
        // The name is checked first, so the empty form reports it before the phone or viewing
        // time.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(R.id.et_name, "王五");
        type(R.id.et_ph, "13800000005");
        click(R.id.cart04);
        assertEquals("请选择看房时间", ShadowToast.getTextOfLatestToast());

        ((RadioButton) top().getView().findViewById(R.id.radio_button2)).setChecked(true);
        click(R.id.cart04);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> booked = StandInServer.records("postyuyue");
        JsonObject last = booked.get(booked.size() - 1);
        assertEquals("王五", last.get("name").getAsString());
        // fid 1 is the house opened above, and kf carries the checked radio button, here
        // radio_button2 sent as 2.
        assertEquals("1", last.get("fid").getAsString());
        assertEquals("2", last.get("kf").getAsString());
    }

    @Test
    public void roomTypeTapOpensTheProductPage() {
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        row(R.id.lv2, 0).findViewById(R.id.cn04).performClick();
        waitForBackground();
        clickRow(R.id.pull_to_refresh_listview, 0);
        clickRow(R.id.lv4, 0);
        assertTrue(top() instanceof ProductFragment);
    }
}
