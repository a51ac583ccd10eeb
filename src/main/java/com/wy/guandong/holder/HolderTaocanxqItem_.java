/*
 * Subclass of HolderTaocanxqItem that inflates R.layout.holder_taocanxq_item into itself, fills
 * its view fields and routes clicks to the parent's methods. The constructor runs init_(), which
 * creates a TaocanProvider_ and registers this object for view-change callbacks. build() then
 * calls onFinishInflate(), which inflates the layout once and fires onViewChanged, where the
 * fields are looked up and the listeners attached. A holder made with the plain constructor has
 * null view fields until onFinishInflate() runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.TaocanProvider_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTaocanxqItem_
    extends HolderTaocanxqItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the notifier fired only on the first
     * call, even if the framework calls it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderTaocanxqItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor alone, which leaves every view field null; this forces
     * inflation before the holder is returned.
     */
    public static HolderTaocanxqItem build(Context context) {
        HolderTaocanxqItem_ instance = new HolderTaocanxqItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_taocanxq_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration below lands on it, then puts the
        // previous notifier back so whoever installed it keeps receiving their own registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        TaocanProvider = new TaocanProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T for the id only fails with ClassCastException at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once after inflation; any id missing from the layout leaves its field null.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvtitle_fu = ((TextView) hasViews.internalFindViewById(R.id.tv_title_fu));
        biaoti = hasViews.internalFindViewById(R.id.biaoti);
        neirong = hasViews.internalFindViewById(R.id.neirong);
        tvbiaoti = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoti));
        gomore = ((Button) hasViews.internalFindViewById(R.id.tv_gomore));
        gomore2 = ((Button) hasViews.internalFindViewById(R.id.tv_gomore2));
        ptitle = ((TextView) hasViews.internalFindViewById(R.id.tv_ptitle));
        brand = ((TextView) hasViews.internalFindViewById(R.id.tv_brand));
        model = ((TextView) hasViews.internalFindViewById(R.id.tv_model));
        tpic = ((ImageView) hasViews.internalFindViewById(R.id.t_pic));
        // A listener is attached only when its view was found, so a layout without one of these
        // ids loses that click action instead of throwing NullPointerException.
        if (gomore!= null) {
            gomore.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderTaocanxqItem_.this.tv_gomore();
                }
            }
            );
        }
        if (tpic!= null) {
            tpic.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderTaocanxqItem_.this.t_p();
                }
            }
            );
        }
        if (gomore2!= null) {
            gomore2.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderTaocanxqItem_.this.tv_gomore2();
                }
            }
            );
        }
    }

}
