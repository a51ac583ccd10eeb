/*
 * Subclass that gives ChexianOrderTwoFragment its runtime wiring: arguments, preferences, view
 * binding, clicks and threading. onCreate installs this instance's view-change notifier, reads the
 * arguments and creates the preferences object. onCreateView keeps or inflates the layout.
 * onViewCreated fires onViewChanged, which binds fields and click listeners and then calls init.
 * The thread-marked methods are overridden to run the parent's body on a background executor or on
 * the main thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Xianzhong;
import com.wy.guandong.provider.CheliangProvider_;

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

public final class ChexianOrderTwoFragment_ extends ChexianOrderTwoFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder's setters and injectFragmentArguments_; both sides must
     * use the same constant.
     */
    public static final String CHEXIANID_ARG = "chexianid";
    public static final String TTYPE_ARG = "ttype";
    /**
     * Non-null only between onCreateView and onDestroyView; internalFindViewById returns null
     * outside that span.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment bean registry keyed by class; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to it. The previous notifier is
        // restored afterwards so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only if the parent returned no view, with attachToRoot false so the
        // container adds it itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_toubaoxiangqing2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view is gone; onViewChanged binds fresh ones if the
        // view is created again.
        contentView_ = null;
        all = null;
        grid = null;
        etmobile = null;
        etuname = null;
        ettbriqi = null;
        tvzprice = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Built in onCreate, before any click, because send reads these preferences.
        CheliangProvider = new CheliangProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A key missing from the Bundle, or a null Bundle, leaves that field at its default 0.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when contentView_ is set, so the lookups in
        // onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the inflated layout.
        all = hasViews.internalFindViewById(R.id.all);
        grid = hasViews.internalFindViewById(R.id.grid);
        etmobile = hasViews.internalFindViewById(R.id.et_mobile);
        etuname = hasViews.internalFindViewById(R.id.et_uname);
        ettbriqi = hasViews.internalFindViewById(R.id.et_tbriqi);
        tvzprice = hasViews.internalFindViewById(R.id.tv_zprice);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_send = hasViews.internalFindViewById(R.id.send);
        // Listeners are attached only when the button exists in the layout.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (view_send!= null) {
            view_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    send();
                }
            });
        }
        // Called last, so init sees every field already bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CHEXIANID_ARG)) {
                chexianid = args.getInt(CHEXIANID_ARG);
            }
            if (args.containsKey(TTYPE_ARG)) {
                ttype = args.getInt(TTYPE_ARG);
            }
        }
    }

    @Override
    void showResult(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        // Queues the parent's body on the main thread with no delay, so toasts and dialog calls
        // run there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChexianOrderTwoFragment_.super.showResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Xianzhong> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChexianOrderTwoFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0L);
    }

    @Override
    void postOrdersche(final int fenqi, final String uname, final String mobile, final String tbriqi, final String zprice, final String content, final String xianzhong) {
        // Runs the parent's request off the main thread. Any Throwable escaping it goes to the
        // default uncaught-exception handler instead of being lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChexianOrderTwoFragment_.super.postOrdersche(fenqi, uname, mobile, tbriqi, zprice, content, xianzhong);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChexianOrderTwoFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Arguments collect in the builder's Bundle through the chained setters and are attached in
     * build.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChexianOrderTwoFragment> {

        @Override
        public ChexianOrderTwoFragment build() {
            // Always returns this subclass; creating the parent class directly would skip all of
            // the wiring above.
            ChexianOrderTwoFragment_ fragment_ = new ChexianOrderTwoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ chexianid(int chexianid) {
            args.putInt(CHEXIANID_ARG, chexianid);
            return this;
        }

        public FragmentBuilder_ ttype(int ttype) {
            args.putInt(TTYPE_ARG, ttype);
            return this;
        }
    }
}
