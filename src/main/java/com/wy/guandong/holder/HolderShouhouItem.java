/*
 * Row holder that shows a Car entry's title, picture and short text. The three view fields must be
 * filled before the adapter calls bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Car;

import java.util.List;

public class HolderShouhouItem extends MyBaseAdapterHolder<Car> {
	TextView tvtitle;
	ImageView tvpic;
	TextView tvjianjie;

	private int[] imgWH;
	public HolderShouhouItem(Context context) {
		super(context);
	}

	private DisplayImageOptions displayImageOptions;

	@Override
	public void bind(
			int position, Car t,
			List<Car> list, BaseAdapter adapter,
			Object extra) {
		tvtitle.setText(t.getTitle());
		// The image address is a fixed upload path plus the entry's picture name, loaded
		// asynchronously through the ImageLoader singleton.
		ImageLoader.getInstance().displayImage("http://img.shop.example/uppic/"
				+ t.getPic(), tvpic, displayImageOptions);
		tvjianjie.setText(t.getJianjie());
	}
	
}
