/*
 * Wraps HuodongFragment with view lookup, argument injection, click wiring and threading, using
 * AndroidAnnotations helpers. onCreate registers this instance with its own view-change notifier
 * and copies the fragment arguments into fields. onCreateView inflates frag_huodonglist.
 * onViewCreated fires onViewChanged, which binds the view fields, attaches the click listeners and
 * finally calls init. The network methods are moved onto BackgroundExecutor and the result methods
 * onto UiThreadExecutor. Instances are made through FragmentBuilder_, whose argument keys match
 * those read back in injectFragmentArguments_.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Xiaoxi;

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

public final class HuodongFragment_
    extends HuodongFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    /**
     * Notifier owned by this instance. It holds the listener registered in init_ and is triggered
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance storage behind getBean and putBean, keyed by class. A class that was never put
     * gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ land on
        // onViewChangedNotifier_. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returned no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_huodonglist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view references after super.onDestroyView keeps them from outliving the
        // destroyed view hierarchy. They are bound again on the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
        fltongyi = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged on this fragment, because it registered with
        // onViewChangedNotifier_ in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HuodongFragment_.FragmentBuilder_ builder() {
        return new HuodongFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on the content view, so a missing id
        // leaves the field null.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
        View view_iv_cha = hasViews.internalFindViewById(R.id.iv_cha);
        // Listeners are attached only to views found in the layout. iv_cha needs no field, because
        // only its click is used.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuodongFragment_.this.back();
                }

            }
            );
        }
        if (view_iv_cha!= null) {
            view_iv_cha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuodongFragment_.this.ivcha();
                }

            }
            );
        }
        // init runs last, after every field it uses, webView included, has been bound.
        init();
    }

    private void injectFragmentArguments_() {
        // Keys that are absent leave the fields at their defaults: 0 for the ints and null for
        // keyword.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showYouhuiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the base result handling to the UI thread, since shangkanAsync calls this from a
        // background task and the handler shows toasts, a dialog and a view change.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HuodongFragment_.super.showYouhuiResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void gozhuanpan() {
        // Delays opening the lottery page by 2000 ms and runs it on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HuodongFragment_.super.gozhuanpan();
            }

        }
        , 2000);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Xiaoxi> ar, final RetrofitError e) {
        // Moves the list result from the background fetch onto the UI thread before it reaches
        // showGetDataResult.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HuodongFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // The blocking call to api.getHuodonglist runs inside this background task, so getDatas
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HuodongFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // The base method already catches RetrofitError. Any other Throwable is passed
                    // to the default uncaught-exception handler of the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void shangkanAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Same pattern as getCourseAsync: the share post runs in the background and
                    // unexpected throwables go to the default handler.
                    HuodongFragment_.super.shangkanAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HuodongFragment_.FragmentBuilder_, HuodongFragment>
    {


        @Override
        public HuodongFragment build() {
            // Each call creates a new fragment carrying the bundle built so far. For example,
            // builder().flag(1).cid(5).build() yields flag 1, cid 5 and keyword null once the
            // arguments are injected.
            HuodongFragment_ fragment_ = new HuodongFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HuodongFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public HuodongFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public HuodongFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
