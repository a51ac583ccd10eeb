/*
 * Row holder for a `Product` that shows picture, title, city and price, with actions to remove it
 * from favourites and to open a review screen. `bind` records the item and adapter. `star2` asks
 * for confirmation and then calls `deleteItemAsync`. That method calls `api.delshoucang` with the
 * product id and the current user id and passes any `RetrofitError` to `showDeleteItemResult`. The
 * result method shows a toast on failure or refreshes the adapter on success. The subclass runs
 * the delete on a background thread and the result on the UI thread, so these base methods hold
 * the logic and the subclass the threading.
 */
package com.wy.guandong.holder;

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
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.PinglunaddFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.widget.RoundedImageView;

import java.util.List;

import retrofit.RetrofitError;

public class HolderProductbItem extends MyBaseAdapterHolder<Product> {
	private DisplayImageOptions displayImageOptions;
	private int flag=0;
	private Object extra;
	private int[] imgWH;
	private int position;
	private BaseAdapter adapter;
	private Product item;
	private Context context;
	View divider;
	TextView tvTitle;
	RoundedImageView tvpic;
	TextView tv_price;
	TextView qianUnit; 
	TextView tvcity;
	protected ApiService api;
	
	private List<Product> list;
	
	private int oid=0;
	/**
	 * `oid` is kept for `btn_pinglun`, which passes it to the review fragment.
	 */
	public HolderProductbItem(Context context,int flag,int oid) {
		super(context);
		this.context = context;
		this.flag = flag;
		this.oid = oid;
		this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build() ;
		if(api == null){
			api = ApiClient.getInstance().getService();
		}
		
	}

	@Override
	public void bind(int position, Product t, List<Product> list,BaseAdapter adapter, Object extra) {
		// Only `item` and `adapter` are kept; `star2`, `btn_pinglun` and the delete path all act
		// on the product from the most recent `bind`.
		this.item = t;
		this.adapter = adapter;
		ImageLoader.getInstance().displayImage("http://shop.example/uppic/" + t.getPic(), tvpic,displayImageOptions);
		tvTitle.setText(t.getTitle());
		tvcity.setText(t.getCity());
		// A zero or negative price blanks the price text; otherwise the price is shown as text.
		// The unit text is empty in both branches.
		if(t.getPrice()<=0){
			qianUnit.setText("");
			tv_price.setText("");
		}else {
			tv_price.setText(""+t.getPrice());
			qianUnit.setText("");
		}
	}
	
	/**
	 * Returns early before the first `bind`. Confirming starts the delete; cancelling only closes
	 * the dialog.
	 */
	void star2(){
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
	 * Needs the context to be an `ActMain`; the review fragment gets the `oid` given at
	 * construction and the currently bound product.
	 */
	void btn_pinglun(){
		((ActMain)context).pushFragment(PinglunaddFragment_.builder().oid(oid).product(item).build()); 
	}
	
	/**
	 * Makes the network call synchronously; the subclass override moves it off the UI thread. A
	 * `RetrofitError` is reported through `showDeleteItemResult`, and other exceptions propagate
	 * to the caller.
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
	 * On success this only asks the adapter to redraw from its current data; nothing here removes
	 * the item from that data.
	 */
	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
	}
}
