/*
 * Inflates holder_hotteacher_item for HolderHotTeacherItem, binds its three views and connects its
 * clickable views to the parent's handlers. The constructor registers this object on its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged. build() runs both steps, so its result is ready for bind(). The two delete
 * methods move the parent's work onto a background executor and its result onto the main thread
 * after a two-second delay.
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

public final class HolderHotTeacherItem_
        extends HolderHotTeacherItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures inflation and view binding happen only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderHotTeacherItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Prefer this to the constructor, which leaves the view fields null until onFinishInflate is
     * called.
     */
    public static HolderHotTeacherItem build(Context context, int flag) {
        HolderHotTeacherItem_ instance = new HolderHotTeacherItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_hotteacher_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Scopes the static listener registration to this instance's notifier and then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        this.tvpiao = ((TextView) hasViews.internalFindViewById(R.id.tv_piao));
        // Both cn04 and gotuangou open the same detail page through cn4(); each listener is
        // attached only if its view exists in the layout.
        View view_cn4 = hasViews.internalFindViewById(R.id.cn04);
        View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_cn4!= null) {
            view_cn4.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderHotTeacherItem_.this.cn4();
                }

            });
        }
        if (view_gotuangou!= null) {
            view_gotuangou.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderHotTeacherItem_.this.cn4();
                }

            });
        }
        if (view_star2!= null) {
            view_star2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderHotTeacherItem_.this.star2();
                }

            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // The parent's method runs on the main thread 2000 ms after this call, receiving the same
        // error, or null on success.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderHotTeacherItem_.super.showDeleteItemResult(e);
            }

        }, 2000L);
    }
    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderHotTeacherItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // A throwable from the parent's request is handed to the default
                    // uncaught-exception handler instead of vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
