/*
 * Grid list of Rush items. onGetDataSuccess keeps courses in step with the paged results. The
 * event handlers reset paging and call getDatas, and tapping an item opens ProductDetailFragment
 * for that item's id with this fragment's flag.
 */
package com.wy.guandong.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Rush;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.provider.CityProvider_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class RushFragment extends RefreshGridViewFragment<Rush> implements
		AdapterView.OnItemClickListener {


	private List<Rush> courses = new ArrayList<Rush>();
	 CityProvider_ cityProvider;
		int uid; 
	int flag;
	 String keyword;
	 int cid;
	 int sid;
	 void init() {
	 }

	 @Override
	protected boolean isHidePlayer() {
		return false;
	 }
	 @Override
	  public void onDestroy() {
	      super.onDestroy();
	  }
	public void onEventMainThread(CateEvent event) {
		page = 1;
		getDatas();
	}
	 public void onEventMainThread(ShopEvent event) {
		 Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
	        // Setting page to 1 makes the next successful load clear courses before adding, so the
	        // list is replaced rather than appended; cid takes the category from the event.
	        page = 1;
	        cid = event.getMcid();
	        
	        getDatas();
	    }
	 void cate(View v) {
	    }

	 void back() {
	    	finish();
	    }
	 @Override
	 protected String getAnalyticsName() {
	    	return "商品列表页";
	 }

	@Override
	protected void onGetDataSuccess(List<Rush> datas, boolean isLastPage,
			String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// Page 1 replaces the accumulated list, and later pages append to it.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(datas);
		
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	void getCourseAsync() {
	}

	void showGetCourseResultInUi(ApiResponse<Rush> ar, RetrofitError error) {
		showGetDataResult(ar, error);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Rush rush = (Rush) parent.getAdapter().getItem(position);
		
		// Taps on positions where the adapter returns null are ignored.
		if (rush != null) {
			startFragment(ProductDetailFragment_.builder().productId(rush.getId())
					.flag(flag).build(), true);
		}

	}

}
