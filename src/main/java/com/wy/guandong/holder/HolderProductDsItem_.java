/*
 * Inflates holder_productds_item into the holder, copies the divider, picture and text views into
 * the parent's fields, and links the cn04 view to postGiftEvent. The constructor registers this
 * instance with its own notifier. build() calls onFinishInflate, which inflates once and then
 * notifies, so onViewChanged runs and the fields are set before bind can use them.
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

public final class HolderProductDsItem_
    extends HolderProductDsItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures only the first onFinishInflate inflates and binds; later calls only run the parent's
     * version.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductDsItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProductDsItem build(Context context, int flag) {
        HolderProductDsItem_ instance = new HolderProductDsItem_(context, flag);
        // Without this call, tvpic and the text views would be null when bind first runs.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productds_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in and out so that registerOnViewChangedListener attaches
        // to this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The divider field is filled from the id spelled didiver; it is only assigned here, not
        // used in bind.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvleixing = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        // If the layout has no cn04 view, the row simply has no click action.
        if (view_cn04!= null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductDsItem_.this.postGiftEvent();
                }

            }
            );
        }
    }

}
