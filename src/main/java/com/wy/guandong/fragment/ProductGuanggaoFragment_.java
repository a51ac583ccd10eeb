/*
 * Subclass that carries out ProductGuanggaoFragment's annotations. onCreate creates CityProvider_
 * and copies the arguments into fields. onCreateView inflates frag_productguanggao. onViewCreated
 * looks up the views, wires the two click handlers and calls init. getCourseAsync is moved onto a
 * background executor and showGetCourseResultInUi onto the main thread, each by calling the
 * superclass body inside a task. FragmentBuilder_ writes arguments into a Bundle under the *_ARG
 * keys, and injectFragmentArguments_ reads them back under the same keys.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;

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

public final class ProductGuanggaoFragment_
    extends ProductGuanggaoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by FragmentBuilder_ and injectFragmentArguments_; both sides must use the same
     * string for a value to arrive.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String MID_ARG = "mid";
    public final static String SID_ARG = "sid";
    public final static String SHIID_ARG = "shiid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String MINGZI_ARG = "mingzi";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    /**
     * Root of the inflated layout: null before onCreateView and again after onDestroyView.
     */
    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed, lookups return null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    /**
     * Holds the listeners registered during onCreate and fires them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so the registration inside init_ lands on it, and
        // the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so argument fields are already set when the base onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it returns one; otherwise the layout is inflated with
        // attachToRoot false, leaving attachment to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productguanggao, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping view references lets the destroyed view be freed; the next onViewChanged binds
        // them again and reruns init.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the HasViews source, after the superclass has
        // handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductGuanggaoFragment_ .FragmentBuilder_ builder() {
        return new ProductGuanggaoFragment_ .FragmentBuilder_();
    }

    @Override
    public <T extends Object> T getBean(Class<T> clazz) {
        // Returns null for a class never put; the cast is unchecked, so the stored bean must match
        // clazz.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is found in contentView_; an id absent from the layout yields null.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        View view_tv_chongzhi = hasViews.internalFindViewById(R.id.tv_chongzhi);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A missing view simply gets no click listener.
        if (view_tv_chongzhi!= null) {
            view_tv_chongzhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    chongzhi();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Called last so etsearch and the other views are bound before init uses them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments Bundle every field keeps its initializer. Each key is read only when
        // present, e.g. builder().flag(2).build() gives flag 2 while shiid stays 0.
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(MID_ARG)) {
                mid = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(SHIID_ARG)) {
                shiid = args_.getInt(SHIID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(MINGZI_ARG)) {
                mingzi = args_.getString(MINGZI_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Queues the superclass body on the main thread with no delay and an empty task id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Outer-class super call runs the annotated body, not this override, so it does
                // not loop back here.
                ProductGuanggaoFragment_. super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Moves the superclass request body onto the background executor with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductGuanggaoFragment_. super.getCourseAsync();
                } catch (Throwable e) {
                    // Any Throwable, not only RetrofitError, is passed to the thread's default
                    // uncaught-exception handler rather than lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder: each setter stores one value in args and returns this, and build attaches
     * that Bundle to a new ProductGuanggaoFragment_.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductGuanggaoFragment_ .FragmentBuilder_, ProductGuanggaoFragment>
    {


        @Override
        public ProductGuanggaoFragment build() {
            ProductGuanggaoFragment_ fragment_ = new ProductGuanggaoFragment_();
            // Calling the same setter twice overwrites its key, so the last value wins.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ mingzi(String mingzi) {
            args.putString(MINGZI_ARG, mingzi);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductGuanggaoFragment_ .FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
