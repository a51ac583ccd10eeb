/*
 * Shows the detail of one store entry identified by productId: its picture, title and phone, a
 * three-column grid of its products, an embedded web page, and a favorite toggle. init() sets up
 * the image options and the grid, places a WebCheFragment in child_frame and starts loading.
 * getDataAsync fetches the detail and passes the response through showGetDataInUiThread to the
 * refresh base class, and onGetDataSuccess fills the views. A click on the favorite icon goes
 * through toggleFavorite and commonAsync to the API, and showCommonResult reports the outcome and
 * updates the icon.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderBiaoqianItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class FuwuDetailFragment extends RefreshFragment<Mendian> {
	TextView tvTitle, cart04, tvphone;
	ImageView ivshoucang;
	WebView webView;
	GridView lv;
	FrameLayout child_frame;
	RoundedImageView tvpic;
	/**
	 * Selects the entry for both the embedded page and the API call; if no argument supplies it,
	 * it stays 0.
	 */
	int productId ;
	int uid = 0, flag = 0, pkid = 0;

	private List<Product> items = new ArrayList<Product>();
	private DisplayImageOptions displayImageOptions;
	private String[] imageUrls;
	private Adapter adapter;

	/**
	 * Set by the first successful load; until then toggleFavorite does nothing.
	 */
	Mendian product;

	void init() {
		
		// The same placeholder image is shown for missing, failing and still-loading pictures.
		displayImageOptions = MyApplication
				.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		
		adapter = new Adapter(getActivity(), items, null);
		lv.setAdapter(adapter);
		lv.setNumColumns(3);
		
		// The embedded page's address carries productId as its id parameter, so productId must
		// already be injected when init() runs.
		WebCheFragment frag = new WebCheFragment_.FragmentBuilder_().url(
				"http://shop.example/api/app.php?act=viewinfomendian&id="+productId).build();

		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction tran = fm.beginTransaction().replace(
				R.id.child_frame, frag);
		tran.commit();

		// Loading starts only after the adapter exists, because a successful result updates it.
		getDatas();
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	void getDataAsync() {
		try {
			// A blocking API call; a RetrofitError is passed on as the error argument instead of
			// propagating.
			showGetDataInUiThread(api.getFuwuDetail(productId, LoginProvider.getInstance().getUserId()), null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}

	void showGetDataInUiThread(ApiResponse<Mendian> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Override
	protected void onGetDataSuccess(List<Mendian> datas, boolean isLastPage,
			String[] ary) {
		// the detail request returns a single entry
		product = datas.get(0);
		// The id is overwritten with productId, so later favorite requests use the id this page
		// was opened with.
		product.setId(productId);
		ImageLoader.getInstance().displayImage(
				"http://shop.example/uppic/" + product.getPic(), tvpic,displayImageOptions);
		tvTitle.setText(product.getTitle());
		tvphone.setText(product.getTel());
		// Replaces the products instead of appending them, so a reload shows only the latest list.
		items.clear();
		items.addAll(product.getP());
		adapter.notifyDataSetChanged();
		// getIscang() of 1 selects the _00 icon and any other value the _01 icon; showCommonResult
		// uses the same pair.
		if (product.getIscang() == 1) {
			ivshoucang.setImageResource(R.mipmap.md_navigate_before_00);
		} else {
			ivshoucang.setImageResource(R.mipmap.md_navigate_before_01);
		}
	}

	void back() {
		finish();
	}

	void toggleFavorite() {
			if (product == null) {
				return;
			}
			commonAsync(product.getId());
	}

	void commonAsync(int id) {
		try {
			showCommonResult(api.setcang(id,
					LoginProvider.getInstance().getUserId(), 2), null);
		} catch (RetrofitError e) {
			showCommonResult(null, e);
		}
	}

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {


		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderBiaoqianItem_.build(getContext(), 1, 1);
		}
	}

	void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
		// ar.isSuccess() is read only when there is no error, since ar is passed as null in the
		// error case.
		if (e == null && ar.isSuccess()) {
			Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT)
					.show();
			// the server's message tells whether the favorite was removed or added
			try{
			// One fixed message string selects the _01 icon and any other success message the _00
			// icon; if getMsg() is null, the exception is caught and the icon stays as it was.
			if(ar.getMsg().equals("取消收藏"))
			{
				ivshoucang.setImageResource(R.mipmap.md_navigate_before_01);
			}else{
				ivshoucang.setImageResource(R.mipmap.md_navigate_before_00);
			}
			}catch(Exception E){}
			
		} else {
			// A RetrofitError produces a network message; otherwise the server's message is shown
			// after a fixed prefix.
			String msg = (e == null) ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
			Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}

	public void onEventMainThread(CateEvent event) {

	}
}
