/*
 * Wraps the product list fragment with view binding, argument injection and thread switching
 * through AndroidAnnotations. onCreate creates the ConfigProvider_, registers with this fragment's
 * view-change notifier and copies the "keyword" and "mid" arguments, all before the superclass
 * onCreate. onViewCreated then triggers onViewChanged, which binds the search box, header and
 * close button and calls init(). getCourseAsync runs the superclass loader on a background thread,
 * and showGetCourseResultInUi runs the superclass result handler on the main thread. Network work
 * therefore stays off the UI thread, and results are applied where views may be touched.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.ConfigProvider_;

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

public final class TvFragment_ extends TvFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TvFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The static current notifier is swapped for this fragment's own so init_ registers with
        // it, then put back afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        // Null until onCreateView and again after onDestroyView, so the lookups in onViewChanged
        // may return null.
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
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            // Inflated only when the superclass supplies no view; attachToRoot is false because
            // the fragment manager attaches it.
            contentView_ = layoutinflater.inflate(R.layout.frag_tvlist, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // super runs first, so the superclass unregisters from EventBus while the fragment is
        // still intact; then the bound views are released.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        p_head = null;
    }

    private void init_(Bundle bundle)
    {
        // Created before super.onCreate, so configProvider is already set by the time the
        // superclass onCreate runs.
        configProvider = new ConfigProvider_(getActivity());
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
        // etsearch must be bound before init(), which attaches listeners to it; a missing id
        // leaves it null.
        etsearch = (EditText)hasviews.internalFindViewById(R.id.et_search);
        p_head = (RelativeLayout)hasviews.internalFindViewById(R.id.p_head);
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
        // Only keys that are present are copied: a fragment built without them keeps keyword null
        // and mid 0.
        if (bundle != null)
        {
            if (bundle.containsKey("keyword"))
            {
                keyword = bundle.getString("keyword");
            }
            if (bundle.containsKey("mid"))
            {
                mid = bundle.getInt("mid");
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Product> mResponse, final RetrofitError e)
    {
        // Posted with zero delay, so the list update and adapter refresh happen on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                TvFragment_.super.showGetCourseResultInUi(mResponse, e);
            }

        }, 0L);
    }

    void getCourseAsync()
    {
        String s = "";
        BackgroundExecutor.execute(new BackgroundExecutor.Task(s, 0L, s) {

            public void execute()
            {
                try
                {
                    // Throwables go to the default uncaught handler, since no caller on this
                    // worker thread can receive them.
                    TvFragment_.super.getCourseAsync();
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

    public static final String KEYWORD_ARG = "keyword";
    public static final String MID_ARG = "mid";

    /**
     * For example, builder().keyword("tea").mid(3).build() stores both values in the bundle; they
     * reach the fields when onCreate injects the arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TvFragment>
    {

        public TvFragment build()
        {
            TvFragment_ TvFragment_ = new TvFragment_();
            TvFragment_.setArguments(args);
            return TvFragment_;
        }

        public FragmentBuilder_ keyword(String s)
        {
            args.putString("keyword", s);
            return this;
        }

        public FragmentBuilder_ mid(int i)
        {
            args.putInt("mid", i);
            return this;
        }

    }

}
