/*
 * Binds a House to a favourites row and handles removing it. bind fills the text and picture views
 * and keeps the house and adapter. star2 asks for confirmation, and deleteItemAsync then calls the
 * delshoucang service with the house id and the logged-in user id and passes the outcome to
 * showDeleteItemResult. HolderHouseItem_ moves deleteItemAsync to a background thread and
 * showDeleteItemResult to the UI thread. pinglun pushes a fragment onto the host ActMain.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.PinglunaddFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderHouseItem extends MyBaseAdapterHolder<House> {

	TextView tvtitle;
	TextView tvprice;
	TextView tvarea;
	TextView tvsummary;
	TextView tvaddress;
	ImageView tvpic;
	private int f = 0;
	private int oid = 0;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	private Product item;
	private House house;
	private Context context;
	protected ApiService api;
	private int position;
	private List<Product> list;
	private BaseAdapter adapter;
	private Object extra;
	
	public HolderHouseItem(Context context, int f, int oid) {
		super(context);
		this.context = context;
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		// The empty-URI, failure and loading states all show the same expansion_loading image.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		this.f = f;
		this.oid = oid;
		// The service comes from the ApiClient singleton unless api is already set.
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, House t, List<House> list, BaseAdapter adapter, Object extra) {
		// house and adapter are kept because the delete runs later from a dialog click and needs
		// the bound row's id and the adapter to refresh.
		this.house = t;
		this.adapter = adapter;
		tvtitle.setText(t.getName());
		tvprice.setText(t.getPrice()+"元/㎡");
		tvarea.setText(t.getArea()+"㎡");
		tvsummary.setText(t.getBiaoqian());
		tvaddress.setText(t.getAddress());
		// The URL is the upload folder plus pic; the options built in the constructor supply the
		// placeholder while it loads or if it fails.
		ImageLoader.getInstance().displayImage("http://app.example/uppic/"+t.getPic(), tvpic,displayImageOptions);
	}

	/**
	 * Asks for confirmation before removing the favourite; returns without a dialog while house is
	 * null.
	 */
	void star2() {
		if (house == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
		.setTitle("提示").setMessage("您确定取消收藏吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteItemAsync();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	
	void pinglun(){
		// Both casts require that the holder was built with an ActMain; any other context throws
		// ClassCastException here.
		Activity a = ((Activity)context);
		ActMain amm= (ActMain) a;
		amm.pushFragment(PinglunaddFragment_.builder()
				.oid(oid).product(item)
				.build());
	}
	
	/**
	 * Calls the service synchronously, so it must not run on the UI thread. Success passes null to
	 * showDeleteItemResult, a RetrofitError is passed through, and any other exception propagates
	 * to the caller.
	 */
	void deleteItemAsync() {
		try {
			api.delshoucang(
					house.getId(),
					LoginProvider.getInstance().getUserId()
					);

			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	void showDeleteItemResult(RetrofitError e) {
		// A non-null error shows a network-failure toast and returns. On success the adapter saved
		// by bind only gets notifyDataSetChanged; nothing here removes the house from the list.
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
	}
}
