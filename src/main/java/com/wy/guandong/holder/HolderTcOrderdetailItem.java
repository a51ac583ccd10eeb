/*
 * List row holder that shows one TcProduct: its picture, loaded through the shared ImageLoader
 * with a placeholder, plus its name, model and two category labels. The view fields are assigned
 * by the subclass after inflation, so bind() must only run on an inflated instance. bind() keeps
 * the position, list, adapter and extra from each call, and showDeleteItemResult() refreshes that
 * stored adapter.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.TcProduct;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

public class HolderTcOrderdetailItem extends MyBaseAdapterHolder<TcProduct> {
    private List<TcProduct> list;
    private Object extra;
    private TcProduct item;
    private BaseAdapter adapter;
    private int position;
    View divider;
    TextView tvTitle;
    TextView tvText02;
    TextView cnln;
    TextView cn01;
    TextView cn02;
    TextView cn03;
    ImageView img;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;
    private int flag = 0;
    public HolderTcOrderdetailItem(Context context,int type)
    {
        super(context);
        flag=type;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The same drawable is shown while loading, on failure and for an empty URI.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }
    @Override
    public void bind(int position, TcProduct t, List<TcProduct> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        // The URL is a fixed base path plus the product's pic value; a null pic becomes the text
        // "null" through string concatenation.
        String imgurl="http://img.example/uppic/"+t.getPic();
        ImageLoader.getInstance().displayImage(imgurl, img,displayImageOptions);
        tvTitle.setText(t.getPname());
        cn02.setText("主分类:"+t.getDlname());
        cn03.setText(t.getModel());
        cnln.setText("子类:"+t.getLname());
        UIHelper.setTextViewSoftLayer(tvTitle);

    }

    /**
     * Package-private so the subclass can override it; there the refresh is deferred by two
     * seconds on the UI thread, and it needs bind() to have set adapter first.
     */
    void showDeleteItemResult() {
        adapter.notifyDataSetChanged();
    }
}
