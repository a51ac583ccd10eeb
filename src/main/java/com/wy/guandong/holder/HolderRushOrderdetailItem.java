/*
 * Shows one product row of an order detail (picture, title, price and quantity) and lets the user
 * remove it through a confirmation dialog. bind stores the row's product, list and adapter, then
 * fills the view fields, so those fields must be set before bind runs. star2 opens the dialog, and
 * its confirm button calls deleteItemAsync. That method calls the server and hands any
 * RetrofitError to showDeleteItemResult, which shows a toast on failure or redraws the adapter on
 * success.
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

public class HolderRushOrderdetailItem extends MyBaseAdapterHolder<Product>{

    View divider;
    TextView tvTitle;
    TextView tvText02;
    TextView cn01;
    TextView cn02;
    TextView cn03;
    ImageView img;

    private int position;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private Object extra;
    private int flag=0;

    protected ApiService api;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;



    public HolderRushOrderdetailItem(Context context,int flag) {
        super(context);
        this.flag=flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // One loading placeholder covers an empty URI, a failed load and the time while loading,
        // so the image slot always shows something.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        if (api == null) {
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

        // The image URL is a fixed prefix joined with the product's pic value; the options built
        // in the constructor supply the placeholder.
        ImageLoader.getInstance().displayImage("http://pics.example/uppic/" + t.getPic(), img,
                displayImageOptions);

        tvTitle.setText(t.getTitle());
        // Price becomes text by concatenation with an empty string, and quantity gets an x prefix,
        // e.g. a num of 3 shows as x3.
        cn02.setText(t.getPrice()+"");
        cn03.setText("x"+t.getNum());
        UIHelper.setTextViewSoftLayer(tvTitle);

    }

    void star2(){
        // Nothing can be removed before bind has set item.
        if (item == null) {
            return;
        }
        // Only the positive button starts the removal; the negative button just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
        }

    void deleteItemAsync() {
        try {
            // A normal return passes null to showDeleteItemResult, which it reads as success; a
            // RetrofitError thrown by the call is passed instead and produces the toast.
            api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    /**
     * The list itself is not changed here; a message is shown when the call failed, else only the
     * adapter is told to redraw.
     */
    void showDeleteItemResult(RetrofitError e) {
            if (e != null) {
                Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            adapter.notifyDataSetChanged();
    }
}
