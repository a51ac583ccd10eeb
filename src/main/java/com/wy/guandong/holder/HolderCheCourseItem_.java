/*
 * Completes HolderCheCourseItem by wiring its views. The constructor registers this object as a
 * listener on its own notifier, build then calls onFinishInflate to inflate
 * holder_che_course_item, and the notification that follows runs onViewChanged. onViewChanged
 * looks up each widget field and connects the go_jiayou click to jy. Create instances through
 * build, because bind in the parent reads fields that stay null until inflation has happened.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCheCourseItem_ extends HolderCheCourseItem implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HolderCheCourseItem build(Context context) {
        HolderCheCourseItem_ instance = new HolderCheCourseItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public HolderCheCourseItem_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated twice when both build and the framework
        // call onFinishInflate; super is still called every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_che_course_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in briefly. The previous notifier is then restored so other views under
        // construction are not affected.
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
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvjuli = ((TextView) hasViews.internalFindViewById(R.id.tv_juli));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tvjianjie = ((TextView) hasViews.internalFindViewById(R.id.tv_jianjie));
        tvshoufu = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
        View view_go_jiayou = hasViews.internalFindViewById(R.id.go_jiayou);
        // The layout might not contain go_jiayou, so the listener is attached only when the view
        // is found.
        if (view_go_jiayou != null) {
            view_go_jiayou.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderCheCourseItem_.this.jy();
                }

            });
        }
    }
}
