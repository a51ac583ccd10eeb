/*
 * Extends ProductFragment with lifecycle wiring: it copies Bundle arguments into the list's fields
 * and inflates frag_product when the base returns no view. It binds etsearch, tvtitle and p_head,
 * attaches the chongzhi and back click handlers, then calls init(). onCreate must come first,
 * since it injects arguments and registers this fragment with its own notifier; onViewCreated
 * later fires that notifier, which runs onViewChanged. The getCourseAsync and getwebAsync1
 * overrides run the network calls on a background thread. Because the base bodies then call
 * showGetCourseResultInUi and showGetwebResultInUi1, those calls reach the overrides here and are
 * reposted to the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.provider.CityProvider_;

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

public final class ProductFragment_
    extends ProductFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view used by internalFindViewById; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Per-fragment notifier that holds this fragment as a listener from onCreate until
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keys shared with FragmentBuilder_, which repeats them as string literals; both sides must
     * stay identical for an argument to arrive.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String MID_ARG = "mid";
    public final static String SID_ARG = "sid";
    public final static String SHIID_ARG = "shiid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String MINGZI_ARG = "mingzi";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";

    /**
     * Class-keyed storage for getBean and putBean; a missing class gives null and a repeated put
     * overwrites.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * For example, builder().flag(2).mid(5).build() yields a fragment whose flag becomes 2 and mid
     * 5 during onCreate, so init titles it as the points list.
     */
    public static ProductFragment_.FragmentBuilder_ builder() {
        return new ProductFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no current view, lookups return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Must run while onViewChangedNotifier_ is current, so the registration reaches this
     * fragment's notifier. Arguments are copied before the base onCreate, so base code sees them.
     */
    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_product is used only if the base returns no view; attachToRoot is false because the
        // fragment manager attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_product, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound views so the old hierarchy is not kept alive while the fragment instance
        // outlives its view.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so this swap affects
        // only the views bound during this onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which is why init() can use the bound fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are not null-checked, so init() depends on et_search and tv_title existing
        // in the layout.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        // The click targets are optional: listeners are attached only when the ids are found.
        View view_tv_chongzhi = hasViews.internalFindViewById(R.id.tv_chongzhi);
        View view_tv_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_tv_chongzhi!= null) {
            view_tv_chongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chongzhi();
                }
            });
        }
        if (view_tv_top_out!= null) {
            view_tv_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // Runs after binding, once per created view.
        init();
    }

    /**
     * Builds the fragment and stores values in the inherited args Bundle; every setter returns the
     * builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductFragment_.FragmentBuilder_, ProductFragment>
    {


        @Override
        public ProductFragment build() {
            // Every build() makes a fresh instance and gives it the collected Bundle as its
            // arguments.
            ProductFragment_ fragment_ = new ProductFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters write under the same keys the *_ARG constants hold, using putString or putInt to
         * match how each value is read back.
         */
        public ProductFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt("mid", mid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ shiid(int shiid) {
            args.putInt("shiid", shiid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt("tid", tid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ mingzi(String mingzi) {
            args.putString("mingzi", mingzi);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

    }

    /**
     * Only present keys are copied. For example, without a flag argument, flag keeps its declared
     * default of 1, where getInt would have given 0; pkid likewise stays 0.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(MID_ARG)) {
                mid = args.getInt(MID_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(SHIID_ARG)) {
                shiid = args.getInt(SHIID_ARG);
            }
            if (args.containsKey(TID_ARG)) {
                tid = args.getInt(TID_ARG);
            }
            if (args.containsKey(FLAGGER_ARG)) {
                flagger = args.getInt(FLAGGER_ARG);
            }
            if (args.containsKey(PKID_ARG)) {
                pkid = args.getInt(PKID_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(MINGZI_ARG)) {
                mingzi = args.getString(MINGZI_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetwebResultInUi1(final ApiResponse<Wenda>ar, final RetrofitError e) {
        {
            // The base getwebAsync1 calls this from a background thread, so reposting moves the
            // tvtitle update onto the main thread.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // Qualifying with ProductFragment_.super reaches the base body; an unqualified
                    // call would reenter this override and repost endlessly.
                    ProductFragment_.super.showGetwebResultInUi1(ar, e);
                }

            }
            ;
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product>ar, final RetrofitError e) {
        {
            // The base getCourseAsync calls this from the background thread, so the list update is
            // posted to the main thread with no delay.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // Calls the base version so the result is shown once, not reposted again.
                    ProductFragment_.super.showGetCourseResultInUi(ar, e);
                }

            }
            ;
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    void getwebAsync1(final int cid) {
        // cid is final so the anonymous task can capture it; the base web request runs off the
        // main thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProductFragment_.super.getwebAsync1(cid);
                } catch (Throwable e) {
                    // Throwables go to the default uncaught-exception handler, so a failure is
                    // reported rather than lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync() {
        // Every getDatas call in the base lands here, so each page load runs its api.getProduct
        // request on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProductFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Reports failures through the default uncaught-exception handler, the same
                    // way as the web task above.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }
}
