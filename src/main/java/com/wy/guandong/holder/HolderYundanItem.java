/*
 * Row holder for a News item whose bind shows nothing; it keeps only the divider view, which the
 * subclass fills in.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.News;

import java.util.List;

public class HolderYundanItem extends MyBaseAdapterHolder<News> {

    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;

    View divider;

    public HolderYundanItem(Context context) {
        super(context);

    }

    /**
     * The News item is not read; the row keeps whatever the layout shows.
     */
    @Override
    public void bind(int position, News t, List<News> list, BaseAdapter adapter, Object extra) {


    }
}
