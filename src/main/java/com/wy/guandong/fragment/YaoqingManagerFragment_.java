/*
 * Subclass of YaoqingManagerFragment that binds its views and clicks, then calls init. Views are
 * looked up in onViewChanged, which onViewCreated triggers through the notifier registered in
 * onCreate. The indicator, pager and three labels become fields, and clicks on tvo1, tvo2 and the
 * back view call t1, t2 and back. onDestroyView clears every bound reference. FragmentBuilder_
 * only creates the subclass, because no arguments are read.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YaoqingManagerFragment_
        extends YaoqingManagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while init_ registers the listener, then restores the
        // previous one so other components set up at the same time keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the manager layout when the parent supplies no view.
            contentView_ = inflater.inflate(R.layout.frag_yaoqing_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the content view and all bound fields so the old view hierarchy is not kept after
        // destruction.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvo1 = null;
        tvo2 = null;
        tvprice = null;
    }

    private void init_(Bundle savedInstanceState) {
        // There are no fragment arguments to inject here, so only the listener is registered.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged after the view exists, so the lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All lookups happen before init, which uses the pager, indicator and tvprice directly. A
        // missing id leaves null, and the exception that follows is caught inside init.
        tabPageIndicator = (TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator);
        pager = (ViewPager) hasViews.internalFindViewById(R.id.pager);
        tvo1 = (TextView) hasViews.internalFindViewById(R.id.tv_o1);
        tvo2 = (TextView) hasViews.internalFindViewById(R.id.tv_o2);
        tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        // Kept as a local, because only its click is needed.
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // Each listener is attached only when its view exists in the layout.
        if (tvo1 != null) {
            tvo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaoqingManagerFragment_.this.t1();
                }
            });
        }
        if (tvo2 != null) {
            tvo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaoqingManagerFragment_.this.t2();
                }
            });
        }
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaoqingManagerFragment_.this.back();
                }
            });
        }
        // Called last so init sees every bound view.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, YaoqingManagerFragment> {

        /**
         * Returns the subclass with the builder's argument bundle, which this fragment never
         * reads.
         */
        @Override
        public YaoqingManagerFragment build() {
            YaoqingManagerFragment_ fragment_ = new YaoqingManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
