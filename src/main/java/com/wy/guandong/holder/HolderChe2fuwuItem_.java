/*
 * Inflates the service-item layout into the holder, assigns its six view fields and routes clicks
 * on tv_go to go(). build() runs the constructor, which registers the holder on its own
 * view-change notifier, and then onFinishInflate(), which inflates once and fires the notifier so
 * that onViewChanged() sets the fields. bind() uses all of those fields, so it must come after
 * build().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.widget.RoundedImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderChe2fuwuItem_ extends HolderChe2fuwuItem
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate() is reached again after build().
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderChe2fuwuItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderChe2fuwuItem build(Context context) {
        HolderChe2fuwuItem_ instance = new HolderChe2fuwuItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and field lookup happen only on the first call; later calls go straight to the
        // parent.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_che_fuwu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens while this instance's notifier is current; the previous one is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The returned view is cast to whatever type the caller expects, without any check.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvjuli = (TextView) hasViews.internalFindViewById(R.id.tv_juli);
        // tv_pic must be a RoundedImageView in the layout, since bind() calls setCornerRadius on
        // it.
        tvpic = (RoundedImageView) hasViews.internalFindViewById(R.id.tv_pic);
        tvjianjie = (TextView) hasViews.internalFindViewById(R.id.tv_jianjie);
        tvaddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        View view_tv_go = hasViews.internalFindViewById(R.id.tv_go);
        // Only a layout that contains tv_go gets the click that opens the service detail screen.
        if (view_tv_go != null) {
            view_tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderChe2fuwuItem_.this.go();
                }
            });
        }
    }

}
