/*
 * Subclass of HolderProduct006Item that inflates holder_product001_item, the same layout
 * HolderProduct001Item_ uses, so the ids looked up here must exist in that layout. It assigns the
 * divider, title, price, count and picture widgets and sends clicks on cn04 to cn4().
 * build(context, flag) forwards the flag to the parent, then calls onFinishInflate at once so the
 * widgets exist before bind().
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

public final class HolderProduct006Item_
    extends HolderProduct006Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so calling it again after build() does not inflate the
     * layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct006Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProduct006Item build(Context context, int flag) {
        HolderProduct006Item_ instance = new HolderProduct006Item_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product001_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current while registering the listener, then restores the
        // notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs once after inflation. Ids absent from holder_product001_item leave fields null, and
     * cn04 receives a listener only if found.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        {
            View view = hasViews.internalFindViewById(R.id.cn04);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderProduct006Item_.this.cn4();
                    }

                }
                );
            }
        }
    }

}
