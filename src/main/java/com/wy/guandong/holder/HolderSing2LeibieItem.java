/*
 * Row holder for a Leibie_i category: it shows the name and picture and highlights the row whose
 * id matches its nonzero mid. Clicking, handled through detail2, posts a Cate2Event carrying the
 * bound item's id on the default EventBus.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.Cate2Event;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderSing2LeibieItem extends MyBaseAdapterHolder<Leibie_i> {
	TextView tvtitle;
    TextView tvshoufu;
	private Object extra;
	private int[] imgWH;
	View ivborder;
	private Leibie_i item;
	private int position;
	private BaseAdapter adapter;
	private List<Leibie_i> list;

	protected Activity act;
	public HolderSing2LeibieItem(Context context) {
		super(context);
	}

	protected ApiService api;
	private DisplayImageOptions displayImageOptions;

	ImageView tvpic;
	@Override
	public void bind(
			int position, Leibie_i t,
			List<Leibie_i> list, BaseAdapter adapter,
			Object extra) {
		// Keeps the bound row so detail2 can read its id; detail2 relies on bind having run first.
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;
		tvtitle.setText(t.getName());
		// The picture address is a fixed upload path plus the entry's picture name, loaded through
		// the ImageLoader singleton.
		ImageLoader.getInstance().displayImage("http://img.shop.example/uppic/"
				+ t.getPic(), tvpic, displayImageOptions);
		// Highlight needs both a match and a nonzero mid: id 3 with mid 3 shows the border and red
		// circle, while id 0 with mid 0 stays plain.
		if(t.getId()==t.getMid()&&t.getMid()!=0){
			ivborder.setVisibility(View.VISIBLE);
            tvtitle.setBackgroundResource(R.drawable.new_red_circle_25dp);
            tvtitle.setTextColor(Color.parseColor("#ffffff"));
        }else{
			ivborder.setVisibility(View.GONE);
            tvtitle.setBackgroundColor(Color.parseColor("#ffffff"));
            tvtitle.setTextColor(Color.parseColor("#000000"));
        }

	}

	/**
	 * Posts an event with an empty string, the bound item's id and the constant 1.
	 */
	void detail2(){
		EventBus.getDefault().post(new Cate2Event("",item.getId(), 1));
	}
}
