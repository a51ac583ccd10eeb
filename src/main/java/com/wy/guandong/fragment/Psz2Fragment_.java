/*
 * Subclass of Psz2Fragment that adds its view binding, argument injection and threading through
 * AndroidAnnotations helpers. onCreate reads flag and change01 from the arguments and creates the
 * preferences provider before the base onCreate. onViewCreated fires onViewChanged, which binds
 * lv, llbottom and etsearch, attaches the handlers that call back() and c4(), and then calls
 * init(). getDatas is moved to a background executor and showGetPszResultInUi to the main thread,
 * so a search started from the UI makes its network call off the main thread and updates the list
 * on it. FragmentBuilder_ writes the two argument keys that injectFragmentArguments_ reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.provider.UserPrefsProvider_;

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

public final class Psz2Fragment_
    extends Psz2Fragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Keys shared by the builder setters and injectFragmentArguments_.
     */
    public final static String FLAG_ARG = "flag";
    public final static String CHANGE01_ARG = "change01";
    /**
     * Root view between onCreateView and onDestroyView and null otherwise, so view lookups return
     * null outside that span.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so userPrefsProvider, flag and change01 are set before the
        // base creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation of frag_psz2 when the base returns no view; it is not attached
            // here because the fragment manager adds it.
            contentView_ = inflater.inflate(R.layout.frag_psz2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the bound views lets the destroyed hierarchy be released; they are bound again
        // on the next onViewCreated.
        contentView_ = null;
        lv = null;
        llbottom = null;
        etsearch = null;
    }

    private void init_(Bundle savedInstanceState) {
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so binding and init() follow the base onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Psz2Fragment_ .FragmentBuilder_ builder() {
        return new Psz2Fragment_ .FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv = ((ListView) hasViews.internalFindViewById(R.id.lsv_content));
        llbottom = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_cart04 = hasViews.internalFindViewById(R.id.cart04);
        // Views missing from the layout are skipped rather than given a listener.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Psz2Fragment_ .this.back();
                }

            }
            );
        }
        if (view_cart04!= null) {
            view_cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Psz2Fragment_ .this.c4();
                }

            }
            );
        }
        // init() runs only after lv, llbottom and etsearch are assigned, since it uses all three.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Absent keys leave the fields as initialised. Example: builder().flag(1).build() sets
        // flag 1 and leaves change01 unchanged, so init hides the bottom bar.
        if (args_!= null) {
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(CHANGE01_ARG)) {
                change01 = args_.getString(CHANGE01_ARG);
            }
        }
    }

    @Override
    void showGetPszResultInUi(final ApiResponse<Address> ar, final RetrofitError e) {
        // Posts the base handler to the main thread with no delay, so the background request can
        // report its result while the list is updated on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Psz2Fragment_ .super.showGetPszResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    protected void getDatas() {
        // Returns at once; the base getDatas, including its network call, runs on the background
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    Psz2Fragment_ .super.getDatas();
                } catch (Throwable e) {
                    // A Throwable escaping the background work goes to the default uncaught
                    // exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<Psz2Fragment_ .FragmentBuilder_, Psz2Fragment>
    {


        @Override
        public Psz2Fragment build() {
            Psz2Fragment_ fragment_ = new Psz2Fragment_();
            // The args Bundle becomes the fragment arguments, read back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public Psz2Fragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public Psz2Fragment_ .FragmentBuilder_ change01(String change01) {
            args.putString(CHANGE01_ARG, change01);
            return this;
        }

    }

}
