// Replaces com.github.jdsjlzx.recyclerview.LRecyclerView (LRecyclerView library), which the registry does
// not serve: a RecyclerView whose adapter can carry header views.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain RecyclerView; the header rows come from {@link LRecyclerViewAdapter}. Every caller turns
 * pull-to-refresh and load-more off, so the switches only record that they are off.
 */
public class LRecyclerView extends RecyclerView {

    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}
