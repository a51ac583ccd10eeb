/*
 * Displays one Product as a row with only a picture and a title, and opens a LifeDetailFragment
 * for it on click. bind stores the item and its list context in fields and fills the views. cn4
 * later reads the stored item, so it must follow a bind.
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
import com.wy.guandong.fragment.LifeDetailFragment;
import com.wy.guandong.fragment.LifeDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderProductLifeItem extends MyBaseAdapterHolder<Product> {

    //在xml中声明的View组件
    TextView tvTitle;
    ImageView img;

    private Product item;
    private int position;
    private List<Product> list;
    private BaseAdapter adapter;
    private Object extra;
    private int flag = 0;
    protected Activity act;

    private int[] imgWH;

    private DisplayImageOptions displayImageOptions;

    /**
     * 使用ApiService进行接口调用
     */
    protected ApiService api;


    public HolderProductLifeItem(Context context, int flag) {
        super(context);
        // The context must be an Activity, and cn4 needs it to be an ActMain.
        this.act = (Activity) context;
        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

        // The same placeholder image covers loading, an empty URI and a failed load.
        displayImageOptions =
                MyApplication.getDefaultImageOptions()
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


        // The picture address is a fixed prefix plus the product's pic value; the title is set
        // without further formatting.
        ImageLoader.getInstance().
                displayImage("http://img.shop.example/uppic/" + item.getPic(), img, displayImageOptions);

        tvTitle.setText(item.getTitle());

    }

    void cn4() {
        // Unlike HolderProductItem, the fragment gets only the product id and no flag, and it is
        // pushed onto the hosting ActMain.
        LifeDetailFragment hff = LifeDetailFragment_.builder().productId(this.item.getId()).build();
        ((ActMain) act).pushFragment(hff);
    }

}
