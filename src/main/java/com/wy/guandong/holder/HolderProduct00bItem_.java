/*
 * Gives HolderProduct00bItem its layout and wiring. Creation goes through build: the constructor
 * registers this object as a listener on its own OnViewChangedNotifier, and build then calls
 * onFinishInflate. That call inflates the row layout once and notifies the notifier, and
 * onViewChanged looks up the title and divider views and makes a tap on the cn04 view call
 * openProductDetail.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderProduct00bItem_ extends HolderProduct00bItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct00bItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Calling onFinishInflate here is what inflates the layout and binds the view fields, which a
     * bare constructor call leaves undone.
     */
    public static HolderProduct00bItem build(Context context, int flag) {
        HolderProduct00bItem_ instance = new HolderProduct00bItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call, such as one made after build, from
        // inflating the layout again and adding duplicate child views.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product00b_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this holder's notifier only long enough to register the listener, then restores
        // the previous one so other objects being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        Title = ((TextView) hasViews.internalFindViewById(R.id.title));
        {
            View view = hasViews.internalFindViewById(R.id.cn04);
            // A layout without cn04 simply gets no click handler instead of failing.
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderProduct00bItem_.this.openProductDetail();
                    }

                });
            }
        }
    }

}
