/*
 * Connects the group-buy product holder to its layout and click targets. The constructor registers
 * the holder on a private notifier, and build then inflates the layout through onFinishInflate.
 * The notifier's callback, onViewChanged, stores the child views in the parent's fields and
 * attaches click listeners that call tvgop. Both the tv_gop view and the qg button lead to the
 * same detail screen.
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

public final class HolderNews2CourseItem_
    extends HolderNews2CourseItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so later onFinishInflate calls skip inflating and notifying.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderNews2CourseItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * The way to create the holder: the constructor does not inflate, so onFinishInflate is called
     * here to load the layout and fill the view fields before the holder is returned.
     */
    public static HolderNews2CourseItem build(Context context) {
        HolderNews2CourseItem_ instance = new HolderNews2CourseItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_news2_course_item, this);
            // Runs onViewChanged on this holder, which init_ registered, now that the child views
            // exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this one is swapped in for the
        // call and the previous one is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.pintuan = ((TextView) hasViews.internalFindViewById(R.id.pintuan));
        this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
        this.price = ((TextView) hasViews.internalFindViewById(R.id.price));
        this.price2 = ((TextView) hasViews.internalFindViewById(R.id.price2));
        this.qg = ((TextView) hasViews.internalFindViewById(R.id.qg));
        this.img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        {
            // tv_gop is looked up only for its click handler; when the layout lacks it, the null
            // check skips the listener.
            View view_tv_gop = hasViews.internalFindViewById(R.id.tv_gop);
            if (view_tv_gop!= null) {
                view_tv_gop.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        tvgop();
                    }

                }
                );
            }
        }
        // qg, kept as a field, gets the same handler, so a tap on either view opens the detail
        // screen.
        if (qg!= null) {
            qg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tvgop();
                }

            }
            );
        }
    }

}
