/*
 * Shows two tabbed pages of ShangkanFragment, built with flag 1 and flag 2, in a ViewPager linked
 * to a tab indicator; titles supplies both the tab labels and the page count.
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

public class ShangkanManagerFragment extends BaseFragment{
	
	@Override
	protected String getAnalyticsName() {
		return "订单管理选项卡页";
	}
	
	ViewPager pager;
	
	TabPageIndicator tabPageIndicator;
	
	private String[] titles = new String[]{"当前上刊","历史上刊"};
	
	private List<Fragment> frags = new ArrayList<Fragment>();
	
	void init(){
		// The child fragment manager makes the pages belong to this fragment rather than to the
		// activity.
		adapter = new Adapter(getChildFragmentManager());
		
		LoginProvider.getInstance().getUserId();
		
		// The order must match titles: index 0 is flag 1 under the first title, and index 1 is
		// flag 2 under the second.
		frags.add(ShangkanFragment_.builder().flag(1).build());
		frags.add(ShangkanFragment_.builder().flag(2).build());
		
		pager.setAdapter(adapter);
		tabPageIndicator.setViewPager(pager);
	}
	
	private LightweightTimer timer;
	
	@Override
	public void onDestroy() {
		if(timer != null){
			timer.stop();
		}
		
		super.onDestroy();
	}
	
	void back(){
		finish();
	}
	
	private Adapter adapter;
	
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
			// The count comes from titles, so frags must hold at least that many entries, or
			// getItem throws IndexOutOfBoundsException.
			return titles.length;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
		
	}

}
