/*
 * A list row for a discounted product that shows its image, title and price, and opens the product
 * detail fragment through cn4. bind stores the row's data and fills the three views; cn4 uses the
 * product saved by bind.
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

public class NewMainZhekouItem extends MyBaseAdapterHolder<Product> {


    ImageView img;

    TextView tvTitle;

    TextView tvprice;

    private int flag = 0;
    private Object extra;


    private int[] imgWH;
    private Context context;
    private BaseAdapter adapter;
    private List<Product> list;
    private Product item;
    private int position;
    private Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;

    public NewMainZhekouItem(Context context,int flag) {
        super(context);
        this.flag=flag;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;

        // The context must be an Activity, and cn4 further casts it to ActMain.
        act = (Activity) context;

        this.displayImageOptions= MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if (api == null){
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        // A null or empty pic shows the expansion_loading placeholder instead of a recycled row's image.
        if (t.getPic() != null && t.getPic().length() != 0)
        {
            ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(),img ,this.displayImageOptions);
        }
        else
        {
            img.setImageResource(R.mipmap.expansion_loading);
        }

        tvTitle.setText(t.getTitle());


        // The price is shown after a leading space and converted to text by the concatenation.
        tvprice.setText(" "+ t.getPrice());
    }

    /**
     * Needs bind to have run first, since it reads item's id, and pushes the detail fragment with
     * flag 1 onto ActMain.
     */
    void cn4(){
        shangpinDetailFragment  fragment=   shangpinDetailFragment_.builder().productId(item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(fragment);
    }


}
