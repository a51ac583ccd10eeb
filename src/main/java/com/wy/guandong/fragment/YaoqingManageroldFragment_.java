/*
 * Extends YaoqingManageroldFragment to do its lifecycle wiring through the AndroidAnnotations
 * runtime. In onCreate it registers itself with a per-instance view-change notifier. onCreateView
 * keeps or inflates frag_yaoqing_managerold as contentView_. onViewCreated fires the notifier,
 * which calls onViewChanged to bind the inherited view fields, attach click listeners that call
 * t1, t2 and back, and finally run init. onDestroyView clears the view and every bound field, so
 * view lookups return null until a new view exists. Instances are built through builder(), which
 * creates this subclass and sets its arguments bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class YaoqingManageroldFragment_
    extends YaoqingManageroldFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners that register while onCreate runs; onViewCreated fires it once the
     * view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in around init_ and the previous one restored afterwards, keeping this
        // fragment's listener out of other fragments' notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups in those
        // windows yield null instead of throwing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout is inflated only when
        // super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yaoqing_managerold, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view hierarchy be freed while the fragment
        // instance lives on; onViewChanged binds them again when a new view is created.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvo1 = null;
        tvo2 = null;
        tvprice = null;
        tvallprice = null;
        tgimg = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so contentView_ is set and internalFindViewById can find
        // children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored; putBean with the same class replaces the
        // earlier bean.
        return ((T) beans_.get(clazz));
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives a null field; only the clickable views are
        // null-checked before a listener is attached.
        tabPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        tvo1 = ((TextView) hasViews.internalFindViewById(R.id.tv_o1));
        tvo2 = ((TextView) hasViews.internalFindViewById(R.id.tv_o2));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvallprice = ((TextView) hasViews.internalFindViewById(R.id.tv_allprice));
        tgimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_tgimg));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (tvo1!= null) {
            tvo1 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YaoqingManageroldFragment_.this.t1();
                }

            }
            );
        }
        if (tvo2!= null) {
            tvo2 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YaoqingManageroldFragment_.this.t2();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YaoqingManageroldFragment_.this.back();
                }

            }
            );
        }
        // Called last so init sees every field already bound and every click listener in place.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , YaoqingManageroldFragment>
    {


        @Override
        public YaoqingManageroldFragment build() {
            // Builds the subclass, not the base, so the lifecycle wiring above applies to the
            // fragment that is returned.
            YaoqingManageroldFragment_ fragment_ = new YaoqingManageroldFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
