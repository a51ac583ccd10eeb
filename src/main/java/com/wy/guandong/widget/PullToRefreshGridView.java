/*
 * Plugs a HeaderGridView into the pull-to-refresh library as the view the wrapper scrolls. The
 * pull runs vertically. An inner subclass sends empty-view calls to the wrapper and reports grid
 * over-scroll to OverscrollHelper so the pull can follow it.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * The pull-to-refresh library's grid, built on a HeaderGridView so that the grid can take
 * header rows.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        // The pull runs vertically, along the grid's scroll axis.
        return Orientation.VERTICAL;
    }

    @Override
    protected final HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        HeaderGridView gridView = new InternalHeaderGridView(context, attrs);
        // The grid gets the library's gridview id.
        gridView.setId(com.handmark.pulltorefresh.library.R.id.gridview);
        return gridView;
    }

    /**
     * Passes the empty view to the pull-to-refresh wrapper and its over-scroll to the pull.
     */
    private class InternalHeaderGridView extends HeaderGridView implements EmptyViewMethodAccessor {

        InternalHeaderGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // A caller's setEmptyView goes to the wrapper. setEmptyViewInternal is the path to
            // GridView's own method, which keeps this from calling itself.
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The grid's own result is returned unchanged. The helper is told about the same
            // deltas afterwards so the pull can follow the over-scroll at the edges.
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverscrollHelper.overScrollBy(PullToRefreshGridView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }
}
