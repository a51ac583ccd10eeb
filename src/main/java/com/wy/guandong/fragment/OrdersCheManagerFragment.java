/*
 * Two-tab order screen: init creates one OrdersPinglunFragment for flag 1 and one for flag 2,
 * hands them to the ViewPager through a FragmentPagerAdapter, and links the TabPageIndicator,
 * which takes its tab labels from titles.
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

public class OrdersCheManagerFragment extends BaseFragment {

    TabPageIndicator tabPageIndicator;
    ViewPager pager;

    private LightweightTimer timer;
    private String[] titles = new String[]{"当前订单", "完结订单"};
    private List<Fragment> frags = new ArrayList<>();
    private Adapter adapter;

    /**
     * Needs pager and tabPageIndicator set beforehand; each call appends two more pages to frags,
     * while getCount stays at titles.length.
     */
    void init() {
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        frags.add(OrdersPinglunFragment_.builder().flag(1).build());
        frags.add(OrdersPinglunFragment_.builder().flag(2).build());
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
    }
    @Override
    public void onDestroy() {
        // Stops the timer, if one exists, before the fragment is torn down.
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }


    /**
     * Pages and titles share an index, so frags must list pages in the same order as titles and
     * hold at least titles.length entries.
     */
    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return frags.get(pos);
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

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }
}
