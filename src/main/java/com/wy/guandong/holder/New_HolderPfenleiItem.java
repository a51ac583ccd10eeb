/*
 * A category row that shows a product picture and name, and opens a ProductFlFragment for that
 * product. The constructor keeps the flag and mid values, casts the context to an Activity and
 * builds its own image options. bind saves the product and loads the picture and name. detail uses
 * the saved product together with mid when the row is opened.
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
import com.wy.guandong.fragment.ProductFlFragment;
import com.wy.guandong.fragment.ProductFlFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class New_HolderPfenleiItem  extends MyBaseAdapterHolder<Product> {

    ImageView tvpic;
    TextView tvTitle;
    View divider;
    private int[] imgWH;
    private BaseAdapter adapter;
    private List<Product> list;
    private Object extra;
    private Product  item;
    private int position ;
    private int flag = 0;
    /**
     * Passed to the constructor and forwarded as the mid argument of the fragment opened by
     * detail.
     */
    int mid;
    protected Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;
    public New_HolderPfenleiItem(Context context,int flag,int mid) {
        super(context);
        this.flag = flag;
        this.mid=mid;
        this.act = (Activity) context;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

        // Unlike the other rows, a failed load shows ic_error. Images are cached in memory and on
        // disk and decoded as RGB_565, which takes 2 bytes per pixel instead of 4 for ARGB_8888.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        if (api == null){
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product t, List<Product> list,BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;


        // The URL is built from getPic without an empty check, so an empty or missing pic falls
        // back to the options' placeholder or error image.
        ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(),tvpic ,this.displayImageOptions);
        tvTitle.setText(t.getName());


    }

   /**
    * Returns quietly if bind has not run yet. Otherwise it pushes a ProductFlFragment with this
    * row's mid and the product id as pid onto ActMain.
    */
   void detail() {
       if (item == null) {
           return;
       }
       ProductFlFragment fragment=ProductFlFragment_.builder().mid(mid).pid(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
   }


}
