/*
 * Shows one Cheliang as a row. bind copies the item's owner, chehao and model into three text
 * views, which the subclass assigns after inflation, so bind must run only after that.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Cheliang;

import java.util.List;

public class HolderCheliangItem extends MyBaseAdapterHolder<Cheliang>{
    TextView tvowner;
    TextView tvmodel;
    TextView tvchehao;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    public HolderCheliangItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int i, Cheliang item, List<Cheliang> list, BaseAdapter adapter, Object extra) {
        tvowner.setText(item.getOwner());
        tvchehao.setText(item.getChehao());
        tvmodel.setText(item.getModel());
    }
}
