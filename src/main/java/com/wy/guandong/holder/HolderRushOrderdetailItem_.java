/*
 * Subclass of HolderRushOrderdetailItem that inflates the row layout, finds its views, wires the
 * star2 click and moves the server call and its result onto the right threads. build creates the
 * instance and calls onFinishInflate, which inflates once and then notifies onViewChanged to fill
 * the view fields. bind relies on those fields, so rows should come from build. deleteItemAsync
 * runs the parent's call on a background executor, and showDeleteItemResult runs the parent's
 * handling on the UI thread 2000 ms later.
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

public final class HolderRushOrderdetailItem_
        extends HolderRushOrderdetailItem
        implements HasViews, OnViewChangedListener
{
    /**
     * Set on the first onFinishInflate so a later call does not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderRushOrderdetailItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderRushOrderdetailItem build(Context context, int flag) {
        HolderRushOrderdetailItem_ instance = new HolderRushOrderdetailItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderdetail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's own one, so the registration
        // attaches this object to it; the previous notifier is put back right after so other views
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or a
        // ClassCastException follows where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvText02 = ((TextView) hasViews.internalFindViewById(R.id.text_02));
        cn01 = ((TextView) hasViews.internalFindViewById(R.id.cn01));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        // A layout without a star2 view simply gets no click handler.
        if (view_star2!= null) {
            view_star2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // The toast and notifyDataSetChanged must run on the UI thread; the 2000 ms delay is
        // passed straight to the executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderRushOrderdetailItem_.super.showDeleteItemResult(e);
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
                    HolderRushOrderdetailItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Anything thrown in the background, not only RetrofitError, is handed to the
                    // process-wide default uncaught exception handler rather than staying inside
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
