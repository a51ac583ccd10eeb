package com.wy.guandong.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.ChebaoxianFragment_;
import com.wy.guandong.fragment.CheliangListFragment;
import com.wy.guandong.fragment.ChexianListFragment_;
import com.wy.guandong.fragment.ChexianOrderFinishFragment;
import com.wy.guandong.fragment.ChexianOrderOneFragment;
import com.wy.guandong.fragment.ChexianOrderTwoFragment;
import com.wy.guandong.fragment.OrdersCheManagerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

public class InsuranceTest extends CarTestBase {

    @Test
    public void insuranceIsOrderedForTheChosenVehicle() {
        openMainAs(1);
        pushScreen(ChexianListFragment_.builder().build());
        assertTrue(shown(), shown().contains("平安车险") && shown().contains("网点多"));

        // Row 0 is the first insurer, 平安车险, and opens the first order step.
        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(top() instanceof ChexianOrderOneFragment);
        // Validation runs in a fixed order: insurance type first, then vehicle. Each click of send
        // with one field missing shows only that field's toast.
        click(R.id.send);
        assertEquals("请选择保险类型！", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_sel01);
        click(R.id.send);
        assertEquals("请选择投保车辆信息！", ShadowToast.getTextOfLatestToast());
        // bt_xiugai opens the vehicle list; tapping its row 0 returns to step one with that
        // vehicle's plate filled in.
        click(R.id.bt_xiugai);
        assertTrue(top() instanceof CheliangListFragment);
        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(top() instanceof ChexianOrderOneFragment);
        assertTrue(shown(), shown().contains("车牌号:粤A12345"));

        click(R.id.send);
        assertTrue(top() instanceof ChexianOrderTwoFragment);
        assertTrue(shown(), shown().contains("交强险") && shown().contains("分六期"));
        // Step two refuses to continue until at least one coverage row is ticked.
        click(R.id.send);
        assertEquals("请选择险种！", ShadowToast.getTextOfLatestToast());
        // Ticks the checkboxes in rows 0 and 2 of the coverage list; together they give the 2150.0
        // points total checked next.
        clickInRow(top().getView(), R.id.all, 0, R.id.cbox);
        clickInRow(top().getView(), R.id.all, 2, R.id.cbox);
        assertTrue(shown(), shown().contains("积分:2150.0"));
        // Picks the second instalment button in the grid; the stored order records this choice as
        // fenqi "2".
        clickInRow(top().getView(), R.id.grid, 1, R.id.bt_title);
        type(R.id.et_mobile, "13800000001");
        type(R.id.et_uname, "张三");
        type(R.id.et_tbriqi, "2024-06-01");
        // The count is taken just before submitting, so the new order is found at index `orders`
        // after send.
        int orders = StandInServer.records("Ordersche").size();
        click(R.id.send);
        List<JsonObject> after = StandInServer.records("Ordersche");
        assertEquals(orders + 1, after.size());
        JsonObject order = after.get(orders);
        assertEquals("2150.0", order.get("zprice").getAsString());
        assertEquals("2", order.get("fenqi").getAsString());
        // The stored order keeps the ticked coverages as "名称:" entries and the vehicle's details
        // as content, with the plate chosen earlier.
        assertTrue(order.toString(), order.get("xianzhong").getAsString().contains("名称:三者险")
                && order.get("content").getAsString().contains("车牌号:粤A12345"));

        assertTrue(top() instanceof ChexianOrderFinishFragment);
        assertTrue(shown(), shown().contains(order.get("ordernum").getAsString()) && shown().contains("名称:三者险")
                && shown().contains("2150.0元"));
        // send on the finish page leads to the order manager with its current and finished tabs.
        click(R.id.send);
        assertTrue(top() instanceof OrdersCheManagerFragment);
        assertTrue(shown(), shown().contains("当前订单") && shown().contains("完结订单"));
    }

    @Test
    public void carInsuranceApplicationNeedsTheOwnerAndIsSent() {
        openMainAs(1);
        pushScreen(ChebaoxianFragment_.builder().build());
        assertTrue(shown(), shown().contains("车损险") && shown().contains("玻璃险"));
        // With nothing filled in, the first check to fail is the owner's name.
        click(R.id.tv_diyibu);
        assertEquals("请填写车主姓名", ShadowToast.getTextOfLatestToast());

        type(R.id.tv_name, "张三");
        type(R.id.tv_chepai, "粤A12345");
        type(R.id.tv_ph, "13800000001");
        // Delivers the four photos as activity results with request codes 1 to 4 and the file name
        // in the "change01" extra; request code 4 ends up as picpath4.
        for (int photo = 1; photo <= 4; photo++) {
            top().onActivityResult(photo, Activity.RESULT_OK, new Intent().putExtra("change01", "p" + photo + ".png"));
        }
        int sent = StandInServer.records("postchebaoxian").size();
        click(R.id.tv_diyibu);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject application = StandInServer.records("postchebaoxian").get(sent);
        assertEquals("粤A12345", application.get("chepai").getAsString());
        assertEquals("p4.png", application.get("picpath4").getAsString());
        // allselect lists the coverages as "name,value|" entries; 车损险 is sent with the value 0.
        assertTrue(application.get("allselect").getAsString().contains("车损险,0|"));
    }
}
