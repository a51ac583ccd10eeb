/*
 * Checks the home screen's five tabs: what the home tab shows, that each tab button shows its own
 * screen while the others stay hidden, and that the home tab's more button opens the vote tab on a
 * different list. The tab() helper treats the visible tab as the last child fragment of the screen
 * on top that is not hidden.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.MainTwo2Fragment;
import com.wy.guandong.fragment.MemberFragment;
import com.wy.guandong.fragment.TouPiaoFragment;
import com.wy.guandong.fragment.TvFragment;
import com.wy.guandong.fragment.ZhiboFragment;

import org.junit.Test;

public class MainTabsTest extends ContentTestBase {

    @Test
    public void homeShowsTheStoredContestantsAndNews() {
        openMain();

        assertTrue(tab() instanceof MainTwo2Fragment);
        String shown = texts(tab().getView());
        assertTrue(shown, shown.contains("编号:A001 参赛作品《春》") && shown.contains("得票数:128"));
        assertTrue(shown, shown.contains("关东美食节开幕") && shown.contains("美食"));
        // The text read from each vote-count view ends in a newline, so the expected strings
        // include it.
        assertEquals("已投票128票\n", texts(tab().getView().findViewById(R.id.tv_piaotext1)));
        assertEquals("已投票96票\n", texts(tab().getView().findViewById(R.id.tv_piaotext2)));
    }

    @Test
    public void eachTabShowsItsScreenAndHidesTheOthers() {
        openMain();

        openTab(R.id.cn02);
        assertTrue(tab() instanceof TouPiaoFragment);
        assertTrue(texts(tab().getView()).contains("参赛作品《春》"));
        openTab(R.id.cn03);
        assertTrue(tab() instanceof TvFragment);
        assertTrue(texts(tab().getView()).contains("实木茶几"));
        openTab(R.id.cn04);
        assertTrue(tab() instanceof ZhiboFragment);
        openTab(R.id.cn05);
        assertTrue(tab() instanceof MemberFragment);
        openTab(R.id.cn01);
        assertTrue(tab() instanceof MainTwo2Fragment);
        // All five tabs have been opened and the home tab reopened, and the screen on top must
        // still hold exactly five child fragments.
        assertEquals(5, top().getChildFragmentManager().getFragments().size());
    }

    @Test
    public void homeMoreButtonOpensTheVoteTabOnTheRankingList() {
        openMain();
        // The vote tab is visited once before returning home, so the more button acts on a vote
        // tab that already exists.
        openTab(R.id.cn02);
        openTab(R.id.cn01);

        click(R.id.go_tab2x);

        assertTrue(tab() instanceof TouPiaoFragment);
        String shown = texts(tab().getView());
        // The ranking list must show a different contestant and not the one the vote tab lists by
        // default.
        assertTrue(shown, shown.contains("参赛作品《夏》") && !shown.contains("参赛作品《春》"));
    }
}
