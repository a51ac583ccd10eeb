/*
 * Generated subclass that inflates holder_fenqi_item on the first onFinishInflate and notifies its
 * own notifier. In onViewChanged it binds bttitle and routes taps on it to sel01. init_ registers
 * the listener by swapping notifiers briefly, and build creates the holder and inflates it in that
 * order.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderFenqiItem_ extends HolderFenqiItem implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderFenqiItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderFenqiItem build(Context context) {
        HolderFenqiItem_ instance = new HolderFenqiItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Runs once because of alreadyInflated_; bttitle is assigned only after this
            // inflation.
            inflate(getContext(), R.layout.holder_fenqi_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        bttitle = (Button) hasViews.internalFindViewById(R.id.bt_title);
        // The same button serves as the displayed title and as the tap target, so a layout without
        // bt_title gives no title and no selection.
        if (bttitle != null) {
            bttitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sel01();
                }
            });
        }
    }
}
