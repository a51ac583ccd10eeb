/*
 * Shows one product's picture as a list row and opens that product's detail screen when the row is
 * tapped. bind keeps the row's position, product, list, adapter and extra in fields, then loads
 * the picture through the shared image loader or falls back to the launcher icon. openLifeDetail
 * reads the stored product, so bind must run before any tap. The hosting context must be an
 * ActMain, since the detail fragment is pushed onto it.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.LifeDetailFragment;
import com.wy.guandong.fragment.LifeDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderSharingxItem extends MyBaseAdapterHolder<Product> {

	private Object extra;
	private int position;
	private Product item;
	private BaseAdapter adapter;
	private List<Product> list;
	private int flag = 0;
	/**
	 * Read once per holder from the shared size provider. Nothing in this class reads it again.
	 */
	private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
	protected Activity act;
	ImageView ivpic;

	private DisplayImageOptions displayImageOptions;
	protected ApiService api;
	public HolderSharingxItem(Context context) {
		super(context);
		// A context that is not an Activity makes this cast throw. openLifeDetail later casts the
		// same object to ActMain.
		act = (Activity)context;
		// The loading placeholder also covers empty URIs and failed loads, so a row never shows a
		// stale picture from an earlier bind while a new one loads.
		displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
		if (api == null){
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);

		// A pic name such as "a.jpg" is appended to the fixed image base path and loaded. A null
		// or "" name shows the launcher icon instead.
		if (item.getPic() != null && !item.getPic().equals("")) {
			ImageLoader.getInstance().displayImage("http://img.example/uppic/"+item.getPic(), ivpic, displayImageOptions);
		}
		else
			ivpic.setImageResource(R.mipmap.ic_launcher);

	}

	void openLifeDetail() {
			// Builds the detail fragment keyed only by the product id, so the fragment loads its
			// own data from that id.
			LifeDetailFragment f = LifeDetailFragment_.builder().productId(item.getId()).build();
			((ActMain) act).pushFragment(f);

	}

}
