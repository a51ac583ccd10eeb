/*
 * Builds a HouseViewHeader that inflates lv_header_house into itself and binds its views. The
 * constructor registers the header on its own notifier. build triggers onFinishInflate, which
 * inflates once and fires the notifier. onViewChanged then fills every view field, wires the share
 * icon to fenxiang() and only then calls init(). showCommonResult is moved onto the UI thread so
 * its toast can be raised from any thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HouseViewHeader_ extends HouseViewHeader
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HouseViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the header is made in code; the fields and init()
     * depend on it.
     */
    public static HouseViewHeader build(Context context) {
        HouseViewHeader_ instance = new HouseViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation when the framework also calls onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_house, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this header's own notifier, then restores the previously active one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvzhuzhai = ((TextView) hasViews.internalFindViewById(R.id.tv_zhuzhai));
        tvkaipan = ((TextView) hasViews.internalFindViewById(R.id.tv_kaipan));
        tvhuxing = ((TextView) hasViews.internalFindViewById(R.id.tv_huxing));
        tvhuxing2 = ((TextView) hasViews.internalFindViewById(R.id.tv_huxing2));
        tvdizhi = ((TextView) hasViews.internalFindViewById(R.id.tv_dizhi));
        // The share icon may be missing from the layout, so its listener is attached only when the
        // view is found.
        View childViewById =hasViews.internalFindViewById(R.id.fenxiangimg);
        if (childViewById!= null) {
            childViewById.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fenxiang();
                }
            });
        }
        // Must come after the lookups above because init() reads img.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the parent's toast logic to the UI thread with no delay. ar and e are final so the
        // Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseViewHeader_.super.showCommonResult(ar, e);
            }
        }, 0L);
    }
}
