/*
 * Connects Tixian2EditFragment to AndroidAnnotations. onCreate registers the fragment with its own
 * view notifier and reads flag from the arguments. onCreateView supplies the frag_tixian2edit
 * layout. onViewCreated triggers onViewChanged, which binds the form fields, attaches the click
 * handlers and then calls init(). getCourseAsync and addressAsync are moved to a background
 * thread. The three result methods are posted back to the UI thread, with showSuccess delayed by
 * 100 ms. FragmentBuilder_ carries flag into the arguments Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Product;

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

public final class Tixian2EditFragment_ extends Tixian2EditFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Key written by FragmentBuilder_.flag and read by injectFragmentArguments_.
     */
    public final static String FLAG_ARG = "flag";

    /**
     * Non-null only between onCreateView and onDestroyView. internalFindViewById returns null
     * outside that window.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers the fragment with it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs first, so flag is set before the superclass onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view, if any, wins. Otherwise the layout is inflated unattached for the
        // fragment manager to add.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_tixian2edit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Releases the form views after the view is destroyed. onViewChanged rebinds them for the
        // next view.
        super.onDestroyView();
        contentView_ = null;
        btnSave = null;
        ETphone = null;
        ttt = null;
        txt_name = null;
        txt_msg = null;
        txt_yue = null;
        fm = null;
        txt_price = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged(this) once contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the fields that the parent's form logic reads. Each lookup is null if the id is
        // absent from the layout.
        btnSave = ((TextView) hasViews.internalFindViewById(R.id.btnSave));
        ETphone = ((EditText) hasViews.internalFindViewById(R.id.ET_phone));
        ttt = ((TextView) hasViews.internalFindViewById(R.id.ttt));
        txt_name = ((EditText) hasViews.internalFindViewById(R.id.name));
        txt_msg = ((TextView) hasViews.internalFindViewById(R.id.msg));
        txt_yue = ((TextView) hasViews.internalFindViewById(R.id.txtyue));
        fm = ((FrameLayout) hasViews.internalFindViewById(R.id.f_m));
        txt_price = ((EditText) hasViews.internalFindViewById(R.id.txtprice));
        View view_tv_xq = hasViews.internalFindViewById(R.id.tv_xq);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_tv_xq!= null) {
            view_tv_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tixian2EditFragment_.this.goxq();
                }
            }
            );
        }
        // btnSave is both the label gate that save1 checks and the control that triggers save1.
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tixian2EditFragment_.this.save1();
                }
            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tixian2EditFragment_.this.back();
                }
            }
            );
        }
        // init() starts the balance load only after every field and listener is ready.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // When the key is absent, flag keeps its previous value.
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Called from the background request, so the view updates are posted to the main thread
        // with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Tixian2EditFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showAddressResult(final ApiResponse<Address> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Also dismisses the progress dialog, so it must run on the UI thread.
                Tixian2EditFragment_.super.showAddressResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showSuccess() {
        // finish runs on the UI thread after a 100 ms delay rather than immediately.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Tixian2EditFragment_.super.showSuccess();
            }
        }
        , 100);
    }

    @Override
    void getCourseAsync() {
        // The balance request runs off the UI thread. A Throwable is forwarded to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    Tixian2EditFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void addressAsync(final String paypwd) {
        // The password is captured as a final value so the background task can pass it to the
        // superclass submit.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    Tixian2EditFragment_.super.addressAsync(paypwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds Tixian2EditFragment_ instances with their arguments. Only flag can be set.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, Tixian2EditFragment> {


        @Override
        public Tixian2EditFragment build() {
            // Returns this subclass so that the binding and threading above take effect.
            Tixian2EditFragment_ fragment_ = new Tixian2EditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
