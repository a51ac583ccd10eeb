/*
 * Turns GuanggaoMyViewHeader into a ready-to-use view. The constructor registers this view on its
 * own OnViewChangedNotifier. build() then inflates lv_header_guanggaomy into it, and the notifier
 * calls onViewChanged, which looks up each child view into the inherited fields, attaches click
 * handlers and finally calls init(). A plain construction must therefore be followed by
 * onFinishInflate, which build() does. Two inherited methods are redirected: showDeleteItemResult
 * runs on the UI thread after a 2000 ms delay, and deleteItemAsync runs the parent body on a
 * background executor.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuanggaoMyViewHeader_
    extends GuanggaoMyViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the layout is added only once, even when onFinishInflate is called by
     * both build() and the view framework.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier that holds this view as a listener (see init_); notifyViewChanged on
     * it is what drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuanggaoMyViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor alone, which leaves the inherited view fields
     * unassigned; build() runs onFinishInflate at once so the returned view is inflated and bound.
     */
    public static GuanggaoMyViewHeader build(Context context) {
        GuanggaoMyViewHeader_ instance = new GuanggaoMyViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root attaches the layout's children directly under this
            // view, so findViewById on this finds them.
            inflate(getContext(), R.layout.lv_header_guanggaomy, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration targets whichever notifier is current, so this instance's
        // notifier is swapped in, this view is registered on it, and the previous one is restored;
        // without the restore, later registrations elsewhere would land on this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller casts to must match the view in the layout, or a
        // ClassCastException follows.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	// Each lookup yields null when the id is absent from the inflated layout; only the three
    	// clickable views are null-checked before use.
    	img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        cn01 = ((TextView) hasViews.internalFindViewById(R.id.cn01));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn04 = ((TextView) hasViews.internalFindViewById(R.id.cn04));
        cn05 = ((TextView) hasViews.internalFindViewById(R.id.cn05));
        tvordernum = ((TextView) hasViews.internalFindViewById(R.id.tv_ordernum));
        tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title2));
        tvadtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_adtitle));
        tvarea = ((TextView) hasViews.internalFindViewById(R.id.tv_area));
        tvadmi = ((TextView) hasViews.internalFindViewById(R.id.tv_admi));
        tvadtype = ((TextView) hasViews.internalFindViewById(R.id.tv_adtype));
        tvadggfl = ((TextView) hasViews.internalFindViewById(R.id.tv_adggfl));
        tvadtime = ((TextView) hasViews.internalFindViewById(R.id.tv_adtime));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvadprice = ((TextView) hasViews.internalFindViewById(R.id.tv_adprice));
        btnSave = ((TextView) hasViews.internalFindViewById(R.id.btnSave));
        btnmmm01 = ((Button) hasViews.internalFindViewById(R.id.btn_mmm01));
        btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        
        // Clicks on the three buttons are forwarded to the inherited mmm01, zhifu and deleteorder
        // methods.
        if (btnmmm01!= null) {
            btnmmm01.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    mmm01();
                }
            }
            );
        }
        if (btnSave!= null) {
        	btnSave.setOnClickListener(new OnClickListener() {


        		@Override
        		public void onClick(View view) {
        			zhifu();
        		}
        	}
        			);
        }
        
        if (btndelete!= null) {
        	btndelete.setOnClickListener(new OnClickListener() {


        		@Override
        		public void onClick(View view) {
        			deleteorder();
        		}
        	}
        			);
        }
        // init() runs only after every field above is assigned, so it can rely on them.
        init();
    }

    @Override
    void showDeleteItemResult() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                GuanggaoMyViewHeader_.super.showDeleteItemResult();
            }
        }
        ;
        // Posts the parent's result handling to the main thread 2000 ms later, rather than running
        // it on the calling thread.
        UiThreadExecutor.runTask("", runnable, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // Any Throwable from the parent body is handed to the default uncaught handler
                // instead of being dropped by the executor.
                try {
                    GuanggaoMyViewHeader_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        // Returns at once; the delete work proceeds off the UI thread.
        BackgroundExecutor.execute(task);
    }

}
