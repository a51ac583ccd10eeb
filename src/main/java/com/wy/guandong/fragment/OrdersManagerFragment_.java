/*
 * Extends OrdersManagerFragment with view and argument binding. During onCreate the "did" and "f"
 * arguments are copied into fields, and onCreateView falls back to the orders-manager layout.
 * After the view is created, onViewChanged looks up the indicator, the pager and six line views,
 * wires six row clicks to selectTab1 through selectTab6 and the top button to back, then calls
 * init. The static notifier is swapped only while onCreate runs, so init_ registers on this
 * instance's notifier. FragmentBuilder_ creates instances with those arguments set.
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

public final class OrdersManagerFragment_
        extends OrdersManagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys written by FragmentBuilder_ and read by injectFragmentArguments_; both must use the
     * same string.
     */
    public static final String DID_ARG = "did";
    public static final String F_ARG = "f";
    /**
     * Notifies only this fragment, which registers itself in init_; it fires from onViewCreated on
     * each view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class; putting a second bean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current for init_ and super.onCreate, so arguments are
        // already in did and f before the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
            extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, and the null checks in onViewChanged absorb that.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority; otherwise the layout is inflated unattached,
        // since the fragment manager attaches what is returned.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orders_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears references to the destroyed hierarchy; they stay null until the next
        // onViewCreated binds them again, so a selectTab call in between would hit null.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvline01 = null;
        tvline02 = null;
        tvline03 = null;
        tvline04 = null;
        tvline05 = null;
        tvline06 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersManagerFragment_.FragmentBuilder_ builder() {
        return new OrdersManagerFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = ((com.viewpagerindicator.TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((androidx.viewpager.widget.ViewPager) hasViews.internalFindViewById(R.id.pager));
        tvline01 = ((TextView) hasViews.internalFindViewById(R.id.tv_line01));
        tvline02 = ((TextView) hasViews.internalFindViewById(R.id.tv_line02));
        tvline03 = ((TextView) hasViews.internalFindViewById(R.id.tv_line03));
        tvline04 = ((TextView) hasViews.internalFindViewById(R.id.tv_line04));
        tvline05 = ((TextView) hasViews.internalFindViewById(R.id.tv_line05));
        tvline06 = ((TextView) hasViews.internalFindViewById(R.id.tv_line06));
        // An id missing from the layout gives null, and that click stays unwired.
        View view_ll_o1 = hasViews.internalFindViewById(R.id.ll_o1);
        View view_ll_o2 = hasViews.internalFindViewById(R.id.ll_o2);
        View view_ll_o3 = hasViews.internalFindViewById(R.id.ll_o3);
        View view_ll_o4 = hasViews.internalFindViewById(R.id.ll_o4);
        View view_ll_o5 = hasViews.internalFindViewById(R.id.ll_o5);
        View view_ll_o6 = hasViews.internalFindViewById(R.id.ll_o6);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_ll_o1 != null) {
            view_ll_o1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Row i selects page i minus 1; for example ll_o3 opens position 2 and
                    // highlights the third line.
                    OrdersManagerFragment_.this.selectTab1();
                }

            });
        }
        if (view_ll_o2 != null) {
            view_ll_o2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersManagerFragment_.this.selectTab2();
                }

            });
        }
        if (view_ll_o3 != null) {
            view_ll_o3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersManagerFragment_.this.selectTab3();
                }

            });
        }
        if (view_ll_o4 != null) {
            view_ll_o4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersManagerFragment_.this.selectTab4();
                }

            });
        }
        if (view_ll_o5 != null) {
            view_ll_o5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersManagerFragment_.this.selectTab5();
                }

            });
        }
        if (view_ll_o6 != null) {
            view_ll_o6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersManagerFragment_.this.selectTab6();
                }

            });
        }
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersManagerFragment_.this.back();
                }

            });
        }
        // Runs last so that init sees the indicator, the pager and all six lines bound; init uses
        // them directly, so a missing id there would throw NullPointerException.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A key replaces its field only when present, so builder().did(3).build() sets did to 3,
        // which opens the fourth tab, and f keeps its default of 0.
        if (args != null) {
            if (args.containsKey(DID_ARG)) {
                did = args.getInt(DID_ARG);
            }
            if (args.containsKey(F_ARG)) {
                f = args.getInt(F_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<OrdersManagerFragment_.FragmentBuilder_, OrdersManagerFragment> {


        @Override
        public OrdersManagerFragment build() {
            // Instantiates this subclass so the binding runs; args is the builder's bundle, filled
            // by did and f.
            OrdersManagerFragment_ fragment_ = new OrdersManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersManagerFragment_.FragmentBuilder_ did(int did) {
            // Repeated calls overwrite the same key, so the last value is kept.
            args.putInt(DID_ARG, did);
            return this;
        }

        public OrdersManagerFragment_.FragmentBuilder_ f(int f) {
            args.putInt(F_ARG, f);
            return this;
        }

    }

}
