/*
 * Shows a two-page pager of KaquanListFragment_ lists, created with flag 1 and flag 2, whose tabs
 * are labelled from titles by a TabPageIndicator. init runs after views are bound: it makes a
 * FragmentPagerAdapter over the prebuilt frags list, then attaches the adapter and the indicator
 * to the pager. The back click closes the page, and onDestroy stops timer if one was set.
 */
package com.wy.guandong.fragment;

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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_yhq_manager)
public class YhqManagerFragment
    extends BaseFragment
{

    @ViewById
    ViewPager pager;
    @ViewById
    TabPageIndicator tabPageIndicator;
    /**
     * Its length is the page count reported by the adapter, and index i labels frags.get(i), so
     * the two must stay in the same order and frags needs at least as many entries.
     */
    private String[] titles = new String[]{
        "商城", "店铺"
    };
    private YhqManagerFragment.Adapter adapter;
    private List<Fragment> frags = new ArrayList<Fragment>();
    private LightweightTimer timer;

    @AfterViews
    void init() {
        adapter = new YhqManagerFragment.Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Page 0 gets flag 1 and page 1 gets flag 2, matching the order of titles.
        frags.add(KaquanListFragment_ .builder() .flag(1) .build());
        frags.add(KaquanListFragment_ .builder() .flag(2) .build());
        pager.setAdapter(adapter);
        // The indicator is attached after the adapter is set, so it can read the page count and
        // titles.
        tabPageIndicator.setViewPager(pager);
    }

    @Override
    public void onDestroy() {
        // timer stays null unless assigned, so the stop call is guarded.
        if (timer!= null) {
            timer.stop();
        }
        super.onDestroy();
    }

    @Click
    void back() {
        this.finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    private class Adapter
        extends FragmentPagerAdapter
    {


        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in init rather than a new one; FragmentPagerAdapter asks
            // for it only when the page's fragment is not already in the child FragmentManager.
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
