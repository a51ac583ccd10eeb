/*
 * Shows one news entry on the main screen. bind stores the News item and writes its title, the raw
 * add time and the picture from the upload prefix. The subclass wires clicks to tvgop, which opens
 * the news list screen without using the bound item.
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
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.News;
import com.wy.guandong.fragment.NewsList2Fragment_;

import java.util.List;

/*
 * 资讯holder
 */
public class HolderNewsMainItem extends MyBaseAdapterHolder<News> {

	private Context context;

	TextView tvaddtime;
	TextView title;
	ImageView img;
	TextView tvrenshu;

	public HolderNewsMainItem(Context context) {
		super(context);
		this.context = context;
	}

	private DisplayImageOptions displayImageOptions;

	private int[] imgWH;

	private News item;

	@Override
	public void bind(int position, News t, List<News> list,
					 BaseAdapter adapter, Object extra) {
		item=t;
		title.setText(t.getTitle());
		// Unlike the news-list row, the time is shown without a label, and tvrenshu is not filled
		// here.
		tvaddtime.setText(t.getAddtime());
		ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getPic(), img, displayImageOptions);

	}

	/**
	 * Only the cast to ActMain is required; the pushed fragment gets no arguments from the item.
	 */
	void tvgop() {
		((ActMain) (Activity) context).pushFragment(NewsList2Fragment_.builder().build());
	}

}
