/*
 * Wraps DingdanChaFragment so that its keyword and cid arguments are read from the Bundle and its
 * views are found once they exist. The back button is wired to back() and the category view to
 * tvcate(), and init() then runs. onCreate ties this fragment to its own view-change notifier,
 * onViewCreated fires that notifier, and onViewChanged does the binding, so binding follows view
 * creation. The fetch is moved onto a background thread and its result back onto the UI thread.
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
import com.wy.guandong.bean.Integral;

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

public final class DingdanChaFragment_
    extends DingdanChaFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must match the strings FragmentBuilder_ writes; if a key is absent, keyword stays
     * null and cid stays 0.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registerOnViewChangedListener in init_ attaches
        // to this fragment's own notifier. The previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so keyword and cid are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup returns
        // null and onViewChanged skips the click wiring.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins. Only a null result inflates frag_dingdancha, with
        // attachToRoot false because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_dingdancha, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after the view is destroyed stops the dead view hierarchy being held;
        // onViewChanged binds them again for the next view.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T)beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // Only a click listener is attached here, so a plain View lookup is enough.
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DingdanChaFragment_.this.back();
                }

            });
        }
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DingdanChaFragment_.this.tvcate();
                }

            });
        }
        // init() comes last so it sees bound views and attached listeners.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Integral> ar, final RetrofitError e) {
        // Runs the parent's handler on the main thread with zero delay; either ar or e may be
        // null.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DingdanChaFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Any Throwable from the parent's fetch, not only RetrofitError, is passed to the default
        // uncaught-exception handler instead of dying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DingdanChaFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DingdanChaFragment>
    {


        @Override
        public DingdanChaFragment build() {
            // The subclass is built, not the parent, so the argument injection and view binding
            // above take effect.
            DingdanChaFragment_ fragment_ = new DingdanChaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
