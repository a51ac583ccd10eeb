/*
 * A single-choice grid of four columns whose entries come from a SimpleTextAdapter. adapter() must
 * run before setList, which hands the list to that adapter and then sets the check through
 * TypeViews.check. A tap reaches onItemClick, which reads the entry from the same adapter and
 * passes it to the listener if one is set. The setters return this, so calls chain.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;

import java.util.List;

/**
 * A single-choice grid panel, four entries a row. A tap checks the entry and reports it.
 */
public class SingleGridView<T> extends GridView implements AdapterView.OnItemClickListener {

    private SimpleTextAdapter<T> mAdapter;
    private OnSingleGridViewClickListener<T> mOnSingleGridViewClickListener;

    public SingleGridView(Context context) {
        this(context, null);
    }

    public SingleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 10 dp value in pixels serves as both gaps and all four paddings; at density 2.0 it
        // is (int)(10 * 2.0 + 0.5) = 20 px.
        int space = DpUtils.dpToPx(context, 10);
        setNumColumns(4);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        setPadding(space, space, space, space);
        // In single-choice mode the grid moves the check itself on a tap, so onItemClick only has
        // to report the entry.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        // The grid is its own click listener, and another setOnItemClickListener call would
        // replace it and cut off the callback.
        setOnItemClickListener(this);
    }

    public SingleGridView<T> adapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleGridView<T> onSingleGridViewClick(OnSingleGridViewClickListener<T> onSingleGridViewClickListener) {
        mOnSingleGridViewClickListener = onSingleGridViewClickListener;
        return this;
    }

    /**
     * Shows the list with the entry at checkedPosition checked; an index outside the list checks
     * none.
     */
    public void setList(List<T> list, int checkedPosition) {
        // mAdapter is read here, so adapter() has to be called first.
        mAdapter.setList(list);
        // The check is set after the adapter holds the new list, so the index refers to the new
        // entries.
        TypeViews.check(this, list, checkedPosition);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnSingleGridViewClickListener != null) {
            // A GridView has no header rows, so the tapped position indexes mAdapter directly.
            mOnSingleGridViewClickListener.onSingleGridViewCallback(mAdapter.getItem(position));
        }
    }

    public interface OnSingleGridViewClickListener<T> {
        void onSingleGridViewCallback(T item);
    }
}
