/*
 * Concrete DasaiDetailFragment that inflates frag_dasai_detail, reads productId from the
 * arguments, binds the countdown label, video player, WebView and back button, and routes the
 * network calls across threads. onCreate registers this fragment with its own notifier and injects
 * arguments. onViewCreated then triggers onViewChanged, which binds the views and calls init, so
 * productId is set before init builds the page address. getDataAsync and setscore run the parent
 * bodies on a background executor. Their result handlers, showGetDataInUiThread and
 * showGetCourseResultInUi, rerun the parent bodies on the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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

public final class DasaiDetailFragment_
    extends DasaiDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's productId setter and injectFragmentArguments_.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and the parent's onCreate run, then the
        // previous one is restored, so the registration targets this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so a lookup before onCreateView or after onDestroyView
        // binds null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; frag_dasai_detail is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_dasai_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After this, the view fields are null; a countdown tick that still runs hits its own try
        // block when it updates the label.
        super.onDestroyView();
        contentView_ = null;
        textView_time_shengxu = null;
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DasaiDetailFragment_.FragmentBuilder_ builder() {
        return new DasaiDetailFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // These lookups must run before init, which configures the WebView and later uses the
        // player and label.
        textView_time_shengxu = ((TextView) hasViews.internalFindViewById(R.id.tv_textView_time_shengxu));
        mpvideo = ((JzvdStd) hasViews.internalFindViewById(R.id.mp_video));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // The back handler is attached only when the layout contains that button.
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    DasaiDetailFragment_.this.back();
                }

            }
            );
        }
        // init runs last, after the views are bound and productId is injected, and again each time
        // the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // A missing productId leaves the field at 0, and that 0 is then used in the page
            // address and the requests.
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // Reposted to the UI thread with no delay, because the parent's getDataAsync calls this
        // from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DasaiDetailFragment_.super.showGetDataInUiThread(ar , e);
            }

        }
        , 0);
    }

    void showGetCourseResultInUi(final ApiResponse<Product> ap, final RetrofitError e) {
        // Reposted to the UI thread because it is called from the background setscore task and
        // shows a Toast.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DasaiDetailFragment_.super.showGetCourseResultInUi(ap , e);
            }

        }
        , 0);
    }

    void getDataAsync() {
        // The parent's blocking detail request runs off the UI thread; any Throwable goes to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DasaiDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void setscore() {
        // setscore is reached from the timer's onFinish on the UI thread, so its network call is
        // moved to a background task here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DasaiDetailFragment_.super.setscore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DasaiDetailFragment_ .FragmentBuilder_ , DasaiDetailFragment>
    {


        @Override
        public DasaiDetailFragment build() {
            DasaiDetailFragment_ fragment_ = new DasaiDetailFragment_();
            // The builder's Bundle is attached as is, so productId must be set before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public DasaiDetailFragment_ .FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

    }

}
