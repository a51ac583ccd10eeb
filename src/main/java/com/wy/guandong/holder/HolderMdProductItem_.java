/*
 * Builds the view for HolderMdProductItem. build creates the instance, registers it with its own
 * notifier, and calls onFinishInflate. That inflates holder_mdproduct_item and runs onViewChanged,
 * which fills the image and text fields and routes cn04 taps to cn04 and star2 taps to star2.
 * deleteItemAsync is overridden to run the delete on a background executor. showDeleteItemResult
 * is overridden to show the outcome on the main thread after a 2000 ms delay.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderMdProductItem_
        extends HolderMdProductItem
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated at most once per instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdProductItem_(Context context, int flag, int flagger) {
        super(context, flag, flagger);
        init_();
    }

    public static HolderMdProductItem build(Context context, int flag, int flagger) {
        HolderMdProductItem_ instance = new HolderMdProductItem_(context, flag, flagger);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children directly into this holder view.
            inflate(getContext(), R.layout.holder_mdproduct_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens while this instance's notifier is current; the prior notifier is
        // restored afterwards.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Uses the layout id didiver as it stands; the divider field is not read in the superclass
        // shown.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        // cn04 and star2 are looked up only to attach listeners and are not stored.
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderMdProductItem_.this.cn04();
                }

            });
        }
        if (view_star2 != null) {
            view_star2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderMdProductItem_.this.star2();
                }

            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Runs the superclass handler on the main thread after 2000 ms, because it shows a toast
        // and changes the adapter's list, which must happen on the UI thread. The error is
        // declared final so the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderMdProductItem_.super.showDeleteItemResult(e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Moves the blocking delshoucang call off the UI thread; the task has an empty id and
        // serial and no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderMdProductItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Anything other than the RetrofitError handled in the superclass is passed to
                    // the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
