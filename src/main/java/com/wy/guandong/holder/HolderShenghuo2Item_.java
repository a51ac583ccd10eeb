/*
 * Inflates the saved-item row layout, binds the base class's view fields, and wires the star and
 * go buttons. It also splits the unsave flow across threads. deleteItemAsync hands the base
 * network call to BackgroundExecutor. The base call then invokes showDeleteItemResult, which this
 * class reposts to the UI thread, so the toast and the list change happen off the background
 * thread. Construction follows the same build, onFinishInflate and init_ sequence as the other
 * holders.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.widget.RoundedImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderShenghuo2Item_
    extends HolderShenghuo2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, even if onFinishInflate runs again after build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShenghuo2Item_(Context context, int type, int ownerId) {
        super(context, type, ownerId);
        init_();
    }

    public static HolderShenghuo2Item build(Context context, int type, int ownerId) {
        HolderShenghuo2Item_ instance = new HolderShenghuo2Item_(context, type, ownerId);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shenghuo2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier just long enough to register the listener, then
        // restores the previous notifier.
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
        // Each field is assigned from this holder's inflated layout. A missing id leaves that
        // field null, and bind would then throw.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_biaoqian1 = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian1));
        tv_biaoqian2 = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian2));
        tv_biaoqian3 = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian3));
        tv_pic = ((RoundedImageView) hasViews.internalFindViewById(R.id.tv_pic));
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        View view_go = hasViews.internalFindViewById(R.id.go);
        // Click handlers are attached only to views present in the layout.
        if (view_star2 != null) {
            view_star2 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }

            });
        }
        if (view_go != null) {
            view_go .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    pinglun();
                }

            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Runs on the UI thread after a delay of 2000 ms. For a failure this is the delay before
        // the toast appears; for a success it is the delay before the row disappears.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calls the base version directly with super so that this override is not entered
                // again, which would post the task forever.
                HolderShenghuo2Item_.super.showDeleteItemResult(e);
            }

        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Starts the task with no delay, so the blocking delshoucang call leaves the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // A RetrofitError is shown as a message by the base method. Any other Throwable
                // goes to the default uncaught exception handler, so it is not dropped by the
                // executor.
                try {
                    // Calling the base version with super avoids this override and so avoids
                    // scheduling another task.
                    HolderShenghuo2Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
