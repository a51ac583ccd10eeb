/*
 * Builds the HolderProductLifeItem row by inflating holder_productlife_item into itself, then
 * binds tvTitle and img and routes clicks on cn04 and gotuangou to cn4. The constructor registers
 * this instance on its own OnViewChangedNotifier. onFinishInflate fires that notifier once after
 * inflation, which calls onViewChanged. Create rows through build so that inflation has happened
 * before bind touches the views.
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

public final class HolderProductLifeItem_ extends HolderProductLifeItem
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation if onFinishInflate runs again after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductLifeItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProductLifeItem build(Context context, int flag) {
        HolderProductLifeItem_ instance = new HolderProductLifeItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productlife_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register the listener on it,
        // then puts the previous notifier back.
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
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        // A view id missing from the layout yields null here and is skipped, so that view gets no
        // navigation handler.
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductLifeItem_.this.cn4();
                }
            });
        }
        if (view_gotuangou != null) {
            view_gotuangou.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductLifeItem_.this.cn4();
                }
            });
        }
    }

}
