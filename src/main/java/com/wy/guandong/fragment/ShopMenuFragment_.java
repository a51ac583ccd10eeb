/*
 * Builds a ShopMenuFragment whose lifecycle hooks add view binding, argument injection and thread
 * hopping. onCreate temporarily installs this fragment's own view-change notifier, registers
 * itself and reads cid and shiid from the arguments before the parent's onCreate runs. After the
 * view exists, onViewCreated fires the notifier, which calls onViewChanged to bind lv2 and then
 * run init(). getCourseAsync2 runs the parent's loading on a background executor, and
 * showGetCourseResultInUi2 hands the parent's result display to the UI thread. FragmentBuilder_
 * writes cid and shiid into the arguments bundle that injectFragmentArguments_ later reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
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

public final class ShopMenuFragment_
        extends ShopMenuFragment
        implements BeanHolder, HasViews, OnViewChangedListener {


    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so both sides
     * must use the same constant.
     */
    public static final String CID_ARG = "cid";
    public static final String SHIID_ARG = "shiid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class; putBean with a class already present replaces the earlier
     * bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener inside init_ registers with whichever notifier is current,
        // so this notifier is swapped in first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view or after onDestroyView has cleared
        // it.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The parent's view wins when it supplies one; only a null result falls back to
            // inflating frag_shopmenu without attaching it to the container.
            contentView_ = inflater.inflate(R.layout.frag_shopmenu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both makes later lookups return null and drops the reference to the destroyed
        // GridView until the next onViewChanged rebinds it.
        contentView_ = null;
        lv2 = null;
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

    public static com.wy.guandong.fragment.ShopMenuFragment_.FragmentBuilder_ builder() {
        return new com.wy.guandong.fragment.ShopMenuFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T t) {
        beans_.put(clazz, t);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binding lv2 before calling init() is what lets init use the GridView.
        lv2 = (GridView) hasViews.internalFindViewById(R.id.lv2);
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves cid and shiid at whatever value the parent already holds.
        if (args_ != null) {
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(SHIID_ARG)) {
                shiid = args_.getInt(SHIID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        // A delay of 0 runs the parent's display code on the UI thread as soon as possible.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                com.wy.guandong.fragment.ShopMenuFragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Any throwable from the parent's loading is passed to the default
                    // uncaught-exception handler instead of vanishing inside the executor.
                    com.wy.guandong.fragment.ShopMenuFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<com.wy.guandong.fragment.ShopMenuFragment_.FragmentBuilder_, ShopMenuFragment> {


        @Override
        public ShopMenuFragment build() {
            // The subclass is instantiated so that the argument injection and view binding above
            // take effect.
            ShopMenuFragment_ fragment_ = new ShopMenuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public com.wy.guandong.fragment.ShopMenuFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public com.wy.guandong.fragment.ShopMenuFragment_.FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

    }

}
