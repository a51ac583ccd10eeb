/*
 * Shows one Address record as a bank row: the account holder name, the card number, and the branch
 * name after a fixed label. The constructor keeps the context, list view, flag and hid, and casts
 * the context to Activity. bind records the row state and fills the three text views that
 * HolderCardItem_ assigns after inflation. mod is the target of the row's edit-button click.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Address;
import com.wy.guandong.provider.UserPrefsProvider_;

import java.util.List;

/**
 * 
 * 银行列表项
 * 
 */
public class HolderCardItem extends MyBaseAdapterHolder<Address> {

	private int position;
	private Address item;
	private List<Address> list;

	private BaseAdapter adapter;

	private Object extra;

	protected ApiService api;

	private Context context;

	UserPrefsProvider_ userPrefsProvider;

	private ListView listView;

	private int flag = 0;
	private int hid = 0;

	private Activity act;

	public HolderCardItem(Context context, ListView listView, int flag, int hid) {
		super(context);
		this.context = context;
		this.listView = listView;
		// The cast throws ClassCastException unless the context is an Activity.
		act = (Activity) context;
		this.flag = flag;
		this.hid = hid;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Address t, List<Address> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;

		// 展示基本信息
		order_receiver_name_content.setText(t.getUname());
		order_receiver_mobile_content.setText(t.getBanknum());
		// The branch text follows the label directly with no separator. Example: a branch value
		// "X" displays as the label immediately followed by "X".
		order_receiver_addr_content.setText("开户支行" + t.getBank2());

	}

	void mod() {
	}

	TextView order_receiver_name_content;
	TextView order_receiver_mobile_content;
	TextView order_receiver_addr_content;

	LinearLayout shangpin;

}
