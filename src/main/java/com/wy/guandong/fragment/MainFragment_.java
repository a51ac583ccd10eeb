/*
 * Extends MainFragment and ties it to the frag_main layout through the AndroidAnnotations view
 * API. onCreate registers this object with its own OnViewChangedNotifier, and onCreateView keeps
 * the root view. onViewCreated then fires the notifier, which calls onViewChanged to look up the
 * tab container, the frame and five image and text pairs, attach click handlers to cn01 through
 * cn05, and finally call init(). onDestroyView clears every stored view so none outlive the view
 * hierarchy. A nested builder creates instances carrying an arguments Bundle, and a class-keyed
 * map holds beans.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainFragment_
        extends MainFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that onCreate makes current only while super.onCreate runs;
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per Class key; a later put for the same class replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration done in init_ lands on it, and
        // keeps the old notifier to restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so fragments created later don't register with this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View > T internalFindViewById(int id) {
        View view = contentView_;
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If MainFragment supplies no view of its own, this falls back to inflating frag_main
        // without attaching it. The container only supplies layout parameters.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the stored root and all twelve view fields after the superclass teardown, so a
        // recreated view is bound afresh through onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        tabContainer = null;
        frameLayout = null;
        img1 = null;
        tvtext1 = null;
        img2 = null;
        tvtext2 = null;
        img3 = null;
        tvtext3 = null;
        img4 = null;
        tvtext4 = null;
        img5 = null;
        tvtext5 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainFragment_.FragmentBuilder_ builder() {
        return new MainFragment_.FragmentBuilder_();
    }

    /**
     * Returns null when no bean was put for that class; the cast is unchecked.
     */
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id in the stored root, and an id missing from the layout
        // leaves its field null.
        tabContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.tab_container));
        frameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.frame));
        img1 = ((ImageView) hasViews.internalFindViewById(R.id.img1));
        tvtext1 = ((TextView) hasViews.internalFindViewById(R.id.tv_text1));
        img2 = ((ImageView) hasViews.internalFindViewById(R.id.img2));
        tvtext2 = ((TextView) hasViews.internalFindViewById(R.id.tv_text2));
        img3 = ((ImageView) hasViews.internalFindViewById(R.id.img3));
        tvtext3 = ((TextView) hasViews.internalFindViewById(R.id.tv_text3));
        img4 = ((ImageView) hasViews.internalFindViewById(R.id.img4));
        tvtext4 = ((TextView) hasViews.internalFindViewById(R.id.tv_text4));
        img5 = ((ImageView) hasViews.internalFindViewById(R.id.img5));
        tvtext5 = ((TextView) hasViews.internalFindViewById(R.id.tv_text5));
        View view_cn01 = hasViews.internalFindViewById(R.id.cn01);
        View view_cn02 = hasViews.internalFindViewById(R.id.cn02);
        View view_cn03 = hasViews.internalFindViewById(R.id.cn03);
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        View view_cn05 = hasViews.internalFindViewById(R.id.cn05);
        // Each click target is optional: when its id is absent the listener is skipped instead of
        // failing. A click forwards to the MainFragment method of the same name.
        if (view_cn01!= null) {
            view_cn01.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.cn01();
                }

            });
        }
        if (view_cn02 != null) {
            view_cn02.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.cn02();
                }

            });
        }
        if (view_cn03 != null) {
            view_cn03.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.cn03();
                }

            });
        }
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.cn04();
                }

            });
        }
        if (view_cn05 != null) {
            view_cn05.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.cn05();
                }

            });
        }
        // Runs last so init() sees every field above already bound.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder< MainFragment_.FragmentBuilder_, MainFragment>
    {


        @Override
        public MainFragment build() {
            // Arguments set on the builder are attached before the fragment is returned, so they
            // are present when it is created.
            MainFragment_ fragment_ = new MainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
