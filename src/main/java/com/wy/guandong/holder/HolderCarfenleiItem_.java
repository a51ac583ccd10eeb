/*
 * Inflates the category-item layout into the holder, finds its views and routes a click on the row
 * to detail(). Creation goes through build(). The constructor registers this object on its own
 * view-change notifier. onFinishInflate() then inflates the layout once and fires that notifier,
 * which calls onViewChanged() to assign the view fields. bind() may run only after that, because
 * it writes into those fields.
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

public final class HolderCarfenleiItem_ extends HolderCarfenleiItem
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation, because build() calls onFinishInflate() directly and the framework may
     * call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCarfenleiItem_(Context context, int flag,int flagger) {
        super(context, flag,flagger);
        init_();
    }

    public static HolderCarfenleiItem build(Context context, int flag,int flagger) {
        HolderCarfenleiItem_ instance = new HolderCarfenleiItem_(context,flag, flagger);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // On a repeat call inflation is skipped, so the layout's children are not added a second
        // time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_carfenlei_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier sets the static current notifier and returns the old one. Registering
        // between the two swaps ties this listener to this instance's notifier only, and restoring
        // afterwards leaves other views' registration as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to must match the view in the layout, or a
        // ClassCastException is thrown at that assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvpic = (ImageView) hasViews.internalFindViewById(R.id.tv_pic);
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        // A layout without the cn04 view simply gets no click handling instead of failing.
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderCarfenleiItem_.this.detail();
                }
            });
        }
    }

}
