/*
 * List row holder for one TcOrders entry: it shows the order number, total, two names, two images
 * and the state, opens a detail screen, and deletes the order after a confirmation dialog. bind()
 * records the current item and the shared list and adapter, and detail() and delete() act on that
 * recorded item. Deletion runs in order: the positive button copies the target into pendingItem,
 * removes it from the list, refreshes the adapter, then calls deleteItemAsync(), which sends the
 * request for pendingItem. Subclass overrides run that request in the background and delay
 * showDeleteItemResult().
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.fragment.TcOrdersDetailFragment;
import com.wy.guandong.fragment.TcOrdersDetailFragment_;
import com.wy.guandong.util.Util;

import java.util.ArrayList;
import java.util.List;

public class HolderTcOrdersItem extends MyBaseAdapterHolder<TcOrders> {
    private List<TcOrders> list;
    private Object extra;
    private TcOrders item;
    /**
     * The order handed to deleteItemAsync(); kept apart from item so a later rebind of this
     * recycled row cannot change which order id is sent.
     */
    private TcOrders pendingItem;
    private BaseAdapter adapter;
    private DisplayImageOptions displayImageOptions;
    private int position;
    View divider;
    TextView tvTitle;
    LinearLayout ordersitem;
    TextView tvPrice;
    TextView tvtcname;
    TextView tvmdname;
    ImageView tvmdimg;
    ImageView tvtcimg;
    TextView tvstate;
    TextView btndelete;
    protected Activity act;
    protected ApiService api;
    private List<Product> products=new ArrayList<>();
    public HolderTcOrdersItem(Context context)
    {
        super(context);
        // The context must be an Activity, and detail() further casts it to ActMain; any other
        // context throws ClassCastException here or there.
        act = (Activity) context;

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }
    /**
     * Stores the list and adapter that delete() later uses to drop this row.
     */
    @Override
    public void bind(int position, TcOrders t, List<TcOrders> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        tvTitle.setText("订单号："+t.getOrdernum());
        tvPrice.setText("总计："+t.getAllprice());
        tvtcname.setText(t.getTatitle());
        tvmdname.setText(t.getMdname());
        // Both images use the same fixed base path followed by the order's own file names.
        ImageLoader.getInstance().displayImage("http://img.example/uppic/"+t.getTapic(), tvtcimg,displayImageOptions);
        ImageLoader.getInstance().displayImage("http://img.example/uppic/"+t.getMdpic(), tvmdimg,displayImageOptions);
        tvstate.setText(t.getOrderstate());
    }

    void showDeleteItemResult() {
    }

    void deleteItemAsync() {
        // Reads pendingItem, so this must only run after the dialog has set it; it runs on
        // whatever thread calls it, which in the subclass is a background thread.
        api.delorder(pendingItem.getId(),3);
        showDeleteItemResult();
    }
    void detail() {
    // Returns without effect until bind() has set an item; otherwise it pushes a detail fragment
    // built with the order id onto the ActMain stack.
    TcOrders item = this.item;
    if (item == null) {
        return;
    }
    if (item != null) {
        TcOrdersDetailFragment fragment= TcOrdersDetailFragment_.builder()
                .orderId(item.getId()).build();
       ((ActMain) act).pushFragment(fragment);
    }
    }
    void delete() {
        // Returns early whenever Util.isFastClick() is true, so taps it flags open no dialog.
        if (Util.isFastClick()) {
            return;
        }
        if (item == null) {
            return;
        }
        // Captured as final so the dialog acts on the order shown when it opened, even if the row
        // is rebound before the user answers.
        final TcOrders target = item;
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the order the dialog was opened on. The local list and adapter
                        // update before the server request is sent.
                        pendingItem = target;
                        // remove(Object) matches with TcOrders.equals(); if nothing matches, the
                        // list stays unchanged, yet the server request below is still sent.
                        list.remove(target);
                        adapter.notifyDataSetChanged();
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
