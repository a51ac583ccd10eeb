/*
 * Shows the logged-in user's followed products as a paged list, loaded from getProductmdcang with
 * the current page, page size, user id, flag and keyword. Event bus messages either change the
 * search inputs and restart from page 1, or close the screen. A long press asks for confirmation,
 * then removes the entry through delshoucang, after which the list reloads from the first page.
 * The flag value also picks the row holder and the detail screen that a tap opens.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.SousuoEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderShenghuoItem_;
import com.wy.guandong.holder.HolderZujiItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductMdCangFragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private Adapter adapter;

	private List<Product> courses = new ArrayList<Product>();

	String keyword = "";

	RelativeLayout p_head;
	CityProvider_ cityProvider;
	int sid;
	int tid;
	int pkid = 0;
	int cid;
	int flag;
	int mprice = 0;

	int morder = 0;
	int kaiguan = 0;
	String mkey = "";
	String ggfl = "";
	int uid;

	void init() {
		adapter = new Adapter(getActivity(), courses, this);
		lv.setAdapter(adapter);
		lv.setOnItemLongClickListener(this);
		lv.setOnItemClickListener(this);

		getDatas();
		// The guard stops a repeated init() after the view is recreated from registering twice;
		// onDestroy removes the registration.
		if (!EventBus.getDefault().isRegistered(ProductMdCangFragment.this)) {
			EventBus.getDefault().register(ProductMdCangFragment.this);
		}
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	public void onEventMainThread(CateEvent event) {
		// 更新界面
		mkey = event.getMkey();
		mprice = event.getMprice();
		morder = event.getMorder();
		// Resetting page to 1 makes onGetDataSuccess clear the old rows before adding the new
		// results.
		page = 1;
		getDatas();
	}

	public void onEventMainThread(SousuoEvent event) {
		// 更新界面
		keyword = event.getMkey();
		page = 1;
		getDatas();
	}

	public void onEventMainThread(TaocanEvent event) {
		finish();
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);

		// Page 1 replaces the list and later pages append: a first page of 10 items followed by a
		// second page of 10 leaves 20 rows.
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
		ApiResponse<Product> ar = null;
		try {
			ar = api.getProductmdcang(page, pageSize, LoginProvider.getInstance().getUserId(), flag, keyword);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			// ar is still null here because the call threw before assigning it, so only the error
			// carries information.
			showGetCourseResultInUi(ar, e);
		}
	}

	void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Flag 3 rows use HolderShenghuoItem_ built with a fixed extra value of 1; any other
			// flag uses HolderZujiItem_.
			if (flag == 3)
				return HolderShenghuoItem_.build(getContext(), flag, 1);
			else
				return HolderZujiItem_.build(getContext(), flag);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Product item = (Product) parent.getAdapter().getItem(position);
		if (item != null) {
			// Both branches pass the product's pid: as productId to ShenghuoDetailFragment for
			// flag 3, or as mid to MDHomePageManagerFragment otherwise.
			if (flag == 3) {

				ShenghuoDetailFragment fragment = ShenghuoDetailFragment_.builder().productId(item.getPid()).build();
				startFragment(fragment, true);
			} else {
				MDHomePageManagerFragment fragment = MDHomePageManagerFragment_.builder().mid(item.getPid()).build();
				startFragment(fragment, true);
			}
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final Product product = (Product) parent.getAdapter().getItem(position);
		if (product != null) {
			new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消关注吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Removal uses the product's id, not the pid used when opening its detail
					// screen.
					deleteItemAsync(product.getId());
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		}

		// Returning true consumes the long press, so the same touch does not also fire
		// onItemClick.
		return true;
	}

	/**
	 * Runs on a background thread. The removal's result is not checked, and the list is reloaded
	 * either way. A RetrofitError is reported like a failed load.
	 */
	void deleteItemAsync(int id) {
		try {
			api.delshoucang(id, LoginProvider.getInstance().getUserId());
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
			// Returning here skips showDeleteItemResult, so a call that throws does not trigger
			// the reload.
			return;
		}
		showDeleteItemResult();
	}

	void showDeleteItemResult() {
		// Restarting from the first page makes onGetDataSuccess rebuild the list without the
		// removed entry.
		page = 1;
		getDatas();
	}
}
