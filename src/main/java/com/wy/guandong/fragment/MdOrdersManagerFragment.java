/*
 * Shows four order lists in a ViewPager with a TabPageIndicator. init builds one
 * MdDanOrdersFragment_ for each flag from 1 to 4, in the same order as titles. A
 * FragmentPagerAdapter on the child fragment manager serves them by position. If a timer is set,
 * it is stopped in onDestroy.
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

public class MdOrdersManagerFragment  extends BaseFragment {
    private Adapter adapter;
    ViewPager pager;
    TabPageIndicator tabPageIndicator;
    private LightweightTimer timer;
    /**
     * Index-matched with frags: tab 0 shows the flag 1 list, tab 3 shows the flag 4 list.
     */
    private String[] titles = new String[]{"全部订单", "待付款", "待收货", "已完成"};
    private List<Fragment> frags = new ArrayList();

    public MdOrdersManagerFragment() {
    }

    void init() {
        // Uses the child fragment manager because the pages live inside this fragment.
        this.adapter = this.new Adapter(this.getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Added in flag order, so pager position p holds the fragment built with flag p+1.
        this.frags.add(MdDanOrdersFragment_.builder().flag(1).build());
        this.frags.add(MdDanOrdersFragment_.builder().flag(2).build());
        this.frags.add(MdDanOrdersFragment_.builder().flag(3).build());
        this.frags.add(MdDanOrdersFragment_.builder().flag(4).build());
        // The adapter is attached only after frags is filled, and the indicator is bound after the
        // pager has its adapter.
        this.pager.setAdapter(this.adapter);
        this.tabPageIndicator.setViewPager(this.pager);
    }

    public void onDestroy() {
        if(this.timer != null) {
            this.timer.stop();
        }

        super.onDestroy();
    }

    void back() {
        this.finish();
    }

    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    private class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return MdOrdersManagerFragment.this.frags.get(position);
        }

        public int getCount() {
            // The count comes from titles, so titles and frags must keep the same length (four
            // each) for getItem to stay in range.
            return MdOrdersManagerFragment.this.titles.length;
        }

        public CharSequence getPageTitle(int position) {
            return MdOrdersManagerFragment.this.titles[position];
        }
    }
}
