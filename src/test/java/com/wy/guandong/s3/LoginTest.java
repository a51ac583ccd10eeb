package com.wy.guandong.s3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.MainFragment;
import com.wy.guandong.provider.LoginProvider;

import org.junit.Test;

public class LoginTest extends S3TestBase {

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

        assertEquals("登录失败: 账号或密码错误", toast());
        assertFalse(LoginProvider.getInstance().isLogin());
    }
}
