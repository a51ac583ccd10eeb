/*
 * Inflates holder_product2_item into the holder, finds its views, and wires taps on star2 and
 * btn_pinglun to the matching methods. It also overrides deleteItemAsync to run the parent body on
 * a background executor, and showDeleteItemResult to run the parent body on the UI thread two
 * seconds later. The network call therefore stays off the UI thread, while the toast or adapter
 * refresh runs where views may be touched.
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

public final class HolderRush2Item_
    extends HolderRush2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a repeated call does not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderRush2Item_(Context context, int f) {
        super(context,f);
        init_();
    }

    public static HolderRush2Item build(Context context,int f) {
        HolderRush2Item_ instance = new HolderRush2Item_(context,f);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The private notifier is made current just for the static register call, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        didiver = hasViews.internalFindViewById(R.id.didiver);
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_num = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        btn_pinglun = ((TextView) hasViews.internalFindViewById(R.id.btn_pinglun));
        tv_pic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        // star2 is looked up only for its listener and is not kept in a field; if the layout lacks
        // it, the delete dialog can't be opened.
        if (view_star2!= null) {
            view_star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderRush2Item_.this.star2();
                }
            });
        }
        if (btn_pinglun!= null) {
            btn_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderRush2Item_.this.btn_pinglun();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Runs the parent body on the main thread after 2000 ms, so the toast or refresh appears
        // two seconds after the request finishes.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderRush2Item_.super.showDeleteItemResult(e);
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // With zero delay the task is queued at once, and the parent's blocking API call runs on
        // the executor's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderRush2Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Anything the parent body does not catch, such as a runtime exception, is
                    // handed to the default uncaught-exception handler instead of being dropped by
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
