/*
 * Shows six order lists in a ViewPager under a TabPageIndicator, with one underline view per tab:
 * the selected tab's line gets a fixed highlight color and the rest turn white. init builds one
 * OrdersFragment_ per title, with a flag equal to its position and the shared f, attaches the
 * adapter and opens the tab given by did. Tab changes reach the same selectTab methods by two
 * paths: onPageSelected for swipes and indicator taps, and direct calls from the row clicks wired
 * in OrdersManagerFragment_. The view fields must be bound before init runs.
 */
package com.wy.guandong.fragment;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.R;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

public class OrdersManagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Index of the tab to open first, 0 to 5; any other value selects none.
     */
    int did;

    /**
     * Passed unchanged to every child list fragment.
     */
    int f = 0;
    TabPageIndicator tabPageIndicator;
    ViewPager pager;
    TextView tvline01;
    TextView tvline02;
    TextView tvline03;
    TextView tvline04;
    TextView tvline05;
    TextView tvline06;
    /**
     * Its length sets the page count, and a position indexes both this array and frags, so the two
     * must keep the same size and order.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成", "售后"};
    private List<Fragment> frags = new ArrayList<Fragment>();
    private LightweightTimer timer;

    void init() {
        // The adapter is created before the list is filled; it reads frags only when the pager
        // asks it for pages.
        this.adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Page i gets flag i; for example position 2 shows the list built with flag(2) under the
        // third title.
        frags.add(OrdersFragment_.builder().flag(0).f(f).build());
        frags.add(OrdersFragment_.builder().flag(1).f(f).build());
        frags.add(OrdersFragment_.builder().flag(2).f(f).build());
        frags.add(OrdersFragment_.builder().flag(3).f(f).build());
        frags.add(OrdersFragment_.builder().flag(4).f(f).build());
        frags.add(OrdersFragment_.builder().flag(5).f(f).build());
        Log.d("wehuifihso", did + "");
        pager.setAdapter(adapter);
        // Binding the indicator to the pager makes it build its tabs from getPageTitle; the
        // listener goes on the indicator, which passes the pager's callbacks on to it.
        tabPageIndicator.setViewPager(pager);
        tabPageIndicator.setOnPageChangeListener(this);
        // With did outside 0 to 5 no branch runs, so the pager stays on its first page and the
        // lines keep their layout colors.
        if (did == 0) {
            selectTab1();
        } else if (did == 1) {
            selectTab2();
        } else if (did == 2) {
            selectTab3();
        } else if (did == 3) {
            selectTab4();
        } else if (did == 4) {
            selectTab5();
        } else if (did == 5) {
            selectTab6();
        }
    }

    private Adapter adapter;

    void selectTab1() {
        // Moving the indicator also moves the pager, so a page change can reach onPageSelected,
        // which calls the matching selectTab again and repaints the same colors.
        tabPageIndicator.setCurrentItem(0);
        // Exactly one line gets the highlight and the other five turn white; each selectTab method
        // follows this pattern for its own index.
        tvline01.setBackgroundColor(Color.parseColor("#9E0000"));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
        tvline06.setBackgroundColor(getResources().getColor(R.color.white));
    }

    void selectTab2() {
        tabPageIndicator.setCurrentItem(1);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(Color.parseColor("#9E0000"));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
        tvline06.setBackgroundColor(getResources().getColor(R.color.white));
    }

    void selectTab3() {
        tabPageIndicator.setCurrentItem(2);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(Color.parseColor("#9E0000"));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
        tvline06.setBackgroundColor(getResources().getColor(R.color.white));
    }

    void selectTab4() {
        tabPageIndicator.setCurrentItem(3);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(Color.parseColor("#9E0000"));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
        tvline06.setBackgroundColor(getResources().getColor(R.color.white));
    }

    void selectTab5() {
        tabPageIndicator.setCurrentItem(4);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(Color.parseColor("#9E0000"));
        tvline06.setBackgroundColor(getResources().getColor(R.color.white));
    }

    void selectTab6() {
        tabPageIndicator.setCurrentItem(5);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
        tvline06.setBackgroundColor(Color.parseColor("#9E0000"));
    }

    @Override
    public void onDestroy() {
        // timer may be null, and the check avoids a NullPointerException during teardown.
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    void back() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("ccc", position + "");
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 5 match no branch and leave the lines as they were.
        if (position == 0) {
            selectTab1();
        }
        if (position == 1) {
            selectTab2();
        }
        if (position == 2) {
            selectTab3();
        }
        if (position == 3) {
            selectTab4();
        }
        if (position == 4) {
            selectTab5();
        }
        if (position == 5) {
            selectTab6();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in init rather than a new one; FragmentPagerAdapter calls
            // this only when it holds no fragment for that position yet.
            return frags.get(position);
        }

        @Override
        public int getCount() {
            // Counts titles, not frags, so frags needs at least six entries or getItem throws
            // IndexOutOfBoundsException.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
