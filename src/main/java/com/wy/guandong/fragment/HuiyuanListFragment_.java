/*
 * Feeds HuiyuanListFragment its arguments, views and threads. During onCreate it copies keyword
 * and cid from the arguments, then onCreateView falls back to inflating frag_huiyuanlist.
 * onViewCreated binds the title and back button and calls init. getCourseAsync is moved to a
 * background thread and showGetCourseResultInUi to the main thread, so the api call in the parent
 * runs off the main thread and its result reaches the list on it. The builder writes keyword and
 * cid into the argument bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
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

public final class HuiyuanListFragment_
    extends HuiyuanListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so a value stored
     * under one is read back under the same key.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands on it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so cid and keyword are already set when the parent's
        // onCreate runs. They are copied again on every onCreate, including after recreation,
        // because fragment arguments are kept.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so lookups before onCreateView or after onDestroyView
        // yield null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; otherwise the layout is inflated without attaching
        // it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_huiyuanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared after super so they do not hold the destroyed hierarchy.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after super.onViewCreated, once contentView_ can be
        // searched.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HuiyuanListFragment_ .FragmentBuilder_ builder() {
        return new HuiyuanListFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean was put for the class.
        return (T) beans_.get(beanClass);
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // The title view must be assigned here before init runs, because init calls setText on
        // tvtitle.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanListFragment_.this.back();
                }

            });
        }
        // init runs only after the views are bound, and runs again each time the view is
        // recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Missing keys keep the field defaults: with no cid argument, cid stays 0, so none of
            // init's three titles is set and the api request carries cid 0.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Xiaoxi> ar, final RetrofitError e) {
        // Posted to the main thread with zero delay so showGetDataResult can touch views even
        // though the request ran in the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HuiyuanListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // The chain is getDatas, then this override, then super.getCourseAsync on a worker thread,
        // then the overridden showGetCourseResultInUi back on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HuiyuanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Errors thrown in the task are forwarded to the default uncaught handler
                    // rather than lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HuiyuanListFragment_ .FragmentBuilder_ , HuiyuanListFragment>
    {


        @Override
        public HuiyuanListFragment build() {
            // Returns the subclass so argument injection and view wiring apply to the fragment it
            // builds.
            HuiyuanListFragment_ fragment_ = new HuiyuanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chainable: for example, builder().cid(2).build() gives a fragment whose cid is 2 once
         * onCreate has run, so init picks the second title.
         */
        public HuiyuanListFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public HuiyuanListFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }
    }

}
