/*
 * Subclass of HolderProduct001Item that inflates holder_product001_item into itself and assigns
 * the divider, title, price, count and picture widgets. Clicks on cn04 go to cn4(). build(context,
 * flag) passes the flag to the parent constructor, then calls onFinishInflate at once, so the
 * widgets are set before the adapter calls bind(). The constructor registers the instance with its
 * own notifier, which inflation later fires to run onViewChanged.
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

public final class HolderProduct001Item_
    extends HolderProduct001Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so calling it again after build() skips inflating and only
     * reaches the superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct001Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProduct001Item build(Context context, int flag) {
        HolderProduct001Item_ instance = new HolderProduct001Item_(context, flag);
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
        // Makes this instance's notifier current while registering the listener, then restores
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The divider is looked up under the id didiver as it is named in R. Any id not in the layout
     * leaves its field null, and cn04 gets a listener only when it is found.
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
                        HolderProduct001Item_.this.cn4();
                    }

                }
                );
            }
        }
    }

}
