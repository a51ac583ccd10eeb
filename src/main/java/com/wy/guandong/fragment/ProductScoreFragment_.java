/*
 * Subclass of ProductScoreFragment that supplies its view wiring, argument injection and threading
 * through AndroidAnnotations helpers. onCreate fills fields from the arguments Bundle and creates
 * the city provider before the base onCreate runs. onCreateView inflates the layout when the base
 * returns none, and onViewCreated then triggers onViewChanged, which binds the view fields,
 * attaches the two click handlers and finally calls init(). getCourseAsync moves the base
 * implementation onto a background executor, and showGetCourseResultInUi moves the base
 * implementation onto the main thread. FragmentBuilder_ packs the same argument keys that
 * injectFragmentArguments_ reads back.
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

public final class ProductScoreFragment_
    extends ProductScoreFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Bundle keys shared by FragmentBuilder_ when writing arguments and by
     * injectFragmentArguments_ when reading them, so changing a key here changes both sides.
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
     * Root view of this fragment between onCreateView and onDestroyView; it is null outside that
     * span, which makes internalFindViewById return null.
     */
    private View contentView_;
    /**
     * Notifier held per instance; onCreate makes it the current one so that init_ registers this
     * fragment on it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by their class, used by getBean and putBean; there is one entry per
     * class, and a second put replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call inside
        // init_ attach to it. The previous notifier is restored afterwards so other components
        // being built at the same time keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument fields and cityProvider are already set when
        // the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookup goes through the stored root rather than getView(). Before onCreateView or after
        // onDestroyView it yields null, which onViewChanged handles by skipping the missing views.
        return((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation of frag_productscore; attachToRoot is false because the fragment
            // manager adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.frag_productscore, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views lets the old hierarchy be released while the
        // fragment instance stays alive, for example on the back stack; they are bound again on
        // the next onViewCreated.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        tvzscore = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the registered listener, which is this fragment, so view binding
        // and init() happen once per created view, after the base onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductScoreFragment_ .FragmentBuilder_ builder() {
        return new ProductScoreFragment_ .FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvzscore = ((TextView) hasViews.internalFindViewById(R.id.tv_zscore));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_mx = hasViews.internalFindViewById(R.id.tv_mx);
        // A view missing from the layout gets no listener instead of causing a
        // NullPointerException.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductScoreFragment_ .this.back();
                }

            }
            );
        }
        if (view_tv_mx!= null) {
            view_tv_mx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductScoreFragment_ .this.mx();
                }

            }
            );
        }
        // Called last so every field bound above is already set when init() runs.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys present in the Bundle overwrite their fields; absent keys leave the field
        // values untouched. Example: builder().mid(3).keyword("a").build() gives mid 3 and keyword
        // "a", while sid, tid and the others keep whatever the base class assigned.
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
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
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
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base implementation to the main thread with no delay, so this may be called
        // from any thread and the base body still runs on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductScoreFragment_ .super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Returns at once; the base implementation runs on the background executor, off the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ProductScoreFragment_ .super.getCourseAsync();
                } catch (Throwable e) {
                    // Any Throwable from the background work is handed to the default uncaught
                    // exception handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder over the inherited args Bundle; each setter stores one value under its key
     * and returns the builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductScoreFragment_ .FragmentBuilder_, ProductScoreFragment>
    {


        @Override
        public ProductScoreFragment build() {
            ProductScoreFragment_ fragment_ = new ProductScoreFragment_();
            // The args Bundle becomes the fragment arguments, which injectFragmentArguments_ reads
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProductScoreFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ mingzi(String mingzi) {
            args.putString(MINGZI_ARG, mingzi);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductScoreFragment_ .FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
