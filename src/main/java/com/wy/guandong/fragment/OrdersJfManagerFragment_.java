/*
 * Extends the orders screen fragment with view and argument binding. During onCreate the "did" and
 * "f" arguments are copied into fields, and onCreateView inflates a fixed layout if the parent
 * returns no view. Once the view exists, onViewChanged looks up the tab indicator, the pager and
 * five line views, wires five row clicks to t1 to t5 and the top button to back, then calls init.
 * The static OnViewChangedNotifier is swapped only for the span of onCreate, so the registration
 * in init_ lands on this instance's notifier. FragmentBuilder_ creates instances with those
 * arguments set.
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

public final class OrdersJfManagerFragment_
        extends OrdersJfManagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder, which writes them, and injectFragmentArguments_, which
     * reads them; changing the string on one side only drops that argument.
     */
    public static final String DID_ARG = "did";
    public static final String F_ARG = "f";
    /**
     * Its one listener is this fragment, registered in init_; it fires from onViewCreated, so view
     * binding runs again after each view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so it holds one bean per type; putBean with a class already present replaces
     * the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Null before onCreateView and after onDestroyView, so internalFindViewById returns null in
     * those windows.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one and keeps the previous one; init_
        // must run while it is installed. Arguments are read before super.onCreate, so did and f
        // are already set when the parent runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps later registrations by other components off this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
            extends View> T internalFindViewById(int id) {
        // The cast is unchecked; an id whose view has another type fails with ClassCastException
        // at the caller's assignment.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority; the layout is inflated only if it returns null,
        // with attachToRoot false because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_ordersjf_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old hierarchy be collected; onViewChanged assigns
        // them again after the next onViewCreated.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvline01 = null;
        tvline02 = null;
        tvline03 = null;
        tvline04 = null;
        tvline05 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's handling so the view is complete; this triggers onViewChanged
        // below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersJfManagerFragment_.FragmentBuilder_ builder() {
        return new OrdersJfManagerFragment_.FragmentBuilder_();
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
        // Row and button views stay local because only their listeners are needed; an id absent
        // from the layout yields null, and that click is simply not wired.
        View view_ll_o1 = hasViews.internalFindViewById(R.id.ll_o1);
        View view_ll_o2 = hasViews.internalFindViewById(R.id.ll_o2);
        View view_ll_o3 = hasViews.internalFindViewById(R.id.ll_o3);
        View view_ll_o4 = hasViews.internalFindViewById(R.id.ll_o4);
        View view_ll_o5 = hasViews.internalFindViewById(R.id.ll_o5);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_ll_o1 != null) {
            view_ll_o1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersJfManagerFragment_.this.t1();
                }

            });
        }
        if (view_ll_o2 != null) {
            view_ll_o2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersJfManagerFragment_.this.t2();
                }

            });
        }
        if (view_ll_o3 != null) {
            view_ll_o3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersJfManagerFragment_.this.t3();
                }

            });
        }
        if (view_ll_o4 != null) {
            view_ll_o4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersJfManagerFragment_.this.t4();
                }

            });
        }
        if (view_ll_o5 != null) {
            view_ll_o5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersJfManagerFragment_.this.t5();
                }

            });
        }
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersJfManagerFragment_.this.back();
                }

            });
        }
        // Called last so that init sees every field bound above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A field changes only if its key is present, so a missing key keeps the field's current
        // value; for example builder().did(2).build() sets did to 2 and leaves f untouched.
        if (args != null) {
            if (args.containsKey(DID_ARG)) {
                did = args.getInt(DID_ARG);
            }
            if (args.containsKey(F_ARG)) {
                f = args.getInt(F_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<OrdersJfManagerFragment_.FragmentBuilder_, OrdersJfManagerFragment> {


        @Override
        public OrdersJfManagerFragment build() {
            // Creates this subclass rather than the parent, so the binding above takes effect; the
            // builder's args bundle becomes the fragment's arguments.
            OrdersJfManagerFragment_ fragment_ = new OrdersJfManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersJfManagerFragment_.FragmentBuilder_ did(int did) {
            // Calling did twice keeps the last value, because the key is overwritten.
            args.putInt(DID_ARG, did);
            return this;
        }

        public OrdersJfManagerFragment_.FragmentBuilder_ f(int f) {
            args.putInt(F_ARG, f);
            return this;
        }

    }

}
