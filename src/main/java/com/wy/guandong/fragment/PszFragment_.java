/*
 * Extends PszFragment with the view lookup, argument injection and threading its annotations call
 * for. onCreate reads the flag and change01 arguments and creates the preferences provider before
 * the view exists. onViewCreated then triggers onViewChanged, which binds the list, bottom bar and
 * search box, attaches the two click handlers and finally calls init. getDatas is moved onto a
 * background executor and its result method back onto the UI thread, so the network call does not
 * block the main thread. FragmentBuilder_ creates instances carrying those arguments.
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

public final class PszFragment_ extends PszFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    public final static String CHANGE01_ARG = "change01";
    public final static String FLAG_ARG = "flag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own during init_, so the listener
        // registration lands on onViewChangedNotifier_. The previous notifier is then restored for
        // other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one. Otherwise frag_psz is inflated without
        // attaching it to the container, because the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_psz, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
        contentView_ = null;
        lv = null;
        llbottom = null;
        etsearch = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        // Arguments are copied before super.onCreate runs, so flag and change01 are set before any
        // view setup reads them.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so contentView_ is in place when onViewChanged
        // looks up views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PszFragment_.FragmentBuilder_ builder() {
        return new PszFragment_.FragmentBuilder_();
    }

    @Override
    public <T_ extends Object> T_ getBean(Class<T_> className) {
        return ((T_) beans_.get(className));
    }

    @Override
    public <T_ extends Object> void putBean(Class<T_> className, T_ bean) {
        beans_.put(className, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views must be bound before init runs, since init dereferences lv, llbottom and etsearch
        // directly.
        lv = ((ListView) hasViews.internalFindViewById(R.id.lsv_content));
        llbottom = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_cart04 = hasViews.internalFindViewById(R.id.cart04);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PszFragment_.this.back();
                }
            });
        }
        if (view_cart04 != null) {
            view_cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PszFragment_.this.c4();
                }
            });
        }
        // Called last, after the fields and click handlers exist.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing key keeps the field's initial value.
        if (args != null) {
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(CHANGE01_ARG)) {
                change01 = args.getString(CHANGE01_ARG);
            }
        }
    }

    @Override
    void showGetPszResultInUi(final ApiResponse<Address> ar, final RetrofitError e) {
        // Posting with delay 0 moves the list and toast updates onto the main thread, because
        // getDatas now calls this method from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PszFragment_.super.showGetPszResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    protected void getDatas() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Runs the parent's blocking API call on a worker thread. Anything thrown, not
                    // only a RetrofitError, is passed to the default uncaught-exception handler.
                    PszFragment_.super.getDatas();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PszFragment_.FragmentBuilder_, PszFragment>
    {


        /**
         * The builder's arguments are attached before the instance is returned, so
         * injectFragmentArguments_ finds them in onCreate.
         */
        public PszFragment build() {
            PszFragment_ fragment_ = new PszFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PszFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public PszFragment_.FragmentBuilder_ change01(String change01) {
            args.putString(CHANGE01_ARG, change01);
            return this;
        }

    }

}
