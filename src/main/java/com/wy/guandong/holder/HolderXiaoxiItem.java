/*
 * Shows one Xiaoxi message row by copying its title, add time and type into three text views. bind
 * does not touch the divider, the image or the image option fields. The view fields must be filled
 * by HolderXiaoxiItem_ before bind is used.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Xiaoxi;

import java.util.List;

public class HolderXiaoxiItem extends MyBaseAdapterHolder<Xiaoxi> {

	public HolderXiaoxiItem(Context context) {
		super(context);
	}

	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;

	View divider;
	TextView title;
	TextView addtime;
	ImageView img;
	TextView type;

	@Override
	public void bind(int position, Xiaoxi t, List<Xiaoxi> list,
			 BaseAdapter adapter, Object extra) {
		title.setText(t.getTitle());
		addtime.setText(t.getAddtime());
		type.setText(t.getType());
		
	}
}
