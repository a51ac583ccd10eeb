package com.wy.guandong.s2;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;

import org.junit.Test;

public class DebugTmpTest extends S2TestBase {
    @Test
    public void debug() {
        loginUser1();
        openMain();
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        main.findViewById(R.id.myorders).performClick();
        waitForBackground();
        ListView rows = ((PullToRefreshListView) page(0).getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        shadowOf(rows).populateItems();
        System.out.println("DBG count=" + rows.getChildCount() + " headers=" + rows.getHeaderViewsCount() + " adapter=" + rows.getAdapter().getCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            View t = v.findViewById(R.id.tv_title);
            System.out.println("DBG row " + i + " " + v.getClass().getSimpleName() + " title=" + (t == null ? null : ((android.widget.TextView) t).getText() + " click=" + t.hasOnClickListeners()));
        }
        rows.getChildAt(3).findViewById(R.id.tv_title).performClick();
        waitForBackground();
        System.out.println("DBG top=" + top());
    }
}
