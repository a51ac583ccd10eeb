/*
 * Row holder for a Product option shown as a selectable label. bind stores the row's data and
 * colours the label by whether the product's mid equals its id. Clicking the label, wired by the
 * subclass, calls cn4, which posts a JiayouEvent for that product on the default EventBus.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.JiayouEvent;
import com.wy.guandong.provider.SizeProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderShuXingItem extends MyBaseAdapterHolder<Product> {
	TextView tvtitle;
	private Object extra;
	private int flag = 0;
	private int[] imgWH;
	LinearLayout llcn04;
	private Product item;
	private int position;
	private BaseAdapter adapter;
	private List<Product> list;

	{
		// Instance initializer; runs before the constructor body, so imgWH is set as soon as the
		// holder exists.
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
	}
	protected Activity act;
	public HolderShuXingItem(Context context) {
		super(context);
		// The context must be an Activity, or this cast throws.
		act = (Activity) context;
		// Image options use the same loading mipmap for an empty address, a failed load and while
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
	public void bind(int position,
			Product t, List<Product> list,
			BaseAdapter adapter, Object extra) {
		// Keeps the bound row so cn4 can read it later; cn4 relies on bind having run first.
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		tvtitle.setText(t.getTitle() + "");
		// A product whose mid equals its id gets the shapejgk2x background and white text, any
		// other gets shapejgk and black; for example mid 7 and id 7 gives the white-on-shapejgk2x
		// label.
		if(t.getMid()==t.getId()) {
			llcn04.setBackgroundResource(R.drawable.shapejgk2x);
			tvtitle.setTextColor(Color.parseColor("#FFFFFF"));
		}
		else {
			llcn04.setBackgroundResource(R.drawable.shapejgk);
			tvtitle.setTextColor(Color.parseColor("#000000"));
		}

	}

	/**
	 * Sends the price and title as strings, built by concatenation with an empty string, together
	 * with the id and num of the product last bound.
	 */
	void cn4() {
        EventBus.getDefault().post(
                new JiayouEvent(item.getPrice() + "", item.getTitle() + "",
						item.getId(),item.getNum()));
	}
}
