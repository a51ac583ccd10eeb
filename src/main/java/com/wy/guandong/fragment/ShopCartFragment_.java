/*
 * Subclass of ShopCartFragment that reads flagger and selecttype from its arguments, inflates
 * frag_shopcart when the parent returns no view, binds seven view fields and four click targets,
 * and then calls init(). onCreate swaps in this instance's notifier while init_ registers the
 * fragment, and onViewCreated fires it so onViewChanged resolves views against contentView_.
 * Because init() dereferences cbselect, lv, ccc01 and txt_total_price, the layout must contain
 * their ids. FragmentBuilder_ writes the two keys that injectFragmentArguments_ reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCartFragment_
    extends ShopCartFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by FragmentBuilder_ and injectFragmentArguments_; both sides must use the same
     * string.
     */
    public final static String FLAGGER_ARG = "flagger";
    public final static String SELECTTYPE_ARG = "selecttype";
    /**
     * Notifier for this instance; the registration in init_ targets it, and onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate so registrations made
        // elsewhere do not reach this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so flagger and selecttype hold their argument values when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Yields null when no view exists; the cast is unchecked, so a type mismatch only fails at
        // the caller.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns null, with attachToRoot false.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shopcart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Views are cleared after the parent's teardown so the old view tree is released while the
        // fragment may live on.
        super.onDestroyView();
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        cbselect = null;
        tvleixing = null;
        tvleixing2 = null;
        ccc01 = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Unlike the other subclass, no providers are created; only registration and argument
        // injection happen.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged, and therefore init(), runs only after super.onViewCreated, once the view
        // tree exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; a class that was never put returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout; only the click-listener setup below
        // checks for null.
        lv = ((ListView) hasViews.internalFindViewById(R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.internalFindViewById(R.id.cart_count_price_tv));
        cbselect = ((ImageView) hasViews.internalFindViewById(R.id.cbselect));
        tvleixing = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing));
        tvleixing2 = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing2));
        // The field ccc01 is bound to the id ccc; calculate toggles its visibility for the empty
        // cart.
        ccc01 = ((RelativeLayout) hasViews.internalFindViewById(R.id.ccc));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // These two views are used only to attach click handlers, for going home and for ordering.
        View view_btn_go_home = hasViews.internalFindViewById(R.id.btn_go_home);
        View view_cart04 = hasViews.internalFindViewById(R.id.cart04);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCartFragment_.this.back();
                }

            }
            );
        }
        if (view_btn_go_home!= null) {
            view_btn_go_home.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCartFragment_.this.go_home();
                }

            }
            );
        }
        if (view_cart04!= null) {
            view_cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCartFragment_.this.doorder();
                }

            }
            );
        }
        // cbselect is both the select-all image and its trigger: a tap calls checkallproduct,
        // which swaps the image.
        if (cbselect!= null) {
            cbselect.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCartFragment_.this.checkallproduct();
                }

            }
            );
        }
        // Called after all bindings so init() can use lv, cbselect, ccc01 and txt_total_price.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Absent keys leave the field's initial value in place, for example selecttype stays 0.
        if (args!= null) {
            if (args.containsKey(FLAGGER_ARG)) {
                flagger = args.getInt(FLAGGER_ARG);
            }
            if (args.containsKey(SELECTTYPE_ARG)) {
                selecttype = args.getInt(SELECTTYPE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopCartFragment>
    {


        @Override
        public ShopCartFragment build() {
            // The instance is this subclass, so the argument injection and view binding apply even
            // though the return type is the parent.
            ShopCartFragment_ fragment_ = new ShopCartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public FragmentBuilder_ selecttype(int selecttype) {
            args.putInt(SELECTTYPE_ARG, selecttype);
            return this;
        }

    }

}
