/*
 * Shows the logged-in user's products in a two-column grid. It reloads from page 1 whenever any
 * CateEvent arrives, such as the one SingFragment posts after a successful registration. Loading
 * goes from getDatas to getCourseAsync to api.getProductmain, then to the base class's
 * showGetDataResult; paging state is kept in RefreshGridViewFragment.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Sing;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderProduct3Item_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class SingListFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener {

	Button btntopout;
	TextView tvtitle;
	int count, lid, cid;
	int flag;

	String keyword;
	private List<Product> courses = new ArrayList<Product>();
	private Adapter adapter;

	private DisplayImageOptions displayImageOptions;

	void init() {
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setNumColumns(2);
		lv.setOnItemClickListener(this);
		getDatas();
		// init runs again with each new view, so the subscriber is registered only once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

	}

	@Override
	public void onDestroy() {
		// Pairs with the guarded register in init.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Any CateEvent, whatever its fields, restarts paging at 1 so the reload replaces the grid.
	 */
	public void onEventMainThread(CateEvent event) {
		page = 1;
		getDatas();
	}

	void back() {
		finish();
	}

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(final Context context, final List<Product> datas, final Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderProduct3Item_.build(getContext(), 1, 1);
		}
	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// Page 1 replaces the grid contents and later pages append; unlike SingFragment, an empty
		// result just leaves the grid empty.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product item = (Product) parent.getAdapter().getItem(position);

	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	void getCourseAsync() {
		// The user id is read again on each load and passed as both arguments of getProductmain.
		int userId = LoginProvider.getInstance().getUserId();

		try {
				showGetCourseResultInUi(api.getProductmain(userId, userId), null);
		} catch (RetrofitError e) {
			// A RetrofitError is passed on with a null response, so failures go through the same
			// display path.
			showGetCourseResultInUi(null, e);
		}
	}

	void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	Leibie_i items;

}
