/*
 * Extends ProductG2Fragment and connects it to its arguments, views, click handlers and threads.
 * builder() gathers values into a Bundle, and build() attaches that Bundle to a new instance.
 * During onCreate, init_ creates the two providers, registers this object with the notifier
 * installed for that call, and copies the arguments into the inherited fields. onCreateView keeps
 * the parent's view or inflates fragment_g2. onViewCreated then fires the notifier, so
 * onViewChanged looks up the views, attaches the listeners and calls init(). The three fetch
 * overrides run the parent's body on BackgroundExecutor, and the three show overrides post the
 * parent's body to the main thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;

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
 * Acts as a BeanHolder through a class-keyed map, as HasViews by searching contentView_, and as
 * its own OnViewChangedListener, so the view lookups in onViewChanged always go through this
 * fragment's root view.
 */
public final class ProductG2Fragment_ extends ProductG2Fragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys for the fragment arguments; the builder setters and injectFragmentArguments_ use
     * string literals with these same values.
     */
    public static final String PKID_ARG = "pkid";
    public static final String ZTYPE_ARG = "ztype";
    public static final String LID_ARG = "lid";
    public static final String MID_ARG = "mid";
    public static final String TID_ARG = "tid";
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String SID_ARG = "sid";
    public static final String MINGZI_ARG = "mingzi";
    public static final String SHIID_ARG = "shiid";
    public static final String KEYWORD_ARG = "keyword";
    public static final String UID_ARG = "uid";
    public static final String FLAGGER_ARG = "flagger";
    /**
     * Root view returned from onCreateView and searched by internalFindViewById; it is null before
     * onCreateView and again after onDestroyView.
     */
    private View contentView_;
    /**
     * Owned by this instance; it is installed as the current notifier only for the length of
     * onCreate, so the registration in init_ attaches this fragment to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean; putBean with an existing key replaces the stored value,
     * and the map is a plain HashMap with no synchronization.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("RedundantCast")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier and returns the one it displaced,
        // which is kept so it can be put back once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the providers and the argument fields are already set when
        // the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the displaced notifier so that listeners registered later by other components
        // are not attached to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
	@Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no root view exists yet or it has been cleared. The unchecked cast
        // means a view of the wrong type surfaces as a ClassCastException where the result is
        // assigned, as with the explicit casts in onViewChanged.
        return (T) (((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply the view. Only a null result falls back to
        // inflating fragment_g2 with attachToRoot false, because the fragment machinery adds the
        // returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_g2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view is destroyed, since the fragment instance can
        // outlive its view. onViewChanged reassigns all of them when a new view is created.
        contentView_ = null;
        etsearch = null;
        tttitle = null;
        tvtitle = null;
        viewPager = null;
        lv2 = null;
        mmhead = null;
        p_head = null;
        dropDown = null;
        invis = null;
        tlabc = null;
        flabc = null;
        ivBannerHeadBg = null;
    }

    /**
     * Both providers are built from getActivity(), which is non-null while onCreate runs.
     * Registration must follow the notifier swap in onCreate so it reaches this fragment's
     * notifier, and argument injection comes last.
     */
    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // notifyViewChanged calls onViewChanged on each registered listener, here this fragment,
        // with this as the HasViews. It runs after super.onViewCreated, so the parent's own step
        // finishes before the fields are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each call returns a fresh builder with its own argument Bundle.
     */
    public static ProductG2Fragment_.FragmentBuilder_ builder() {
        return new ProductG2Fragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
	@Override
    public <T> T getBean(Class<T> key) {
        // Returns null when nothing has been stored under the key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tttitle = ((TextView) hasViews.internalFindViewById(R.id.tt_title));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        mmhead = ((LinearLayout) hasViews.internalFindViewById(R.id.mm_head));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        dropDown = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDown));
        invis = ((LinearLayout) hasViews.internalFindViewById(R.id.invis));
        tlabc = ((TableLayout) hasViews.internalFindViewById(R.id.tlabc));
        flabc = ((FrameLayout) hasViews.internalFindViewById(R.id.flabc));
        ivBannerHeadBg = ((ImageView) hasViews.internalFindViewById(R.id.iv_banner_head_bg));
        // Views used only to receive click listeners stay local; they are not kept as fields, so
        // onDestroyView has nothing to clear for them.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_gd = hasViews.internalFindViewById(R.id.tv_gd);
        View view_tv_gdtb = hasViews.internalFindViewById(R.id.tv_gdtb);
        View view_chexian = hasViews.internalFindViewById(R.id.chexian);
        View view_chexiantx = hasViews.internalFindViewById(R.id.chexiantx);
        View view_citysel = hasViews.internalFindViewById(R.id.citysel);
        View view_tv_gengduo = hasViews.internalFindViewById(R.id.tv_gengduo);
        View view_tv_sc = hasViews.internalFindViewById(R.id.tv_sc);
        View view_tv_xiaoxi = hasViews.internalFindViewById(R.id.tv_xiaoxi);
        View view_tv_xx = hasViews.internalFindViewById(R.id.tv_xx);
        View view_goscore = hasViews.internalFindViewById(R.id.goscore);
        View view_goscoretx = hasViews.internalFindViewById(R.id.goscoretx);
        View view_goweizhang = hasViews.internalFindViewById(R.id.goweizhang);
        View view_goweizhangtx = hasViews.internalFindViewById(R.id.goweizhangtx);
        View view_tiyandian = hasViews.internalFindViewById(R.id.tiyandian);
        View view_tiyandiantx = hasViews.internalFindViewById(R.id.tiyandiantx);
        View view_edit_pwd2 = hasViews.internalFindViewById(R.id.edit_pwd2);
        View view_liebiao = hasViews.internalFindViewById(R.id.liebiao);
        View view_liebiaotx = hasViews.internalFindViewById(R.id.liebiaotx);
        View view_jiadian = hasViews.internalFindViewById(R.id.jiadian);
        View view_jiadianx = hasViews.internalFindViewById(R.id.jiadianx);
        View view_tv_lvyout = hasViews.internalFindViewById(R.id.tv_lvyout);
        View view_tv_lvyou = hasViews.internalFindViewById(R.id.tv_lvyou);
        View view_tv_nongzit = hasViews.internalFindViewById(R.id.tv_nongzit);
        View view_tv_nongzi = hasViews.internalFindViewById(R.id.tv_nongzi);
        View view_tv_xiuxiant = hasViews.internalFindViewById(R.id.tv_xiuxiant);
        View view_tv_xiuxian = hasViews.internalFindViewById(R.id.tv_xiuxian);
        View view_tv_jiayout = hasViews.internalFindViewById(R.id.tv_jiayout);
        View view_tv_jiayou = hasViews.internalFindViewById(R.id.tv_jiayou);
        View view_nianhuox = hasViews.internalFindViewById(R.id.nianhuox);
        View view_nianhuo = hasViews.internalFindViewById(R.id.nianhuo);
        View view_shengxian = hasViews.internalFindViewById(R.id.shengxian);
        View view_shengxianx = hasViews.internalFindViewById(R.id.shengxianx);
        View view_shuiguo = hasViews.internalFindViewById(R.id.shuiguo);
        View view_shuiguox = hasViews.internalFindViewById(R.id.shuiguox);
        View view_mmm = hasViews.internalFindViewById(R.id.mmm);
        View view_nongfu = hasViews.internalFindViewById(R.id.nongfu);
        View view_nongfux = hasViews.internalFindViewById(R.id.nongfux);
        View view_rengong = hasViews.internalFindViewById(R.id.rengong);
        View view_rengongtx = hasViews.internalFindViewById(R.id.rengongtx);
        View view_gokaquan = hasViews.internalFindViewById(R.id.gokaquan);
        View view_gokaquantx = hasViews.internalFindViewById(R.id.gokaquantx);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        // Each listener only forwards to a parent method, and many ids share one handler. For
        // example, tv_gd and tv_gdtb both call tvgengduotb, and chexian and chexiantx both call
        // gochexian.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The outer-class qualifier is needed because inside the anonymous listener,
                    // this refers to the listener, not the fragment.
                    ProductG2Fragment_.this.back();
                }

            }
            );
        }
        if (view_tv_gd!= null) {
            view_tv_gd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.tvgengduotb();
                }

            }
            );
        }
        if (view_tv_gdtb!= null) {
            view_tv_gdtb.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.tvgengduotb();
                }

            }
            );
        }
        if (view_chexian!= null) {
            view_chexian.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gochexian();
                }

            }
            );
        }
        if (view_chexiantx!= null) {
            view_chexiantx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gochexian();
                }

            }
            );
        }
        if (view_citysel!= null) {
            view_citysel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.citysel();
                }

            }
            );
        }
        if (view_tv_gengduo!= null) {
            view_tv_gengduo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gengduo();
                }

            }
            );
        }
        if (view_tv_sc!= null) {
            view_tv_sc.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.tvsc();
                }

            }
            );
        }
        if (view_tv_xiaoxi!= null) {
            view_tv_xiaoxi.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.tvxiaoxi();
                }

            }
            );
        }
        if (view_tv_xx!= null) {
            view_tv_xx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.tvxx();
                }

            }
            );
        }
        if (view_goscore!= null) {
            view_goscore.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goscore();
                }

            }
            );
        }
        if (view_goscoretx!= null) {
            view_goscoretx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goscore();
                }

            }
            );
        }
        if (view_goweizhang!= null) {
            view_goweizhang.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goweizhang();
                }

            }
            );
        }
        if (view_goweizhangtx!= null) {
            view_goweizhangtx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goweizhang();
                }

            }
            );
        }
        if (view_tiyandian!= null) {
            view_tiyandian.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gotiyandian();
                }

            }
            );
        }
        if (view_tiyandiantx!= null) {
            view_tiyandiantx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gotiyandian();
                }

            }
            );
        }
        // tiyandian, tiyandiantx and edit_pwd2 all call gotiyandian, so three different ids lead
        // to the same handler.
        if (view_edit_pwd2!= null) {
            view_edit_pwd2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gotiyandian();
                }

            }
            );
        }
        if (view_liebiao!= null) {
            view_liebiao.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goliebiao();
                }

            }
            );
        }
        if (view_liebiaotx!= null) {
            view_liebiaotx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goliebiao();
                }

            }
            );
        }
        if (view_jiadian!= null) {
            view_jiadian.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gojiadian();
                }

            }
            );
        }
        if (view_jiadianx!= null) {
            view_jiadianx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gojiadian();
                }

            }
            );
        }
        if (view_tv_lvyout!= null) {
            view_tv_lvyout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.golvyou();
                }

            }
            );
        }
        if (view_tv_lvyou!= null) {
            view_tv_lvyou.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.golvyou();
                }

            }
            );
        }
        if (view_tv_nongzit!= null) {
            view_tv_nongzit.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gonongzi();
                }

            }
            );
        }
        if (view_tv_nongzi!= null) {
            view_tv_nongzi.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gonongzi();
                }

            }
            );
        }
        if (view_tv_xiuxiant!= null) {
            view_tv_xiuxiant.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goxiuxian();
                }

            }
            );
        }
        if (view_tv_xiuxian!= null) {
            view_tv_xiuxian.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goxiuxian();
                }

            }
            );
        }
        if (view_tv_jiayout!= null) {
            view_tv_jiayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gojiayou();
                }

            }
            );
        }
        if (view_tv_jiayou!= null) {
            view_tv_jiayou.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gojiayou();
                }

            }
            );
        }
        // nianhuox and nianhuo both forward to goshipin, so the handler name differs from both
        // view ids.
        if (view_nianhuox!= null) {
            view_nianhuox.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goshipin();
                }

            }
            );
        }
        if (view_nianhuo!= null) {
            view_nianhuo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goshipin();
                }

            }
            );
        }
        if (view_shengxian!= null) {
            view_shengxian.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goshengxian();
                }

            }
            );
        }
        if (view_shengxianx!= null) {
            view_shengxianx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goshengxian();
                }

            }
            );
        }
        if (view_shuiguo!= null) {
            view_shuiguo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goshuiguo();
                }

            }
            );
        }
        if (view_shuiguox!= null) {
            view_shuiguox.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.goshuiguo();
                }

            }
            );
        }
        // mmm is the one id here that maps to mmm() with no second view sharing the handler.
        if (view_mmm!= null) {
            view_mmm.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.mmm();
                }

            }
            );
        }
        if (view_nongfu!= null) {
            view_nongfu.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gonongfu();
                }

            }
            );
        }
        if (view_nongfux!= null) {
            view_nongfux.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gonongfu();
                }

            }
            );
        }
        if (view_rengong!= null) {
            view_rengong.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gorengong();
                }

            }
            );
        }
        if (view_rengongtx!= null) {
            view_rengongtx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gorengong();
                }

            }
            );
        }
        if (view_gokaquan!= null) {
            view_gokaquan.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gokaquan();
                }

            }
            );
        }
        if (view_gokaquantx!= null) {
            view_gokaquantx.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gokaquan();
                }

            }
            );
        }
        // tv_cate is the last listener bound before init() runs.
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductG2Fragment_.this.gocate();
                }

            }
            );
        }
        // Called after every field and listener is in place, and again each time the view is
        // recreated, so the parent's init sees a fully bound view.
        init();
    }

    /**
     * Copies only the keys present in the arguments, so an absent key leaves its field at the
     * value it already holds. A null Bundle, as when the fragment is created without the builder,
     * changes nothing. For example, builder().mid(3).build() sets mid to 3 and leaves the other
     * twelve fields untouched.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("keyword")) {
                // A key stored with a null string still passes containsKey, so keyword can be set
                // to null here; the same holds for mingzi.
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("mid")) {
                // getInt is reached only when the key exists, so the int fields never pick up the
                // Bundle's default of zero for a missing key.
                mid = args_.getInt("mid");
            }
            if (args_.containsKey("sid")) {
                sid = args_.getInt("sid");
            }
            if (args_.containsKey("shiid")) {
                shiid = args_.getInt("shiid");
            }
            if (args_.containsKey("tid")) {
                tid = args_.getInt("tid");
            }
            if (args_.containsKey("flagger")) {
                flagger = args_.getInt("flagger");
            }
            if (args_.containsKey("pkid")) {
                pkid = args_.getInt("pkid");
            }
            if (args_.containsKey("lid")) {
                lid = args_.getInt("lid");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
            if (args_.containsKey("mingzi")) {
                mingzi = args_.getString("mingzi");
            }
            if (args_.containsKey("flag")) {
                flag = args_.getInt("flag");
            }
            if (args_.containsKey("uid")) {
                uid = args_.getInt("uid");
            }
            if (args_.containsKey("ztype")) {
                ztype = args_.getInt("ztype");
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The super call is qualified so it reaches the parent's implementation; calling
                // the method on this would re-enter this override and post again without end.
                ProductG2Fragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductG2Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductG2Fragment_.super.showResultInUi(result);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductG2Fragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductG2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getEnqueue() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductG2Fragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Chained builder that writes each value into the inherited args Bundle under the matching key
     * and returns itself. Calling the same setter twice overwrites the earlier value.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductG2Fragment_.FragmentBuilder_, ProductG2Fragment> {


        @Override
        public ProductG2Fragment build() {
            // Creates the instance as this subclass, so the argument injection and view binding
            // above take effect, and attaches args before the fragment is added anywhere.
            ProductG2Fragment_ fragment_ = new ProductG2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the string as given, null included; injectFragmentArguments_ later copies it into
         * keyword.
         */
        public ProductG2Fragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        /**
         * Int setters such as this one write with putInt, and injectFragmentArguments_ reads them
         * back with getInt under the same literal key.
         */
        public ProductG2Fragment_.FragmentBuilder_ mid(int mid) {
            args.putInt("mid", mid);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ shiid(int shiid) {
            args.putInt("shiid", shiid);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ tid(int tid) {
            args.putInt("tid", tid);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ lid(int lid) {
            args.putInt("lid", lid);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        /**
         * mingzi is the second of the two string arguments; like keyword, a null value is stored
         * and later copied as null.
         */
        public ProductG2Fragment_.FragmentBuilder_ mingzi(String mingzi) {
            args.putString("mingzi", mingzi);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public ProductG2Fragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

        /**
         * The last setter; a fragment built without it keeps ztype at whatever value the field
         * starts with.
         */
        public ProductG2Fragment_.FragmentBuilder_ ztype(int ztype) {
            args.putInt("ztype", ztype);
            return this;
        }

    }

}
