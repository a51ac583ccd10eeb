/*
 * Hosts three list pages in a ViewPager under a tab indicator, mirrors the current page on three
 * text-view tab buttons, and broadcasts a search keyword. init() builds the pages and the adapter,
 * and it must run after the view fields are bound; the subclass that binds them also wires the tab
 * buttons to the selectFirstTab, selectSecondTab and selectThirdTab methods. A swipe reaches
 * onPageSelected, which calls the same styling method a click would, so the buttons and the pager
 * stay in step either way. The search box posts a SousuoEvent on the default EventBus instead of
 * calling the pages directly.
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

public class FollowManagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	TabPageIndicator tabPageIndicator;
	ViewPager pager;
	EditText etsearch;
	TextView tvleixing,tvleixing2,tvleixing3;

	String keyword = "";
	private Adapter adapter;
	/**
	 * Page titles; their count also sets the adapter's page count, so it must match the number of
	 * fragments added in init().
	 */
	private String[] titles = { "星河视界商城", "星河视界综合", "星河视界生活" };
	private List<Fragment> frags = new ArrayList<Fragment>();
	private LightweightTimer timer;
	
	void init() {
		adapter = new Adapter(getChildFragmentManager());

		// Enter in the search box broadcasts the keyword to the child pages
		etsearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					// The keyword field keeps the last submitted text, trimmed of surrounding
					// spaces.
					keyword = etsearch.getText().toString().trim();
					EventBus.getDefault()
							.post(new SousuoEvent(keyword, 1, 1));
				}
				// Returning false leaves the key event unconsumed, so the EditText and other
				// handlers still receive Enter.
				return false;
			}
		});
		LoginProvider loginInfo = LoginProvider.getInstance();
		loginInfo.getUserId();
		
		// Cleared first because init() runs each time the view is created; without this, a
		// recreated view would append three more pages to the list.
		frags.clear();
		// All three pages are the same fragment type, told apart only by their flag argument; list
		// order is page order, 0 to 2.
		frags.add(ProductMdCangFragment_.builder().flag(16).build());
		frags.add(ProductMdCangFragment_.builder().flag(17).build());
		frags.add(ProductMdCangFragment_.builder().flag(3).build());
		
		pager.setAdapter(adapter);

		tabPageIndicator.setViewPager(pager);
		tabPageIndicator.setOnPageChangeListener(this);
	}

	/**
	 * Styling for page 0: the chosen button gets white text (#ffffff) and its own drawable, and
	 * the other two get red text (#ff0000). The second and third methods follow the same pattern
	 * for pages 1 and 2 and also move the indicator.
	 */
	void selectFirstTab() {
		
		tvleixing.setBackgroundResource(R.drawable.new_red_circle_left_4dp);
		tvleixing.setTextColor(Color.parseColor("#ffffff"));
		tvleixing2.setBackgroundResource(R.drawable.new_red_box_4dp);
		tvleixing2.setTextColor(Color.parseColor("#ff0000"));
		tvleixing3.setBackgroundResource(R.drawable.new_red_radius_right_4dp);
		tvleixing3.setTextColor(Color.parseColor("#ff0000"));
		tabPageIndicator.setCurrentItem(0);
	}

	void selectSecondTab() {
		tvleixing.setBackgroundResource(R.drawable.new_red_radius_left_4dp);
		tvleixing.setTextColor(Color.parseColor("#ff0000"));
		tvleixing2.setBackgroundResource(R.drawable.new_red_square_4dp);
		tvleixing2.setTextColor(Color.parseColor("#ffffff"));
		tvleixing3.setBackgroundResource(R.drawable.new_red_radius_right_4dp);
		tvleixing3.setTextColor(Color.parseColor("#ff0000"));
		tabPageIndicator.setCurrentItem(1);
	}
	void selectThirdTab() {
		tvleixing.setBackgroundResource(R.drawable.new_red_radius_left_4dp);
		tvleixing.setTextColor(Color.parseColor("#ff0000"));
		tvleixing2.setBackgroundResource(R.drawable.new_red_box_4dp);
		tvleixing2.setTextColor(Color.parseColor("#ff0000"));
		tvleixing3.setBackgroundResource(R.drawable.new_red_circle_right_4dp);
		tvleixing3.setTextColor(Color.parseColor("#ffffff"));
		tabPageIndicator.setCurrentItem(2);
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

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		Log.d("ccc", "" + position);
	}

	@Override
	public void onPageSelected(int position) {
		// Any position outside 0 to 2 leaves the button styling unchanged.
		if(position == 0)
		{
			selectFirstTab();
		}
		if(position == 1)
		{
			selectSecondTab();
		}
		if(position == 2)
		{
			selectThirdTab();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private class Adapter extends FragmentPagerAdapter {

		public Adapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Indexes frags directly, so frags must hold at least as many entries as titles, or
			// this throws for the last pages.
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
