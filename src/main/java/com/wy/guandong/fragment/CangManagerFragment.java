/*
 * Two-tab pager screen whose tab titles come from titles and whose pages are ProductCangFragment
 * instances built with flag 1 and 2 for the current user id. init() needs pager, tabPageIndicator
 * and etsearch already set, fills frags before attaching the adapter, and then selects the tab
 * given by flag. Pressing Enter in the search box posts the trimmed keyword as a SousuoEvent over
 * EventBus.
 */
package com.wy.guandong.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.event.SousuoEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CangManagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	ViewPager pager;
	TabPageIndicator tabPageIndicator;
	EditText etsearch;
	/**
	 * Tab index selected at the end of init(); indexes start at 0, so the default 1 opens the
	 * second tab.
	 */
	int flag = 1;
	String keyword ="";

	private Adapter adapter;
	private String[] titles ={"综合","商城"};

	private List<Fragment> frags = new ArrayList<Fragment>();

	void init() {
		adapter = new Adapter(getChildFragmentManager());

		etsearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// onKey is reported for both press and release of Enter, so SousuoEvent is
				// posted only on the press. Returning false lets the EditText handle the key as well.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					keyword = etsearch.getText().toString().trim();
					EventBus.getDefault().post(new SousuoEvent(keyword,1,1));
				}

				return false;
			}
		});
		int mid =LoginProvider.getInstance().getUserId();
		// Cleared first so a repeated init() does not leave four pages.
		frags.clear();
		frags.add(ProductCangFragment_.builder().flag(1).uid(mid).build());
		frags.add(ProductCangFragment_.builder().flag(2).uid(mid).build());
		pager.setAdapter(adapter);

		tabPageIndicator.setViewPager(pager);

		tabPageIndicator.setOnPageChangeListener(this);

		// Called after setViewPager and the listener, so the pager and this fragment's page
		// callbacks both see the selection.
		tabPageIndicator.setCurrentItem(flag);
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
			// The count follows titles, so frags must hold at least as many pages as titles has
			// entries.
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.d("ccc", "" + position);
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected String getAnalyticsName() {
		return "订单管理选项卡页";
	}
	/**
	 * Stopped in onDestroy when set.
	 */
	private LightweightTimer timer;
}
