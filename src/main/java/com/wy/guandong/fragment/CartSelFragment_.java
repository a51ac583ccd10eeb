/*
 * Extends CartSelFragment so that, once its view exists, the expandable list is bound, the back
 * button calls back(), and init() runs. onCreate registers this object with its own notifier,
 * onCreateView keeps the root view for id lookups, and onViewCreated fires the notifier, which
 * calls onViewChanged with this object as the view source. Instances come from builder(), which
 * hands over the arguments bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartSelFragment_ extends CartSelFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public CartSelFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // fragment's notifier is swapped in first and the previous one put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, when no root view is held.
        return this.contentView_ == null ? null : (T)this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; frag_selcart_list is inflated only when it
        // returned null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.frag_selcart_list, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // listView is cleared along with the root so the fragment holds no reference into the
        // destroyed view tree.
        this.listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never stored; putBean with the same class replaces the earlier
        // bean.
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves listView null, and init() below still runs.
        this.listView = (ExpandableListView)hasViews.internalFindViewById(R.id.listView);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CartSelFragment_.this.back();
                }
            });
        }

        this.init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CartSelFragment> {
        public FragmentBuilder_() {
        }

        public CartSelFragment build() {
            CartSelFragment_ fragment_ = new CartSelFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
