/*
 * Lists orders page by page for the user id from LoginProvider, filtered by flag, and opens the
 * detail fragment for a tapped row. init() binds a fresh adapter over the orders list and starts
 * the first fetch. Each page's result passes through showGetDataResult. onGetDataSuccess replaces
 * the list on page 1 and appends to it otherwise.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.holder.HolderTcOrdersItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class TcOrdersFragment extends RefreshListViewFragment<TcOrders> implements AdapterView.OnItemClickListener {

	int flag;
	void init() {
		// Cleared before the new adapter is set so that a recreated view does not show rows from
		// an earlier load.
		orders.clear();
		adapter = new Adapter(getActivity(), orders, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
	}

	 private  Adapter adapter ;     
	    private List<TcOrders> orders = new ArrayList<TcOrders>();
	    
		@Override
		protected void onGetDataSuccess(List<TcOrders> datas, boolean hasNext,String[] args) {
			super.onGetDataSuccess(datas, hasNext, args);
			
			// Page 1 is a fresh load. If each page returns 10 orders, page 1 leaves 10 rows and
			// page 2 appends to make 20.
			if (page == 1) {
				orders.clear();
			}
			
			orders.addAll(datas);
			adapter.notifyDataSetChanged();
		}
		@Override
		protected void getDatas() {
			getCourseAsync();
		}

		void getCourseAsync() {
			try {
				// Requests page and pageSize for the user id from LoginProvider, with flag and the
				// constant 1 as the other parameters.
				ApiResponse<TcOrders> ar = api.getTcOrders(page,pageSize,flag,LoginProvider.getInstance().getUserId(),1);
				showGetCourseResultInUi(ar, null);
			}catch(RetrofitError e) {
				showGetCourseResultInUi(null, e);
			}
		}
		
		void showGetCourseResultInUi(ApiResponse<TcOrders> ar, RetrofitError e) {
			showGetDataResult(ar, e);
		}
		String keyword;
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The row is read back from the adapter and checked for null before its id is passed
			// to the detail fragment as orderId.
			TcOrders data = (TcOrders)parent.getAdapter().getItem(position);
			if (data != null) {
				startFragment(TcOrdersDetailFragment_.builder().orderId(data.getId()).build(), true);
			}
		}
		@Override
		protected String getAnalyticsName() {
			return "我的订单页";
		}
		
		@Override
		protected boolean isHidePlayer(){
			return false;
		}
		
		private class Adapter extends MyBaseAdapter<TcOrders , MyBaseAdapterHolder<TcOrders >> {

			public Adapter(Context context, List<TcOrders > datas, Object extra) {
				super(context, datas, extra);
			}

			@Override
			public MyBaseAdapterHolder<TcOrders > getHolder() {
				return HolderTcOrdersItem_.build(getContext());
			}
			
			
		}
		
}
