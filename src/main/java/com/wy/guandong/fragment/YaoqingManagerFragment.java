/*
 * Hosts a single-tab pager holding one YaoqingListFragment built with flag 1, and shows the user's
 * U1 value as a rounded amount. The view fields are set before init is called, and init builds the
 * pager adapter over frags and titles. t1 and t2 select a tab and swap the highlight colours of
 * two labels. back closes through finish.
 */
package com.wy.guandong.fragment;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class YaoqingManagerFragment extends BaseFragment {

    private String[] titles = {"我的朋友圈"};
    private Adapter adapter;

    private List<Fragment> frags = new ArrayList<Fragment>();

    TabPageIndicator tabPageIndicator;

    ViewPager pager;

    TextView tvo1;

    TextView tvo2;

    TextView tvprice;

    void init() {
        // Any exception during setup is caught and ignored. The steps after the failing one do not
        // run.
        try{
            adapter = new Adapter(getChildFragmentManager());


            // The value is shown rounded to 4 decimals. If it does not parse, the amount is left
            // unset and the later steps in this block still run.
            try {
                double v = Double.parseDouble(LoginProvider.getInstance().getUser().getU1());
                tvprice.setText("" + StringUtils.round(v, 4));
            } catch (Exception e) {

            }
            int userId = LoginProvider.getInstance().getUserId();


            // frags must be filled before setAdapter, because getItem indexes into it. This gives
            // one fragment for the one title.
            frags.add(YaoqingListFragment_.builder().flag(1).build());


            pager.setAdapter(adapter);
            tabPageIndicator.setViewPager(pager);
        }catch (Exception e){

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Selects the first tab, with tvo1 orange and tvo2 green.
     */
    void t1() {

        tabPageIndicator.setCurrentItem(0);

        tvo1.setBackgroundColor(Color.parseColor("#F27D00"));
        tvo2.setBackgroundColor(Color.parseColor("#1bbf80"));
    }

    /**
     * Mirror of t1: asks for tab index 1 and swaps the two label colours.
     */
    void t2() {

        tabPageIndicator.setCurrentItem(1);

        tvo1.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvo2.setBackgroundColor(Color.parseColor("#F27D00"));
    }


    void back() {

        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Looks up by position in frags, while the count comes from titles. The two lists must
            // stay the same length.
            return frags.get(i);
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
}
