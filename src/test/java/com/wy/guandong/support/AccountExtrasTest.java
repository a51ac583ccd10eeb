/*
 * Checks login variants and the account extras: the authorisation login driven by a Cate2Event on
 * the EventBus, the login form's checks, bookings, loans, sharing and follows. Each test logs in
 * through loginAs when the screen needs a user and opens a fragment made by its generated builder.
 * It then types, clicks and settles before reading toasts, the top fragment or StandInServer
 * records. Bookings are checked by counting Yyadd records before the submit and reading the one
 * appended.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.event.Cate2Event;
import com.wy.guandong.fragment.CundaiFragment_;
import com.wy.guandong.fragment.FenxiangFragment_;
import com.wy.guandong.fragment.FollowManagerFragment_;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.LoginFrament2_;
import com.wy.guandong.fragment.LoginFrament4;
import com.wy.guandong.fragment.MainFragment;
import com.wy.guandong.fragment.PutongFragment;
import com.wy.guandong.fragment.YaoqingManagerFragment;
import com.wy.guandong.fragment.YuYueFragment;
import com.wy.guandong.fragment.YuYueFragment_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.StandInServer;

public class AccountExtrasTest extends SupportTestBase {

    @Test
    public void weChatAuthorisationLogsTheStoredAccountIn() {
        open(LoginFrament2_.builder().build());
        // The login screen reacts to an event carrying openid-1; that id belongs to a stored
        // account, so the user is logged in and the main screen opens.
        EventBus.getDefault().post(new Cate2Event("openid-1", 0, 0));
        settle();
        assertEquals("张三", LoginProvider.getInstance().getUser().getName());
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void loginFormChecksItsFieldsAndAnUnknownWeChatAccountBindsAPhone() {
        open(LoginFrament2_.builder().build());
        // Each click checks one field in turn: the code button needs a phone, and login needs the
        // account, then the code, then the agreement box.
        click(R.id.getyzm);
        assertEquals("请输入手机号码", toast());
        click(R.id.btn_login);
        assertEquals("请输入账号", toast());
        type(R.id.edit_account, "13800000001");
        click(R.id.btn_login);
        assertEquals("请输入验证码", toast());
        type(R.id.yzm, "1234");
        click(R.id.btn_login);
        assertEquals("请勾选协议", toast());

        // An openid with no stored account leaves nobody logged in and opens LoginFrament4 to bind
        // a phone.
        EventBus.getDefault().post(new Cate2Event("openid-unknown", 0, 0));
        settle();
        assertFalse(LoginProvider.getInstance().isLogin());
        assertTrue(top() instanceof LoginFrament4);
    }

    /**
     * Accepts the time dialog as it opens, so tv_time takes the dialog's starting value; the
     * caller reads that text back instead of fixing a time.
     */
    private void pickTime() {
        click(R.id.tv_time);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void bookingSendsTheFormWithTheChosenCategoryAndTime() {
        loginAs(1, "13800000001");
        open(YuYueFragment_.builder().build());
        Spinner categories = (Spinner) view(R.id.et_fl);
        // The spinner's adapter is set only once the categories load, so the count is read after
        // the wait.
        waitUntil("the categories", () -> categories.getAdapter() != null);
        assertEquals(3, categories.getAdapter().getCount());

        type(R.id.tv_name, "张三");
        type(R.id.tv_ph, "13800000001");
        type(R.id.tv_address, "关东路1号");
        pickTime();
        String time = ((TextView) view(R.id.tv_time)).getText().toString();
        // Counting before the save lets the test find its own booking at that index, whatever
        // earlier tests stored.
        int before = StandInServer.records("Yyadd").size();
        click(R.id.btn_save);

        assertEquals("提交成功！", toast());
        List<JsonObject> after = StandInServer.records("Yyadd");
        assertEquals(before + 1, after.size());
        JsonObject booking = after.get(before);
        assertEquals("13800000001", booking.get("ph").getAsString());
        assertEquals(time, booking.get("time").getAsString());
        // With the spinner left untouched, fid is expected to be "1"; uid matches the id given to
        // loginAs.
        assertEquals("1", booking.get("fid").getAsString());
        assertEquals("1", booking.get("uid").getAsString());
    }

    @Test
    public void bookingNeedsALoginANamePhoneAndTime() {
        open(YuYueFragment_.builder().build());
        assertEquals("请先登录", toast());
        assertFalse(top() instanceof YuYueFragment);

        loginAs(1, "13800000001");
        open(YuYueFragment_.builder().build());
        click(R.id.btn_save);
        assertEquals("请输入姓名！", toast());
        type(R.id.tv_name, "张三");
        click(R.id.btn_save);
        assertEquals("手机号不能为空！", toast());
        // 12345678901 has eleven digits and is still refused, so the phone check looks at more
        // than the length.
        type(R.id.tv_ph, "12345678901");
        click(R.id.btn_save);
        assertEquals("请输入正确的手机号码！", toast());
        type(R.id.tv_ph, "13800000001");
        click(R.id.btn_save);
        assertEquals("请选择上门时间！", toast());
    }

    @Test
    public void loanRowOpensItsOwnEntries() {
        loginAs(1, "13800000001");
        open(CundaiFragment_.builder().build());
        // Tapping 王五's row opens that loan's entries: 孙七 and 周八 belong to it, and 吴九 must not
        // appear.
        clickRow("王五");
        assertTrue(top() instanceof PutongFragment);
        String shown = shown();
        assertTrue(shown, shown.contains("孙七") && shown.contains("总计2元") && shown.contains("周八"));
        assertFalse(shown, shown.contains("吴九"));
    }

    @Test
    public void shareShowsTheIdAndItsCodeThenSavesItAndOpensWeChat() {
        loginAs(1, "13800000001");
        open(FenxiangFragment_.builder().build());
        // Both labels show the id of the logged-in user.
        assertEquals("我的ID:1", ((TextView) view(R.id.tv_tgid)).getText().toString());
        assertEquals("我的ID:1", ((TextView) view(R.id.tv_uid)).getText().toString());
        assertNotNull(((ImageView) view(R.id.tv_tgimg)).getDrawable());

        click(R.id.btn_fenx);
        // The code image is saved in the background, so the test waits for the success toast
        // before it looks for the started app.
        waitUntil("the saved code", () -> "保存成功".equals(toast()));
        Intent weChat = shadowOf(main).getNextStartedActivity();
        // The next started activity must target the package of the external chat app.
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
    }

    @Test
    public void shareRecordsOpenTheLoginUntilLoggedIn() {
        open(FenxiangFragment_.builder().build());
        // With nobody logged in, the id label stays empty.
        assertEquals("", ((TextView) view(R.id.tv_uid)).getText().toString());
        click(R.id.tv_jilu);
        assertTrue(top() instanceof LoginFrament);

        // Popping the login screen returns to the share screen, whose records link then opens
        // YaoqingManagerFragment once a user is logged in.
        main.popFragment();
        settle();
        loginAs(1, "13800000001");
        click(R.id.tv_jilu);
        assertTrue(top() instanceof YaoqingManagerFragment);
    }

    @Test
    public void followsTabsShowEachKindAndTheSearchNarrowsThem() {
        loginAs(1, "13800000001");
        open(FollowManagerFragment_.builder().build());
        ViewPager pager = (ViewPager) view(R.id.pager);
        // tv_leixing3 switches the pager to page 2 and tv_leixing switches it back to page 0.
        click(R.id.tv_leixing3);
        assertEquals(2, pager.getCurrentItem());
        String life = texts(page(2).getView());
        assertTrue(life, life.contains("金牌保洁") && !life.contains("关东烧饼"));
        click(R.id.tv_leixing);
        assertEquals(0, pager.getCurrentItem());

        type(R.id.et_search, "橙汁");
        // The search runs when Enter reaches the field, not while typing, and the first page then
        // keeps only the matching goods.
        view(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        String mall = texts(page(0).getView());
        assertTrue(mall, mall.contains("鲜榨橙汁") && !mall.contains("关东烧饼"));
    }

    /**
     * Looks up the pushed screen's child fragments in the order the manager holds them, as the
     * store tests' page() does.
     */
    private Fragment page(int position) {
        return top().getChildFragmentManager().getFragments().get(position);
    }
}
