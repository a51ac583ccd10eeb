/*
 * Adds the lifecycle wiring that HuiyuanFragment relies on. onCreate creates the user prefs
 * provider and registers for view callbacks. onCreateView falls back to inflating frag_huiyuan,
 * and onViewCreated then triggers onViewChanged, which fills the view fields, attaches click
 * handlers that call the parent's action methods, and ends with init(). doback and getpay are
 * moved onto a background executor, and showPayResult is posted to the main thread, so a call
 * started in getpay can hand its result back to code that touches views.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.provider.UserPrefsProvider_;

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

public final class HuiyuanFragment_
    extends HuiyuanFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView and searched by internalFindViewById; it is set to null
     * in onDestroyView, so lookups made after that return null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance: onViewChanged is registered on it during onCreate and fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class, so it keeps one bean per class and a second
     * put for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier the current static one lets the register call inside init_ attach
        // to it. The previous notifier is restored afterwards so registrations made elsewhere are
        // not captured here. init_ runs before super.onCreate so the provider already exists when
        // the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed, which is why every
        // listener below is guarded by a null check.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent wins; otherwise the layout is inflated with attachToRoot
        // false, because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_huiyuan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields after super stops them holding views of the destroyed hierarchy; the
        // next onViewChanged assigns them again.
        super.onDestroyView();
        contentView_ = null;
        etprice = null;
        etordernum = null;
        tvyxq = null;
        tvdizhi = null;
        score = null;
        tvziqu = null;
        ivguanbi = null;
        llfuceng = null;
        llchenggong = null;
        btnSave = null;
        btnSave2 = null;
        imgPayWap4 = null;
        imgPayWap5 = null;
        ivyj05 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() is available here because onCreate runs only after the fragment is
        // attached.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, when contentView_ is set and
        // findable.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HuiyuanFragment_ .FragmentBuilder_ builder() {
        return new HuiyuanFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when nothing was put for that class.
        return (T) beans_.get(beanClass);
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the matching listener is then
        // skipped.
        etprice = ((TextView) hasViews.internalFindViewById(R.id.et_price));
        etordernum = ((TextView) hasViews.internalFindViewById(R.id.et_ordernum));
        tvyxq = ((TextView) hasViews.internalFindViewById(R.id.tv_yxq));
        tvdizhi = ((TextView) hasViews.internalFindViewById(R.id.tv_dizhi));
        score = ((TextView) hasViews.internalFindViewById(R.id.score));
        tvziqu = ((TextView) hasViews.internalFindViewById(R.id.tv_ziqu));
        ivguanbi = ((ImageView) hasViews.internalFindViewById(R.id.iv_guanbi));
        llfuceng = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fuceng));
        llchenggong = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_chenggong));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        btnSave2 = ((Button) hasViews.internalFindViewById(R.id.btnSave2));
        imgPayWap4 = hasViews.internalFindViewById(R.id.img_pay_wap4);
        imgPayWap5 = hasViews.internalFindViewById(R.id.img_pay_wap5);
        ivyj05 = hasViews.internalFindViewById(R.id.iv_yj05);
        // These three views are only given click listeners, so they are kept in locals rather than
        // fields.
        View view_ll_pay_wap4 = hasViews.internalFindViewById(R.id.ll_pay_wap4);
        View view_ll_pay_wap5 = hasViews.internalFindViewById(R.id.ll_pay_wap5);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.save2();
                }

            });
        }
        if (score!= null) {
            score.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.scoreview1();
                }

            });
        }
        if (btnSave2!= null) {
            btnSave2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.btnsave2();
                }

            });
        }
        if (ivguanbi!= null) {
            ivguanbi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.guanbi();
                }

            });
        }
        if (tvdizhi!= null) {
            tvdizhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.dizhi();
                }

            });
        }
        // The ll_pay_wap4 row and imgPayWap4 both call payWap4, so a tap on the row or on its
        // image has the same effect; the wap5 pair below works the same way with payWap5.
        if (view_ll_pay_wap4 != null) {
            view_ll_pay_wap4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.payWap4();
                }

            });
        }
        if (imgPayWap4 != null) {
            imgPayWap4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.payWap4();
                }

            });
        }
        if (view_ll_pay_wap5 != null) {
            view_ll_pay_wap5 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.payWap5();
                }

            });
        }
        if (imgPayWap5 != null) {
            imgPayWap5 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.payWap5();
                }

            });
        }
        if (view_btn_top_out != null) {
            view_btn_top_out .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HuiyuanFragment_.this.back();
                }

            });
        }
        // init runs last so it sees every field assigned and every listener attached; it runs
        // again each time the view is recreated.
        init();
    }

    @Override
    void doback() {
        // The parent's doback body runs on a background thread, with an empty id and serial and
        // zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HuiyuanFragment_.super.doback();
                } catch (Throwable e) {
                    // Errors thrown in the task go to the default uncaught handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getpay(final String ordernum) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HuiyuanFragment_.super.getpay(ordernum);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showPayResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posted to the main thread with zero delay, so the parent's showPayResult can update
        // views even when it is called from the background getpay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HuiyuanFragment_.super.showPayResult(ar, e);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HuiyuanFragment_ .FragmentBuilder_ , HuiyuanFragment>
    {


        @Override
        public HuiyuanFragment build() {
            // The builder always produces HuiyuanFragment_, so the wiring above applies; the args
            // bundle holds whatever was put through FragmentBuilder.
            HuiyuanFragment_ fragment_ = new HuiyuanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
