/*
 * Row holder for an Ordersxm entry. bind() stores the row context and writes getOrdernum,
 * getXiangmuname, getZprice and getAddtime into four text views, which a subclass assigns after
 * inflation.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Ordersxm;

import java.util.List;

public class HolderOrdersSjItem extends MyBaseAdapterHolder<Ordersxm> {

    private Ordersxm item;
    private BaseAdapter adapter;
    private List<Ordersxm> list;
    protected ApiService api;
    private Object extra;
    private int position;
    TextView tvordernum;
    TextView tvxiangmuname;
    TextView tvzprice;
    TextView tvaddtime;
    protected Activity act;

    public HolderOrdersSjItem(Context context) {
        super(context);
        // The context must be an Activity; any other Context type throws ClassCastException here.
        act = (Activity) context;
        // Fetches the service from the ApiClient singleton when no instance is set yet.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Ordersxm t, List<Ordersxm> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        tvordernum.setText(t.getOrdernum());
        tvxiangmuname.setText(t.getXiangmuname());
        // Concatenating with an empty string turns the price into a String; setText would read a
        // bare int as a string resource id instead.
        tvzprice.setText(""+t.getZprice());
        tvaddtime.setText(t.getAddtime());

    }

}
