/*
 * Shows a product name with a checkbox that mirrors and toggles the product's iscang field. bind
 * checks the box when iscang is 1 and clears it for any other value. b1, run on each checkbox
 * click, flips the value between 1 and 0 on the shared item object, syncs the box, and refreshes
 * the adapter.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;

import java.util.List;

public class HolderBaoxianlbItem extends MyBaseAdapterHolder<Product> {

    TextView tvTitle;
    CheckBox button1;
    private int position;
    private Product item;
    private BaseAdapter adapter;//adapt自帶refresh方法
    private Object extra;

    private List<Product>  list;
    /**
     * Requires an Activity context; the cast in the constructor throws ClassCastException for any
     * other Context.
     */
    protected Activity act;
    protected ApiService api;

    public HolderBaoxianlbItem(Context context) {
        super(context);
        this.act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvTitle.setText(item.getName());

        if(item.getIscang() == 1){
            button1.setChecked(true);
        }else {
            button1.setChecked(false);
        }
    }

    /**
     * Ignores clicks before the first bind, while item is still null.
     */
    void b1() {
        if(item==null) return;
        if(item.getIscang() == 1){
            item.setIscang(0);
            button1.setChecked(false);
        }else {
            item.setIscang(1);
            button1.setChecked(true);
        }
        // The change lives only on the Product in the adapter's list; notifying lets the adapter
        // redraw rows from that updated data.
        adapter.notifyDataSetChanged();
    }
}
