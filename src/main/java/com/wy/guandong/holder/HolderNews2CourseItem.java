/*
 * Shows one group-buy product row. bind stores the Product and writes its name, success count,
 * current price and struck-through original price, then loads its picture from the upload prefix.
 * Clicks routed by the subclass call tvgop, which opens the rush detail screen for the stored
 * product.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.RushDetailFragment_;

import java.util.List;

/*
 * 课程holder
 */
public class HolderNews2CourseItem extends MyBaseAdapterHolder<Product> {

	private Context context;

	TextView pintuan;
	TextView title;
	TextView price;
	TextView price2;
	TextView qg;
	ImageView img;

	public HolderNews2CourseItem(Context context) {
		super(context);
		this.context = context;
	}

	private DisplayImageOptions displayImageOptions;

	private int[] imgWH;

	private Product item;

	@Override
	public void bind(int position, Product t, List<Product> list,
					 BaseAdapter adapter, Object extra) {
		// Kept so that a later click in tvgop knows which product this row shows.
		item=t;
		title.setText(t.getName());
		pintuan.setText(t.getPintuan()+"人拼团成功");
		price.setText(":"+t.getPrice());
		// OR-ing in the strike flag keeps the other paint flags and changes nothing when bind runs
		// again on the same view.
		price2.getPaint().setFlags(price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		price2.setText(":"+t.getPrice_y());
		ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getPic(), img, displayImageOptions);

	}

	/**
	 * Depends on bind having stored item and on the context being the ActMain activity; any other
	 * context fails the cast.
	 */
	void tvgop() {
		((ActMain) (Activity) context).pushFragment(RushDetailFragment_.builder().productId(item.getId()).build());
	}

}
