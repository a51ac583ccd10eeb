/*
 * Runs Yaoqing2ManagerFragment's logic and supplies its view lifecycle. Creation registers the
 * fragment on its own notifier inside onCreate. onCreateView falls back to inflating
 * frag_yaoqing2_manager. onViewCreated fires the notifier, and onViewChanged binds the tab
 * indicator, pager and three text views, wires tvo1 to t1, tvo2 to t2 and the top-out button to
 * back, then calls init(). The order is required because init uses the bound views. onDestroyView
 * clears them again so a recreated view is rebound from scratch.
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

public final class Yaoqing2ManagerFragment_
        extends Yaoqing2ManagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one just for the registration in init_, then
        // restores whatever was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before the view exists or after it is destroyed, rather than
        // failing.
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return (T) view.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may return its own view; otherwise the layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yaoqing2_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree and all bound views, leaving the adapter, titles and frags lists
        // in place on the fragment.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvo1 = null;
        tvo2 = null;
        tvprice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this instance once per created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Keyed by exact class; an unknown class yields null.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = (TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator);
        pager = (ViewPager) hasViews.internalFindViewById(R.id.pager);
        tvo1 = (TextView) hasViews.internalFindViewById(R.id.tv_o1);
        tvo2 = (TextView) hasViews.internalFindViewById(R.id.tv_o2);
        tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        // Used only for its click handler, which routes to back().
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // Each handler is attached only if its view exists, so a layout without that id simply has
        // no handler.
        if (tvo1 != null) {
            tvo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Yaoqing2ManagerFragment_.this.t1();
                }
            });
        }
        if (tvo2 != null) {
            tvo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Yaoqing2ManagerFragment_.this.t2();
                }
            });
        }
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Yaoqing2ManagerFragment_.this.back();
                }
            });
        }
        // Runs last so init can rely on pager, tabPageIndicator and tvprice being bound. Because
        // it runs on every view creation, each run adds two more fragments to frags.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, Yaoqing2ManagerFragment> {

        @Override
        public Yaoqing2ManagerFragment build() {
            Yaoqing2ManagerFragment_ fragment_ = new Yaoqing2ManagerFragment_();
            // Passes the builder's args bundle as the fragment's arguments; this builder adds no
            // keys of its own.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
