/*
 * Inflates the picture cell layout once, binds its image view, and makes the cn04 view call cn4()
 * when clicked, which opens the item's detail. build() creates the view in code and triggers
 * inflation itself. init_() registers this view so that onViewChanged runs right after the layout
 * is attached.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderSharingx2Item_
    extends HolderSharingx2Item
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderSharingx2Item_(Context context) {
        super(context);
        init_();
    }

    public static HolderSharingx2Item build(Context context) {
        HolderSharingx2Item_ instance = new HolderSharingx2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation when both build() and the framework call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_sharingx2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made current only while registering, then the previous notifier
        // is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type fails where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivpic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        View cn04 = hasViews.internalFindViewById(R.id.cn04);
        // The click listener is set only when the layout contains cn04; otherwise cn4() has no
        // trigger.
        if (cn04 != null) {
            cn04.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderSharingx2Item_.this.cn4();
                }
            });
        }
    }
}
