/*
 * Inflates the sharing row layout into the holder and connects its views to the base class. build
 * constructs the instance and then calls onFinishInflate. That call inflates holder_sharingx_item
 * into this view and fires the notifier. The notifier calls onViewChanged, which assigns ivpic and
 * routes taps on cn04 to openLifeDetail.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderSharingxItem_
    extends HolderSharingxItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate is called both by build and by the
     * framework, which would add the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderSharingxItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderSharingxItem build(Context context) {
        HolderSharingxItem_ instance = new HolderSharingxItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_sharingx_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current. This instance's notifier is swapped
        // in for the call, and the previous one is restored so other views' registrations are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivpic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        // If the layout has no cn04 view, no click handler is set and taps do nothing.
        if (view_cn04!= null) {
            view_cn04 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    openLifeDetail();
                }

            });
        }
    }

}
