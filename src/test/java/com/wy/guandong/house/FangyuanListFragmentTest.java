/*
 * Tests the listings screen. Its overview shows estate names and tags, and the tv_house button
 * opens HouseFragment for new houses, whose grid rows open HouseDetailFragment. The tv_house3
 * button switches to rentals, whose price menu lists monthly rents.
 */
package com.wy.guandong.house;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.wy.guandong.R;
import com.wy.guandong.fragment.FangyuanListFragment_;
import com.wy.guandong.fragment.HouseDetailFragment;
import com.wy.guandong.fragment.HouseFragment;

import org.junit.Test;

import java.util.ArrayList;

public class FangyuanListFragmentTest extends HouseTestBase {

    @Test
    public void listingsOpenTheNewHousesWithTheirFiltersAndDetail() {
        openMain();
        pushScreen(FangyuanListFragment_.builder().build());
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东花园") && shown.contains("滨江公寓") && shown.contains("江景"));

        click(R.id.tv_house);
        assertTrue(top() instanceof HouseFragment);
        shown = texts(top().getView());
        assertTrue(shown, shown.contains("新房") && shown.contains("18000元/㎡") && shown.contains("户型"));

        // Grid row 1 is the second house, whose detail shows 江景公寓.
        clickRow(R.id.pull_to_refresh_gridview, 1);
        assertTrue(top() instanceof HouseDetailFragment);
        assertTrue(texts(top().getView()).contains("江景公寓"));
    }

    @Test
    public void rentalsOfferMonthlyRentsInThePriceMenu() {
        openMain();
        pushScreen(FangyuanListFragment_.builder().build());
        click(R.id.tv_house3);
        assertTrue(texts(top().getView()).contains("租房"));
        ArrayList<View> tabs = new ArrayList<>();
        // The price tab is found by its text 价格 inside the drop-down menu, then clicked to open
        // its popup.
        view(R.id.dropDownMenu).findViewsWithText(tabs, "价格", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        String prices = texts(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView());
        // Rental prices are monthly amounts such as 800以下, so no entry may carry the 万 unit.
        assertTrue(prices, prices.contains("800以下") && !prices.contains("万"));
    }
}
