/*
 * Gives HolderContactusListItem its views. The constructor registers this object on its own
 * notifier, and build triggers inflation of holder_contact_us_list_item. The notification runs
 * onViewChanged, which assigns the title, action, icon and message-container fields. bind writes
 * to three of these fields, so an instance must be created through build, or otherwise inflated,
 * before it is bound.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderContactusListItem_ extends HolderContactusListItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HolderContactusListItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderContactusListItem build(Context context) {
        HolderContactusListItem_ instance = new HolderContactusListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation is guarded by a flag so repeated onFinishInflate calls do not add the layout
        // twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_contact_us_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this instance's notifier is swapped in for
        // that call and the previous one is put back.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvAction = (TextView) hasViews.internalFindViewById(R.id.tv_action);
        // img and llmsg are assigned without an explicit cast; internalFindViewById's generic type
        // casts to each field's type.
        img = hasViews.internalFindViewById(R.id.img);
        llmsg = hasViews.internalFindViewById(R.id.ll_msg);
    }
}
