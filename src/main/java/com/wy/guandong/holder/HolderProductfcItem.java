/*
 * Fills a list row with one House: one image, price, name, a line joining direction, layout
 * pattern and area, and the tag text. The view fields are set by the generated subclass after
 * inflation, and `bind` records the item and adapter that the click actions use. One click target
 * opens a detail screen for the item's id. The other confirms and then sends a delete request with
 * the item id and user id; a failure shows a message and a success only redraws. The subclass
 * decides which thread runs the delete and its result.
 */
package com.wy.guandong.holder;

import android.app.Activity;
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

import java.util.List;

import retrofit.RetrofitError;

public class HolderProductfcItem extends MyBaseAdapterHolder<House> {
	/**
	 * Every view field is filled by the subclass lookup after inflation and stays null before it.
	 * `tv_price` is found but `bind` never writes to it.
	 */
	View divider;
	TextView tvTitle;
	TextView pinjie;
	
	TextView money;

	ImageView tvpic;
	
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
	  * The same placeholder covers an empty URI, a failed load and the loading period.
	  */
	 private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading) //设置图片加载或解码过程中发生错误显示的图片
				.showImageOnLoading(R.mipmap.expansion_loading).build(); //设置图片在下载期间显示的图片
	 
	/**
	 * The context must be an Activity or this cast throws ClassCastException.
	 */
	public HolderProductfcItem(Context context, int f,int oid) {
		super(context);
		this.act = (Activity) context;
		this.context = context;
		this.f = f;
		this.oid = oid;
		if (api == null){
			api = ApiClient.getInstance().getService();
		}
	}

	protected Activity act;
	private Context context;
	protected ApiService api;
	 
	@Override
	public void bind(int position, House t, List<House> list, BaseAdapter adapter, Object extra) {

		// Later clicks use the stored item, and the delete result uses the stored adapter.
		item = t;
		this.adapter = adapter;
		
		
		// The URL is a fixed base path plus the picture name; a null name becomes the text "null"
		// and the fail image shows.
		ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(), tvpic,displayImageOptions);
		
		// The price is shown in the `money` view and made into text by concatenating it with an
		// empty string.
		money.setText(""+t.getPrice());
		tvTitle.setText(t.getName());
		// For example, direction East, pattern 3 rooms and area 90 give "East | 3 rooms | 90㎡".
		pinjie.setText(t.getDirection() + " | " +  t.getPattern() + " | " + t.getArea() + "㎡");
		// The summary view shows the tag text, not the summary.
		tvsummary.setText(t.getBiaoqian());
	}
	

	/**
	 * Returns without action before any bind. Otherwise it pushes a detail fragment keyed by the
	 * item id, which requires `act` to be an ActMain.
	 */
	void gohouse() {
		if(item == null) return;
		ErshouDetailFragment fragment = ErshouDetailFragment_.builder().productId(item.getId()).build();
		((ActMain) act).pushFragment(fragment);
	}
	
	/**
	 * Only the positive button leads to the delete request; cancelling just closes the dialog.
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
	 * Sends the item id and the logged-in user's id, then redraws without reading the reply. A
	 * RetrofitError is passed on, so the result method can show a message for it.
	 */
	void deleteItemAsync() {
		try {
			// `item` is known to be non-null because `star2` returns before showing the dialog
			// when it is null.
			api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId() );
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	/**
	 * Shows a message when the call failed, else only redraws the list. The list contents are left
	 * as they are.
	 */
	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
	}
}
