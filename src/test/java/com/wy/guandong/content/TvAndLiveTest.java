/*
 * Checks the TV tab and the live tab: tapping a programme opens its detail with the matching web
 * page and the video view hidden, a search with no match shows the empty-state text, and entering
 * a live room without a login is refused with a toast.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.wy.guandong.R;
import com.wy.guandong.fragment.TvDetailFragment;

import org.junit.Test;

public class TvAndLiveTest extends ContentTestBase {

    @Test
    public void tvGridOpensTheDetailOfTheTappedProgramme() {
        openMain();
        openTab(R.id.cn03);
        // The row is found by its text, and an id of 0 makes clickRow tap the row itself rather
        // than a view inside it.
        clickRow(rows(tab(), R.id.pull_to_refresh_gridview), "参赛作品《春》", 0);

        assertTrue(top() instanceof TvDetailFragment);
        assertEquals("http://app.example/api/aboutus.php?type=5&id=6",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        assertEquals(View.GONE, view(R.id.mp_video).getVisibility());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() {
        openMain();
        openTab(R.id.cn03);
        android.widget.EditText search = tab().getView().findViewById(R.id.et_search);
        search.setText("没有这个节目");
        // An Enter key-down event dispatched to the search field submits the word.
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        settle();

        assertTrue(texts(tab().getView()).contains("当前没有数据"));
    }

    @Test
    public void liveTabListsTheShowsAndNeedsALoginToEnterTheRoom() {
        openMain();
        openTab(R.id.cn04);

        assertTrue(texts(tab().getView()).contains("参赛作品《春》"));
        tab().getView().findViewById(R.id.go_zhibo).performClick();
        // No login was made, so the room button must raise the not-logged-in toast.
        assertEquals("未登录，无法跳转", toast());
    }
}
