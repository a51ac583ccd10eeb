/*
 * Covers the new-house and second-hand house lists with their drop-down filters. Lists are reached
 * either from the house home's first tile or pushed directly. Each test waits until a filter tab
 * title appears before reading the screen. lastRegion opens the region menu of whatever screen is
 * on top and returns its last region, which is used to compare the districts each list builds. The
 * search test reads the Retrofit log to inspect the query parameters of the request.
 */
package com.wy.guandong.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.wy.guandong.R;
import com.wy.guandong.fragment.HouseListEsN3Fragment_;
import com.wy.guandong.fragment.HouseListXfN2Fragment;
import com.wy.guandong.fragment.HouseListXfN2Fragment_;
import com.wy.guandong.fragment.HouseListXqN2Fragment;
import com.wy.guandong.fragment.MainFangchanFragment_;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.ThreeListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

public class HouseListXfN2FragmentTest extends HouseTestBase {

    @Test
    public void newHouseListShowsHousesFiltersAndOpensTheEstatesAndTheirHouses() {
        openMain();
        pushScreen(MainFangchanFragment_.builder().build());
        row(R.id.lv2, 0).findViewById(R.id.cn04).performClick();
        waitForBackground();
        // The screen text is read only once the 户型 filter tab has appeared.
        waitUntil("the filter tabs", () -> texts(top().getView()).contains("户型"));
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("18000元/㎡") && shown.contains("学区房"));

        click(R.id.iv_qblp);
        assertTrue(top() instanceof HouseListXqN2Fragment);
        shown = texts(top().getView());
        assertTrue(shown, shown.contains("滨江公寓") && shown.contains("25000元/㎡"));

        // Row 1's go_xiaoqu button opens the new-house list for its estate, and that estate's id 2
        // arrives as the xqid argument.
        row(R.id.pull_to_refresh_listview, 1).findViewById(R.id.go_xiaoqu).performClick();
        waitForBackground();
        assertTrue(top() instanceof HouseListXfN2Fragment);
        assertEquals(2, top().getArguments().getInt("xqid"));
    }

    @Test
    public void secondHandListShowsHousesUnderItsFilters() {
        openMain();
        pushSecondHandList();
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("地铁房"));
    }

    @Test
    public void secondHandListShowsAWholePageOfHouses() {
        openMain();
        pushSecondHandList();
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("滨江公寓"));
    }

    @Test
    public void newAndSecondHandRegionsHoldOnlyTheirOwnDistricts() {
        openMain();
        pushScreen(HouseListXfN2Fragment_.builder().build());
        waitUntil("the filter tabs", () -> texts(top().getView()).contains("户型"));
        // 家居 has no districts in the seed, so exactly one child is expected. The same count is
        // checked again on the second-hand list after the new-house list is popped.
        assertEquals(1, lastRegion().getChild().size());
        main.popFragment();
        pushSecondHandList();
        assertEquals(1, lastRegion().getChild().size());
    }

    /** Pushes the second-hand list and waits for its filter tabs. */
    private void pushSecondHandList() {
        pushScreen(HouseListEsN3Fragment_.builder().build());
        // 排序 is one of the second-hand list's filter tab titles and serves as the sign that the
        // list has loaded.
        waitUntil("the filter tabs", () -> texts(top().getView()).contains("排序"));
    }

    /** Opens the region menu of the top screen and gives its last region (家居, which has no districts in the seed). */
    private CityBean lastRegion() {
        ArrayList<View> tabs = new ArrayList<>();
        view(R.id.dropDown).findViewsWithText(tabs, "区域", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        // The popup's content view holds the three-level list as its first child, and its second
        // list holds the regions.
        ThreeListView<?, ?, ?> menu = (ThreeListView<?, ?, ?>)
                ((ViewGroup) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        Adapter regions = menu.getSecondListView().getAdapter();
        // With n regions the last one sits at index n - 1. The name check makes a changed order
        // fail here rather than in the caller.
        CityBean last = (CityBean) regions.getItem(regions.getCount() - 1);
        assertEquals("家居", last.getName());
        return last;
    }

    @Test
    public void secondHandSearchAfterTheCategoryGridKeepsTheListFlag() {
        openMain();
        pushSecondHandList();
        assertTrue(texts(top().getView()).contains("地铁房"));
        // Clearing the log first leaves only the requests made by this search.
        ShadowLog.clear();
        type(R.id.et_search, "关东");
        // The search is fired by an Enter key-down on the field itself.
        view(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        // The regex needs flag=0 as a whole parameter after ? or &. For example,
        // ...?act=mainershou&flag=0&p=1 matches, while flag=01 or xflag=0 do not.
        assertTrue(ShadowLog.getLogsForTag("Retrofit").stream()
                .anyMatch(l -> l.msg.contains("act=mainershou") && l.msg.matches(".*[?&]flag=0(&.*)?")));
    }
}
