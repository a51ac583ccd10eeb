/*
 * Extends TouPiaoManagerFragment with argument injection and view binding. onCreate registers the
 * fragment on its own view notifier and copies the flag argument into the parent's field.
 * onCreateView supplies the manager layout, and onViewCreated triggers onViewChanged, which binds
 * the indicator, pager and title, wires the back button and then calls the parent's init.
 * FragmentBuilder_ writes flag under the same key that is read back.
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

public final class TouPiaoManagerFragment_
    extends TouPiaoManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;
    public final static String FLAG_ARG = "flag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ registers, so the view-changed
        // callback reaches this fragment and not others created around it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority; frag_toupiao_manager is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_toupiao_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so the destroyed views can be collected; they are reassigned when the next view
        // is bound.
        tabPageIndicator = null;
        pager = null;
        tvtitle = null;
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

    public static TouPiaoManagerFragment_.FragmentBuilder_ builder() {
        return new TouPiaoManagerFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Fields are bound before super.init(), which calls methods on pager, tabPageIndicator and
     * tvtitle without null checks, so an id missing from the layout would make init throw.
     */
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoManagerFragment_.this.back();
                }

            }
            );
        }
        TouPiaoManagerFragment_.super.init();
    }

    /**
     * A missing flag argument leaves flag at 0. Example: builder().flag(2).build() sets flag to 2,
     * so init later shows the second title and selects tab 1.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TouPiaoManagerFragment_.FragmentBuilder_, TouPiaoManagerFragment>
    {


        @Override
        public TouPiaoManagerFragment build() {
            // Builds the subclass so that its onCreate performs the argument injection above.
            TouPiaoManagerFragment_ fragment_ = new TouPiaoManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TouPiaoManagerFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
