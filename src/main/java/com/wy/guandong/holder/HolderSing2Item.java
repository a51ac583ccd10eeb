/*
 * Row holder for a Sing category tile showing a picture and a name. bind fixes the image size,
 * stores the row's data and loads the picture. A click, wired by the subclass, calls dianji, which
 * pushes either a ShenghuoFragment or a ProductGFragment onto the ActMain host.
 * showDeleteItemResult refreshes the adapter saved by bind.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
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
import com.wy.guandong.bean.Sing;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.fragment.ProductGFragment;
import com.wy.guandong.fragment.ProductGFragment_;
import com.wy.guandong.fragment.ShenghuoFragment;
import com.wy.guandong.fragment.ShenghuoFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderSing2Item extends MyBaseAdapterHolder<Sing> {
	TextView tvname;
	ImageView img;
	private int[] imgWH;
	private Sing item;
	private int position;
	private BaseAdapter adapter;
	private List<Sing> list;
	private Object extra;
	protected Activity act;
	MyApplication app;
	List<ShopCart> listcart;
	{
		// Instance initializer; fills imgWH from the SizeProvider singleton before the constructor
		// body runs.
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
	}

	public HolderSing2Item(Context context) {
		super(context);
		// Requires an Activity context, and dianji further requires it to be an ActMain, or the
		// casts throw.
		act = (Activity) context;
		app = (MyApplication) act.getApplication();
		// The loading mipmap stands in for an empty address, a failed load and an image still
		// loading.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build(); // 网络图片默认
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}

	}

	protected ApiService api;
	private DisplayImageOptions displayImageOptions;

	@Override
	public void bind(int position, Sing t, List<Sing> list,
			BaseAdapter adapter, Object extra) {
		// Layout params are in pixels, so the image is fixed at 150 by 150 pixels on every bind,
		// whatever the layout declares.
		img.getLayoutParams().width= 150;
		img.getLayoutParams().height= 150;
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;
		t.getId();
		// The picture address is a fixed upload path followed by the Sing entry's picture name.
		ImageLoader.getInstance().displayImage(
				"http://img.shop.example/uppic/" + t.getPic(), img,
				displayImageOptions);
		tvname.setText(t.getName());
	}

	void dianji(){
		// Type 2 opens ShenghuoFragment with the item id and name; any other type, such as 1,
		// opens ProductGFragment with cid 0, lid 999, and the item id and name as shiid and
		// mingzi.
		if(item.getType()==2){
			ShenghuoFragment fragment = ShenghuoFragment_.builder()
					.cid(item.getId())
					.cname(item.getName())
					.build();
			((ActMain) act).pushFragment(fragment);
		}
		else {
			ProductGFragment fragment = ProductGFragment_.builder()
					.cid(0).lid(999)
					.shiid(item.getId())
					.mingzi(item.getName())
					.build();
			((ActMain) act).pushFragment(fragment);
		}
	}

	/**
	 * Uses the adapter saved by bind, so bind must have run before this is called.
	 */
	void showDeleteItemResult() {
		adapter.notifyDataSetChanged();
	}

}
