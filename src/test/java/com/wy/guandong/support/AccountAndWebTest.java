/*
 * Covers password recovery and the activity list with its web page, each opened with open(). The
 * recovery test checks the form's messages in order, then an account that is refused, then the
 * password stored for an account that is accepted. The activity test follows a row to its web page
 * and back.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.fragment.FindPwdFragment_;
import com.wy.guandong.fragment.HuodongFragment;
import com.wy.guandong.fragment.HuodongFragment_;
import com.wy.guandong.fragment.WebHdFragment;

import org.junit.Test;

import standin.StandInServer;

public class AccountAndWebTest extends SupportTestBase {

    @Test
    public void findPasswordSetsTheNewPasswordOfTheAccount() {
        open(FindPwdFragment_.builder().build());
        click(R.id.btn_save);
        assertEquals("请输入手机号", toast());
        type(R.id.edit_account, "13900000000");
        type(R.id.edit_pwd, "abc123");
        type(R.id.edit_pwd2, "abc123");
        click(R.id.btn_save);
        assertEquals("请输入验证码", toast());
        type(R.id.edit_yzm, "1234");
        click(R.id.btn_save);
        // The first account is refused, so the toast only has to begin with the failure text; only
        // the account is changed before the next try.
        assertTrue(toast(), toast().startsWith("找回密码失败"));

        type(R.id.edit_account, "13800000002");
        click(R.id.btn_save);
        assertEquals("密码修改成功", toast());
        // The second User record is expected to hold the typed password in pw after the accepted
        // recovery.
        assertEquals("abc123", StandInServer.records("User").get(1).get("pw").getAsString());
    }

    @Test
    public void activityPageShowsTheActivityItOpensWith() {
        open(HuodongFragment_.builder().build());
        clickRow("夏日抽奖");
        assertTrue(top() instanceof WebHdFragment);
        assertEquals("夏日抽奖", ((TextView) view(R.id.tv_cname)).getText().toString());
        // The web view is checked by the last URL it loaded, which must carry the activity's type
        // and id 1.
        assertEquals("http://app-host.example/api/aboutus.php?type=3&id=1",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        click(R.id.btn_top_out);
        assertTrue(top() instanceof HuodongFragment);
    }
}
