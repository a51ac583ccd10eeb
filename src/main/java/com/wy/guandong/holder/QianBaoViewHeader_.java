/*
 * Inflates lv_header_qianbao into the header, binds the three labels and two tables by id, and
 * then calls init. The constructor registers this view with its own notifier. build calls
 * onFinishInflate, which inflates once and fires that notifier so onViewChanged runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QianBaoViewHeader_
        extends QianBaoViewHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures inflation and binding happen once per instance, however many times onFinishInflate
     * is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QianBaoViewHeader_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Returns a fully bound header so setData can be called right away; constructing without build
     * leaves the fields null.
     */
    public static QianBaoViewHeader build(Context context, int flag) {
        QianBaoViewHeader_ instance = new QianBaoViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_qianbao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the registration attaches to it,
        // then puts back the previous one.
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
        tvttt01 = (TextView) hasViews.internalFindViewById(R.id.tv_ttt01);
        tvttt02 = (TextView) hasViews.internalFindViewById(R.id.tv_ttt02);
        tvttt03 = (TextView) hasViews.internalFindViewById(R.id.tv_ttt03);
        table1 = (TableLayout) hasViews.internalFindViewById(R.id.table1);
        table2 = (TableLayout) hasViews.internalFindViewById(R.id.table2);
        // Called only after all five fields have been assigned.
        init();
    }

}
