/*
 * Tabbed screen for two order lists. init builds a pager adapter over the child fragment manager,
 * creates one TcOrdersFragment_ per tab and binds the pager and tab indicator to it. The titles
 * array sets the page count and frags supplies each page, so both must keep the same length and
 * order.
 */
package com.wy.guandong.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class TaocanOrdersManagerFragment extends BaseFragment {

    //选项卡标题
    private  String[] titles = new String[]{"当前订单", "完结订单"};
    @ViewById
    ViewPager pager;
    @ViewById
    TabPageIndicator tabPageIndicator;
    private Adapter adapter;

    private LightweightTimer timer;

    private List<Fragment> frags = new ArrayList<>();

    @AfterViews
    void init() {
        adapter = new Adapter(getChildFragmentManager());
        // 当前类型
        int type=1;
        // 登录用户ID
        LoginProvider.getInstance().getUserId();

        // The first tab gets flag 1 and the second flag 2, matching the order of titles.
        frags.add(TcOrdersFragment_.builder().flag(type).build());
        frags.add(TcOrdersFragment_.builder().flag(2).build());


        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
    }



    @Override
    public void onDestroy() {
        // timer is checked for null before stop() is called.
        if (null != timer) {
            timer.stop();
        }
        super.onDestroy();
    }


    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    @Click
    void back() {
        finish();
    }

    //选项卡主页面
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
            // The count comes from titles, not frags, so getItem(1) needs at least two entries in
            // frags.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
