/*
 * Builds the category row view: the factory constructs it, registers it with a notifier of its own
 * and forces a one-time inflation of its layout. Inflation fires onViewChanged, which fills the
 * title, picture, border, subtitle and container fields that bind later styles. The same callback
 * routes taps on the container to detail2. A view made only through the constructor keeps null
 * fields until onFinishInflate runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderSingLeibieItem_
    extends HolderSingLeibieItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a repeated onFinishInflate from inflating the layout into this view a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderSingLeibieItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderSingLeibieItem build(Context context) {
        HolderSingLeibieItem_ instance = new HolderSingLeibieItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_singliebie_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier only, and the previous global notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        ivborder = hasViews.internalFindViewById(R.id.iv_border);
        tvshoufu = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
        // The select view serves both as the container whose size bind sets and as the tap target.
        // The cast requires the layout to declare it as a LinearLayout.
        st = ((LinearLayout) hasViews.internalFindViewById(R.id.select));
        if (st != null) {
            st.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderSingLeibieItem_.this.detail2();
                }
            });
        }
    }

}
