/*
 * Shows one product row in another product list. bind stores the Product and fills the title, a
 * group-buy success count taken from getNum, the price and the picture from the upload prefix. The
 * subclass routes clicks to tvgop, which opens the goods detail screen for that product with flag
 * 0.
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
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.shangpinDetailFragment_;

import java.util.List;

/*
 * 课程holder
 */
public class HolderNewsCourseItem extends MyBaseAdapterHolder<Product> {

	private Context context;

	TextView pintuan;
	TextView title;
	TextView price;
	TextView price2;
	TextView qg;
	ImageView img;

	public HolderNewsCourseItem(Context context) {
		super(context);
		this.context = context;
	}

	private DisplayImageOptions displayImageOptions;

	private int[] imgWH;

	private Product item;

	@Override
	public void bind(int position, Product t, List<Product> list,
					 BaseAdapter adapter, Object extra) {
		// Stored for tvgop, which reads the product id when the row is tapped.
		item=t;
		title.setText(t.getTitle());
		pintuan.setText(t.getNum()+"人拼团成功");
		// Adding the number to an empty string turns it into text, so a price of 19.9 shows as
		// 19.9 with no label; price2 keeps whatever the layout gives it.
		price.setText(""+t.getPrice());
		ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getPic(), img, displayImageOptions);

	}

	/**
	 * Needs bind to have run so that item is set, and needs the context to be ActMain, as the cast
	 * requires.
	 */
	void tvgop() {
		((ActMain) (Activity) context).pushFragment(shangpinDetailFragment_.builder().productId(item.getId()).flag(0).build());
	}

}
