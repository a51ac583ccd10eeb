/*
 * Extends ShangkanFragment with the view, argument and threading wiring it depends on. onCreate
 * registers this object as a view-change listener and copies the "keyword", "flag" and "gid"
 * arguments into fields. onCreateView keeps the layout so internalFindViewById can search it, and
 * onViewCreated then triggers onViewChanged, which binds two click handlers and calls init().
 * getCourseAsync runs the parent's loading body on a background executor, and
 * showGetCourseResultInUi hands that result back to the UI thread. Create instances through
 * builder(), because onCreate reads the arguments it attaches.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Shangkan;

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

public final class ShangkanFragment_
    extends ShangkanFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    public final static String GID_ARG = "gid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own one, so the registration in init_
        // lands on it. The previous notifier is put back after super.onCreate, so later
        // registrations go wherever they went before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null while no view is held (before onCreateView or after onDestroyView), so the null
     * checks in onViewChanged skip binding. The cast is unchecked, so a wrong T fails only where
     * the result is used.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent wins, and frag_shangkan is inflated only when the parent
        // returns none. attachToRoot is false because the fragment manager adds the view to
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shangkan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on a back stack.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for each newly created view, after the parent's onViewCreated, so the
        // handlers and init() see a complete view tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShangkanFragment_.FragmentBuilder_ builder() {
        return new ShangkanFragment_.FragmentBuilder_();
    }

    /**
     * Returns null for a class that was never put; putBean replaces any bean already stored under
     * the same class.
     */
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        // Each view is optional: a layout without tv_cate or btn_top_out simply gets no handler
        // for it.
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShangkanFragment_.this.cate();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShangkanFragment_.this.back();
                }

            }
            );
        }
        // init() runs only after both handlers are attached.
        init();
    }

    /**
     * Only keys that are present are copied, and a missing key leaves the field as the parent
     * class set it. For example, builder().flag(1).build() sets flag to 1 and leaves keyword and
     * gid untouched.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(GID_ARG)) {
                gid = args_.getInt(GID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShangkanFragment_.FragmentBuilder_, ShangkanFragment>
    {


        @Override
        public ShangkanFragment build() {
            ShangkanFragment_ fragment_ = new ShangkanFragment_();
            // Every setter call must come before build(), because this is where the arguments
            // Bundle is attached that onCreate later reads.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShangkanFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ShangkanFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ShangkanFragment_.FragmentBuilder_ gid(int gid) {
            args.putInt(GID_ARG, gid);
            return this;
        }

    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Shangkan> ar, final RetrofitError e) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                // Runs the parent's display logic on the UI thread, since the result comes from a
                // background thread and views must be touched from the main thread. A delay of 0
                // posts it as soon as possible.
                ShangkanFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent's body runs on a background thread. When it calls showGetCourseResultInUi,
        // dispatch reaches the override above, which posts back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShangkanFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable escaping the background work goes to the default uncaught
                    // handler, so it surfaces instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
