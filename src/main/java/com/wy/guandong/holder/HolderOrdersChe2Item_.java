/*
 * Creates the view for HolderOrdersChe2Item. build() constructs it and calls onFinishInflate(),
 * which inflates holder_orderspinglun_item into this view once and fires the notifier. init_()
 * registers no listener, so the notification reaches no one and no view field is looked up.
 * internalFindViewById() simply forwards to findViewById().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderOrdersChe2Item_
  extends HolderOrdersChe2Item
  implements HasViews
{

    /**
     * Set on the first onFinishInflate() so that a second call after build() does not inflate the
     * layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersChe2Item_( Context context )
    {
	super(context);
        init_();
    }

    public static HolderOrdersChe2Item build(Context context )
    {
        HolderOrdersChe2Item_ instance = new HolderOrdersChe2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderspinglun_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

}
