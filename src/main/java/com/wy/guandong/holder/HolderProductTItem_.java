/*
 * Concrete row view for `HolderProductTItem`: it inflates its layout, assigns the five view fields
 * and routes two click targets to `openDetail`. The constructor registers this instance with its
 * own notifier. `build` then calls `onFinishInflate`, which inflates once and fires the notifier
 * so `onViewChanged` finds the children. Rows made through `build` therefore have their views
 * before the adapter calls `bind`.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderProductTItem_
        extends HolderProductTItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Flipped before inflating, so any later `onFinishInflate` call only reaches the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HolderProductTItem_(Context context, int tid) {
        super(context, tid);
        init_();
    }

    /**
     * Construction alone does not inflate; calling `onFinishInflate` here fills the view fields
     * before the row is returned.
     */
    public static HolderProductTItem build(Context context, int tid) {
        HolderProductTItem_ instance = new HolderProductTItem_(context, tid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productt_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration call, then puts the previous
        // notifier back so listeners of other views are not mixed in.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups run against the layout just inflated; an id missing from it leaves that field
        // null, and `bind` would then fail on it.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        priceText = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        salesText = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        // Both the `cn04` view and the `gotuangou` view open the same product detail screen.
        View cn04View = hasViews.internalFindViewById(R.id.cn04);
        View gotuangouView = hasViews.internalFindViewById(R.id.gotuangou);
        // The null checks let the layout leave out either click target without a crash.
        if (cn04View!= null) {
            cn04View.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductTItem_.this.openDetail();
                }

            });
        }
        if (gotuangouView!= null) {
            gotuangouView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductTItem_.this.openDetail();
                }

            });
        }

    }

}
