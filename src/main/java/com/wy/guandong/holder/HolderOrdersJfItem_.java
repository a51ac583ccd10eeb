/*
 * Wraps HolderOrdersJfItem as a row view. It inflates R.layout.holder_ordersjf_item into itself
 * once, copies the child views into the inherited fields, and sends taps on the title, delete and
 * pay buttons to detail, delete and pay. The constructor registers the instance with its own
 * OnViewChangedNotifier, and onFinishInflate fires it after inflation, which calls onViewChanged.
 * The show methods post their superclass versions to the UI thread. deleteItemAsync,
 * querenItemAsync and jinbiduihuan run their superclass bodies on a BackgroundExecutor thread, so
 * the superclass can call the show methods directly from its network code.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderOrdersJfItem_
    extends HolderOrdersJfItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a second call from build or the framework does not
     * inflate the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersJfItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * A row created in code gets no onFinishInflate call from the framework, so build makes that
     * call to inflate and bind the views before returning.
     */
    public static HolderOrdersJfItem build(Context context) {
        HolderOrdersJfItem_ instance = new HolderOrdersJfItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_ordersjf_item, this);
            // Runs onViewChanged for this instance. The child views can only be found after the
            // inflate above.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call adds to the current notifier. This instance's notifier is made
        // current just for that call, and the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        this.divider = hasViews.internalFindViewById(R.id.didiver);
        this.ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        this.all = ((ListView) hasViews.internalFindViewById(R.id.all));
        this.tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        this.tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        this.btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        this.btnpay = ((TextView) hasViews.internalFindViewById(R.id.btn_pay));
        this.tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        // The null checks let the layout omit any of these views; the matching action then has no
        // trigger.
        if (tvTitle!= null) {
            tvTitle.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersJfItem_.this.detail();
                }

            });
        }
        if (btndelete!= null) {
            btndelete.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersJfItem_.this.delete();
                }

            });
        }
        if (btnpay!= null) {
            btnpay.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersJfItem_.this.pay();
                }

            });
        }
    }

    void showJieItemResult() {
        // Runs 2000 ms later on the UI thread, so the confirmed order stays visible for that long
        // after jieorder returns. The other show methods are posted at once.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersJfItem_.super.showJieItemResult();
            }

        }, 2000);
    }

    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersJfItem_.super.showDeleteItemResult();
            }

        }, 0);
    }

    /**
     * msg is captured by the Runnable and passed unchanged to the superclass on the UI thread.
     */
    void showDuihuanResult(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersJfItem_.super.showDuihuanResult(msg);
            }

        }, 0);
    }

    /**
     * Runs jinbiduihuan in the background. Throwables go to the default uncaught-exception handler.
     */
    void jinbiduihuan() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    HolderOrdersJfItem_.super.jinbiduihuan();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    void deleteItemAsync() {
        // As with jinbiduihuan, any Throwable from the superclass body goes to the default
        // handler. The superclass already catches RetrofitError itself, so that error does not
        // reach this catch.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    HolderOrdersJfItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    void querenItemAsync() {
        // Same background wrapping for querenItemAsync, whose success path ends in the delayed
        // showJieItemResult above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    HolderOrdersJfItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
