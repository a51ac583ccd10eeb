/*
 * Subclass of FootLoadingView that builds its content from the widget_foot_loading layout and
 * binds the progress bar and text view by id. Each constructor registers the view as a listener on
 * its own OnViewChangedNotifier. onFinishInflate() inflates the layout and notifies that notifier,
 * which runs onViewChanged() to assign the child fields and call init(). Views made in code should
 * come from the build() factories, which call onFinishInflate() themselves; views inflated from
 * XML get that call from the framework.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FootLoadingView_
    extends FootLoadingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice, which would add a second set of children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FootLoadingView_(Context context) {
        super(context);
        init_();
    }

    public FootLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FootLoadingView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate() by hand, since a view constructed in code does not receive it, so
     * the children are bound before any state method is used.
     */
    public static FootLoadingView build(Context context) {
        FootLoadingView_ instance = new FootLoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FootLoadingView build(Context context, AttributeSet attrs) {
        FootLoadingView_ instance = new FootLoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FootLoadingView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FootLoadingView_ instance = new FootLoadingView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_foot_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only long enough to register on it, then restores the
        // previous one so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before init(), since every later updateUI() dereferences them.
        loadingBarView = ((ProgressBar) hasViews.internalFindViewById(R.id.loading_bar));
        tv = ((TextView) hasViews.internalFindViewById(R.id.loading_text));
        init();
    }

    @Override
    public<T extends View>
    T internalFindViewById(int id) {
        // Lets the notifier look up children of this view; the returned type is whatever the
        // caller casts to.
        return (T) findViewById(id);
    }

}
