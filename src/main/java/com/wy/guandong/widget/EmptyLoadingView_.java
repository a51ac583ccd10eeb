/*
 * A subclass that inflates the widget_empty_loading layout into this view, binds the image,
 * progress bar and text views through the AndroidAnnotations view-change notifier, and then calls
 * init(). Each constructor registers this object on a notifier of its own, swapping it in globally
 * only while registering. onFinishInflate inflates once and fires that notifier, which runs
 * onViewChanged. The static build methods call onFinishInflate themselves, so instances made in
 * code get their child views before being returned.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyLoadingView_
    extends EmptyLoadingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from both build and the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EmptyLoadingView_(Context context) {
        super(context);
        init_();
    }

    public EmptyLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EmptyLoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EmptyLoadingView build(Context context) {
        EmptyLoadingView_ instance_ = new EmptyLoadingView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_empty_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Puts this view's notifier in place just for the registration, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a mismatched view type shows up as ClassCastException in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    public static EmptyLoadingView build(Context context, AttributeSet attrs, int defStyle) {
        EmptyLoadingView_ instance_ = new EmptyLoadingView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    public static EmptyLoadingView build(Context context, AttributeSet attrs) {
        EmptyLoadingView_ instance_ = new EmptyLoadingView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingImageView = ((ImageView) hasViews.internalFindViewById(R.id.loading_img));
        loadingBarView = ((ProgressBar) hasViews.internalFindViewById(R.id.loading_bar));
        loadingTextView = ((TextView) hasViews.internalFindViewById(R.id.loading_text));
        // Runs after the three views are bound, though init() itself only sets the click listener.
        init();
    }

}
