/*
 * Wraps LifeDetailFragment with its lifecycle wiring: onCreate reads the product id from the
 * arguments and subscribes this fragment for view callbacks, and onCreateView supplies the
 * frag_life_detail layout when the parent returns no view. After onViewCreated, onViewChanged
 * looks up the video player, web view and back button, then calls the parent's init().
 * getDataAsync runs the parent's fetch on a background executor, and showGetDataInUiThread posts
 * the parent's display step to the UI thread. FragmentBuilder_ builds instances with the product
 * id stored as an argument.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.jzvd.JzvdStd;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;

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

public final class LifeDetailFragment_ extends LifeDetailFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public final static String PRODUCT_ID_ARG = "productId";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public LifeDetailFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration inside init_ attach to
        // onViewChangedNotifier_; the previous notifier is put back after super.onCreate so later
        // registrations go to whatever was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView the content view is null, so every lookup
        // then returns null instead of throwing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence; the layout is inflated only as a
        // fallback, with attachToRoot false because the framework attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_life_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references stops the fragment from holding the old view hierarchy between
        // onDestroyView and the next onCreateView.
        contentView_ = null;
        mpvideo = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means the parent's own setup finishes before view
        // fields are assigned and init() runs.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned even when the lookup returns null; only the back button is
        // null-checked before use.
        mpvideo = ((JzvdStd) hasViews.internalFindViewById(R.id.mp_video));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LifeDetailFragment_.this.back();
                }
            });
        }
        // init() runs last, so it can rely on mpvideo and webView already being set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves productId at its existing value.
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // The parent's display runs on the UI thread with zero delay, whatever thread delivered
        // the response.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LifeDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0);
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                // Any Throwable from the parent's fetch goes to the default uncaught-exception
                // handler rather than dying silently on the executor thread.
                try {
                    LifeDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LifeDetailFragment> {

        @Override
        public LifeDetailFragment build() {
            LifeDetailFragment_ fragment_ = new LifeDetailFragment_();
            // args holds whatever the builder methods stored; for example productId(7) puts 7
            // under "productId", which injectFragmentArguments_ reads back during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

    }

}
