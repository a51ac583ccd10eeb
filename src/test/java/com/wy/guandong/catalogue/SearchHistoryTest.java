/*
 * Covers the search screen and the visit-history manager: its history and hot words, a new search
 * that is recorded and lists matches, the history pager's tabs, and deleting a visit through a
 * long press and a confirm dialog. The history tests find each page among the manager's child
 * fragments by the "flag" int in its arguments. Before reading any rows they populate that page's
 * ListView, because the rows are reached through getChildAt.
 */
package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.fragment.ShenghuoDetailFragment;
import com.wy.guandong.fragment.SousuoFragment_;
import com.wy.guandong.fragment.SousuoListFragment;
import com.wy.guandong.fragment.ZujiManagerFragment_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class SearchHistoryTest extends CatalogueTestBase {

    @Test
    public void searchShowsHistoryAndHotWordsAndRecordsTheNewSearch() {
        openMainAs(1);
        pushScreen(SousuoFragment_.builder().build());
        assertTrue(shown(), shown().contains("烧饼") && shown().contains("橙汁") && shown().contains("二手房"));

        EditText search = top().getView().findViewById(R.id.et_search);
        search.setText("公寓");
        // IME_NULL fires the editor action on the search field, which takes the place of pressing
        // the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_NULL);
        waitForBackground();
        assertEquals("搜索", ShadowToast.getTextOfLatestToast());
        // The recorded search body must hold the user id followed by the typed word.
        assertTrue(StandInServer.records("Sousuo").toString().contains("\"uid\":\"1\",\"title\":\"公寓\""));
        assertTrue(top() instanceof SousuoListFragment);
        // The results must include the title that matches the typed word and leave out the other
        // title.
        assertTrue(shown(), shown().contains("滨江公寓") && !shown().contains("关东花园"));
    }

    @Test
    public void historyPagesListTheUsersVisitsOfEachKind() {
        openMainAs(1);
        pushScreen(ZujiManagerFragment_.builder().build());
        assertTrue(shown(), shown().contains("关东烧饼") && !shown().contains("有机苹果"));

        click(R.id.tv_leixing3);
        // The third tab selects pager item 2, because pager items count from zero.
        assertEquals(2, ((ViewPager) top().getView().findViewById(R.id.pager)).getCurrentItem());
        // The page for that tab is looked up by its flag argument, 3, which is not the same as its
        // pager index, 2.
        ListView life = list(page(3));
        int first = life.getHeaderViewsCount();
        // The first data row follows the header views, so the header count is passed as the
        // position and also as the id.
        life.performItemClick(life.getChildAt(first), first, first);
        waitForBackground();
        assertTrue(top() instanceof ShenghuoDetailFragment);
        assertTrue(shown().contains("金牌保洁"));
    }

    @Test
    public void longPressDeletesAVisitAfterConfirming() {
        openMainAs(1);
        pushScreen(ZujiManagerFragment_.builder().build());
        ListView visits = list(page(1));
        int first = visits.getHeaderViewsCount();
        visits.getOnItemLongClickListener().onItemLongClick(visits, visits.getChildAt(first), first, first);
        // A negative answer must leave the visit in StandInServer's records.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(StandInServer.records("Zuji").toString().contains("鲜榨橙汁"));

        visits.getOnItemLongClickListener().onItemLongClick(visits, visits.getChildAt(first), first, first);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // After the positive answer, the test pauses 500 ms before reading the server records and
        // the page text.
        later(500);
        assertFalse(StandInServer.records("Zuji").toString().contains("鲜榨橙汁"));
        String shown = texts(page(1).getView());
        // Reading the page again after the delete must show another visit still listed and the
        // removed one gone.
        assertTrue(shown, shown.contains("实木茶几") && !shown.contains("鲜榨橙汁"));
    }

    /** The history page of the manager on top that lists visits of the flag. */
    private Fragment page(int flag) {
        // Each child fragment of the manager on top is expected to have arguments with a flag. If
        // no child matches, the test fails with a message that names the flag.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("flag") == flag) {
                return f;
            }
        }
        throw new AssertionError("no page " + flag);
    }

    /**
     * Unwraps the pull-to-refresh view to its inner ListView and has Robolectric populate its
     * child views, so that getChildAt returns rows in the tests above.
     */
    private static ListView list(Fragment page) {
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        org.robolectric.Shadows.shadowOf(list).populateItems();
        return list;
    }
}
