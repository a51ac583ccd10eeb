/*
 * Drives the member tab of the main activity for a logged-out visitor and for stored accounts 1
 * and 2. It checks which fragment each tap puts on top and what the tab, wallet, settings,
 * promotion, team, coupon and message screens show. Each test logs in, or not, and opens the tab
 * through openMember. It then clicks view ids and reads the top fragment's texts or the latest
 * toast. Account 1 reaches the promotion page, while account 2 only gets a toast.
 */
package com.wy.guandong.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.wy.guandong.R;
import com.wy.guandong.fragment.KaquanListFragment;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.Member2Fragment;
import com.wy.guandong.fragment.Member4Fragment;
import com.wy.guandong.fragment.TuiguangFrament;
import com.wy.guandong.fragment.XiaoxiListFragment;
import com.wy.guandong.fragment.YaoqingManagerFragment;
import com.wy.guandong.provider.LoginProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MemberTest extends MemberTestBase {

    @Test
    public void loggedOutMemberTabAsksForLogin() {
        openMember();
        assertTrue(shown().contains("请登录"));
        // Without a login the wallet button leads to LoginFrament; with a login, the next test
        // shows it opening Member4Fragment.
        click(R.id.myqianbao);
        assertTrue(top() instanceof LoginFrament);
    }

    @Test
    public void memberTabWalletAndSettingsShowTheStoredUser() {
        loginAs(1, "13800000001");
        openMember();
        // Passing shown() as the message puts the whole screen text into the report of a failed
        // assertion.
        assertTrue(shown(), shown().contains("用户名:张三") && shown().contains("ID:1") && shown().contains("300"));

        click(R.id.myqianbao);
        assertTrue(top() instanceof Member4Fragment);
        assertTrue(shown(), shown().contains("120.5") && shown().contains("15.00"));

        click(R.id.shezhi);
        assertTrue(top() instanceof Member2Fragment);
        assertTrue(shown(), shown().contains("张三") && shown().contains("13800000001"));
        click(R.id.qlhc);
        assertEquals("清除成功", toast());
        click(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(LoginProvider.getInstance().isLogin());
    }

    @Test
    public void promotionShowsTheInvitationCodeOnlyForMembers() {
        loginAs(2, "13800000002");
        openMember();
        click(R.id.tuiguang);
        assertEquals("游客不能推广", toast());

        loginAs(1, "13800000001");
        openMember();
        click(R.id.tuiguang);
        assertTrue(top() instanceof TuiguangFrament);
        assertTrue(shown(), shown().contains("邀请码:1") && shown().contains("姓名:张三"));
        assertNotNull(((ImageView) view(R.id.tgimg)).getDrawable());
    }

    @Test
    public void teamMessagesAndCouponsListTheUsersRecords() {
        loginAs(1, "13800000001");
        openMember();
        click(R.id.tuandui);
        assertTrue(top() instanceof YaoqingManagerFragment);
        assertTrue(shown(), shown().contains("12.5") && shown().contains("王五") && shown().contains("人数:3人"));

        // popFragment goes back to the member tab so its buttons can be clicked, and settle lets
        // the pop run first.
        main.popFragment();
        settle();
        click(R.id.go_kaquan);
        assertTrue(top() instanceof KaquanListFragment);
        // The coupon list opens on a tab that shows the first coupon text but not the second;
        // ll_select3 switches to a tab that shows the second.
        assertTrue(shown(), shown().contains("满50减10") && !shown().contains("满30减5"));
        click(R.id.ll_select3);
        assertTrue(shown(), shown().contains("满30减5"));

        main.popFragment();
        settle();
        // The messages button is on the wallet screen, so myqianbao is clicked first.
        click(R.id.myqianbao);
        click(R.id.xiaoxi);
        assertTrue(top() instanceof XiaoxiListFragment);
        assertTrue(shown(), shown().contains("您的订单已发货") && shown().contains("会员日活动通知"));
    }
}
