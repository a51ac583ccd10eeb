/*
 * Inflates the third car-course layout into the holder, assigns the title, picture and two text
 * fields, and routes clicks on go_car to gocar(). build() constructs the holder, which registers
 * it on its own notifier, and then calls onFinishInflate(), which inflates once and fires that
 * notifier so that onViewChanged() can set the fields. Because bind() writes to those fields, it
 * must follow build().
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

public final class HolderChe3CourseItem_ extends HolderChe3CourseItem
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout's children are added only once across repeated onFinishInflate() calls.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderChe3CourseItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderChe3CourseItem build(Context context) {
        HolderChe3CourseItem_ instance = new HolderChe3CourseItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflating into this and then notifying fills the fields right after the views exist.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_che_course_item3, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier for registration only, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected view type.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvpic = (ImageView) hasViews.internalFindViewById(R.id.tv_pic);
        tvjianjie = (TextView) hasViews.internalFindViewById(R.id.tv_jianjie);
        tvshoufu = (TextView) hasViews.internalFindViewById(R.id.tv_shoufu);
        View view_go_car = hasViews.internalFindViewById(R.id.go_car);
        // Without a go_car view the row gets no click handling, and gocar() is never reached.
        if (view_go_car != null) {
            view_go_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderChe3CourseItem_.this.gocar();
                }
            });
        }
    }

}
