/*
 * Connects ShenghuoDetailFragment to the fragment lifecycle. onCreate registers for view callbacks
 * and copies the Bundle arguments into productId, uid, flag and pkid. onCreateView inflates
 * frag_shenghuo_detail unless the parent class already returned a view. onViewCreated fires
 * onViewChanged, which looks up the views, attaches click handlers and calls init() last.
 * getDataAsync and commonAsync are moved onto a background executor, and their result methods back
 * onto the UI thread, so the parent's blocking calls stay off the main thread. Callers create
 * instances through FragmentBuilder_.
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
import com.wy.guandong.bean.Product;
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

public final class ShenghuoDetailFragment_
    extends ShenghuoDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them, so both sides must use the same string.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    public final static String UID_ARG = "uid";
    public final static String FLAG_ARG = "flag";
    public final static String PKID_ARG = "pkid";
    private View contentView_;
    /**
     * Each instance has its own notifier. It is installed only during onCreate, so the listener
     * registered in init_ attaches here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while init_ registers the listener, then puts back the
        // previous one so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so onViewChanged leaves fields
        // null at those times.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority; the layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shenghuo_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references lets the old view hierarchy be released. The next
        // onViewChanged binds the fields again.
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
        // Must happen before onViewCreated, or notifyViewChanged would find no listener and init()
        // would never run.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged(this), which binds the views and then calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShenghuoDetailFragment_ .FragmentBuilder_ builder() {
        return new ShenghuoDetailFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for any class never passed to putBean.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. Click handlers are attached only
        // to views that were found.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        ivshoucang = ((ImageView) hasViews.internalFindViewById(R.id.iv_shoucang));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        tvphone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        tvpic = ((RoundedImageView) hasViews.internalFindViewById(R.id.tv_pic));
        // The back button is kept in a local variable rather than a field, because it is only
        // needed to attach back().
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (tvphone!= null) {
            tvphone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    ShenghuoDetailFragment_.this.tvph();

                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    ShenghuoDetailFragment_.this.back();

                }

            }
            );
        }
        if (ivshoucang!= null) {
            ivshoucang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    ShenghuoDetailFragment_.this.sc();

                }

            }
            );
        }

    // Called after every field is bound, since init() uses lv and the other views right away.
    init();
    }

    private void injectFragmentArguments_() {
        // A missing Bundle or key leaves the field at its default. productId stays 0 unless the
        // builder set it; uid, flag and pkid start at 0.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(PRODUCT_ID_ARG)) {
                productId = args_.getInt(PRODUCT_ID_ARG);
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

    @Override
    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the parent's handler to the UI thread with no delay, so the view updates happen on
        // the main thread even though the request ran in the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShenghuoDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShenghuoDetailFragment_.super.showCommonResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getDataAsync() {
        // Runs the parent's blocking request on a background thread. RetrofitError is already
        // caught inside the parent; any other Throwable goes to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShenghuoDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void commonAsync(final int id) {
        // Same pattern as getDataAsync. id is final so the task can use it, and the result reaches
        // showCommonResult, which posts back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShenghuoDetailFragment_.super.commonAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Collects arguments into args, and build() attaches them to a new instance. For example,
     * builder().productId(5).build() gives a fragment whose productId is 5 after onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShenghuoDetailFragment_ .FragmentBuilder_ , ShenghuoDetailFragment >
    {


        @Override
        public ShenghuoDetailFragment build() {
            ShenghuoDetailFragment_ fragment_ = new ShenghuoDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShenghuoDetailFragment_ .FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public ShenghuoDetailFragment_ .FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public ShenghuoDetailFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ShenghuoDetailFragment_ .FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

    }
}
