/*
 * Shows one Product as a category tile with a remote picture and a title, and opens the next
 * listing when tapped. The constructor stores flag and flagger, builds image options that cache in
 * memory and on disk and decode as RGB_565, and casts the context to Activity.
 * HolderCarfenlei2Item_ assigns the views and routes cn04 clicks to detail. detail pushes a
 * CheListN3Fragment for the bound product onto ActMain.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.CheListN3Fragment;
import com.wy.guandong.fragment.CheListN3Fragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderCarfenlei2Item extends MyBaseAdapterHolder<Product> {

	private int position;
	private Product item;
	private List<Product> list;

	private BaseAdapter adapter;
	/**
	 * The default of 1 is always overwritten by the constructor. The value is forwarded to the
	 * next fragment in detail.
	 */
	private int	flag=1;
	private Object extra;

	protected ApiService api;

	protected Activity act;

	private int[] imgWH;

	private DisplayImageOptions displayImageOptions;

	View divider;

	ImageView tvpic;

	TextView tvTitle;
	
	
	int flagger;
	
	public HolderCarfenlei2Item(Context context,int flag,int flagger) {
		super(context);
		
		this.flag=flag;
		this.flagger=flagger;
		act = (Activity) context;
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		// RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap
		// memory but drops transparency.
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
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
		
		// The picture loads asynchronously into tvpic, with the expansion_loading image shown
		// until then. A failed load shows ic_error instead.
		ImageLoader.getInstance().displayImage(
				"http://img.example/uppic/" + t.getPic(), tvpic, displayImageOptions);
		tvTitle.setText(t.getTitle());
		
		
	}

	/**
	 * Returns without action before the first bind. Otherwise the item's id becomes the fragment's
	 * classid, and flag is passed along with it. The cast to ActMain throws ClassCastException on
	 * tap if the holder was created with any other Activity.
	 */
	void detail() {
		if (item == null) {
			return;
		}

			
			CheListN3Fragment fragmentHe = CheListN3Fragment_.builder()
					.classid(item.getId()).flag(flag).build();

			((ActMain) act).pushFragment(fragmentHe);
	
		
	
		
	}
}
