/*
 * Builds a GuanggaoViewfooter from lv_footer_guanggao. The constructor registers this view on its
 * own notifier, build() or the first onFinishInflate inflates the layout, and onViewChanged binds
 * webView and then calls init().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuanggaoViewfooter_
    extends GuanggaoViewfooter
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents the footer layout from being inflated twice when onFinishInflate is called more
     * than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuanggaoViewfooter_(Context context) {
        super(context);
        init_();
    }

    public static GuanggaoViewfooter build(Context context) {
        GuanggaoViewfooter_ instance = new GuanggaoViewfooter_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_footer_guanggao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Register on this instance's notifier, then restore whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // webView is assigned before init() so that init can use it.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview));
        init();
    }

}
