/*
 * Completes HolderMdfenleiItem by inflating holder_mdfenlei_item and looking up its grid, title,
 * price, button and container views. It also makes the tv_state view open detail() when tapped.
 * build(context, mendianId) passes the store id to the parent and forces inflation, so the view
 * fields are set before bind() runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMdfenleiItem_
        extends HolderMdfenleiItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps onFinishInflate from inflating and looking up views more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdfenleiItem_(Context context, int mendianId) {
        super(context, mendianId);
        init_();
    }

    public static HolderMdfenleiItem build(Context context, int mendianId) {
        HolderMdfenleiItem_ instance = new HolderMdfenleiItem_(context, mendianId);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mdfenlei_item, this);
            // Calls onViewChanged below, which fills the fields that bind() uses.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this row's notifier in just long enough to register on it, then restores the
        // previous one.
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
        ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        all = ((GridView) hasViews.internalFindViewById(R.id.all));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        btnpay = ((TextView) hasViews.internalFindViewById(R.id.btn_pay));
        // tv_state is not kept in a field; it is looked up only so the click handler can be
        // attached. In this row, only tv_state gets a click handler.
        View tvState = hasViews.internalFindViewById(R.id.tv_state);
        if (tvState != null) {
            tvState.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }
    }

}
