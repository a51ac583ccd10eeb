/*
 * Wraps HolderOrdersItem as a list-row view. It inflates R.layout.holder_orders_item into itself,
 * copies the child views into the inherited fields, and sends taps on the title, the btn_xiangqing
 * view and the wuliu, delete and pay buttons to the superclass methods of the same names. The
 * constructor registers the instance with its own OnViewChangedNotifier, and onFinishInflate fires
 * that notifier after inflation, which is what calls onViewChanged. The show methods post their
 * superclass bodies to the UI thread through UiThreadExecutor. jinbiduihuan, deleteItemAsync,
 * querenItemAsync and querenItemAsync2 run their superclass bodies on a BackgroundExecutor thread.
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

public final class HolderOrdersItem_
    extends HolderOrdersItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this factory when the row is created in code. No XML inflater calls onFinishInflate in
     * that case, so it is called here to inflate the layout and bind the fields before the
     * instance is returned.
     */
    public static HolderOrdersItem build(Context context) {
        HolderOrdersItem_ instance = new HolderOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notification: onViewChanged looks the child views up
            // by id, and before this call every lookup would return null.
            inflate(getContext(), R.layout.holder_orders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current. So this instance's
        // notifier is made current for that one call, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast to the caller's target type, so a view of the wrong type fails
        // with a ClassCastException at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        this.divider = hasViews.internalFindViewById(R.id.didiver);
        this.ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        this.all = ((ListView) hasViews.internalFindViewById(R.id.all));
        this.tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.txtmsg = ((TextView) hasViews.internalFindViewById(R.id.txtmsg));
        this.tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        this.tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        this.btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        this.btnpay = ((TextView) hasViews.internalFindViewById(R.id.btn_pay));
        this.btnwuliu = ((TextView) hasViews.internalFindViewById(R.id.btn_wuliu));
        this.tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        // The btn_xiangqing view is held only in this local, because here it is used only as a
        // click target.
        View view_btn_xiangqing = hasViews.internalFindViewById(R.id.btn_xiangqing);
        // Each listener is attached only when its view was found. A layout without one of these
        // ids still binds without error, and that action simply has no trigger.
        if (tvTitle!= null) {
            tvTitle.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersItem_.this.detail();
                }

            });
        }
        if (view_btn_xiangqing!= null) {
            view_btn_xiangqing.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersItem_.this.xiangqing();
                }

            });
        }
        if (btnwuliu!= null) {
            btnwuliu.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersItem_.this.wuliu();
                }

            });
        }
        if (btndelete!= null) {
            btndelete.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersItem_.this.delete();
                }

            });
        }
        if (btnpay!= null) {
            btnpay.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HolderOrdersItem_.this.pay();
                }

            });
        }
    }

    void showJieItemResult() {
        // Runs the superclass body on the UI thread 2000 ms after the call. The other show methods
        // are posted with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersItem_.super.showJieItemResult();
            }

        }, 2000);
    }

    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersItem_.super.showDeleteItemResult();
            }

        }, 0);
    }

    /**
     * msg is final so the posted Runnable can capture it and hand it to the superclass on the UI
     * thread.
     */
    void showDuihuanResult(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersItem_.super.showDuihuanResult(msg);
            }

        }, 0);
    }

    void jinbiduihuan() {
        // The superclass body runs on a background thread. Any Throwable it raises goes to the
        // default uncaught-exception handler, so the failure is reported as uncaught rather than
        // lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    HolderOrdersItem_.super.jinbiduihuan();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same background wrapping as jinbiduihuan. querenItemAsync and querenItemAsync2 below follow
     * it unchanged.
     */
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    HolderOrdersItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    void querenItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    HolderOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    void querenItemAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    HolderOrdersItem_.super.querenItemAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
