/*
 * Row view for a Jilu list. bind copies owner, chehao and model into three text views and keeps no
 * per-row state. The views are assigned by HolderJiluItem_, so bind needs an instance that has
 * already been inflated.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Jilu;

import java.util.List;

public class HolderJiluItem extends MyBaseAdapterHolder<Jilu> {

    TextView tvowner;

    TextView tvchehao;

    TextView tvmodel;

    // 辅助数据
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderJiluItem(Context context) {
        super(context);
    }

    @Override
    public void bind(final int position, Jilu item, List<Jilu> list, BaseAdapter adapter, Object extra) {
        tvowner.setText(item.getOwner());
        tvchehao.setText(item.getChehao());
        tvmodel.setText(item.getModel());
    }
}
