/*
 * Concrete HolderXiaoxiItem that inflates holder_xiaoxi_item into itself and fills the divider,
 * title, add time, image and type fields once the layout is in place. build constructs the holder
 * and calls onFinishInflate, so bind can use the fields straight away. No click handlers or
 * background work are set up.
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

public final class HolderXiaoxiItem_
        extends HolderXiaoxiItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXiaoxiItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderXiaoxiItem build(Context context) {
        HolderXiaoxiItem_ instance = new HolderXiaoxiItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflates only on the first call; later calls go straight to the super call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xiaoxi_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs onViewChangedNotifier_ just long enough for this holder to register with it, then
     * puts the previous notifier back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each field is looked up by id in the inflated layout. A missing id leaves its field null,
     * and bind would then fail on title, addtime or type.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        addtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        img = ((ImageView) hasViews.internalFindViewById(R.id.image));
        type = ((TextView) hasViews.internalFindViewById(R.id.ty_pe));
    }

}
