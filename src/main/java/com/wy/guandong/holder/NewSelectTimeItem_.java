/*
 * Subclass of NewSelectTimeItem that inflates R.layout.newselect_time_item, finds the title and
 * check views, and makes the all_select view run as when tapped. The constructor registers this
 * object with its own notifier. build calls onFinishInflate, which inflates once and notifies, and
 * onViewChanged then assigns the fields and the click listener.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSelectTimeItem_ extends NewSelectTimeItem implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewSelectTimeItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static NewSelectTimeItem build(Context context, int flag) {
        NewSelectTimeItem_ instance = new NewSelectTimeItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and view lookup happen only on the first call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.newselect_time_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        cb = ((ImageView) hasViews.internalFindViewById(R.id.cbselect));
        // The click target is the all_select container, so a tap anywhere on it selects the row.
        View view_all_select = hasViews.internalFindViewById(R.id.all_select);
        if (view_all_select != null) {
            view_all_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSelectTimeItem_.this.as();
                }

            });
        }
    }



}
