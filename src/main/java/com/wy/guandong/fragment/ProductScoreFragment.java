/*
 * Shows a paged grid of products loaded from getProduct2 with the fragment's sid, cid, pkid,
 * keyword and flag plus the logged-in user's id. Each successful response also updates the current
 * score, taken from its first extra string. A tap opens ProductDetailFragment for the product's
 * id, passing flagger as the detail flag along with pkid, and mx() opens the score list.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderProductScoreItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.TitlePopup;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductScoreFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener {
	private Adapter adapter;

	private List<Product> courses = new ArrayList<Product>();

	int flag;
	int flagger;
	int mid;
	String keyword;
	int sid;

	int tid;
	int cid;
	int uid;
	String mingzi;
	RelativeLayout p_head;
	EditText etsearch;
	TextView tvtitle;
	TextView tvzscore;	
	CityProvider_ cityProvider;
	int shiid = 0;
	int pkid = 0;

	private TitlePopup titlePopup;

	void init() {
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		getDatas();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	void back() {
		finish();
	}

	void mx(){
		// false is passed as the second startFragment argument, unlike the true used when opening
		// product details.
		startFragment(ScoreListFragment_.builder().build(), false);
	}
	
	private int constellationPosition = 0;

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Each row holder is built with both flag and flagger.
			return HolderProductScoreItem_.build(getContext(), flag,flagger);
		}

	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);

		// Page 1 replaces the rows; later pages append.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(datas);
		adapter.notifyDataSetChanged();
		// Requires ary to hold at least one element; tvzscore shows it after a label on every
		// successful page load.
		tvzscore.setText("当前积分:"+ary[0]);
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	void getCourseAsync() {
		ApiResponse<Product> ar = null;
		try {
			// This local uid, read from the logged-in user, shadows the uid field, so the request
			// sends the user's id rather than the argument value. A null user raises
			// NullPointerException, which the RetrofitError catch does not handle.
			int uid = LoginProvider.getInstance().getUser().getId();
			ar = api.getProduct2(page, pageSize, sid, cid, 0, pkid, keyword, flag, uid);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(ar, e);
		}
	}

	void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		try{
		showGetDataResult(ar, e);
		}catch (Exception e1) {
			// errors while showing the result are ignored
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Product item = (Product) parent.getAdapter().getItem(position);
		if (item != null) {
			Log.d("dddddddd+++", flagger+"");
			// Passes the item's id rather than its pid, and flagger rather than flag, as the
			// detail screen's flag.
			ProductDetailFragment fragment = ProductDetailFragment_.builder().productId(item.getId()).flag(flagger).pkid(pkid).build();
			startFragment(fragment, true);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}
}
