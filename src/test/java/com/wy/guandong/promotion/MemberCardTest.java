/*
 * Checks the member-card screen, HuiyuanFragment_. For a logged-in user, btnSave opens the payment
 * sheet ll_fuceng, which lets one payment option be selected and can be closed; a logged-out user
 * is sent to LoginFrament. Paying and coming back reports an unpaid card. The about button of
 * Member3Fragment_ opens Web2Fragment.
 */
package com.wy.guandong.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wy.guandong.R;
import com.wy.guandong.fragment.HuiyuanFragment_;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.Member3Fragment_;
import com.wy.guandong.fragment.Web2Fragment;
import com.wy.guandong.provider.LoginProvider;

import org.junit.Test;

public class MemberCardTest extends PromotionTestBase {

    @Test
    public void memberCardPaymentSheetOpensForMembersAndAsksGuestsToLogIn() {
        open(HuiyuanFragment_.builder().build());
        assertEquals(View.GONE, view(R.id.ll_fuceng).getVisibility());
        click(R.id.btnSave);
        assertEquals(View.VISIBLE, view(R.id.ll_fuceng).getVisibility());
        click(R.id.ll_pay_wap5);
        // Selecting wap5 leaves wap4 unselected, so only one payment option is marked at a time.
        assertTrue(view(R.id.img_pay_wap5).isSelected() && !view(R.id.img_pay_wap4).isSelected());
        click(R.id.iv_guanbi);
        assertEquals(View.GONE, view(R.id.ll_fuceng).getVisibility());

        // Logging out while the screen stays open shows that the login is checked when btnSave is
        // tapped.
        LoginProvider.getInstance().logout();
        click(R.id.btnSave);
        assertTrue(top() instanceof LoginFrament);
    }

    @Test
    public void memberCardPaymentStaysUnpaid() {
        open(HuiyuanFragment_.builder().build());
        click(R.id.btnSave);
        click(R.id.btnSave2);
        // the payment app takes over; the card's state is asked when the user comes back
        mainController.pause().resume();
        settle();
        assertEquals("失败: 未支付", toast());
        // After the unpaid result, neither the payment sheet nor the success panel is visible.
        assertEquals(View.GONE, view(R.id.ll_fuceng).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_chenggong).getVisibility());
    }

    @Test
    public void aboutPageOpensItsArticles() {
        open(Member3Fragment_.builder().build());
        click(R.id.about);
        assertTrue(top() instanceof Web2Fragment);
    }
}
