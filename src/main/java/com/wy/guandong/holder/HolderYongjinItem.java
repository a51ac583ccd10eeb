/*
 * Shows one Integral as a list row: bind copies its type, price and add time into three text
 * views, which the subclass fills in from the layout before bind can run.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Integral;

import java.util.List;

public class HolderYongjinItem extends MyBaseAdapterHolder<Integral> {

    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;

    TextView tvtype;
    TextView tvaddtime;
    TextView tvscore;

    public HolderYongjinItem(Context context) {
        super(context);

    }

    @Override
    public void bind(int position, Integral t, List<Integral> list, BaseAdapter adapter, Object extra) {
        tvtype.setText(t.getType());
        // Concatenation turns the price into a String, so setText shows the number itself; an int
        // passed alone to setText would be taken as a string resource id.
        tvscore.setText(t.getPrice()+"");
        tvaddtime.setText(t.getAddtime());

    }
}
