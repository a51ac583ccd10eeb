/*
 * Fills a text-and-image list row from a Product, with no tap handling. bind saves the item and
 * writes an image, the title, and the add time with a visit count. If the item has no picture, the
 * local gd_23 image is used instead of loading one. The generated HolderTvListItem_ assigns the
 * three view fields, which bind needs before it runs.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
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
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderTvListItem extends MyBaseAdapterHolder<Product> {
    TextView tvTitle;
    TextView tvaddtime;
    ImageView img;

    private BaseAdapter adapter;
    private Product item;
    private List<Product> list;
    private int position;
    private Object extra;
    private int flag = 0;
    protected Activity act;
    private int[] imgWH;// item头图大小
    private DisplayImageOptions displayImageOptions;

    protected ApiService api;

    /**
     * The context is cast to Activity, so a non-Activity context fails here at construction.
     */
    public HolderTvListItem(Context context, int flag) {
        super(context);
        this.act = (Activity) context;
        this.flag = flag;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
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
        // An empty pic shows the local gd_23 image and makes no request. A null pic does
        // the same.
        if (item.getPic() != null && item.getPic().length() != 0) {
            // The image options show expansion_loading while loading or if the request fails.
            ImageLoader.getInstance().displayImage("http://media.example/uppic/" + item.getPic(), img, displayImageOptions);
        }else{
            img.setImageResource(R.mipmap.gd_23);
        }
        // Concatenating with "" turns a null title into the text "null" and not an empty view.
        tvTitle.setText(""+item.getTitle());
        // For example, add time T and 15 visits give "T 游览:15人".
        tvaddtime.setText(item.getAddtime()+" 游览:"+item.getHit()+"人");



    }


}
