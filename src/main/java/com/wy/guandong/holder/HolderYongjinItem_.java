/*
 * Builds the row view for HolderYongjinItem. The constructor registers the holder as a view-change
 * listener, then build inflates holder_yongjin_item and looks up tv_type, tv_score and tv_addtime
 * into the parent's fields. The fields stay null until that inflation, so bind must only be called
 * on an instance that came from build or has been through onFinishInflate.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderYongjinItem_ extends HolderYongjinItem implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public HolderYongjinItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderYongjinItem build(Context context) {
        HolderYongjinItem_ instance = new HolderYongjinItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once even if onFinishInflate is called again, so the
        // layout's children are not added twice; super still runs on every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_yongjin_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this holder's notifier so the registration below lands on it, then puts the
        // previous one back so other views being built keep theirs.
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
        tvtype = (TextView) hasViews.internalFindViewById(R.id.tv_type);
        tvscore = (TextView) hasViews.internalFindViewById(R.id.tv_score);
        tvaddtime = (TextView) hasViews.internalFindViewById(R.id.tv_addtime);
    }

}
