/*
 * Shows a message's title in a single text view. Appending "" turns a null title into the text
 * "null" instead of passing null to setText. The title field must be filled before bind is called.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Xiaoxi;

import java.util.List;

public class HolderSousuoItem extends MyBaseAdapterHolder<Xiaoxi> {

	TextView title;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;


	public HolderSousuoItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, Xiaoxi item, List<Xiaoxi> list, BaseAdapter adapter, Object extra) {
		title.setText(item.getTitle() + "");

	}

	
}
