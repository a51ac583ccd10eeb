/*
 * Extends NewSing2Fragment to wire up its arguments, views, click handlers and threading. In
 * onCreate it makes its own notifier current, creates the city and user-prefs providers, registers
 * itself as a listener and copies Bundle arguments into the parent's fields. onCreateView keeps
 * the parent's view or inflates frag_newsing2. onViewCreated then fires the notifier, so
 * onViewChanged binds every view field, attaches click handlers and finally calls init(). Two
 * course-loading methods run the parent's body on BackgroundExecutor, two result methods post the
 * parent's handler onto the UI thread, and FragmentBuilder_ collects the arguments that
 * injectFragmentArguments_ later reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.widget.MyButton;
import com.wy.guandong.widget.XCFlowLayout;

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

public final class NewSing2Fragment_
  extends NewSing2Fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the FragmentBuilder_ setters, which write them, and injectFragmentArguments_,
     * which reads them, so builder().city(..) ends up in the city field.
     */
    public final static String CITY_ARG = "city";
    public final static String KEYWORD_ARG = "keyword";
    public final static String TITLE_ARG = "title";
    public final static String FLAG_ARG = "flag";
    public final static String CID_ARG = "cid";
    public final static String CLASSID_ARG = "classid";
    public final static String UID_ARG = "uid";
    /**
     * Root view from onCreateView that internalFindViewById searches; it is null before
     * onCreateView and again after onDestroyView.
     */
    private View contentView_;
    /**
     * Holds the listener registered in init_ (this fragment) and is fired once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; putBean with a class already present replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // Making this notifier current means registerOnViewChangedListener in init_ attaches to
        // it; the earlier one is restored afterwards so later registrations elsewhere are
        // unaffected. init_ runs before super.onCreate so providers and argument fields are set
        // when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        // Lookups made with no content view return null, which onViewChanged tolerates through its
        // null checks on click targets.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; otherwise the layout is inflated with attachToRoot false
        // because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_newsing2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared only after super.onDestroyView so the parent can still use them
        // there. Dropping them releases the old view tree while the fragment instance lives on;
        // the next onViewCreated binds them again.
        super.onDestroyView();
        contentView_ = null;
        mViewPager = null;
        tvtitle = null;
        tvcate = null;
        cart04 = null;
        llcart = null;
        hx = null;
        lv4 = null;
        lv5 = null;
        etsearch = null;
        btntopout = null;
        cart01view = null;
        p_head = null;
        fltongyi = null;
        fltongyi2 = null;
        mFlowLayout = null;
        mFlowLayout2 = null;
        tvtitlenei = null;
        tvpricenei = null;
        tvimgnei = null;
        count = null;
        bttouzi2 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // onCreate follows attachment, so getActivity() gives the host activity here.
        cityProvider = new CityProvider_(getActivity());
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied in onCreate, before any view exists, so the fields are ready when
        // init() runs after binding.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged(this), whose lookups search the contentView_ set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Example: builder().cid(3).title("A").build() returns a fragment whose cid is 3 and title "A"
     * once onCreate has run.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for the class; the cast relies on putBean having
        // stored a matching type.
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the view, and these fields are
        // assigned without checks, so any of them may be null.
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvcate = ((TextView) hasViews.internalFindViewById(R.id.tv_cate));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        llcart = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_cart));
        hx = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.hengxiang));
        lv4 = ((GridView) hasViews.internalFindViewById(R.id.lv4));
        lv5 = ((GridView) hasViews.internalFindViewById(R.id.lv5));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        btntopout = ((MyButton) hasViews.internalFindViewById(R.id.btn_top_out));
        cart01view = ((BGABadgeImageView) hasViews.internalFindViewById(R.id.cart01));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        fltongyi2 = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi2));
        mFlowLayout = ((XCFlowLayout) hasViews.internalFindViewById(R.id.flowlayout));
        mFlowLayout2 = ((XCFlowLayout) hasViews.internalFindViewById(R.id.flowlayout2));
        tvtitlenei = ((TextView) hasViews.internalFindViewById(R.id.tv_title_nei));
        tvpricenei = ((TextView) hasViews.internalFindViewById(R.id.tv_price_nei));
        tvimgnei = ((ImageView) hasViews.internalFindViewById(R.id.tv_img_nei));
        count = ((EditText) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        bttouzi2 = ((Button) hasViews.internalFindViewById(R.id.bt_touzi2));
        {
            // These five views only receive listeners and are not kept in fields; quanbu and
            // quanbub both lead to qb().
            View view = hasViews.internalFindViewById(R.id.quanbu);
            View view2 = hasViews.internalFindViewById(R.id.quanbub);
            View view4 = hasViews.internalFindViewById(R.id.iv_cha);
            View view5 = hasViews.internalFindViewById(R.id.iv_cha2);
            View view17 = hasViews.internalFindViewById(R.id.go_mendian);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewSing2Fragment_.this.qb();
                    }
                }
                );
            }
            if (view2 != null) {
                view2 .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewSing2Fragment_.this.qb();
                    }
                }
                );
            }
            if (view4 != null) {
                view4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewSing2Fragment_.this.ivcha();
                    }
                });
            }
            if (view5 != null) {
                view5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewSing2Fragment_.this.ivcha2();
                    }
                });
            }
            if (view17 != null) {
                view17.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewSing2Fragment_.this.gom();
                    }
                });
            }
        }
        // The same null guard keeps a layout lacking one of these ids from failing at bind time.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSing2Fragment_.this.back();
                }
            }
            );
        }
        if (fltongyi!= null) {
            fltongyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSing2Fragment_.this.fl();
                }
            }
            );
        }
        if (bttouzi2!= null) {
            bttouzi2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSing2Fragment_.this.touzi();
                }
            }
            );
        }
        if (cart01view!= null) {
            cart01view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSing2Fragment_.this.gocart();
                }
            }
            );
        }
        if (cart04!= null) {
            cart04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSing2Fragment_.this.doorder();
                }
            }
            );
        }
        // init() comes last so it sees every bound field and listener; since this runs per
        // onViewCreated, it runs again whenever the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        // With no arguments Bundle (fragment made without the builder or setArguments) every field
        // keeps its declared value.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(CITY_ARG)) {
                city = args_.getString(CITY_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(TITLE_ARG)) {
                title = args_.getString(TITLE_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                // containsKey matters for ints: getInt returns 0 for a missing key, so without the
                // check an unset flag would overwrite the parent's initial value with 0. Example:
                // only cid(5) given, so cid becomes 5 and flag, classid and uid stay unchanged.
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(CLASSID_ARG)) {
                classid = args_.getInt(CLASSID_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi4(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // The parent's handler is queued on the main thread with no delay, so it may touch views
        // even when called from the background task; ar and e pass through unchanged.
        Runnable runnable_ = new Runnable() {
            @Override
            public void run() {
                NewSing2Fragment_.super.showGetCourseResultInUi4(ar, e);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Same main-thread hand-off for the Product result.
        Runnable runnable_ = new Runnable() {
            @Override
            public void run() {
                NewSing2Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    @Override
    void getCourseAsync4() {
        // The parent's body runs on BackgroundExecutor's pool, so the caller returns at once.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NewSing2Fragment_.super.getCourseAsync4();
                } catch (Throwable e) {
                    // Errors are passed to the default uncaught-exception handler rather than
                    // being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    void getCourseAsync() {
        // Same background dispatch and error forwarding for the Product request.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NewSing2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Each setter writes one key into the shared args Bundle and returns this for chaining;
     * calling a setter twice keeps only the last value.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<NewSing2Fragment_.FragmentBuilder_, NewSing2Fragment>
    {


        @Override
        public NewSing2Fragment build() {
            // The concrete subclass is created so that this class's lifecycle wiring applies,
            // while the return type stays the parent.
            NewSing2Fragment_ fragment_ = new NewSing2Fragment_();
            // The arguments must be attached here; injectFragmentArguments_ reads them in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ city(String city) {
            // A null string is still stored under the key, so containsKey is true and the field
            // becomes null.
            args.putString(CITY_ARG, city);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ title(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            // Int setters make containsKey true, so even an explicit 0 replaces the field's
            // initial value.
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ classid(int classid) {
            args.putInt(CLASSID_ARG, classid);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
