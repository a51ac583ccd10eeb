/*
 * Inflates holder_qianbaot_item into the holder and sets the divider, both tables and the seven
 * text views that HolderQianbaoTItem.bind uses. The constructor registers this object on its
 * private notifier. build calls onFinishInflate, so the layout is inflated once and onViewChanged
 * runs before the adapter binds any item.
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

public final class HolderQianbaoTItem_
    extends HolderQianbaoTItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so later calls skip inflating and only reach the parent.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderQianbaoTItem_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    public static HolderQianbaoTItem build(Context context,int flag) {
        // Returns the base type already inflated and with its views found, ready for bind.
        HolderQianbaoTItem_ instance = new HolderQianbaoTItem_(context,flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_qianbaot_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The private notifier is swapped in so the static register call attaches this listener to
        // it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * A missing id leaves its field null, and bind would throw when it writes to that field.
     */
    public void onViewChanged(HasViews hasViews) {
        didiver = hasViews.internalFindViewById(R.id.didiver);
        tv_uname = ((TextView) hasViews.internalFindViewById(R.id.tv_uname));
        tv_fen1 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen1));
        tv_fen2 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen2));
        tv_fen3 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen3));
        table1 = ((TableLayout) hasViews.internalFindViewById(R.id.table1));
        tv_uname2 = ((TextView) hasViews.internalFindViewById(R.id.tv_uname2));
        tv_fen11 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen11));
        tv_fen22 = ((TextView) hasViews.internalFindViewById(R.id.tv_fen22));
        table2 = ((TableLayout) hasViews.internalFindViewById(R.id.table2));
    }

}
