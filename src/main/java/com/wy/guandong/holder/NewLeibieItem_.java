/*
 * Builds and wires NewLeibieItem. The constructor registers this instance with its own notifier.
 * build then calls onFinishInflate, which inflates new_leibie_item once and triggers
 * onViewChanged. That method binds the row container and name view and makes a tap on the
 * container call detail2.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewLeibieItem_ extends NewLeibieItem implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when the framework calls onFinishInflate after build has already
     * called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewLeibieItem_(Context context, int selectItem) {
        super(context, selectItem);
        init_();
    }

    /**
     * Adapters should create rows here: only after onFinishInflate are os and tvname set, and bind
     * needs both.
     */
    public static NewLeibieItem build(Context context, int selectItem) {
        NewLeibieItem_ instance = new NewLeibieItem_(context, selectItem);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.new_leibie_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the registration and then restored, so other views
        // under construction are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        os = (LinearLayout) hasViews.internalFindViewById(R.id.ordersitem);
        tvname = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        // The whole row container is the tap target; without an ordersitem id the row has no click
        // handler.
        if (os != null) {
            os.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewLeibieItem_.this.detail2();
                }
            });
        }
    }
}
