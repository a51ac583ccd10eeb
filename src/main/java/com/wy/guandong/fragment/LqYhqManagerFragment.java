/*
 * Shows a pager with two tabs, each holding a list fragment built with flag 1 or 2 and this
 * fragment's pid. init fills the page list and then connects the pager and the tab indicator, so
 * it needs both views bound before it runs. back closes the screen.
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

public class LqYhqManagerFragment extends BaseFragment {
	
	
	/**
	 * Both values are copied from the fragment arguments before init runs; only pid is passed on
	 * to the tab pages.
	 */
	int mid,pid;
	

	TabPageIndicator tabPageIndicator;
	
	
    ViewPager pager;
	
	private Adapter adapter;
	
	private LightweightTimer timer;
	
	private String[] titles = new String[]{"商城","店铺"};
	
	/**
	 * Kept in the same order as titles, because the adapter uses one position to index both
	 * arrays.
	 */
	private List<Fragment> frags = new ArrayList<Fragment>();
	
	void init(){
		adapter=new Adapter(getChildFragmentManager());
		LoginProvider.getInstance().getUserId();
		// Page 0 gets flag 1 and page 1 gets flag 2, matching titles index 0 and 1.
		frags.add(LqKaquanListFragment_.builder().flag(1).pid(pid).build());
		frags.add(LqKaquanListFragment_.builder().flag(2).pid(pid).build());
		
		// The pages are added first because the pager can ask the adapter for items as soon as the
		// adapter is set.
		pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
 
	}

	
	@Override
	public void onDestroy(){

		if(timer!=null)timer.stop();
		super.onDestroy();
	}
	
	
	void back(){
		
		finish();
	}
	
	
	
	/**
	 * The page count comes from titles, so frags must hold at least titles.length entries or
	 * getItem fails with an index error.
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
	
	
	@Override
	protected String getAnalyticsName() {
		return "订单管理选项卡页";
	}
}
