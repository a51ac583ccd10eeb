/*
 * Fills a list row with one House: three images, price, name, summary and tag text. The view
 * fields are set by the generated subclass after inflation, so `bind` must run before either click
 * action; both actions return early while no item is bound. Tapping the row opens a detail screen
 * for the item's id. The star action asks for confirmation and then sends a delete request with
 * the item id and the logged-in user's id. Here `deleteItemAsync` and `showDeleteItemResult` are
 * plain calls; the subclass moves the first to a background thread and the second to the UI
 * thread.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.House;
import com.wy.guandong.fragment.ErshouDetailFragment;
import com.wy.guandong.fragment.ErshouDetailFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.widget.RoundedImageView;

import java.util.List;

import retrofit.RetrofitError;

public class HolderProductfc3Item extends MyBaseAdapterHolder<House> {
	/**
	 * View references stay null until the subclass looks them up after inflating the layout;
	 * `bind` writes to them directly.
	 */
	View divider;
	TextView tvTitle;
	TextView tvbiaoqian;

	RoundedImageView ivimg1;
	
	RoundedImageView ivimg2;
	
	RoundedImageView ivimg3;
	
	TextView tv_price;
	
	TextView tvsummary;
	
	private int position;
	private List<House> list;
	private BaseAdapter adapter;
	private House item;
	private Object extra;
	private int f = 0;
	private int oid = 0;
	private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

	 /**
	  * One placeholder image is used for an empty URI, a failed load and the loading period.
	  */
	 private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading) //设置图片加载或解码过程中发生错误显示的图片
				.showImageOnLoading(R.mipmap.expansion_loading).build(); //设置图片在下载期间显示的图片
	 
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException
	 * here.
	 */
	public HolderProductfc3Item(Context context, int f,int oid) {
		super(context);
		this.act = (Activity) context;
		this.context = context;
		this.f = f;
		this.oid = oid;
		if (api == null){
			// The service comes from the ApiClient singleton and is kept for the delete request.
			api = ApiClient.getInstance().getService();
		}
	}

	/**
	 * `act` is the host used by `gohouse` to push a fragment, so it must also be an ActMain at
	 * that point.
	 */
	protected Activity act;
	private Context context;
	protected ApiService api;
	 
	@Override
	public void bind(int position, House t, List<House> list, BaseAdapter adapter, Object extra) {
		// Keeping the item lets the click handlers act on this row, and keeping the adapter lets
		// the result step redraw the list.
		item = t;
		this.adapter = adapter;
		
		// Each URL is a fixed base path plus the picture name; a null name is appended as the text
		// "null", so the fail placeholder shows.
		ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(), ivimg1,displayImageOptions);
		ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic2(), ivimg2,displayImageOptions);
		ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic3(), ivimg3,displayImageOptions);
		// Concatenating with an empty string turns the price into text whatever its type.
		tv_price.setText(""+t.getPrice());
		tvTitle.setText(t.getName());
		tvsummary.setText(t.getSummary());	
		tvbiaoqian.setText(t.getBiaoqian());	
		 
	}
	
	/**
	 * The positive button starts the delete; the negative button only closes the dialog, so
	 * nothing is sent on cancel.
	 */
	void star2() {
		if(item == null) return;
		AlertDialog al =new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消收藏吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				deleteItemAsync();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		 al.show();   
	}

	/**
	 * The detail fragment gets only the bound item's id and is pushed onto the ActMain fragment
	 * stack.
	 */
	void gohouse() {
		if(item == null) return;
		ErshouDetailFragment fragment = ErshouDetailFragment_.builder().productId(item.getId()).build();
		((ActMain) act).pushFragment(fragment);
	}
	
	/**
	 * Sends the bound item's id and the logged-in user's id. The redraw follows without reading
	 * the reply. A RetrofitError is passed on, so the result method can show a message for it.
	 */
	void deleteItemAsync() {
		try {
			// `item` is non-null here only because `star2` checks it before showing the dialog
			// that leads to this call.
			api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId() );
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	/**
	 * Shows a message when the call failed, else only redraws the list. The adapter's data is not
	 * changed here.
	 */
	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
	}
}
