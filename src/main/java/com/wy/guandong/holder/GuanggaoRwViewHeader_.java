/*
 * Makes GuanggaoRwViewHeader usable. The constructor registers this view on its own
 * OnViewChangedNotifier, build() inflates lv_header_guanggaorw, and the resulting onViewChanged
 * call binds the inherited fields, wires the four action buttons and calls init(). commonAsync and
 * showCommonResult are overridden so the request runs as a background task and the result handling
 * is posted back to the UI thread. This gives the parent's request flow its thread split, with
 * network work off the main thread and view updates on it.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class GuanggaoRwViewHeader_
    extends GuanggaoRwViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a second call (from build() and then the framework)
     * does not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuanggaoRwViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the bare constructor: it inflates and binds before returning, so
     * setData and bind can be called on the result straight away.
     */
    public static GuanggaoRwViewHeader build(Context context) {
        GuanggaoRwViewHeader_ instance = new GuanggaoRwViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_guanggaorw, this);
            // Triggers onViewChanged for this view now that its children exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate still runs on every call, including repeats.
        super.onFinishInflate();
    }

    private void init_() {
        // Register on this instance's notifier, then restore whichever notifier was current, so
        // other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns the result to.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	// Each field must resolve before setData, which dereferences them all; only the buttons
    	// are null-checked before listeners are attached.
    	img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        tvordernum = ((TextView) hasViews.internalFindViewById(R.id.tv_ordernum));
        tvadtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_adtitle));
        tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        cn01 = ((TextView) hasViews.internalFindViewById(R.id.cn01));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn04 = ((TextView) hasViews.internalFindViewById(R.id.cn04));
        cn05 = ((TextView) hasViews.internalFindViewById(R.id.cn05));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title2));
        tvarea = ((TextView) hasViews.internalFindViewById(R.id.tv_area));
        tvadmi = ((TextView) hasViews.internalFindViewById(R.id.tv_admi));
        tvadtype = ((TextView) hasViews.internalFindViewById(R.id.tv_adtype));
        tvadggfl = ((TextView) hasViews.internalFindViewById(R.id.tv_adggfl));
        tvadtime = ((TextView) hasViews.internalFindViewById(R.id.tv_adtime));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvadprice = ((TextView) hasViews.internalFindViewById(R.id.tv_adprice));
        btnmmm01 = ((Button) hasViews.internalFindViewById(R.id.btn_mmm01));
        btnmmm02 = ((Button) hasViews.internalFindViewById(R.id.btn_mmm02));
        btnmmm03 = ((Button) hasViews.internalFindViewById(R.id.btn_mmm03));
        btnmmm04 = ((Button) hasViews.internalFindViewById(R.id.btn_mmm04));
        // Button clicks map one to one onto mmm01, mmm02, mmm04 and mmm03.
        if (btnmmm01!= null) {
            btnmmm01.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    mmm01();
                }
            }
            );
        }
        if (btnmmm02!= null) {
            btnmmm02.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    mmm02();
                }
            }
            );
        }
        if (btnmmm04!= null) {
            btnmmm04.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    mmm04();
                }
            }
            );
        }
        if (btnmmm03!= null) {
            btnmmm03.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    mmm03();
                }
            }
            );
        }
        // init() comes after all lookups because it resizes img and needs it bound.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                GuanggaoRwViewHeader_.super.showCommonResult(ar, e);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    void commonAsync(final int flag, final int stype, final int id) {
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // The parent catches only RetrofitError; any other Throwable goes to the default
                // uncaught handler.
                try {
                    GuanggaoRwViewHeader_.super.commonAsync(flag, stype, id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task);
    }

}
