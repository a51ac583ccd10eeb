/*
 * Menu screen whose handlers each open another screen. Most start a fragment through startFragment
 * with false, three of them ShenghuoFragment_ with a fixed cid, cname and lid, while back and
 * gotiyandian close this fragment. init only builds image options that show the same loading image
 * for empty, failed and in-progress loads.
 */
package com.wy.guandong.fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;

public class GengduoFragment extends BaseFragment {

	private DisplayImageOptions displayImageOptions;
	
	void init() {
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
	}

	@Override
	protected String getAnalyticsName() {
		return "关于我们页";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	void back() {
		finish();
	}

	void gochexian() {
		startFragment(NewProductGFragment_.builder().build(), false);
	}

	void gorengong() {
		startFragment(CheListFragment_.builder().cid(1).build(), false);
	}

	void goxiuxian() {
		startFragment(ShenghuoFragment_.builder().cid(135).cname("示例传媒医疗")
				.lid(999).build(), false);
	}

	void gokaquan() {
		startFragment(MainFangchanFragment_.builder().build(), false);
	}

	void gojiadian() {
		startFragment(MainShenghuoFragment_.builder().build(), false);
	}

	void gojiayou() {
		startFragment(JiayouListFragment_.builder().build(), false);
	}

	void golvyou() {
		startFragment(
				ShenghuoFragment_.builder().cid(414).cname("示例传媒旅游")
						.lid(999).build(), false);
	}

	void gonongzi() {
		startFragment(
				ShenghuoFragment_.builder().cid(127).cname("示例传媒农资")
						.lid(999).build(), false);

	}

	void gotiyandian() {
		// finish runs before the tab switch, and the cast needs the host activity to be ActMain;
		// any other host throws ClassCastException.
		finish();
		((ActMain) getActivity()).showtab(4);
	}
}
