/*
 * Shows four coupon tabs in a ViewPager driven by a TabPageIndicator, with separate title labels
 * and underline views that mark the active tab. init builds the four page fragments, each with its
 * own flag, in the same order as titles, then binds the pager and the indicator. A page-change
 * listener calls the matching method from l1 to l4 to recolour the labels and underlines and to
 * keep the indicator on the same index. The adapter takes its pages from frags but its count from
 * titles, so the two must stay the same length.
 */
package com.wy.guandong.fragment;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券tab页
 */
public class MyKaQuanManagerFragment extends BaseFragment {

    TabPageIndicator tabPageIndicator;
    ViewPager pager;

    TextView tvt1;
    TextView tvt2;
    TextView tvt3;
    TextView tvt4;

    TextView tvline01;
    TextView tvline02;
    TextView tvline03;
    TextView tvline04;

    private Adapter adapter;
    private DisplayImageOptions displayImageOptions;

    /**
     * Tab labels; index i names the page stored at index i of frags.
     */
    private String[] titles = {"领取", "未使用", "已使用", "我的提货"};

    private List<Fragment> frags = new ArrayList<Fragment>();

    String keyword;

    void init() {

        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new Adapter(getChildFragmentManager());
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();

        // Page 0 uses a different list fragment from the other three, which share
        // KaquanListFragment_ and differ only by flags 2 to 4.
        frags.add(KaquanLingquListFragment_.builder().flag(1).build());
        frags.add(KaquanListFragment_.builder().flag(2).build());
        frags.add(KaquanListFragment_.builder().flag(3).build());
        frags.add(KaquanListFragment_.builder().flag(4).build());

        // The adapter is set first because TabPageIndicator requires the pager to already have an
        // adapter when it is attached.
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("滑动中");
            }

            @Override
            public void onPageSelected(int position) {
                // Each position from 0 to 3 maps to one restyle method; any other position changes
                // nothing.
                if (position == 0) {
                    l1();
                }
                if (position == 1) {
                    l2();                }
                if (position == 2) {
                    l3();                }
                if (position == 3) {
                    l4();                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("当前选中的装填为" + state);
            }
        });


    }


    private class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter asks for it only when the manager
            // does not already hold that page's fragment.
            return frags.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles, so frags needs at least four entries or getItem throws
            // IndexOutOfBoundsException for the missing index.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Each method from l1 to l4 highlights one tab: its label and underline get #1bbf80, the other
     * labels turn black and the other underlines white, and the indicator then moves to that
     * index. For example, selecting page 2 calls l3, which turns tvt3 and tvline03 green.
     */
    void l1() {
        tvt1.setTextColor(Color.parseColor("#1bbf80"));
        tvt2.setTextColor(Color.parseColor("#000000"));
        tvt3.setTextColor(Color.parseColor("#000000"));
        tvt4.setTextColor(Color.parseColor("#000000"));


        tvline01.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tabPageIndicator.setCurrentItem(0);
    }

    void l2() {
        tvt1.setTextColor(Color.parseColor("#000000"));
        tvt2.setTextColor(Color.parseColor("#1bbf80"));
        tvt3.setTextColor(Color.parseColor("#000000"));
        tvt4.setTextColor(Color.parseColor("#000000"));


        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tabPageIndicator.setCurrentItem(1);
    }

    void l3() {
        tvt1.setTextColor(Color.parseColor("#000000"));
        tvt2.setTextColor(Color.parseColor("#000000"));
        tvt3.setTextColor(Color.parseColor("#1bbf80"));
        tvt4.setTextColor(Color.parseColor("#000000"));


        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tabPageIndicator.setCurrentItem(2);
    }

    void l4() {
        tvt1.setTextColor(Color.parseColor("#000000"));
        tvt2.setTextColor(Color.parseColor("#000000"));
        tvt3.setTextColor(Color.parseColor("#000000"));
        tvt4.setTextColor(Color.parseColor("#1bbf80"));

        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(Color.parseColor("#1bbf80"));
        tabPageIndicator.setCurrentItem(3);
    }

    /**
     * Closes this page through the base fragment's finish.
     */
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

}
