/*
 * Row holder for a product category entry. bind() loads the product picture from a fixed base URL
 * into tvpic and sets the title. detail(), called on row click, pushes one of three fragments onto
 * the hosting ActMain, chosen by the item's pid and the flag passed at construction.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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
import com.wy.guandong.fragment.ProductGFragment;
import com.wy.guandong.fragment.ProductGFragment_;
import com.wy.guandong.fragment.ShenghuoFragment;
import com.wy.guandong.fragment.ShenghuoFragment_;
import com.wy.guandong.fragment.SingFragment;
import com.wy.guandong.fragment.SingFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderPfenleiItem extends MyBaseAdapterHolder<Product> {

    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    protected ApiService api;
    private Object extra;
    private int position;
    private int flag = 0;
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;
    ImageView tvpic;
    TextView tvTitle;
    View divider;
    int flagger;

    protected Activity act;

    /**
     * flag selects the navigation target in detail(); flagger is stored in a field but not read in
     * this class.
     */
    public HolderPfenleiItem(Context context, int flag, int flagger) {
        super(context);
        this.flag = flag;
        this.flagger = flagger;
        act = (Activity) context;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // Caches in memory and on disk and decodes as RGB_565, which takes 2 bytes per pixel
        // instead of 4 for ARGB_8888, halving bitmap memory.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product t, List<Product> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        // There is no check for a missing picture name here; whatever getPic returns is appended
        // to the base URL, and a failed load shows ic_error.
        ImageLoader.getInstance()
                .displayImage("http://img.example/uppic/" + t.getPic(), tvpic,
                        displayImageOptions);
        tvTitle.setText(t.getTitle());
    }

    void detail() {
        // Ignores clicks that arrive before any bind().
        if (item == null) {
            return;
         }
        // The pid check comes first, so an item with this pid opens SingFragment whatever the flag
        // is.
        if(item.getPid()==999999999){
            SingFragment fragment =  SingFragment_.builder().shiid(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }else if(flag==22){
            // flag 22 opens ShenghuoFragment with the item's id, title and color and a lid of 999;
            // every other flag falls through to ProductGFragment with cid 0.
            ShenghuoFragment fragment =  ShenghuoFragment_.builder().cid(item.getId()).cname(item.getTitle()).color(item.getColor()).lid(999).build();
            ((ActMain) act).pushFragment(fragment);
            Log.d("类别",""+item.getId());
        }else {
            ProductGFragment fragment =  ProductGFragment_.builder().shiid(item.getId()).cid(0).mingzi(item.getTitle()).lid(999).flag(1).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }


}
