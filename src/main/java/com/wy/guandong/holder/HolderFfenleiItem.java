/*
 * Category tile showing a picture and a title for a Product. A tap maps the category id to a
 * house-list fragment or a web page and pushes it onto ActMain. The constructor stores type as
 * flag, and flag is passed on to the HouseListXqN2 screens. bind keeps the item that detail later
 * switches on.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.BaseFragment;
import com.wy.guandong.fragment.HouseListEsN2Fragment_;
import com.wy.guandong.fragment.HouseListXfN2Fragment_;
import com.wy.guandong.fragment.HouseListXqN2Fragment_;
import com.wy.guandong.fragment.HouseListZjN2Fragment_;
import com.wy.guandong.fragment.WebAdFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderFfenleiItem extends MyBaseAdapterHolder<Product> {

	private int position;
	private Object extra;
	private Product item;
	private BaseAdapter adapter;
    private List<Product> list;
    private int flag = 0;
    int flagger;

	protected Activity act;

	ImageView tvpic;
	TextView tvTitle;
	View divider;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	protected ApiService api;

	/**
	 * The context must be an Activity, and detail casts it to ActMain.
	 */
	public HolderFfenleiItem(Context context, int type,int flagger) {
		super(context);
        this.flag = type;
        this.flagger = flagger;
		act = (Activity)context;
		imgWH = SizeProvider.getInstance()
				.getCourseSectionHeaderImageWH();
		// Uses its own options instead of the app defaults. Images are cached in memory and on
		// disk and decoded as RGB_565, which takes 2 bytes per pixel instead of 4 for ARGB_8888. A
		// failed load shows ic_error rather than the loading placeholder.
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		if (api == null) {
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
		// The picture file name is appended to the upload base, so "c.png" loads
		// ".../uppic/c.png".
		ImageLoader.getInstance().displayImage("http://img.example/uppic/" + item.getPic(), tvpic, displayImageOptions);
		tvTitle.setText(item.getTitle());
	}

	// opens the list or page that belongs to the category id
	void detail() {
		// A tap before bind has set item is ignored.
		if (item == null) {
			return;
		}

		new Fragment();
		BaseFragment fragment;

		// Ids 1 and 2 open the Xf and Es lists. Ids 3 to 5 open the Xq list with only flag, and 7
		// opens the Zj list with cid 3. Id 8 opens a web page. Ids 9 to 12 open the Xq list with
		// flag and cid set to id minus 8, so id 10 gives cid 2.
		switch (this.item.getId()) {
			case 1:
                fragment = HouseListXfN2Fragment_.builder().build();
				break;
			case 2:
                fragment = HouseListEsN2Fragment_.builder().build();
                break;
			case 3:
                // Cases 3, 4 and 5 build the same screen and cannot be told apart by the fragment.
                fragment = HouseListXqN2Fragment_.builder().flag(flag).build();
                break;
			case 4:
				fragment = HouseListXqN2Fragment_.builder().flag(flag).build();
				break;
			case 5:
                fragment = HouseListXqN2Fragment_.builder().flag(flag).build();
                break;
			case 7:
                fragment = HouseListZjN2Fragment_.builder().cid(3).build();
                break;
			case 8:
				// Fixed page address handed to WebAdFragment.
				String url = "http://web.example/mmm/";
				fragment = WebAdFragment_.builder().url(url).build();
				break;
			case 9:
                fragment = HouseListXqN2Fragment_.builder().flag(flag).cid(1).build();
                break;
			case 10:
				fragment =HouseListXqN2Fragment_.builder().flag(flag).cid(2).build();
				break;
			case 11:
                fragment =  HouseListXqN2Fragment_.builder().flag(flag).cid(3).build();
                break;
			case 12:
                fragment =HouseListXqN2Fragment_.builder().flag(flag).cid(4).build();
                break;
			default:
				// Id 6 and any unlisted id fall back to the Xf list, so every tap opens some
				// screen.
				fragment = HouseListXfN2Fragment_.builder().build();
				break;
		}
		((ActMain) act).pushFragment(fragment);

	}
}
