/*
 * Inflates the popup_hongbao layout into itself once, then looks up the title text, the avatar
 * layout and the close button, wires the close button to close(), and finally calls init(). The
 * constructor registers this object as the listener of its own notifier, so the inflate in
 * onFinishInflate() is what triggers onViewChanged().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupHongbao_
    extends PopupHongbao
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, since build() calls onFinishInflate() directly
     * and the framework may call it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PopupHongbao_(Context context) {
        super(context);
        init_();
    }

    public static PopupHongbao build(Context context) {
        PopupHongbao_ instance = new PopupHongbao_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.popup_hongbao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register the listener, then
        // restores the previous one so registrations made elsewhere are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvopentitle = hasViews.internalFindViewById(R.id.tv_open_title);
        layoutavatar = hasViews.internalFindViewById(R.id.layout_avatar);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        // If the layout has no close button, the click wiring is skipped and the popup simply has
        // no close action.
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PopupHongbao_.this.close();
                }

            }
          
            );
        }
        init();
    }

}
