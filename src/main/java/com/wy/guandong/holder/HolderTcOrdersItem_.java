/*
 * Concrete form of HolderTcOrdersItem that inflates R.layout.holder_tcorders_item into itself,
 * fills the parent's view fields and attaches click listeners. build() constructs the holder,
 * whose init_() registers it for view-change callbacks, then calls onFinishInflate() so inflation
 * and onViewChanged finish before the row is returned. Tapping the title calls detail(), and
 * tapping the delete view calls delete(). It also changes threading: deleteItemAsync() runs the
 * parent's request on a background executor, and showDeleteItemResult() posts the parent's version
 * to the UI thread two seconds later.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTcOrdersItem_
        extends HolderTcOrdersItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures inflation and listener wiring happen only once per instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderTcOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a fully inflated holder; the plain constructor leaves the views unset until
     * onFinishInflate() runs.
     */
    public static HolderTcOrdersItem build(Context context) {
        HolderTcOrdersItem_ instance = new HolderTcOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_tcorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier for the registration only, then restores the previous
        // one so other registrations are unaffected.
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
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        tvtcname = ((TextView) hasViews.internalFindViewById(R.id.tv_tcname));
        tvmdname = ((TextView) hasViews.internalFindViewById(R.id.tv_mdname));
        tvmdimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_mdimg));
        tvtcimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_tcimg));
        tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        // Handlers are wired only to views found in the layout, so a missing id quietly disables
        // that action.
        if (tvTitle!= null) {
            tvTitle.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderTcOrdersItem_.this.detail();
                }
            });
        }
        if (btndelete!= null) {
            btndelete.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderTcOrdersItem_.this.delete();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Delays the parent's empty body by 2000 ms on the main thread; this method returns
        // immediately to its caller.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderTcOrdersItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Queued with zero delay; the parent body, including the network call for pendingItem,
        // runs off the UI thread, while the list removal has already happened on it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){
            @Override
            public void execute() {
                try {
                    HolderTcOrdersItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Any throwable from the request goes to the process-wide default handler on
                    // this background thread instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e) ;
                }
            }
        }
        );
    }

}
