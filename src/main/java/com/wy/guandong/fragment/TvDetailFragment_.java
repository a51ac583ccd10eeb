/*
 * Wraps the product detail fragment with view binding, argument injection and thread switching
 * through AndroidAnnotations. During creation the fragment registers with its own view-change
 * notifier and copies the "productId" argument into the inherited field, all before the superclass
 * onCreate runs. Once the view exists, onViewCreated fires onViewChanged, which looks up the video
 * player, web view and close button and then calls init(). getDataAsync runs the superclass loader
 * on a background thread, and showGetDataInUiThread posts the result back to the main thread.
 * Instances come from builder(), which stores the product id in the argument bundle.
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

public final class TvDetailFragment_ extends TvDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TvDetailFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The static current notifier is swapped for this fragment's own so that init_ registers
        // with it, then restored after super.onCreate so other components keep the notifier they
        // had.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Returns null before onCreateView has run or after onDestroyView, so callers such as
     * onViewChanged must cope with missing views.
     */
    public <T extends View> T internalFindViewById(int i)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A view supplied by the superclass wins; the layout is inflated only when that is null,
        // with attachToRoot false because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(R.layout.frag_tvdetail, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops references into the destroyed hierarchy; the bound views stay null until the next
        // onViewChanged.
        contentView_ = null;
        mpvideo = null;
        webView = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Views are bound before init() is called at the end, so init can use mpvideo and webView;
        // either stays null if the layout lacks its id.
        mpvideo = (JzvdStd)hasviews.internalFindViewById(R.id.mp_video);
        webView = (WebView)hasviews.internalFindViewById(R.id.webview2);
        View view = hasviews.internalFindViewById(R.id.btn_top_out);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    back();
                }

            });
        }
        init();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        // Without the key, productId keeps whatever value it already had.
        if (bundle != null && bundle.containsKey("productId"))
        {
            productId = bundle.getInt("productId");
        }
    }

    void showGetDataInUiThread(final ApiResponse<Product> mResponse, final RetrofitError e)
    {
        // Posted with zero delay so the superclass result handler always runs on the UI thread,
        // even when called from the background loader.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                TvDetailFragment_.super.showGetDataInUiThread(mResponse, e);
            }

        }, 0L);
    }

    void getDataAsync()
    {
        String s = "";
        BackgroundExecutor.execute(new BackgroundExecutor.Task(s, 0L, s) {

            public void execute()
            {
                try
                {
                    // A throwable goes to the default uncaught handler, because nothing on this
                    // worker thread can receive it.
                    TvDetailFragment_.super.getDataAsync();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    public <T> T getBean(Class<T> class1)
    {
        return (T) beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static final String PRODUCT_ID_ARG = "productId";

    /**
     * Chain productId(...) and then build(); for example, builder().productId(42).build() returns
     * a fragment whose productId becomes 42 once onCreate injects the arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TvDetailFragment>
    {

        public TvDetailFragment build()
        {
            TvDetailFragment_ TvDetailfragment_ = new TvDetailFragment_();
            TvDetailfragment_.setArguments(args);
            return TvDetailfragment_;
        }

        public FragmentBuilder_ productId(int i)
        {
            args.putInt("productId", i);
            return this;
        }

    }

}
