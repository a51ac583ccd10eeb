/*
 * Row holder for a `Product` that shows its image, title, price and sales count and can open a
 * detail screen. The constructor treats the context as an `Activity`, builds image options that
 * use one placeholder for loading, failure and an empty URL, and obtains the API service. `bind`
 * stores the row's position, item, list and adapter and fills the views, which the subclass
 * assigns after inflation. `openDetail` reads the stored item, so it only works after `bind` has
 * run.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

public class HolderProductTItem extends MyBaseAdapterHolder<Product> {
	private DisplayImageOptions displayImageOptions;
	private int[] imgWH;
	private int position;
	private BaseAdapter adapter;
	private Product item;
	View divider;
	TextView tvTitle;
	TextView priceText;
	TextView salesText;
	ImageView img;
	int tid=0;
	protected Activity act;
	protected ApiService api;
	private List<Product> list;
	private Object extra;
	private int flag=0;
	public HolderProductTItem(Context context, int tid) {
		super(context);
		// The cast throws if the context is not an `Activity`; `openDetail` later narrows it
		// further to `ActMain`.
		act = (Activity)context;
		this.tid = tid;
		this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build() ;
		if(api == null){
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Product t, List<Product> list,BaseAdapter adapter, Object extra) {
		
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;
		// The product's picture name is appended to a fixed base URL; the placeholder image shows
		// while loading and on failure.
		ImageLoader.getInstance().displayImage("http://shop.example/uppic/" + t.getPic(), img,displayImageOptions);
		tvTitle.setText(t.getTitle());
		// The price gets a yuan sign in front, and the sales count gets a "sold" label.
		priceText.setText("￥" + t.getPrice());
		salesText.setText("已售"+t.getSales());
		UIHelper.setTextViewSoftLayer(tvTitle);
	}
	
	void openDetail(){
		// Sends the product id and its `tid`, with flag 1, to the detail fragment and pushes it on
		// the main activity; `item` is null until the first `bind`.
		shangpinDetailFragment f = shangpinDetailFragment_.builder().productId(item.getId()).tid(item.getTid()).flag(1).build();
		((ActMain)act).pushFragment(f);
	}
	
}
