/*
 * Adds the lifecycle wiring to Member3Fragment: onCreate creates its ConfigProvider_ and registers
 * this object with its own notifier, and onCreateView falls back to inflating frag_member3.
 * onViewCreated fires the notifier, so onViewChanged binds avatar, attaches four click handlers
 * and calls init. The flow matches Member2Fragment_ with fewer views.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Member3Fragment_ extends Member3Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public Member3Fragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // The current notifier is swapped out so that registerOnViewChangedListener in init_
        // targets onViewChangedNotifier_; it is restored once super.onCreate returns.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        View contentView_ = this.contentView_;
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        // The layout is inflated only when the superclass supplies no view.
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_member3, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        // avatar is the only bound field; the click targets are locals and need no clearing.
        avatar = null;
    }

    private void init_(Bundle bundle)
    {
        // Needs an attached activity, since getActivity() is read during onCreate.
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        // Unchecked cast; yields null when no bean was put for the key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasviews)
    {
        avatar = (RoundedImageView)hasviews.internalFindViewById(R.id.avatar);
        View aboutView = hasviews.internalFindViewById(R.id.about);
        View topOutView = hasviews.internalFindViewById(R.id.btn_top_out);
        View myOrderView = hasviews.internalFindViewById(R.id.myorder);
        View mimaView = hasviews.internalFindViewById(R.id.mima);
        // Each listener attaches only when its id exists in the inflated layout.
        if(aboutView != null)
        {
            aboutView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    ab();
                }
            });
        }
        if(topOutView != null)
        {
            topOutView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    back();
                }
            });
        }
        if(myOrderView != null)
        {
            // Here the myorder view opens webx1's page and the mima view opens webx2's page.
            myOrderView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    webx1();
                }
            });
        }
        if(mimaView != null)
        {
            mimaView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    webx2();
                }
            });
        }
        // Runs after binding so init sees avatar set.
        init();
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged once the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, Member3Fragment>
    {

        /**
         * Returns the Member3Fragment_ subclass with the builder's args bundle set as its
         * arguments.
         */
        public Member3Fragment build()
        {
            Member3Fragment_ member3fragment_ = new Member3Fragment_();
            member3fragment_.setArguments(args);
            return member3fragment_;
        }
    }

}
