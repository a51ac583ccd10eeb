/*
 * Subclass that carries out the AndroidAnnotations wiring for YuYueFragment: it creates the
 * preference helper, inflates frag_yuyue, binds views and click handlers, and moves annotated
 * methods onto background or UI threads. During onCreate it installs its own
 * OnViewChangedNotifier, so its registration as a listener lands on that notifier. onViewCreated
 * then fires onViewChanged, which looks up views, attaches listeners and finally calls init().
 * Network work runs through BackgroundExecutor and results return through UiThreadExecutor, in
 * both cases by calling the parent method inside a task. Instances are made through builder().
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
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

public final class YuYueFragment_
    extends YuYueFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for BeanHolder, keyed by class; getBean returns null for any class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * You should check that contentView_ is not null before using this method
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_, because registerOnViewChangedListener adds to whichever
        // notifier is current; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence; frag_yuyue is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yuyue, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first, so the parent's EventBus unregister happens before the view references
        // are dropped.
        super.onDestroyView();
        contentView_ = null;
        etname = null;
        etfl = null;
        etph = null;
        etaddress = null;
        tvtime = null;
        yytp = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created before super.onCreate, so configProvider is ready when init reads ad19.
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dispatching here, after contentView_ is set, is what lets internalFindViewById return
        // real views inside onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static YuYueFragment_.FragmentBuilder_ builder() {
        return new YuYueFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks the id; listeners below are attached only
        // to views that were found.
        etname = ((EditText) hasViews.internalFindViewById(R.id.tv_name));
        etfl = ((Spinner) hasViews.internalFindViewById(R.id.et_fl));
        etph = ((EditText) hasViews.internalFindViewById(R.id.tv_ph));
        etaddress = ((EditText) hasViews.internalFindViewById(R.id.tv_address));
        tvtime = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        yytp = ((ImageView) hasViews.internalFindViewById(R.id.yuyuetp));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (tvtime!= null) {
            tvtime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Calls the tvtime() picker method; the tvtime field is the view that was
                    // clicked.
                    YuYueFragment_.this.tvtime();
                }

            }
            );
        }
        if (view_btn_save!= null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    YuYueFragment_.this.updateProfile();
                }

            }
            );
        }
        // init runs last, after all views are bound, because it sets the image on yytp right away.
        init();
    }

    @Override
    void showResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the parent method to the main thread with no delay, so it can be called from the
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YuYueFragment_.super.showResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YuYueFragment_.super.showResultInUi(result);
            }

        }
        , 0);
    }

    @Override
    void postYuyue(final String name, final String address, final String mobile, final String time, final int fid) {
        // Runs the parent's blocking network call on BackgroundExecutor; any Throwable that
        // escapes is passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    YuYueFragment_.super.postYuyue(name, address, mobile, time, fid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getEnqueue() {
        // Same background wrapper for the category request. The parent only enqueues with OkHttp,
        // so this task finishes quickly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    YuYueFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<YuYueFragment_.FragmentBuilder_, YuYueFragment>
    {


        @Override
        public YuYueFragment build() {
            // build returns this subclass, so callers typed as YuYueFragment still get the wiring;
            // args are the arguments collected by FragmentBuilder.
            YuYueFragment_ fragment_ = new YuYueFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
