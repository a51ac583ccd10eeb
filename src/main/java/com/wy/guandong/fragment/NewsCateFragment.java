/*
 * Offers three entries that open a NewsListFragment for category id 1, 2 or 3; init() does
 * nothing.
 */
package com.wy.guandong.fragment;

public class NewsCateFragment extends BaseFragment {

	void init() {
	}

	void news01() {
		startFragment(NewsListFragment_.builder().cid(1).build(), false);
	}

	void news02() {
		startFragment(NewsListFragment_.builder().cid(2).build(), false);
	}

	void news03() {
		startFragment(NewsListFragment_.builder().cid(3).build(), false);
	}

	@Override
	protected String getAnalyticsName() {
		return "关于我们页";
	}
}
