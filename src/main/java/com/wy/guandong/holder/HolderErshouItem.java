/*
 * Shows a House listing: name, price per square metre, area, tag text, address and picture. A tap
 * on star2 asks for confirmation, then deleteItemAsync calls delshoucang with the house id and the
 * logged-in user id. showDeleteItemResult then either shows a toast on a RetrofitError or
 * refreshes the adapter. A tap on tvgoes pushes the house's detail fragment onto ActMain. The
 * generated subclass runs the delete on a background thread and the result on the UI thread.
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
import com.wy.guandong.fragment.ErshouDetailFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderErshouItem extends MyBaseAdapterHolder<House> {


	TextView tvtitle;
	TextView tvprice;
	TextView tvarea;
	TextView tvsummary;
	TextView tvaddress;
	ImageView tvpic;

	private int position;
	private Object extra;
	private Context context;
	private House item;
	private int flag = 0;
	private BaseAdapter adapter;
	private List<Product> list;
	private int oid = 0;
	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();
	protected ApiService api;

	/**
	 * type and orderId are only stored in flag and oid. The context must be an ActMain Activity,
	 * because tvgoes casts it.
	 */
	public HolderErshouItem(Context context, int type, int orderId) {
		super(context);
		this.context = context;
		this.flag = type;
		this.oid = orderId;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, House item, List<House> list, BaseAdapter adapter, Object extra) {
		// Only item and adapter are kept, and star2, tvgoes and showDeleteItemResult all depend on
		// them being set.
		this.item = item;
		this.adapter = adapter;
		tvtitle.setText(item.getName());
		// A price of 8000 shows as "8000元/㎡", and an area of 90 shows as "90㎡".
		tvprice.setText(item.getPrice() + "元/㎡");
		tvarea.setText(item.getArea() + "㎡");
		tvsummary.setText(item.getBiaoqian());
		tvaddress.setText(item.getAddress());
		// The picture file name is appended to the upload base, so "b.jpg" loads
		// ".../uppic/b.jpg".
		ImageLoader.getInstance().displayImage("http://img.example/uppic/" + item.getPic(), tvpic, displayImageOptions);
	}

	void star2() {
		// A tap before any bind is ignored.
		if (item == null) {
			return;
		}
		// Asks the user to confirm removing the favourite. Confirm starts deleteItemAsync, and
		// cancel only closes the dialog.
		AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setTitle("提示")//设置对话框标题
				.setMessage("您确定取消收藏吗？")//设置显示的内容
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
						deleteItemAsync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();

	}
	//二手房

	void tvgoes(){
		((ActMain) (Activity) context).pushFragment(ErshouDetailFragment_.builder()
				.productId(item.getId()).build());

	}

	/**
	 * On a failure it shows a network-error toast and returns without a refresh. On success it
	 * only calls notifyDataSetChanged; this method removes nothing from the list itself.
	 */
	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The body makes the network call synchronously. The generated override moves it off the
	 * calling thread, so the base version should not be called on the UI thread.
	 */
	void deleteItemAsync() {
		// The call's result is not read, and the list refresh follows whenever the call returns. A
		// RetrofitError is passed on, so the result method can show a message for it.
		try {
			api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

}
