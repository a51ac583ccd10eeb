/*
 * Task-management screen with three tabs, each a ProductFragment built with flag 3, 4 or 5, shown
 * in a ViewPager tied to a TabPageIndicator. init must run after pager and tabPageIndicator are
 * set, because it builds the child-manager adapter, fills frags and then binds both widgets.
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

/**
 * 任务管理
 */

public class RenWuManagerFragment extends BaseFragment {


    ViewPager pager;
    TabPageIndicator tabPageIndicator;
    /**
     * The number of titles drives getCount, so it must equal the three fragments added in init, in
     * the same order.
     */
    private String[] titles = new String[]{"待选任务", "我的任务","历史任务"};
    private List<Fragment> frags = new ArrayList<Fragment>();
    private Adapter adapter;
    void init(){
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        frags.add(ProductFragment_.builder().flag(3).build());
        frags.add(ProductFragment_.builder().flag(4).build());
        frags.add(ProductFragment_.builder().flag(5).build());
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
    }

    private LightweightTimer timer;

    @Override
    public void onDestroy() {
        // The timer is stopped only if one was assigned.
        if(timer!=null){
            timer.stop();
        }
        super.onDestroy();
    }

    /**
     * Pages are served by position from frags and titles; for example, position 1 gives the flag 4
     * fragment under titles[1].
     */
    private class Adapter extends FragmentPagerAdapter{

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

    void back() {
        finish();
    }
}
