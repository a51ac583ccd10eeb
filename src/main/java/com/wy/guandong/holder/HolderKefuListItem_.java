/*
 * Builds a HolderKefuListItem from the holder_kefulist_item layout and moves its delete steps onto
 * the right threads. As with the other holders, build constructs the instance, onFinishInflate
 * inflates once, and onViewChanged looks up the views and attaches the click handlers.
 * deleteItemAsync is overridden to run the parent's api call through BackgroundExecutor.
 * showDeleteItemResult is overridden to run the parent's list update on the UI thread after a 2000
 * ms delay. Because the parent calls showDeleteItemResult directly from deleteItemAsync, that call
 * lands in this override and is sent back to the UI thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderKefuListItem_
    extends HolderKefuListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the listeners are attached only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderKefuListItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderKefuListItem build(Context context) {
        HolderKefuListItem_ instance = new HolderKefuListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kefulist_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder with its own notifier, then restores the previous notifier so
        // other objects being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ceng01 = ((RelativeLayout) hasViews.internalFindViewById(R.id.ceng01));
        ceng02 = ((LinearLayout) hasViews.internalFindViewById(R.id.ceng02));
        tvuname = ((TextView) hasViews.internalFindViewById(R.id.tv_uname));
        tvcomment2 = ((TextView) hasViews.internalFindViewById(R.id.tv_comment2));
        tvaddtime2 = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime2));
        tvcomment = ((TextView) hasViews.internalFindViewById(R.id.tv_comment));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        ivimg2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_img2));
        ivimg = ((ImageView) hasViews.internalFindViewById(R.id.iv_img));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        // The delete button may be absent from the layout; when it is present, a tap calls
        // delete().
        View viewBtnDelete = hasViews.internalFindViewById(R.id.btn_delete);
        if (viewBtnDelete!= null) {
            viewBtnDelete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderKefuListItem_.this.delete();
                }
            });
        }
        // The attached-picture view is also a click target; a tap opens it through tvpic().
        if (tvpic!= null) {
            tvpic.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderKefuListItem_.this.tvpic();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Posts to the main thread with a 2000 ms delay. This is what moves the list change and
        // adapter refresh off the background thread that called it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderKefuListItem_.super.showDeleteItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent's api call on a background thread with no delay, keeping it off the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderKefuListItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught-exception handler rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
