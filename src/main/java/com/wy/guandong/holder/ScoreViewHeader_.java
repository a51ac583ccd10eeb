/*
 * The concrete score header, created through build(context, flag). The constructor registers this
 * object on its own view-change notifier, and build() triggers a one-time inflation of
 * lv_header_score. The resulting callback binds tvzscore and runs init(), so the score text is set
 * before build() returns.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScoreViewHeader_ extends ScoreViewHeader
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public ScoreViewHeader_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static ScoreViewHeader build(Context context, int flag) {
        ScoreViewHeader_ instance = new ScoreViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated and bound only once, even if onFinishInflate runs
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_score, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier so the registration goes to it, then
        // restores the previous one.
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
        tvzscore = (TextView) hasViews.internalFindViewById(R.id.tv_zscore);
        init();

    }
}
