/*
 * Shows one Product row whose only action opens that product's detail screen. The constructor
 * casts the given context to an Activity, builds image display options and fetches the API
 * service. bind then records the row's position, item, list, adapter and extra without writing any
 * view. openProductDetail later reads the recorded item, builds a detail fragment from it and
 * pushes it onto the hosting ActMain, so bind must run before any tap reaches it.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.ProductDetailFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderProduct00bItem extends
        MyBaseAdapterHolder<Product> {

    private int position;
    private BaseAdapter adapter;
    private Product item;
    private Object extra;
    private int flag=0;
    private List<Product> list;
    private  int [] imgWH;
    private Activity act;
    TextView Title;
    private DisplayImageOptions displayImageOptions;
    View divider;
    protected ApiService api;
    private Context context;
    /**
     * The context must be an Activity, since it is cast below and any other context throws a
     * ClassCastException; flag is kept for the life of the holder.
     */
    public HolderProduct00bItem(Context context,int flag) {
        super(context);
        this.flag=flag;
        imgWH=SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context=context;
        act = (Activity) context;
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        if (this.api == null) {
            this.api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list,
                     BaseAdapter adapter, Object extra) {
        this.extra=extra;
        this.position=position;
        this.item=item;
        this.adapter=adapter;
        this.list=list;
    }




    /**
     * Uses the item from the last bind, so a tap before any bind fails on a null item; the detail
     * fragment always gets flag 1, not this holder's flag.
     */
    void  openProductDetail(){
        ProductDetailFragment f= ProductDetailFragment_.builder() .productId(item.getId()).flag(1).build();
        ((ActMain)  act).pushFragment(f);
    }


}
