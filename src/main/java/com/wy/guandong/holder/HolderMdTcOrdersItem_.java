/*
 * Extends the order row HolderMdTcOrdersItem so that it inflates holder_mdtcorders_item into
 * itself, copies its child views into the parent's fields and hooks their clicks. build()
 * constructs the row and forces onFinishInflate. That inflates the layout once and fires the
 * notifier that calls onViewChanged, so the view fields are only set after build returns. It also
 * moves two parent methods onto other threads: querenItemAsync runs on a background executor, and
 * showJieItemResult runs on the UI thread two seconds after it is requested.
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

public final class HolderMdTcOrdersItem_
        extends HolderMdTcOrdersItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, since build() calls onFinishInflate directly and the
     * framework may call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdTcOrdersItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderMdTcOrdersItem build(Context context) {
        HolderMdTcOrdersItem_ instance = new HolderMdTcOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mdtcorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this row's own notifier the current one so the registration below attaches to it,
        // then restores the previous notifier so any enclosing construction keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout has no view with that id; the listeners below are
        // attached only when their view exists.
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        btnwj = ((TextView) hasViews.internalFindViewById(R.id.btn_wj));
        tvtcname = ((TextView) hasViews.internalFindViewById(R.id.tv_tcname));
        tvmdname = ((TextView) hasViews.internalFindViewById(R.id.tv_mdname));
        tvmdimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_mdimg));
        tvtcimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_tcimg));
        tvstate  = (TextView) hasViews.internalFindViewById(R.id.tv_state);
        if (btnwj != null) {
            // Tapping btn_wj delegates to the parent's wj(), and tapping the title delegates to
            // detail().
            btnwj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wj();
                }
            });
        }
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }
    }

    @Override
    void showJieItemResult() {
        // Posts the parent's implementation to the UI thread with a 2000 ms delay, so the change
        // appears two seconds after the call rather than at once.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderMdTcOrdersItem_.super.showJieItemResult();
            }
        }, 2000L);
    }

    @Override
    void querenItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Runs the parent's work off the UI thread; any Throwable goes to the default
                    // uncaught-exception handler instead of being lost on the worker thread.
                    HolderMdTcOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
