/*
 * Drives the withdrawal screen (R.id.tixian) and the transfer screen (R.id.tixian2) from the
 * member tab, and after each submission reads the latest toast to see which rule stopped it.
 * Signed in as account 3, both screens show 500.0 and take a well-formed request, which then fails
 * as unpaid. Account 1 is refused outright.
 */
package com.wy.guandong.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.Tixian2EditFragment;
import com.wy.guandong.fragment.TixianEditFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawalTest extends WalletTestBase {

    @Test
    public void withdrawalChecksTheAmountThenStaysUnpaid() {
        openMainAs(3);
        tapInMemberTab(R.id.tixian);
        assertTrue(top() instanceof TixianEditFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("当前钱包\n500.0\n") && shown.contains("王五\n建设银行\n6227000000000003\n"));

        // Each amount breaks one rule in turn: 5 is under 10, 15 is not a multiple of 10, 600 is
        // over the 500.0 shown, and 3500 is over 3000. Since 3500 also exceeds 500.0 but gets the
        // 3000 message, the cap must be checked before the balance.
        String[][] refused = {{"5", "提现金额不得小于10元"}, {"15", "提现金额需要是10的倍数"},
                {"600", "提现金额不得超出当前积分"}, {"3500", "金额不能超过3000元"}};
        for (String[] amount : refused) {
            type(R.id.txtprice, amount[0]);
            click(R.id.btnSave);
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
        }
        // 100 passes all four checks, so the password step follows.
        type(R.id.txtprice, "100");
        click(R.id.btnSave);
        submitPassword("333333");
        // money would move: the stand-in answers unpaid
        assertEquals("提交失败：未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalAsksForAnAmountWhenOnlyAPointIsTyped() {
        openMainAs(3);
        tapInMemberTab(R.id.tixian);
        // A lone point counts as no amount at all, not as a malformed number.
        type(R.id.txtprice, ".");
        click(R.id.btnSave);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalIsRefusedToAnAccountNotEligible() {
        openMainAs(1);
        tapInMemberTab(R.id.tixian);
        type(R.id.txtprice, "100");
        click(R.id.btnSave);
        assertEquals("未达到条件，无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferAsksForThePhoneThenStaysUnpaid() {
        openMainAs(3);
        tapInMemberTab(R.id.tixian2);
        assertTrue(top() instanceof Tixian2EditFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("当前积分\n500.0\n每月可提现一次\n"));
        type(R.id.name, "赵六");
        type(R.id.txtprice, "20");
        click(R.id.btnSave);
        // Name and amount are set, so only the missing phone number stops this submission.
        assertEquals("请输入对方手机号", ShadowToast.getTextOfLatestToast());

        type(R.id.ET_phone, "13800000004");
        click(R.id.btnSave);
        submitPassword("333333");
        assertEquals("提交失败：未支付", ShadowToast.getTextOfLatestToast());
    }
}
