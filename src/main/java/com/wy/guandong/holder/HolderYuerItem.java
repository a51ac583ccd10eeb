/*
 * Shows one Integral as a row with its type, signed score and add time; the subclass fills in the
 * text views before bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Integral;

import java.util.List;

public class HolderYuerItem extends MyBaseAdapterHolder<Integral> {

    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;

    TextView tvtype;
    TextView tvxiangqing;
    TextView tvaddtime;
    TextView tvscore;

    public HolderYuerItem(Context context) {
        super(context);

    }

    @Override
    public void bind(int position, Integral t, List<Integral> list, BaseAdapter adapter, Object extra) {
        tvtype.setText(t.getType());

        // Flag 1 marks a deduction: a score of 50 shows as -50, and any other flag shows it as
        // +50.
        if (t.getFlag()==1) {
            tvscore.setText("-" + t.getScore());
        }else{
            tvscore.setText("+" + t.getScore());
        }
        tvaddtime.setText(t.getAddtime());

    }
}
