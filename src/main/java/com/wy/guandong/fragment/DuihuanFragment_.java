/*
 * Subclass of DuihuanFragment that copies the flag, gid and fewprice arguments into the parent's
 * fields and inflates frag_duihuan when the parent supplies no view. It binds three views and two
 * click handlers once the view exists, and moves several parent methods onto background or UI
 * threads. During onCreate it installs its own notifier so that init_ can register this fragment
 * as a view-change listener. onViewCreated then fires that notifier, which runs onViewChanged and
 * finally the parent's init(). Instances come from builder(), whose literal keys match the three
 * constants read back in injectFragmentArguments_.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Wenda;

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

public final class DuihuanFragment_
        extends DuihuanFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys read in injectFragmentArguments_; they must stay equal to the literal keys
     * FragmentBuilder_ writes, or arguments are silently not injected.
     */
    public final static String FEWPRICE_ARG = "fewprice";
    public final static String FLAG_ARG = "flag";
    public final static String GID_ARG = "gid";
    /**
     * Root view returned by onCreateView; internalFindViewById searches only inside it, so lookups
     * return null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class: putBean overwrites any earlier bean for the same class, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener in init_ attach
        // to it, and restoring the previous one afterwards keeps other setups from receiving this
        // listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the parent already sees flag, gid and
        // fewprice there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View >T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view, and the layout is inflated only when
        // it returns null; attachToRoot is false because the fragment manager attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_duihuan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and view fields drops references to destroyed views; onViewChanged
        // rebinds them the next time a view is created.
        contentView_ = null;
        etprice = null;
        tvduihuan = null;
        btnSave = null;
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

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks the id, which is why the listeners below are
        // attached only to views that were found.
        etprice = ((EditText) hasViews.internalFindViewById(R.id.et_price));
        tvduihuan = ((TextView) hasViews.internalFindViewById(R.id.tv_duihuan));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    save();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init runs last, so the parent can rely on etprice, tvduihuan and btnSave already being
        // bound, possibly to null.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite the fields, so a missing key keeps the parent's
        // initial value; for example builder().gid(5) sets gid to 5 while flag and fewprice stay
        // at their defaults.
        if (args_!= null) {
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(GID_ARG)) {
                gid = args_.getInt(GID_ARG);
            }
            if (args_.containsKey(FEWPRICE_ARG)) {
                fewprice = args_.getDouble(FEWPRICE_ARG);
            }
        }
    }

    @Override
    void showGetwebResultInUi1(final ApiResponse<Wenda> ar, final RetrofitError e) {
        // Posts the parent's handler to the main thread with no delay; ar and e are passed through
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DuihuanFragment_.super.showGetwebResultInUi1(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DuihuanFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetDataResult(final ApiResponse<User> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DuihuanFragment_.super.showGetDataResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showHongbaoResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DuihuanFragment_.super.showHongbaoResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // The parent's showSuccess runs on the main thread after a 300 ms delay instead of
        // immediately.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DuihuanFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    @Override
    void getwebAsync1(final int cid) {
        // Runs the parent's request on a background thread; any Throwable is handed to the default
        // uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DuihuanFragment_.super.getwebAsync1(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getuse() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DuihuanFragment_.super.getuse();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void hongbaoAsync(final String price) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DuihuanFragment_.super.hongbaoAsync(price);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, DuihuanFragment> {


        @Override
        public DuihuanFragment build() {
            DuihuanFragment_ fragment_ = new DuihuanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key and returns the builder so calls can be chained before
         * build().
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public FragmentBuilder_ gid(int gid) {
            args.putInt("gid", gid);
            return this;
        }

        public FragmentBuilder_ fewprice(double fewprice) {
            args.putDouble("fewprice", fewprice);
            return this;
        }

    }

}
