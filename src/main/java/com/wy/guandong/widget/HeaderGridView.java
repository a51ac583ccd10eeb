/*
 * Each header is wrapped in a FullWidthLayout and kept in headers. setAdapter wraps the given
 * adapter in HeaderAdapter, which puts one row of cells per header in front of the real items and
 * shifts positions by headers × columns. The first cell of a header row returns the header view,
 * and the other cells return invisible fillers of the same height. Those cells report themselves
 * disabled and return null or -1. With 2 headers and 3 columns, positions 0–5 are header cells and
 * position 6 is item 0.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that can show header views above its items, each across the full width. A header
 * takes a whole row: its first cell holds the header and the other cells of the row stay empty.
 * getAdapter() returns the wrapping adapter, whose positions count the header rows; getItem
 * gives null for them.
 */
public class HeaderGridView extends GridView {

    /**
     * The list index of each holder is its header row, so holder i fills cells i × columns to i ×
     * columns + columns − 1.
     */
    private final List<FrameLayout> headers = new ArrayList<FrameLayout>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        FrameLayout holder = new FullWidthLayout(getContext());
        holder.addView(view);
        headers.add(holder);
        // Headers added before setAdapter need no notice, because the wrapper reads headers live
        // when the grid asks for a count.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only a wrapper this class built can be a HeaderAdapter, so passing getAdapter() back in
        // reuses it rather than wrapping it twice.
        if (adapter instanceof HeaderAdapter) {
            headerAdapter = (HeaderAdapter) adapter;
        } else {
            headerAdapter = new HeaderAdapter(adapter);
        }
        super.setAdapter(headerAdapter);
    }

    /**
     * Holds a header and measures it to the width of the grid rather than of one cell.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // This is the grid's content width. Before the grid is measured it comes out at 0 or
            // less, and the incoming spec is then kept.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Puts one row per header in front of the wrapped adapter's items.
     */
    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter adapter;
        private int columns = 1;
        private int observers;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver o) {
            super.registerDataSetObserver(o);
            // The counter registers the inner observer once, when the first outside observer
            // arrives, and removes it when the last one leaves. Inner changes are forwarded as
            // notifications of this wrapper.
            if (adapter != null && observers++ == 0) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver o) {
            super.unregisterDataSetObserver(o);
            if (adapter != null && --observers == 0) {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        private int headerCells() {
            // For example, 2 headers in 3 columns take 6 cells.
            return headers.size() * columns;
        }

        @Override
        public int getCount() {
            // The column count is known once the grid is measured, which asks for the count.
            columns = Math.max(1, getNumColumns());
            // This is counted after columns is refreshed; 2 headers, 3 columns and 10 items give
            // 16.
            return headerCells() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter != null && adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Any header makes this false, because header cells are disabled.
            return headers.isEmpty() && (adapter == null || adapter.areAllItemsEnabled());
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells report themselves disabled, so the grid neither clicks nor selects
            // them.
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Header cells use ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which is negative and lies outside
            // this count; the list does not recycle views of that type.
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCells() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            // position / columns gives the header row and position % columns gives the cell in it.
            // With 3 columns, position 4 is header 1, cell 1, which is a filler.
            final FrameLayout header = headers.get(position / columns);
            if (position % columns == 0) {
                // The same holder is returned each time, and a view can have only one parent, so
                // it is detached from any other parent first.
                if (header.getParent() != null && header.getParent() != parent) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return header;
            }
            // The other cells of a header row keep the header's height and show nothing.
            View filler = new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // The filler takes the header's measured height so the row's cells line up.
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            // An invisible filler still takes up its space but draws nothing.
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
