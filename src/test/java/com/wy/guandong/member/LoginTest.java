/*
 * Covers the login screens: password login from the member avatar with its field checks,
 * registration, and password change without a logged-in user. It also covers binding a phone to an
 * unknown third-party openid posted on EventBus, and phone-and-code login. Each outcome is read
 * from the latest toast, LoginProvider's current user, the top fragment, and the User records
 * StandInServer keeps.
 */
package com.wy.guandong.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wy.guandong.R;
import com.wy.guandong.event.Cate2Event;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.LoginFrament2_;
import com.wy.guandong.fragment.LoginFrament4;
import com.wy.guandong.fragment.MainFragment;
import com.wy.guandong.fragment.PwdFingFragment;
import com.wy.guandong.fragment.RegFragment;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import standin.StandInServer;

public class LoginTest extends MemberTestBase {

    private void fill(String account, String password) {
        type(R.id.edit_account, account);
        type(R.id.tv_pwd, password);
    }

    @Test
    public void storedAccountAndPasswordLogInAndCloseTheLogin() {
        openMember();
        click(R.id.avatar);
        assertTrue(top() instanceof LoginFrament);

        fill("13800000001", "123456");
        // iv_tongyi ticks the agreement. Without it, the login stops at 请勾选协议.
        click(R.id.iv_tongyi);
        click(R.id.btn_login);

        assertTrue(LoginProvider.getInstance().isLogin());
        assertEquals("张三", LoginProvider.getInstance().getUser().getName());
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void emptyFieldsUntickedAgreementAndWrongPasswordGetTheirMessages() {
        openMember();
        click(R.id.avatar);
        // The checks come in a fixed order: account, password, agreement, and only then the server
        // call.
        click(R.id.btn_login);
        assertEquals("请输入账号", toast());
        fill("13800000001", "");
        click(R.id.btn_login);
        assertEquals("请输入密码", toast());
        fill("13800000001", "000000");
        click(R.id.btn_login);
        assertEquals("请勾选协议", toast());

        click(R.id.iv_tongyi);
        click(R.id.btn_login);

        // Only with the agreement ticked does the wrong password 000000 reach the server, whose
        // refusal appears in the toast.
        assertEquals("登录失败: 账号或密码错误", toast());
        assertFalse(LoginProvider.getInstance().isLogin());
    }

    @Test
    public void registrationCreatesTheAccountWithTheDefaultPassword() {
        openMember();
        click(R.id.avatar);
        click(R.id.go_reg);
        assertTrue(top() instanceof RegFragment);
        // ll_yzm starts hidden on the registration form.
        assertEquals(View.GONE, view(R.id.ll_yzm).getVisibility());
        // 12345 fails the phone format check before any duplicate check.
        type(R.id.tv_username, "12345");
        click(R.id.btn_register);
        assertEquals("请输入正确的手机号", toast());
        type(R.id.tv_username, "13800000001");
        click(R.id.iv_tongyi);
        click(R.id.btn_register);
        // 13800000001 is already stored, so the server refuses it as a duplicate.
        assertEquals("注册失败：您所注册的手机号已存在", toast());

        // Builds a fresh phone each run from nanoTime modulo 10^8, padded to eight digits after
        // 139. For example, a remainder of 12345 gives 13900012345, so repeated runs avoid the
        // duplicate error.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        type(R.id.tv_username, phone);
        type(R.id.tv_name, "新用户");
        click(R.id.btn_register);

        // No password was typed, so the stored account carries the default 123456.
        assertTrue(StandInServer.records("User").stream().anyMatch(u -> u.get("ph").getAsString().equals(phone)
                && u.get("pw").getAsString().equals("123456")));
        assertEquals(phone, LoginProvider.getInstance().getUser().getPh());
    }

    @Test
    public void passwordChangeFromTheLoginNeedsALoggedInAccount() {
        openMember();
        click(R.id.avatar);
        click(R.id.find_pw);
        assertTrue(top() instanceof PwdFingFragment);
        type(R.id.ET_newpass, "111111");
        click(R.id.btnSave);
        // No user is logged in, so the change is refused with 用户不存在.
        assertEquals("修改密码失败！ 用户不存在", toast());
    }

    @Test
    public void unknownThirdPartyAccountBindsAPhoneAndIsLoggedIn() {
        openMember();
        click(R.id.avatar);
        // An openid absent from the User records leads to LoginFrament4 once settle delivers the
        // event.
        EventBus.getDefault().post(new Cate2Event("openid-unknown", 0, 0));
        settle();
        assertTrue(top() instanceof LoginFrament4);
        // bt_getyzm reports a missing phone first, then a missing code. With both filled, it binds
        // the phone and logs in.
        click(R.id.bt_getyzm);
        assertEquals("请输入你的手机号", toast());
        type(R.id.et_phone, "13900000000");
        click(R.id.bt_getyzm);
        assertEquals("请输入验证码", toast());

        type(R.id.edit_yzm, "1234");
        click(R.id.bt_getyzm);
        // The new User record pairs the typed phone with the openid from the event.
        assertTrue(StandInServer.records("User").stream().anyMatch(u -> u.get("ph").getAsString().equals("13900000000")
                && u.get("openid").getAsString().equals("openid-unknown")));
        assertEquals("13900000000", LoginProvider.getInstance().getUser().getPh());
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void phoneAndCodeSignInStoresTheUserAndClosesTheScreen() {
        openMain();
        pushScreen(LoginFrament2_.builder().build());
        type(R.id.edit_account, "13800000001");
        click(R.id.btn_login);
        assertEquals("请输入验证码", toast());

        // the stand-in holds no sent codes: it checks the code as the account's password
        type(R.id.yzm, "123456");
        click(R.id.iv_tongyi);
        // The agreement must be ticked here too before the login goes through.
        click(R.id.btn_login);

        assertEquals("张三", LoginProvider.getInstance().getUser().getName());
        assertTrue(top() instanceof MainFragment);
    }
}
