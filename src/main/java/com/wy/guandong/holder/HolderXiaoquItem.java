/*
 * Binds a House row to its name, unit price, area, tag text, address and a picture loaded through
 * Universal Image Loader. goxiaoqu pushes a house list fragment for this house's id onto ActMain,
 * and it picks the fragment type by the flag passed to the constructor. star2 asks for
 * confirmation and then sends a delete request with the item id and the current user id. The
 * outcome either shows a toast or refreshes the adapter.
 */
package com.wy.guandong.holder;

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
import com.wy.guandong.fragment.HouseListEsN2Fragment_;
import com.wy.guandong.fragment.HouseListXfN2Fragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderXiaoquItem extends MyBaseAdapterHolder<House> {

	TextView tvtitle;
	TextView tvprice;
	TextView tvarea;
	TextView tvsummary;
	TextView tvaddress;
	ImageView tvpic;

	private int flag = 0;
	private int oid = 0;

	/**
	 * context is kept for goxiaoqu and for the toast. flag selects the fragment type, and oid is
	 * stored alongside it.
	 */
	public HolderXiaoquItem(Context context, int flag, int oid) {
		super(context);
		this.context = context;
		this.flag = flag;
		this.oid = oid;

		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	protected ApiService api;
	private BaseAdapter adapter;
	private List<Product> list;
	private House item;
	private int position;
	private Object extra;

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();

	@Override
	public void bind(int position, House t, List<House> list,
					 BaseAdapter adapter, Object extra) {

		this.item = t;
		this.adapter = adapter;

		tvtitle.setText(t.getName());
		// Price and area are shown with unit suffixes appended to the raw values.
		tvprice.setText(t.getPrice() + "元/㎡");
		tvarea.setText(t.getArea() + "㎡");
		tvsummary.setText(t.getBiaoqian());
		tvaddress.setText(t.getAddress());

		// The picture name is appended to a fixed upload URL prefix. The loader shows the
		// placeholder drawable while loading and on failure.
		ImageLoader.getInstance().displayImage("http://ccc.holder-app.example/uppic/" + t.getPic(), tvpic,
				displayImageOptions);

	}

	private Context context;
	void goxiaoqu() {

		// context must be an ActMain or the cast throws, and item must already be bound. flag 1
		// opens HouseListXfN2Fragment_ and any other value opens HouseListEsN2Fragment_, both
		// built with xqid set to item.getId().
		ActMain act = (ActMain)context;
		if (flag==1) {
			act.pushFragment(HouseListXfN2Fragment_.builder().xqid(item.getId()).build());
		} else {
			act.pushFragment(HouseListEsN2Fragment_.builder().xqid(item.getId()).build());
		}


	}

	void star2() {

		if (item == null) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("提示");
		builder.setMessage("您确定取消收藏吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteItemAsync();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * This blocks on the network call. A RetrofitError goes to showDeleteItemResult, and anything
	 * else propagates.
	 */
	void deleteItemAsync() {
		try {
			api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	/**
	 * The toast uses the context stored by the constructor. On success only the adapter refreshes;
	 * the row data is not changed here.
	 */
	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
	}

}
