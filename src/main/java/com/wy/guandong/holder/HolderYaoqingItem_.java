/*
 * Concrete HolderYaoqingItem that inflates holder_yaoqing_item into itself and fills every view
 * field the base bind uses, including both row containers ll001 and ll002. build passes context
 * and flag through to the base constructor and then calls onFinishInflate, so all fields are set
 * before the first bind. No click listeners are attached here, so goxiadan is looked up but given
 * no handler.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.widget.RoundedImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderYaoqingItem_
        extends HolderYaoqingItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderYaoqingItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Use this rather than the bare constructor; otherwise bind dereferences null view fields.
     */
    public static HolderYaoqingItem build(Context context, int flag) {
        HolderYaoqingItem_ instance = new HolderYaoqingItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops repeated inflation if onFinishInflate is called more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_yaoqing_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers with this holder's own notifier by swapping it in just for the registration, then
     * restores the previous notifier.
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
     * Lookups happen once, after inflation. touxiang must be a RoundedImageView in the layout or
     * the cast throws, and missing ids leave their fields null.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        touxiang = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        mingzi = ((TextView) hasViews.internalFindViewById(R.id.tv_mingzi));
        tvc001 = ((TextView) hasViews.internalFindViewById(R.id.tv_c001));
        tvc002 = ((TextView) hasViews.internalFindViewById(R.id.tv_c002));
        tvc003 = ((TextView) hasViews.internalFindViewById(R.id.tv_c003));
        tvc004 = ((TextView) hasViews.internalFindViewById(R.id.tv_c004));
        tvc005 = ((TextView) hasViews.internalFindViewById(R.id.tv_c005));
        ll001 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll001));
        ll002 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll002));
        goxiadan = ((TextView) hasViews.internalFindViewById(R.id.go_xiadan));
        tvzj = ((TextView) hasViews.internalFindViewById(R.id.tv_zj));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
    }

}
