/*
 * Makes HolderMdfenlei2Item usable as a grid cell. build() constructs it with the store id and
 * parent category id, then forces inflation of holder_mdfenlei2_item. That runs onViewChanged,
 * which fills tvTitle and divider and makes the title open detail() when tapped.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMdfenlei2Item_
        extends HolderMdfenlei2Item
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when the framework calls onFinishInflate after build() already
     * has.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdfenlei2Item_(Context context, int mendianId, int oid) {
        super(context, mendianId, oid);
        init_();
    }

    public static HolderMdfenlei2Item build(Context context, int mendianId, int oid) {
        HolderMdfenlei2Item_ instance = new HolderMdfenlei2Item_(context, mendianId, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mdfenlei2_item, this);
            // Fires onViewChanged on this row, which is what sets the view fields that bind()
            // writes to.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this row on its own notifier by swapping it in briefly, then puts the previous
        // notifier back.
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
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // The click handler is attached only if the layout contains tv_title.
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }
    }

}
