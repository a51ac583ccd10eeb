/*
 * Wraps NewSingFragment with its lifecycle wiring. onCreate builds the two providers and copies
 * Bundle arguments into fields. onCreateView keeps or inflates the root view. onViewCreated
 * triggers onViewChanged, which looks up the views, attaches click handlers and then calls init().
 * The order matters: onCreate registers this fragment with its own notifier, and only a later
 * onViewCreated fires that notifier. The loading methods are moved onto a background executor and
 * the result handlers back onto the main thread, so the base class can call either from anywhere.
 * FragmentBuilder_ writes the same argument keys that injectFragmentArguments_ reads.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class NewSingFragment_
        extends NewSingFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the current one, so the registration in init_
     * attaches this fragment to it, and onViewCreated later notifies only its listeners.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = (new OnViewChangedNotifier());
    /**
     * Beans keyed by their class for the BeanHolder contract. getBean returns null for a class
     * never put, and putBean replaces an earlier bean of the same class.
     */
    private final Map<Class<?> ,Object> beans_ = (new HashMap());
    /**
     * Root of the current view hierarchy, set in onCreateView and cleared in onDestroyView; view
     * lookups return null while it is null.
     */
    private View contentView_;
    /**
     * Argument key names. The builder and injectFragmentArguments_ use the same strings as
     * literals, so changing one of these constants alone does not change the key actually stored.
     */
    public final static String UID_ARG = "uid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String CLASSID2_ARG = "classid2";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CITY_ARG = "city";
    public final static String TITLE_ARG = "title";
    public final static String CLASSID_ARG = "classid";

    /**
     * The cast to T is unchecked, so if an id names a view of another type, the ClassCastException
     * appears where the caller assigns the result, not here.
     */
    public <T extends View> T internalFindViewById(int viewId) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(viewId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this fragment's notifier is current, and before super.onCreate, so
        // arguments and providers are already set when the base onCreate runs. The previous
        // notifier is put back afterwards, so later registrations elsewhere do not land on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class builds its own view, that one is used; otherwise frag_newsing is
        // inflated without attaching it to container, since the fragment manager adds the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_newsing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after super.onDestroyView keeps the fragment from holding a
        // destroyed hierarchy while it sits on the back stack. onViewChanged assigns them again
        // when a new view is created.
        contentView_ = null;
        mTab = null;
        mViewPager = null;
        tvtitle = null;
        tttitle = null;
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
        lvv = null;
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
        // Both providers are built from getActivity(), so the fragment must already be attached to
        // its activity, which holds during onCreate.
        cityProvider = new CityProvider_(getActivity());
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so fields such as cid or flag already hold their argument
        // values when the base class and later init() read them.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set here, so the lookups in onViewChanged find views of the new
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * For example, builder().cid(3).flag(1).build() returns a fragment whose cid is 3 and flag is
     * 1 once onCreate has run; keys never set keep the base class's field defaults.
     */
    public static NewSingFragment_.FragmentBuilder_ builder() {
        return new NewSingFragment_.FragmentBuilder_();
    }

    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Each lookup yields null when the layout lacks that id; the matching field then stays null
     * and its click handler is skipped.
     */
    public void onViewChanged(HasViews hasViews) {
        mTab = hasViews.internalFindViewById(R.id.tab);
        mViewPager = hasViews.internalFindViewById(R.id.viewPager);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tttitle = hasViews.internalFindViewById(R.id.tt_title);
        tvcate = hasViews.internalFindViewById(R.id.tv_cate);
        cart04 = hasViews.internalFindViewById(R.id.cart04);
        llcart = hasViews.internalFindViewById(R.id.ll_cart);
        hx = hasViews.internalFindViewById(R.id.hengxiang);
        lv4 = hasViews.internalFindViewById(R.id.lv4);
        lv5 = hasViews.internalFindViewById(R.id.lv5);
        etsearch = hasViews.internalFindViewById(R.id.et_search);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        cart01view = hasViews.internalFindViewById(R.id.cart01);
        p_head = hasViews.internalFindViewById(R.id.p_head);
        lvv = hasViews.internalFindViewById(R.id.lvv);
        fltongyi = hasViews.internalFindViewById(R.id.fl_tongyi);
        fltongyi2 = hasViews.internalFindViewById(R.id.fl_tongyi2);
        mFlowLayout = hasViews.internalFindViewById(R.id.flowlayout);
        mFlowLayout2 = hasViews.internalFindViewById(R.id.flowlayout2);
        tvtitlenei = hasViews.internalFindViewById(R.id.tv_title_nei);
        tvpricenei = hasViews.internalFindViewById(R.id.tv_price_nei);
        tvimgnei = hasViews.internalFindViewById(R.id.tv_img_nei);
        count = hasViews.internalFindViewById(R.id.cart_single_product_et_num);
        bttouzi2 = hasViews.internalFindViewById(R.id.bt_touzi2);
        {
            // These views only receive click handlers, so they are held in locals rather than
            // fields.
            View view = hasViews.internalFindViewById(R.id.quanbu);
            View view_quanbub = hasViews.internalFindViewById(R.id.quanbub);
            View view_iv_cha = hasViews.internalFindViewById(R.id.iv_cha);
            View view_iv_cha2 = hasViews.internalFindViewById(R.id.iv_cha2);
            View view_go_mendian = hasViews.internalFindViewById(R.id.go_mendian);
            View view_qingkong = hasViews.internalFindViewById(R.id.qingkong);
            if (etsearch!= null) {
                etsearch.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        etse();
                    }

                });
            }
            // Both the quanbu and quanbub views lead to qb().
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        qb();
                    }

                });
            }
            if (view_quanbub!= null) {
                view_quanbub.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        qb();
                    }

                });
            }
            if (view_iv_cha!= null) {
                view_iv_cha.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ivcha();
                    }

                });
            }
            if (view_iv_cha2!= null) {
                view_iv_cha2.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ivcha2();
                    }

                });
            }
            if (view_go_mendian!= null) {
                view_go_mendian.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gom();
                    }

                });
            }
            if (btntopout!= null) {
                btntopout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back();
                    }

                });
            }
            if (fltongyi!= null) {
                fltongyi.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        fl();
                    }

                });
            }
            if (view_qingkong!= null) {
                view_qingkong.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        qk();
                    }

                });
            }
            if (bttouzi2!= null) {
                bttouzi2.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        touzi();
                    }

                });
            }
            if (cart01view!= null) {
                cart01view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gocart();
                    }

                });
            }
            if (cart04!= null) {
                cart04.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        doorder();
                    }

                });
            }
        }
        // init() runs last so it sees every bound view and handler. It runs again each time the
        // view is recreated, for example when the fragment returns from the back stack.
        init();
    }

    private void injectFragmentArguments_() {
        // With no arguments Bundle, or with a key absent, the field keeps its prior value. Ints
        // are read with getInt, so a key stored under another type reads as 0.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("city")) {
                city = args.getString("city");
            }
            if (args.containsKey("classid2")) {
                classid2 = args.getInt("classid2");
            }
            if (args.containsKey("keyword")) {
                keyword = args.getString("keyword");
            }
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            if (args.containsKey("flag")) {
                flag = args.getInt("flag");
            }
            if (args.containsKey("cid")) {
                cid = args.getInt("cid");
            }
            if (args.containsKey("classid")) {
                classid = args.getInt("classid");
            }
            if (args.containsKey("uid")) {
                uid = args.getInt("uid");
            }
        }
    }

    @Override
    void showGetCourseResultInUi4(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // Posts the base handler to the main thread with no delay, so a result produced on a
        // background thread can update views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewSingFragment_.super.showGetCourseResultInUi4(ar, e);
            }

        }, 0);
    }

    @Override
    void goscroll(final int select) {
        // Same main-thread dispatch, but delayed 500 ms: goscroll(2) runs the base goscroll with
        // select 2 half a second later.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewSingFragment_.super.goscroll(select);
            }

        }, 500);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewSingFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }, 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewSingFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0);
    }

    @Override
    void getCourseAsync4() {
        // The base loader runs on a background thread; any Throwable it throws is passed to the
        // default uncaught exception handler together with the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NewSingFragment_.super.getCourseAsync4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NewSingFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getRefresh() {
        // Same background dispatch as the loaders, so a refresh never blocks the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NewSingFragment_.super.getRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NewSingFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Accumulates arguments in the inherited args Bundle. Each setter stores one key and returns
     * this for chaining; calling a setter twice keeps the last value.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<NewSingFragment_.FragmentBuilder_, NewSingFragment>
    {


        @Override
        public NewSingFragment build() {
            NewSingFragment_ fragment_ = new NewSingFragment_();
            // Arguments are attached right after construction, before the fragment is added
            // anywhere, which is when setArguments is allowed.
            fragment_.setArguments(args);
            return fragment_;
        }

        public NewSingFragment_.FragmentBuilder_ city(String city) {
            args.putString("city", city);
            return this;
        }

        public NewSingFragment_.FragmentBuilder_ classid2(int classid2) {
            args.putInt("classid2", classid2);
            return this;
        }

        public NewSingFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public NewSingFragment_.FragmentBuilder_ title(String title) {
            args.putString("title", title);
            return this;
        }

        public NewSingFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public NewSingFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public NewSingFragment_.FragmentBuilder_ classid(int classid) {
            args.putInt("classid", classid);
            return this;
        }

        public NewSingFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

    }

}
