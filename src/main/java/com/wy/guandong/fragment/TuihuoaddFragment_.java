/*
 * Subclass of TuihuoaddFragment that wires up its lifecycle and threading. onCreate registers it
 * for view-change callbacks and copies the oid argument into the parent's field. After the view is
 * created, onViewChanged binds the description field and the save and back views, then calls
 * init(). fkAsync runs the parent's request on a background thread. showFanKuaiResult and
 * showSuccess are posted to the main thread, showSuccess with a 300 ms delay. FragmentBuilder_
 * supplies oid through the arguments Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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

public final class TuihuoaddFragment_
    extends TuihuoaddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder and injectFragmentArguments_; both sides must use the same key.
     */
    public final static String OID_ARG = "oid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to whichever notifier is currently installed. This one is
        // swapped in around init_ and the previous one restored afterwards, so the callback lands
        // on this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView; every binding in onViewChanged allows
        // for a null result.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it has one; otherwise the form layout is inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_tuohuoadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so a destroyed view tree is not kept. showFanKuaiResult
        // checks btnSave for null for this reason.
        contentView_ = null;
        shuoming = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while this fragment's notifier is the installed one, which onCreate guarantees.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the registered onViewChanged after the parent's onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shuoming = ((EditText) hasViews.internalFindViewById(R.id.shuoming));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        // The back control is bound as a plain View, so any view type with that id gets the click
        // handler.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TuihuoaddFragment_.this.save();
                }
            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TuihuoaddFragment_.this.back();
                }
            }
            );
        }
        // init() is called last, after all views and click handlers are bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // If the key is absent, oid keeps its default of 0.
            if (args.containsKey(OID_ARG)) {
                oid = args.getInt(OID_ARG);
            }
        }
    }

    @Override
    void showFanKuaiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Zero delay: the parent's result handling runs on the main thread as soon as it is
        // dequeued.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TuihuoaddFragment_.super.showFanKuaiResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay gives the success toast time to show before the screen closes.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TuihuoaddFragment_.super.showSuccess();
            }
        }
        , 300);
    }

    @Override
    void fkAsync(final String shuoming) {
        // Moves the network call off the main thread. Any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 , "") {


            @Override
            public void execute() {
                try {
                    TuihuoaddFragment_.super.fkAsync(shuoming);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * build() creates the subclass and gives it the accumulated arguments; oid() returns this for
     * chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TuihuoaddFragment_ .FragmentBuilder_, TuihuoaddFragment>
    {


        @Override
        public TuihuoaddFragment build() {
            TuihuoaddFragment_ fragment_ = new TuihuoaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TuihuoaddFragment_ .FragmentBuilder_ oid(int oid) {
            args.putInt(OID_ARG, oid);
            return this;
        }
    }

}
