/*
 * Opens account 3's history screens from the member tab and checks the rows each one shows,
 * filtered to its kind. Each test goes through openMainAs, then tapInMemberTab, sometimes one more
 * click, and then reads the screen text with texts. The checks match newline-separated runs of
 * that text, so the label, amount and time of one row are pinned together.
 */
package com.wy.guandong.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.DingdanChaFragment;
import com.wy.guandong.fragment.ScoreListFragment_;
import com.wy.guandong.fragment.TixianListFragment;
import com.wy.guandong.fragment.YongjinListManagerFragment;
import com.wy.guandong.fragment.YuerListFragment;

import org.junit.Test;

public class HistoryListsTest extends WalletTestBase {

    @Test
    public void balanceHistoryListsTheChosenKind() {
        openMainAs(3);
        // jifen001 opens the balance history, where the top-up row shows and commission rows must
        // not.
        tapInMemberTab(R.id.jifen001);
        assertTrue(top() instanceof YuerListFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("充值\n\n+100\n2024-06-01 09:00:00"));
        assertFalse(shown, shown.contains("推荐佣金"));
    }

    @Test
    public void pointsHistoryShowsTheTotalAndSignedScores() {
        openMainAs(3);
        // ProductScoreFragment, ScoreFragment and ScorecgFrament open it without arguments
        pushScreen(ScoreListFragment_.builder().build());
        String shown = texts(top().getView());
        // The total is shown first, and each score carries its sign; deductions show a minus.
        assertTrue(shown, shown.contains("总积分\n260\n") && shown.contains("消费\n+30\n2024-06-02 10:00:00")
                && shown.contains("推荐佣金\n-15\n"));
    }

    @Test
    public void commissionsListOnlyCommissionsWithTeamCounts() {
        openMainAs(3);
        tapInMemberTab(R.id.myqianbao);
        click(R.id.myyuerx);
        assertTrue(top() instanceof YongjinListManagerFragment);
        String shown = texts(top().getView());
        // The left and right team counts head the commission list, and shop spending is filtered
        // out.
        assertTrue(shown, shown.contains("左区人数:4") && shown.contains("右区人数:6")
                && shown.contains("推荐佣金\n15.00\n2024-06-03 11:00:00"));
        assertFalse(shown, shown.contains("商城消费"));
    }

    @Test
    public void orderLookupListsTheAccountsRecords() {
        openMainAs(3);
        tapInMemberTab(R.id.myqianbao);
        click(R.id.dingdancha);
        assertTrue(top() instanceof DingdanChaFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("充值") && shown.contains("-30") && shown.contains("推荐佣金"));
    }

    @Test
    public void withdrawalRecordsShowMethodAndReview() {
        openMainAs(3);
        tapInMemberTab(R.id.tixian2);
        click(R.id.tv_xq);
        assertTrue(top() instanceof TixianListFragment);
        String shown = texts(top().getView());
        // Each withdrawal row lists card, amount, fee, method and status, and a rejected one shows
        // its reason.
        assertTrue(shown, shown.contains("卡号:6227000000000003\n提现:100.00\n手续费:0\n方式:支付宝\n请求提现中")
                && shown.contains("方式:银行卡\n驳回 原因:卡号有误"));
    }
}
