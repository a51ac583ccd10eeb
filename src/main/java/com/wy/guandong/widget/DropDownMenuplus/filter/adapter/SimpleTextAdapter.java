/*
 * Shows a list of any item type in a ListView, one FilterCheckedTextView per item, whose text
 * comes from provideText. getView reuses a recycled FilterCheckedTextView and calls
 * initCheckedTextView only on new views, so styling done there must not depend on the position.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * Shows a list of items as FilterCheckedTextViews, one line of text each. Subclasses give the
 * text of an item and style each new text view.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<T> list;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<T> list) {
        this.list = list;
        // notifyDataSetChanged makes the attached list redraw with the new items.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setList reorders items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView checkedTextView;
        if (convertView instanceof FilterCheckedTextView) {
            checkedTextView = (FilterCheckedTextView) convertView;
        } else {
            checkedTextView = new FilterCheckedTextView(context);
            checkedTextView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            initCheckedTextView(checkedTextView);
        }
        // Text is set on every call, reused views included, so each row shows its current item.
        checkedTextView.setText(provideText(getItem(position)));
        return checkedTextView;
    }

    public abstract String provideText(T t);

    protected abstract void initCheckedTextView(FilterCheckedTextView checkedTextView);
}
