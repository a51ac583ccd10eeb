/*
 * Inflates jiayou_radio_item into JiayouRadioItem, binds its select_button TextView and sends its
 * clicks to selectbutton(). build constructs the view, inflates it once and returns a holder ready
 * for bind. The notifier swap in init_ registers this instance to receive the callback that
 * follows inflation.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JiayouRadioItem_
    extends JiayouRadioItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JiayouRadioItem_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    public static JiayouRadioItem build(Context context,int flag) {
        JiayouRadioItem_ instance = new JiayouRadioItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.jiayou_radio_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Puts this view's notifier in place just long enough to register the listener, then
        // restores whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must provide select_button; if it is absent, the field stays null and bind's
        // setText throws.
        selectbutton = ((TextView) hasViews.internalFindViewById(R.id.select_button));
        if (selectbutton != null) {
            selectbutton.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    selectbutton();
                }

            }
            );
        }
    }

}
