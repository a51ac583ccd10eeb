/*
 * Shows one package row with name, note, first price and picture. A tap opens that package's
 * detail fragment on ActMain, passing the store id and name given at construction. The constructor
 * casts the context to Activity, and click casts it to ActMain, so the row must be created with
 * that activity.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Taocan;
import com.wy.guandong.fragment.TaocanxqListFragment;
import com.wy.guandong.fragment.TaocanxqListFragment_;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class HolderTaocanItem extends MyBaseAdapterHolder<Taocan> {

	// binded data
	private Taocan item;
	private int position;
	private List<Taocan> list;
	private BaseAdapter adapter;
	private Object extra;

	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	protected int mendianId;
	protected String mendianName;
	protected Activity act;
	ImageView image1;
	View mo1;
	TextView tvprice1;
	TextView tvbeizhu1;
	TextView tvname;
	protected ApiService api;


	public HolderTaocanItem(Context context, int mendianId, String mendianName) {
		super(context);
		this.act = (Activity) context;
		this.mendianId = mendianId;
		this.mendianName = mendianName;
		// Fetches the shared service from the client singleton when none is set yet.
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bind(int position, Taocan item, List<Taocan> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		tvbeizhu1.setText(item.getBeizhu());
		tvname.setText(item.getName());
		tvprice1.setText(item.getPrice1());
		// A null or empty picture name falls back to the bundled placeholder. Both paths set the
		// image, so a recycled row does not show the previous package's picture.
		if (item.getPic() != null && !item.getPic().equals("")) {
			ImageLoader.getInstance().displayImage("http://cdn.example/uppic/" + item.getPic(), image1, displayImageOptions);
		}else {
			image1.setImageResource(R.mipmap.bht_58);
		}
		mo1.setVisibility(View.VISIBLE);

	}

	 /**
	  * Opens the URL on the calling thread and decodes the stream into a Drawable. On IOException
	  * it logs and returns null.
	  */
	 private Drawable loadImageFromNetwork(String imageUrl)
	    {
	        Drawable drawable = null;
	        try {
	            drawable = Drawable.createFromStream(
	                    new URL(imageUrl).openStream(), "image.jpg");
	        } catch (IOException e) {
	            Log.d("test", e.getMessage());
	        }
	        if (drawable == null) {
	            Log.d("test", "null drawable");
	        } else {
	            Log.d("test", "not null drawable");
	        }

	        return drawable ;
	    }

	void click(){
        // Hands the package id, first price, store id, toilet price, store name, banner and the
        // literal key "price1" to the detail fragment, then pushes it on the hosting ActMain.
        TaocanxqListFragment ttl = TaocanxqListFragment_.builder().Tid(item.getId()).xprice(item.getPrice1()).mid(mendianId).toilet_price(item.getToilet_price()).mName(mendianName).banner(item.getBanner()).price("price1").build();
        ((ActMain) act).pushFragment(ttl);
    }

}
