/*
 * Shows one product line of an order. The constructor builds placeholder image options and fetches
 * the API service if none is set. bind keeps the position, item, list, adapter and extra value,
 * then fills the picture, title and a price-and-quantity line. The view fields are expected to be
 * set by the inflating subclass before bind runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

/*
 * 订单holder
 */
public class HolderOrderCdetailItem extends MyBaseAdapterHolder<Product> {

	public HolderOrderCdetailItem(Context context, int flag) {
		super(context);
		// Assigned after the superclass constructor returns, once the field initializer of 0 below
		// has already run.
		this.flag = flag;
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		// The service comes from the shared ApiClient instance and is fetched only while the field
		// is still null.
		if (api == null)
			api = ApiClient.getInstance().getService();
	}

	private int flag = 0;

	private DisplayImageOptions displayImageOptions;

	private int[] imgWH;

	protected ApiService api;

	TextView tvTitle;
	TextView cn01;
	TextView cn02;
	View divider;
	ImageView img;

	private Object extra;
	private int position;
	private Product item;
	private BaseAdapter adapter;
	private List<Product> list;

	@Override
	public void bind(int position, Product t, List<Product> list,
					 BaseAdapter adapter, Object extra) {
		// These copies keep the bind arguments on the holder, so later code in this class can
		// reach the bound row and its adapter.
		this.extra = extra;
		this.position=position;
		item = t;
		this.adapter = adapter;
		this.list = list;
		ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getPic(), img, displayImageOptions);
		// The line below puts price and quantity together with an x between them, for example a
		// price of 12.5 and a num of 3 give 12.5x3.
		tvTitle.setText(t.getTitle());
		//价格
		cn02.setText(t.getPrice() + "x"+t.getNum());
	}

}
