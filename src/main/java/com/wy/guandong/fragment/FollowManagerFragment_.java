/*
 * Binds the views of FollowManagerFragment from the frag_follow_manager layout, wires its click
 * handlers and then calls its init(). onCreate installs this instance's notifier while the
 * listener is registered, so onViewCreated can notify it later. onViewChanged then looks up each
 * view by id, attaches clicks for the three tab buttons and the back button, and runs init() last.
 * onDestroyView drops every view reference, so the fragment keeps none once its view is gone. The
 * nested builder creates instances that carry an argument bundle.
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

public final class FollowManagerFragment_
    extends FollowManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes init_ register this fragment on its own notifier; the
        // previous notifier is restored afterwards, so components that register later are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each view for null before attaching a listener.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; only when it returns null is the layout
        // inflated, without attaching to the container, because the framework adds the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_follow_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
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
        // Triggers onViewChanged with this fragment as the view source, after the base class has
        // handled the new view.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public static FollowManagerFragment_.FragmentBuilder_ builder() {
        return new FollowManagerFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T > T getBean(Class<T> beanClass) {
        return ((T)beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvleixing = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing));
        tvleixing2 = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing2));
        tvleixing3 = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing3));
        // Used only to attach the back action, so it is not kept in a field.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (tvleixing!= null) {
            tvleixing.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowManagerFragment_.this.selectFirstTab();
                }

            }
            );
        }
        if (tvleixing2!= null) {
            tvleixing2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowManagerFragment_.this.selectSecondTab();
                }

            }
            );
        }
        if (tvleixing3!= null) {
            tvleixing3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowManagerFragment_.this.selectThirdTab();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowManagerFragment_.this.back();
                }

            }
            );
        }
        // Called last so that init() finds every view field already assigned; calling it earlier
        // would dereference null views.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FollowManagerFragment_.FragmentBuilder_, FollowManagerFragment>
    {


        @Override
        public FollowManagerFragment build() {
            // The builder's collected args bundle becomes the fragment's arguments; this fragment
            // reads no argument keys from it.
            FollowManagerFragment_ fragment_ = new FollowManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
