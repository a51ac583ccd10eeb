/*
 * Extends MainShenghuo2Fragment and wires its lifecycle. onCreate creates both city providers,
 * registers this object as a view listener and reads the flagger, keyword and flag arguments
 * before the parent's onCreate. onCreateView keeps the parent's view or inflates frag_shenghuo2.
 * onViewCreated fires the notifier, whose callback attaches the back handler and calls init().
 * getCourseAsync runs on a background executor and hands its result to showGetCourseResultInUi,
 * which is posted to the UI thread, so the network call stays off the main thread while the list
 * update happens on it.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.City2Provider_;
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

public final class MainShenghuo2Fragment_
    extends MainShenghuo2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_ and calls it once from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    private View contentView_;
    /**
     * Keys shared between the builder's setters and injectFragmentArguments_; both sides must use
     * the same strings.
     */
    public final static String FLAGGER_ARG = "flagger";
    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier only for the duration of init_ and the parent's
        // onCreate, then restores the previous one.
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
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept; otherwise frag_shenghuo2 is inflated without
        // attaching it, leaving that to the fragment manager.
        View _superView = super.onCreateView(inflater, container, savedInstanceState);
        if (_superView!= null) {
            contentView_ = _superView;
        } else {
            contentView_ = inflater.inflate(R.layout.frag_shenghuo2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null until a new view is created.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Both providers are created before init() runs, which matters because getCourseAsync
        // reads a city id from each of them.
        this.cityProvider = new CityProvider_(getActivity());
        this.city2provider = new City2Provider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which needs contentView_, already set by onCreateView at this
        // point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainShenghuo2Fragment_.FragmentBuilder_ builder() {
        return new MainShenghuo2Fragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        Object r = beans_.get(beanClass);
        if (r == null) {
            return null;
        }
        return ((T) r);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // The handler is attached only if btn_top_out exists in the layout.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainShenghuo2Fragment_.this.back();
                    }

                }
                );
            }
        }
        // Starts the first load: init() calls getDatas(), which calls the background
        // getCourseAsync below.
        init();
    }

    private void injectFragmentArguments_() {
        // Keys that are absent leave the fields at their current values, for example flag stays 0
        // if it was never passed.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the result to the UI thread with no delay, since the parent updates the adapter
        // and list from it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShenghuo2Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }


    @Override
    void getCourseAsync() {
        // Runs the parent's blocking request on the background executor. A Throwable that is not a
        // RetrofitError escapes the parent's catch and is passed to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainShenghuo2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MainShenghuo2Fragment>
    {


        @Override
        public MainShenghuo2Fragment build() {
            // Creates this subclass so the wiring above applies, and attaches the argument Bundle
            // built by flagger, keyword and flag.
            MainShenghuo2Fragment_ fragment_ = new MainShenghuo2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
