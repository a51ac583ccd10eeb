/*
 * Shows one City's name as a single-line row that can scroll sideways.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.City;

import java.util.List;

public class HolderCityItem extends MyBaseAdapterHolder<City> {

    TextView tvName;
    View divider;

    public HolderCityItem(Context context) {
        super(context);
    }

    public void bind(int i, City item, List<City> list, BaseAdapter adapter, Object extra) {

        tvName.setText(item.getName());
        // A marquee needs single-line text. The name scrolls at most 6 times when it is too long
        // for the row.
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvName.setSingleLine(true);
        tvName.setMarqueeRepeatLimit(6);
    }

}
