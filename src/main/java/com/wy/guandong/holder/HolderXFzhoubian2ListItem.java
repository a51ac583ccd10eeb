/*
 * Shows a Product title in a list row and lets the user delete the bound product after confirming
 * in a dialog. bind records the row's product, list and adapter. Once the user confirms, delete
 * copies the product into pendingDelete. deleteItemAsync then sends the server request, and
 * showDeleteItemResult removes that product from the stored list, shows a toast and refreshes the
 * adapter. HolderXFzhoubian2ListItem_ sets the threads that these last two methods run on.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class HolderXFzhoubian2ListItem extends MyBaseAdapterHolder<Product> {

    TextView tvtitle;

    private int[] imgWH;

    {
        // imgWH and displayImageOptions are set up for each instance in instance initializers,
        // which run before the constructor body.
        SizeProvider sizeProvider = SizeProvider.getInstance();
        imgWH = sizeProvider.getCourseSectionHeaderImageWH();
    }

    private DisplayImageOptions displayImageOptions;

    {
        // Uses the same placeholder image for an empty URI, a failed load and a load in progress.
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

    public HolderXFzhoubian2ListItem(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; the toast after
        // a deletion uses act.
        act = (Activity) context;
        if (this.api == null) {
            this.api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        // Keeps the list and adapter so the delete result can remove this row from the
        // same list later.
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        tvtitle.setText(t.getTitle());
    }

    void delete() {
        // A tap before any bind has set item does nothing.
        if (item == null)
            return;
        // Captures the product now, so that if this recycled row is bound again while the dialog
        // is open, the product to delete does not change.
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
        // The server call runs first, so the list only changes after that call returns without
        // throwing.
        api.delpinglun(pendingDelete.getId());
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        // Removes the product confirmed for deletion, then refreshes the adapter so
        // the row disappears.
        list.remove(pendingDelete);
        Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
        this.adapter.notifyDataSetChanged();
    }
}
