/*
 * Fills a list row with one Address: name, hotline, address, opening hours, distance, avatar, an
 * open/closed badge and a selection mark. `flag` picks the mode. At 1 the selection mark and the
 * recent tag are hidden and a click does nothing; otherwise the selected row is highlighted and a
 * click posts a CateEvent with the address id. The delete path captures the bound address and
 * calls `deladdress` with its id. The address is removed from the bound list only when the reply
 * succeeds with at least one result.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Address;
import com.wy.guandong.event.CateEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.RetrofitError;

public class HolderPszItem extends MyBaseAdapterHolder<Address> {
	TextView order_receiver_name_content;//姓名
	
	TextView order_receiver_mobile_content;//手机号
	

	TextView order_receiver_addr_content;//地址
	

	LinearLayout llbg;
	
	ImageView ivselect;
	
	TextView tvzuijin;
	
	
	ImageView avatar;
	
	TextView tvtype;
	
	TextView tvjuli;
	TextView tvtime;
	
	private int position;
	private List<Address> list;
	private BaseAdapter adapter;
	private Address item;
	private Address pendingItem;
	private Object extra;
	/**
	 * Built in the constructor with one placeholder for an empty URI, a failed load and the
	 * loading period.
	 */
	private DisplayImageOptions displayImageOptions;
	int flag = 0;
	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException.
	 */
	public HolderPszItem(Context context,int flag) {
		super(context);
		this.context = context;
		this.act = (Activity) context;
		this.flag = flag;
		if (api == null){
			api = ApiClient.getInstance().getService();
		}
		
		displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading) //设置图片加载或解码过程中发生错误显示的图片
				.showImageOnLoading(R.mipmap.expansion_loading).build(); //设置图片在下载期间显示的图片
	}

	private Context context;
	private Activity act;
	protected ApiService api;

	@Override
	public void bind(int position, Address t, List<Address> list,
			BaseAdapter adapter, Object extra) {
		// Position, list, adapter and item are stored so the delete result can remove this address
		// from the list and redraw it.
		this.extra = extra;
		this.position = position;
		this.item = t;		
		this.adapter = adapter;
		this.list = list;
		order_receiver_name_content.setText(t.getUname()); 
		order_receiver_mobile_content.setText("服务热线:" + t.getMobile()); 
		order_receiver_addr_content.setText(t.getAddress());
		// Start and end times are joined with a dash, for example 9:00 and 21:00 give
		// "9:00-21:00".
		tvtime.setText(t.getStarttime() + "-" + t.getEndtime());
		tvjuli.setText(t.getJuli() + "km");
		// A null or empty picture name shows a bundled default avatar instead of requesting a URL
		// that ends in the base path.
		if (t.getPic() == null || t.getPic().equals("")) {
			avatar.setImageResource(R.mipmap.maw_17);
		}else{
			ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(), avatar,displayImageOptions);
		}		
		// Only type 1 gets the red badge and the first label; every other value, including 0, gets
		// the gray badge and the second label.
		if(t.getType() == 1){
			tvtype.setTextColor(Color.parseColor("#ffffff"));
			tvtype.setBackgroundResource(R.drawable.new_red_circle_4dp);
			tvtype.setText("营业");
		}else{
			tvtype.setTextColor(Color.parseColor("#000000"));
			tvtype.setBackgroundResource(R.drawable.new_gray_circle_4dp);
			tvtype.setText("打烊");
		}
		// The default background and icon are set first, so with `flag` 1 a reused row never keeps
		// a highlight from an earlier bind.
		llbg.setBackgroundResource(R.drawable.shapehk6);
		ivselect.setImageResource(R.mipmap.yjzf_15);
		if(flag != 1){ //选店铺
			// A row is selected when its id equals its select id and that id is nonzero. For
			// example, id 5 with select id 5 is highlighted, and id 0 with select id 0 is not.
			if(t.getId() == t.getSelectid() && t.getSelectid() != 0){
				llbg.setBackgroundResource(R.drawable.shapehk5);
				ivselect.setImageResource(R.drawable.new_check2);
			}else{
				llbg.setBackgroundResource(R.drawable.shapehk6);
				ivselect.setImageResource(R.mipmap.yjzf_15);
			}
		} 
		if(flag == 1){
			ivselect.setVisibility(View.GONE);
		}else{
			ivselect.setVisibility(View.VISIBLE);
		}
		// The recent tag shows only when `ai` is 1 and the row is not in `flag` 1 mode.
		if(t.getAi() == 1 && flag != 1){
			tvzuijin.setVisibility(View.VISIBLE);
		} else{
			tvzuijin.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Posts the bound address id with the value 1 on the default EventBus. It reads `item` without
	 * a null check, so it relies on `bind` having run.
	 */
	void detail2() {
		if(flag != 1){
			EventBus.getDefault().post(
					new CateEvent("", item.getId(), 1));
		}
		
	}
	
		void deleteItemAsync() {
			ApiResponse<Address> orders = null;
			RetrofitError error = null;
			
			// Capturing the item means the result removes the address the request was sent for,
			// even if `bind` moves this holder to another row before the result arrives.
			pendingItem = item;
			try {
				orders = api.deladdress(pendingItem.getId());
			} catch (RetrofitError e) {
				error = e;
			}
			// The result step always runs, with either a reply or the caught error.
			showDeleteItemResult(orders, error);
		}

		void showDeleteItemResult(ApiResponse<Address> ar, RetrofitError e) {
			// The row is removed only when there is no error, the reply succeeded and it holds at
			// least one result. pendingItem is the address the request was sent for.
			if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
				list.remove(pendingItem);
				adapter.notifyDataSetChanged();		
			} else {
				// With no error the server's message is appended to the failure text; a
				// RetrofitError shows the fixed network message instead.
				String s = e == null ? ("删除失败: " + ar.getMsg()) : "网络连接失败，请重试！";
				Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
			}
		}
}
