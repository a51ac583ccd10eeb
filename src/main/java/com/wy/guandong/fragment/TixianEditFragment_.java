/*
 * Extends TixianEditFragment with the AndroidAnnotations plumbing it relies on: argument
 * injection, layout inflation, view lookup, click wiring and thread dispatch. onCreate registers
 * this fragment as the view-change listener and copies the arguments into addressob and flag, and
 * onCreateView inflates the layout. onViewCreated then triggers onViewChanged, which binds the
 * views, attaches the click handlers and finally calls init. The network methods are overridden to
 * run on BackgroundExecutor and the result handlers to run through UiThreadExecutor, so the
 * parent's blocking calls stay off the main thread. FragmentBuilder_ creates instances carrying
 * the argument bundle that injectFragmentArguments_ reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class TixianEditFragment_
        extends TixianEditFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys must match between FragmentBuilder_ and injectFragmentArguments_.
     */
    public static final String ADDRESSOB_ARG = "addressob";
    public static final String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-class object store behind getBean and putBean; looking up a class that was never put
     * returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the duration of init_, so registerOnViewChangedListener
        // attaches this fragment to its own notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; the null checks in
        // onViewChanged also cover ids missing from the layout.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent wins; otherwise frag_tixianedit is inflated without
        // attaching, leaving the fragment manager to attach it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_tixianedit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the references lets the old view hierarchy be collected; onViewChanged rebinds
        // them when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        btnSave = null;
        getyzm = null;
        ETphone = null;
        yzm = null;
        bangka = null;
        tvxq = null;
        ttt = null;
        txt_msg = null;
        txt_yue = null;
        fm = null;
        txt_price = null;
        txt_name = null;
        txt_banknum = null;
        txt_bank = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here, once the view exists, is what runs onViewChanged and therefore
        // init; this happens on each view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the layout, so the listeners below
        // are attached only to views that exist.
        btnSave = ((TextView) hasViews.internalFindViewById(R.id.btnSave));
        getyzm = ((Button) hasViews.internalFindViewById(R.id.getyzm));
        ETphone = ((EditText) hasViews.internalFindViewById(R.id.ET_phone));
        yzm = ((EditText) hasViews.internalFindViewById(R.id.yzm));
        bangka = ((TextView) hasViews.internalFindViewById(R.id.bangka));
        tvxq = ((TextView) hasViews.internalFindViewById(R.id.tv_xq));
        ttt = ((TextView) hasViews.internalFindViewById(R.id.ttt));
        txt_msg = ((TextView) hasViews.internalFindViewById(R.id.msg));
        txt_yue = ((TextView) hasViews.internalFindViewById(R.id.txtyue));
        fm = ((FrameLayout) hasViews.internalFindViewById(R.id.f_m));
        txt_price = ((EditText) hasViews.internalFindViewById(R.id.txtprice));
        txt_name = ((EditText) hasViews.internalFindViewById(R.id.name));
        txt_banknum = ((EditText) hasViews.internalFindViewById(R.id.banknum));
        txt_bank = ((EditText) hasViews.internalFindViewById(R.id.bank));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);

        if (bangka != null) {
            bangka.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            TixianEditFragment_.this.bangka();
                        }

                    }
            );
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TixianEditFragment_.this.save1();
                        }
                    });
        }
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            TixianEditFragment_.this.back();
                        }

                    });
        }
        // init runs last because it, and the load it starts, write to the views bound above.
        init();
    }

    /**
     * Missing keys leave the defaults, null for addressob and 0 for flag. This runs in onCreate,
     * before any view or request code reads flag.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ADDRESSOB_ARG)) {
                addressob = ((Address) args.getSerializable(ADDRESSOB_ARG));
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }


    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError r) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TixianEditFragment_.super.showGetCourseResultInUi(ar, r);
            }
        }, 0);
    }

    @Override
    void showAddressResult(final ApiResponse<Address> ar, final RetrofitError r) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TixianEditFragment_.super.showAddressResult(ar, r);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        // Closes the page 100 ms after a successful submit instead of at once.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TixianEditFragment_.super.showSuccess();
            }
        }, 100);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's blocking load on a background thread. A RetrofitError is handled
        // inside the parent; any other Throwable goes to the default uncaught-exception handler,
        // which on Android normally ends the process.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TixianEditFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void addressAsync(final String password) {
        // Same dispatch as the load, for the withdrawal submit; the password is captured as a
        // final parameter so the task can read it later.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TixianEditFragment_.super.addressAsync(password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Accumulates arguments in the builder's bundle, and build hands that bundle to a new
     * TixianEditFragment_. For example, builder().flag(1).build() yields a fragment whose flag is
     * 1 after onCreate.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, TixianEditFragment> {

        @Override
        public TixianEditFragment build() {
            TixianEditFragment_ fragment_ = new TixianEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ addressob(Address addressob) {
            args.putSerializable(ADDRESSOB_ARG, addressob);
            return this;
        }


        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }
    }


}
