package com.wy.guandong.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.CheliangListFragment_;
import com.wy.guandong.fragment.CundaiFragment_;
import com.wy.guandong.fragment.SijiaddFragment_;
import com.wy.guandong.fragment.cheliangaddFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

public class VehicleTest extends CarTestBase {

    @Test
    public void vehicleIsAddedAndEdited() {
        openMainAs(1);
        // The vehicle list is opened with cid 2 and must already show the stored 粤A12345 朗逸.
        pushScreen(CheliangListFragment_.builder().cid(2).build());
        assertTrue(shown(), shown().contains("粤A12345") && shown().contains("朗逸"));

        click(R.id.tv_add);
        assertTrue(top() instanceof cheliangaddFragment);
        type(R.id.et_owner, "张三");
        // An owner alone is not enough: the plate number is checked first and its toast is shown.
        click(R.id.btnSave);
        assertEquals("请输入车牌号！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_chehao, "粤B54321");
        type(R.id.et_model, "卡罗拉");
        type(R.id.et_chesbdh, "LFMAA0000000002");
        type(R.id.et_enginenum, "E0002");
        int vehicles = StandInServer.records("Cheliang").size();
        click(R.id.btnSave);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> after = StandInServer.records("Cheliang");
        assertEquals(vehicles + 1, after.size());
        assertEquals("粤B54321", after.get(vehicles).get("chehao").getAsString());
        // The new vehicle is stored under uid 1, the account the test opened the app with.
        assertEquals(1, after.get(vehicles).get("uid").getAsInt());

        // Pops the add form and waits so the list is current before row 0 is tapped.
        main.popFragment();
        waitForBackground();
        // Row 0 is the stored vehicle; its edit form shows its frame number LSVAA0000000001.
        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(shown(), shown().contains("LSVAA0000000001"));
        type(R.id.et_model, "朗逸2020");
        click(R.id.btnSave);
        // The count stays at vehicles + 1 and record 0 takes the new model, so saving an edit
        // updates the vehicle instead of adding one.
        assertEquals(vehicles + 1, StandInServer.records("Cheliang").size());
        assertEquals("朗逸2020", StandInServer.records("Cheliang").get(0).get("model").getAsString());
    }

    @Test
    public void loansOfTheUserAreListed() {
        openMainAs(1);
        pushScreen(CundaiFragment_.builder().build());
        assertTrue(shown(), shown().contains("王五") && shown().contains("总计3元"));
    }

    @Test
    public void driverFormAsksToLogInFirst() {
        // Opens the app without an account, so saving the driver form raises a login dialog rather
        // than a toast.
        openMain();
        pushScreen(SijiaddFragment_.builder().build());
        click(R.id.btnSave);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您还没登录!"));
    }
}
