/*
 * Wraps ZhiboFragment with dependency setup, argument injection, view binding and thread
 * switching, using the AndroidAnnotations runtime. onCreate installs this fragment's notifier,
 * creates the two providers, registers the fragment as a view-change listener and copies Bundle
 * arguments into the base fields, all before the base onCreate runs. After the base onViewCreated,
 * the notifier calls onViewChanged, which looks up views by id, attaches click handlers and then
 * calls init(). getCourseAsync moves the base work to a background executor, and
 * showGetCourseResultInUi moves the base result handling back to the UI thread. FragmentBuilder_
 * fills an argument Bundle under the same keys that injectFragmentArguments_ reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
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

public final class ZhiboFragment_
    extends ZhiboFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so a key changed
     * in one place must also change in the other.
     */
    public final static String CID_ARG = "cid";
    public final static String PKID_ARG = "pkid";
    public final static String TID_ARG = "tid";
    public final static String SID_ARG = "sid";
    public final static String UID_ARG = "uid";
    public final static String SHIID_ARG = "shiid";
    public final static String MID_ARG = "mid";
    public final static String FLAG_ARG = "flag";
    public final static String FLAGGER_ARG = "flagger";
    public final static String MINGZI_ARG = "mingzi";
    public final static String KEYWORD_ARG = "keyword";
    /**
     * This notifier holds the fragment as its listener and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class. getBean returns null for a class that was never put, and putBean replaces
     * any earlier bean for the same class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    /**
     * Set in onCreateView and cleared in onDestroyView. Every view lookup goes through it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier must be current while init_ runs, so that
        // registerOnViewChangedListener attaches to it. The previous notifier is restored
        // afterwards so that other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the providers and argument fields are already set when
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        // Before onCreateView or after onDestroyView every lookup yields null. onViewChanged
        // null-checks only the two click targets; the four typed fields simply take the null.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the base class takes precedence. frag_listview_zhibo is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_listview_zhibo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment from holding a destroyed view hierarchy
        // while the fragment itself stays alive.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
        ivbannertop = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() is non-null here because onCreate runs while the fragment is attached.
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after super.onViewCreated returns, so the base onViewCreated cannot
        // yet see the bound view fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts must match the widget types in the layout, or a ClassCastException is thrown
        // here.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        ivbannertop = ((ImageView) hasViews.internalFindViewById(R.id.top_img));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_go_zhibo = hasViews.internalFindViewById(R.id.go_zhibo);
        // A layout without this id gets no listener and raises no error.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZhiboFragment_.this.back();
                }

            }
            );
        }
        if (view_go_zhibo!= null) {
            view_go_zhibo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZhiboFragment_.this.zhibo();
                }

            }
            );
        }
        // init() runs last, so it can rely on the fields bound above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments every field keeps its default. Otherwise only keys that are present
        // overwrite a field; for example, a Bundle holding only "mid"=7 sets mid to 7 and leaves
        // sid and the others unchanged.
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
        // The base method runs on the UI thread with no delay, so it can touch views even when the
        // request finished on a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZhiboFragment_.super.showGetCourseResultInUi(ar, e);

            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // The caller returns at once, and the base network work runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ZhiboFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // A throwable from the background work goes to the thread's default handler
                    // and does not vanish inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ZhiboFragment>
    {


        @Override
        public ZhiboFragment build() {
            // The subclass is built even though the declared return type is ZhiboFragment, so
            // argument injection and view binding still take place.
            ZhiboFragment_ fragment_ = new ZhiboFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter overwrites any earlier value for its key and returns this for chaining. For
         * example, builder().mid(3).mid(5).build() yields a fragment whose mid is 5.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

        public FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ mingzi(String mingzi) {
            args.putString(MINGZI_ARG, mingzi);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
