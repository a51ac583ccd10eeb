/*
 * Binds a Xiaoxi record to a row: the order number and start time go into the title and addtime
 * views after fixed labels, and the price goes into the type view. The views are assigned by
 * HolderHuiyuanItem_ after inflation, so bind relies on that having run.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Xiaoxi;

import java.util.List;

public class HolderHuiyuanItem extends MyBaseAdapterHolder<Xiaoxi>  {

	View divider;
	TextView title;
	TextView addtime;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	TextView type;

	public HolderHuiyuanItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, Xiaoxi t, List<Xiaoxi> list,
			BaseAdapter adapter, Object extra) {
		title.setText("订单号："+t.getOrdernum());
		addtime.setText("预约日期："+t.getStartime());
		// Concatenating with an empty string gives the CharSequence form of setText; if the price
		// is an int, passing it directly would be read as a string resource id.
		type.setText(""+t.getPrice());
	}

}
