/*
 * Adds the wiring behind CarDetailFragment. onCreate copies the Bundle arguments into productId,
 * uid and flag and registers the fragment for view callbacks. After the view is created,
 * onViewChanged looks up the views, attaches the click handlers and calls init. The background and
 * UI-thread methods are overridden to post the parent's implementation to BackgroundExecutor or
 * UiThreadExecutor. FragmentBuilder_ collects arguments into a Bundle and builds this subclass.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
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

public final class CarDetailFragment_
        extends CarDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String PRODUCT_ID_ARG = "productId";
    public static final String UID_ARG = "uid";
    public static final String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ =
            new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current only while init_ runs, so the registration
        // lands on it. The previous notifier is restored afterwards so that other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after onDestroyView, so every lookup in
        // onViewChanged may yield null.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the annotated layout when the parent supplies no view. It passes false
            // for attaching because the fragment manager adds the returned view to the container
            // itself.
            contentView_ = inflater.inflate(R.layout.frag_car_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference when the view is torn down, so none of them outlives it;
        // onViewChanged sets them again when a new view is created.
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        child_frame = null;
    }

    /**
     * Must run before super.onCreate so the argument fields are set before any parent code runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the registered listener, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> t) {
        return (T) beans_.get(t);
    }

    public <T> void putBean(Class<T> clazz, T t) {
        beans_.put(clazz, t);
    }

    /**
     * Each listener is attached only when its view exists in the layout, so a missing id is
     * skipped silently.
     */
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        View view_tv_fx = hasViews.internalFindViewById(R.id.tv_fx);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btn_hongbao = hasViews.internalFindViewById(R.id.btn_hongbao);
        View view_cart01 = hasViews.internalFindViewById(R.id.cart01);
        View view_ll_call = hasViews.internalFindViewById(R.id.ll_call);
        View view_cart02 = hasViews.internalFindViewById(R.id.cart02);
        {
            View view = view_tv_fx;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        fenxiang();
                    }

                });
            }
        }
        {
            View view = view_btn_top_out;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        back();
                    }

                });
            }
        }
        {
            View view = view_btn_hongbao;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        hongbao();
                    }

                });
            }
        }
        {
            View view = view_cart01;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        gobuy1();
                    }

                });
            }
        }
        {
            View view = view_ll_call;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        call();
                    }

                });
            }
        }
        {
            View view = view_cart02;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        cart02();
                    }

                });
            }
        }
        // Called last, because init adds the header to head_frame, which must already be set by
        // this point.
        init();
    }

    /**
     * A field is overwritten only when its key is present, so a missing argument keeps the
     * declared default; for example, omitting uid leaves it at 0.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Car> ar, final RetrofitError e) {
        // A delay of 0 posts the parent's method to the main thread at the next chance; the caller
        // does not block.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CarDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }, 0L);
    }

    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CarDetailFragment_.super.showCommonResult(ar, e);
            }

        }, 0L);
    }

    void getDataAsync() {
        // Runs the parent's network call on a background executor. Any Throwable is handed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    CarDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    void commonAsync(final int flag, final int stype, final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    CarDetailFragment_.super.commonAsync(flag, stype, id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The builder always creates CarDetailFragment_, never the base class, so the injection and
     * click wiring apply. For example, builder().productId(7).build() stores 7 under "productId",
     * and onCreate later copies it into the field.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CarDetailFragment> {


        @Override
        public CarDetailFragment build() {
            CarDetailFragment_ fragment_ = new CarDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
