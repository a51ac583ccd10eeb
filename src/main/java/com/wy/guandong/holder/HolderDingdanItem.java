/*
 * Row holder for News items whose bind does nothing. The row shows its layout as inflated, and the
 * generated subclass only looks up the divider view.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.News;

import java.util.List;

public class HolderDingdanItem extends MyBaseAdapterHolder<News> {

	View divider;
	private int[] imgWH;

	private DisplayImageOptions displayImageOptions;

	public HolderDingdanItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, News item, List<News> list, BaseAdapter adapter, Object extra) {
	}

}
