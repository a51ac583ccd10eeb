/*
 * Row for a top-level category. bind() shows the category's name and fills a two-column GridView
 * with its sub-categories. Each sub-category cell is a HolderMdfenlei2Item built with this row's
 * store id and category id. The row height is set by hand from the number of sub-categories.
 * detail() opens ProductFlFragment for the store and this category.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.fragment.ProductFlFragment;
import com.wy.guandong.fragment.ProductFlFragment_;

import java.util.ArrayList;
import java.util.List;

public class HolderMdfenleiItem extends MyBaseAdapterHolder<Leibie_i>  {

    private List<Leibie_i> products = new ArrayList<Leibie_i>();
    protected ApiService api;
    protected Activity act;
    GridView all;
    TextView tvTitle;
    TextView tvPrice;
    TextView btndelete;
    TextView btnpay;
    LinearLayout ordersitem;

    View divider;

    private Object extra;
    private int position;
    private List<Leibie_i> list;
    private Leibie_i item; // ListView绑定的数据
    private BaseAdapter adapter;
    private int mendianId = 0;

    public HolderMdfenleiItem(Context context,int mendianId) {
        super(context);
        // The context must be an Activity, and an ActMain for detail(), or the casts throw
        // ClassCastException.
        this.act = (Activity) context;
        this.mendianId=mendianId;
        if (api == null) {
            api = ApiClient.getInstance().getService(); // 初始化api
        }
    }

    @Override
    public void bind(int position, Leibie_i t, List<Leibie_i> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        tvTitle.setText(t.getName());
        // The children list is reused across binds, so it is cleared before the newly bound
        // category's children are copied in.
        products.clear();
        products.addAll(t.getProducts());
        // A fresh inner adapter is built on every bind, so a reused row never shows the previous
        // category's cells.
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        all.setNumColumns(2);
        adapter2.notifyDataSetChanged();
        LinearLayout.LayoutParams OitemLayout = (LinearLayout.LayoutParams) ordersitem.getLayoutParams();
        // Uses integer division: 3 sub-categories give 3/2*200+300 = 500, 4 give 700, and an empty
        // category shrinks to 120.
        if(products.size()>0){
            OitemLayout.height=products.size()/2*200+300;
        }else {
            OitemLayout.height=120;
        }

        // The row's layout params are reapplied after the height is changed.
        ordersitem.setLayoutParams(OitemLayout);
    }

    void detail() {
        if (item == null) return;
        if (item != null)
        {
            ProductFlFragment fm= ProductFlFragment_.builder().mid(mendianId).pid(item.getId()).build();
            ((ActMain) act).pushFragment(fm);
        }
    }

    private Adapter adapter2;

    private class Adapter extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {

        public Adapter(Context context, List<Leibie_i> datas, Object extra) {
            super(context, datas, extra);

        }

        @Override
        public MyBaseAdapterHolder<Leibie_i> getHolder() {
           // Inner cells read item when they are created, so each takes the id of the category
           // bound at that moment.
           return HolderMdfenlei2Item_.build(getContext(),HolderMdfenleiItem.this.mendianId,HolderMdfenleiItem.this.item.getId());
        }

    }
}
