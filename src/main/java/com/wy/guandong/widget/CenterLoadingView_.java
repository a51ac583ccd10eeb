/*
 * A subclass that inflates the widget_center_loading layout into this view, binds its three child
 * views through the AndroidAnnotations view-change notifier and then calls init(). Each
 * constructor registers this object on its own notifier, making it the global one only for that
 * registration. onFinishInflate inflates once and fires the notifier, which runs onViewChanged.
 * The static build methods call onFinishInflate directly, so instances made in code are ready as
 * soon as they are returned.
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

public final class CenterLoadingView_
    extends CenterLoadingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second inflation when onFinishInflate is reached both through build and through the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CenterLoadingView_(Context context) {
        super(context);
        init_();
    }

    public CenterLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CenterLoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CenterLoadingView build(Context context) {
        CenterLoadingView_ instance_ = new CenterLoadingView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_center_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs every time, even when inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this view's own so the registration lands on it, then
        // restored so other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong view type for an id fails with ClassCastException in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    public static CenterLoadingView build(Context context, AttributeSet attrs, int defStyle) {
        CenterLoadingView_ instance_ = new CenterLoadingView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    public static CenterLoadingView build(Context context, AttributeSet attrs) {
        CenterLoadingView_ instance_ = new CenterLoadingView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.internalFindViewById(R.id.loading_img));
        loadingBarView = ((ProgressBar) hasViews.internalFindViewById(R.id.loading_bar));
        tv = ((TextView) hasViews.internalFindViewById(R.id.loading_text));
        // init() comes last because it calls loading(), which needs all three views assigned.
        init();
    }

}
