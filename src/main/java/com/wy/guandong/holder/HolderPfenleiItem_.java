/*
 * Inflates holder_pfenlei_item into itself, assigns the divider, picture and title views, and
 * routes clicks on cn04 to detail(). The flag and flagger values pass straight through to
 * HolderPfenleiItem. build() runs the one-time inflation, whose notification fills the fields
 * through onViewChanged.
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

public final class HolderPfenleiItem_ extends HolderPfenleiItem
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    /**
     * The parent constructor stores flag and flagger before the listener is registered, so both
     * are set before any inflation.
     */
    public HolderPfenleiItem_(Context context, int flag, int flagger) {
        super(context, flag, flagger);
        init_();
    }

    /**
     * Callers must go through this factory: the plain constructor leaves tvpic and tvTitle null,
     * so bind() would throw.
     */
    public static HolderPfenleiItem build(Context context, int flag, int flagger) {
        HolderPfenleiItem_ instance = new HolderPfenleiItem_(context, flag, flagger);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Runs only on the first call; the notification that follows assigns the view fields
            // from the new layout.
            inflate(getContext(), R.layout.holder_pfenlei_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        // divider is assigned here, but HolderPfenleiItem does not read it.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderPfenleiItem_.this.detail();
                }
            });
        }
    }
}
