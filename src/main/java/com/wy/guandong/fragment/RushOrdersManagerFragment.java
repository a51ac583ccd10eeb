/*
 * Hosts a two-tab pager of order lists: init builds one RushOrdersFragment per tab, with flag 1
 * and flag 2, hands them to a FragmentPagerAdapter backed by the child fragment manager, and links
 * the tab indicator to the pager. The adapter reads the page list and the titles array by the same
 * index, so both must keep the same length and order.
 */
package com.wy.guandong.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

public class RushOrdersManagerFragment extends BaseFragment {
    private String[] titles = {"当前订单", "完结订单"};
    private List<Fragment> frags = new ArrayList<>();
    private Adapter adapter;
    ViewPager pager;
    TabPageIndicator tabPageIndicator;
    private LightweightTimer timer;

    /**
     * pager and tabPageIndicator must already be bound when this runs, since the adapter is set on
     * them directly.
     */
    void init() {
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        frags.add(RushOrdersFragment_.builder().flag(1).build());
        frags.add(RushOrdersFragment_.builder().flag(2).build());
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
    }


    /**
     * Stops the timer only when one has been set, before the fragment's own teardown runs.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }


    void back() {
        finish();
    }

    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frags.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }
}
