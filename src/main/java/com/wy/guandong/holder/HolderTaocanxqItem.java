/*
 * Shows one line of a package's contents. The line is either a group header, when lid is nonzero,
 * or a product with its title, name, brand, model and picture. Each row subscribes to the default
 * EventBus while attached to the window. When a TaocanEvent names this row's item id, the row
 * rewrites that entry in the stored selection list and updates the shown product. Three tap
 * handlers push product list or product detail fragments onto the hosting ActMain, keyed by the
 * item id.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Taocanxq;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.fragment.ProductDetailFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;
import com.wy.guandong.fragment.ProductFragment;
import com.wy.guandong.fragment.ProductFragment_;
import com.wy.guandong.provider.TaocanProvider_;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderTaocanxqItem extends MyBaseAdapterHolder<Taocanxq> {

	// binded data
	private Taocanxq item;
	private int position;
	private List<Taocanxq> list;
	private BaseAdapter adapter;
	private Object extra;

	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	/**
	 * Holds the stored selection list of "pkid|pid," entries while onEventMainThread rebuilds it.
	 */
	String taocan;
	ImageView tpic;
	View biaoti;
	View neirong;
	TextView tvbiaoti;
	TextView tvtitle;
	TextView tvtitle_fu;
	TextView brand;
	TextView ptitle;
	TextView model;
	
	Button gomore;
	Button gomore2;
	
	
	protected ApiService api;

	/**
	 * Preference accessor that onEventMainThread reads and writes. It must be set before a
	 * matching event arrives.
	 */
	TaocanProvider_ TaocanProvider;
	protected Activity act;

	public HolderTaocanxqItem(Context context) {
		super(context);
		this.act = (Activity) context;
		// Every instance registers, so each one receives every TaocanEvent and filters by its own
		// item id, until it leaves the window.
		EventBus.getDefault().register(this);
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A row shown again after leaving the window listens again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The screen was left or the list dropped this row: the bus no longer keeps it.
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void bind(int position, Taocanxq item, List<Taocanxq> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		// Both branches set both visibilities, so a recycled row switches cleanly between header
		// and product content.
		if (item.getLid() !=0) {
			biaoti.setVisibility(View.VISIBLE);
			neirong.setVisibility(View.GONE);
		}else {
			biaoti.setVisibility(View.GONE);
			neirong.setVisibility(View.VISIBLE);
		}
		tvtitle.setText(item.getTitle());
		tvtitle_fu.setText(item.getTitle_fu());
		tvbiaoti.setText(item.getLname());
		ptitle.setText("名称:"+item.getPtitle());
		brand.setText("品牌:"+item.getBname());
		model.setText("型号:"+item.getModel());
		if (item.getPic() != null && !item.getPic().equals("")) {
			ImageLoader.getInstance().displayImage("http://cdn.example/uppic/"+item.getPic(), tpic, displayImageOptions);
		}else {
			tpic.setImageResource(R.mipmap.bht_58);
		}
	}
	
	public void onEventMainThread(TaocanEvent event) {
        Log.d("ddddddd+++", ""+event.getPkid());
        // Requires a prior bind, because item is read here. Events for other item ids are ignored.
        if(item.getId() == event.getPkid()){
	        // stored as "pkid|pid," entries; replace the entry for this pkid with the chosen product
	        taocan = TaocanProvider.taocan().get();
	        String[] entries = taocan.split(",");
	        String s= "";
	        // For example, a stored "3|10,7|22," with event pkid 7 and pid 30 gives "3|10,7|30,".
	        // Every entry with a matching pkid is replaced, and the rest are copied with their
	        // comma restored. Each entry must begin with an integer, or parseInt throws.
	        for(int i = 0;i<entries.length;i++){
	        	int pkid = Integer.parseInt(entries[i].split("\\|")[0]);
	            if (pkid == event.getPkid()) {
	            	Log.d("测试一", ""+event.getPkid());
	            	String str = "";
	    			str += event.getPkid() + "|" + event.getPid();
	    			s += str + ",";
	            }else{
	            	s += entries[i]+",";
	            }
	        }
	        // Writes an empty list and then the rebuilt one, each time marking saved as true, so
	        // the rebuilt list is the final value.
	        TaocanProvider.edit().taocan().put("").saved().put(true).apply();
	        TaocanProvider.edit().taocan().put(s).saved().put(true).apply();
	        Log.d("123", s);
	        ptitle.setText("名称:"+event.getTitle());
	        brand.setText("品牌:"+event.getBrand());
	        // Storing the new pid on the item makes t_p open the newly chosen product.
	        item.setPid(event.getPid());
	        // A null or empty picture leaves the current image in place.
	        if (event.getPpic() != null && !event.getPpic().equals("")) {
				ImageLoader.getInstance().displayImage("http://cdn.example/uppic/"+event.getPpic(), tpic, displayImageOptions);
			}
	        model.setText("型号:"+event.getModel());
        }
    }

	/**
	 * Opens the product list with flagger 2 for this item's pkid. The list can then post the
	 * TaocanEvent that this row listens for.
	 */
	void tv_gomore(){
		ProductFragment fragment = ProductFragment_.builder().flagger(2).pkid(item.getId()).build();
		((ActMain) act).pushFragment(fragment);
	}
	
	void t_p(){
		// Opens the detail of the currently chosen pid, with flag 2 and this row's pkid.
		ProductDetailFragment productdetailfragment = ProductDetailFragment_.builder().productId(item.getPid()).flag(2).pkid(item.getId()).build();
		((ActMain) act).pushFragment(productdetailfragment);
	}
	
	void tv_gomore2(){
		// Like tv_gomore, but uses flagger 3 and also passes the item's tid.
		ProductFragment fragment2 = ProductFragment_.builder().flagger(3).pkid(item.getId()).tid(item.getTid()).build();
		((ActMain) act).pushFragment(fragment2);
	}
	
}
