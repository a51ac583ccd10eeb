/*
 * Subclass of HolderProduct002Item that inflates holder_product002_item into itself and assigns
 * the divider, title, summary and picture widgets. Clicks on cn04 are sent to cn4().
 * build(context, flag) forwards the flag to the parent constructor, then calls onFinishInflate
 * straight away, so the fields are ready before the adapter calls bind(). The constructor's
 * registration with this instance's own notifier is what makes inflation trigger onViewChanged.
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

public final class HolderProduct002Item_
    extends HolderProduct002Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls only reach the superclass and the layout is
     * inflated a single time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct002Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProduct002Item build(Context context, int flag) {
        HolderProduct002Item_ instance = new HolderProduct002Item_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product002_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current while registering the listener, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs after inflation. Ids missing from the layout leave fields null, so the cn04 listener is
     * attached only when that view exists.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvsummary = ((TextView) hasViews.internalFindViewById(R.id.tv_summary));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        {
            View view = hasViews.internalFindViewById(R.id.cn04);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderProduct002Item_.this.cn4();
                    }

                }
                );
            }
        }
    }

}
