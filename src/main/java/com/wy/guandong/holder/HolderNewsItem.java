/*
 * Shows one news row. bind stores the News item and writes the title, a publish-time label, a
 * view-count label and the picture loaded from the upload prefix. The subclass sends clicks to
 * tvgop, which opens a web fragment whose address carries the item's id and a fixed type value.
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
import com.wy.guandong.fragment.Web2Fragment_;

import java.util.List;

/*
 * 资讯holder
 */
public class HolderNewsItem extends MyBaseAdapterHolder<News> {

	private Context context;

	TextView tvaddtime;
	TextView title;
	ImageView img;
	TextView tvrenshu;

	public HolderNewsItem(Context context) {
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
		// Both labels are prefixed text, so a time of 10:30 and a count of 42 show as the publish
		// label with 10:30 and the view label with 42 and a person suffix.
		tvaddtime.setText("发布:"+t.getAddtime());
		tvrenshu.setText("浏览:"+t.getNum()+"人");
		ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getPic(), img, displayImageOptions);

	}

	/**
	 * Needs bind to have stored item and the context to be ActMain. The fragment gets a fixed
	 * title along with the built address.
	 */
	void tvgop() {
		((ActMain) (Activity) context).pushFragment(Web2Fragment_.builder().url("http://ccc.storefront.example/api/aboutus.php?id="+item.getId()+"&type=3").title("资讯详情").build());
	}

}
