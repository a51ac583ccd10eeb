/*
 * Row view for a Jiayou order. bind keeps the row's position, item, list, adapter and extra, then
 * fills five text views from title, address, biaoqian1, addtime and price. The constructor casts
 * its context to Activity and takes the shared ApiService from ApiClient. The views come from
 * HolderJiayouOrderItem_, so bind needs an inflated instance.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Jiayou;

import java.util.List;

public class HolderJiayouOrderItem extends MyBaseAdapterHolder<Jiayou> {

    TextView tvtitle;

    TextView tvmendian;

    TextView tvyouhao;

    TextView tvaddtime;

    TextView tvprice;

    // 辅助数据
    private int position;
    private Jiayou item;
    private BaseAdapter adapter;
    private List<Jiayou> list;

    private int[] imgWH;
    private Object extra;
    private DisplayImageOptions displayImageOptions;

    protected Activity act;
    protected ApiService api;

    public HolderJiayouOrderItem(Context context) {
        super(context);
        this.act = (Activity) context;
        if (api == null) api = ApiClient.getInstance().getService();
    }

    @Override
    public void bind(final int position, Jiayou item, List<Jiayou> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvtitle.setText(item.getTitle());
        tvmendian.setText("门店:" + item.getAddress());
        // This writes tvtitle a second time, so the row shows the labelled title, not the plain
        // one set above.
        tvtitle.setText("订单号:" + item.getTitle());
        tvyouhao.setText("油号:" + item.getBiaoqian1());
        // Joining with "" turns each value into text. A null object shows as the text "null".
        tvaddtime.setText("" + item.getAddtime());
        tvprice.setText("" + item.getPrice());
    }
}
