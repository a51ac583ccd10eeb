/*
 * Robolectric tests of the voting tab, reached by opening the main screen and the tab with id
 * cn02, then using the vote or tip button on the row that shows 《春》. Each outcome is checked
 * through the latest toast, the top fragment, or the requests that StandInServer records under an
 * action name. The last test reads the Retrofit log to check that the typed payment password never
 * appears in a request line.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.DashangFragment;
import com.wy.guandong.fragment.TeacherDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.StandInServer;

public class VoteTest extends ContentTestBase {

    private void openVoteTab() {
        openMain();
        openTab(R.id.cn02);
    }

    @Test
    public void voteNeedsALoginThenStoresTheVoteForTheContestant() {
        openVoteTab();
        // No loginAs call has run yet, so the vote is refused with the login prompt and no record
        // is expected.
        clickRow(rows(tab(), R.id.pull_to_refresh_listview), "参赛作品《春》", R.id.tv_toupiao);
        assertEquals("请先登录", toast());

        loginAs(1);
        clickRow(rows(tab(), R.id.pull_to_refresh_listview), "参赛作品《春》", R.id.tv_toupiao);
        confirm();

        assertEquals("提交成功", toast());
        List<JsonObject> votes = StandInServer.records("settoupiao");
        // Earlier tests may have stored votes too, so only the newest settoupiao record is
        // checked. Its tid 6 belongs to the 《春》 entry and its uid 1 to the account just logged in.
        JsonObject vote = votes.get(votes.size() - 1);
        assertEquals(6, vote.get("tid").getAsInt());
        assertEquals(1, vote.get("uid").getAsInt());
    }

    @Test
    public void contestantDetailShowsTheRecordAndTipsNeedALogin() {
        openVoteTab();
        clickRow(rows(tab(), R.id.pull_to_refresh_listview), "参赛作品《春》", R.id.gotuangou);

        assertTrue(top() instanceof TeacherDetailFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("李小花") && shown.contains("A001") && shown.contains("128")
                && shown.contains("6票"));
        click(R.id.tv_dashang);
        assertEquals("请先登录", toast());
    }

    @Test
    public void tippingListsTheGiftsAndAsksForPaymentOrAPassword() {
        loginAs(1);
        openVoteTab();
        clickRow(rows(tab(), R.id.pull_to_refresh_listview), "参赛作品《春》", R.id.tv_dashang);

        assertTrue(top() instanceof DashangFragment);
        assertTrue(texts(top().getView()).contains("欢迎使用"));
        clickRow(rows(top(), R.id.lv1), "关东烧饼", R.id.cn04);
        confirm();
        // Confirming a gift without paying ends in this failure toast. A save with an empty
        // password field then asks for the payment password.
        assertEquals("失败: 未支付", toast());
        click(R.id.btnSave);
        assertEquals("请输入支付密码", toast());
    }

    @Test
    public void tipWithThePaymentPasswordKeepsItOutOfTheUrl() {
        loginAs(1);
        openVoteTab();
        clickRow(rows(tab(), R.id.pull_to_refresh_listview), "参赛作品《春》", R.id.tv_dashang);
        type(R.id.tv_pwd, "246810");
        click(R.id.btnSave);

        assertEquals("失败: 未支付", toast());
        // Only request lines, which start with ---> HTTP and carry the URL, must not contain
        // 246810. Other logged lines are not checked.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Retrofit")) {
            assertFalse(item.msg, item.msg.startsWith("---> HTTP") && item.msg.contains("246810"));
        }
    }
}
