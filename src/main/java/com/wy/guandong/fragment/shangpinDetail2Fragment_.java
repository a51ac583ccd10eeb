/*
 * Extends shangpinDetail2Fragment and supplies its lifecycle wiring: reads five int arguments,
 * inflates the layout, binds views, attaches click handlers and moves some superclass methods onto
 * other threads. onCreate reads the arguments bundle into the superclass fields before the
 * superclass's own onCreate runs. onCreateView keeps the root view. onViewCreated then makes the
 * notifier call onViewChanged, which looks up every child view, attaches click listeners that call
 * superclass methods, and finally calls init(). onDestroyView drops all view references, so the
 * next view creation rebinds them. The nested builder packs the arguments and creates this
 * subclass, so the wiring applies.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class shangpinDetail2Fragment_
        extends shangpinDetail2Fragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by the builder setters and read back by injectFragmentArguments_; both
     * sides must use the same constants.
     */
    public final static String UID_ARG = "uid";
    public final static String TID_ARG = "tid";
    public final static String FLAG_ARG = "flag";
    public final static String PKID_ARG = "pkid";
    public final static String PRODUCT_ID_ARG = "productId";
    /**
     * Root view that lookups search; set in onCreateView and cleared in onDestroyView, so lookups
     * outside that window return null.
     */
    private View contentView_;
    /**
     * Holds the listeners registered during onCreate and fires them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration inside init_ lands on
        // it, then restores the previous notifier so other components created later register on
        // their own. init_ runs before super.onCreate, so the superclass already sees the injected
        // argument fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched view type only fails with ClassCastException where
        // the caller assigns the result.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; otherwise act_detail2 is inflated
        // without attaching, leaving attachment to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_detail2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, for example on the back stack, so every view
        // field is nulled to release the old hierarchy; onViewChanged reassigns them when a new
        // view is created.
        contentView_ = null;
        recyclerView = null;
        left = null;
        title = null;
        right = null;
        icon = null;
        titleBar = null;
        titlel = null;
        titler = null;
        titlem = null;
        title_button = null;
        fltongyi = null;
        tvtitlenei = null;
        tvpricenei = null;
        tvimgnei = null;
        count = null;
        bttouzi2 = null;
        md001 = null;
        cart02 = null;
        cart03 = null;
        cart04 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass handles onViewCreated; contentView_ is already set by
        // onCreateView, so the lookups in onViewChanged find the children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static shangpinDetail2Fragment_.FragmentBuilder_ builder() {
        return new shangpinDetail2Fragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null here, so these fields can be null and later
        // code must allow for it.
        recyclerView = ((LRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        left = ((TextView) hasViews.internalFindViewById(R.id.left));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        right = ((TextView) hasViews.internalFindViewById(R.id.right));
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        titleBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.title_bar));
        titlel = ((TextView) hasViews.internalFindViewById(R.id.titlel));
        titler = ((TextView) hasViews.internalFindViewById(R.id.titler));
        titlem = ((TextView) hasViews.internalFindViewById(R.id.titlem));
        // Note the field title_button is bound to the id button, not to a title-specific id.
        title_button = ((LinearLayout) hasViews.internalFindViewById(R.id.button));
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        tvtitlenei = ((TextView) hasViews.internalFindViewById(R.id.tv_title_nei));
        tvpricenei = ((TextView) hasViews.internalFindViewById(R.id.tv_price_nei));
        tvimgnei = ((ImageView) hasViews.internalFindViewById(R.id.tv_img_nei));
        count = ((EditText) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        bttouzi2 = ((Button) hasViews.internalFindViewById(R.id.bt_touzi2));
        md001 = ((ImageView) hasViews.internalFindViewById(R.id.md001));
        cart02 = ((ImageView) hasViews.internalFindViewById(R.id.cart02));
        cart03 = ((TextView) hasViews.internalFindViewById(R.id.cart03));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        {
            // Views with no field are looked up only to attach a listener; if the id is absent no
            // handler is attached and nothing fails.
            View view = hasViews.internalFindViewById(R.id.iv_cha);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        shangpinDetail2Fragment_.this.ivcha();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        shangpinDetail2Fragment_.this.add();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        shangpinDetail2Fragment_.this.reduce();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_bg);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        shangpinDetail2Fragment_.this.llbg();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        shangpinDetail2Fragment_.this.back();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_hongbao);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        shangpinDetail2Fragment_.this.hongbao();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart01);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        shangpinDetail2Fragment_.this.c1();
                    }

                }
                );
            }
        }
        // Views already held in fields are reused instead of looked up again, and each gets a
        // listener only when it was found.
        if (fltongyi!= null) {
            fltongyi.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    shangpinDetail2Fragment_.this.ff();
                }

            }
            );
        }
        if (cart03!= null) {
            cart03.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    shangpinDetail2Fragment_.this.gobuy();
                }

            }
            );
        }
        if (cart04!= null) {
            cart04.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    shangpinDetail2Fragment_.this.gobuy2();
                }

            }
            );
        }
        if (bttouzi2!= null) {
            bttouzi2.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    shangpinDetail2Fragment_.this.touzi2();
                }

            }
            );
        }
        if (md001!= null) {
            md001.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    shangpinDetail2Fragment_.this.md1();
                }

            }
            );
        }
        if (cart02!= null) {
            cart02.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    shangpinDetail2Fragment_.this.cart02();
                }

            }
            );
        }
        // Called last so init() sees every field bound and every listener attached; it runs again
        // on each new view creation.
        init();
    }

    private void injectFragmentArguments_() {
        // A null bundle or a missing key leaves the corresponding field at its current value
        // rather than resetting it to zero.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(PRODUCT_ID_ARG)) {
                productId = args_.getInt(PRODUCT_ID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
        }
    }


    /**
     * Fluent builder whose setters return the builder itself and whose build() returns the
     * superclass type.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder <shangpinDetail2Fragment_.FragmentBuilder_, shangpinDetail2Fragment>
    {


        @Override
        public shangpinDetail2Fragment build() {
            // Creating this subclass rather than the superclass is what brings in argument
            // injection and view binding; arguments are set before returning so onCreate can read
            // them.
            shangpinDetail2Fragment_ fragment_ = new shangpinDetail2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().productId(5).tid(2).build() stores two ints; in onCreate productId
         * becomes 5 and tid becomes 2, while uid, flag and pkid keep their existing values.
         */
        public shangpinDetail2Fragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public shangpinDetail2Fragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public shangpinDetail2Fragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public shangpinDetail2Fragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public shangpinDetail2Fragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }
    }

    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Hands the superclass handler to UiThreadExecutor with an empty id and zero delay, so the
        // result display runs on the main thread even when the call comes from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                shangpinDetail2Fragment_.super.showCommonResult(ar, e);
            }

        }
        , 0);
    }

    /**
     * Same main-thread hand-off as showCommonResult, for the second result handler.
     */
    void showCommonResult2(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                shangpinDetail2Fragment_.super.showCommonResult2(ar, e);
            }

        }
        , 0);
    }

    void commonAsync(final int flag, final int stype, final int id) {
        // Runs the superclass request on BackgroundExecutor with an empty id and serial and no
        // delay; parameters are final so the task can capture them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    shangpinDetail2Fragment_.super.commonAsync(flag, stype, id);
                } catch (Throwable e) {
                    // Any Throwable from the background work is passed to the default
                    // uncaught-exception handler, so a failure is reported like any uncaught
                    // exception.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background hand-off as commonAsync, for the single-id variant.
     */
    void commonAsync2(final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    shangpinDetail2Fragment_.super.commonAsync2(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
