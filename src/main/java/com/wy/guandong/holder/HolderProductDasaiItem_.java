/*
 * Inflates holder_productdasai_item into the holder, assigns the parent's title, image, time and
 * count views, and links two clickable views to the parent's showDasaiDetail. The constructor
 * registers this instance with its own notifier. build() then triggers onFinishInflate, which
 * inflates once and notifies, so onViewChanged fills the fields before the holder is returned.
 * Callers should get instances through build(); a holder made with the plain constructor has no
 * views until onFinishInflate runs.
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

public final class HolderProductDasaiItem_
    extends HolderProductDasaiItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls neither inflate again nor rebind the
     * views.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductDasaiItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProductDasaiItem build(Context context, int flag) {
        HolderProductDasaiItem_ instance = new HolderProductDasaiItem_(context, flag);
        // Calling this before returning is what fills tvTitle, img, tvaddtime and tvrenshu; bind
        // would otherwise fail on null views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productdasai_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the static current one just long enough to register;
        // restoring the previous one keeps registrations from leaking to other holders.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvrenshu = ((TextView) hasViews.internalFindViewById(R.id.tv_renshu));
        // Both lookups may return null when the layout does not contain the id.
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        // Both cn04 and gotuangou lead to the same detail screen; if either view is missing from
        // the layout, it is skipped and gets no listener.
        if (view_cn04!= null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductDasaiItem_.this.showDasaiDetail();
                }

            }
            );
        }
        if (view_gotuangou!= null) {
            view_gotuangou.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductDasaiItem_.this.showDasaiDetail();
                }

            }
            );
        }
    }

}
