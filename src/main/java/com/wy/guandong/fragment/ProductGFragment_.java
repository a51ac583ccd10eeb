/*
 * A subclass that finishes setting up ProductGFragment. It reads the fragment arguments in
 * onCreate, inflates frag_productg, binds the views and click handlers once the view exists, and
 * then calls init. It also wraps the network methods so each runs on BackgroundExecutor and each
 * result handler runs on the UI thread. The needed order is onCreate (arguments and listener
 * registration), then onCreateView, then onViewCreated, which triggers onViewChanged and finally
 * init. FragmentBuilder_ packs the arguments into a Bundle for a new instance.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;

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

public final class ProductGFragment_
    extends ProductGFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key is written by one builder setter and read back by injectFragmentArguments_, so
     * changing a string affects both sides at once.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String UID_ARG = "uid";

    public final static String MID_ARG = "mid";
    public final static String TID_ARG = "tid";
    public final static String SID_ARG = "sid";
    public final static String SHIID_ARG = "shiid";
    public final static String PKID_ARG = "pkid";
    public final static String LID_ARG = "lid";
    public final static String CID_ARG = "cid";
    public final static String CLASSNAME_ARG = "classname";
    public final static String FLAGGER_ARG = "flagger";
    public final static String MINGZI_ARG = "mingzi";

    public final static String FLAG_ARG = "flag";

    public final static String ZTYPE_ARG = "ztype";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call inside
        // init_ attach to it. Restoring the previous notifier afterwards keeps later registrations
        // elsewhere from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; frag_productg is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productg, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulls the view references so destroyed views are not held. Code such as calculate that
        // uses cart01view must not run after this.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        flsearch = null;
        lvg = null;
        tvtitle = null;
        viewPager = null;
        cart01view = null;
        lv2 = null;
        mmhead = null;
        p_head = null;
        dropDown = null;
        invis = null;
        flabc = null;
    }

    /**
     * Runs during onCreate, before any view exists. The providers get the current activity, and
     * the arguments are injected before init reads keyword, flag and cid.
     */
    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the fields and calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductGFragment_.FragmentBuilder_ builder() {
        return new ProductGFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that has no bean stored in beans_.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        flsearch = ((LinearLayout) hasViews.internalFindViewById(R.id.fl_search));
        lvg = ((ListView) hasViews.internalFindViewById(R.id.lvg));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        cart01view = ((BGABadgeImageView) hasViews.internalFindViewById(R.id.cart01));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        mmhead = ((LinearLayout) hasViews.internalFindViewById(R.id.mm_head));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        dropDown = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDown));
        invis = ((LinearLayout) hasViews.internalFindViewById(R.id.invis));
        flabc = ((FrameLayout) hasViews.internalFindViewById(R.id.flabc));
        {
            View view = hasViews.internalFindViewById(R.id.btn_search);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProductGFragment_.this.search();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_xx);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProductGFragment_.this.back();
                    }

                }
                );
            }
        }
        if (cart01view!= null) {
            cart01view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ProductGFragment_.this.tvsc();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys that are present overwrite fields. Absent ones keep their defaults: 0 for
        // ints, null for keyword and classname, and an empty string for mingzi.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(MID_ARG)) {
                mid = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(SHIID_ARG)) {
                shiid = args_.getInt(SHIID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(CLASSNAME_ARG)) {
                classname = args_.getString(CLASSNAME_ARG);
            }
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_.containsKey(LID_ARG)) {
                lid = args_.getInt(LID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(MINGZI_ARG)) {
                mingzi = args_.getString(MINGZI_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }

            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
            if (args_.containsKey(ZTYPE_ARG)) {
                ztype = args_.getInt(ZTYPE_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductGFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showGetLishiResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Same main-thread hop for history results, since adapterg must be notified on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductGFragment_.super.showGetLishiResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showItemResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Toasts need the main thread, so this result is posted there too.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductGFragment_.super.showItemResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ProductGFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getLishiAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ProductGFragment_.super.getLishiAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setLishi(final String title) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ProductGFragment_.super.setLishi(title);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Each setter stores one argument and returns the builder, so calls can be chained before
     * build.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductGFragment_.FragmentBuilder_, ProductGFragment>
    {


        @Override
        public ProductGFragment build() {
            ProductGFragment_ fragment_ = new ProductGFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProductGFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ classname(String classname) {
            args.putString(CLASSNAME_ARG, classname);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ mingzi(String mingzi) {
            args.putString(MINGZI_ARG, mingzi);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public ProductGFragment_.FragmentBuilder_ ztype(int ztype) {
            args.putInt(ZTYPE_ARG, ztype);
            return this;
        }
    }

}
