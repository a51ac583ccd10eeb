/*
 * A list row that shows a Product's picture, title, publish time and view count, and can open a
 * GuanggaoDetailFragment. The constructor keeps the context as an Activity and prepares
 * placeholder image options and the API service. Its view fields are meant to be assigned from a
 * layout before bind is called. bind stores the row's position, item, list, adapter and extra,
 * then fills the views. showGuanggaoDetail uses the stored item, so it needs a prior bind.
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
import com.wy.guandong.fragment.GuanggaoDetailFragment;
import com.wy.guandong.fragment.GuanggaoDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderProductGuanggaoItem
        extends MyBaseAdapterHolder<Product>
{
    protected ApiService api;


    TextView tvTitle;

    TextView tvaddtime;
    TextView tvrenshu;
    private int position;
    private Product item;
    private BaseAdapter adapter;
    private Object extra;
    private List<Product> list;
    private int flag = 0;
    ImageView img;
    protected Activity act;
    private int[] imgWH;





    private DisplayImageOptions displayImageOptions;



    public HolderProductGuanggaoItem(Context context,final int flag) {
        super(context);
        // The context must be an Activity, or the cast throws; showGuanggaoDetail also expects it
        // to be an ActMain.
        act = (Activity) context;
        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // If no service has been set yet, the shared ApiService from ApiClient is used.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(final int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        // The image comes from a fixed upload base URL plus the picture path. The
        // expansion_loading placeholder shows while loading, on failure, or when the URI is empty.
        ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(), img, displayImageOptions);
        tvTitle.setText(t.getTitle());
        tvaddtime.setText("发布时间:"+t.getAddtime());
        // The hit count is placed between fixed labels; for example, 30 displays as "浏览人数:30人".
        tvrenshu.setText("浏览人数:"+t.getHit()+"人");

    }


    void showGuanggaoDetail() {
        // Opens the detail for the most recently bound item, which throws if no bind has happened,
        // and pushes it onto ActMain's stack.
        GuanggaoDetailFragment fragment = GuanggaoDetailFragment_.builder().productId(item.getId()).build();
        ((ActMain) act).pushFragment(fragment);
    }
}
