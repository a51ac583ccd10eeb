/*
 * Subclass of CheViewHeader that inflates the header layout into itself, binds the view fields and
 * click listeners, and moves three methods onto specific threads. build constructs the view and
 * calls onFinishInflate. init_ has already registered this object with its own notifier, so
 * inflation triggers onViewChanged, which finds the views, wires each clickable one to a
 * base-class handler and finally calls init. commonAsync and choujiang run on a background
 * executor, while showCommonResult is posted to the UI thread. This lets a favorite request do its
 * network call off the main thread and then update the toast and icon on it.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class CheViewHeader_
    extends CheViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the layout is added only once even if onFinishInflate runs twice, once
     * from build and once from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The constructor only registers for view callbacks; views exist after onFinishInflate, which
     * build calls.
     */
    public CheViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is never inflated by the framework, so build calls onFinishInflate
     * itself before returning the instance.
     */
    public static CheViewHeader build(Context context) {
        CheViewHeader_ instance_ = new CheViewHeader_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children to this LinearLayout; the notifier then calls
            // onViewChanged on this object.
            inflate(getContext(), R.layout.lv_header_che, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily makes this instance's notifier the current one, registers this listener with it,
     * then restores the previous notifier, so the registration lands only on this instance's
     * notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * The cast is unchecked; a mismatched target type fails with ClassCastException at the
     * caller's assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * A lookup returns null when the layout lacks that id; fields are assigned regardless, but
     * listeners are attached only to views that were found.
     */
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        tvshoufu = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
        tvqi = ((TextView) hasViews.internalFindViewById(R.id.tv_qi));
        tvyuegong = ((TextView) hasViews.internalFindViewById(R.id.tv_yuegong));
        ivshoucang = ((ImageView) hasViews.internalFindViewById(R.id.iv_shoucang));
        View view_btnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_goFenqi = hasViews.internalFindViewById(R.id.go_fenqi);
        View view_fenxiangimg = hasViews.internalFindViewById(R.id.fenxiangimg);
        View view_tvGosp = hasViews.internalFindViewById(R.id.tv_gosp);
        View view_tvGosp2 = hasViews.internalFindViewById(R.id.tv_gosp2);
        View view_tvGomd = hasViews.internalFindViewById(R.id.tv_gomd);
        View view_tvQuan = hasViews.internalFindViewById(R.id.tv_quan);
        if (view_btnTopOut!= null) {
            view_btnTopOut.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.back();
                }

            }
            );
        }
        if (view_goFenqi!= null) {
            view_goFenqi.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.gofenqi();
                }

            }
            );
        }
        if (view_fenxiangimg!= null) {
            view_fenxiangimg.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.fenxiang();
                }

            }
            );
        }
        // ivshoucang is both a click target here and the icon that showCommonResult swaps after a
        // favorite toggle.
        if (ivshoucang!= null) {
            ivshoucang.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.shoucang();
                }

            }
            );
        }
        if (view_tvGosp!= null) {
            view_tvGosp.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.sp();
                }

            }
            );
        }
        if (view_tvGosp2!= null) {
            view_tvGosp2.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.sp2();
                }

            }
            );
        }
        if (view_tvGomd!= null) {
            view_tvGomd.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.md();
                }

            }
            );
        }
        if (view_tvQuan!= null) {
            view_tvQuan.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    CheViewHeader_.this.tvquan();
                }

            }
            );
        }
        // Called last so the base init can rely on every view field being bound.
        init();
    }

    /**
     * commonAsync calls this from a background thread, so the base body is posted to the UI thread
     * with no delay before it touches views or shows a toast.
     */
    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CheViewHeader_.super.showCommonResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void choujiang(final int type) {
        // Runs the base API call on a background executor; any Throwable goes to the default
        // uncaught exception handler instead of disappearing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    CheViewHeader_.super.choujiang(type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The base body blocks on the network in the background, and its closing call to
     * showCommonResult dispatches to the override above, which moves back to the UI thread.
     */
    @Override
    void commonAsync(final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    CheViewHeader_.super.commonAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
