/*
 * Binds one Yaoqing row in one of two layouts, chosen by the flag given at construction. With flag
 * 1 it shows ll001 with the add time, the name, a count label and an avatar, and it falls back to
 * a bundled drawable when the picture name is null or empty. Any other flag shows ll002 with the
 * five c001 to c005 texts. bind also stores its arguments in the holder's fields.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Yaoqing;
import com.wy.guandong.widget.RoundedImageView;

import java.util.List;

public class HolderYaoqingItem extends MyBaseAdapterHolder<Yaoqing> {

	View divider;

	RoundedImageView touxiang;
	TextView mingzi;
	TextView tvc001;
	TextView tvc002;
	TextView tvc003;
	TextView tvc004;
	TextView tvc005;
	LinearLayout ll001;
	LinearLayout ll002;
	TextView goxiadan;
	TextView tvzj;
	TextView tvaddtime;


	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;

	int flag = 0;

	/**
	 * The context must be an Activity or the cast throws.
	 */
	public HolderYaoqingItem(Context context, int flag) {
		super(context);
		this.flag = flag;
		act = (Activity) context;
	}

	@Override
	public void bind(int position, Yaoqing t, List<Yaoqing> list,
			 BaseAdapter adapter, Object extra) {

		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;

		// The options are rebuilt on every bind, and they set the same placeholder drawable for
		// loading, failure and empty URIs.
		displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();

		// Both visibilities are set on each bind, so exactly one container is shown.
		if (flag == 1) {
			ll001.setVisibility(View.VISIBLE);
			ll002.setVisibility(View.GONE);

			tvaddtime.setText(t.getAddtime());
			mingzi.setText(t.getName());
			// The count sits between a fixed label and a unit suffix. For example, a count of 3
			// shows as the label, then 3, then the suffix.
			tvzj.setText("人数:" + t.getZnum() + "人");

			// A null or empty picture name uses the local avatar instead of requesting the upload
			// prefix with nothing after it.
			if (t.getPic() == null || t.getPic().equals("")) {
				touxiang.setImageResource(R.mipmap.wd_18);
			} else {
				ImageLoader.getInstance().displayImage("http://ccc.holder-app.example/uppic/" + t.getPic(), touxiang, displayImageOptions);
			}
		} else {
			ll001.setVisibility(View.GONE);
			ll002.setVisibility(View.VISIBLE);

			tvc001.setText(t.getC001());
			tvc002.setText(t.getC002());
			tvc003.setText(t.getC003());
			tvc004.setText(t.getC004());
			tvc005.setText(t.getC005());
		}

	}

	protected Activity act;

	protected ApiService api;
	private BaseAdapter adapter;
	private List<Yaoqing> list;
	private Yaoqing item;
	private int position;
	private Object extra;
}
