/*
 * Checks two WebView screens. The notice button on the main screen opens Web2Fragment titled 详情
 * with the notice URL, and its back button returns to MainFragment. A WebAdFragment built directly
 * loads exactly the URL it is given. Loaded URLs are read from Robolectric's WebView shadow, which
 * keeps the last URL passed to it.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.fragment.MainFragment;
import com.wy.guandong.fragment.Web2Fragment;
import com.wy.guandong.fragment.WebAdFragment;
import com.wy.guandong.fragment.WebAdFragment_;

import org.junit.Test;

public class WebPagesTest extends ContentTestBase {

    @Test
    public void noticeOpensItsPageUnderItsTitleAndBackCloses() {
        openMain();
        click(R.id.iv_tongyi);

        assertTrue(top() instanceof Web2Fragment);
        assertEquals("详情", ((TextView) view(R.id.tv_title)).getText().toString());
        assertEquals("http://www.demo-site.example/api/gonggao.php",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        click(R.id.btn_top_out);
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void adPageLoadsItsUrl() {
        openMain();
        pushScreen(WebAdFragment_.builder().url("http://ads.example/erweima/index.php?id=1").title("广告示例").build());

        assertTrue(top() instanceof WebAdFragment);
        assertEquals("http://ads.example/erweima/index.php?id=1",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        // Right after the load starts, the center loading view is still visible.
        assertEquals(View.VISIBLE, view(R.id.center_loading_view).getVisibility());
    }
}
