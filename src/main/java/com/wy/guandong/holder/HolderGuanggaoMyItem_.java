/*
 * Builds the ad-order row view for HolderGuanggaoMyItem: it inflates holder_guanggaomy_item once,
 * copies each view it needs into the inherited fields and wires btn_delete to deleteorder(). The
 * constructor registers this object as a listener on its own notifier. The first onFinishInflate
 * then fires that notifier, which runs onViewChanged. build() performs both steps, so the holder
 * it returns already has its views bound. showDeleteItemResult and deleteItemAsync wrap the
 * parent's versions: the first runs on the main thread after a delay, the second on a background
 * executor.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderGuanggaoMyItem_
        extends HolderGuanggaoMyItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call, whether build() or the framework makes it, so later
     * calls neither inflate the layout again nor rebind the views.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderGuanggaoMyItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the bare constructor, which leaves every view field null until
     * onFinishInflate runs.
     */
    public static HolderGuanggaoMyItem build(Context context) {
        HolderGuanggaoMyItem_ instance = new HolderGuanggaoMyItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_guanggaomy_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches this listener to
        // it. The previous notifier is then restored, so registrations made elsewhere stay as they
        // were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.divider = hasViews.internalFindViewById(R.id.didiver);
        this.tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.tvadtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_adtitle));
        this.tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        this.tvadmi = ((TextView) hasViews.internalFindViewById(R.id.tv_admi));
        this.tvadtype = ((TextView) hasViews.internalFindViewById(R.id.tv_adtype));
        this.tvadggfl = ((TextView) hasViews.internalFindViewById(R.id.tv_adggfl));
        this.tvadtime = ((TextView) hasViews.internalFindViewById(R.id.tv_adtime));
        this.tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        this.tvadprice = ((TextView) hasViews.internalFindViewById(R.id.tv_adprice));
        this.btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        this.tvUserbanner = ((LinearLayout) hasViews.internalFindViewById(R.id.userbanner));
        // The handler is attached only if the layout contains btn_delete, since a missing id
        // yields null here.
        if (btndelete!= null) {
            btndelete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderGuanggaoMyItem_.this.deleteorder();
                }

            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // The 2000L argument makes the parent's method run on the main thread two seconds after
        // this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderGuanggaoMyItem_.super.showDeleteItemResult();
            }

        }, 2000L);
    }
    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderGuanggaoMyItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Any throwable from the parent's work goes to the default uncaught-exception
                    // handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
