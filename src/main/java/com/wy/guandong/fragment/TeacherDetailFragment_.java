/*
 * Binds TeacherDetailFragment to AndroidAnnotations and adds no screen logic of its own. onCreate
 * installs this instance's view notifier, registers the fragment with it, reads productId and flag
 * from the arguments and creates a ConfigProvider_. onCreateView supplies the frag_teacher_detail
 * layout. onViewCreated fires the notifier, which calls onViewChanged to bind the view fields,
 * attach click handlers and finally call init(). The data-loading methods are overridden to run
 * the superclass body on a background thread, and the display methods are overridden to post the
 * superclass body to the UI thread. FragmentBuilder_ packs the arguments into a Bundle before the
 * fragment is created.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.ConfigProvider_;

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

public final class TeacherDetailFragment_ extends com.wy.guandong.fragment.TeacherDetailFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Bundle keys shared by FragmentBuilder_ (which writes them) and injectFragmentArguments_
     * (which reads them).
     */
    public final static String PRODUCT_ID_ARG = "productId";
    public final static String FLAG_ARG = "flag";

    /**
     * Root view of the fragment. It is non-null only between onCreateView and onDestroyView, and
     * internalFindViewById depends on it.
     */
    private View contentView_;

    /**
     * Per-instance notifier. onViewCreated fires it so that onViewChanged runs once for each new
     * view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for the BeanHolder methods, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ runs, so the static
        // registerOnViewChangedListener call adds this fragment to its own notifier. The previous
        // notifier is put back afterwards so that other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so productId, flag and configProvider are already set when
        // the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed. The cast is unchecked, so
        // a wrong type fails only where the caller assigns the result.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence. Otherwise the fixed layout is
        // inflated without attaching it, because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_teacher_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view is gone, so the old hierarchy is not retained.
        // onViewChanged binds them again when the next view is created.
        contentView_ = null;
        tvTitle = null;
        tvTitle2 = null;
        tvbianhao = null;
        mpvideo = null;
        cn02 = null;
        cn03 = null;
        cn04 = null;
        iverweima = null;
        ivbannertop = null;
        fltongyi = null;
    }

    private void init_(Bundle savedInstanceState) {
        // A new ConfigProvider_ tied to the current activity is created on each onCreate.
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Causes onViewChanged(this) to run, which binds the views against contentView_, now set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is not present in the inflated layout.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title1));
        tvTitle2 = ((TextView) hasViews.internalFindViewById(R.id.tv_title2));
        tvbianhao = ((TextView) hasViews.internalFindViewById(R.id.tv_bianhao));
        mpvideo = ((JzvdStd) hasViews.internalFindViewById(R.id.mp_video));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn04 = ((TextView) hasViews.internalFindViewById(R.id.cn04));
        iverweima = ((ImageView) hasViews.internalFindViewById(R.id.iv_erweima));
        ivbannertop = ((ImageView) hasViews.internalFindViewById(R.id.iv_bannertop));
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_iv_cha = hasViews.internalFindViewById(R.id.iv_cha);
        View view_go_ph = hasViews.internalFindViewById(R.id.go_ph);
        View view_tv_dashang = hasViews.internalFindViewById(R.id.tv_dashang);
        View view_tv_chanpin = hasViews.internalFindViewById(R.id.tv_chanpin);
        View view_tv_toupiao = hasViews.internalFindViewById(R.id.tv_toupiao);
        View view_tv_lapiao = hasViews.internalFindViewById(R.id.tv_lapiao);
        // A listener is attached only when the view exists. Each click simply delegates to the
        // matching superclass method.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.back();
                }
            }
            );
        }
        if (view_iv_cha!= null) {
            view_iv_cha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.ivcha();
                }
            }
            );
        }
        // fltongyi is kept as a field and is also clickable, unlike the click-only views, which
        // are held in locals.
        if (fltongyi!= null) {
            fltongyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.tongyi();
                }
            }
            );
        }
        if (view_go_ph!= null) {
            view_go_ph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.gop();
                }
            }
            );
        }
        if (view_tv_dashang!= null) {
            view_tv_dashang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.dashang();
                }
            }
            );
        }
        if (view_tv_chanpin!= null) {
            view_tv_chanpin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.chanpin();
                }
            }
            );
        }
        if (view_tv_toupiao!= null) {
            view_tv_toupiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.toupiao();
                }
            }
            );
        }
        if (view_tv_lapiao!= null) {
            view_tv_lapiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherDetailFragment_.this.lapiao();
                }
            }
            );
        }
        // Called last, so init() sees all fields bound and all listeners in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // When there are no arguments, or a key is absent, productId and flag keep their previous
        // values.
        if (args_ != null) {
            if (args_.containsKey(PRODUCT_ID_ARG)) {
                productId = args_.getInt(PRODUCT_ID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the superclass body to the main thread with no delay. This lets background code
        // call the method directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeacherDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showGetDataInUiThread2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeacherDetailFragment_.super.showGetDataInUiThread2(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeacherDetailFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getDataAsync() {
        // Runs the superclass loader on a background thread. Any Throwable is passed to the
        // default uncaught-exception handler rather than ending silently on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TeacherDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getDataAsync2() {
        // Same background wrapping as getDataAsync, applied to the second loader.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TeacherDetailFragment_.super.getDataAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void settou() {
        // The superclass settou body also runs off the UI thread, with the same error forwarding.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TeacherDetailFragment_.super.settou();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder. Each setter stores one argument in args, and build creates the fragment with
     * those arguments attached.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, com.wy.guandong.fragment.TeacherDetailFragment> {


        @Override
        public com.wy.guandong.fragment.TeacherDetailFragment build() {
            // Always creates this subclass, so the returned fragment gets the lifecycle wiring
            // above.
            TeacherDetailFragment_ fragment_ = new TeacherDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under PRODUCT_ID_ARG; onCreate reads it back into productId.
         */
        public FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
