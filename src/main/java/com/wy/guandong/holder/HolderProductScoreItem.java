/*
 * Displays one Product as a row with its picture, title and integral value. The constructor
 * prepares the image options and the API service. bind stores the item and its list context in
 * fields and fills the three views.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderProductScoreItem extends MyBaseAdapterHolder<Product> {

    //在xml中声明的View组件
    TextView tvTitle;
    TextView tvbrand;
    ImageView tvpic;
    private Product item;
    private int position;
    private List<Product> list;
    private BaseAdapter adapter;
    private Object extra;
    protected Activity act;
    int flagger;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    /**
     * 使用ApiService进行接口调用
     */
    protected ApiService api;


    public HolderProductScoreItem(Context context, int flag , int flagger) {
        super(context);
        this.flagger =flagger;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The context must be an Activity, or this cast throws.
        act = (Activity) context;
        // Builds its own options rather than starting from the application defaults: the loading
        // placeholder also covers empty URIs and ic_error shows on failure. Images are cached in
        // memory and on disc, and RGB_565 uses two bytes per pixel.
        displayImageOptions= new DisplayImageOptions.Builder()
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

        ImageLoader.getInstance().
                displayImage("http://img.shop.example/uppic/" + item.getPic(), tvpic, displayImageOptions);

        tvTitle.setText(item.getTitle());
        // Concatenating with an empty string turns the integral value into text, so 300 shows as
        // "300".
        tvbrand.setText(item.getIntegral()+"");
    }


}
