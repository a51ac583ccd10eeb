/*
 * Adds the lifecycle wiring PLifeDetailFragment depends on. In onCreate it reads productid,
 * newsTitle and cid from the arguments. Once the view exists it binds the title and two frames,
 * attaches the back and share click handlers, and calls init(). getDataAsync runs the parent's
 * loading on a background executor, and showGetDataInUiThread runs the parent's display step on
 * the main thread.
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

public final class PLifeDetailFragment_
    extends PLifeDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes under these bundle keys and injectFragmentArguments_ reads under
     * them, so changing one string breaks the round trip.
     */
    public final static String PRODUCTID_ARG = "productid";
    public final static String NEWS_TITLE_ARG = "newsTitle";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration inside init_ attaches to whichever notifier is current, so this
        // fragment's notifier is installed first. The earlier notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // productid, newsTitle and cid.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // This is null before onCreateView and after onDestroyView, which is why the click targets
        // in onViewChanged are null-checked.
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; frag_plife_detail is inflated,
        // unattached to the container, only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_plife_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views makes internalFindViewById return null until the
        // next onCreateView.
        contentView_ = null;
        this.tvTitle = null;
        this.head_frame = null;
        this.child_frame = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in init_, so binding happens only after
        // the view has been created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        // This is an unchecked cast of a map lookup. An unregistered class yields null, and
        // putBean with the same class replaces the earlier bean.
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Views are bound before init() is called at the end of this method, so init() can use
        // tvTitle, head_frame and child_frame.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_fenxiangimg = hasViews.internalFindViewById(R.id.fenxiangimg);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PLifeDetailFragment_.this.back();
                }

            }
            );
        }
        if (view_fenxiangimg!= null) {
            view_fenxiangimg.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PLifeDetailFragment_.this.fenxiang();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        // A field is overwritten only when its key is present. A missing key, or no arguments at
        // all, leaves the value the parent class gave it.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(PRODUCTID_ARG)) {
                productid = args_.getInt(PRODUCTID_ARG);
            }
            if (args_.containsKey(NEWS_TITLE_ARG)) {
                newsTitle = args_.getString(NEWS_TITLE_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the parent implementation to the main thread with no delay, so it can be called
        // from the background thread that fetched the data.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                    PLifeDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
        , 0);
    }

    void getDataAsync() {
        // Any Throwable from the parent's loading code goes to the default uncaught-exception
        // handler instead of ending silently on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    PLifeDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PLifeDetailFragment>
    {


        @Override
        public PLifeDetailFragment build() {
            PLifeDetailFragment_ fragment_ = new PLifeDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters return this for chaining. For example, builder().productid(5).cid(2).build()
         * gives a fragment whose productid is 5 and cid is 2 after onCreate.
         */
        public FragmentBuilder_ productid(int productid) {
            args.putInt(PRODUCTID_ARG, productid);
            return this;
        }

        public FragmentBuilder_ newsTitle(String newsTitle) {
            args.putString(NEWS_TITLE_ARG, newsTitle);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
