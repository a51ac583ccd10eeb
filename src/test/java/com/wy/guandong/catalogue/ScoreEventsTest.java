/*
 * Exercises the score centre and the events list, checking what they show, the toasts they raise
 * and the request bodies that StandInServer records. Each test opens the main screen, as user 1
 * where a login matters, and pushes one screen built by its generated builder. It then taps that
 * screen's views. Where a tap leads away and the test must come back, it pops the pushed fragment
 * and waits for background work before the next tap.
 */
package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.event.FenxiangEvent;
import com.wy.guandong.fragment.HuodongFragment;
import com.wy.guandong.fragment.HuodongFragment_;
import com.wy.guandong.fragment.ScoreFragment_;
import com.wy.guandong.fragment.VideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import standin.StandInServer;

public class ScoreEventsTest extends CatalogueTestBase {

    @Test
    public void scoreCentreShowsTheUsersScoreSignsInAndLeadsToEventsAndVideos() {
        openMainAs(1);
        pushScreen(ScoreFragment_.builder().build());
        // The expected piece "300\n5" needs these two values to appear next to each other, with a
        // newline between them, in the text that shown() returns.
        assertTrue(shown(), shown().contains("用户名:张三") && shown().contains("ID:1") && shown().contains("300\n5"));

        click(R.id.qiandao);
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        // The sign-in body must carry the logged-in user's id as the string "1", the same id that
        // was passed to openMainAs.
        assertTrue(StandInServer.records("postqiandao").toString().contains("\"uid\":\"1\""));

        click(R.id.go_huodonglist);
        assertTrue(top() instanceof HuodongFragment);
        // Popping the events list and waiting for background work brings the score centre back on
        // top, so the video button is tapped there.
        main.popFragment();
        waitForBackground();
        click(R.id.go_shipin);
        assertTrue(top() instanceof VideoFragment);
    }

    @Test
    public void eventsAskToLogInBeforeSharing() {
        // Unlike the other tests, no user is logged in here, so tapping an event's type view must
        // raise the log-in toast instead of sharing.
        openMain();
        pushScreen(HuodongFragment_.builder().build());
        assertTrue(shown(), shown().contains("夏日抽奖") && shown().contains("签到送金币"));
        ListView events = ((PullToRefreshListView) top().getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        // The first data row follows the list's header views, so its adapter position is the
        // header count. The row is built straight from the adapter with no recycled view, and its
        // type view is tapped directly.
        events.getAdapter().getView(events.getHeaderViewsCount(), null, events).findViewById(R.id.tv_type).performClick();
        assertEquals("请登录后,参加活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedEventEarnsTheReward() {
        openMainAs(1);
        pushScreen(HuodongFragment_.builder().build());
        // Opening the row at position 1 chooses the event whose id the reward body later carries
        // as fid 2.
        clickRow(R.id.pull_to_refresh_listview, 1);
        main.popFragment();
        waitForBackground();
        // After returning from the event, a FenxiangEvent posted on the default EventBus is what
        // the reward request and its toast are expected to follow.
        EventBus.getDefault().post(new FenxiangEvent("", 0, 0));
        waitForBackground();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The match depends on key order in the recorded body: fid, then uid, then type 3.
        assertTrue(StandInServer.records("postminaibi").toString().contains("\"fid\":\"2\",\"uid\":\"1\",\"type\":\"3\""));
        assertEquals("是否跳转到大转盘页面？", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
