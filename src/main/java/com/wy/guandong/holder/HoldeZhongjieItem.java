/*
 * List row for a House. bind shows the name, tag text and address and starts an image load. It
 * also keeps the house, so a tap on ll_godetail can open FuwuDetailFragment for its id through
 * ActMain.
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
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.House;
import com.wy.guandong.fragment.FuwuDetailFragment;
import com.wy.guandong.fragment.FuwuDetailFragment_;

import org.androidannotations.annotations.Click;

import java.util.List;

public class HoldeZhongjieItem extends MyBaseAdapterHolder<House> {

	TextView tvtitle, tvshoufu, tvaddress;
	ImageView tvpic;
	TextView tvbiaoqian;

	protected Activity act;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;

	public HoldeZhongjieItem(Context context) {
		super(context);
		// llgodetail later casts this to ActMain, so the row needs that activity as its context.
		act = (Activity) context;
	}

	@Override
	public void bind(int position, House t, List<House> list,
			BaseAdapter adapter, Object extra) {
		tvtitle.setText(t.getName());
		item = t;
		// The image address is a fixed prefix followed by the house's pic value.
		ImageLoader.getInstance().displayImage(
				"http://images.example/uppic/" + t.getPic(), tvpic,
				displayImageOptions);
		tvbiaoqian.setText(t.getBiaoqian());
		tvaddress.setText(t.getAddress());
	}

	@Click(R.id.ll_godetail)
	void llgodetail() {
		// Ignores taps before the first bind, when no house is stored yet.
		if (item == null)
			return;
		FuwuDetailFragment fragment = FuwuDetailFragment_.builder()
				.productId(item.getId()).build();
		((ActMain) act).pushFragment(fragment);
	}

	private House item;
}
