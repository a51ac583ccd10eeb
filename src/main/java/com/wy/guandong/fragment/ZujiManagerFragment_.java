/*
 * Concrete subclass of ZujiManagerFragment built through builder(), which inflates
 * frag_zuji_manager, binds views by id and wires click handlers with AndroidAnnotations helpers.
 * In onCreate it swaps its own OnViewChangedNotifier in as the current one, so that init_
 * registers this fragment with it. onCreateView then supplies the root view, and onViewCreated
 * fires the notifier. That triggers onViewChanged, which looks up every view, attaches the toggle
 * and back listeners and finally calls init. onDestroyView nulls the root and every bound field,
 * so nothing outlives the view until the next onViewCreated binds them again.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ZujiManagerFragment_ extends ZujiManagerFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view used for every id lookup; it is null before onCreateView and after onDestroyView,
     * and lookups return null during those times.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Holds at most one bean per class; putBean replaces any earlier value for the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier sets a static current notifier, so init_'s registration lands in this
        // fragment's own notifier. The previous notifier is restored afterwards so that other
        // components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_zuji_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared after super.onDestroyView, and onViewChanged fills them again the
        // next time the view is created.
        super.onDestroyView();
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        etsearch = null;
        tvleixing = null;
        tvleixing2 = null;
        tvleixing3 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as the HasViews makes onViewChanged resolve ids against contentView_, which
        // is already set at this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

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
        // Any lookup can return null if the layout lacks that id; the click wiring below checks
        // for null, but init uses the pager, indicator and search field directly.
        tabPageIndicator = (TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator);
        pager = (ViewPager) hasViews.internalFindViewById(R.id.pager);
        etsearch = (EditText) hasViews.internalFindViewById(R.id.et_search);
        tvleixing = (TextView) hasViews.internalFindViewById(R.id.tv_leixing);
        tvleixing2 = (TextView) hasViews.internalFindViewById(R.id.tv_leixing2);
        tvleixing3 = (TextView) hasViews.internalFindViewById(R.id.tv_leixing3);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (tvleixing != null) {
            tvleixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap restyles the toggles and moves the indicator; it does not go through
                    // onPageSelected.
                    ZujiManagerFragment_.this.selectFirstTab();
                }
            });
        }
        if (tvleixing2 != null) {
            tvleixing2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZujiManagerFragment_.this.selectSecondTab();
                }
            });
        }
        if (tvleixing3 != null) {
            tvleixing3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZujiManagerFragment_.this.selectThirdTab();
                }
            });
        }
        if (view_btn_top_out!=null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZujiManagerFragment_.this.back();
                }
            });
        }
        // Called last because init needs the pager, indicator and search box fields that were just
        // bound.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ZujiManagerFragment> {

        @Override
        public ZujiManagerFragment build() {
            // Always instantiates the subclass, so view binding happens; the arguments come from
            // the builder.
            ZujiManagerFragment_ fragment_ = new ZujiManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
