/*
 * Wraps MdProductFragment with the lifecycle wiring it depends on. It copies the fragment's
 * arguments into inherited fields and inflates frag_mdproduct when the base class supplies no
 * view. It binds the drop-down menu, the pager and two click targets, and it moves the course
 * fetch onto a background thread and its result back onto the UI thread. The lifecycle fixes the
 * call order: onCreate registers this object and injects arguments, onCreateView keeps the root
 * view, and onViewCreated fires onViewChanged, which looks views up in that root and then calls
 * init(). FragmentBuilder_ creates an instance with its arguments already set.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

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

/**
 *
 * 会员分类
 *
 */
@SuppressWarnings("unused")
public final class MdProductFragment_
    extends MdProductFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder's setters and injectFragmentArguments_. A setter and the
     * reader must use the same constant, or a value set on the builder is never read back into its
     * field.
     */
    public final static String MENDIAN_ID_ARG = "mendianId";
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String MID_ARG = "mid";
    public final static String ZHEKOU_ARG = "zhekou";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    public final static String S_ARG = "s";
    public final static String C_ARG = "c";
    public final static String P_ARG = "p";
    public final static String CN_ARG = "cn";

    /**
     * Root view kept from onCreateView. internalFindViewById searches only inside it, and
     * onDestroyView resets it so that lookups made after the view is gone return null.
     */
    private View contentView_;
    /**
     * Per-instance notifier: it receives this fragment's listener registration during onCreate and
     * is the one fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so each class holds at most one
     * instance and a second put for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's notifier before init_ runs, so the
        // registerOnViewChangedListener call there attaches this fragment to its own notifier
        // rather than to whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected here, before super.onCreate, so the base class already sees
        // mendianId, keyword and the other fields filled in when its own onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that a fragment created later registers with its own
        // notifier and not with this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of failing when called before onCreateView or after onDestroyView,
        // because the root view is null in both cases. onViewChanged checks the click targets for
        // null before using them.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets the first chance to supply the view. Only when it returns null is
        // frag_mdproduct inflated, with attachToRoot false so that the inflater does not add the
        // view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdproduct, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the two bound views lets the old hierarchy be collected while the
        // fragment itself lives on. onViewChanged binds them again when a new view is created.
        contentView_ = null;
        mDropDownMenu = null;
        viewpager = null;
    }

    private void init_(Bundle savedInstanceState) {
        // cityProvider is built from getActivity(), so this step needs the fragment to be attached
        // to an activity when onCreate runs.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here runs onViewChanged, which binds views and calls init(). As a
        // result, init() runs only after the view exists and after the base onViewCreated has
        // finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments. For example,
     * builder().mendianId(5).build() stores 5 under "mendianId", so the mendianId field is 5 once
     * onCreate has run.
     */
    public static MdProductFragment_.FragmentBuilder_ builder() {
        return new MdProductFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> type) {
        // Returns null when nothing was put for that class. The cast is unchecked, but putBean's
        // signature ties each stored instance to the class used as its key.
        return ((T) beans_ .get(type));
    }

    @Override
    public <T extends Object> void putBean(Class<T> type, T instance) {
        beans_ .put(type, instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's dropDownMenu and view_pager ids belong to a DropDownMenu
        // and an AutoScrollViewPager. If an id is missing from the layout, the field is left null.
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        viewpager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        // These two views are needed only to attach click handlers, so they are kept as locals
        // rather than fields.
        View btnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        View tvCate = hasViews.internalFindViewById(R.id.tv_cate);
        // The listener is attached only when the view exists, so a layout without btn_top_out has
        // no back action instead of throwing.
        if (btnTopOut!= null) {
            btnTopOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MdProductFragment_.this.back();
                }

            }
            );
        }
        if (tvCate!= null) {
            tvCate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The clicked view itself is passed on to cate.
                    MdProductFragment_.this.cate(view);
                }

            }
            );
        }
        // Called last so that init() can rely on mDropDownMenu and viewpager already being
        // assigned.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without an arguments bundle every field keeps its current value. With a bundle, each
        // field is assigned only if its key is present, so an absent key never resets a field to 0
        // or null.
        if (args_!= null) {
            if (args_.containsKey(MENDIAN_ID_ARG)) {
                mendianId = args_.getInt(MENDIAN_ID_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(MID_ARG)) {
                mid = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(ZHEKOU_ARG)) {
                zhekou = args_.getInt(ZHEKOU_ARG);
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
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
            if (args_.containsKey(S_ARG)) {
                s = args_.getString(S_ARG);
            }
            if (args_.containsKey(C_ARG)) {
                c = args_.getString(C_ARG);
            }
            if (args_.containsKey(P_ARG)) {
                p = args_.getString(P_ARG);
            }
            if (args_.containsKey(CN_ARG)) {
                cn = args_.getString(CN_ARG);
            }
        }
    }

    /**
     * Collects argument values in the inherited args bundle. Each setter returns the builder so
     * calls can be chained, and build() attaches the bundle to a new instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MdProductFragment_.FragmentBuilder_, MdProductFragment>
    {


        @Override
        public MdProductFragment build() {
            // The instance is created as this subclass so that the argument, view and threading
            // wiring above runs, while the declared return type stays the base fragment.
            MdProductFragment_ fragment_ = new MdProductFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MdProductFragment_.FragmentBuilder_ mendianId(int mendianId) {
            args.putInt(MENDIAN_ID_ARG, mendianId);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ zhekou(int zhekou) {
            args.putInt(ZHEKOU_ARG, zhekou);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ s(String s) {
            args.putString(S_ARG, s);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ c(String c) {
            args.putString(C_ARG, c);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ p(String p) {
            args.putString(P_ARG, p);
            return this;
        }

        public MdProductFragment_.FragmentBuilder_ cn(String cn) {
            args.putString(CN_ARG, cn);
            return this;
        }

    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base implementation to the main thread with no delay. This lets the background
        // task call this method directly while the result is still applied on the thread that owns
        // the views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdProductFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The base body, which makes the request, runs on BackgroundExecutor instead of on the
        // caller's thread, so calling getCourseAsync from UI code does not block that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MdProductFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Anything the request code throws is passed to the default uncaught-exception
                    // handler instead of disappearing inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
