/*
 * A single-choice list whose entries come from a SimpleTextAdapter. setSingleListAdapter must run
 * before setList, which fills that adapter and then sets the check through TypeViews.check. A tap
 * reaches onItemClick, which reads the entry from the same adapter and hands it to the listener
 * when one is set.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * A single-choice list panel. A tap checks the entry and reports it.
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {

    private SimpleTextAdapter<T> mAdapter;
    private OnSingleListClickListener<T> mOnSingleListClickListener;

    public SingleListView(Context context) {
        this(context, null);
    }

    public SingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In single-choice mode the list keeps the check itself on a tap, and the handler only
        // reports the entry.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        // The list is its own click listener, so replacing the listener stops the callback.
        setOnItemClickListener(this);
    }

    public SingleListView<T> setSingleListAdapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onSingleListClick(OnSingleListClickListener<T> onSingleListClickListener) {
        mOnSingleListClickListener = onSingleListClickListener;
        return this;
    }

    /**
     * Shows the list with the entry at checkedPosition checked; an index outside the list checks
     * none.
     */
    public void setList(List<T> list, int checkedPosition) {
        // mAdapter is dereferenced here, so the adapter setter has to run first.
        mAdapter.setList(list);
        // The check is applied after the list change, so the index counts entries of the new list.
        TypeViews.check(this, list, checkedPosition);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnSingleListClickListener != null) {
            // The entry is read from mAdapter at the tapped position.
            mOnSingleListClickListener.onSingleListCallback(mAdapter.getItem(position));
        }
    }

    public interface OnSingleListClickListener<T> {
        void onSingleListCallback(T item);
    }
}
