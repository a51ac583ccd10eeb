/*
 * Wraps CangManagerFragment with lifecycle hooks. These hooks read the flag argument, inflate
 * frag_cang_manager when the parent supplies no view, and bind the tab indicator, pager and search
 * field before calling init. During onCreate this instance's notifier is installed, so init_
 * registers the fragment as its own view listener. onViewCreated then fires that notifier, which
 * runs onViewChanged against the inflated view. View references are dropped in onDestroyView, and
 * FragmentBuilder_ packs the flag into the argument bundle that injectFragmentArguments_ reads
 * back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public final class CangManagerFragment_
        extends CangManagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier makes the registration inside init_ land here. The
        // previous notifier is restored after super.onCreate, so later registrations go wherever
        // they went before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null, so each binding in
        // onViewChanged yields null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; the layout is inflated only when the parent returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_cang_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view hierarchy be released while the fragment
        // instance lives on; onViewChanged binds them again for the next view.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        etsearch = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // Runs once per created view, after onViewCreated. init is called only after all three
        // fields and the back button are bound, so it can rely on them.
        tabPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        {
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
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // flag keeps its previous value when the bundle is missing or lacks the key.
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CangManagerFragment>
    {


        @Override
        public CangManagerFragment build() {
            CangManagerFragment_ fragment_ = new CangManagerFragment_();
            // The fragment receives the builder's bundle, so every value set through flag reaches
            // injectFragmentArguments_ under the same key.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
