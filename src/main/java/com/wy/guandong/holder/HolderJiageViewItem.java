/*
 * Row view for a Product list. bind keeps the row's position, item, list, adapter and extra in
 * fields, then shows the product title in tvtitle. The constructor casts its context to Activity,
 * so it must be given an Activity. It also takes the shared ApiService from ApiClient.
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
import com.wy.guandong.bean.Product;

import java.util.List;

public class HolderJiageViewItem extends MyBaseAdapterHolder<Product> {

    /**
     * Filled in by HolderJiageViewItem_.onViewChanged from R.id.tv_title. It is null until the
     * layout is inflated, so bind needs an inflated instance.
     */
    TextView tvtitle;

    // 辅助数据
    private int position;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;

    private int[] imgWH;
    private Object extra;
    private DisplayImageOptions displayImageOptions;

    protected Activity act;
    protected ApiService api;

    public HolderJiageViewItem(Context context) {
        super(context);
        this.act = (Activity) context;
        if (api == null) api = ApiClient.getInstance().getService();
    }

    @Override
    public void bind(final int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvtitle.setText(item.getTitle());
    }


}
