/*
 * Shows one Product row with a picture, a title and price times quantity, plus two actions:
 * opening a comment screen for the item, and sending delshoucang after a confirm dialog. bind
 * stores the item and adapter that the click handlers and the delete result use later.
 * HolderRush2Item_ moves the delete request to a background thread and its result back to the UI
 * thread.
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
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.PinglunaddFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

import retrofit.RetrofitError;

/*
取消收藏
 */

public class HolderRush2Item extends MyBaseAdapterHolder<Product> {
	View didiver;
	TextView tv_title;
	TextView tv_num;

	TextView btn_pinglun;
	ImageView tv_pic;

	private int f = 0;
	
	private int position;
	private BaseAdapter adapter;
	private List<Product> list;
	private Object extra;
	
	private Product item;
	
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	
	private Context context;
	protected ApiService api;
	public HolderRush2Item(Context context,int f) {
		super(context);
		this.context = context;
		this.f = f;
		
		// The image size and display options are worked out once per holder here, not on every
		// bind.
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading)
				.build();

		if(api==null){
			api = ApiClient.getInstance().getService();
		}
	}

	
	@Override
	public void bind(int _position, Product _item, List<Product> _list, final BaseAdapter _adapter, Object _extra) {
		
		// The picture is forced to 140 by 140 pixels on each bind, since LayoutParams sizes are in
		// pixels.
		tv_pic.getLayoutParams().width = 140;
		tv_pic.getLayoutParams().height = 140;
		
		this.extra = _extra;
		this.position = _position;
		this.item = _item;
		this.adapter = _adapter;
		this.list = _list;
		ImageLoader.getInstance().displayImage("http://app-host.example/uppic/"+ _item.getPic(),tv_pic,displayImageOptions);
		tv_title.setText(_item.getTitle());

		// Price and count are joined by x: price 12 with num 3 shows as 12x3.
		tv_num.setText(_item.getPrice()+"x"+_item.getNum());
		
		UIHelper.setTextViewSoftLayer(tv_title);
		
	}
	
	void star2() {
		// A tap before the first bind is ignored, since there is no item to delete yet.
		if(item == null) return ;
		
		new AlertDialog.Builder(getContext())
		.setTitle("提示")
		.setMessage("您确定取消收藏吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// In HolderRush2Item_ this call returns at once and the request runs on a
				// background executor.
				deleteItemAsync();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}
	
	/**
	 * Needs the context to be an ActMain activity; otherwise the casts throw.
	 */
	void btn_pinglun() {
		((ActMain) ((Activity)context)).pushFragment(PinglunaddFragment_.builder().product(item).build());
	}
	
	// runs on a background thread in the generated subclass
	void deleteItemAsync(){
		// This runs off the UI thread and ignores the call's return. This method never removes the
		// item from list; it only refreshes the adapter, or shows a message when the call failed.
		try {
			// Sends the item id with the logged-in user id; a RetrofitError goes to the catch
			// below.
			api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());

			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

    // posted to the UI thread with a 2 s delay in the generated subclass
    void showDeleteItemResult(RetrofitError e){
		// A failed call shows a short toast and returns before the adapter refresh.
		if (e != null) {
			Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
    }

}
