/*
 * Shows one Product as a list row: bind records the row's position, item, list, adapter and extra,
 * then writes the product's title and content into two text views. Those text views are assigned
 * by HolderCanshuItem_ once its layout is inflated, so bind needs an instance created through
 * HolderCanshuItem_.build. The constructor requires an Activity context because it casts the one
 * it receives.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderCanshuItem extends MyBaseAdapterHolder<Product> implements
		AdapterView.OnItemClickListener {

	private int position;
	private Product item;
	private List<Product> list;

	private BaseAdapter adapter;
	private Object extra;

	protected ApiService api;

	protected Activity act;

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();

	/**
	 * The same placeholder image is shown for an empty URI, on load failure and while loading. The
	 * options are built once per holder instance.
	 */
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.dlb_68)
			.showImageOnFail(R.mipmap.dlb_68)
			.showImageOnLoading(R.mipmap.dlb_68).build();

	public HolderCanshuItem(Context context) {
		super(context);
		// The cast throws ClassCastException for a non-Activity context, such as the application
		// context.
		act = (Activity) context;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Product t, List<Product> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;
		tvtitle.setText(t.getTitle());
		tvcontent.setText(item.getContent());

	}

	TextView tvtitle;
	TextView tvcontent;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
