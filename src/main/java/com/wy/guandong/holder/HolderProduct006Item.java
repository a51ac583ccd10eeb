/*
 * Shows one Product as a list row with its picture sized from a third of the screen width, plus
 * the title, price and sold count; a tap opens shangpinDetailFragment with flag 1. The constructor
 * stores the flag, the SizeProvider sizes and the Activity, builds image options with the
 * expansion_loading placeholder, and gets the ApiService. bind() records the row data, then
 * resizes and fills widgets that a subclass must already have assigned. cn4() uses the item from
 * the last bind.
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
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderProduct006Item extends MyBaseAdapterHolder<Product> {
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

    public HolderProduct006Item(Context context,int flag) {
        super(context);
        this.flag=flag;
        imgWH= SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        // Needs an Activity context or the cast throws; cn4 further casts it to ActMain.
        act = (Activity) context;
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    TextView tvTitle;
    TextView tvnum;

    TextView tvprice;
    ImageView tvpic;

    String mma;
    int stime;
    View divider;

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra){
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvpic.getLayoutParams().height = tvpic.getLayoutParams().width;
        // On a 1080-pixel screen, width is 1080 / 3 - 30 = 330 and height is 1080 / 3 = 360, so
        // the picture is 30 pixels taller than wide. Integer division drops any remainder: 1000 /
        // 3 gives 333.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        tvpic.getLayoutParams().width = wm.getDefaultDisplay().getWidth() / 3 - 30;
        tvpic.getLayoutParams().height = wm.getDefaultDisplay().getWidth() / 3;
        // The picture name is appended to the base address with no null check; a null name becomes
        // the text "null" in the address.
        ImageLoader.getInstance().displayImage("http://images.shop.example/uppic/" + item.getPic(), tvpic, displayImageOptions);
        tvTitle.setText(item.getTitle());
        tvprice.setText(""+item.getPrice());
        // The sold label is put before the count, so 7 shows the label followed by 7; the price
        // above is made text by empty-string concatenation.
        tvnum.setText("已售"+item.getNum());
    }

    void cn4() {
        // Opens the detail fragment for the last bound item's id with flag 1 through
        // ActMain.pushFragment. Before any bind, item is null and this throws.
        shangpinDetailFragment shangpinDetailFragment = shangpinDetailFragment_.builder().productId(item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(shangpinDetailFragment);
    }
}
