/*
 * Builds a HolderfenleicItem row that inflates holder_leibiec_item into itself and binds its
 * views. The constructor registers the row on its own notifier. build then triggers
 * onFinishInflate, which inflates once and fires the notifier. onViewChanged then fills tvname and
 * wires the title view's click to detail().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderfenleicItem_
    extends HolderfenleicItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderfenleicItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the row is made in code. Without it tvname would stay
     * null and bind would throw.
     */
    public static HolderfenleicItem build(Context context) {
        HolderfenleicItem_ instance = new HolderfenleicItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated twice if both build and the framework call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_leibiec_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this row's own notifier only, then restores whichever notifier was active
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvname = hasViews.internalFindViewById(R.id.tv_name);
        // tv_title may be missing from the layout, so the click listener is attached only when the
        // view is found.
        View childViewById =hasViews.internalFindViewById(R.id.tv_title);
        if (childViewById!= null) {
            childViewById.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }
    }

}
