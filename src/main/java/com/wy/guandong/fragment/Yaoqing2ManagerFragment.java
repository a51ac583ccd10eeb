/*
 * Two-tab screen whose pages are YaoqingList2Fragment instances built with flag 1 and flag 2,
 * shown under an amount taken from the logged-in user. init creates the child-fragment adapter,
 * shows the amount, builds both list fragments, binds the pager and indicator, and opens on the
 * second tab. t1 and t2 select a tab and swap the two background colours of tvo1 and tvo2, so the
 * selected label always has the first colour.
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

public class Yaoqing2ManagerFragment extends BaseFragment {

    /**
     * These view fields must be assigned before init() runs, because init dereferences pager,
     * tabPageIndicator and tvprice.
     */
    TabPageIndicator tabPageIndicator;
    ViewPager pager;
    TextView tvo1;
    TextView tvo2;
    TextView tvprice;
    private Adapter adapter;
    /**
     * titles.length sets the page count, so frags must hold at least that many fragments before
     * the pager asks for items.
     */
    private String[] titles = new String[]{"收益详情", "我的配送站"};
    private List<Fragment> frags = new ArrayList<>();

    void init() {
        adapter = new Adapter(getChildFragmentManager());

        // If the value does not parse, the amount is left unset and the tabs are still bound.
        try {
            // getU2 is read as text. If it is null or not a number, the exception is swallowed and
            // the label keeps its layout text.
            double price = Double.parseDouble(LoginProvider.getInstance().getUser().getU2());
            tvprice.setText("" + StringUtils.round(price, 4));
        } catch (Exception e) {

        }

        LoginProvider.getInstance().getUserId();
        // The order fixes the mapping: index 0 shows flag 1 under titles[0], and index 1 shows
        // flag 2 under titles[1].
        frags.add(YaoqingList2Fragment_.builder().flag(1).build());
        frags.add(YaoqingList2Fragment_.builder().flag(2).build());

        // The fragments are added before setAdapter, so the adapter's first getItem calls find
        // them.
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
        // The screen opens on index 1, the flag 2 list, without touching the tvo1/tvo2 colours.
        tabPageIndicator.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void t1() {
        tabPageIndicator.setCurrentItem(0);
        tvo1.setBackgroundColor(Color.parseColor("#F27D00"));
        tvo2.setBackgroundColor(Color.parseColor("#1bbf80"));
    }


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

    private class Adapter extends androidx.fragment.app.FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position ranges over 0..getCount()-1, which stays inside frags as long as it has as
            // many entries as titles.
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
}
