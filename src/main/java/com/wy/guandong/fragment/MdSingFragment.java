/*
 * Shows a three-column product grid for the category that is currently selected, with a category
 * list beside it. init loads products and then the categories for mid, and registers the fragment
 * on EventBus. When the categories arrive, the first one is selected and products reload from page
 * 1. A CateEvent selects another category and reloads in the same way. The selected id is held in
 * cid and the page number in page, and both are read by every product request. Each product result
 * is shown only if cid has not changed while its request was in flight.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.NewLeibieItem_;
import com.wy.guandong.holder.New_HolderPfenleiItem_;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.TitlePopup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MdSingFragment extends RefreshGridViewFragment<Product> {
	private List<Product> courses = new ArrayList<Product>();
	private Adapter adapter;
	String keyword;
	int flag;
	int mid;
	int uid;
	TextView tvtitle;
	TextView tvcate;
	EditText etsearch;
	RelativeLayout p_head;
	PullToRefreshListView lvv;
	UserPrefsProvider_ userPrefsProvider;
    List<ShopCart> listcart;
	private Adapter2 adapter2;
	/**
	 * cid is the selected category id sent with each product request; it stays 0 until categories
	 * arrive or an event selects one.
	 */
	int cid,shiid=0;
	private List<Leibie_i> items=new ArrayList<Leibie_i>();
    private int classid=0;
	private TitlePopup titlePopup;
	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	void init() {

		titlePopup = new TitlePopup(getContext(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

			@Override
			public void onItemClick(ActionItem item, int position) {
				// A popup choice restarts paging so the reloaded list replaces the current one.
				page=1;
				getDatas();
			}
		});
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setNumColumns(3);
		// Products are requested with the current cid before the categories load; the category
		// result then selects one and requests page 1 again.
		getDatas();
		intGridView();
	// init runs every time the view is bound, so registration is guarded against registering
	// twice.
	if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	void intGridView(){
		adapter2= new Adapter2(getActivity(),items,null);
		lvv.setAdapter(adapter2);
		getDatas2();
	}


	protected void getDatas2() {
		getCourseAsync2();
	}
	void getCourseAsync2() {
		ApiResponse<Leibie_i> ar = null;
		try {

				// Loads the categories that belong to mid; any RetrofitError is passed on with a
				// null response.
				ar = api.getingclassmd(mid);

		} catch (RetrofitError e) {
			showGetCourseResultInUi2(null, e);
			return;
		}
		showGetCourseResultInUi2(ar, null);
	}

	void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, RetrofitError e) {
		// On failure or a null response the category list and selection stay as they were, and no
		// product reload happens.
		if (ar == null) {
			return;
		}
		items.clear();
		items.addAll(ar.getResults());
		// the first category starts out selected
		for(int i=0;i<items.size();i++){
			if(i==0){
				items.get(i).setMid(items.get(i).getId());
				cid=items.get(i).getId();
			}else{
				items.get(i).setMid(0);
			}
		}
		page=1;
		getDatas();
		adapter2.notifyDataSetChanged();
	}
	@Override
	public void onDestroy() {
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// Page 1 replaces the grid, and later pages append to it.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(datas);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Selects the category whose id equals the event's getMprice value and marks every other one
	 * 0. If no id matches, all are unmarked but cid keeps its previous value, so the reload uses
	 * the old category.
	 */
	public void  onEventMainThread(CateEvent cateEvent)
	{
		for(int i=0;i<items.size();i++){
			if(items.get(i).getId()==cateEvent.getMprice()){
				items.get(i).setMid(items.get(i).getId());
				cid=items.get(i).getId();
			}else{
				items.get(i).setMid(0);
			}
		}
		adapter2.notifyDataSetChanged();
		page=1;
		getDatas();
	}

    @Override
    protected void getDatas() {
        getCourseAsync();
    }
    void getCourseAsync() {
        // Snapshot of the selection when the request starts, compared with cid after the call
        // returns.
        int requestCid = cid;
        ApiResponse<Product> ar = null;
        try {
            ar = api.getMdfenlei(requestCid,shiid);
        } catch (RetrofitError e) {
            // An error is reported only if the category is still the selected one.
            if (requestCid == cid) {
                showGetCourseResultInUi(null, e);
            }
            return;
        }
        // A result for a category that is no longer selected is dropped.
        if (requestCid != cid) {
            return;
        }
        showGetCourseResultInUi(ar, null);
    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> data, Object extra) {
			super(context, data, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Each product row holder is built with this fragment's mid.
			return New_HolderPfenleiItem_.build(getContext(), 0,mid);
		}
	}

	private class Adapter2 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {

		public Adapter2(Context context, List<Leibie_i> data, Object extra) {
			super(context, data, extra);
		}

		@Override
		public MyBaseAdapterHolder<Leibie_i> getHolder() {
			return NewLeibieItem_.build(getContext(), 0);
		}
	}

}
