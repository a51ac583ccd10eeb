/*
 * Subclass of ProductDasaiFragment that supplies the plumbing behind its annotated members. Bundle
 * arguments are copied into the parent's fields, frag_productdasai is inflated if the parent gives
 * no view, views are looked up, and the reset and back buttons are wired. The parent's request and
 * display methods are moved onto background and UI threads. The call order is onCreate (provider,
 * argument injection, then super.onCreate), onCreateView, then onViewCreated, whose notifier
 * invokes onViewChanged, which ends by calling the parent's init(). Callers create instances
 * through builder(), which stores values under the same keys read back in
 * injectFragmentArguments_.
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

public final class ProductDasaiFragment_
    extends ProductDasaiFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; each must equal the literal key used by the matching builder setter, or that
     * value is never read back.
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
     * Root view for internalFindViewById; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store behind getBean/putBean; putting the same class twice keeps only the
     * latest bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current so init_ registers this fragment on it, then
        // restores the earlier notifier so construction elsewhere keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must precede super.onCreate so the parent's argument fields and cityProvider are filled
        // before its own onCreate logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so requesting the wrong view type fails with ClassCastException at
     * the caller's assignment, not here.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_productdasai only when the parent returns null; attachToRoot is false
        // because the framework adds the returned view to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productdasai, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the root and bound widgets after the parent's teardown so the old hierarchy is
        // not retained; onViewChanged binds them again if the view is recreated.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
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
        // Dispatches to onViewChanged, so view binding and init() happen after the parent's
        // onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductDasaiFragment_.FragmentBuilder_ builder() {
        return new ProductDasaiFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Absent views leave null fields; no exception is raised here.
     */
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        {
            // Both lookups happen first, and each listener is attached only if its view exists:
            // tv_chongzhi calls chongzhi() and btn_top_out calls back().
            View view = hasViews.internalFindViewById(R.id.tv_chongzhi);
            View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProductDasaiFragment_.this.chongzhi();
                    }

                }
                );
            }
            if (view_btn_top_out != null){
                view_btn_top_out.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ProductDasaiFragment_.this.back();
                    }
                });
            }
        }
        // Last step, so init() sees etsearch and the other fields bound above.
        init();
    }

    /**
     * A value is copied only when its key is present, so parent defaults such as flag = 1 or shiid
     * = 0 survive a missing key; a null Bundle leaves all fields unchanged.
     */
    private void injectFragmentArguments_() {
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

    void showGetCourseResultInUi(final ApiResponse<Product> ar,final RetrofitError e) {
        // Posts the parent's display method to the main thread with no delay; ar and e are final
        // so the runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductDasaiFragment_ .super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    void getCourseAsync() {
        // Runs the parent's getCourseAsync on the background executor; a Throwable from it goes to
        // the default uncaught-exception handler rather than being dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ProductDasaiFragment_ .super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }


    /**
     * Collects arguments into the inherited args Bundle, and build() creates a
     * ProductDasaiFragment_ carrying that Bundle. For example,
     * builder().keyword("x").flag(2).build() gives keyword "x" and flag 2, while unset keys keep
     * the parent's defaults.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductDasaiFragment_ .FragmentBuilder_ , ProductDasaiFragment>
    {


        public ProductDasaiFragment build() {
            ProductDasaiFragment_ fragment_ = new ProductDasaiFragment_ ();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ mid(int mid) {
            args.putInt("mid", mid);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ shiid(int shiid) {
            args.putInt("shiid", shiid);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ tid(int tid) {
            args.putInt("tid", tid);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ mingzi(String mingzi) {
            args.putString("mingzi", mingzi);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public ProductDasaiFragment_ .FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

    }

}
