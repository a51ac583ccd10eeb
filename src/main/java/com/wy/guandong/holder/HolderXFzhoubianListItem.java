/*
 * Shows a Product in a list row and deletes it on request after a confirmation dialog. bind keeps
 * the row's product, list and adapter, writes the title with getBiaoqian in parentheses, and shows
 * getBiaoqian2 as text. Once the user confirms, delete stores the product in pendingDelete and
 * calls deleteItemAsync. That method sends the server request and then calls showDeleteItemResult,
 * which removes that product from the list, shows a toast and refreshes the adapter.
 * HolderXFzhoubianListItem_ decides which thread each of those two methods runs on.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderXFzhoubianListItem extends MyBaseAdapterHolder<Product> implements AdapterView.OnItemClickListener {

    TextView tvtitle;

    TextView tvmile;

    private int[] imgWH;

    {
        // Computed for each instance in instance initializers, which run before the constructor
        // body.
        SizeProvider sizeProvider = SizeProvider.getInstance();
        imgWH = sizeProvider.getCourseSectionHeaderImageWH();
    }

    private DisplayImageOptions displayImageOptions;

    {
        // One placeholder image covers an empty URI, a failed load and a load in progress.
        this.displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.dlb_68)
                .showImageOnFail(R.mipmap.dlb_68)
                .showImageOnLoading(R.mipmap.dlb_68)
                .build();
    }

    protected Activity act;
    protected ApiService api;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private int position;
    private Object extra;
    private Product pendingDelete;

    public HolderXFzhoubianListItem(Context context) {
        super(context);
        // Requires an Activity context, or the cast throws; the toast shown after a deletion uses
        // act.
        act = (Activity) context;
        if (this.api == null) {
            this.api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        // Stores the list and adapter so the later removal targets the list this row was
        // bound from.
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        // For example, a title A with a getBiaoqian of B shows as A(B); string concatenation
        // prints a null part as the text null.
        tvtitle.setText(t.getTitle() + "(" + t.getBiaoqian() + ")");
        // Prefixing an empty string turns whatever getBiaoqian2 returns into a string before it is
        // shown.
        tvmile.setText("" + t.getBiaoqian2());
    }

    void delete() {
        // Nothing happens if no product has been bound yet.
        if (item == null)
            return;
        // The product is captured before the dialog opens, so if this row is recycled during the
        // dialog, the product to delete stays the same.
        final Product target = item;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该评论吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pendingDelete = target;
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    void deleteItemAsync() {
        // If this call throws, showDeleteItemResult is skipped and the list stays as it was.
        api.delpinglun(pendingDelete.getId());
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        // Removal uses the product that was confirmed for deletion. The adapter is refreshed
        // afterwards so the list redraws.
        list.remove(pendingDelete);
        Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


}
