/*
 * Subclass that supplies the view layer for LqYhqManagerFragment. During onCreate it copies mid
 * and pid from the arguments into the parent's fields, and it inflates frag_lqyhq_manager when the
 * parent returns no view. After onViewCreated it looks up the tab indicator, the pager and the
 * back button, then calls init. onViewChanged is reached only through the notifier registered in
 * onCreate, so view binding and init wait until the view exists. Instances come from builder(),
 * which stores the arguments in a Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class LqYhqManagerFragment_ extends LqYhqManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener {


    public final static String MID_ARG = "mid";
    public final static String PID_ARG = "pid";
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped to this instance's notifier only while init_ runs, so the
        // registration made there lands on this fragment's notifier. The previous notifier is then
        // restored for everyone else.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, so a lookup made at those times
        // finds no view.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_lqyhq_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping these releases views of the destroyed hierarchy; onViewChanged assigns them
        // again when a new view is created.
        tabPageIndicator = null;
        pager = null;

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on every listener registered in init_ (here this fragment), which
        // binds the views and runs init.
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
        tabPageIndicator = hasViews.internalFindViewById(R.id.tab_indicator);
        pager = hasViews.internalFindViewById(R.id.pager);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // The click handler is attached only if the layout contains the back button.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LqYhqManagerFragment_.this.back();
                }

            }
            );
        }
        // init runs last because it uses tabPageIndicator and pager, which are assigned just
        // above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // If a key is missing, the field keeps its current value, which is 0 on a new
            // instance.
            if (args_.containsKey(MID_ARG)) {
                mid  = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(PID_ARG)) {
                pid  = args_.getInt(PID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, LqYhqManagerFragment> {


        @Override
        public LqYhqManagerFragment build() {
            LqYhqManagerFragment_ fragment_ = new LqYhqManagerFragment_();
            // args holds whatever mid and pid put there. For example, builder().pid(5).build()
            // gives a fragment whose pid becomes 5 in onCreate while mid stays 0.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public FragmentBuilder_ pid(int pid) {
            args.putInt(PID_ARG, pid);
            return this;
        }

    }
}
