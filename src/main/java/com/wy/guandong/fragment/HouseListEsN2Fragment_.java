/*
 * Extends HouseListEsN2Fragment and wires it into the fragment lifecycle. onCreate copies five
 * Bundle arguments into the inherited fields, onCreateView inflates frag_houselistesn2 when the
 * parent supplies no view, and onViewCreated binds six views plus three click handlers before
 * calling init(). The three fetch methods are overridden to run the inherited code on a background
 * thread, and the three result handlers to run it on the UI thread. Because the parent calls these
 * through this, the chain getDatas → getCourseAsync → showGetCourseResultInUi → getBanner →
 * getBannerAsync → showGetCourseResultInUib crosses to a worker thread and back twice. The nested
 * builder writes the arguments that onCreate reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.House;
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

public final class HouseListEsN2Fragment_
    extends HouseListEsN2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view, present only between onCreateView and onDestroyView. Outside that window
     * internalFindViewById returns null.
     */
    private View contentView_;
    /**
     * Installed as the current notifier during onCreate so init_ registers on it, and fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Keys shared with the builder. productId is stored under "productId", the same key
     * injectFragmentArguments_ reads.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String XQID_ARG = "xqid";
    /**
     * Beans stored by putBean, keyed by exact class. A class that was never stored yields null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the registration in init_ targets this fragment's notifier, then swapped
        // back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so keyword, cid, flag, productId and xqid hold their passed
        // values before any view exists or init() runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_houselistesn2 is inflated only when the parent returns null, and it is not attached
        // because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_houselistesn2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every bound view once the view is gone. onViewChanged binds them again and calls
        // init() once more for the next view.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        viewPager = null;
        scrollview2 = null;
        btntopout = null;
        lv = null;
        lv2 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this object, which binds the views and starts init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starting point for creating the fragment with arguments, e.g.
     * builder().keyword(k).flag(1).build().
     */
    public static HouseListEsN2Fragment_.FragmentBuilder_ builder() {
        return new HouseListEsN2Fragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // btn_top_out is stored in btntopout and also looked up again below to attach its click
        // handler.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        btntopout = ((ImageView) hasViews.internalFindViewById(R.id.btn_top_out));
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HouseListEsN2Fragment_.this.back();
                    }

                }
                );
            }
        }
        {
            // iv_qblp and iv_kplp have no fields. They only get click handlers that call ivqblp
            // and ivkplp, and each handler is skipped when its id is missing from the layout.
            View view = hasViews.internalFindViewById(R.id.iv_qblp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HouseListEsN2Fragment_.this.ivqblp();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.iv_kplp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HouseListEsN2Fragment_.this.ivkplp();
                    }

                }
                );
            }
        }
        // Called last so init() finds lv, lv2 and scrollview2 already bound. init uses them
        // without null checks, so frag_houselistesn2 must contain those ids.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing Bundle or a missing key leaves the parent's defaults in place: keyword "",
        // productId 0, xqid 0.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(XQID_ARG)) {
                xqid = args.getInt(XQID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        // Delivers the list result on the main thread, where the parent touches the adapter and
        // then asks for the banner.
        UiThreadExecutor.runTask("", new Runnable() {


    @Override
            public void run() {
                HouseListEsN2Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
            , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        // Delivers the grid result on the main thread before the grid adapter is notified.
        UiThreadExecutor.runTask("", new Runnable() {


    @Override
            public void run() {
                HouseListEsN2Fragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }
            , 0);
    }

    @Override
    void showGetCourseResultInUib(final ApiResponse<Car> ar, final RetrofitError e) {
        // Runs on the main thread because the inherited handler reconfigures and starts the view
        // pager.
        UiThreadExecutor.runTask("", new Runnable() {


    @Override
            public void run() {
                HouseListEsN2Fragment_.super.showGetCourseResultInUib(ar, e);
            }
        }
            , 0);
    }

    @Override
    void getCourseAsync() {
        // Moves the synchronous list request onto a background thread. The inherited code's call
        // to showGetCourseResultInUi then comes back through the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListEsN2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable is forwarded to the process's default uncaught-exception
                    // handler, the path an uncaught exception on a plain thread would take.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getBannerAsync() {
        // Runs the banner request off the main thread. It is reached only from the list result
        // handler, after a non-null list result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListEsN2Fragment_.super.getBannerAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync2() {
        // Runs the grid request off the main thread, started once from init through intListView2.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListEsN2Fragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects the five arguments in the inherited args Bundle. Each setter returns this for
     * chaining, and a repeated setter keeps the last value.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<HouseListEsN2Fragment_.FragmentBuilder_, HouseListEsN2Fragment>
    {


        @Override
        public HouseListEsN2Fragment build() {
            // Always instantiates this subclass so the lifecycle wiring is present, although the
            // declared return type is the parent.
            HouseListEsN2Fragment_ fragment_ = new HouseListEsN2Fragment_();
            // Arguments are set before the fragment is returned, which the platform requires
            // before the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

        public HouseListEsN2Fragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public HouseListEsN2Fragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public HouseListEsN2Fragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public HouseListEsN2Fragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public HouseListEsN2Fragment_.FragmentBuilder_ xqid(int xqid) {
            args.putInt(XQID_ARG, xqid);
            return this;
        }

    }

}
