/*
 * Prepares HolderCardItem rows. build constructs the holder and inflates holder_card_item.
 * onViewChanged then assigns the three text views and the shang_pin container and routes clicks on
 * btn_mod to mod. During construction, init_ also creates the UserPrefsProvider_ for this context,
 * so that provider exists before any bind. The views stay null until inflation fires the notifier,
 * so rows must come from build before bind is called.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCardItem_ extends HolderCardItem implements
        HasViews, OnViewChangedListener {

    /**
     * Guards inflation so that a repeated onFinishInflate call does not inflate the layout a
     * second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCardItem_(Context context, ListView listView, int flag, int hid) {
        super(context, listView, flag, hid);
        init_();
    }

    public static HolderCardItem build(Context context, ListView listView, int  flag, int hid) {
        HolderCardItem_ instance = new HolderCardItem_(context, listView, flag, hid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_card_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this holder's notifier in for the duration of setup, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        // One preferences provider is created per holder, before any views exist.
        userPrefsProvider = new UserPrefsProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        order_receiver_name_content = ((TextView) hasViews.internalFindViewById(R.id.order_receiver_name_content));
        order_receiver_mobile_content = ((TextView) hasViews.internalFindViewById(R.id.order_receiver_mobile_content));
        order_receiver_addr_content = ((TextView) hasViews.internalFindViewById(R.id.order_receiver_addr_content));
        shangpin = ((LinearLayout) hasViews.internalFindViewById(R.id.shang_pin));
        {
            // The edit click is attached only when the layout contains a btn_mod view. Otherwise
            // the row simply has no edit action.
            View view = hasViews.internalFindViewById(R.id.btn_mod);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderCardItem_.this.mod();
                    }

                });
            }
        }
    }

}
