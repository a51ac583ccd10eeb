package com.wy.guandong.content;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;

import org.robolectric.shadows.ShadowAlertDialog;

/** Reads what the home tabs and content screens show, and taps their tabs, rows and dialogs. */
abstract class ContentTestBase extends AppTestBase {

    /** Taps a button of MainFragment's tab bar (the tabs' rows reuse some of its ids). */
    protected void openTab(int id) {
        main.findViewById(R.id.tab_container).findViewById(id).performClick();
        settle();
    }

    /** Presses the positive button of the dialog on screen. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The visible tab of MainFragment. */
    protected Fragment tab() {
        Fragment shown = null;
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    /** The list or grid of the screen: its pull-to-refresh view's, or the one of that id. */
    protected static AbsListView rows(Fragment screen, int id) {
        View view = screen.getView().findViewById(id);
        AbsListView list = view instanceof PullToRefreshAdapterViewBase
                ? (AbsListView) ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView() : (AbsListView) view;
        layOut(list);
        return list;
    }

    /** Taps the view of that id in the first row that shows the text (0: the row itself). */
    protected static void clickRow(AbsListView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                if (id == 0) {
                    list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                } else {
                    row.findViewById(id).performClick();
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** Taps the view of that id in the row at the adapter position. */
    protected static void clickRow(AbsListView list, int position, int id) {
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id).performClick();
        settle();
    }
}
