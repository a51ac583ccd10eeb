/*
 * Connects the base fragment's back button and its three menu entries to their click handlers once
 * the view exists, then runs init(). onCreate registers this fragment on its private notifier,
 * onCreateView stores the root, and onViewCreated notifies, which leads into onViewChanged. No
 * view fields are bound here, so onDestroyView only drops the root.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete subclass to instantiate instead of MdorderSelectFragment, the menu of the store's order
 * lists. It binds the back button and the three entries (dp, qg, tv), and then calls init().
 */
public final class MdorderSelectFragment_
        extends MdorderSelectFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bean instances keyed by their class. A second put for the same class replaces the first, and
     * getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_, so registerOnViewChangedListener attaches this
        // fragment to its own notifier rather than to whichever one was current. The previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, which is why every lookup in onViewChanged is
        // null-checked.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation when the base class supplied no view. It is not attached here,
            // because the fragment manager does that.
            contentView_ = inflater.inflate(R.layout.frag_mdorder_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the base class has handled the new view, this fires onViewChanged for the listener
        // registered in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class <T > clazz) {
        return((T)beans_.get(clazz));
    }

    public <T >void putBean(Class <T > clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // Each entry is bound only if its id exists in the layout. A missing id leaves that
            // action without a listener.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        back();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.dp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dp();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.qg);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        qg();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv();
                    }
                });
            }
        }
        // init() runs last, after all four listeners are attached.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MdorderSelectFragment>
    {

        @Override
        public MdorderSelectFragment build() {
            MdorderSelectFragment_ fragment_ = new MdorderSelectFragment_();
            // Any arguments set on the builder travel in its Bundle to the new instance.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
