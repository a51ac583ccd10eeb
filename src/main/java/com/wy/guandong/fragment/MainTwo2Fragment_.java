/*
 * Wraps MainTwo2Fragment with its view lookup, click wiring and threading. onCreate creates the
 * ConfigProvider_ and registers this instance with its own OnViewChangedNotifier. onViewCreated
 * fires that notifier, which calls onViewChanged. onViewChanged copies the views of frag_main2_two
 * into the parent's fields, binds each clickable view to a parent method, then calls init(). The
 * get*Async methods run the parent's fetch code on BackgroundExecutor. The show*InUi methods run
 * the parent's display code on the UI thread. onDestroyView clears every view field, and
 * FragmentBuilder_ creates instances that carry an argument Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.util.ScrollTextView;
import com.wy.guandong.widget.RoundedImageView;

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
 * Implements BeanHolder through the beans_ map, HasViews through internalFindViewById over
 * contentView_, and OnViewChangedListener through onViewChanged. The layout is read from whatever
 * root view onCreateView produced.
 */
public final class MainTwo2Fragment_ extends MainTwo2Fragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. It only receives listeners registered while onCreate has it installed
     * as the current notifier, and it fires once for every onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class key. putBean with an existing key replaces the old bean,
     * and getBean returns null for an unknown key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view of the current view hierarchy. It is null before onCreateView and after
     * onDestroyView, and internalFindViewById relies on that to return null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the library's current notifier and returns the one it displaced.
        // The registration inside init_ therefore lands on onViewChangedNotifier_ and not on
        // another fragment's or activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so configProvider is already set when the parent's onCreate
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the displaced notifier, so later registrations by other components go where
        // they went before this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only the current root view. Lookups made before onCreateView or after
        // onDestroyView yield null, not an exception.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // The cast is unchecked. If an id names a view of a different class, the
        // ClassCastException appears at the caller's explicit cast in onViewChanged.
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence. frag_main2_two is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself. Attaching here as well would try to add it twice.
            contentView_ = inflater.inflate(R.layout.frag_main2_two, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent's onDestroyView runs first, while the fields still point at the old views.
        // Clearing them afterwards stops this instance from holding a destroyed hierarchy. The
        // next onViewCreated fills them again from the new layout.
        super.onDestroyView();
        contentView_ = null;
        viewPager = null;
        ivshangpin2 = null;
        ivlife = null;
        ivmodule1 = null;
        ivmodule2 = null;
        ivmodule3 = null;
        ivmodule4 = null;
        tvpiaotext1 = null;
        tvpiaotext2 = null;
        tvpiaotext3 = null;
        fltongyi = null;
        ivshangpin = null;
        tvshangpin = null;
        ivtongyi = null;
        iconname1 = null;
        iconname2 = null;
        iconname3 = null;
        iconname4 = null;
        modulename1 = null;
        modulename2 = null;
        modulename3 = null;
        modulename4 = null;
        lv5 = null;
        lv5x = null;
        lv4 = null;
        lv4x = null;
        lv4x2 = null;
        lv3 = null;
        lv2 = null;
        lv = null;
        etsearch = null;
        marqueeText = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() is used inside onCreate, which comes after the fragment is attached, so
        // the provider is built with the hosting activity.
        configProvider = new ConfigProvider_(getActivity());
        // Because onCreate swapped notifiers just before this call, this registers with
        // onViewChangedNotifier_. That is what later makes onViewCreated reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's onViewCreated runs before the notification, so it still sees the view
        // fields as they were before onViewChanged fills them.
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged(this), which looks views up in the contentView_ set by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments. See FragmentBuilder_.build.
     */
    public static MainTwo2Fragment_.FragmentBuilder_ builder() {
        return new MainTwo2Fragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast of the stored bean. A bean stored under a key with a different runtime
        // class would only fail where the result is used.
        return((T) beans_.get(beanType));
    }

    public <T> void putBean(Class<T> beanType, T bean) {
        // Keyed by the class passed in, not by bean.getClass(). A subclass instance stored under
        // its supertype is only found under that supertype.
        beans_.put(beanType, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned even when its id is missing from the layout, in which case it
        // becomes null. The field-to-id pairs are not in matching order: ivmodule1 to ivmodule4
        // come from iv_dasai1, iv_dasai2, iv_guanggao and go_newlist2. iconname1 to iconname4 come
        // from tv_pintuan, tv_shangcheng, tv_jilu and tv_member.
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        ivshangpin2 = ((LinearLayout) hasViews.internalFindViewById(R.id.iv_shangpin2));
        ivlife = ((LinearLayout) hasViews.internalFindViewById(R.id.iv_life));
        ivmodule1 = ((LinearLayout) hasViews.internalFindViewById(R.id.iv_dasai1));
        ivmodule2 = ((LinearLayout) hasViews.internalFindViewById(R.id.iv_dasai2));
        ivmodule3 = ((LinearLayout) hasViews.internalFindViewById(R.id.iv_guanggao));
        ivmodule4 = ((LinearLayout) hasViews.internalFindViewById(R.id.go_newlist2));
        tvpiaotext1 = ((TextView) hasViews.internalFindViewById(R.id.tv_piaotext1));
        tvpiaotext2 = ((TextView) hasViews.internalFindViewById(R.id.tv_piaotext2));
        tvpiaotext3 = ((TextView) hasViews.internalFindViewById(R.id.tv_piaotext3));
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        ivshangpin = ((ImageView) hasViews.internalFindViewById(R.id.iv_shangpin));
        tvshangpin = ((TextView) hasViews.internalFindViewById(R.id.tv_shangpin));
        ivtongyi = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_tongyi));
        iconname1 = ((TextView) hasViews.internalFindViewById(R.id.tv_pintuan));
        iconname2 = ((TextView) hasViews.internalFindViewById(R.id.tv_shangcheng));
        iconname3 = ((TextView) hasViews.internalFindViewById(R.id.tv_jilu));
        iconname4 = ((TextView) hasViews.internalFindViewById(R.id.tv_member));
        modulename1 = ((TextView) hasViews.internalFindViewById(R.id.module_name1));
        modulename2 = ((TextView) hasViews.internalFindViewById(R.id.module_name2));
        modulename3 = ((TextView) hasViews.internalFindViewById(R.id.module_name3));
        modulename4 = ((TextView) hasViews.internalFindViewById(R.id.module_name4));
        lv5 = ((GridView) hasViews.internalFindViewById(R.id.lv5));
        lv5x = ((GridView) hasViews.internalFindViewById(R.id.lv5x));
        lv4 = ((GridView) hasViews.internalFindViewById(R.id.lv4));
        lv4x = ((GridView) hasViews.internalFindViewById(R.id.lv4x));
        lv4x2 = ((GridView) hasViews.internalFindViewById(R.id.lv4x2));
        lv3 = ((ListView) hasViews.internalFindViewById(R.id.lv3));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        marqueeText = ((ScrollTextView) hasViews.internalFindViewById(R.id.gong_gao2));
        // These views only receive click listeners and are not kept in fields, so onDestroyView
        // has nothing of theirs to clear.
        View view_mainfragment2x = hasViews.internalFindViewById(R.id.tv_chongzhi);
        View view_go_score = hasViews.internalFindViewById(R.id.go_score);
        View view_go_score1 = hasViews.internalFindViewById(R.id.go_score2);
        View view_go_newlist = hasViews.internalFindViewById(R.id.go_newlist);
        View view_go_tab2 = hasViews.internalFindViewById(R.id.go_tab2);
        View view_go_tab2x = hasViews.internalFindViewById(R.id.go_tab2x);
        View view_go_tab2x2 = hasViews.internalFindViewById(R.id.go_tab2x2);
        View view_mainfragment2pintuan = hasViews.internalFindViewById(R.id.iv_pintuan);
        View view_mainfragment2shangcheng = hasViews.internalFindViewById(R.id.iv_shangcheng);
        View view_mainfragment2jilu = hasViews.internalFindViewById(R.id.iv_jilu);
        View view_cha = hasViews.internalFindViewById(R.id.iv_cha);
        {
            // Each block below checks for null first, so a layout without that id simply gets no
            // listener, with no crash. This one sends tv_chongzhi clicks to chongzhi().
            View view = view_mainfragment2x;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.chongzhi();
                    }

                }
                );
            }
        }
        {
            // go_score and go_score2 (this block and the next) both lead to goscore().
            View view = view_go_score;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.goscore();
                    }

                }
                );
            }
        }
        {
            View view = view_go_score1;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.goscore();
                    }

                }
                );
            }
        }
        {
            // marqueeText is both kept as a field and made clickable. Clicks on gong_gao2 go to
            // gao2().
            View view = marqueeText;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {



                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gao2();
                    }

                }
                );
            }
        }
        {
            // go_newlist leads to gonewlist(). The separate go_newlist2 view (ivmodule4, next
            // block) leads to gonewlist2().
            View view = view_go_newlist;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gonewlist();
                    }

                }
                );
            }
        }
        {
            // ivmodule4 holds the go_newlist2 view, so this block is the go_newlist2 click
            // binding.
            View view = ivmodule4;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gonewlist2();
                    }

                }
                );
            }
        }
        {
            // go_tab2, go_tab2x and go_tab2x2 each map to their own method: gotab2, gotab2x and
            // gotab2x2.
            View view = view_go_tab2;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotab2();
                    }

                }
                );
            }
        }
        {
            View view = view_go_tab2x;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotab2x();
                    }

                }
                );
            }
        }
        {
            View view = view_go_tab2x2;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotab2x2();
                    }

                }
                );
            }
        }
        {
            // The iv_pintuan icon and the tv_pintuan label held in iconname1 (next block) both
            // call gopintuan().
            View view = view_mainfragment2pintuan;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gopintuan();
                    }

                }
                );
            }
        }
        {
            View view = iconname1;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gopintuan();
                    }

                }
                );
            }
        }
        {
            // iconname2, the tv_shangcheng label, shares goshangcheng() with the iv_shangcheng
            // icon in the following block.
            View view = iconname2;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.goshangcheng();
                    }

                }
                );
            }
        }
        {
            View view = view_mainfragment2shangcheng;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.goshangcheng();
                    }

                }
                );
            }
        }
        {
            // iconname3, the tv_jilu label, and the iv_jilu icon in the next block both call
            // gotjilu().
            View view = iconname3;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotjilu();
                    }

                }
                );
            }
        }
        {
            View view = view_mainfragment2jilu;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotjilu();
                    }

                }
                );
            }
        }
        {
            // Three views call gotshangpin(): tv_shangpin, iv_shangpin and the iv_shangpin2
            // layout.
            View view = tvshangpin;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotshangpin();
                    }

                }
                );
            }
        }
        {
            View view = ivshangpin;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotshangpin();
                    }

                }
                );
            }
        }
        {
            View view = ivshangpin2;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.gotshangpin();
                    }

                }
                );
            }
        }
        {
            // ivlife is a field name and also the parent method it calls on click.
            View view = ivlife;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.ivlife();
                    }

                }
                );
            }
        }
        {
            // ivmodule3 holds the iv_guanggao view, and its clicks call ivguanggao().
            View view = ivmodule3;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.ivguanggao();
                    }

                }
                );
            }
        }
        {
            // ivmodule1 and ivmodule2 (next block) hold iv_dasai1 and iv_dasai2 and call
            // ivdasai1() and ivdasai2().
            View view = ivmodule1;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.ivdasai1();
                    }

                }
                );
            }
        }
        {
            View view = ivmodule2;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.ivdasai2();
                    }

                }
                );
            }
        }
        {
            // The rounded image iv_tongyi calls ivtongyi(). The fl_tongyi frame around it gets no
            // listener here.
            View view = ivtongyi;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.ivtongyi();
                    }

                }
                );
            }
        }
        {
            // iv_cha has no field, and its clicks call ivcha().
            View view = view_cha;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        MainTwo2Fragment_.this.ivcha();
                    }

                }
                );
            }
        }
        // Runs only after every field and listener is set, so the parent's init() can use them. It
        // runs on each onViewCreated, so it repeats whenever the view is recreated.
        init();
    }

    /**
     * Hands the parent's Wenda-result handler to the UI thread through UiThreadExecutor with zero
     * delay. A background fetch can call it and the parent code may still touch views. The task
     * runs later, so onDestroyView may have nulled the view fields by then.
     */
    void showGetwebResultInUi1(final ApiResponse<Wenda> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainTwo2Fragment_.super.showGetwebResultInUi1(ar, e);
            }

        }
        , 0);
    }

    /**
     * Same UI-thread handoff for the parent's 4x2 handler, which takes a Product response and a
     * possible RetrofitError.
     */
    void showGetCourseResultInUi4x2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi4x2(ar, e);
            }
        }, 0);
    }

    /**
     * UI-thread handoff for the parent's 4x handler of a Product response.
     */
    void showGetCourseResultInUi4x(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi4x(ar, e);
            }
        }, 0);
    }

    /**
     * UI-thread handoff for the parent's 5x handler of a Product response.
     */
    void showGetCourseResultInUi5x(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi5x(ar, e);
            }
        }, 0);
    }

    /**
     * UI-thread handoff for the parent's 5 handler of a Product response.
     */
    void showGetCourseResultInUi5(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi5(ar, e);
            }
        }, 0);
    }

    /**
     * UI-thread handoff for the parent's 4 handler of a Product response.
     */
    void showGetCourseResultInUi4(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi4(ar, e);
            }
        }, 0);
    }

    /**
     * UI-thread handoff for the parent's 2 handler of a Product response.
     */
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }, 0);
    }

    /**
     * The only one of these handlers whose response type is News, not Product.
     */
    void showGetCourseResultInUi3(final ApiResponse<News> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi3(ar, e);
            }
        }, 0);
    }

    /**
     * UI-thread handoff for the parent's unnumbered handler of a Product response.
     */
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwo2Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    /**
     * Runs the parent's getwebAsync1 on a BackgroundExecutor worker, and the caller returns at
     * once. cid is final because the anonymous task captures it unchanged.
     */
    void getwebAsync1(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getwebAsync1(cid);
                } catch (Throwable throwable) {
                    // Any Throwable from the parent's code goes to the default uncaught-exception
                    // handler, together with the worker thread it happened on.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync4x2 with the same cid. Failures are forwarded
     * as in getwebAsync1.
     */
    void getCourseAsync4x2(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync4x2(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync4x. Failures are forwarded as in getwebAsync1.
     */
    void getCourseAsync4x(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync4x(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync5x. Failures are forwarded as in getwebAsync1.
     */
    void getCourseAsync5x(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync5x(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync5. Failures are forwarded as in getwebAsync1.
     */
    void getCourseAsync5(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync5(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync4. Failures are forwarded as in getwebAsync1.
     */
    void getCourseAsync4(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync4(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync2. Failures are forwarded as in getwebAsync1.
     */
    void getCourseAsync2(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync2(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync3. Failures are forwarded as in getwebAsync1.
     */
    void getCourseAsync3(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync3(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background run of the parent's getCourseAsync. Failures are forwarded as in getwebAsync1.
     */
    void getCourseAsync(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MainTwo2Fragment_.super.getCourseAsync(cid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Builder whose args Bundle comes from the FragmentBuilder base class. Arguments are collected
     * there before build().
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<MainTwo2Fragment_.FragmentBuilder_, MainTwo2Fragment> {



        @Override
        public MainTwo2Fragment build() {
            // Creates this wrapper class, not the parent, so the lifecycle wiring above takes
            // effect. The result is typed as MainTwo2Fragment.
            MainTwo2Fragment_ fragment_ = new MainTwo2Fragment_();
            // Arguments must be set before the fragment is added, so they are attached here at
            // construction.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
