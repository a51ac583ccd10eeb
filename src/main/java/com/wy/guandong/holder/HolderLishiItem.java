/*
 * Shows one browsing-history product row: bind writes the product's title into tvtitle. The other
 * bind arguments are not kept. tvtitle is set by the view lookup in HolderLishiItem_ and must
 * exist before bind runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Product;

import java.util.List;

/**
 * 浏览历史Holder
 *
 */
public class HolderLishiItem extends MyBaseAdapterHolder<Product> {

    TextView tvtitle;


    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;

    public HolderLishiItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        // A null item here throws a NullPointerException from getTitle.
        tvtitle.setText(item.getTitle());
    }

}
