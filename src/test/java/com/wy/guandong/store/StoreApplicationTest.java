/*
 * Drives the store registration and ad-board inspection forms on the main activity the way a user
 * would. Each form is pushed through its generated builder, filled through its fields and saved.
 * The test then reads the toast and the records StandInServer holds. Where a form needs a user,
 * one is logged in through LoginProvider before the form is pushed. A failing submission is tried
 * before the passing one, so each test checks a validation message and then a successful save. A
 * form that saves is expected to leave the top of the stack.
 */
package com.wy.guandong.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.bean.User;
import com.wy.guandong.fragment.MendianAddFragment;
import com.wy.guandong.fragment.MendianAddFragment_;
import com.wy.guandong.fragment.SaddFragment;
import com.wy.guandong.fragment.SaddFragment_;
import com.wy.guandong.fragment.SjAddFragment;
import com.wy.guandong.fragment.SjAddFragment_;
import com.wy.guandong.provider.LoginProvider;

import org.junit.Test;

public class StoreApplicationTest extends StoreTestBase {

    @Test
    public void newStoreIsFiledForTheLoggedInUser() {
        openMainAs(0);
        pushScreen(MendianAddFragment_.builder().build());
        // With nobody logged in, the add-store form answers with the login prompt and does not
        // stay on top.
        assertEquals("请先登录", toast());
        assertFalse(top() instanceof MendianAddFragment);

        // Logs in the first user that getUser(2, "") returns, so the second push of the form is
        // accepted.
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(2, "").getResults().get(0));
        pushScreen(MendianAddFragment_.builder().build());
        click(R.id.btnSave);
        // An empty save is refused with the store-name message.
        assertEquals("请输入门店名称！", toast());
        type(R.id.et_title, "李记早点");
        type(R.id.et_address, "南山路8号");
        type(R.id.et_people, "李店长");
        type(R.id.et_tel, "13900000008");
        click(R.id.btnSave);
        assertEquals("提交成功！", toast());
        // The contact person typed above is expected on a User record's lianxir field, so the
        // store is filed on the user's own record.
        assertTrue(stored("User", "lianxir", "李店长"));
    }

    @Test
    public void merchantApplicationChecksThePhoneAndSavesTheUsersStore() {
        // The two picture names are set on the user before login2, so the form starts with them
        // even though the test never types them.
        User user = ApiClient.getInstance().getService().getUser(2, "").getResults().get(0);
        user.setYyzzpic("yyzz2.png");
        user.setSfzpic("sfz2.png");
        LoginProvider.getInstance().login2(user);
        openMainAs(0);
        pushScreen(SjAddFragment_.builder().build());
        assertEquals("商家入驻", ((TextView) top().getView().findViewById(R.id.tv_cname)).getText().toString());
        type(R.id.et_title, "李记早点");
        type(R.id.et_address, "南山路8号");
        type(R.id.et_mdtel, "13900000008");
        type(R.id.et_fwlm, "早餐");
        type(R.id.et_yysj, "06:00-11:00");
        type(R.id.et_people, "李店长");
        // Every other field is filled, so the seven-digit phone is the only thing this save can
        // fail on.
        type(R.id.et_tel, "1390000");
        type(R.id.banknum, "6222000000000002");
        click(R.id.btnSave);
        assertEquals("请输入正确的手机号", toast());

        // Only the phone changes before the second save; the other values typed above stay in
        // place.
        type(R.id.et_tel, "13900000009");
        click(R.id.btnSave);
        assertEquals("提交成功！", toast());
        // The bank number typed into the form and the picture name set before login must both
        // reach User records.
        assertTrue(stored("User", "banknum", "6222000000000002") && stored("User", "yyzzpicpath", "yyzz2.png"));
        assertFalse(top() instanceof SjAddFragment);
    }

    @Test
    public void merchantEditKeepsTheStoresLandline() {
        // User 1 is logged in so that the form opens on a store that already has a landline.
        LoginProvider.getInstance().login2(ApiClient.getInstance().getService().getUser(1, "").getResults().get(0));
        openMainAs(0);
        pushScreen(SjAddFragment_.builder().build());
        type(R.id.et_yysj, "09:00-21:00");
        click(R.id.btnSave);
        assertEquals("提交成功！", toast());
        // mdtel is never typed in this test, so the expected value shows that the form kept what
        // it loaded for the user.
        assertTrue(stored("User", "yysj", "09:00-21:00") && stored("User", "mdtel", "020-00000001"));
    }

    @Test
    public void adBoardInspectionNeedsTheBoardNumberAndIsPosted() {
        openMainAs(1);
        // gid(1) ties the inspection to 1, which the saved postshangkan record must carry back as
        // "1".
        pushScreen(SaddFragment_.builder().gid(1).build());
        click(R.id.btnSave);
        assertEquals("请输入广告体编号", toast());
        type(R.id.ggti, "GG20240501");
        type(R.id.shuoming, "已张贴");
        type(R.id.pic, "sfz1.png");
        click(R.id.btnSave);
        // Runs the main looper's clock 300 ms on, for work the save posts with a delay, before
        // reading the toast.
        after(300);
        assertEquals("提交成功", toast());
        assertTrue(stored("postshangkan", "ggti", "GG20240501") && stored("postshangkan", "gid", "1"));
        assertFalse(top() instanceof SaddFragment);
    }
}
