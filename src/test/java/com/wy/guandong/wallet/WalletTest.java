package com.wy.guandong.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.ChongzhiFragment;
import com.wy.guandong.fragment.ChongzhiFragment_;
import com.wy.guandong.fragment.GsetMoneyFragment;
import com.wy.guandong.fragment.QianBaoFragment;
import com.wy.guandong.fragment.QianbaoListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Walks account 3's wallet: the balance figures, the top-up form through to the payment screen,
 * the gift top-up minimum, and the wallet history tabs. Each step clicks, then checks top() and
 * the latest toast, which is read directly from ShadowToast.
 */
public class WalletTest extends WalletTestBase {

    @Test
    public void walletShowsBalanceAndTopUpStaysUnpaid() {
        openMainAs(3);
        tapInMemberTab(R.id.myyongjin);
        assertTrue(top() instanceof QianBaoFragment);
        String wallet = texts(top().getView());
        // The three balance figures each appear followed by a newline.
        assertTrue(wallet, wallet.contains("500.0\n") && wallet.contains("800.0\n") && wallet.contains("300.0\n"));

        click(R.id.tv_chongzhi);
        assertTrue(top() instanceof ChongzhiFragment);
        click(R.id.btnSave);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(R.id.et_price, "50");
        click(R.id.btnSave);
        assertTrue(top() instanceof GsetMoneyFragment);
        String pay = texts(top().getView());
        // The payment screen shows an order number starting with hy and digits and ending in
        // _50_3_2, where 50 matches the typed amount; (?s) lets .* span the newlines.
        assertTrue(pay, pay.matches("(?s).*\nhy\\d+_50_3_2\n充值\n￥50.0\n.*"));
        // the billing stand-in answers unpaid
        click(R.id.btnSave);
        assertEquals("失败: 未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftTopUpKeepsItsMinimum() {
        openMainAs(3);
        // Built with flag(2), fewprice(100) and gid(1), so typing 50 is refused against the
        // minimum of 100 and the screen stays.
        pushScreen(ChongzhiFragment_.builder().flag(2).fewprice(100).gid(1).build());
        type(R.id.et_price, "50");
        click(R.id.btnSave);
        assertEquals("最低充值100.0", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof ChongzhiFragment);
    }

    @Test
    public void walletHistoryListsEachTab() {
        openMainAs(3);
        tapInMemberTab(R.id.myyongjin);
        click(R.id.go_chongzhilist);
        assertTrue(top() instanceof QianbaoListFragment);
        String topUps = texts(top().getView());
        assertTrue(topUps, topUps.contains("支付宝充值\n时间:2024-06-01 09:00:00\n+ 100.00"));
        assertFalse(topUps, topUps.contains("商城消费"));

        // ll_select2 switches the list to spending, and each tab shows only its own records.
        click(R.id.ll_select2);
        String spent = texts(top().getView());
        assertTrue(spent, spent.contains("商城消费\n时间:2024-06-02 10:00:00\n- 30.00"));
        assertFalse(spent, spent.contains("支付宝充值"));
    }
}
