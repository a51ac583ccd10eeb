/*
 * List row for a News item that shows only its title.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.News;

import java.util.List;

public class HolderAboutItem extends MyBaseAdapterHolder<News> {

	/**
	 * Options that use one placeholder image for loading, failure and an empty address, built once
	 * per row.
	 */
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();
	TextView tvtitle;

	public HolderAboutItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, News t, List<News> list, BaseAdapter adapter,
			Object extra) {
		// tvtitle must already be bound when bind is called.
		tvtitle.setText(t.getTitle());
	}
}
