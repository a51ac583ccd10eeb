/*
 * Subclass of NewMainZhekouItem that inflates R.layout.newmain_zhekou_item, finds the image, title
 * and price views, and makes two areas of the row open the product detail. The constructor
 * registers this object with its private notifier. build then runs onFinishInflate, which inflates
 * once and triggers onViewChanged to assign the fields and listeners.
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

public final class NewMainZhekouItem_ extends NewMainZhekouItem implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation so that a repeat onFinishInflate call does not add the layout's views
     * a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewMainZhekouItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static NewMainZhekouItem build(Context context, int flag) {
        NewMainZhekouItem_ instance = new NewMainZhekouItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.newmain_zhekou_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to onViewChangedNotifier_ only; the previous global notifier is put
        // back right after.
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
        img = ((ImageView) hasViews.internalFindViewById(R.id.iv_img));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        // Both cn04 and gotuangou call cn4, so either area opens the same detail page.
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewMainZhekouItem_.this.cn4();
                }

            });
        }
        if (view_gotuangou != null) {
            view_gotuangou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewMainZhekouItem_.this.cn4();
                }

            });
        }
    }



}
