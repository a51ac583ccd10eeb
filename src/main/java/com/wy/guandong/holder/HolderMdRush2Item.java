/*
 * Shows one product row (picture, title and price times count) and lets the user remove it from
 * favourites after confirming. bind stores the row's position, data, list and owning adapter, then
 * fills the views. star2 opens a dialog whose OK button calls deleteItemAsync, which calls the API
 * and passes any RetrofitError on to showDeleteItemResult. The view fields must be filled by
 * HolderMdRush2Item_ before bind runs, and that subclass runs deleteItemAsync in the background
 * and showDeleteItemResult on the UI thread.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

import retrofit.RetrofitError;

public class HolderMdRush2Item extends MyBaseAdapterHolder<Product> {

    /**
     * The view fields stay null until HolderMdRush2Item_.onViewChanged finds them in the inflated
     * layout, so bind needs a holder made through HolderMdRush2Item_.build.
     */
    View divider;

    TextView tvTitle;

    TextView tvNum;

    ImageView img;

    private List<Product> list;
    // 列表项所处位置
    private int position;
    // 列表项数据
    private Product item;
    // 根据适配器获取额外的数据
    private Object extra;
    private BaseAdapter adapter;

    private int flag = 0;
    protected ApiService api;
    private Context context;

    /**
     * api is null at this point because the field has no initializer, so each holder fetches the
     * service from the ApiClient singleton once.
     */
    public HolderMdRush2Item(Context context,int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        // The picture is sized to 140 by 140 on every bind, before the image is loaded. Layout
        // params take pixels.
        img.getLayoutParams().width = 140;
        img.getLayoutParams().height = 140;
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        // The URL is a fixed upload prefix plus getPic(). A null pic becomes the text "null" in
        // the path rather than an empty URI, so in that case the failure placeholder shows instead
        // of the empty-URI one.
        ImageLoader.getInstance().displayImage("http://img.mall.example/uppic/"+t.getPic(), img, displayImageOptions);
        tvTitle.setText(t.getTitle());
        // For example, price 12.5 and num 3 display as "12.5x3".
        tvNum.setText(t.getPrice()+"x"+t.getNum());
        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    void star2() {
        // This does nothing if bind has never run, so a click that arrives before binding opens no
        // dialog.
        if (this.item == null) return;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();


    }


    void deleteItemAsync() {
        try {
            // Any return value is ignored. Only a thrown RetrofitError counts as a failure, and it
            // is turned into the error message.
            api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    /**
     * Shows a message when the call failed, else only requests a redraw. The list itself is not
     * changed here.
     */
    void showDeleteItemResult(RetrofitError e) {
        if (e != null) {
            Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The same loading picture serves as the placeholder for an empty URI, a failed load and a
     * load in progress. Field initializers run before the constructor body, so the options exist
     * by the first bind.
     */
    private DisplayImageOptions displayImageOptions = MyApplication
            .getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();

	private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    
}
