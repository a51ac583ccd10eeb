/*
 * Subclass that inflates lv_header_qianbao2 into the header, binds the three labels, two spinners
 * and two tables by id, and then calls init so the spinner listeners attach to views that are
 * already bound. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates once and fires that notifier to run onViewChanged.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QianBaoView2Header_
        extends QianBaoView2Header
        implements HasViews, OnViewChangedListener {

    /**
     * Stops repeated onFinishInflate calls from inflating a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QianBaoView2Header_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Creating the view alone leaves every field null; build completes inflation and binding so
     * setData works on the returned header.
     */
    public static QianBaoView2Header build(Context context, int flag) {
        QianBaoView2Header_ instance = new QianBaoView2Header_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_qianbao2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current so the registration lands on it, then restores
        // the previous notifier.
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
        gyear = (Spinner) hasViews.internalFindViewById(R.id.g_year);
        gyear2 = (Spinner) hasViews.internalFindViewById(R.id.g_year2);
        table1 = (TableLayout) hasViews.internalFindViewById(R.id.table1);
        table2 = (TableLayout) hasViews.internalFindViewById(R.id.table2);
        // init runs only after binding. If the layout lacked g_year or g_year2, the spinner field
        // would still be null at that point.
        init();
    }

}
