/*
 * Shows one Car as an installment row with a unit suffix on each value: the down payment with 万,
 * the monthly payment with 元, and the year value with 期. bind records the row state and fills the
 * three text views, which HolderCarQiItem_ assigns after inflation.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Car;

import java.util.List;

/**
 * 
 *  列表项
 * 
 */
public class HolderCarQiItem extends MyBaseAdapterHolder<Car> {

	private int position;
	private Car item;
	private List<Car> list;

	private BaseAdapter adapter;

	private Object extra;

	protected ApiService api;

	protected Activity act;

	public HolderCarQiItem(Context context,int flag,int flagger) {
		super(context);
		// The cast throws ClassCastException unless the context is an Activity.
		act = (Activity) context;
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

		// Example: a down payment of 3 displays as "3万".
		tvshoufu.setText(t.getDown_payments()+"万");
		tvyuegong.setText(t.getYuegong()+"元");
		tvqi.setText(t.getYear()+"期");
	}

	
	View divider;
	TextView tvshoufu;
	TextView tvqi;
	TextView tvyuegong;
}
