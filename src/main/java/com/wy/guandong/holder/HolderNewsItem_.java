/*
 * Connects the news-row holder to its layout. The constructor registers the holder on a private
 * notifier, and build calls onFinishInflate, which inflates the layout and fires the notifier. The
 * callback, onViewChanged, stores the title, time, count and picture views in the parent's fields
 * and points the tv_gop and qg views at tvgop. Instances must come from build so that the fields
 * are set before bind.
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

public final class HolderNewsItem_
    extends HolderNewsItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second inflation when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderNewsItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor leaves the layout uninflated, so this calls onFinishInflate before returning
     * the holder.
     */
    public static HolderNewsItem build(Context context) {
        HolderNewsItem_ instance = new HolderNewsItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_news_item, this);
            // The views are in place at this point, so the registered listener, this holder, can
            // look them up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is saved and restored so that registering here does not change
        // which notifier other code registers with.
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
        this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
        this.tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        this.tvrenshu = ((TextView) hasViews.internalFindViewById(R.id.tv_renshu));
        this.img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        {
            View view_tv_gop = hasViews.internalFindViewById(R.id.tv_gop);
            // Both click targets are looked up only locally; neither is kept in a field.
            View view_qg = hasViews.internalFindViewById(R.id.qg);
            if (view_tv_gop!= null) {
                view_tv_gop.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        tvgop();
                    }

                }
                );
            }
            // A missing qg view just means no listener; tapping tv_gop still opens the article.
            if (view_qg!= null) {
                view_qg.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        tvgop();
                    }

                }
                );
            }
        }
    }

}
