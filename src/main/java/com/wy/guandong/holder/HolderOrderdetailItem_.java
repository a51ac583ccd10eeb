/*
 * Connects HolderOrderdetailItem to its layout and moves its work onto the right threads. build()
 * constructs the view and calls onFinishInflate(), which inflates holder_orderdetail_item once and
 * triggers onViewChanged(). onViewChanged() fills the view fields and attaches the tihuo and
 * jishou click listeners. The request methods are overridden to run on BackgroundExecutor, and the
 * result methods to run on the UI thread 2000 ms later. As a result, a confirmed action sends its
 * request off the main thread and then updates the row from the main thread.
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

public final class HolderOrderdetailItem_
  extends HolderOrderdetailItem
  implements HasViews, OnViewChangedListener
{


    /**
     * Set on the first onFinishInflate() so that a repeated call does not inflate the layout
     * again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HolderOrderdetailItem_( Context context ,int flag)
    {
	super(context,flag);
        init_();
    }

    public static HolderOrderdetailItem build(Context context ,int flag)
    {
        HolderOrderdetailItem_ instance = new HolderOrderdetailItem_(context,flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderdetail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Registers this object with its own notifier only, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle =(TextView) hasViews.internalFindViewById(R.id.tv_title);
        cn01 =(TextView) hasViews.internalFindViewById(R.id.cn01);
        cn02 =(TextView) hasViews.internalFindViewById(R.id.cn02);
        newtime =(TextView) hasViews.internalFindViewById(R.id.newTime);
        statu =(TextView) hasViews.internalFindViewById(R.id.statu);
        yci =(TextView) hasViews.internalFindViewById(R.id.yci);
        caozuo =(LinearLayout) hasViews.internalFindViewById(R.id.caozuo);
        line01 =hasViews.internalFindViewById(R.id.line01);
        img =(ImageView) hasViews.internalFindViewById(R.id.img);
        // The two action views are not kept as fields; only their click listeners are needed.
        View view_tihuo = hasViews.internalFindViewById(R.id.tihuo);
        View view_jishou = hasViews.internalFindViewById(R.id.jishou);

        // The null checks let a layout that lacks one of the buttons inflate without error; that
        // button then simply has no action.
        if (view_tihuo!= null) {
            view_tihuo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
		    tihuo();
                }
            });
        }
        if (view_jishou!= null) {
            view_jishou.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
		    jishou();
                }
            });
        }
    }

    @Override
    void showTihuoItemResult() {
        // The base method touches views and the adapter, but its caller runs on a background
        // thread, so the work is posted to the UI thread after a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderOrderdetailItem_.super.showTihuoItemResult();
            }
        }, 2000L);
    }

    @Override
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderOrderdetailItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void tihuoItemAsync() {
        // Runs the base request with no delay on BackgroundExecutor, so the network call stays off
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    HolderOrderdetailItem_.super.tihuoItemAsync();
                } catch (Throwable e) {
                    // Any throwable, including a failed request, is passed to the default
                    // uncaught-exception handler instead of being lost on the pool thread; the
                    // result step is then not reached.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // The base method sends the consignment request and then calls the delayed
                    // UI-thread showDeleteItemResult() above.
                    HolderOrderdetailItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }


}
