/*
 * Builds and wires MendainListViewHeader. The constructor registers this instance as a listener on
 * its own notifier. build then calls onFinishInflate, which inflates lv_header_mendianlist into
 * the view and fires that notifier. The notifier calls onViewChanged, which looks up the eight
 * goclass views, attaches click listeners that call the matching parent method, and finally runs
 * the parent's init. Registration must happen before inflation, or onViewChanged is never called
 * and no button responds.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MendainListViewHeader_ extends MendainListViewHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, because build calls onFinishInflate itself and the framework
     * may call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MendainListViewHeader_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Use this factory rather than the bare constructor: the constructor alone never inflates the
     * layout, so without the explicit onFinishInflate the buttons stay unwired.
     */
    public static MendainListViewHeader build(Context context, int flag) {
        MendainListViewHeader_ instance = new MendainListViewHeader_(context,
                flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_mendianlist, this);
            // Dispatches to onViewChanged, which init_ registered with this notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the static current one just long enough to register the
        // listener, then restores the previous one, so the registration does not leak into other
        // views being built at the same time.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the real class of the found view, or
        // the assignment throws ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the inflated layout has no view with that id.
        View view_goclass01 = hasViews.internalFindViewById(R.id.goclass01);
        View view_goclass02 = hasViews.internalFindViewById(R.id.goclass02);
        View view_goclass03 = hasViews.internalFindViewById(R.id.goclass03);
        View view_goclass04 = hasViews.internalFindViewById(R.id.goclass04);
        View view_goclass05 = hasViews.internalFindViewById(R.id.goclass05);
        View view_goclass06 = hasViews.internalFindViewById(R.id.goclass06);
        View view_goclass07 = hasViews.internalFindViewById(R.id.goclass07);
        View view_goclass08 = hasViews.internalFindViewById(R.id.goclass08);
        // A listener is attached only if its id exists, so a missing id leaves that category
        // without a click handler instead of throwing.
        if (view_goclass01 != null) {
            view_goclass01.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass01();
                }
            });
        }
        if (view_goclass02 != null) {
            view_goclass02.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass02();
                }
            });
        }
        if (view_goclass03 != null) {
            view_goclass03.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass03();
                }
            });
        }
        if (view_goclass04 != null) {
            view_goclass04.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass04();
                }
            });
        }
        if (view_goclass05 != null) {
            view_goclass05.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass05();
                }
            });
        }
        if (view_goclass06 != null) {
            view_goclass06.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass06();
                }
            });
        }
        if (view_goclass07 != null) {
            view_goclass07.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass07();
                }
            });
        }
        if (view_goclass08 != null) {
            view_goclass08.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendainListViewHeader_.this.goclass08();
                }
            });
        }
        // Runs once per inflation, after all listeners are attached.
        init();
    }

}
