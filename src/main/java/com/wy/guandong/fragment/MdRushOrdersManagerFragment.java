/*
 * Shows two order-list pages in a ViewPager under a tab indicator. init builds one
 * MdRushOrdersFragment per title, passing flag 1 and flag 2, and the inner adapter serves those
 * fragments and titles by position. init dereferences both pager and tabPageIndicator, so they
 * must be set before it runs.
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

public class MdRushOrdersManagerFragment extends BaseFragment {
    private Adapter adapter;
    ViewPager pager;
    TabPageIndicator tabPageIndicator;
    private LightweightTimer timer;
    private String[] titles = {"当前订单", "完结订单",};
    /**
     * Pages in the order of titles; the adapter indexes this list and titles with the same
     * position, so both need the same length and order.
     */
    private List<Fragment> frags = new ArrayList<>();

    void init() {
        // Uses the child fragment manager so the two pages are nested inside this fragment.
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider mLoginProvider = LoginProvider.getInstance();
        mLoginProvider.getUserId();
        MdRushOrdersFragment mdRushOrdersFragment = MdRushOrdersFragment_.builder().flag(1).build();
        frags.add(mdRushOrdersFragment);
        MdRushOrdersFragment mdRushOrdersFragment2 = MdRushOrdersFragment_.builder().flag(2).build();
        frags.add(mdRushOrdersFragment2);
        pager.setAdapter(adapter);
        // The indicator reads its tabs from the pager's adapter, so the adapter has to be attached
        // to the pager first.
        tabPageIndicator.setViewPager(pager);
    }

    @Override
    public void onDestroy() {
        // timer may still be null here, so it is stopped only when present.
        if (timer != null) timer.stop();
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
            // The page count comes from titles, so frags must hold at least as many entries as
            // titles or getItem fails.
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
