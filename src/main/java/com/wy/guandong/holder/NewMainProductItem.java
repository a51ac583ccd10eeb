/*
 * Shows one product row: the image, title, subtitle, price and sold count. A tap on the row opens
 * the product's detail page. The view fields are not set here; the NewMainProductItem_ subclass
 * assigns them after inflating its layout, so bind must only run on an instance built that way.
 * bind stores the row's data, and cn4 later reads the stored product to navigate.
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

public class NewMainProductItem extends MyBaseAdapterHolder<Product> {
    private BaseAdapter adapter;
    private List<Product> list;
    private int position;
    private Product item;
    private Context context;
    private Activity act;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    private int flag = 0;
    ImageView mainimg;
    TextView tvTitle;
    TextView tvsubtitle;
    TextView tvprice;
    TextView tvsale;
    TextView tvshop;


    protected ApiService api;

    public NewMainProductItem(Context context, int flag) {
        super(context);
        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        // The context must be an Activity or this cast throws ClassCastException; cn4 further
        // casts it to ActMain.
        act = (Activity) context;
        // The same placeholder image covers empty URIs, load failures and the loading state, so a
        // row never shows a blank image slot.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    private Object extra;

    @Override
    public void bind(int position, Product product, List<Product> list, BaseAdapter baseAdapter, Object object) {
        this.extra = object;
        this.position = position;
        this.item = product;
        this.adapter = baseAdapter;
        this.list = list;
        // An empty pic shows the expansion_loading placeholder instead of loading, and getPic()
        // must not be null.
        if(product.getPic().length()!=0) {
            // The image URL is the fixed upload prefix followed by the stored file name, so a pic
            // of "a.jpg" loads ".../uppic/a.jpg".
            ImageLoader.getInstance().displayImage("http://img.shop.example/uppic/" + product.getPic(), mainimg, displayImageOptions);
        } else {
            mainimg.setImageResource(R.mipmap.expansion_loading);
        }
        tvTitle.setText(product.getTitle());
        tvsubtitle.setText("提货时间："+product.getTitle());
        // Concatenating with "" passes text to setText; a bare numeric value would be taken as a
        // resource id.
        tvprice.setText(""+product.getPrice());
        // The sold count sits between the two labels, so a num of 12 shows "已售12件".
        tvsale.setText("已售"+product.getNum()+"件");
    }

    /**
     * Builds a detail fragment for the bound product's id with flag 1 and pushes it onto ActMain.
     * item is only set by bind, so a tap before binding fails on a null product.
     */
    void cn4() {
            shangpinDetailFragment fragment = shangpinDetailFragment_.builder()
                    .productId(item.getId()).flag(1)
                    .build();
            ((ActMain) act).pushFragment(fragment);
    }



}
