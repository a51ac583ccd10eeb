/*
 * Inflates holder_yaoqing_item into the holder and fills its view fields. The constructor
 * registers the instance as a listener on its own notifier. build then calls onFinishInflate,
 * which inflates once and notifies, so onViewChanged has looked up didiver, tv_mingzi and tv_zj
 * before the adapter calls bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderPutongItem_ extends HolderPutongItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so any later call skips inflating and only reaches the
     * parent.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderPutongItem_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    public static HolderPutongItem build(Context context, int flag) {
        HolderPutongItem_ instance = new HolderPutongItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_yaoqing_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in so the static register call attaches this listener to it. The
        // previous notifier is then restored so registration for other views is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so a view of the wrong type only fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        didiver = hasViews.internalFindViewById(R.id.didiver);
        tv_mingzi = ((TextView) hasViews.internalFindViewById(R.id.tv_mingzi));
        tv_zj = ((TextView) hasViews.internalFindViewById(R.id.tv_zj));
    }

}
