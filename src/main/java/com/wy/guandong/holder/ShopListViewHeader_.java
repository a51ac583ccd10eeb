/*
 * Extends ShopListViewHeader with the same inflate-and-bind sequence used by ShenghuoViewHeader_:
 * build() constructs the view, whose constructor registers it with a private
 * OnViewChangedNotifier, then calls onFinishInflate() to inflate the layout and trigger
 * onViewChanged(). That callback finds the eight category buttons, attaches a click listener to
 * each that calls the matching goclass method, and then runs init().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopListViewHeader_
    extends ShopListViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen once even if onFinishInflate() is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopListViewHeader_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static ShopListViewHeader build(Context context, int flag) {
        // Use build() so the layout is inflated and buttons wired; the constructor alone leaves
        // the header empty.
        ShopListViewHeader_ instance = new ShopListViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children directly to this LinearLayout.
            inflate(getContext(), R.layout.lv_header_shoplist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the registration targets it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type fails where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Buttons are kept in locals because no field needs them after their listeners are
        // attached.
        View view_goclass01 = hasViews.internalFindViewById(R.id.goclass01);
        View view_goclass02 = hasViews.internalFindViewById(R.id.goclass02);
        View view_goclass03 = hasViews.internalFindViewById(R.id.goclass03);
        View view_goclass04 = hasViews.internalFindViewById(R.id.goclass04);
        View view_goclass05 = hasViews.internalFindViewById(R.id.goclass05);
        View view_goclass06 = hasViews.internalFindViewById(R.id.goclass06);
        View view_goclass07 = hasViews.internalFindViewById(R.id.goclass07);
        View view_goclass08 = hasViews.internalFindViewById(R.id.goclass08);
        // Each button is optional; an id missing from the layout skips its listener without error.
        if (view_goclass01!= null) {
            view_goclass01 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass01();
                }

            }
            );
        }
        if (view_goclass02!= null) {
            view_goclass02 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass02();
                }

            }
            );
        }
        if (view_goclass03!= null) {
            view_goclass03 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass03();
                }

            }
            );
        }
        if (view_goclass04!= null) {
            view_goclass04 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass04();
                }

            }
            );
        }
        if (view_goclass05!= null) {
            view_goclass05 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass05();
                }

            }
            );
        }
        if (view_goclass06!= null) {
            view_goclass06 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass06();
                }

            }
            );
        }
        if (view_goclass07!= null) {
            view_goclass07 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass07();
                }

            }
            );
        }
        if (view_goclass08!= null) {
            view_goclass08 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass08();
                }

            }
            );
        }
        // Runs after every listener is attached.
        init();
    }

}
