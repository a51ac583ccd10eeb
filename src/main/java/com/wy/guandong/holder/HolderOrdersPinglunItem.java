/*
 * Binds one OrdersPinglun entry into a row that shows its pname, comment, add time and an optional
 * picture loaded through ImageLoader. The row keeps its list and adapter so that delete works end
 * to end. After a confirmation dialog, delete calls api.delpinglun for the entry, and
 * showDeleteItemResult then removes it from that list and refreshes the adapter. pendingDelete
 * carries the confirmed entry from the dialog into those two methods.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.OrdersPinglun;

import java.util.List;

public class HolderOrdersPinglunItem extends MyBaseAdapterHolder<OrdersPinglun> implements AdapterView.OnItemClickListener  {
    protected Activity act;
    protected ApiService api;
    private Object extra;
    private OrdersPinglun item;
    private int position;
    private OrdersPinglun pendingDelete;
    private BaseAdapter adapter;
    private List<OrdersPinglun> list;
    ImageView ivimg;
    TextView tvpname;
    TextView tvaddtime;
    TextView tvcomment;
    private DisplayImageOptions displayImageOptions;

    public HolderOrdersPinglunItem(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException. act is later
        // used as the Toast context.
        act=(Activity)context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int op, OrdersPinglun data, List<OrdersPinglun> list, BaseAdapter adapter, Object extra) {
        this.extra=extra;
        this.position=op;
        this.item=data;
        this.adapter=adapter;
        this.list=list;
        tvpname.setText(data.getPname());
        tvcomment.setText(data.getComment());
        tvaddtime.setText(data.getAddtime());
        // getPicpath() must not be null here. Visibility is set in both branches, so a row bound
        // earlier with a picture stops showing it when this entry has none.
        if(!data.getPicpath().equals("")){
            ivimg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://img.example/uppic/"+data.getPicpath(), ivimg, displayImageOptions);
        }else {
            ivimg.setVisibility(View.GONE);
        }


    }

    void delete() {
        if(item==null){
            return;
        }
        // target fixes the entry when the dialog opens, so confirming acts on it even if bind has
        // since set item to another entry.
        final OrdersPinglun target = item;
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定删除该评论吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingDelete = target;
                deleteItemAsync();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        alertDialog.show();

    }

    void deleteItemAsync() {
            // Runs on the calling thread, which is the dialog's click handler. The row is removed
            // only if delpinglun returns without throwing.
            api.delpinglun(pendingDelete.getId());
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        // Removes the comment confirmed for deletion, then tells the adapter to redraw.
        list.remove(pendingDelete);
        Toast.makeText(act,"删除成功",Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

    }

}
