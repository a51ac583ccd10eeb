/*
 * A product row that loads the product image from a fixed upload path and shows the title and
 * price. bind stores the row state, and cn4 later uses it to push a product detail fragment onto
 * ActMain. Image options use the same placeholder while loading, on failure and for an empty URI.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class NewMainProduct2Item extends MyBaseAdapterHolder<Product> {
    ImageView mainimg;
    TextView tvTitle;
    TextView tvshop;
    TextView tvprice;


    private Object extra;
    private int position;
    private BaseAdapter adapter;
    private List<Product> list;
    private Product item;
    protected ApiService api;
    private int flag = 0;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException; flag is stored
     * but not read in bind.
     */
    public NewMainProduct2Item(Context context, int flag) {
        super(context);
        this.flag = flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        act = (Activity) context;
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    private int[] imgWH;
    private Context context;
    private Activity act;
    private DisplayImageOptions displayImageOptions;

    @Override
    public void bind(int position, Product t, List<Product> list,
                     BaseAdapter adapter, Object extra) {

        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        // The image URL is the fixed upload path followed by the pic value, so a pic of a.jpg
        // loads the path ending in uppic/a.jpg.
        String ku = "http://images.example/uppic/" + t.getPic();
        // A null pic throws here. An empty pic shows the expansion_loading placeholder instead.
        if (t.getPic().length() != 0)
            ImageLoader.getInstance().displayImage(ku, mainimg,
                    displayImageOptions);
        else
            mainimg.setImageResource(R.mipmap.expansion_loading);


        tvTitle.setText(t.getTitle());


        // Adding an empty string turns the price into a String, so the CharSequence overload of
        // setText is used whatever type getPrice returns.
        tvprice.setText(t.getPrice() + "");


    }

    /**
     * Needs bind to have set item and act to be an ActMain; flag 1 is always passed, whatever the
     * field flag holds.
     */
    void cn4() {
        shangpinDetailFragment finish = shangpinDetailFragment_.builder()
                .productId(item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(finish);
    }

}
