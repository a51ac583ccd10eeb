/*
 * Shows a paged list of Taocan items for one store, built on RefreshListViewFragment. init() binds
 * the adapter to the local courses list and loads the current page. Results go to the base class's
 * showGetDataResult, and onGetDataSuccess replaces the list on page 1 and appends to it on later
 * pages. A search event resets to page 1 with the new keyword and reloads.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Taocan;
import com.wy.guandong.event.MdSousuoEvent;
import com.wy.guandong.holder.HolderTaocanItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MdTaocanListFragment
		extends RefreshListViewFragment<Taocan> implements AdapterView.OnItemClickListener {
	
	private Adapter adapter;
	
	private class Adapter
			extends MyBaseAdapter<Taocan, MyBaseAdapterHolder<Taocan>> {

		public Adapter(Context context, List<Taocan> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Taocan> getHolder() {
			// Each row holder receives the store id and name that are current when it is built.
			return HolderTaocanItem_.build(getContext(),mendianId,mendianName);
		}
		
	}

	int mendianId;
	String mendianName;
	String keyword;

	void init() {
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(MdSousuoEvent event) {
		// Resetting page to 1 makes onGetDataSuccess clear the old results instead of appending to
		// them.
		page = 1;
		keyword = event.getKeyword();
		getDatas();
	}

	void back() {
		finish();
	}

	private List<Taocan> courses = new ArrayList<>();
	
	@Override
	protected void onGetDataSuccess(List<Taocan> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		if(page==1){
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
		ApiResponse<Taocan> ar = null;
		try {
			// Blocking request using the base class's page and pageSize together with the user id,
			// keyword, app city and store id; showGetCourseResultInUi receives a null ar when the
			// request throws.
			ar = api.getTaocan(page, pageSize, LoginProvider.getInstance().getUserId(),keyword, app.getCity(),mendianId);
			showGetCourseResultInUi(ar, null);
		} catch(RetrofitError e) {
			showGetCourseResultInUi(ar, e);
		}
	}
	
	void showGetCourseResultInUi(ApiResponse<Taocan> ar, RetrofitError e) {
		
		showGetDataResult(ar, e);
		
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int position, long id) {
		Taocan course = (Taocan) p.getAdapter().getItem(position);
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
