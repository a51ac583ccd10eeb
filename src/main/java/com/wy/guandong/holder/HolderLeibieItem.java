/*
 * Shows one category (Leibie_i) as a list row. bind keeps the row's position, item, list, adapter
 * and extra value, then writes the item's name into tvname. tvname must already be looked up
 * before bind runs. The constructor casts the context to Activity and gets an ApiService from
 * ApiClient's instance.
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
import com.wy.guandong.bean.Leibie_i;

import java.util.List;

/**
 * 分类Holder
 *
 */
public class HolderLeibieItem extends MyBaseAdapterHolder<Leibie_i> {
    TextView tvname;

    View oitem;

    private int position;
    private Leibie_i item;
    private BaseAdapter adapter;
    private List<Leibie_i> list;
    private Object extra;
    protected Activity act;
    protected ApiService api;

    public HolderLeibieItem(Context context) {
        super(context);
        // The cast throws ClassCastException if the holder is created from a context that is not
        // an Activity.
        this.act = (Activity) context;
        // api starts null in every new instance, so this branch runs once per holder.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Leibie_i item, List<Leibie_i> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // item must not be null here, or getName throws a NullPointerException.
        tvname.setText(item.getName());
    }

    void detail() {
        // detail does nothing until bind has supplied an item.
        if (item == null) {
            return;
        }
    }

}
