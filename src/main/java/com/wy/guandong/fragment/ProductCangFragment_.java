/*
 * Subclass of ProductCangFragment that supplies the plumbing its parent relies on. It reads
 * fragment arguments into the parent's fields, inflates frag_productcang when the parent returns
 * no view, looks up views and wires the back button. It also runs the parent's request and result
 * methods on background or UI threads. onCreate builds the CityProvider_ and injects arguments
 * before the parent's onCreate runs. onViewCreated then fires the notifier, whose callback
 * onViewChanged binds views and ends by calling the parent's init(); callers create instances
 * through builder().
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
import com.yyydjk.library.DropDownMenu;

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

public final class ProductCangFragment_
    extends ProductCangFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys read in injectFragmentArguments_; they equal the literal keys FragmentBuilder_
     * writes, so renaming one side alone would stop that argument from arriving.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String TID_ARG = "tid";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and is cleared in
     * onDestroyView, so lookups outside that window return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean/putBean; a second putBean with the same class replaces the
     * first bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registerOnViewChangedListener call in
        // init_ attaches to it; the previous notifier is restored afterwards so other components
        // built at the same time keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the argument fields and cityProvider are already set
        // when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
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
        // The parent's view is preferred; frag_productcang is inflated only when it yields null,
        // with attachToRoot false because the framework adds the returned view to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productcang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound widget so the destroyed hierarchy is not held while the
        // fragment instance lives on; onViewChanged binds them again if the view is recreated.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dispatches to onViewChanged, so view binding and init() happen only after the parent's
        // onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductCangFragment_.FragmentBuilder_ builder() {
        return new ProductCangFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * A missing id leaves its field null rather than raising an error; the back listener is
     * attached only if btn_top_out exists.
     */
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        ProductCangFragment_.this.back();
                    }

                }
                );
            }
        }
        // Called last so init() can use every field bound above.
        init();
    }

    /**
     * A key overwrites its field only when present, so an absent key keeps the field's initializer
     * value; with no arguments Bundle nothing changes.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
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
        // Posts the parent's handler to the main thread with no delay, so a background caller can
        // hand over either a response or an error.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductCangFragment_ .super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    void showDeleteItemResult() {
        // Runs the parent's showDeleteItemResult on the main thread after a 500 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductCangFragment_ .super.showDeleteItemResult();
            }

        }
        , 500L);
    }

    void getCourseAsync() {
        // Runs the parent's request off the main thread; any Throwable goes to the default
        // uncaught-exception handler instead of being dropped inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ProductCangFragment_ .super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void deleteItemAsync( final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ProductCangFragment_ .super.deleteItemAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }


    /**
     * Accumulates arguments in the inherited args Bundle, and each setter returns the builder for
     * chaining. build() attaches the Bundle to a new ProductCangFragment_, so
     * builder().keyword("a").sid(3).build() yields keyword "a" and sid 3 once onCreate has run.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductCangFragment_ .FragmentBuilder_ , ProductCangFragment>
    {


        public ProductCangFragment build() {
            ProductCangFragment_ fragment_ = new ProductCangFragment_ ();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProductCangFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public ProductCangFragment_ .FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public ProductCangFragment_ .FragmentBuilder_ tid(int tid) {
            args.putInt("tid", tid);
            return this;
        }

        public ProductCangFragment_ .FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public ProductCangFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public ProductCangFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public ProductCangFragment_ .FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

    }

}
