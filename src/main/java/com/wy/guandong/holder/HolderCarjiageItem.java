/*
 * Shows one Product as a single text line, its title. The constructor records both flag values,
 * casts the context to an Activity and prepares image options and an API service. bind() keeps the
 * position, product, adapter, list and extra argument in fields before it sets the title. The
 * title view is not assigned here and must be set before bind() runs.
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
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderCarjiageItem extends MyBaseAdapterHolder<Product> {


    private int flag=1;
    int flagger;



    TextView tvTitle;
    private int position;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private Object extra;

    protected Activity act;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;

    public HolderCarjiageItem(Context context, int flag,int flagger) {
        super(context);
        this.flag=flag;
        this.flagger=flagger;
        // A context that is not an Activity makes this cast throw ClassCastException.
        act = (Activity) context;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // Same settings as the other item holders: loading placeholder for empty and pending
        // images, error icon on failure, memory and disc caching, 2-byte RGB_565 bitmaps.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product t, List<Product> ts, BaseAdapter baseAdapter, Object extra) {
        this.extra=extra;
        this.position = position;

        item = t;
        adapter = baseAdapter;
        list = ts;


       // A null product throws NullPointerException here, after the fields above have already been
       // updated.
       tvTitle.setText(t.getTitle());

    }



}
