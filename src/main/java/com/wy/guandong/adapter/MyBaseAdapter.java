/*
 * Generic list adapter whose row views are themselves holders. getView either reuses the recycled
 * view, cast to Holder, or asks the subclass for a new one through getHolder. It then calls bind
 * with the row's item, the whole list, this adapter and the shared extra object, and calls shuaxin
 * after that.
 */
package com.wy.guandong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdapter<Bean, Holder extends MyBaseAdapterHolder<Bean>> extends BaseAdapter {

    protected List<Bean> datas;
    private Context context;
    private Object extra;

    public MyBaseAdapter(Context context, List<Bean> datas,Object extra) {
        this.datas = datas;
        this.context = context;
        this.extra=extra;
    }
    public void setExtra(Object extra){
        this.extra=extra;
    }

    protected Context getContext() {
        return context;
    }

    public List<Bean> getDatas() {
        return datas;
    }

    public void setDatas(List<Bean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = getHolder();
        } else {
            // The cast holds because getView only ever returns a holder, so any recycled view it
            // gets back is one.
            holder = (Holder) convertView;
        }
        holder.bind(position, datas.get(position), datas, this ,extra);
        holder.shuaxin();
        return holder;
    }

    public abstract Holder getHolder();
}
