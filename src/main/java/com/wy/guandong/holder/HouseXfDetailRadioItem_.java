/*
 * Builds a HouseXfDetailRadioItem cell that inflates house_xfdetail_radio_item into itself and
 * binds its button. The constructor registers the cell on its own notifier. build triggers
 * onFinishInflate, which inflates once and fires the notifier. onViewChanged then stores the
 * button and routes its clicks to selectbutton().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseXfDetailRadioItem_
    extends HouseXfDetailRadioItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HouseXfDetailRadioItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the cell is made in code. Without it selectbutton stays
     * null and bind throws.
     */
    public static HouseXfDetailRadioItem build(Context context, int flag) {
        HouseXfDetailRadioItem_ instance = new HouseXfDetailRadioItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated twice when both build and the framework call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.house_xfdetail_radio_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this cell's own notifier, then restores the previously active one.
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
        selectbutton = ((TextView) hasViews.internalFindViewById(R.id.select_button));
        // Looks up the same view again so the click listener is attached only when it exists in
        // the layout.
        View childViewById =hasViews.internalFindViewById(R.id.select_button);
        if (childViewById!= null) {
            childViewById.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectbutton();
                }
            });
        }
    }

}
