/*
 * Lays out two equal-width single-choice ListViews side by side, each backed by a
 * SimpleTextAdapter given through the chained setters. A tap on the left remembers its index, asks
 * the left listener for the right-hand entries and loads them. A tap on the right hands the left
 * item at the remembered index and the tapped right item to the right listener. Both adapters must
 * be set before setLeftList, setRightList or any tap, because those call into them.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * Two single-choice lists side by side. A tap on the left asks the listener for the entries of
 * the right list; a tap on the right reports both picked entries.
 */
public class DoubleListView<L, R> extends LinearLayout implements AdapterView.OnItemClickListener {

    private final ListView leftListView;
    private final ListView rightListView;

    private SimpleTextAdapter<L> leftAdapter;
    private SimpleTextAdapter<R> rightAdapter;

    private OnLeftItemClickListener<L, R> onLeftItemClickListener;
    private OnRightItemClickListener<L, R> onRightItemClickListener;

    /**
     * Index of the picked left item, set by setLeftList or a left tap; a right tap reads the left
     * item at this index.
     */
    private int leftPosition = -1;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftListView = addList(context);
        rightListView = addList(context);
    }

    /**
     * Both lists share this view as their item click listener; onItemClick tells them apart by the
     * parent.
     */
    private ListView addList(Context context) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return listView;
    }

    public DoubleListView<L, R> leftAdapter(SimpleTextAdapter<L> adapter) {
        leftAdapter = adapter;
        leftListView.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> rightAdapter(SimpleTextAdapter<R> adapter) {
        rightAdapter = adapter;
        rightListView.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> listener) {
        onLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> listener) {
        onRightItemClickListener = listener;
        return this;
    }

    public void setLeftList(List<L> list, int checkedPosition) {
        leftAdapter.setList(list);
        TypeViews.check(leftListView, list, checkedPosition);
        // Remembered so a right tap before any left tap still pairs with this left item.
        leftPosition = checkedPosition;
    }

    public void setRightList(List<R> list, int checkedPosition) {
        rightAdapter.setList(list);
        TypeViews.check(rightListView, list, checkedPosition);
    }

    public ListView getLeftListView() {
        return leftListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == leftListView) {
            leftPosition = position;
            // Without a left listener the right list gets null, which SimpleTextAdapter counts as
            // zero rows, so the list empties.
            List<R> right = onLeftItemClickListener == null ? null
                    : onLeftItemClickListener.provideRightList(leftAdapter.getItem(position), position);
            // A new left pick reloads the right list with -1 as its checked position.
            setRightList(right, -1);
        } else if (onRightItemClickListener != null) {
            // Only right taps reach this branch; the left item comes from the remembered index,
            // not from the right tap.
            onRightItemClickListener.onRightItemClick(leftAdapter.getItem(leftPosition), rightAdapter.getItem(position));
        }
    }

    public interface OnLeftItemClickListener<L, R> {
        /** Returns the entries the right list shows for this item. */
        List<R> provideRightList(L item, int position);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L item, R subItem);
    }
}
