/*
 * Binds one Product to a picture tile and opens that product's detail screen when tapped. The
 * constructor captures the hosting Activity, image options with a placeholder and the API service.
 * bind stores the row data and loads the picture. cn4 is wired by the generated subclass to the
 * cn04 view and pushes a DasaiDetailFragment for the bound product id onto ActMain, so bind must
 * run before any tap.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.DasaiDetailFragment;
import com.wy.guandong.fragment.DasaiDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderDasaiItem extends MyBaseAdapterHolder<Product> {
    ImageView ivpic;
    private int position;
    private Object extra;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private int flag = 0;
    private int[] imgWH = SizeProvider.getInstance()
            .getCourseSectionHeaderImageWH();

    protected Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;

    public HolderDasaiItem(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; cn4 later also
        // needs it to be an ActMain.
        act = (Activity) context;
        // One placeholder image covers three cases: an empty URI, a failed load, and the time
        // while the image is loading.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        // api has no initializer, so this check always passes here and each holder takes its
        // service from the ApiClient singleton.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // A non-empty file name is appended to the fixed upload base, so "a.jpg" loads
        // ".../uppic/a.jpg"; a null or empty name shows the launcher icon instead, so the view
        // still gets an image.
        if (item.getPic() != null && !item.getPic().equals("")) {
            ImageLoader.getInstance().displayImage("http://img.example/uppic/" + item.getPic(), ivpic, displayImageOptions);
        } else {
            ivpic.setImageResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * Reads item, which stays null until bind has run.
     */
    void cn4() {
        DasaiDetailFragment fragment = DasaiDetailFragment_.builder().productId(item.getId()).build();
        ((ActMain) act).pushFragment(fragment);
    }
}
