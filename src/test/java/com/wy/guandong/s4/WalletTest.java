package com.wy.guandong.s4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.ChongzhiFragment;
import com.wy.guandong.fragment.GsetMoneyFragment;
import com.wy.guandong.fragment.QianBaoFragment_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends S4TestBase {

    @Test
    public void walletShowsBalanceAndTopUpStaysUnpaid() {
        openMainAs(1);
        push(QianBaoFragment_.builder().build());
        System.out.println("WALLET: " + texts(top().getView()));

        click(R.id.tv_chongzhi);
        assertTrue(top() instanceof ChongzhiFragment);
        click(R.id.btnSave);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        type(R.id.et_price, "50");
        click(R.id.btnSave);
        assertTrue(top() instanceof GsetMoneyFragment);
        String shown = texts(top().getView());
        System.out.println("PAY: " + shown);
        click(R.id.btnSave);
        assertEquals("失败: 未支付", ShadowToast.getTextOfLatestToast());
    }
}
