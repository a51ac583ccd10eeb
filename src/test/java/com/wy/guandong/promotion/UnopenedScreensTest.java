package com.wy.guandong.promotion;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.wy.guandong.fragment.RenWuManagerFragment_;
import com.wy.guandong.fragment.RushOrdersManagerFragment_;
import com.wy.guandong.fragment.ShangkanManagerFragment_;

import org.junit.Test;

/** The rush-order, task and placement managers that nothing in the program opens, pushed on ActMain as their builders make them. */
public class UnopenedScreensTest extends PromotionTestBase {

    /** What the manager's tab at the position shows. */
    private String tab(int position) {
        Fragment page = top().getChildFragmentManager().getFragments().get(position);
        return texts(page.getView());
    }

    @Test
    public void rushOrdersManagerShowsTheCurrentRushOrders() {
        open(RushOrdersManagerFragment_.builder().build());
        assertTrue(tab(0), tab(0).contains("QG20240601001") && !tab(0).contains("SO20240502001"));
    }

    @Test
    public void taskManagerTabsShowTheTasksOfEachState() {
        open(RenWuManagerFragment_.builder().build());
        assertTrue(tab(0), tab(0).contains("关东烧饼") && !tab(0).contains("参赛作品《夏》"));
        assertTrue(tab(1), tab(1).contains("参赛作品《夏》"));
    }

    @Test
    public void placementManagerShowsTheUsersPlacements() {
        open(ShangkanManagerFragment_.builder().build());
        assertTrue(tab(0), tab(0).contains("关东小吃店"));
    }
}
