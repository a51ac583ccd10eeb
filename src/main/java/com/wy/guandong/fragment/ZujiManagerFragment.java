/*
 * Shows three ZujiFragment pages in a ViewPager under a TabPageIndicator, keeps three TextView
 * toggles styled to match the visible page, and posts the search box text as a SousuoEvent on the
 * default EventBus when Enter is pressed. init must run only after the view fields are bound, and
 * the subclass calls it at the end of its view binding. It builds the page list once, attaches the
 * adapter and indicator, and registers this fragment for page changes. A swipe reaches
 * onPageSelected, which calls the matching select method. A toggle tap calls the select method
 * directly, and that method also moves the indicator to the same index.
 */
package com.wy.guandong.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.R;
import com.wy.guandong.event.SousuoEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ZujiManagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    TabPageIndicator tabPageIndicator;

    ViewPager pager;

    EditText etsearch;
    TextView tvleixing;
    TextView tvleixing2;
    TextView tvleixing3;
    /**
     * Last submitted search text, trimmed; stays empty until Enter is first pressed.
     */
    String keyword = "";
    /**
     * Stopped in onDestroy only when it has been set.
     */
    private LightweightTimer timer;
    private Adapter adapter;
    /**
     * Its length is the adapter's page count, so frags must hold at least this many pages or
     * getItem fails on the missing index.
     */
    private String[] titles = {"星河综合", "星河商城","星河生活"};
    /**
     * Kept across view recreation; the isEmpty check in init stops a second onViewCreated from
     * appending three more pages.
     */
    private List<Fragment> frags = new ArrayList<>();

    void init() {
        // Uses the child fragment manager, so the pages belong to this fragment and not to the
        // hosting activity.
        adapter = new Adapter(getChildFragmentManager());
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends both a down and an up event; checking ACTION_DOWN makes one key
                // press post one event, not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etsearch.getText().toString().trim();

                    EventBus.getDefault().post(new SousuoEvent(keyword,1,1));
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });
        LoginProvider.getInstance().getUserId();

        if (frags.isEmpty()) {
            // Page order is fixed here: position 0 gets flag 2, position 1 gets flag 1, and
            // position 2 gets flag 3.
            frags.add(ZujiFragment_.builder().flag(2).build());
            frags.add(ZujiFragment_.builder().flag(1).build());
            frags.add(ZujiFragment_.builder().flag(3).build());
        }

        pager.setAdapter(adapter);

        // The indicator builds its tabs from the pager's adapter, so this must follow setAdapter.
        tabPageIndicator.setViewPager(pager);

        // The indicator takes over the pager's page-change listener and forwards events, so the
        // listener is set on the indicator rather than on the pager.
        tabPageIndicator.setOnPageChangeListener(this);
    }

    /**
     * The chosen toggle gets a filled drawable with white text, and the other two get outlined
     * drawables with red text. The indicator then moves to the same index so the page and the
     * toggles agree.
     */
    void selectFirstTab(){
        tvleixing.setBackgroundResource(R.drawable.new_red_circle_left_4dp);
        tvleixing.setTextColor(Color.parseColor("#ffffff"));
        tvleixing2.setBackgroundResource(R.drawable.new_red_box_4dp);
        tvleixing2.setTextColor(Color.parseColor("#ff0000"));
        tvleixing3.setBackgroundResource(R.drawable.new_red_radius_right_4dp);
        tvleixing3.setTextColor(Color.parseColor("#ff0000"));
        tabPageIndicator.setCurrentItem(0);
    }

    /**
     * Same styling rule as selectFirstTab, with the middle toggle filled and page 1 selected.
     */
    void selectSecondTab(){
        tvleixing.setBackgroundResource(R.drawable.new_red_radius_left_4dp);
        tvleixing.setTextColor(Color.parseColor("#ff0000"));
        tvleixing2.setBackgroundResource(R.drawable.new_red_square_4dp);
        tvleixing2.setTextColor(Color.parseColor("#ffffff"));
        tvleixing3.setBackgroundResource(R.drawable.new_red_radius_right_4dp);
        tvleixing3.setTextColor(Color.parseColor("#ff0000"));
        tabPageIndicator.setCurrentItem(1);
    }

    /**
     * Same styling rule, with the right toggle filled and page 2 selected.
     */
    void selectThirdTab(){
        tvleixing.setBackgroundResource(R.drawable.new_red_radius_left_4dp);
        tvleixing.setTextColor(Color.parseColor("#ff0000"));
        tvleixing2.setBackgroundResource(R.drawable.new_red_box_4dp);
        tvleixing2.setTextColor(Color.parseColor("#ff0000"));
        tvleixing3.setBackgroundResource(R.drawable.new_red_circle_right_4dp);
        tvleixing3.setTextColor(Color.parseColor("#ffffff"));
        tabPageIndicator.setCurrentItem(2);
    }
    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    @Override
    public void onDestroy() {
        // The timer may never have been created, so it is checked for null before it is stopped.
        if (timer != null) {
            timer.stop();
        }

        super.onDestroy();
    }

    void back() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, so it logs many times for a single swipe.
        Log.d("ccc",""+position);
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 to 2 restyle the toggles; any other index leaves them unchanged.
        if(position==0){
            selectFirstTab();
        }
        if(position==1){
            selectSecondTab();
        }
        if(position==2){
            selectThirdTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment the manager does not
     * already hold, so the instances in frags are handed out at most once per position.
     */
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
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
