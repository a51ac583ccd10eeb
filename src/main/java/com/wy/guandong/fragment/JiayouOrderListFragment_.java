/*
 * Subclass that builder() creates; it binds views, injects arguments and handles threading for
 * JiayouOrderListFragment using AndroidAnnotations helpers. onCreate registers this with its own
 * OnViewChangedNotifier and copies keyword and cid from the arguments. onViewCreated fires
 * onViewChanged, which finds the title and back button, wires back() and calls init. The order
 * request runs on BackgroundExecutor, and its result is posted back through UiThreadExecutor.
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
import com.wy.guandong.bean.Jiayou;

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

public final class JiayouOrderListFragment_
        extends JiayouOrderListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping the notifier around init_ makes the registration target this fragment's own
        // notifier; the prior one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Null until onCreateView sets contentView_, and again after onDestroyView.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_jiayouorderlist only when the base class supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_jiayouorderlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears view references; the next onViewChanged sets them again.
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
        // Triggers onViewChanged, and through it init, each time a view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static JiayouOrderListFragment_.FragmentBuilder_ builder() {
        return new JiayouOrderListFragment_.FragmentBuilder_();
    }

    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // Skipped when the layout lacks btn_top_out; a click calls back() in the parent.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JiayouOrderListFragment_.this.back();
                }

            })
            ;
        }
        init();
    }

    /**
     * Keys missing from the arguments leave the fields at their defaults, null and 0.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    /**
     * Reached from the parent's getCourseAsync on the worker thread. It posts the result to the
     * main thread at zero delay, and showGetDataResult runs there.
     */
    void showGetCourseResultInUi(final ApiResponse<Jiayou> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                JiayouOrderListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    /**
     * Runs the blocking order request on BackgroundExecutor. Throwables other than the
     * RetrofitError caught inside go to the worker thread's default uncaught-exception handler.
     */
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    JiayouOrderListFragment_.super.getCourseAsync();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, JiayouOrderListFragment>
    {


    /**
     * Returns the subclass so the view binding and threading above apply; arguments set through
     * keyword() and cid() go with it.
     */
    @Override
    public JiayouOrderListFragment build() {
         JiayouOrderListFragment_ fragment_ = new JiayouOrderListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
