/*
 * Subclass that wires YhqManagerFragment's views and back button and hands out instances through
 * builder(). onCreate registers this object with its own notifier while super.onCreate runs.
 * onCreateView keeps or inflates the content view, and onViewCreated fires the notifier, which
 * calls onViewChanged to bind pager and tabPageIndicator, attach the back click, and then run
 * init. onDestroyView clears the view references, so the next onCreateView and onViewCreated bind
 * fresh ones.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YhqManagerFragment_ extends YhqManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is put back afterwards so
        // the registration made during this creation goes only to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so any lookup at those times yields
        // null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_yhq_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the views of the destroyed hierarchy while the fragment object may live on.
        pager = null;
        tabPageIndicator = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = hasViews.internalFindViewById(R.id.pager);
        tabPageIndicator = hasViews.internalFindViewById(R.id.tab_indicator);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YhqManagerFragment_.this.back();
                }

            }
            );
        }
        // Runs after the bindings so that init can use pager and tabPageIndicator.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, YhqManagerFragment> {

        @Override
        public YhqManagerFragment build() {
            YhqManagerFragment_ fragment_ = new YhqManagerFragment_();
            // args is the builder's bundle; it becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
