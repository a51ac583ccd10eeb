/*
 * Adds the view binding and threading that PeisongaddFragment relies on. onCreate reads OId from
 * the arguments. onViewCreated binds the title, note and spinner, attaches the back, save and
 * uppic handlers, then calls init(). gaddAsync and getEnqueue run the parent code on
 * BackgroundExecutor. showGaddResult, showResultInUi and showSuccess post the parent code to the
 * main thread, the last after 300 ms.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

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

public final class PeisongaddFragment_
    extends PeisongaddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The builder writes under this key and injectFragmentArguments_ reads it back into OId.
     */
    public final static String O_ID_ARG = "OId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's own notifier is
        // installed around init_ and super.onCreate, then the earlier one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Non-null only between onCreateView and onDestroyView.
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback layout, used when the parent's onCreateView returns null.
            contentView_ = inflater.inflate(R.layout.frag_peisongadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing etfl makes the parent's showResultInUi return early for responses that arrive
        // after the view is gone.
        contentView_ = null;
        this.ettitle = null;
        this.etcontent = null;
        this.etfl = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below, which binds views and then runs init(), starting the
        // request for the spinner's choices.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        ettitle = ((TextView) hasViews.internalFindViewById(R.id.et_title));
        etcontent = ((TextView) hasViews.internalFindViewById(R.id.et_content));
        // The cast must match the type of the et_fl view in the layout, or binding throws
        // ClassCastException.
        etfl = ((Spinner) hasViews.internalFindViewById(R.id.et_fl));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_save = hasViews.internalFindViewById(R.id.tv_save);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        // Handlers are attached only to views found in the layout; a missing id leaves that action
        // without a click target.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PeisongaddFragment_.this.back();
                }

            }
            );
        }
        if (view_tv_save!= null) {
            view_tv_save.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PeisongaddFragment_.this.save();
                }

            }
            );
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PeisongaddFragment_.this.uppic();
                }

            }
            );
        }
        // init() runs after binding so that etfl is set before its request can complete.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(O_ID_ARG)) {
                // Without the key, OId keeps its prior value, and the parent posts that value with
                // each save.
                OId = args_.getInt(O_ID_ARG);
            }
        }
    }

    void showGaddResult(final ApiResponse<Common> g, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                    PeisongaddFragment_.super.showGaddResult(g, e);
            }
        }
        , 0);
    }

    void showResultInUi(final String str) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                    PeisongaddFragment_.super.showResultInUi(str);
            }
        }
        , 0);
    }

    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                    // The 300 passed below is a delay in milliseconds, so the screen closes 300 ms
                    // after the success toast is shown.
                    PeisongaddFragment_.super.showSuccess();
            }
        }
        , 300);
    }

    void gaddAsync(final int tid, final String title, final String content) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    // Any Throwable from the parent's network call goes to the default
                    // uncaught-exception handler.
                    PeisongaddFragment_.super.gaddAsync(tid, title, content);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void getEnqueue() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    // Only the request setup runs on this executor; OkHttp's dispatcher completes
                    // the HTTP call itself.
                    PeisongaddFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PeisongaddFragment>
    {


        @Override
        public PeisongaddFragment build() {
            // The subclass is what gets built, so the binding and threading above are in place
            // even though the declared return type is the parent.
            PeisongaddFragment_ fragment_ = new PeisongaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chainable: builder().OId(12).build() yields a fragment whose OId becomes 12 during
         * onCreate.
         */
        public FragmentBuilder_ OId(int OId) {
            args.putInt(O_ID_ARG, OId);
            return this;
        }

    }

}
