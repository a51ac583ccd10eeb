/*
 * Wraps MainTwoFragment with the AndroidAnnotations plumbing it relies on: dependency creation,
 * argument injection, view binding, click wiring and thread hopping. In onCreate the fragment
 * installs its own view-change notifier, creates three providers, registers itself as a listener
 * and copies the keyword and city arguments into fields before the superclass runs. onCreateView
 * keeps the inflated root, and onViewCreated fires the notifier so that onViewChanged looks up
 * every view, attaches click handlers and finally calls init(). Overridden async and show methods
 * re-dispatch the superclass bodies onto background or main threads, and onDestroyView drops every
 * view reference.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.TaocanProvider_;
import com.wy.guandong.widget.RoundedImageView;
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

/**
 * Final subclass that adds lifecycle hooks around MainTwoFragment; create instances through
 * builder() so the arguments reach the fields read in injectFragmentArguments_.
 */
public final class MainTwoFragment_
    extends MainTwoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; their values must stay equal to the string literals used in
     * injectFragmentArguments_ and FragmentBuilder_, or arguments written under one name are never
     * read back.
     */
    public static final String CITY_ARG = "city";
    public static final String KEYWORD_ARG = "keyword";
    /**
     * Per-instance notifier; only listeners registered while it is the installed static notifier
     * in onCreate are told when the view is ready.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, which
     * makes every internalFindViewById lookup return null in those windows.
     */
    private View contentView_;
    /**
     * Bean registry for BeanHolder, keyed by class; a second putBean with the same key replaces
     * the earlier value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static notifier and returns the previous one, so the
        // registerOnViewChangedListener call inside init_ lands on this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the providers, keyword and city are already set when the
        // superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so registrations made later by other components do not
        // attach to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed, lookups yield null, and onViewChanged's
        // null checks then skip listener wiring.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to build the view; frag_maintwo is inflated only
        // when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_maintwo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fragments can outlive their views, for example on the back stack, so each bound view is
        // cleared to release the old hierarchy; onViewChanged binds fresh ones when a new view is
        // created, and any view field added there must also be nulled here.
        super.onDestroyView();
        contentView_ = null;
        viewPager = null;
        scrollview2 = null;
        fltongyi = null;
        ivtongyi = null;
        webView = null;
        cart01view = null;
        llcart = null;
        citysel = null;
        lv = null;
        lvnews = null;
        mTab = null;
        tvcity = null;
        fltongyi2 = null;
        mFlowLayout = null;
        mFlowLayout2 = null;
        tvtitlenei = null;
        tvpricenei = null;
        tvimgnei = null;
        count = null;
        bttouzi2 = null;
        cart04 = null;
        etsearch = null;
        mViewPager = null;
        tvshengxian = null;
        tvnongzi = null;
        tvyaofang = null;
        jiad = null;
        tvmeizhuang = null;
        tiya = null;
        tvxiuxian = null;
        goka = null;
        rego = null;
        imggengduo = null;
        tvshengxiant = null;
        tvnongzit = null;
        tvyaofangt = null;
        jiadx = null;
        tvmeizhuangt = null;
        tiyatx = null;
        tvxiuxiant = null;
        gokatx = null;
        regotx = null;
        tvgengduo = null;
    }

    /**
     * Called from onCreate while this fragment's notifier is installed; the order is providers,
     * listener registration, then arguments.
     */
    private void init_(Bundle savedInstanceState) {
        // Each provider is built with the hosting activity, so this must run after the fragment is
        // attached, which holds in onCreate.
        configProvider = new ConfigProvider_(getActivity());
        cityProvider = new CityProvider_(getActivity());
        TaocanProvider = new TaocanProvider_(getActivity());
        // Registers on the currently installed static notifier, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fragment arguments are read here, before super.onCreate, rather than in a later
        // lifecycle step.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass hook runs first; the views are bound only afterwards, when the notifier
        // calls onViewChanged.
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews source, so each lookup in onViewChanged goes
        // through internalFindViewById against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating instances, for example builder().city(c).keyword(k).build(), which
     * stores both strings in the argument bundle.
     */
    public static MainTwoFragment_.FragmentBuilder_ builder() {
        return new MainTwoFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        // Returns null when nothing was stored under the key; the unchecked cast matches because
        // putBean's signature ties each value's type to its key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        // Stores the value under its class; there is no removal, so entries live as long as the
        // fragment.
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type the superclass field expects; a layout view of another
        // type under the same id would throw ClassCastException here.
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        ivtongyi = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_tongyi));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
        cart01view = ((BGABadgeImageView) hasViews.internalFindViewById(R.id.cart01));
        llcart = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_cart));
        citysel = ((TextView) hasViews.internalFindViewById(R.id.citysel));
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        lvnews = ((ListView) hasViews.internalFindViewById(R.id.lvnews));
        mTab = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab));
        tvcity = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
        fltongyi2 = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi2));
        mFlowLayout = ((XCFlowLayout) hasViews.internalFindViewById(R.id.flowlayout));
        mFlowLayout2 = ((XCFlowLayout) hasViews.internalFindViewById(R.id.flowlayout2));
        tvtitlenei = ((TextView) hasViews.internalFindViewById(R.id.tv_title_nei));
        tvpricenei = ((TextView) hasViews.internalFindViewById(R.id.tv_price_nei));
        tvimgnei = ((ImageView) hasViews.internalFindViewById(R.id.tv_img_nei));
        // The quantity field read by add and reduce is bound from the cart_single_product_et_num
        // id.
        count = ((EditText) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        bttouzi2 = ((Button) hasViews.internalFindViewById(R.id.bt_touzi2));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        // etsearch is bound as a TextView, so anything that is a TextView, including an EditText,
        // satisfies the cast.
        etsearch = ((TextView) hasViews.internalFindViewById(R.id.et_search));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        tvshengxian = ((ImageView) hasViews.internalFindViewById(R.id.tv_shengxian));
        tvnongzi = ((ImageView) hasViews.internalFindViewById(R.id.tv_nongzi));
        tvyaofang = ((ImageView) hasViews.internalFindViewById(R.id.tv_yaofang));
        jiad = ((ImageView) hasViews.internalFindViewById(R.id.jiadian));
        tvmeizhuang = ((ImageView) hasViews.internalFindViewById(R.id.tv_meizhuang));
        tiya = ((ImageView) hasViews.internalFindViewById(R.id.tiyandian));
        tvxiuxian = ((ImageView) hasViews.internalFindViewById(R.id.tv_xiuxian));
        goka = ((ImageView) hasViews.internalFindViewById(R.id.gokaquan));
        rego = ((ImageView) hasViews.internalFindViewById(R.id.rengong));
        imggengduo = ((ImageView) hasViews.internalFindViewById(R.id.img_gengduo));
        tvshengxiant = ((TextView) hasViews.internalFindViewById(R.id.tv_shengxiant));
        tvnongzit = ((TextView) hasViews.internalFindViewById(R.id.tv_nongzit));
        tvyaofangt = ((TextView) hasViews.internalFindViewById(R.id.tv_yaofangt));
        jiadx = ((TextView) hasViews.internalFindViewById(R.id.jiadianx));
        tvmeizhuangt = ((TextView) hasViews.internalFindViewById(R.id.tv_meizhuangt));
        tiyatx = ((TextView) hasViews.internalFindViewById(R.id.tiyandiantx));
        tvxiuxiant = ((TextView) hasViews.internalFindViewById(R.id.tv_xiuxiant));
        gokatx = ((TextView) hasViews.internalFindViewById(R.id.gokaquantx));
        regotx = ((TextView) hasViews.internalFindViewById(R.id.rengongtx));
        tvgengduo = ((TextView) hasViews.internalFindViewById(R.id.tv_gengduo));
        // These views are needed only to attach click handlers, so they stay local instead of
        // becoming fields.
        View view_didian = hasViews.internalFindViewById(R.id.didian);
        View view_iv_cha = hasViews.internalFindViewById(R.id.iv_cha);
        View view_chexian = hasViews.internalFindViewById(R.id.chexian);
        View view_chexiantx = hasViews.internalFindViewById(R.id.chexiantx);
        View view_gwc = hasViews.internalFindViewById(R.id.gwc);
        View view_tv_xiaoxi = hasViews.internalFindViewById(R.id.tv_xiaoxi);
        View view_edit_pwd2 = hasViews.internalFindViewById(R.id.edit_pwd2);
        View view_mmmm = hasViews.internalFindViewById(R.id.mmmm);
        View view_iv_zixun = hasViews.internalFindViewById(R.id.iv_zixun);
        View view_tv_zixun = hasViews.internalFindViewById(R.id.tv_zixun);
        View view_iv_hangqing = hasViews.internalFindViewById(R.id.iv_hangqing);
        View view_tv_hangqing = hasViews.internalFindViewById(R.id.tv_hangqing);
        View view_iv_jintian = hasViews.internalFindViewById(R.id.iv_jintian);
        View view_tv_jintian = hasViews.internalFindViewById(R.id.tv_jintian);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        View view_iv_cha2 = hasViews.internalFindViewById(R.id.iv_cha2);
        View view_cart_single_product_num_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View view_cart_single_product_num_reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        // Every listener block is guarded by a null check, so a layout without that id gets no
        // handler and no crash; each handler calls a superclass method through
        // MainTwoFragment_.this.
        if (view_didian!= null) {
            view_didian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gocity();

                }

            }
            );
        }
        // tvcity and the didian view share the gocity action, giving two tap targets for the same
        // step.
        if (tvcity!= null) {
            tvcity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gocity();

                }

            }
            );
        }
        // A tap on etsearch calls etse() instead of relying on text entry in this view.
        if (etsearch!= null) {
            etsearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.etse();

                }

            }
            );
        }
        if (ivtongyi!= null) {
            ivtongyi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.tongyi();

                }

            }
            );
        }
        // ivcha and, further down, ivcha2 are wired to separate views, iv_cha and iv_cha2.
        if (view_iv_cha!= null) {
            view_iv_cha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.ivcha();

                }

            }
            );
        }
        // Icon and caption pairs, such as chexian and chexiantx, route to the same method so
        // either can be tapped.
        if (view_chexian!= null) {
            view_chexian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gochexian();

                }

            }
            );
        }
        if (view_chexiantx!= null) {
            view_chexiantx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gochexian();

                }

            }
            );
        }
        if (citysel!= null) {
            citysel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.citysel();

                }

            }
            );
        }
        // tvgengduo and imggengduo both call gengduo.
        if (tvgengduo!= null) {
            tvgengduo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gengduo();

                }

            }
            );
        }
        if (imggengduo!= null) {
            imggengduo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gengduo();

                }

            }
            );
        }
        if (view_gwc!= null) {
            view_gwc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gw();

                }

            }
            );
        }
        if (view_tv_xiaoxi!= null) {
            view_tv_xiaoxi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.tvxiaoxi();

                }

            }
            );
        }
        // Three views lead to gotiyandian: tiya, tiyatx and edit_pwd2.
        if (tiya!= null) {
            tiya.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();

                }

            }
            );
        }
        if (tiyatx!= null) {
            tiyatx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();

                }

            }
            );
        }
        if (view_edit_pwd2!= null) {
            view_edit_pwd2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();

                }

            }
            );
        }
        if (jiad!= null) {
            jiad.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gojiadian();

                }

            }
            );
        }
        if (jiadx!= null) {
            jiadx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gojiadian();

                }

            }
            );
        }
        // The tv_yaofang pair calls golvyou, not a method named after yaofang, so handler choice
        // follows this wiring rather than the field name.
        if (tvyaofangt!= null) {
            tvyaofangt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.golvyou();

                }

            }
            );
        }
        if (tvyaofang!= null) {
            tvyaofang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.golvyou();

                }

            }
            );
        }
        if (tvnongzit!= null) {
            tvnongzit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gonongzi();

                }

            }
            );
        }
        if (tvnongzi!= null) {
            tvnongzi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gonongzi();

                }

            }
            );
        }
        if (tvxiuxiant!= null) {
            tvxiuxiant.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goxiuxian();

                }

            }
            );
        }
        if (tvxiuxian!= null) {
            tvxiuxian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goxiuxian();

                }

            }
            );
        }
        // The tv_meizhuang pair calls gojiayou.
        if (tvmeizhuangt!= null) {
            tvmeizhuangt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gojiayou();

                }

            }
            );
        }
        if (tvmeizhuang!= null) {
            tvmeizhuang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gojiayou();

                }

            }
            );
        }
        // The tv_shengxian pair calls goshengxian2.
        if (tvshengxian!= null) {
            tvshengxian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goshengxian2();

                }

            }
            );
        }
        if (tvshengxiant!= null) {
            tvshengxiant.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goshengxian2();

                }

            }
            );
        }
        if (view_mmmm!= null) {
            view_mmmm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gommmm();

                }

            }
            );
        }
        if (rego!= null) {
            rego.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gorengong();

                }

            }
            );
        }
        if (regotx!= null) {
            regotx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gorengong();

                }

            }
            );
        }
        if (goka!= null) {
            goka.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gokaquan();

                }

            }
            );
        }
        if (gokatx!= null) {
            gokatx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gokaquan();

                }

            }
            );
        }
        // The zixun, hangqing and jintian pairs are local views, not fields, and each pair calls
        // its matching go method.
        if (view_iv_zixun!= null) {
            view_iv_zixun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gozixun();

                }

            }
            );
        }
        if (view_tv_zixun!= null) {
            view_tv_zixun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gozixun();

                }

            }
            );
        }
        if (view_iv_hangqing!= null) {
            view_iv_hangqing.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gohangqing();

                }

            }
            );
        }
        if (view_tv_hangqing!= null) {
            view_tv_hangqing.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gohangqing();

                }

            }
            );
        }
        if (view_iv_jintian!= null) {
            view_iv_jintian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gojintian();

                }

            }
            );
        }
        if (view_tv_jintian!= null) {
            view_tv_jintian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gojintian();

                }

            }
            );
        }
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gocate();

                }

            }
            );
        }
        if (view_iv_cha2!= null) {
            view_iv_cha2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.ivcha2();

                }

            }
            );
        }
        // The add and reduce buttons act on the quantity field bound to count.
        if (view_cart_single_product_num_add!= null) {
            view_cart_single_product_num_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.add();

                }

            }
            );
        }
        if (view_cart_single_product_num_reduce!= null) {
            view_cart_single_product_num_reduce.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.reduce();

                }

            }
            );
        }
        // bttouzi2 calls touzi and is one of the bound fields, so it is also cleared in
        // onDestroyView.
        if (bttouzi2!= null) {
            bttouzi2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.touzi();

                }

            }
            );
        }
        // The badge image cart01 opens gocart, while the cart04 text below calls doorder.
        if (cart01view!= null) {
            cart01view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gocart();

                }

            }
            );
        }
        if (cart04!= null) {
            cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.doorder();

                }

            }
            );
        }
        // init runs last, after every field is bound and every listener set, so it can use any
        // view that the layout supplies.
        init();
    }

    /**
     * Copies the builder's arguments into fields; a missing key leaves the field at its current
     * value.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A fragment created without setArguments has a null bundle, and then both fields stay
        // unchanged.
        if (args_!= null) {
            // containsKey is true even for a stored null, so builder().keyword(null) sets keyword
            // to null rather than leaving it unchanged.
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("city")) {
                city = args_.getString("city");
            }
        }
    }

    /**
     * Results from the background calls land here; the override passes the super body to the
     * main-thread executor with zero delay, so it can touch views even when called from a worker
     * thread.
     */
    @Override
    void showYouhuiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // ar and e are final so the Runnable can capture them; either may be null, and the
        // superclass body decides how to handle a failed or empty response.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainTwoFragment_.super.showYouhuiResult(ar, e);
            }

        }
        , 0L);
    }

    /**
     * Same main-thread dispatch pattern as showYouhuiResult, here for a User response.
     */
    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainTwoFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0L);
    }

    /**
     * A second User handler with the same dispatch; which of the two runs depends on the
     * superclass caller.
     */
    @Override
    void showGetDataResult(final ApiResponse<User> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainTwoFragment_.super.showGetDataResult(ar, e);
            }

        }
        , 0L);
    }

    /**
     * Main-thread dispatch for the News response that follows getCourse2Async.
     */
    @Override
    void showGetCourse2ResultInUi(final ApiResponse<News> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainTwoFragment_.super.showGetCourse2ResultInUi(ar, e);
            }

        }
        , 0L);
    }

    /**
     * Main-thread dispatch for the Product response that follows getCourseAsync.
     */
    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainTwoFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    /**
     * Runs the superclass body on the BackgroundExecutor and returns at once, so callers on the
     * main thread are not blocked by network work.
     */
    @Override
    void shangkanAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The super call is the real work; this override only moves it onto a worker
                    // thread.
                    MainTwoFragment_.super.shangkanAsync();
                } catch (Throwable e) {
                    // Any Throwable is handed to the default uncaught-exception handler on the
                    // worker thread, so a failure surfaces like an uncaught crash instead of
                    // disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background dispatch as shangkanAsync, wrapping the superclass getuse.
     */
    @Override
    void getuse() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainTwoFragment_.super.getuse();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * cid is final so the task can capture it; the call returns before the superclass body has
     * run.
     */
    @Override
    void getCourseAsync(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainTwoFragment_.super.getCourseAsync(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background dispatch for the second course query, with the same exception routing as
     * getCourseAsync.
     */
    @Override
    void getCourse2Async(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainTwoFragment_.super.getCourse2Async(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder; each setter writes into the inherited args bundle and returns this, so calls
     * can be chained in any order before build.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainTwoFragment_.FragmentBuilder_, MainTwoFragment>
    {


        @Override
        public MainTwoFragment build() {
            // The concrete subclass is built so the hooks above run, while the declared return
            // type stays MainTwoFragment.
            MainTwoFragment_ fragment_ = new MainTwoFragment_();
            // Arguments must be attached before the fragment is added; onCreate reads them back
            // through injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Writes the keyword argument; calling it twice keeps only the last value, since
         * Bundle.putString overwrites.
         */
        public MainTwoFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        /**
         * Writes the city argument under the same literal key that injectFragmentArguments_
         * checks.
         */
        public MainTwoFragment_.FragmentBuilder_ city(String city) {
            args.putString("city", city);
            return this;
        }

    }

}
