/*
 * Inflates the second car-course layout into the holder, assigns its seven view fields and routes
 * clicks on ll_godetail to llgodetail(). Use build(): it runs the constructor, which registers the
 * holder on its own view-change notifier, and then onFinishInflate(), which inflates the layout
 * once and fires the notifier so that onViewChanged() fills the fields. bind() dereferences every
 * one of those fields, so it must come after this sequence.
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

public final class HolderChe2CourseItem_ extends HolderChe2CourseItem
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to one pass even when onFinishInflate() is called both by build() and by the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderChe2CourseItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderChe2CourseItem build(Context context) {
        HolderChe2CourseItem_ instance = new HolderChe2CourseItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; every call still reaches the parent's onFinishInflate().
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_che_course_item2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in just for registration and then restored, so only this
        // instance's notifier knows this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatch shows up as a ClassCastException where the result
        // is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout has no view with that id, and bind() would then
        // fail on that field.
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvpic = (ImageView) hasViews.internalFindViewById(R.id.tv_pic);
        tvjianjie = (TextView) hasViews.internalFindViewById(R.id.tv_jianjie);
        tvzprice = (TextView) hasViews.internalFindViewById(R.id.tv_zprice);
        tvshoufu = (TextView) hasViews.internalFindViewById(R.id.tv_shoufu);
        tvyuegong = (TextView) hasViews.internalFindViewById(R.id.tv_yuegong);
        tvzhidao = (TextView) hasViews.internalFindViewById(R.id.tv_zhidao);
        View view_ll_godetail = hasViews.internalFindViewById(R.id.ll_godetail);
        // The click listener is attached only when ll_godetail exists; the whole row area then
        // opens the detail screen.
        if (view_ll_godetail != null) {
            view_ll_godetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderChe2CourseItem_.this.llgodetail();
                }
            });
        }
    }

}
