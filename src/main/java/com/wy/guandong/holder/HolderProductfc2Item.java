/*
 * Row holder for a `House` that shows its picture, price, name, a joined line of direction,
 * pattern and area, and a tag text, with an action to remove it from favourites. `bind` keeps the
 * item and adapter. `star2` confirms and then calls `deleteItemAsync`. That method sends the house
 * id and the current user id through `api.delshoucang` and hands any `RetrofitError` to
 * `showDeleteItemResult`. The result method shows a toast on failure or refreshes the adapter on
 * success; the subclass moves the call and the result onto background and UI threads.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.House;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderProductfc2Item extends MyBaseAdapterHolder<House> {
	private DisplayImageOptions displayImageOptions;
	private int flag=0;
	private Object extra;
	private int[] imgWH;
	private int position;
	private BaseAdapter adapter;
	private House item;
	private Context context;
	View divider;
	TextView tvTitle;
	ImageView tvpic;
	TextView tv_price;
	TextView tvsummary; 
	TextView pinjie; 
	TextView money; 
	protected ApiService api;
	
	private List<House> list;
	
	private int oid=0;
	public HolderProductfc2Item(Context context,int flag,int oid) {
		super(context);
		this.context = context;
		this.flag = flag;
		this.oid = oid;
		this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		// The same placeholder image is used while loading, on failure and for an empty URL.
		displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build() ;
		if(api == null){
			api = ApiClient.getInstance().getService();
		}
		
	}

	@Override
	public void bind(int position, House t, List<House> list,BaseAdapter adapter, Object extra) {
		// Only `item` and `adapter` are stored; the removal flow reads both, so it acts on the
		// house from the most recent `bind`.
		this.item = t;
		this.adapter = adapter;
		// The house's picture name is appended to a fixed base URL.
		ImageLoader.getInstance().displayImage("http://shop.example/uppic/" + t.getPic(), tvpic,displayImageOptions);
		// Concatenating with an empty string turns the price into text whatever its numeric type.
		money.setText(""+t.getPrice());
		tvTitle.setText(t.getName());
		// Joins direction, pattern and area with vertical-bar separators and puts the square-metre
		// sign after the area.
		pinjie.setText(t.getDirection() + " | " + t.getPattern() + " | " + t.getArea() + "㎡");
		tvsummary.setText(t.getBiaoqian());
	}
	
	void star2(){
		// Does nothing before the first `bind`. Confirming starts the delete; cancelling only
		// closes the dialog.
		if(item==null)return;
		new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消收藏吗？").setPositiveButton("确定",new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            deleteItemAsync();
	        }
	    }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	        }
	    }).create().show();
	}
	
	
	/**
	 * Blocks on the network call; the subclass override is what puts it on a background thread.
	 * Only a `RetrofitError` is caught and reported; anything else propagates.
	 */
	void deleteItemAsync() {
		try {
			api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId());
		
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	/**
	 * The failure branch returns after the toast, so the adapter is refreshed only on success; the
	 * refresh redraws from the adapter's current data.
	 */
	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
	}
}
