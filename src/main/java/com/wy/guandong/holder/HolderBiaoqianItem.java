/*
 * List-row holder for a product tag entry that only displays the product's title. bind records the
 * position, item, list and adapter and sets tvTitle. The flag, flagger, image options, activity
 * and API service are prepared in the constructor, but bind reads none of them.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;

import java.util.List;

public class HolderBiaoqianItem extends MyBaseAdapterHolder<Product> {

    TextView tvTitle;
    private int position;
    private Product item;
    private BaseAdapter adapter;//adapt自帶refresh方法
    private Object extra;


    private List<Product>  list;
    private int flag = 0;
    private DisplayImageOptions displayImageOptions;
    int flagger;
    protected Activity act;

    protected ApiService api;

    public HolderBiaoqianItem(Context context,int flag, int flagger) {
        super(context);
        this.flag = flag;
        this.flagger = flagger;
        // Requires an Activity context; any other Context throws ClassCastException during
        // construction.
        this.act= (Activity) context;
        // Options show a loading placeholder for empty URIs and while loading, an error icon on
        // failure, cache in memory and on disk, and decode with RGB_565, which uses two bytes per
        // pixel instead of four.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvTitle.setText(item.getTitle());

    }

}
