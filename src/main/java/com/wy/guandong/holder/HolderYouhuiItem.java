/*
 * Shows one Youhui as a row and removes it after confirmation. bind fills four text views and
 * keeps the item, list and adapter. The positive button of delete's dialog runs deleteItemAsync,
 * which calls delpinglun with the item's id and then showDeleteItemResult. In this class those
 * steps run in order on the calling thread; the subclass moves them to other threads.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Youhui;

import java.util.List;

/**
 * Row for a Youhui with a delete button. bind keeps the list and adapter so that delete
 * can later remove this row.
 */
public class HolderYouhuiItem extends MyBaseAdapterHolder<Youhui> {


    TextView yhmoban;
    TextView yxdate;
    TextView shuoming;
    TextView price;
    TextView btndelete;
    View divider;

    private Object extra;
    private int position;
    private Youhui item;
    private BaseAdapter adapter;
    private List<Youhui> list;
    private Youhui deleting;

    protected ApiService api;

    public HolderYouhuiItem(Context context) {
        super(context);
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Youhui t, List<Youhui> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        yhmoban.setText(t.getYhmoban());
        // The price is followed by a unit suffix, so a price of 12 shows as 12元.
        price.setText(t.getPrice()+"元");
        shuoming.setText(t.getShuoming());
        yxdate.setText(t.getYxdate());


    }


    void delete() {
        // Before any bind there is no item, so a click does nothing.
        if (item == null) {
            return;
        }
        // The item is copied now, so rebinding this holder to another row while the dialog is open
        // does not change which entry gets deleted.
        final Youhui target = item;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示")
                .setMessage("您确定删除该评论吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleting = target;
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
        // If delpinglun throws, showDeleteItemResult is not reached and the row stays in the list.
        api.delpinglun(deleting.getId());
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        // Removes the entry that was confirmed for deletion, then redraws the list.
        list.remove(deleting);
        adapter.notifyDataSetChanged();

    }

}
