/*
 * Shows a paged list of Xiangmu items under a header view. Each page loads through api.getXiangmu,
 * and a CateEvent reloads the list from page 1. getDatas calls getCourseAsync, which passes either
 * the response or the RetrofitError to showGetDataResult. onGetDataSuccess then merges the page
 * into courses, the list the adapter reads. init uses lv, so it must run after the views exist.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderShangpinItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.holder.ShopListViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShangpinListFragment extends RefreshListViewFragment<Xiangmu> implements AdapterView.OnItemClickListener{

	Button btntopout;
	
	String keyword;
	
	int cid;
	
	private ShopListViewHeader header;
	
	private List<Xiangmu> courses = new ArrayList<Xiangmu>();
	
	void init(){
		
		header = ShopListViewHeader_.build(getActivity(), 1);
		// The header is added before setAdapter, so the ListView wraps the adapter with header
		// support, and list positions then count the header as position 0.
		lv.addHeaderView(header);
		
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		
		getDatas();
		
		// Registered here and unregistered in onDestroy, so CateEvents are delivered only between
		// those two points.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	public void onEventMainThread(CateEvent e){
		// Resetting to page 1 makes onGetDataSuccess clear the old rows before adding the new
		// ones.
		page = 1;
		getDatas();
	}
	
	void back(){
		finish();
	}
	
	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	private Adapter adapter;
	
	private class Adapter extends MyBaseAdapter<Xiangmu, MyBaseAdapterHolder<Xiangmu>> {
		public Adapter(Context context, List<Xiangmu> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Xiangmu> getHolder() {
			return HolderShangpinItem_.build(getContext());
		}
	}
	
	@Override
	protected void onGetDataSuccess(List<Xiangmu> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		
		// Page 1 replaces the list and any later page appends to it: page 1 with 10 rows, then
		// page 2 with 10, gives 20 rows.
		if(page == 1){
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
		try {
			// Blocks the calling thread until the request ends. Network or HTTP failures arrive as
			// a RetrofitError and take the same display path, with a null response.
			ApiResponse<Xiangmu> ar = api.getXiangmu(page, pageSize, LoginProvider.getInstance().getUserId(), keyword, app.getCity());
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}
	
	void showGetCourseResultInUi(ApiResponse<Xiangmu> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Here getAdapter returns the header-wrapping adapter, whose item for the header row is
		// null; the null check keeps a header tap from opening the next screen.
		Xiangmu data = (Xiangmu) parent.getAdapter().getItem(position);
		if(data != null){
			startFragment(ShangpinaddFragment_.builder().build(), true);
		}
	}

}
