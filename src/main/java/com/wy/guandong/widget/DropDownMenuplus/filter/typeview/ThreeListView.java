/*
 * A cascading picker of three equal-width lists that share one click handler. onItemClick tells
 * the lists apart by identity. firstPosition and secondPosition record the picks, so the second
 * and third callbacks can pass the earlier items again. The adapters have to be set before
 * setFirstList. A pick in one list refills the next list through the listener's return value and
 * leaves it unchecked. The setters return this, so calls chain.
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
 * Three single-choice lists side by side. A tap in the first list asks the listener for the
 * entries of the second list, a tap in the second asks for the third, and a tap in the third
 * reports the three picked entries. The lists only fill and check entries; the listeners decide
 * when the choice is complete and which lists show.
 */
public class ThreeListView<F, S, T> extends LinearLayout implements AdapterView.OnItemClickListener {

    private final ListView firstListView;
    private final ListView secondListView;
    private final ListView thirdListView;

    private SimpleTextAdapter<F> firstAdapter;
    private SimpleTextAdapter<S> secondAdapter;
    private SimpleTextAdapter<T> thirdAdapter;

    private OnFirstListItemClickListener<F, S, T> onFirstListItemClickListener;
    private OnSecondListItemClickListener<F, S, T> onSecondListItemClickListener;
    private OnThirdListItemClickListener<F, S, T> onThirdListItemClickListener;

    /**
     * -1 means nothing picked. The second and third callbacks read firstAdapter and secondAdapter
     * at these indexes, so a pick or a valid checkedPosition has to come before a tap in a later
     * list.
     */
    private int firstPosition = -1;
    private int secondPosition = -1;

    public ThreeListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstListView = addList(context);
        secondListView = addList(context);
        thirdListView = addList(context);
    }

    private ListView addList(Context context) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(this);
        // A width of 0 with weight 1 splits the row evenly among the three lists; 900 px gives 300
        // px each.
        addView(listView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return listView;
    }

    public ThreeListView<F, S, T> firstAdapter(SimpleTextAdapter<F> adapter) {
        firstAdapter = adapter;
        firstListView.setAdapter(adapter);
        return this;
    }

    public ThreeListView<F, S, T> secondAdapter(SimpleTextAdapter<S> adapter) {
        secondAdapter = adapter;
        secondListView.setAdapter(adapter);
        return this;
    }

    public ThreeListView<F, S, T> thirdAdapter(SimpleTextAdapter<T> adapter) {
        thirdAdapter = adapter;
        thirdListView.setAdapter(adapter);
        return this;
    }

    public ThreeListView<F, S, T> onFirstListItemClickListener(OnFirstListItemClickListener<F, S, T> listener) {
        onFirstListItemClickListener = listener;
        return this;
    }

    public ThreeListView<F, S, T> onSecondListItemClickListener(OnSecondListItemClickListener<F, S, T> listener) {
        onSecondListItemClickListener = listener;
        return this;
    }

    public ThreeListView<F, S, T> onThirdListItemClickListener(OnThirdListItemClickListener<F, S, T> listener) {
        onThirdListItemClickListener = listener;
        return this;
    }

    public void setFirstList(List<F> list, int checkedPosition) {
        firstAdapter.setList(list);
        TypeViews.check(firstListView, list, checkedPosition);
        // The index is stored even when it lies outside the list, such as -1.
        firstPosition = checkedPosition;
        // A negative index resets the lower levels: both get a null list and have their checks
        // cleared.
        if (checkedPosition < 0) {
            setSecondList(null, -1);
            setThirdList(null, -1);
        }
    }

    public void setSecondList(List<S> list, int checkedPosition) {
        // Without a second adapter the call is ignored, so a view built with fewer adapters can
        // still take setFirstList.
        if (secondAdapter == null) {
            return;
        }
        secondAdapter.setList(list);
        // A null list or an index outside it leads TypeViews.check to clear the check.
        TypeViews.check(secondListView, list, checkedPosition);
        secondPosition = checkedPosition;
    }

    public void setThirdList(List<T> list, int checkedPosition) {
        // This is ignored the same way when no third adapter is set.
        if (thirdAdapter == null) {
            return;
        }
        thirdAdapter.setList(list);
        TypeViews.check(thirdListView, list, checkedPosition);
    }

    public ListView getFirstListView() {
        return firstListView;
    }

    public ListView getSecondListView() {
        return secondListView;
    }

    public ListView getThirdListView() {
        return thirdListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three lists report to this one handler, so the parent's identity decides which level
        // was tapped.
        if (parent == firstListView) {
            firstPosition = position;
            F item = firstAdapter.getItem(position);
            List<S> next = onFirstListItemClickListener == null ? null
                    : onFirstListItemClickListener.onFistListItemClick(item, position);
            // The second list shows what the listener returned, with no entry checked. The third
            // list is given null because its entries belonged to the previous second pick.
            setSecondList(next, -1);
            setThirdList(null, -1);
        } else if (parent == secondListView) {
            secondPosition = position;
            S item = secondAdapter.getItem(position);
            List<T> next = onSecondListItemClickListener == null ? null
                    : onSecondListItemClickListener.onSecondListItemClick(firstAdapter.getItem(firstPosition), item, position);
            setThirdList(next, -1);
        } else if (parent == thirdListView && onThirdListItemClickListener != null) {
            onThirdListItemClickListener.onThreelistItemClick(firstAdapter.getItem(firstPosition),
                    secondAdapter.getItem(secondPosition), thirdAdapter.getItem(position));
        }
    }

    public interface OnFirstListItemClickListener<F, S, T> {
        /** Returns the entries the second list shows for this item. */
        List<S> onFistListItemClick(F item, int position);
    }

    public interface OnSecondListItemClickListener<F, S, T> {
        /** Returns the entries the third list shows for this item. */
        List<T> onSecondListItemClick(F firstItem, S item, int position);
    }

    public interface OnThirdListItemClickListener<F, S, T> {
        void onThreelistItemClick(F firstItem, S secondItem, T item);
    }
}
