/*
 * A menu screen that opens one of three order-manager screens, each pushed with startFragment and
 * true: dp opens MdOrdersManagerFragment_, qg opens MdRushOrdersManagerFragment_ and tv opens
 * MdTaocanOrdersManagerFragment_. init only prepares image display options that use one loading
 * image for empty, failed and in-progress loads. back finishes the screen.
 */
package com.wy.guandong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;

public class MdorderSelectFragment extends BaseFragment {

	private ProgressDialog pd;
	private DisplayImageOptions displayImageOptions;
	protected Activity act;

	void init() {
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();

	}

	void back() {
		finish();
	}

	void dp() {
		startFragment(MdOrdersManagerFragment_.builder().build(), true);
	}

	void qg() {
		startFragment(
				MdRushOrdersManagerFragment_.builder().build(), true);
	}

	void tv() {
		startFragment(
				MdTaocanOrdersManagerFragment_.builder().build(),
				true);
	}

	@Override
	protected String getAnalyticsName() {
		return "订单选择页";
	}

}
