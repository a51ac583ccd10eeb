/*
 * Adds the runtime plumbing around MyQicheManagerFragment: the builder stores optional int
 * arguments "flag" and "type", which onCreate copies into the matching fields while registering
 * this object as a view-change listener. onCreateView falls back to the frag_qiche_manager layout,
 * and onViewCreated fires the notifier so onViewChanged binds eleven view fields. It also wires
 * the four header containers to t1 to t4 and the back button to back(), then calls init().
 * onDestroyView releases the bound views so a rebuilt view starts clean.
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

public final class MyQicheManagerFragment_ extends MyQicheManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder setters and injectFragmentArguments_ use the same literals.
     */
    public static final String FLAG_ARG = "flag";
    public static final String TYPE_ARG = "type";
    /**
     * Listeners registered while this fragment's onCreate runs are collected here and called from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> key)
    {
        return (T) beans_.get(key);
    }

    /**
     * Yields null outside the span between onCreateView and onDestroyView, because contentView_ is
     * null then.
     */
    public <T extends View> T internalFindViewById(int id)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(id);
        }
    }

    public void onCreate(Bundle bundle)
    {
        // The swap directs the registration in init_ to this fragment's notifier; restoring the
        // old one afterwards leaves other objects unaffected. Arguments are injected before
        // super.onCreate runs.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Inflation happens only when the superclass returns null; attachToRoot is false since the
        // container adds the view.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(R.layout.frag_qiche_manager, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Nulling after super.onDestroyView keeps stale views from outliving the destroyed
        // hierarchy; onViewChanged rebinds them next time.
        super.onDestroyView();
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvline01 = null;
        tvline02 = null;
        tvline03 = null;
        tvline04 = null;
        etsearch = null;
        tvkecheng = null;
        tvfw = null;
        tvmulu = null;
        tvpinglun = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Missing ids produce null fields with no check, and init() uses pager, tabPageIndicator
        // and etsearch directly.
        tabPageIndicator = (TabPageIndicator)hasviews.internalFindViewById(R.id.tab_indicator);
        pager = (ViewPager)hasviews.internalFindViewById(R.id.pager);
        tvline01 = (TextView)hasviews.internalFindViewById(R.id.tv_line01);
        tvline02 = (TextView)hasviews.internalFindViewById(R.id.tv_line02);
        tvline03 = (TextView)hasviews.internalFindViewById(R.id.tv_line03);
        tvline04 = (TextView)hasviews.internalFindViewById(R.id.tv_line04);
        etsearch = (EditText)hasviews.internalFindViewById(R.id.et_search);
        tvkecheng = (TextView)hasviews.internalFindViewById(R.id.tv_kecheng);
        tvfw = (TextView)hasviews.internalFindViewById(R.id.tv_fw);
        tvmulu = (TextView)hasviews.internalFindViewById(R.id.tv_mulu);
        tvpinglun = (TextView)hasviews.internalFindViewById(R.id.tv_pinglun);
        View view = hasviews.internalFindViewById(R.id.kecheng);
        View view1 = hasviews.internalFindViewById(R.id.mulu);
        View view2 = hasviews.internalFindViewById(R.id.pinglun);
        View view3 = hasviews.internalFindViewById(R.id.fw);
        View view4 = hasviews.internalFindViewById(R.id.btn_top_out);
        // Each header tap calls a t method, which moves the indicator; when the page changes,
        // onPageSelected runs the same styling again and updates flag.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    t1();
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    t2();
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    t3();
                }
            });
        }
        if (view3 != null)
        {
            view3.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    t4();
                }
            });
        }
        if (view4 != null)
        {
            view4.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    back();
                }
            });
        }
        // Called after all bindings and listeners so init() sees a fully populated fragment.
        init();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires after super.onViewCreated, when contentView_ is set, so every lookup in
        // onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    private void injectFragmentArguments_()
    {
        Bundle arguments = getArguments();
        // Absent arguments or keys keep the field defaults, flag 1 and type 1.
        if (arguments != null)
        {
            if (arguments.containsKey("flag"))
            {
                flag = arguments.getInt("flag");
            }
            if (arguments.containsKey("type"))
            {
                type = arguments.getInt("type");
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyQicheManagerFragment>
    {

        /**
         * Each call creates a new instance typed as the base class but carrying this subclass's
         * wiring.
         */
        public MyQicheManagerFragment build()
        {
            MyQicheManagerFragment_ myqichemanagerfragment_ = new MyQicheManagerFragment_();
            myqichemanagerfragment_.setArguments(args);
            return myqichemanagerfragment_;
        }

        public FragmentBuilder_ flag(int flag)
        {
            args.putInt("flag", flag);
            return this;
        }

        /**
         * Example: builder().type(0).build() sets type to 0, so init() opens the first page.
         */
        public FragmentBuilder_ type(int type)
        {
            args.putInt("type", type);
            return this;
        }
    }
}
