/*
 * Displays one Product as a compact row with a fixed-size picture, the title and a
 * price-times-count line, and offers removal through a confirmation dialog. bind stores the item
 * and adapter. star2 asks for confirmation, and deleteItemAsync then calls delshoucang with the
 * item id and the logged-in user id. showDeleteItemResult either toasts a failure or refreshes the
 * adapter. Unlike the other rows, the toast uses a context kept in a field rather than getContext.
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

public class HolderProductMddanItem extends MyBaseAdapterHolder<Product> {

    //在xml中声明的View组件
    TextView tvTitle;
    TextView tvNum;
    ImageView img;
    View divider;

    private Product item;
    private int position;
    private List<Product> list;
    private BaseAdapter adapter;
    private Object extra;
    private int flag = 0;
    private int oid = 0;

    /**
     * Field initializers run after super(context) and before the constructor body, so the image
     * sizes and options are ready when the constructor's own statements start.
     */
    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

    private DisplayImageOptions displayImageOptions =
            MyApplication.getDefaultImageOptions()
                    .showImageForEmptyUri(R.mipmap.expansion_loading)
                    .showImageOnFail(R.mipmap.expansion_loading)
                    .showImageOnLoading(R.mipmap.expansion_loading)
                    .build();

    /**
     * 使用ApiService进行接口调用
     */
    protected ApiService api;


    public HolderProductMddanItem(Context context, int flag, int oid) {
        super(context);
        // The context field is declared below the constructor, but that order has no effect; only
        // showDeleteItemResult reads it.
        this.context = context;
        this.flag = flag;
        this.oid = oid;

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    private Context context;


    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        // Forces the picture to 140 by 140 pixels on every bind, whatever the layout declared.
        img.getLayoutParams().width = 140;
        img.getLayoutParams().height = 140;
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;


        ImageLoader.getInstance().
                displayImage("http://img.shop.example/uppic/" + item.getPic(), img, displayImageOptions);

        tvTitle.setText(item.getTitle());
        // Shows the price and the count joined by x; for example, a price of 9.9 and a num of 3
        // give "9.9x3".
        tvNum.setText(item.getPrice() + "x" + item.getNum());

        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    void star2() {

        // Without a bound item there is nothing to remove.
        if (this.item == null) {
            return;
        }

        //弹出对话框
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItemAsync();
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    void deleteItemAsync() {
        //调用http接口
        try {
            // A RetrofitError is passed to showDeleteItemResult; other exceptions propagate to the
            // caller.
            api.delshoucang(this.item.getId(), LoginProvider.getInstance().getUserId());

            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }

    }

    //UI处理方法
    void showDeleteItemResult(RetrofitError e) {
        // On failure the adapter is not refreshed.
        if (e != null) {
            Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        adapter.notifyDataSetChanged();
    }
}
