/*
 * Shows one Car as a list row with its name, remote picture, a year/kilometre line and the down
 * payment, and lets the user remove the car from the saved list. A tap on the star2 view, wired in
 * HolderCarItem_, calls star2, which asks for confirmation. Confirming calls deleteItemAsync,
 * which HolderCarItem_ moves to a background thread. showDeleteItemResult is then run back on the
 * UI thread and either shows a failure toast or refreshes the adapter. The delete path reads item
 * and adapter, so bind must have run first.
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
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Car;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderCarItem extends MyBaseAdapterHolder<Car> {

	private int position;
	private Car item;
	private List<Car> list;

	private BaseAdapter adapter;
	private int f = 0;
	private int oid = 0;
	private Object extra;

	protected ApiService api;

	private Context context;

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();

	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();

	/**
	 * f and oid are only stored. context is kept for the failure toast.
	 */
	public HolderCarItem(Context context, int f, int oid) {
		super(context);
		this.context = context;
		this.f = f;
		this.oid = oid;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Car t, List<Car> list, BaseAdapter adapter,
			Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;

		tvtitle.setText(t.getName());
		// The picture loads asynchronously into tvpic. The expansion_loading image is shown until
		// it arrives and again if the load fails.
		ImageLoader.getInstance().displayImage(
				"http://img.example/uppic/" + t.getPic(), tvpic, displayImageOptions);
		// Example: year 2015 with kilometre 3 displays as "2015/3".
		tvjianjie.setText(t.getYear() + "/" + t.getKilometre());
		tvshoufu.setText("首付:" + t.getDown_payments());
	}

	/**
	 * Returns without action before the first bind, while item is null. Otherwise it shows a
	 * two-button dialog in which only the positive button starts deletion.
	 */
	void star2() {
		if (item == null) {
			return;
		}
		new AlertDialog.Builder(getContext())
				.setTitle("提示")
				.setMessage("您确定取消收藏吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								deleteItemAsync();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}

	/**
	 * delshoucang is called with the bound item's id and the logged-in user's id. A RetrofitError
	 * from it is handed on rather than thrown, and null stands for success. HolderCarItem_
	 * overrides this method so that this body runs off the UI thread.
	 */
	void deleteItemAsync() {
		try {
			api.delshoucang(this.item.getId(), LoginProvider.getInstance()
					.getUserId());
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		// On success only the adapter is told to redraw. This method does not change list itself.
		adapter.notifyDataSetChanged();
	}

	TextView tvtitle;
	ImageView tvpic;
	TextView tvjianjie;
	TextView tvshoufu;

}
