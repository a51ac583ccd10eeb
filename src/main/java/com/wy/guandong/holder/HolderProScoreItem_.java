/*
 * Subclass of HolderProScoreItem that inflates holder_proscore_item into itself, assigns tvtitle,
 * ivpic and tvprice, and sends clicks on cn04 to cn4(). Callers use build(), which constructs the
 * view and immediately calls onFinishInflate, so the widgets exist before the adapter calls
 * bind(). The constructor first registers the instance with its own notifier; inflation then fires
 * that notifier, which runs onViewChanged.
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

public final class HolderProScoreItem_
    extends HolderProScoreItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a later call only reaches the superclass and does not
     * inflate holder_proscore_item again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProScoreItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderProScoreItem build(Context context) {
        HolderProScoreItem_ instance = new HolderProScoreItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_proscore_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register the listener, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs once, right after inflation. A widget missing from the layout stays null, and the click
     * listener is attached only if cn04 is found.
     */
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        ivpic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        {
            View view = hasViews.internalFindViewById(R.id.cn04);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderProScoreItem_.this.cn4();
                    }

                }
                );
            }
        }
    }

}
