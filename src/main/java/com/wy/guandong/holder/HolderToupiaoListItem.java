/*
 * Fills a product list row whose price line depends on a mode fixed at construction. bind first
 * hides the price, then shows it with a prefix for mode 2 or mode 3, and writes the image, title,
 * number and date. Tapping goes to cn4, which opens the detail screen for the item's tid; that tap
 * wiring and the view fields come from the generated HolderToupiaoListItem_. cn4 reads the item
 * saved by bind, so bind must come first.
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
import com.wy.guandong.fragment.TeacherDetailFragment;
import com.wy.guandong.fragment.TeacherDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderToupiaoListItem extends MyBaseAdapterHolder<Product> {
    TextView tvTitle;
    TextView tvprice;
    TextView tvbianhao;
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
     * The mode flag is kept for the holder's lifetime, so one holder cannot change mode between
     * binds.
     */
    public HolderToupiaoListItem(Context context, int flag) {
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
        // Rows are reused, so each bind sets the price visibility for every mode and no previous
        // item's state is left behind.
        tvprice.setVisibility(View.GONE);
        // For example, mode 3 with price 12.5 shows "商品金额:￥12.5", mode 2 shows "金额:￥12.5", and
        // mode 0 hides the line.
        if (flag == 2) {
            tvprice.setVisibility(View.VISIBLE);
            tvprice.setText("金额:￥" + item.getPrice());
        } else if (flag == 3) {
            tvprice.setVisibility(View.VISIBLE);
            tvprice.setText("商品金额:￥" + item.getPrice());
        }else{
            tvprice.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage("http://media.example/uppic/" + item.getPic(), img, displayImageOptions);
        tvTitle.setText(item.getTitle());
        tvbianhao.setText(item.getBianhao());
        // The date text is the fixed label followed directly by the raw addtime value, with no
        // formatting.
        tvaddtime.setText("日期" + item.getAddtime());

    }

    void cn4() {
        // This opens the detail screen by the item's tid with no mode flag, while the voting row
        // uses the item's id and a flag.
        TeacherDetailFragment f = TeacherDetailFragment_.builder().productId(item.getTid()).build();
        ((ActMain) act).pushFragment(f);
    }
}
