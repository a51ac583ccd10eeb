/*
 * Inflates holder_qianbaom_item into the holder and binds the fields that HolderQianbaoMItem.bind
 * writes: the divider, the two tables, the nested tablesub1 and both sets of text views. The
 * constructor registers this instance on its own notifier. build then runs onFinishInflate once,
 * which inflates the layout and triggers onViewChanged. An instance made without build keeps every
 * view field null, and bind then throws.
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

public final class HolderQianbaoMItem_
    extends HolderQianbaoMItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so any repeated call does not inflate the layout a second
     * time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderQianbaoMItem_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    public static HolderQianbaoMItem build(Context context, int flag) {
        HolderQianbaoMItem_ instance = new HolderQianbaoMItem_(context,flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_qianbaom_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The private notifier is made current just for the static register call, so this listener
        // lands on it; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each lookup returns null if the id is absent from the layout, and bind would then throw on
     * that field.
     */
    public void onViewChanged(HasViews hasViews) {
        didiver = hasViews.internalFindViewById(R.id.didiver);
        tv_uname = ((TextView) hasViews.internalFindViewById(R.id.tv_uname));
        tv_dengji = ((TextView) hasViews.internalFindViewById(R.id.tv_dengji));
        tv_fen1 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen1));
        tv_fen2 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen2));
        tv_fen3 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen3));
        tv_uname2 = ((TextView) hasViews.internalFindViewById(R.id.tv_uname2));
        tv_dengji2 = ((TextView) hasViews.internalFindViewById(R.id.tv_dengji2));
        tv_fen11 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen11));
        tv_fen22 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen22));
        table1 = ((TableLayout) hasViews.internalFindViewById(R.id.table1));
        table2 = ((TableLayout) hasViews.internalFindViewById(R.id.table2));
        tablesub1 = ((TableLayout) hasViews.internalFindViewById(R.id.tablesub1));
    }

}
