/*
 * Adds view lookup, click wiring and threading around MemberFragment. onCreate builds three
 * providers and registers the fragment as a view listener on its own notifier. onCreateView keeps
 * the root view in contentView_, and onViewCreated fires onViewChanged. onViewChanged fills the
 * view fields through internalFindViewById, binds each clickable id to a superclass method, then
 * calls init(). showLoginResult, showGetDataInUiThread and showGetDataResult run the superclass
 * body on the UI thread, getuse runs it on a background thread, and onDestroyView clears every
 * view reference until the next view is built.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.TaocanProvider_;
import com.wy.guandong.provider.UserPrefsProvider_;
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

public final class MemberFragment_
    extends MemberFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this fragment: onCreate makes it the current notifier so init_ registers on it, and
     * onViewCreated fires it exactly once per view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so each class holds at most one bean; nothing in this class fills the map
     * itself.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
     * and internalFindViewById depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the providers already exist when the superclass's
        // onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks up ids only under contentView_ and returns null while no view exists. The cast is
     * unchecked, so a wrong type fails with ClassCastException where the caller assigns the
     * result.
     */
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins. Only when it returns null is frag_member
        // inflated, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_member, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared after super.onDestroyView, so the fragment holds no
        // destroyed views. They stay null until onViewChanged runs again for a new view.
        super.onDestroyView();
        contentView_ = null;
        gomen = null;
        tvuid = null;
        ivorderx1 = null;
        ivorderx2 = null;
        ivorderx3 = null;
        ivorderx4 = null;
        ivorderx5 = null;
        myyuer = null;
        myyue = null;
        textv004 = null;
        jf = null;
        jinbi = null;
        ivhy = null;
        avatar = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Each onCreate builds fresh provider instances from the hosting activity, so
        // getActivity() must be non-null at this point.
        TaocanProvider = new TaocanProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        // Registers with whichever notifier is current. That is only correct while the swap made
        // in onCreate is in effect.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated. contentView_ was set in onCreateView, so every lookup in
        // onViewChanged resolves against the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments; see FragmentBuilder_.build.
     */
    public static MemberFragment_ .FragmentBuilder_ builder() {
        return new MemberFragment_ .FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class.
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current layout leaves its field null. Every listener below is
        // attached only after a null check, so a missing view just leaves that action unbound.
        gomen = ((TextView) hasViews.internalFindViewById(R.id.gomen));
        tvuid = ((TextView) hasViews.internalFindViewById(R.id.tv_uid));
        ivorderx1 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx1));
        ivorderx2 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx2));
        ivorderx3 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx3));
        ivorderx4 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx4));
        ivorderx5 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx5));
        myyuer = ((TextView) hasViews.internalFindViewById(R.id.myyuer));
        myyue = ((TextView) hasViews.internalFindViewById(R.id.myyue));
        textv004 = ((TextView) hasViews.internalFindViewById(R.id.textv004));
        jf = ((TextView) hasViews.internalFindViewById(R.id.myjifen));
        jinbi = ((TextView) hasViews.internalFindViewById(R.id.myjinbi));
        ivhy = ((ImageView) hasViews.internalFindViewById(R.id.iv_hy));
        avatar = ((RoundedImageView) hasViews.internalFindViewById(R.id.avatar));
        // These views are needed only to attach click listeners, so they stay local and are not
        // kept after this method returns.
        View view_tuandui = hasViews.internalFindViewById(R.id.tuandui);
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_jfmyorder = hasViews.internalFindViewById(R.id.jfmyorder);
        View view_jfmyorder2 = hasViews.internalFindViewById(R.id.jfmyorder2);
        View view_jfmyorder3 = hasViews.internalFindViewById(R.id.jfmyorder3);
        View view_jfmyorder4 = hasViews.internalFindViewById(R.id.jfmyorder4);
        View view_goorder1 = hasViews.internalFindViewById(R.id.go_order1);
        View view_goorder2 = hasViews.internalFindViewById(R.id.go_order2);
        View view_goorder3 = hasViews.internalFindViewById(R.id.go_order3);
        View view_goorder4 = hasViews.internalFindViewById(R.id.go_order4);
        View view_goorder5 = hasViews.internalFindViewById(R.id.go_order5);
        View view_shezhi9 = hasViews.internalFindViewById(R.id.shezhi9);
        View view_myorders = hasViews.internalFindViewById(R.id.myorders);
        View view_myqianbao = hasViews.internalFindViewById(R.id.myqianbao);
        View view_tuiguang = hasViews.internalFindViewById(R.id.tuiguang);
        View view_tixian = hasViews.internalFindViewById(R.id.tixian);
        View view_tixian2 = hasViews.internalFindViewById(R.id.tixian2);
        View view_zhuanzcha = hasViews.internalFindViewById(R.id.zhuanzcha);
        View view_tixancha = hasViews.internalFindViewById(R.id.tixancha);
        View view_jifen001 = hasViews.internalFindViewById(R.id.jifen001);
        View view_jifen002 = hasViews.internalFindViewById(R.id.jifen002);
        View view_jifen003 = hasViews.internalFindViewById(R.id.jifen003);
        View view_go_dashang = hasViews.internalFindViewById(R.id.go_dashang);
        View view_go_toupiao = hasViews.internalFindViewById(R.id.go_toupiao);
        View myjifenx = hasViews.internalFindViewById(R.id.myjifenx);
        View view_myyuerx = hasViews.internalFindViewById(R.id.myyuerx);
        View view_myyongjin = hasViews.internalFindViewById(R.id.myyongjin);
        View view_myyongjinx = hasViews.internalFindViewById(R.id.myyongjinx);
        View view_go_kaquan = hasViews.internalFindViewById(R.id.go_kaquan);
        View dizhi = hasViews.internalFindViewById(R.id.dizhi);
        View view_goxiaoxi = hasViews.internalFindViewById(R.id.go_xiaoxi);
        View shoucang = hasViews.internalFindViewById(R.id.shoucang);
        View view_tv_fuzhi = hasViews.internalFindViewById(R.id.tv_fuzhi);
        View view_mmm = hasViews.internalFindViewById(R.id.mmm);
        View yinsi = hasViews.internalFindViewById(R.id.yinsi);
        View view_gokefu = hasViews.internalFindViewById(R.id.go_kefu);
        if (view_tuandui!= null) {
            // Each listener forwards to a superclass method through MemberFragment_.this, so
            // clicks always reach the fragment's own handlers.
            view_tuandui.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.tudui();
                }
            }
            );
        }
        if (view_btntopout!= null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.back();
                }
            }
            );
        }
        if (view_jfmyorder!= null) {
            view_jfmyorder.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.jfmyorder();
                }
            }
            );
        }
        if (view_jfmyorder2!= null) {
            view_jfmyorder2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.jfmyorder2();
                }
            }
            );
        }
        if (view_jfmyorder3!= null) {
            view_jfmyorder3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.jfmyorder3();
                }
            }
            );
        }
        if (view_jfmyorder4!= null) {
            view_jfmyorder4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.jfmyorder4();
                }
            }
            );
        }
        if (view_goorder1!= null) {
            view_goorder1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order1();
                }
            }
            );
        }
        if (view_goorder2!= null) {
            view_goorder2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order2();
                }
            }
            );
        }
        if (view_goorder3!= null) {
            view_goorder3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order3();
                }
            }
            );
        }
        if (view_goorder4!= null) {
            view_goorder4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order4();
                }
            }
            );
        }
        if (view_goorder5!= null) {
            view_goorder5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order5();
                }
            }
            );
        }
        if (view_shezhi9!= null) {
            view_shezhi9.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.goshezhi();
                }
            }
            );
        }
        if (view_myorders!= null) {
            view_myorders.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myorder();
                }
            }
            );
        }
        if (view_myqianbao!= null) {
            view_myqianbao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myqianbao();
                }
            }
            );
        }
        if (view_tuiguang!= null) {
            view_tuiguang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.tg();
                }
            }
            );
        }
        if (view_tixian!= null) {
            view_tixian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.tixian();
                }
            }
            );
        }
        if (view_tixian2!= null) {
            view_tixian2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.tixian2();
                }
            }
            );
        }
        if (view_zhuanzcha!= null) {
            view_zhuanzcha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.zhuanzcha();
                }
            }
            );
        }
        if (view_tixancha!= null) {
            view_tixancha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.tixancha();
                }
            }
            );
        }
        if (view_jifen001!= null) {
            view_jifen001.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.jifen001();
                }
            }
            );
        }
        if (view_jifen002!= null) {
            view_jifen002.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.jifen002();
                }
            }
            );
        }
        if (view_jifen003!= null) {
            view_jifen003.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.jifen003();
                }
            }
            );
        }
        if (view_go_dashang!= null) {
            view_go_dashang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.dashang();
                }
            }
            );
        }
        if (view_go_toupiao!= null) {
            view_go_toupiao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.toupiao();
                }
            }
            );
        }
        // jf, myyuer, avatar, tvuid and gomen are the fields found above, reused here as click
        // targets. Several actions have two triggers: jf and myjifenx both open myjifen, myyuer
        // and myyuerx both open myyuer, myyongjin and myyongjinx both open myyongjin, and avatar
        // and tvuid both call upavatar.
        if (jf!= null) {
            jf.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myjifen();
                }
            }
            );
        }
        if (myjifenx!= null) {
            myjifenx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myjifen();
                }
            }
            );
        }
        if (myyuer!= null) {
            myyuer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myyuer();
                }
            }
            );
        }
        if (view_myyuerx!= null) {
            view_myyuerx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myyuer();
                }
            }
            );
        }
        if (view_myyongjin!= null) {
            view_myyongjin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myyongjin();
                }
            }
            );
        }
        if (view_myyongjinx!= null) {
            view_myyongjinx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myyongjin();
                }
            }
            );
        }
        if (view_go_kaquan!= null) {
            view_go_kaquan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.gokaquan();
                }
            }
            );
        }
        if (dizhi!= null) {
            dizhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.dizhi();
                }
            }
            );
        }
        if (view_goxiaoxi!= null) {
            view_goxiaoxi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.goxiaoxi();
                }
            }
            );
        }
        if (shoucang!= null) {
            shoucang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myshoucang();
                }
            }
            );
        }
        if (avatar!= null) {
            avatar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.upavatar();
                }
            }
            );
        }
        if (tvuid!= null) {
            tvuid.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.upavatar();
                }
            }
            );
        }
        if (view_tv_fuzhi!= null) {
            view_tv_fuzhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.fuzhi();
                }
            }
            );
        }
        if (view_mmm!= null) {
            view_mmm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.gommm();
                }
            }
            );
        }
        if (yinsi!= null) {
            yinsi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.yinsi();
                }
            }
            );
        }
        if (view_gokefu!= null) {
            view_gokefu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.kf();
                }
            }
            );
        }
        if (gomen!= null) {
            gomen.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberFragment_.this.login2();
                }
            }
            );
        }
        // Called last, once every view field is assigned and every listener is attached, so init()
        // can use the views and its clicks are already live.
        init();
    }

    @Override
    void showLoginResult(final ApiResponse<User> ar, final RetrofitError e) {
        // Posts the superclass call to UiThreadExecutor with an empty id and zero delay, so its
        // view updates run on the main thread even when the call comes from a background task such
        // as getuse.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MemberFragment_.super.showLoginResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
        // Same hand-off as showLoginResult: the superclass body always runs on the main thread,
        // whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MemberFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showGetDataResult(final ApiResponse<User> ar, final RetrofitError e) {
        // Same main-thread hand-off for the data result.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MemberFragment_.super.showGetDataResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getuse() {
        // The task has an empty id, zero delay and an empty serial, so the superclass getuse runs
        // off the caller's thread without waiting and without queueing behind tasks of a named
        // serial. Any view updates it needs must go through the show methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    MemberFragment_.super.getuse();
                } catch (Throwable e) {
                    // A throwable from the background call is passed to the process's default
                    // uncaught-exception handler with the current thread, rather than ending
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * The builder holds its arguments in the inherited args bundle and produces the fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MemberFragment_ .FragmentBuilder_ , MemberFragment >
    {



        @Override
        public MemberFragment build() {
            // Always instantiates MemberFragment_ rather than MemberFragment, so the returned
            // fragment has the lifecycle wiring above, and it sets args before the fragment is
            // returned.
            MemberFragment_ fragment_ = new MemberFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
