/*
 * Extends YongjinListManagerFragment to do its argument injection, view binding and click wiring
 * through the AndroidAnnotations runtime. onCreate registers with a per-instance notifier and
 * copies the did and f arguments into fields. After onViewCreated the notifier calls
 * onViewChanged, which binds the pager, indicator and text views, wires four clickable views to
 * t1, t2, tvcate and back, and then runs init. onDestroyView clears the view and the bound fields.
 * builder() stores did and f in a Bundle, and build() attaches it to a new instance of this
 * subclass.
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

public final class YongjinListManagerFragment_
    extends YongjinListManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder setters and injectFragmentArguments_; both sides must use the
     * same string.
     */
    public final static String DID_ARG = "did";
    public final static String F_ARG = "f";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static current notifier makes registerOnViewChangedListener in init_ target
        // this instance only, and restoring it afterwards keeps later fragments unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups in those windows return
        // null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_yongjin_manager only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yongjin_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; the next onViewChanged binds fresh references.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvline01 = null;
        tvo1 = null;
        tvo2 = null;
        tvline02 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied during onCreate, before init reads did from onViewChanged.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, when contentView_ can resolve child ids.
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
        // Each lookup returns null for an id absent from the layout; these fields are used in init
        // without a null check.
        tabPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        tvline01 = ((TextView) hasViews.internalFindViewById(R.id.tv_line01));
        tvo1 = ((TextView) hasViews.internalFindViewById(R.id.tv_o1));
        tvo2 = ((TextView) hasViews.internalFindViewById(R.id.tv_o2));
        tvline02 = ((TextView) hasViews.internalFindViewById(R.id.tv_line02));
        // These are the clickable areas and are held only as locals, since nothing outside the
        // listeners needs them.
        View view_ll_o1 = hasViews.internalFindViewById(R.id.ll_o1);
        View view_ll_o2 = hasViews.internalFindViewById(R.id.ll_o2);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A listener is set only when its view was found, so a layout without one of these ids
        // skips that click.
        if (view_ll_o1!= null) {
            view_ll_o1 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YongjinListManagerFragment_.this.t1();
                }

            }
            );
        }
        if (view_ll_o2!= null) {
            view_ll_o2 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YongjinListManagerFragment_.this.t2();
                }

            }
            );
        }
        if (view_tv_cate!= null) {
            view_tv_cate .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YongjinListManagerFragment_.this.tvcate();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YongjinListManagerFragment_.this.back();
                }

            }
            );
        }
        // Runs after binding and listener setup, so init can use every bound field.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves the field at its initial value, 0 for both did and f.
        if (args_!= null) {
            if (args_ .containsKey(DID_ARG)) {
                did = args_.getInt(DID_ARG);
            }
            if (args_ .containsKey(F_ARG)) {
                f = args_.getInt(F_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , YongjinListManagerFragment>
    {


        @Override
        public YongjinListManagerFragment build() {
            YongjinListManagerFragment_ fragment_ = new YongjinListManagerFragment_();
            // The bundle filled by did() and f() becomes the fragment's arguments, read back in
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the builder for chaining, as in builder().did(5).f(1).build().
         */
        public FragmentBuilder_ did(int did) {
            args.putInt(DID_ARG, did);
            return this;
        }

        public FragmentBuilder_ f(int f) {
            args.putInt(F_ARG, f);
            return this;
        }

    }

}
