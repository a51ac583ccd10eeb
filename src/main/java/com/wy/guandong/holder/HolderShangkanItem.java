/*
 * Shows one Shangkan entry (shuoming, ggt name, ywy name, time and order number) and deletes it
 * after a confirmation dialog. delete stores the bound entry in pendingDelete when the user
 * confirms. deleteItemAsync sends that entry's id to the server and then calls
 * showDeleteItemResult, which removes the same entry from list and redraws the adapter.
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
import com.wy.guandong.bean.Shangkan;

import java.util.List;

/**
 * 上刊订单列表item
 */
public class HolderShangkanItem extends MyBaseAdapterHolder<Shangkan> {

    View divider;
    TextView tvshuoming;
    TextView tvggti;
    TextView tvywy;
    TextView tvguangao;
    TextView tvstate;
    TextView tvaddtime;
    private int position;
    private Shangkan item;
    private BaseAdapter adapter;
    private List<Shangkan> list;
    private Object extra;
    /**
     * Holds the entry confirmed in the dialog, kept apart from item so a rebind while the dialog
     * is open does not change what gets deleted.
     */
    private Shangkan pendingDelete;
    protected ApiService api;


    public HolderShangkanItem(Context context) {
        super(context);
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Shangkan t, List<Shangkan> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        tvshuoming.setText("上刊说明："+t.getShuoming());
        tvggti.setText("广告体："+t.getGgtname());
        tvywy.setText("业务员："+t.getYwyname());
        tvguangao.setText("上刊时间："+t.getAddtime());
        // The state text is the same for every entry, whatever the data holds.
        tvstate.setText("等待审核");
        tvaddtime.setText(t.getOrdernum());
    }

    void delete() {
        if (item == null) {
            return;
        }
        // Captured when the dialog opens so the confirm button acts on this entry even if the row
        // is rebound first.
        final Shangkan target = item;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        pendingDelete = target;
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


    /**
     * The row is removed only after the server call returns; the entry confirmed for deletion is
     * the one removed from list at that point.
     */
    void deleteItemAsync() {
        api.delorder(pendingDelete.getId(),1);
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        // List.remove matches by equals; if pendingDelete is no longer in list, nothing is removed
        // but the adapter still redraws.
        list.remove(pendingDelete);
        adapter.notifyDataSetChanged();
    }
}
