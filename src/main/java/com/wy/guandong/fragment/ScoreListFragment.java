/*
 * Shows a paged list of Integral records under a ScoreViewHeader, loading each page from
 * api.getIntegral filtered by the logged-in user, keyword, city and cid. Page 1 replaces the list
 * and later pages append to it. A CateEvent posted on EventBus reloads the list from page 1.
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
import com.wy.guandong.holder.HolderScoreItem_;
import com.wy.guandong.holder.ScoreViewHeader;
import com.wy.guandong.holder.ScoreViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ScoreListFragment extends RefreshListViewFragment<Integral> implements AdapterView.OnItemClickListener{


	private ScoreViewHeader header;

	String keyword;
	int cid;
	TextView tvtitle;
	Button btntopout;

	private class Adapter extends MyBaseAdapter<Integral,MyBaseAdapterHolder<Integral>>{

		public Adapter(Context context, List<Integral> datas, Object extra) {
			super(context, datas, extra);
		}

        @Override
        public MyBaseAdapterHolder<Integral> getHolder() {
            return HolderScoreItem_.build(getContext());
        }
    }

	private Adapter adapter;

	private List<Integral> courses = new ArrayList<Integral>();

	void init() {

		// The header is added before setAdapter, which older ListView versions require for headers
		// to appear.
		this.header = ScoreViewHeader_.build(getActivity(), 1);
		lv.addHeaderView(this.header);


		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();

		// This registration is paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}


	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	void back() {
		finish();
	}


	/**
	 * EventBus calls this on the main thread for each posted CateEvent. Resetting page to 1 makes
	 * onGetDataSuccess clear the old rows instead of appending to them.
	 */
	public void onEventMainThread(CateEvent event){

		page=1;
		getDatas();
	}
	@Override
	protected void onGetDataSuccess(List<Integral> datas, boolean isLastPage,String[] ary) {
		super.onGetDataSuccess(datas, isLastPage,ary);
		// Example: page 1 with 10 rows leaves 10 rows, and page 2 with 10 more grows the list to
		// 20.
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

	/**
	 * This is a blocking call: the API returns the response directly and throws RetrofitError on
	 * failure, so exactly one of ar or e reaches showGetCourseResultInUi. ScoreListFragment_ runs
	 * this method on a background thread.
	 */
	void getCourseAsync(){
		try{
			ApiResponse<Integral> ar = api.getIntegral(page, pageSize,
					LoginProvider.getInstance().getUserId(),keyword,app.getCity(), cid);
			showGetCourseResultInUi(ar,null);
		}catch(RetrofitError e)
		{
			showGetCourseResultInUi(null,e);
		}
	}
	void showGetCourseResultInUi(ApiResponse<Integral>ar, RetrofitError e)
	{
		showGetDataResult(ar,e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		// Reads through the parent's adapter because position counts the header row, and only the
		// list's wrapping adapter accounts for that offset.
		Integral product =(Integral)parent.getAdapter().getItem(position);
	}
	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}
}
