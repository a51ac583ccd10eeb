/*
 * Paged list screen for Integral items. init adds a ScoreViewHeader, binds an adapter over the
 * courses list and loads the first page. Each CateEvent arriving through EventBus resets to page 1
 * and loads again. getDatas goes through getCourseAsync, which calls api.getchoujiang with the
 * page, page size, user id, keyword and city and passes either the response or the RetrofitError
 * to the parent's showGetDataResult.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderChoujiangItem_;
import com.wy.guandong.holder.ScoreViewHeader;
import com.wy.guandong.holder.ScoreViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ChoujiangListFragment extends RefreshListViewFragment<Integral>
		implements AdapterView.OnItemClickListener {

	private ScoreViewHeader header;
	String keyword;
	int cid;
	TextView tvtitle;
	Button btntopout;

	private Adapter adapter;
	private List<Integral> courses = new ArrayList<Integral>();

	void init() {
		header = ScoreViewHeader_.build(getActivity(), 1);

		// The header is added before setAdapter, which is the order ListView accepts for header
		// views.
		lv.addHeaderView(header);
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		getDatas();
		// The guard stops a repeated init from registering the same subscriber a second time.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
	}

	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(CateEvent event) {
		// Going back to page 1 makes onGetDataSuccess clear the old rows before the reloaded ones
		// are added.
		page = 1;
		getDatas();
	}

	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Integral> datas, boolean isLastPage,
			String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// Page 1 replaces the list and later pages append. For example, the rows of page 2 follow
		// those of page 1.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	void getCourseAsync() {
		// Runs synchronously here; ChoujiangListFragment_ moves it off the UI thread. A
		// RetrofitError thrown by the request is passed on as e with a null response.
		try {
			showGetCourseResultInUi(
					api.getchoujiang(page, pageSize,
							LoginProvider.getInstance().getUserId(),keyword,app.getCity()),
					null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	void showGetCourseResultInUi(ApiResponse<Integral> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Integral item = (Integral) parent.getAdapter().getItem(position);

	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	/**
	 * The holder for each row comes from HolderChoujiangItem_, and the row data is the shared
	 * courses list.
	 */
	private class Adapter extends
			MyBaseAdapter<Integral, MyBaseAdapterHolder<Integral>> {

		public Adapter(Context context, List<Integral> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Integral> getHolder() {
			return HolderChoujiangItem_.build(getContext());
		}

	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}
}
