/*
 * Tab screen that shows five order lists in a ViewPager, one per status, with a row of five
 * underline views marking the current tab. init builds one list fragment for each flag from 1 to
 * 5, passing f only to the second. It then binds the pager to the tab indicator and picks the
 * starting tab from did. Page changes reach onPageSelected, which calls the matching t method to
 * select the tab and recolour the underlines.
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

public class OrdersJfManagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    TabPageIndicator tabPageIndicator;
    TextView tvline01,tvline02,tvline03,tvline04,tvline05;

    int f=0;
    void init(){
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Fragments are added in flag order, so pager position p holds flag p+1; the list must be
        // filled before setAdapter because getItem reads from it.
        frags.add(OrdersJfFragment_.builder().flag(1).build());
        frags.add(OrdersJfFragment_.builder().flag(2).f(f).build());
        frags.add(OrdersJfFragment_.builder().flag(3).build());
        frags.add(OrdersJfFragment_.builder().flag(4).build());
        frags.add(OrdersJfFragment_.builder().flag(5).build());


        Log.d("wehuifihso",""+did);
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
        tabPageIndicator.setOnPageChangeListener(this);
        // A did from 0 to 4 selects the matching tab, for example did 2 calls t3 and position 2;
        // any other value calls no t method and leaves the underlines as the layout defines them.
        if(did==0){
            t1();
        }else if(did==1){
            t2();
        }else if(did==2){
            t3();
        }else if(did==3){
            t4();
        }else if(did==4){
            t5();
        }
    }




    /**
     * Each t method selects one tab, gives its underline the accent colour and sets the other four
     * to white; t1 to t5 map to positions 0 to 4.
     */
    void t1(){
        tabPageIndicator.setCurrentItem(0);
        tvline01.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
    }

    void t2() {
        tabPageIndicator.setCurrentItem(1);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
    }
    void t3() {
        tabPageIndicator.setCurrentItem(2);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
    }
    void t4() {
        tabPageIndicator.setCurrentItem(3);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(Color.parseColor("#1bbf80"));
        tvline05.setBackgroundColor(getResources().getColor(R.color.white));
    }
    void t5() {
        tabPageIndicator.setCurrentItem(4);
        tvline01.setBackgroundColor(getResources().getColor(R.color.white));
        tvline02.setBackgroundColor(getResources().getColor(R.color.white));
        tvline03.setBackgroundColor(getResources().getColor(R.color.white));
        tvline04.setBackgroundColor(getResources().getColor(R.color.white));
        tvline05.setBackgroundColor(Color.parseColor("#1bbf80"));
    }
    private Adapter adapter;
//待付款(0),待发货(1),待收货(2),已完成(3),售后(4);
    private String[] titles = {"待付款","待发货","待收货","已完成","售后"};

    /**
     * Starting tab index read once by init; it stays 0, the first tab, unless set before init
     * runs.
     */
    int did;


    /**
     * Filled by init and indexed by the adapter by pager position.
     */
    private List<Fragment> frags = new ArrayList<>();


    private LightweightTimer timer;

    @Override
    public void onDestroy() {
        // The timer is stopped only if one was created.
        if(timer!=null)
            timer.stop();
        super.onDestroy();
    }



    void back(){
        finish();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("ccc",""+position);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 4 match no branch and change nothing.
        if(position==0){
            t1();
        }
        if(position==1){
            t2();
        }
        if(position==2){
            t3();
        }
        if(position==3){
            t4();
        }
        if(position==4){
            t5();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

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
            // The tab count comes from titles, not from frags, so frags must hold at least as many
            // fragments as there are titles.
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
