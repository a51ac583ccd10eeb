/*
 * Wires RushDetailFragment into its lifecycle. onCreate copies the productId, uid and flag
 * arguments into fields and registers for view binding, and onCreateView inflates
 * frag_rush_detail. onViewCreated then triggers onViewChanged, which looks up the views, attaches
 * the click handlers and finally calls init. The fetch and hongbao request methods are overridden
 * so the network calls run on BackgroundExecutor while their result methods run on the UI thread
 * through UiThreadExecutor. Instances come from FragmentBuilder_, which stores the arguments in a
 * Bundle.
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
import com.wy.guandong.bean.Common;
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

public final class RushDetailFragment_
    extends RushDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String PRODUCT_ID_ARG = "productId";
    public final static String UID_ARG = "uid";
    public final static String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only for the span of init_ and super.onCreate, so the
        // registration in init_ lands on it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made at those times
        // find nothing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_rush_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references when the view is torn down; the next onViewChanged looks them
        // up again.
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        child_frame = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which is when the fields can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RushDetailFragment_.FragmentBuilder_ builder() {
        return new RushDetailFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btn_hongbao = hasViews.internalFindViewById(R.id.btn_hongbao);
        View view_cart01 = hasViews.internalFindViewById(R.id.cart01);
        View view_cart04 = hasViews.internalFindViewById(R.id.cart04);
        View view_cart02 = hasViews.internalFindViewById(R.id.cart02);
        // Each listener is attached only if the layout contains that id; a missing button simply
        // gets no action.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushDetailFragment_.this.back();
                }
            });
        }
        if (view_btn_hongbao!= null) {
            view_btn_hongbao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushDetailFragment_.this.hongbao();
                }
            });
        }
        if (view_cart01!= null) {
            view_cart01.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushDetailFragment_.this.gobuy1();
                }
            });
        }
        if (view_cart04 != null) {
            view_cart04 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushDetailFragment_.this.gobuy2();
                }
            });
        }
        if (view_cart02 != null) {
            view_cart02 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushDetailFragment_.this.cart02();
                }
            });
        }
        // init runs last because it adds the header to head_frame and starts the product request.
        // Both need the views assigned above and the productId injected earlier in onCreate.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each field is set only if its key is present; an absent key leaves the int default
            // of 0.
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

    @Override
    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError error) {
        // Posts the parent's result handling to the UI thread with no delay, because getDataAsync
        // calls it from a background thread and it touches views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RushDetailFragment_.super.showGetDataInUiThread(ar, error);
            }
        }
        , 0L);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RushDetailFragment_.super.showCommonResult(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void getDataAsync() {
        // Runs the parent's synchronous request on a background thread; any throwable escaping it
        // goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RushDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void commonAsync(final int flag, final int stype, final int id) {
        // Same pattern as getDataAsync: the hongbao request runs in the background and
        // showCommonResult is then posted to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RushDetailFragment_.super.commonAsync(flag, stype, id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RushDetailFragment_.FragmentBuilder_, RushDetailFragment>
    {


        @Override
        public RushDetailFragment build() {
            RushDetailFragment_ fragment_ = new RushDetailFragment_();
            // args collects the values set through productId, uid and flag; for example,
            // builder().productId(7).build() yields a fragment whose productId becomes 7 in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RushDetailFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt("productId", productId);
            return this;
        }

        public RushDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

        public RushDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
