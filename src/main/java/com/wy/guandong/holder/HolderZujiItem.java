/*
 * Shows one Product as a row with an avatar, four pictures and a title, all loaded through
 * ImageLoader with one shared option set. deleteItemAsync sends delshoucang with the bound item's
 * id and the logged-in user id, then calls showDeleteItemResult. Here showDeleteItemResult has an
 * empty body, so this class neither removes nor redraws the row.
 */
package com.wy.guandong.holder;

import android.app.Activity;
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
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;
import com.wy.guandong.widget.RoundedImageView;

import java.util.List;

public class HolderZujiItem extends MyBaseAdapterHolder<Product> {
    RoundedImageView avatar;
    ImageView img;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    TextView tvTitle;

    View divider;

    private Object extra;
    private int position;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private int flag=0;
    private int[] imgWH;
    protected Activity act;
    private DisplayImageOptions displayImageOptions;

    protected ApiService api;

    public HolderZujiItem(Context context,int flag) {
        super(context);
        this.flag=flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        act=(Activity)context;
        // One option set, showing the loading placeholder while loading, for an empty URI and on
        // failure, serves all five image loads.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        // Each picture name is appended to the same fixed media prefix: pic_p1 to pic_p4 go to img
        // to img4 in order, and pic goes to the rounded avatar.
        ImageLoader.getInstance().displayImage("http://media.example/uppic/"+t.getPic_p1(), img, displayImageOptions);
        ImageLoader.getInstance().displayImage("http://media.example/uppic/"+t.getPic_p2(), img2, displayImageOptions);
        ImageLoader.getInstance().displayImage("http://media.example/uppic/"+t.getPic_p3(), img3, displayImageOptions);
        ImageLoader.getInstance().displayImage("http://media.example/uppic/"+t.getPic_p4(), img4, displayImageOptions);
        ImageLoader.getInstance().displayImage("http://media.example/uppic/"+t.getPic(), avatar, displayImageOptions);
        tvTitle.setText(t.getTitle());
        UIHelper.setTextViewSoftLayer(tvTitle);

    }


    void deleteItemAsync() {
        // Runs on the calling thread and reads item, so it must only be called after bind.
        api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
        showDeleteItemResult();
    }

    void showDeleteItemResult() {


    }
}
