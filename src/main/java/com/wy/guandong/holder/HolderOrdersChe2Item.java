/*
 * Holds an Ordersxm row. The constructor casts the context to Activity and takes the API service
 * from ApiClient. bind() only records the position, item, list, adapter and extra, without
 * touching any view. The context passed in must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Ordersxm;
import com.wy.guandong.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class HolderOrdersChe2Item extends MyBaseAdapterHolder<Ordersxm>{

    private List<Ordersxm> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;
    private Ordersxm item;
    private List<Product> products = new ArrayList<>();
	protected ApiService api;
	protected Activity act;
	public HolderOrdersChe2Item(Context context) {
		super(context);
        act= (Activity) context;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

    @Override
    public void bind(int position, Ordersxm t, List<Ordersxm> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        item = t;
        this.adapter = adapter;
        this.list = list;

    }


	
}
