/*
 * Shows two order lists as swipeable pages under tab titles: one MdTcOrdersFragment_ built with
 * flag 1 and one built with flag 2. init fills frags, then attaches the adapter to the pager and
 * the pager to the tab indicator. The adapter takes its page count from titles and its fragments
 * from frags by position, so the two lists must stay in matching order and length.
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

public class MdTaocanOrdersManagerFragment extends BaseFragment {

    ViewPager pager;
    TabPageIndicator tabPageIndicator;
    private Adapter adapter;
    private String[] titles = new String[] {"当前订单", "完结订单"};
    private List<Fragment> frags = new ArrayList<Fragment>();
    private LightweightTimer timer;

    /**
     * pager and tabPageIndicator must already be bound; the indicator is attached after the
     * adapter, because it reads its tab titles from the pager's adapter.
     */
    void init() {
        adapter = new Adapter(getChildFragmentManager());

        LoginProvider.getInstance().getUserId();
        frags.add(MdTcOrdersFragment_.builder().flag(1).build());
        frags.add(MdTcOrdersFragment_.builder().flag(2).build());

        pager.setAdapter(adapter);

        tabPageIndicator.setViewPager(pager);

    }

    @Override
    public void onDestroy() {
        // The timer is stopped only when one has been assigned.
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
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
        public Fragment getItem(int position) {
            return frags.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles rather than frags, so getItem(1) depends on init having
            // added the second fragment.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
