/*
 * Extends FuwuDetailFragment with argument injection, view binding and thread switching. onCreate
 * reads productId, uid, flag and pkid from the arguments before the base onCreate runs.
 * onViewCreated leads to onViewChanged, which finds the views in frag_fuwu_detail, attaches the
 * back and favorite clicks and then calls init(). getDataAsync and commonAsync are overridden to
 * run the base method on BackgroundExecutor, and showGetDataInUiThread and showCommonResult are
 * overridden to post the base method to the UI thread. Because the base fetch methods call the
 * show methods virtually, a request started on the UI thread makes its network call in the
 * background and handles its result back on the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.widget.RoundedImageView;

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

public final class FuwuDetailFragment_
    extends FuwuDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so a value stored by
     * productId(...) is read back into the productId field.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    public final static String UID_ARG = "uid";
    public final static String FLAG_ARG = "flag";
    public final static String PKID_ARG = "pkid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier here makes the registration in init_ land on it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields already hold their values when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null outside the view's lifetime; onViewChanged checks each result for null before
        // attaching a listener.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.frag_fuwu_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every bound view, so no reference into a destroyed view hierarchy is kept.
        super.onDestroyView();
        contentView_ = null;
        tvTitle = null;
        ivshoucang = null;
        cart04 = null;
        tvphone = null;
        webView = null;
        lv = null;
        child_frame = null;
        tvpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public static FuwuDetailFragment_.FragmentBuilder_ builder() {
        return new FuwuDetailFragment_.FragmentBuilder_();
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
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        ivshoucang = ((ImageView) hasViews.internalFindViewById(R.id.iv_shoucang));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        tvphone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        tvpic = ((RoundedImageView) hasViews.internalFindViewById(R.id.tv_pic));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FuwuDetailFragment_.this.back();
                }

            }
            );
        }
        if (ivshoucang!= null) {
            ivshoucang .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FuwuDetailFragment_.this.toggleFavorite();
                }

            }
            );
        }
        // Runs last because init() configures lv and starts the child fragment transaction and the
        // data load, all of which need bound views.
        init();
    }

    private void injectFragmentArguments_() {
        // A missing bundle or a missing key leaves the field at its declared default of 0.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(PKID_ARG)) {
                pkid = args.getInt(PKID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Mendian> ar, final RetrofitError e) {
        // Posted with zero delay, so the base method runs on the UI thread, where views may be
        // touched; when called from the background fetch, this is the hop back.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FuwuDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Same hop for the favorite reply: the toast and the icon change run on the UI thread even
        // though commonAsync ran in the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FuwuDetailFragment_.super.showCommonResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void getDataAsync() {
        // The base method blocks on the network call, so it runs as a BackgroundExecutor task; its
        // call to showGetDataInUiThread reaches the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FuwuDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // Any Throwable is handed to the default uncaught exception handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void commonAsync(final int id) {
        // The favorite request follows the same pattern: the base commonAsync runs in the
        // background, and its showCommonResult reply runs on the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FuwuDetailFragment_.super.commonAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FuwuDetailFragment_.FragmentBuilder_, FuwuDetailFragment>
    {


        @Override
        public FuwuDetailFragment build() {
            // Arguments collected by the setters below become the fragment's arguments, which are
            // read back in onCreate through injectFragmentArguments_.
            FuwuDetailFragment_ fragment_ = new FuwuDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores an int under its key and returns the builder for chaining; for
         * example, productId(12).build() yields a fragment whose productId field is 12 after
         * onCreate.
         */
        public FuwuDetailFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public FuwuDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public FuwuDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FuwuDetailFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

    }

}
