/*
 * Inflates holder_paihangmain_item into itself, assigns ivpic and ivjiangpai, and makes the cn04
 * view call cn4() on click. The constructor registers the instance on its own notifier. build()
 * triggers the one-time inflation, whose notification runs onViewChanged before bind() is used.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderPaihangMainItem_ extends HolderPaihangMainItem
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps repeated onFinishInflate calls from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    public HolderPaihangMainItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Without the onFinishInflate call here, the image views would stay null and bind() would
     * throw.
     */
    public static HolderPaihangMainItem build(Context context) {
        HolderPaihangMainItem_ instance = new HolderPaihangMainItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_paihangmain_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration goes to this instance's notifier, and the previously active notifier is
        // restored afterwards.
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
        ivpic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        ivjiangpai = ((ImageView) hasViews.internalFindViewById(R.id.iv_jiangpai));
        // View cn04 is the click target; when it is missing, no listener is set and cn4 cannot be
        // reached by a click.
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderPaihangMainItem_.this.cn4();
                }
            });
        }
    }
}
