/*
 * Adds the runtime plumbing around MyKaQuanManagerFragment: a builder stores an optional "keyword"
 * string in the argument Bundle, and onCreate copies it into the keyword field while registering
 * this object as a view-change listener. onCreateView supplies the frag_mykaquan_manager layout
 * when the superclass returns no view. onViewCreated then fires the notifier, so onViewChanged
 * looks up the tab indicator, pager and label views, wires the four row containers and the back
 * button, and finally calls init(). onDestroyView drops every view reference so a later view can
 * rebind them.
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

public final class MyKaQuanManagerFragment_ extends MyKaQuanManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument key for the search keyword; the builder and injectFragmentArguments_ use the same
     * literal.
     */
    public static final String KEYWORD_ARG = "keyword";
    /**
     * Per-instance notifier: listeners registered during onCreate land here, and notifyViewChanged
     * in onViewCreated dispatches to them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store; getBean returns null for any class never passed to putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Root view held from onCreateView until onDestroyView; internalFindViewById searches only
     * inside it.
     */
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
     * Returns null before onCreateView has run or after onDestroyView, so lookups outside that
     * window find nothing.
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
        // The private notifier is made current so the registration inside init_ targets it; the
        // previous notifier is restored afterwards so unrelated objects keep theirs. init_ runs
        // before super.onCreate, so keyword is already set when the superclass onCreate runs.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The superclass gets the first chance to build the view; the default layout is inflated
        // only when it returns null, with attachToRoot false because the container attaches the
        // view itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(R.layout.frag_mykaquan_manager, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // References are cleared after the superclass has finished tearing down; the next
        // onViewCreated repopulates them through onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        tvt1 = null;
        tvt2 = null;
        tvt3 = null;
        tvt4 = null;
        tvline01 = null;
        tvline02 = null;
        tvline03 = null;
        tvline04 = null;
    }

    private void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup yields null if the layout lacks the id; the fields are assigned without a
        // null check.
        tabPageIndicator = (TabPageIndicator)hasviews.internalFindViewById(R.id.tab_indicator);
        pager = (ViewPager)hasviews.internalFindViewById(R.id.pager);
        tvt1 = (TextView)hasviews.internalFindViewById(R.id.tv_t1);
        tvt2 = (TextView)hasviews.internalFindViewById(R.id.tv_t2);
        tvt3 = (TextView)hasviews.internalFindViewById(R.id.tv_t3);
        tvt4 = (TextView)hasviews.internalFindViewById(R.id.tv_t4);
        tvline01 = (TextView)hasviews.internalFindViewById(R.id.tv_line01);
        tvline02 = (TextView)hasviews.internalFindViewById(R.id.tv_line02);
        tvline03 = (TextView)hasviews.internalFindViewById(R.id.tv_line03);
        tvline04 = (TextView)hasviews.internalFindViewById(R.id.tv_line04);
        View view = hasviews.internalFindViewById(R.id.ll_1);
        View view1 = hasviews.internalFindViewById(R.id.ll_2);
        View view2 = hasviews.internalFindViewById(R.id.ll_3);
        View view3 = hasviews.internalFindViewById(R.id.ll_4);
        View view4 = hasviews.internalFindViewById(R.id.btn_top_out);
        // Click handlers are attached only to views that were found, so a missing id is silently
        // skipped.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    l1();
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    l2();
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    l3();
                }
            });
        }
        if (view3 != null)
        {
            view3.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    l4();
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
        // init() runs last so it can rely on every field bound above.
        init();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated so contentView_ is set; the notifier then calls
        // onViewChanged(this).
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    private void injectFragmentArguments_()
    {
        Bundle arguments = getArguments();
        // With no arguments or no "keyword" entry the field keeps its existing value.
        if (arguments != null && arguments.containsKey("keyword"))
        {
            keyword = arguments.getString("keyword");
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyKaQuanManagerFragment>
    {

        /**
         * Always returns the subclass, so the lifecycle wiring above applies even though the
         * declared type is the base fragment.
         */
        public MyKaQuanManagerFragment build()
        {
            MyKaQuanManagerFragment_ mykaquanmanagerfragment_ = new MyKaQuanManagerFragment_();
            mykaquanmanagerfragment_.setArguments(args);
            return mykaquanmanagerfragment_;
        }

        /**
         * Example: builder().keyword("abc").build() stores "keyword"="abc", and onCreate later
         * sets keyword to "abc".
         */
        public FragmentBuilder_ keyword(String keyword)
        {
            args.putString("keyword", keyword);
            return this;
        }
    }
}
