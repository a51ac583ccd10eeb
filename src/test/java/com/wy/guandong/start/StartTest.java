/*
 * Drives ActStart_ through its consent panels and its start-up config fetch. Consenting stores
 * xieyi 1 and fetches the config into ConfigProvider_. After a delay, which the tests pass by
 * idling the main looper 2000 ms, it starts ActMain_ and finishes. Refusing swaps ll_tongyi for
 * ll_tongyi2 and back without storing consent. The failure tests set http.proxyPort to 1 so the
 * fetch fails, then put the old value back in finally so later tests reach the server again.
 */
package com.wy.guandong.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wy.guandong.ActMain_;
import com.wy.guandong.ActStart_;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.provider.ConfigProvider_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: consent, the config fetch and the way on to ActMain. */
public class StartTest extends AppTestBase {

    @Test
    public void consentFetchesTheConfigAndOpensMain() {
        ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
        // With no stored consent, the first consent panel is shown.
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_tongyi).getVisibility());

        start.findViewById(R.id.bt_tongyi).performClick();
        waitForBackground();
        // Idling for 2000 ms runs the delayed step that starts main, so getNextStartedActivity has
        // an intent to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        ConfigProvider_ config = new ConfigProvider_(RuntimeEnvironment.getApplication());
        assertEquals(1, (int) config.xieyi().get());
        assertEquals("400-000-0000", config.phone().get());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ActMain_.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void refusingSwapsToTheSecondPanelAndBack() {
        ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
        start.findViewById(R.id.bt_tongyino).performClick();
        assertEquals(View.GONE, start.findViewById(R.id.ll_tongyi).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_tongyi2).getVisibility());

        start.findViewById(R.id.bt_tongyi2).performClick();
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_tongyi).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.ll_tongyi2).getVisibility());
        // Going back to the first panel stores no consent; xieyi is still 0.
        assertEquals(0, (int) new ConfigProvider_(RuntimeEnvironment.getApplication()).xieyi().get());
    }

    @Test
    public void failedFetchWithNothingSavedShowsTheToastAndCloses() {
        // xieyi 1 skips the consent panels, so the fetch starts during setup. saved is not written
        // here.
        new ConfigProvider_(RuntimeEnvironment.getApplication()).edit().xieyi().put(1).apply();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
            waitForBackground();
            // With no saved config, the failure shows a toast, finishes the start screen and
            // leaves saved false.
            assertEquals("获取数据失败，请检查网络", ShadowToast.getTextOfLatestToast());
            assertTrue(start.isFinishing());
            assertFalse(new ConfigProvider_(RuntimeEnvironment.getApplication()).saved().get());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void failedFetchWithASavedConfigOpensMain() {
        // With saved true, the same failed fetch falls back to the saved config and opens main
        // after the delay.
        new ConfigProvider_(RuntimeEnvironment.getApplication()).edit().xieyi().put(1).saved().put(true).apply();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
            waitForBackground();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(ActMain_.class.getName(), next.getComponent().getClassName());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
