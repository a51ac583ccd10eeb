/*
 * Shows one product as a list row with its picture, title, city and up to three tags, and offers
 * unsave and comment actions. A tap on the star runs star2, which confirms in a dialog and then
 * runs deleteItemAsync. deleteItemAsync calls delshoucang with the product id and the logged-in
 * user id and passes the outcome to showDeleteItemResult. On success, the extra object given by
 * the adapter decides whether the row is also removed from the list. pinglun opens the
 * comment-adding fragment for the stored product, so bind must run before any tap.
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
import com.wy.guandong.fragment.PinglunaddFragment;
import com.wy.guandong.fragment.PinglunaddFragment_;
import com.wy.guandong.fragment.ProductMdCangFragment;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.widget.RoundedImageView;

import java.util.List;

import retrofit.RetrofitError;

public class HolderShenghuoItem extends MyBaseAdapterHolder<Product> {

	private Object extra;
	private int position;
	private Context context;
	private Product item;
	private BaseAdapter adapter;
	private List<Product> list;
	private int type  = 0;
	private int ownerId  = 0;
	private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
	protected ApiService api;
	
	/**
	 * ownerId is passed on as oid when the comment fragment is opened. context is used for the
	 * ActMain cast and for toasts.
	 */
	public HolderShenghuoItem(Context context,int type,int ownerId) {
		super(context);		
		this.context = context;
		this.type = type;
		this.ownerId = ownerId;
		if (api == null){
			api = ApiClient.getInstance().getService();
		}
	}

	View divider;
	TextView tv_title;

	TextView tv_biaoqian1;
	TextView tv_address;

	TextView tv_biaoqian2;

	TextView tv_biaoqian3;
	RoundedImageView tv_pic;

	
	private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();
	@Override
	public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;	
		// The pic name is appended to the image base path without a check. The placeholder options
		// cover failed loads.
		ImageLoader.getInstance().displayImage("http://img.example/uppic/"+item.getPic(), tv_pic, displayImageOptions);

		tv_title.setText(item.getTitle());	
		tv_biaoqian1.setText(item.getBiaoqian());
		// The address view shows the product's city.
		tv_address.setText(item.getCity());
		// getBiaoqian2 and getBiaoqian3 must not return null. Setting visibility in both branches
		// keeps a row from carrying state over from an earlier bind.
		if (item.getBiaoqian2().length() != 0) {
			tv_biaoqian2.setText(item.getBiaoqian2());
			tv_biaoqian2.setVisibility(VISIBLE);
		}
		else
			tv_biaoqian2.setVisibility(GONE);

		if (item.getBiaoqian3().length() != 0){
			tv_biaoqian3.setText(item.getBiaoqian3());
			tv_biaoqian3.setVisibility(VISIBLE);
		}
		else
			tv_biaoqian3.setVisibility(GONE);
	}

    void star2() {
		// No dialog is shown before bind has supplied a product.
		if (item == null) {
            return;
        }

        new AlertDialog.Builder(getContext()) .setTitle("提示").setMessage("您确定取消收藏吗？")
        	.setPositiveButton("确定",new DialogInterface.OnClickListener() {
        		@Override
        		public void onClick(DialogInterface dialog,
                        int which) { 
        			// In the underscore subclass this call is moved to a background thread.
        			deleteItemAsync();
        		}         
        	} )
         	.setNegativeButton("取消", new DialogInterface.OnClickListener() {
         		@Override
         		public void onClick(DialogInterface dialog,
         				int which) {
         			dialog.dismiss();        		}
         	} )
           .create().show();
    }
	void pinglun()
	{

			// Passes the whole product object rather than its id, together with ownerId as oid.
			PinglunaddFragment f = PinglunaddFragment_.builder().oid(ownerId).product(item).build();
			((ActMain) context).pushFragment(f);

	}
	void deleteItemAsync() {
		try {
			// This is a blocking network call. Only a RetrofitError is caught and routed to
			// showDeleteItemResult; any other exception propagates.
			api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId());		
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	/**
	 * Shows a message when the call failed. Else, in the follow list, whose adapter passes
	 * ProductMdCangFragment as extra, the item is taken out of list; the other lists keep the row.
	 * Then refreshes so the adapter shows the current data.
	 */
	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (extra instanceof ProductMdCangFragment) {
			list.remove(item);
		}
		adapter.notifyDataSetChanged();
	}
	
}
