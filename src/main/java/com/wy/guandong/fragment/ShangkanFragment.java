/*
 * Shows a paged list of Shangkan records loaded through api.getShangkan using the page, page size,
 * flag, logged-in user id and gid. init wires the adapter and click listener and requests the
 * first page. Results pass through showGetCourseResultInUi to the base class's result handling.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Shangkan;
import com.wy.guandong.holder.HolderShangkanItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShangkanFragment extends RefreshListViewFragment<Shangkan> implements AdapterView.OnItemClickListener{

	int flag;
	int gid;

	String keyword;

	private class Adapter extends MyBaseAdapter<Shangkan,MyBaseAdapterHolder<Shangkan>>{

		public Adapter(Context context, List<Shangkan> datas, Object extra) {
			super(context, datas, extra);
		}

        @Override
        public MyBaseAdapterHolder<Shangkan> getHolder() {
            return HolderShangkanItem_.build(getContext());
        }
    }

	private Adapter adapter;

	private List<Shangkan> shangkans = new ArrayList<Shangkan>();

	void init() {
		adapter = new Adapter(getActivity(), shangkans, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
	}

	void back() {
		finish();
	}

	void cate() {


	}

	@Override
	protected void onGetDataSuccess(List<Shangkan> datas, boolean isLastPage,String[] ary) {
		super.onGetDataSuccess(datas, isLastPage,ary);
		// Page 1 replaces the list and any later page is appended, so 10 rows on page 1 plus 10
		// rows on page 2 show 20.
		if (page == 1) {
			shangkans.clear();
		}
		shangkans.addAll(datas);

		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	/**
	 * This is a blocking call that throws RetrofitError on failure. Either the response or the
	 * error is passed on, never both.
	 */
	void getCourseAsync(){
		try{
			ApiResponse<Shangkan> ar = api.getShangkan(
					page, pageSize, flag,
					LoginProvider.getInstance().getUserId(),gid);
			showGetCourseResultInUi(ar,null);
		}catch(RetrofitError e)
		{
			showGetCourseResultInUi(null,e);
		}
	}
		void showGetCourseResultInUi(ApiResponse<Shangkan>ar,RetrofitError e)
		{
			showGetDataResult(ar,e);
		}

		@Override
		protected String getAnalyticsName() {
			return "我的订单页";
		}

		@Override
		protected boolean isHidePlayer() {
			return false;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id)
		{
		}
}
