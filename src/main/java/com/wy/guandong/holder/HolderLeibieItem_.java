/*
 * Builds the view for HolderLeibieItem. build creates the instance, and its constructor registers
 * the instance with its own OnViewChangedNotifier. build then calls onFinishInflate, which
 * inflates holder_leibie_item into this view and fires the notifier. That runs onViewChanged,
 * which looks up tvname and oitem and routes tv_title clicks to detail. Use build rather than the
 * constructor alone, because only onFinishInflate fills the view fields that bind reads.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderLeibieItem_
        extends HolderLeibieItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that later calls, from build or from the framework, do
     * not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderLeibieItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderLeibieItem build(Context context) {
        HolderLeibieItem_ instance = new HolderLeibieItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, so the layout's children are added straight
            // into the holder.
            inflate(getContext(), R.layout.holder_leibie_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier as the current one while registering, so the listener
        // attaches to it. The previous notifier is then restored so other views being built keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller that expects the wrong view type gets a ClassCastException at
        // the call site.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the fields that bind relies on; this must happen before the first bind.
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        oitem = hasViews.internalFindViewById(R.id.ordersitem);
        {
            View view = hasViews.internalFindViewById(R.id.tv_title);
            // The click handler is attached only when the layout contains tv_title.
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderLeibieItem_.this.detail();
                    }

                });
            }
        }
    }

}
