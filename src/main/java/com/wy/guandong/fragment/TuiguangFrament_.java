/*
 * Connects the promotion screen to its layout. onCreate registers this fragment with a private
 * notifier. onCreateView inflates frag_tuiguang when the parent supplies no view. onViewCreated
 * fires the notifier, so onViewChanged binds tgid, tgid2 and tgimg, wires the back view and calls
 * init(). onDestroyView clears the root and all three bound views.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the frag_tuiguang views to TuiguangFrament and its back click, then runs init.
 */
public final class TuiguangFrament_ extends TuiguangFrament
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Private notifier; only listeners registered while it is installed receive its change event.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public TuiguangFrament_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // The registration in init_ goes to the installed notifier, so ours is installed first and
        // the saved one is reinstalled after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Reads the field once into a local so the null check and the lookup use the same root;
        // without a root the result is null.
        View contentView_ = this.contentView_;
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        // A null from the parent means it built no view, so the promotion layout is inflated,
        // unattached, for the fragment manager to add.
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_tuiguang, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the root and the three views lets a destroyed view tree be collected while the
        // fragment instance survives.
        contentView_ = null;
        tgid = null;
        tgid2 = null;
        tgimg = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        // Unchecked cast; a class never passed to putBean gives null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasviews)
    {
        tgid = (TextView)hasviews.internalFindViewById(R.id.tgid);
        tgid2 = (TextView)hasviews.internalFindViewById(R.id.tgid2);
        tgimg = (ImageView)hasviews.internalFindViewById(R.id.tgimg);
        View backView = hasviews.internalFindViewById(R.id.back);
        // The back handler is attached only when the layout has a back view.
        if(backView != null)
        {
            backView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    back();
                }
            });
        }
        // Called after the three fields above are assigned, so init() finds them set.
        init();
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Placed after the parent's onViewCreated so bindings see the completed view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TuiguangFrament>
    {

        public TuiguangFrament build()
        {
            // Builds the subclass so the binding above applies, with the builder's args as the
            // fragment arguments.
            TuiguangFrament_ tuiguangframent_ = new TuiguangFrament_();
            tuiguangframent_.setArguments(args);
            return tuiguangframent_;
        }
    }

}
