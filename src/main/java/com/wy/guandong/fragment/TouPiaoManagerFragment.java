/*
 * Hosts two tabbed list pages in a ViewPager under a TabPageIndicator. init fills the page list
 * with list fragments built with flag 1 and flag 3, attaches the adapter and indicator, and uses
 * flag to pick the title and the highlighted tab.
 */
package com.wy.guandong.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

public class TouPiaoManagerFragment extends BaseFragment {
    TabPageIndicator tabPageIndicator;
    ViewPager pager;
    TextView tvtitle;

    //0投票；2购买
    int flag = 0;
    private String[] titles = {"投票列表","购买列表"};

    private Adapter adapter;
    private List<Fragment> frags = new ArrayList<>();
    private LightweightTimer timer;

    void init() {
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Page order matches titles: position 0 gets the flag 1 list and position 1 the flag 3
        // list.
        frags.add(ToupiaoListFragment_.builder().flag(1).build());
        frags.add(ToupiaoListFragment_.builder().flag(3).build());
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);

        // flag 0 selects tab 0 and flag 2 selects tab 1; any other value leaves the title text and
        // tab selection as they are.
        if(flag==0){
            tvtitle.setText("投票列表");
            tabPageIndicator.onPageSelected(0);
        }else if(flag==2){
            tvtitle.setText("购买列表");
            tabPageIndicator.onPageSelected(1);
        }
    }

    @Override
    public void onDestroy() {
        if(timer!=null){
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
            // getItem indexes frags with the same positions counted here from titles, so the two
            // lists must stay the same length.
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
