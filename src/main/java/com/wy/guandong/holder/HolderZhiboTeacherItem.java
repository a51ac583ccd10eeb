/*
 * Shows one Product as a row with an image and title, and removes it from favourites after
 * confirmation. star2 opens the dialog, and its positive button calls deleteItemAsync. That call
 * sends delshoucang with the item id and the logged-in user id and passes null or the caught
 * RetrofitError to showDeleteItemResult. showDeleteItemResult shows a failure toast or asks the
 * adapter to redraw.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.List;

import retrofit.RetrofitError;

public class HolderZhiboTeacherItem extends MyBaseAdapterHolder<Product> {

    ImageView img;
    TextView tvTitle;

    private Object extra;
    private int position;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private int flag=0;
    protected Activity act;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;


    protected ApiService api;


    public HolderZhiboTeacherItem(Context context, int flag) {
        super(context);
        // The context must be an Activity; any other Context throws ClassCastException here.
        act=(Activity)context;
        this.flag = flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The same loading placeholder is shown while loading, for an empty URI and on failure.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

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
        // A non-empty picture name is loaded from the fixed media prefix; an empty one shows the
        // local gd_23 image and makes no request.
        if(t.getPic().length() != 0) {
            ImageLoader.getInstance().displayImage("http://media.example/uppic/" + t.getPic(), img, displayImageOptions);
        }else{
            img.setImageResource(R.mipmap.gd_23);
        }
        tvTitle.setText(t.getTitle());
    }

    void star2() {
        // Before bind there is no item, so the click is ignored.
        if (item == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    void deleteItemAsync() {
        try {
            // Only RetrofitError is caught; any other exception leaves showDeleteItemResult
            // uncalled.
            api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    void showDeleteItemResult(RetrofitError e) {
        // A non-null error means the call failed, so the toast is shown and the redraw is skipped.
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
