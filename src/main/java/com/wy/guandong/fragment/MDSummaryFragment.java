/*
 * Shows a store summary. getDatas fetches the store for mid and the current user id, and
 * showGetCourseResultInUi fills the title, follower count, hours, services, address, phone,
 * picture and follow label from the first result. shoucang toggles the follow state through
 * commonAsync, and showCommonResult then updates the count and the label.
 */
package com.wy.guandong.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MDSummaryFragment extends BaseFragment {
	String keyword;
	int mid;
	String Mname = "";
	Mendian mendian;
	TabPageIndicator tabPageIndicator;
	ViewPager pager;
	ImageView mdpic;
	TextView tvmdtitle;//店铺名称
	TextView tvgznum;//关注人数
	EditText etsearch;
	Button cart4;
	TextView sc;//收藏
    TextView tvyysj;
    TextView tvfwlm;
    TextView tvmdaddress;
    TextView tvmdph;

	/**
	 * Tab labels; the adapter reports this array's length as its page count and pairs each index
	 * with the fragment at the same index in frags.
	 */
	private String[] titles = {"单品","套餐","抢购"};
	private List<Fragment> frags = new ArrayList<Fragment>();
	private Adapter adapter;
	
	void init() {
		adapter = new Adapter(getChildFragmentManager());
		// The same loading placeholder is shown for an empty URI, a failed load and a load in
		// progress.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading)
				.build();
		getDatas();
		LoginProvider.getInstance().getUserId();
	}

	void getDatas() {
		ApiResponse<Mendian> ar;
		try {
			// A RetrofitError is passed on as e with a null response, so the result handler gets
			// exactly one of ar and e as non-null.
			ar = api.getMd(mid, LoginProvider.getInstance().getUserId());
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	void showGetCourseResultInUi(final ApiResponse<Mendian> ar,
			final RetrofitError e) {
		// Returns when the title view is not bound, so no other view is touched either.
		if (tvmdtitle == null) {
			return;
		}
		// On success, index 0 of the results is read, so a successful response must carry at least
		// one store.
		if (e == null && ar.isSuccess()) {
			mendian = ar.getResults().get(0);
			Mname = mendian.getTitle();
			tvmdtitle.setText(mendian.getTitle());
			tvgznum.setText(mendian.getGuanzhu());
            tvyysj.setText(mendian.getYytime());
            tvfwlm.setText(mendian.getXiangmu());
            tvmdaddress.setText(mendian.getAddress());
            tvmdph.setText(mendian.getTel());
			// A null or empty picture name falls back to the bundled logo instead of requesting a
			// URL made of the prefix alone.
			if (mendian.getPic() == null || mendian.getPic().equals("")) {
				mdpic.setImageResource(R.drawable.cslogo);
			} else {
				ImageLoader.getInstance().displayImage(
						"http://media.example/uppic/"
								+ mendian.getPic(), mdpic, displayImageOptions);
			}
			// An iscang value of 0 shows the follow label; any other value shows the
			// already-followed label.
			if (mendian.getIscang() == 0) {
				sc.setText("关注");
			} else {
				sc.setText("已关注");
			}

		} else {
			String s = "失败: ";
			// A server-side failure appends the server message to the failure prefix; a network
			// error replaces the whole text with the retry message.
			if (e == null) {
				// handle invalid request
				s += ar.getMsg();
			} else {
				s = "网络连接失败，请重试！";
			}
			Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();

		}
	}

	void shoucang() {
		// Does nothing until store details have loaded, since the store id comes from mendian.
		if (mendian == null) {
			return;
		}
		commonAsync(mendian.getId());

	}

	void commonAsync(final int id) {
		ApiResponse<Common> ar;
		try {
			ar = api.setcang(id, LoginProvider.getInstance().getUserId(),
					2);
			showCommonResult(ar, null);
		} catch (RetrofitError e) {
			showCommonResult(null, e);
		}
	}

	void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
		String s = "失败: ";
		if (e == null && ar.isSuccess()) {
			Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT)
					.show();
			Common common = ar.getResults().get(0);
			tvgznum.setText(common.getGuanzhu());
			// The label follows the server message: the cancel-collection message means the store
			// is now unfollowed, and any other message means it is followed.
			if (ar.getMsg().equals("取消收藏")) {
				sc.setText("关注");
			} else {
				sc.setText("已关注");
			}
		} else {
			if (e == null) {
				// handle invalid request
				s += ar.getMsg();
			} else {
				s = "网络连接失败，请重试！";
			}
			Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();

		}

	}

	void tvck() {
		startFragment(ProductFlFragment_.builder().mid(mid).build(), false);
	}



	private DisplayImageOptions displayImageOptions;
	private LightweightTimer timer;

	@Override
	public void onDestroy() {
		// The timer is stopped only when one has been assigned.
		if (timer != null) {
			timer.stop();
		}
		super.onDestroy();
	}

	void back() {
		finish();
	}

	

	/**
	 * Page titles and count come from titles, and pages come from frags by position.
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
