/*
 * Shows one item's picture in a list cell. When the cell is clicked, it opens a
 * GuanggaoDetailFragment for that item on the hosting ActMain, passing only the id. bind() loads
 * the picture through ImageLoader. The constructor prepares the display options once for each
 * holder.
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
import com.wy.guandong.fragment.GuanggaoDetailFragment;
import com.wy.guandong.fragment.GuanggaoDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderSharingx2Item extends MyBaseAdapterHolder<Product> {

	ImageView ivpic;
	private List<Product> list;


	private Object extra;
	private int position;
	private Product item;
	private BaseAdapter adapter;
	private DisplayImageOptions displayImageOptions;
	private int flag = 0;
	@Override
	public void bind(int position, Product item, final List<Product> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		WindowManager wm = (WindowManager) getContext().getSystemService(
				getContext().WINDOW_SERVICE);
		// With no picture name, any pending load for this recycled view is cancelled so a late
		// image from an earlier item can't land on it, and the launcher icon is shown instead.
		if(this.item.getPic()==null||this.item.getPic().equals("")){
			ImageLoader.getInstance().cancelDisplayTask(this.ivpic);
			this.ivpic.setImageResource(R.mipmap.ic_launcher);
		}else{
		// Otherwise the picture name is appended to a fixed base path; the options show a loading
		// placeholder while the image loads, on failure and for an empty uri.
		ImageLoader.getInstance().displayImage(
				"http://images.example/uppic/"+this.item.getPic(),
				this.ivpic, this.displayImageOptions);
		}
	}

	private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
	void cn4() {
		// The hosting activity must be ActMain, or this cast throws ClassCastException.
		GuanggaoDetailFragment fragment = GuanggaoDetailFragment_.builder().productId(this.item.getId()).build();
		((ActMain) this.act).pushFragment(fragment);
	}

	protected Activity act;
	protected ApiService api;

	public HolderSharingx2Item(Context $context) {
		super($context);
		// The context must be an Activity, or this cast throws ClassCastException.
		this.act = (Activity) getContext();
		// The defaults are extended so that the loading, failure and empty-uri cases all show the
		// same placeholder.
		this.displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading)
				.build();
		if (this.api == null)
			this.api = ApiClient.getInstance().getService();
	}



}
