/*
 * A fragment whose back action restarts the main activity with flag 2, and whose gohome action
 * closes it and opens a fresh ScoreListFragment.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;

import com.wy.guandong.ActMain_;

public class ScorecgFrament extends BaseFragment {

	private ProgressDialog loadingDialog;
	void init() {

	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	void back() {
		ActMain_.instance.finish();
		finish();
		ActMain_.intent(this)
		.extra("flag", 2)
		.start();
	}
	void gohome() {
		finish();
		startFragment(ScoreListFragment_.builder().build(), false);
	}

	@Override
	protected String getAnalyticsName() {
		return "登录页";
	}
}
