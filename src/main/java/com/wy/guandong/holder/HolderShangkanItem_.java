/*
 * Builds an item row view that inflates its layout once, binds its text views and a divider, and
 * routes the parent's delete work onto other threads. A click on the delete button calls delete().
 * deleteItemAsync() runs the parent's version on a background thread. showDeleteItemResult() runs
 * the parent's version on the UI thread 2000 ms after it is called.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShangkanItem_ extends HolderShangkanItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added only once, whether build() or the framework
     * calls it first.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShangkanItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view made in code is not inflated from XML; without
     * this call the layout would never be added and the bound fields would stay null.
     */
    public static HolderShangkanItem build(Context context) {
        HolderShangkanItem_ instance = new HolderShangkanItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notify step, since onViewChanged looks the views up
            // by id and finds nothing until the layout is attached to this view.
            inflate(getContext(), R.layout.holder_shangkan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in first and the previous one is put back afterwards, leaving registrations by
        // other views untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type only fails, with ClassCastException, where the
        // caller assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvshuoming = ((TextView) hasViews.internalFindViewById(R.id.tv_shuoming));
        tvggti = ((TextView) hasViews.internalFindViewById(R.id.tv_ggti));
        tvywy = ((TextView) hasViews.internalFindViewById(R.id.tv_ywy));
        tvguangao = ((TextView) hasViews.internalFindViewById(R.id.tv_guangao));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        View btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        // The click listener is set only when the layout contains this id; otherwise delete() has
        // no trigger from this row.
        if (btndelete!= null) {
            btndelete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderShangkanItem_.this.delete();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Posts the parent's result method to the UI thread after a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShangkanItem_.super.showDeleteItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HolderShangkanItem_.super.deleteItemAsync();
                } catch (Throwable exception) {
                    // A Throwable from the parent's work is passed to the default
                    // uncaught-exception handler of the executing thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        }
        );
    }
}
