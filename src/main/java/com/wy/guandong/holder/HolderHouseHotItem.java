/*
 * Binds a House to a hot-list row. bind writes the title, loads the picture through the shared
 * ImageLoader from the upload folder plus the house's pic value, joins three fields into one
 * summary line and adds a per-square-metre unit to the price. The view fields are assigned by
 * HolderHouseHotItem_ after inflation, so bind needs that to have run first.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.House;

import java.util.List;

public class HolderHouseHotItem extends MyBaseAdapterHolder<House> {

	TextView tvtitle;
	ImageView tvpic;
	TextView tvsummary;
	TextView tvprice;

	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	
	public HolderHouseHotItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, House t, List<House> list, BaseAdapter adapter, Object extra) {
		tvtitle.setText(t.getTitle());
		ImageLoader.getInstance().displayImage("http://app.example/uppic/"+t.getPic(), tvpic,displayImageOptions);
		// Fields are joined with '|' exactly as returned, so tags "A", pattern "B" and area 90
		// give "A|B|90", and a null field prints as "null".
		tvsummary.setText(t.getBiaoqian()+"|"+t.getPattern()+"|"+t.getMianji());
		tvprice.setText(t.getPrice()+"/m²");
	}

}
