/*
 * Shows one Product as a list row with its title, summary and picture, and opens
 * PLifeDetailFragment for that product when tapped. The constructor keeps the context as an
 * Activity, builds image options that use expansion_loading for empty, failed and loading images,
 * and obtains the ApiService. bind() stores the row data and fills tvtitle, tvsummary and tvpic,
 * which a subclass assigns after inflation. Unlike the 001 and 006 rows, it leaves the picture at
 * the size the layout gives it.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
import com.wy.guandong.fragment.PLifeDetailFragment;
import com.wy.guandong.fragment.PLifeDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderProduct002Item extends MyBaseAdapterHolder<Product> {
    private Object extra;
    private int position;
    private BaseAdapter adapter;
    private List<Product> list;
    private Product item;
    private int flag = 0;
    private int[] imgWH;
    private Context context;
    private Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;

    public HolderProduct002Item(Context context,int flag) {
        super(context);
        this.flag=flag;
        imgWH= SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        // The context must be an Activity or this cast throws; cn4 also relies on it being
        // ActMain.
        act = (Activity) context;
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    TextView tvtitle;
    TextView tvsummary;
    ImageView tvpic;
    View divider;

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra){
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvtitle.setText(item.getTitle());
        tvsummary.setText(item.getSummary());
        // The picture name is appended to the base address without a null check. The load runs
        // asynchronously, and the loading placeholder shows until it completes.
        ImageLoader.getInstance().displayImage("http://images.shop.example/uppic/" + item.getPic(), tvpic, displayImageOptions);
    }

    void cn4() {
        // Only the product id goes to the detail fragment, through the builder's productid setter;
        // no flag is passed. This needs a prior bind, or item is null.
        PLifeDetailFragment pLifeDetailFragment = PLifeDetailFragment_.builder().productid(item.getId()).build();
        ((ActMain) act).pushFragment(pLifeDetailFragment);
    }
}
