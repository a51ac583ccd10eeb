/*
 * Hosts a two-tab ViewPager of order lists. init() creates one OrdersSjFragment_ with flag 1 and
 * one with flag 2, puts the pager adapter over them and links the tab indicator to the pager. Each
 * tab's title comes from titles at the same position.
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

public class OrdersSjManagerFragment extends BaseFragment {

    ViewPager pager;

    TabPageIndicator tabPageIndicator;

    private LightweightTimer timer;
    private Adapter adapter;
    /**
     * Titles read as current orders and finished orders; entry i pairs with frags entry i, so the
     * flag 1 list sits under the first title.
     */
    private String[] titles = {"当前订单","完结订单"};
    private List<Fragment> frags=new ArrayList<>();

    void init() {

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        adapter=new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        frags.add(OrdersSjFragment_.builder().flag(1).build());
        frags.add(OrdersSjFragment_.builder().flag(2).build());

        pager.setAdapter(adapter);
        // The indicator is bound after setAdapter so it can read the page count and titles.
        tabPageIndicator.setViewPager(pager);

    }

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
            // The count comes from titles, so frags must hold at least that many entries before
            // the pager asks for items.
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
