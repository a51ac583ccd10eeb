/*
 * Two-tab screen whose pages are YongjinListFragment_ lists built with flag 1 and flag 2 and
 * titled from titles, shown in a ViewPager tied to a TabPageIndicator. init runs after views are
 * bound: it builds the adapter and pages, attaches pager and indicator, listens for page changes,
 * and fills tvo1 and tvo2 with the logged-in user's left and right counts. t1 and t2 switch tabs
 * from the clickable areas and recolor the two underline views; tvcate opens TixianEditFragment_
 * with flag 2, and back closes the page.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_yongjin_manager)
public class YongjinListManagerFragment
    extends BaseFragment
    implements ViewPager.OnPageChangeListener
{

    @ViewById
    ViewPager pager;
    @ViewById
    TabPageIndicator tabPageIndicator;
    @ViewById
    TextView tvline01;
    /**
     * Read from the arguments; in the code here it is only written to the log in init.
     */
    @FragmentArg
    int did;
    @FragmentArg
    int f = 0;
    @ViewById
    TextView tvo1;
    @ViewById
    TextView tvo2;
    @ViewById
    TextView tvline02;
    private String[] titles = new String[]{
        "个人业绩", "团队业绩"
    };
    private YongjinListManagerFragment.Adapter adapter;
    private List<Fragment> frags = new ArrayList<Fragment>();
    private LightweightTimer timer;

    @AfterViews
    void init() {
        adapter = new YongjinListManagerFragment.Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Page order follows titles: flag 1 at index 0 and flag 2 at index 1.
        frags.add(YongjinListFragment_ .builder() .flag(1) .build());
        frags.add(YongjinListFragment_ .builder() .flag(2) .build());
        Log.d("wehuifihso", did+ "" );
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
        // Page changes are taken from the indicator, which relays the pager's events to this
        // fragment.
        tabPageIndicator.setOnPageChangeListener(this);
        // When no user is logged in, tvo1 and tvo2 keep whatever text the layout gives them.
        if (LoginProvider.getInstance().isLogin()) {
            tvo1.setText(("左区人数:"+ LoginProvider.getInstance().getUser().getLnum()));
            tvo2.setText(("右区人数:"+ LoginProvider.getInstance().getUser().getRnum()));
        }
    }

    @Click
    void t1() {
        // Moving the indicator also moves the pager; the active underline gets #1bbf80 and the
        // other goes white.
        tabPageIndicator.setCurrentItem(0);
        tvline01.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Click
    void t2() {
        // Mirror of t1 for the second tab; t1 and t2 are the only places the underline colors are
        // changed.
        tabPageIndicator.setCurrentItem(1);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(Color.parseColor("#1bbf80"));
    }

    @Override
    public void onDestroy() {
        if (timer!= null) {
            timer.stop();
        }
        super.onDestroy();
    }

    @Click
    void tvcate() {
        // Opens the next screen with flag 2 through BaseFragment's startFragment.
        startFragment(TixianEditFragment_ .builder() .flag(2) .build(), false);
    }

    @Click
    void back() {
        this.finish();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly while a swipe is in progress, so it logs the position many times per
        // page change.
        Log.d("ccc", (position+ ""));
    }

    public void onPageSelected(int position) {

    }

    public void onPageScrollStateChanged(int state) {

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
            return frags.get(position);
        }

        @Override
        public int getCount() {
            // Count comes from titles, so frags must hold at least two fragments by the time the
            // pager asks for them.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
