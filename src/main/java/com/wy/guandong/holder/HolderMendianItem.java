/*
 * Fills one store row of a list. The constructor builds image options that show the same
 * placeholder while loading, on failure and for an empty address. bind copies a Mendian's title,
 * address, contact text and four pictures into the view fields. The subclass assigns those fields
 * when it inflates the layout, so bind relies on that having happened first.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

/*
 * 门店holder
 */
public class HolderMendianItem extends MyBaseAdapterHolder<Mendian> {

	private int flag = 0;

	public HolderMendianItem(Context context, int flag) {
		super(context);
		this.flag = flag;
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		// The three placeholder settings go on top of the app's default options, and every image
		// request in bind reuses this one options object.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
	}

	private DisplayImageOptions displayImageOptions;

	private int[] imgWH;

	/**
	 * Left unassigned here; the subclass fills these from the inflated layout before bind can use
	 * them.
	 */
	TextView tvtitle;
	TextView tvaddress;
	TextView tvbiaoqian;
	ImageView img;
	ImageView img1;
	ImageView img2;
	ImageView img3;


	@Override
	public void bind(int position, Mendian t, List<Mendian> list,
					 BaseAdapter adapter, Object extra) {
		tvtitle.setText(t.getTitle());
		// Address and contact text get a fixed label in front, for example an address of 5 Main St
		// shows as the address label followed by 5 Main St.
		tvaddress.setText("地址："+t.getAddress());
		tvbiaoqian.setText("联系电话："+t.getBiaoqian());
		// The main picture address is passed as stored, without the upload prefix that the three
		// side pictures use.
		ImageLoader.getInstance().displayImage(t.getPic(), img, displayImageOptions);
		// Each side picture loads only when its file name is non-null and non-empty, appended to
		// the fixed upload prefix. Otherwise a local drawable is shown, which also replaces any
		// picture left from an earlier row when the holder is bound again.
		if(t.getTpic1()!=null && !t.getTpic1().equals("")) {
			ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getTpic1(), img1, displayImageOptions);
		}else img1.setImageResource(R.mipmap.bh_49);
		if(t.getTpic2()!=null && !t.getTpic2().equals("")) {
			ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getTpic2(), img2, displayImageOptions);
		}else img2.setImageResource(R.mipmap.bh_49);
		if(t.getTpic3()!=null && !t.getTpic3().equals("")) {
			ImageLoader.getInstance().displayImage("http://ccc.storefront.example/uppic/" + t.getTpic3(), img3, displayImageOptions);
		}else img3.setImageResource(R.mipmap.bh_49);
	}

}
