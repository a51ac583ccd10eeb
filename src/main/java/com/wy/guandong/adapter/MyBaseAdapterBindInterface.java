/*
 * Row view contract: MyBaseAdapter calls bind with the row's data, then shuaxin.
 */
package com.wy.guandong.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public interface MyBaseAdapterBindInterface<T> {
    public void bind(int position, T t, List<T> datas, BaseAdapter adapter,Object Extra);

    public void shuaxin();
}
