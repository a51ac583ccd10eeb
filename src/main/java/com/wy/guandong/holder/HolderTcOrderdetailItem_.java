/*
 * Concrete form of HolderTcOrderdetailItem that inflates R.layout.holder_tcorderdetail_item into
 * itself and fills the parent's view fields. build() passes the type value through to the parent
 * constructor, then calls onFinishInflate(). That call inflates the layout once and triggers
 * onViewChanged through the notifier registered in init_(). It also reroutes
 * showDeleteItemResult(), so the adapter refresh happens two seconds later on the UI thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTcOrderdetailItem_
        extends HolderTcOrderdetailItem
        implements HasViews, OnViewChangedListener
{


    /**
     * Set on the first onFinishInflate so repeat calls skip inflation and view lookup.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderTcOrderdetailItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Use this rather than the constructor, because bind() dereferences view fields that stay null
     * until inflation.
     */
    public static HolderTcOrderdetailItem build(Context context, int flag) {
        HolderTcOrderdetailItem_ instance = new HolderTcOrderdetailItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_tcorderdetail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration goes to this instance's notifier only while it is swapped in; the
        // previous notifier is restored right after.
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
        // bind() writes tvTitle, cn02, cn03 and cnln, so those ids must exist in the layout or
        // bind() throws NullPointerException.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvText02 = ((TextView) hasViews.internalFindViewById(R.id.text_02));
        cnln=((TextView) hasViews.internalFindViewById(R.id.cnln));
        cn01=((TextView) hasViews.internalFindViewById(R.id.cn01));
        cn02= ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03= ((TextView) hasViews.internalFindViewById(R.id.cn03));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));

    }

    @Override
    void showDeleteItemResult() {
        // Posts the parent's refresh to the main thread after 2000 ms with an empty task id; this
        // method returns at once, so the caller sees no refresh until the delay passes.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderTcOrderdetailItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

}
