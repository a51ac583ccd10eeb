/*
 * Inflates the list-item layout into this item on first finish, then binds its view fields and
 * click handler. The static `build` method constructs the item and calls `onFinishInflate` itself,
 * because a view made in code is not inflated from XML. The constructor's `init_` registers this
 * object with its own notifier. `onFinishInflate` then inflates the layout and fires that
 * notifier, which calls `onViewChanged`. `onViewChanged` looks up `divider`, `tvpic` and `tvTitle`
 * and routes taps on `cn04` to `detail()`.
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

public final class New_HolderPfenleiItem_ extends New_HolderPfenleiItem
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so the layout is added once, even if `onFinishInflate` runs both from
     * `build` and again from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public New_HolderPfenleiItem_(Context context, int flag, int mid) {
        super(context, flag, mid);
        init_();
    }

    public static New_HolderPfenleiItem build(Context context, int flag, int mid) {
        New_HolderPfenleiItem_ instance = new New_HolderPfenleiItem_(context, flag, mid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.new_holder_pfenlei_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // `registerOnViewChangedListener` attaches to whichever notifier is current globally, so
        // this instance's notifier is swapped in for the call and the previous one restored,
        // confining the registration to this view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        // If the layout has no `cn04` view, the click binding is skipped instead of failing.
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }
    }

}
