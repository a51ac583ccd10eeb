/*
 * Displays one product as a full-width banner image in a list. The constructor prepares image
 * options that show a placeholder while loading, on failure and for an empty URI. bind sizes the
 * ImageView to the screen width and a quarter of that in height, then asks ImageLoader to fetch
 * the product's picture from a fixed path plus item.getPic().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderBannerItem extends MyBaseAdapterHolder<Product> {

    ImageView img;
    private int position;
    private Product item;
    private BaseAdapter adapter;//adapt自帶refresh方法
    private Object extra;

    private List<Product> list;
    private int flag = 0;

    protected ApiService api;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderBannerItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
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
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Height is a quarter of the display width, e.g. a 1080-pixel-wide screen gives a
        // 270-pixel-tall banner, a 4:1 ratio with the MATCH_PARENT width.
        img.getLayoutParams().height = (wm.getDefaultDisplay().getWidth()*1)/4;

        // The picture name is appended directly to the fixed prefix with no separator added.
        ImageLoader.getInstance().displayImage(
                "http://cdn.example/uppic/"+item.getPic(),
                img, displayImageOptions);
    }


}
