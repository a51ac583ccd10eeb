/*
 * Inflates lv_header_mdstart into MdStartViewHeader, binds img and the carousel, sends clicks on
 * the share icon to fenxiang, and then calls init to prepare the image options. showCommonResult
 * is rerouted so the parent's toast logic runs on the UI thread, which lets callers use it from
 * any thread. Create it with build so the view is inflated and bound before bind is called.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MdStartViewHeader_ extends MdStartViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MdStartViewHeader_(Context context) {
        super(context);
        init_();
    }

    public static MdStartViewHeader build(Context context) {
        MdStartViewHeader_ instance = new MdStartViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_mdstart, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        View view_fenxiangimg = hasViews.internalFindViewById(R.id.fenxiangimg);
        // If the layout has no share icon, no click handler is attached and fenxiang is
        // unreachable from this view.
        if (view_fenxiangimg!= null) {
            view_fenxiangimg.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    fenxiang();
                }

            }
            );
        }
        // Runs after the views are bound; bind's single-image path needs the options it builds.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Calls the parent's body directly, because the override would only post the task
                // again.
                MdStartViewHeader_.super.showCommonResult(ar, e);
            }

        }
        , 0);
    }

}
