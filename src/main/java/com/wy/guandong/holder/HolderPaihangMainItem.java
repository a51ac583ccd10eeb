/*
 * Row holder for a Product in a ranking list. bind() loads the product picture into ivpic from a
 * fixed image base URL, or shows the launcher icon when there is no picture name, and picks a
 * medal image from getNum(). A click wired by the subclass calls cn4, which opens a
 * TeacherDetailFragment for the bound product through the hosting ActMain.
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
import com.wy.guandong.fragment.TeacherDetailFragment;
import com.wy.guandong.fragment.TeacherDetailFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderPaihangMainItem extends MyBaseAdapterHolder<Product> {

    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    protected ApiService api;
    private Object extra;
    private int position;
    private int flag = 0;
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    ImageView ivpic;
    ImageView ivjiangpai;
    protected Activity act;

    public HolderPaihangMainItem(Context context) {
        super(context);
        // The context must be an Activity here, and cn4 further requires it to be an ActMain.
        act = (Activity) context;
        // Starts from the application's default image options and uses one placeholder for the
        // empty-URI, failure and loading states.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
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
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // 显示图片
        if (t.getPic() != null && !t.getPic().equals("")) {
            // 存在图片

            ImageLoader.getInstance().displayImage(
                    "http://img.example/uppic/" + t.getPic(), ivpic,
                    displayImageOptions);
        } else {
            ivpic.setImageResource(R.mipmap.ic_launcher);
        }
        // Only numbers 1 to 3 set a medal. For any other value ivjiangpai is cleared.
        if(t.getNum()==1){
            ivjiangpai.setImageResource(R.mipmap.gd_16);
        }else if(t.getNum()==2){
            ivjiangpai.setImageResource(R.mipmap.gd_17);
        }else if(t.getNum()==3){
            ivjiangpai.setImageResource(R.mipmap.gd_18);
        }else{
            // Clearing matters because rows are reused: without it, a row that earlier showed a
            // medal would keep it.
            ivjiangpai.setImageDrawable(null);
        }
    }

    /**
     * Uses the item from the last bind(); if bind() has not run yet, item is null and this throws.
     */
    void cn4() {
        TeacherDetailFragment newFragment = TeacherDetailFragment_.builder().productId(item.getId())
                .build();
        ((ActMain) act).pushFragment(newFragment);
    }
}
