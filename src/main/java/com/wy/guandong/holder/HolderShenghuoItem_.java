/*
 * Inflates the product row layout, binds the base class's fields including tv_address, and wires
 * the star and comment buttons. Unsave work is split across threads. deleteItemAsync sends the
 * base network call to BackgroundExecutor. The base call's result then reaches the overridden
 * showDeleteItemResult, which posts the base handling to the UI thread after 2000 ms. Inflation
 * runs once through build, onFinishInflate and init_, as in the other holders.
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

public final class HolderShenghuoItem_
    extends HolderShenghuoItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate runs again after build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShenghuoItem_(Context context, int type, int ownerId) {
        super(context, type, ownerId);
        init_();
    }

    public static HolderShenghuoItem build(Context context, int type, int ownerId) {
        HolderShenghuoItem_ instance = new HolderShenghuoItem_(context, type, ownerId);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shenghuo_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener registers with the current notifier, so this instance's notifier is made
        // current for the call and the previous one is restored afterwards.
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
        // A missing id leaves its field null, and bind then throws on that field.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_biaoqian1 = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian1));
        tv_biaoqian2 = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian2));
        tv_biaoqian3 = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian3));
        tv_address = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tv_pic = ((RoundedImageView) hasViews.internalFindViewById(R.id.tv_pic));
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        View view_btn_pinglun = hasViews.internalFindViewById(R.id.btn_pinglun);
        // A handler is attached only when the layout contains that view.
        if (view_star2 != null) {
            view_star2 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }

            });
        }
        if (view_btn_pinglun != null) {
            view_btn_pinglun .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    pinglun();
                }

            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Moves the toast or the list refresh onto the UI thread, with a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Uses super so that this override is not re-entered, which would post the task
                // again.
                HolderShenghuoItem_.super.showDeleteItemResult(e);
            }

        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Zero delay: the blocking delshoucang call starts at once, off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // A RetrofitError is already handled inside the base method. Any other Throwable
                // is passed to the default uncaught exception handler instead of being lost in the
                // executor.
                try {
                    HolderShenghuoItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
