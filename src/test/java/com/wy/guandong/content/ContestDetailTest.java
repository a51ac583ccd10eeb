/*
 * Checks the contest, ad and life detail pages that open from home-tab rows: which web page each
 * one loads, that the video view stays hidden, and that staying long enough on the contest or ad
 * page posts a setggscore record. Time moves forward by idling the main looper's clock rather than
 * by real waiting. Each test counts the records before it acts, so it judges only the records it
 * caused itself. The contest page is also paused and resumed mid-count through the activity's
 * fragment manager, and must still post exactly once.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.DasaiDetailFragment;
import com.wy.guandong.fragment.GuanggaoDetailFragment;
import com.wy.guandong.fragment.LifeDetailFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

public class ContestDetailTest extends ContentTestBase {

    @Test
    public void watchingAContestPageToTheEndEarnsPointsOnce() {
        loginAs(1);
        openMain();
        // Records from earlier tests stay on the server, so the count taken here serves as the
        // baseline.
        int before = StandInServer.records("setggscore").size();
        // The cn04 view in the row at adapter position 4 of the home tab's lv5 list opens the
        // contest detail.
        clickRow(rows(tab(), R.id.lv5), 4, R.id.cn04);

        assertTrue(top() instanceof DasaiDetailFragment);
        // The loaded URL carries type 7 and item id 6.
        assertEquals("http://app.example/api/aboutus.php?type=7&id=6",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        assertEquals(View.GONE, view(R.id.mp_video).getVisibility());
        // Idling the main looper for 3 s runs the page's delayed tasks as though three seconds had
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();

        assertEquals("已获取", ((TextView) view(R.id.tv_textView_time_shengxu)).getText().toString());
        assertEquals("提交成功", toast());
        List<JsonObject> scores = StandInServer.records("setggscore");
        assertEquals(before + 1, scores.size());
        // The new record sits at the index of the old count and names item 6 as its tid.
        assertEquals(6, scores.get(before).get("tid").getAsInt());
    }

    /** The screen is paused and resumed, as when the user leaves the app and comes back. */
    private void pauseAndResume(Fragment screen) {
        // Capping the fragment at STARTED pauses it, and raising the cap to RESUMED resumes it.
        // commitNow applies each step before the next one starts.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow();
    }

    @Test
    public void pausingTheContestPageWhileItCountsDownEarnsThePointsOnce() {
        loginAs(1);
        openMain();
        int before = StandInServer.records("setggscore").size();
        rows(tab(), R.id.lv5).getChildAt(4).findViewById(R.id.cn04).performClick();
        waitForBackground();
        pauseAndResume(top());
        // The sequence is pause, idle 1.5 s, pause again, then idle 3 s, and it must still end in
        // exactly one new record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        pauseAndResume(top());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();

        assertEquals(before + 1, StandInServer.records("setggscore").size());
    }

    @Test
    public void adPageEarnsPointsAndLifePageShowsItsRecord() {
        loginAs(1);
        openMain();
        // The ad page is row 4 of lv4x2 and the life page is row 4 of lv4x. Their URLs differ only
        // in type: 6 for the ad page and 4 for the life page.
        clickRow(rows(tab(), R.id.lv4x2), 4, R.id.cn04);

        assertTrue(top() instanceof GuanggaoDetailFragment);
        assertEquals("http://app.example/api/aboutus.php?type=6&id=6",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("提交成功", toast());
        main.popFragment();
        settle();

        clickRow(rows(tab(), R.id.lv4x), 4, R.id.cn04);
        assertTrue(top() instanceof LifeDetailFragment);
        assertEquals("http://app.example/api/aboutus.php?type=4&id=6",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        assertEquals(View.GONE, view(R.id.mp_video).getVisibility());
    }
}
