/*
 * Shows one Product as a list row with its picture, title and integral value, and opens
 * ProductDetailFragment when tapped. The constructor keeps the context as an Activity, builds
 * image options that use expansion_loading for empty, failed and loading images, and gets the
 * ApiService. bind() records the row's position, item, list and adapter, then fills tvtitle, ivpic
 * and tvprice. A subclass must assign these fields before bind() is called. cn4() opens the item
 * stored by the most recent bind.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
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
import com.wy.guandong.fragment.ProductDetailFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderProScoreItem extends MyBaseAdapterHolder<Product> {
    private Object extra;
    private int position;
    private BaseAdapter adapter;
    private List<Product> list;
    private Product item;
    private int flag = 0;
    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

    public HolderProScoreItem(Context context) {
        super(context);
        // The context must be an Activity or this cast throws; cn4 additionally casts it to
        // ActMain.
        act = (Activity)context;
        displayImageOptions= MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        if (api == null)
            api = ApiClient.getInstance().getService();
    }
    TextView tvtitle;
    ImageView ivpic;
    TextView tvprice;
    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Only a non-null, non-empty picture name is appended to the image base address and
        // loaded. Otherwise the launcher icon is set directly, so a reused row shows the icon
        // rather than the previous item's picture.
        if( item.getPic() != null && !item.getPic().equals("")) {
            ImageLoader.getInstance().displayImage("http://images.shop.example/uppic/" + item.getPic(), ivpic, displayImageOptions);
        }else{
            ivpic.setImageResource(R.mipmap.ic_launcher);
        }
        // The empty-string prefix turns the title into text; a null title becomes the text "null"
        // instead of throwing.
        tvtitle.setText(""+item.getTitle());
        // A positive integral is shown after the label, so 50 displays as the label followed by
        // 50. Zero or a negative value sets GONE, so the view takes no space in the row.
        if(item.getIntegral()>0) {
            tvprice.setText("积分:" + item.getIntegral());
            tvprice.setVisibility(View.VISIBLE);
        }else{
            tvprice.setVisibility(View.GONE);
        }
    }

    protected Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;

    void cn4() {
        // Uses the id of the item from the last bind, with flag 1. Called before any bind, item is
        // null and this throws.
        ProductDetailFragment shangpinDetailFragment = ProductDetailFragment_.builder().productId(item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(shangpinDetailFragment);
    }
}
