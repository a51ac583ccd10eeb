/*
 * Shows one Product as a picture and a title, and on request opens a product list screen filtered
 * by that product's id. The constructor stores the flag to pass on and builds the image options
 * once. bind() saves the row's data in fields and fills the two views. detail() reads the saved
 * product, so it does nothing until bind() has run. The view fields are not assigned in this class
 * and must be set before bind() writes to them.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.CheListN3Fragment;
import com.wy.guandong.fragment.CheListN3Fragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderCarfenleiItem extends MyBaseAdapterHolder<Product> {


    /**
     * Starts at 1, but the constructor replaces it with its argument; detail() passes it to the
     * list fragment.
     */
    private int flag=1;
    int flagger;


    View divider;
    ImageView tvpic;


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

    public HolderCarfenleiItem(Context context,int flag,int flagger) {
        super(context);
        this.flag=flag;
        this.flagger=flagger;
        // The context must be an Activity, or this cast throws ClassCastException; detail() later
        // narrows it further to ActMain.
        act = (Activity) context;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The loading placeholder shows while loading and when the pic is empty, and an error icon
        // shows on failure. Images are cached in memory and on disc, and RGB_565 bitmaps take 2
        // bytes per pixel instead of 4.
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


        // The picture address is a fixed base URL followed by the product's pic value, loaded by
        // the shared ImageLoader with the options from the constructor.
        ImageLoader.getInstance().displayImage("http://img.example/uppic/"+t.getPic(),tvpic,displayImageOptions);
        tvTitle.setText(t.getTitle());

    }

    void detail(){
        // Ignores a click that arrives before any product has been bound.
        if (item==null)return;

        // Uses the product id as cid together with this holder's flag, and pushes the fragment on
        // the host, which must be an ActMain.
        CheListN3Fragment fragment = CheListN3Fragment_.builder().cid(item.getId()).flag(flag).build();
        ((ActMain) act).pushFragment(fragment);
    }

}
