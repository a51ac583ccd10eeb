/*
 * Shows one product's detail page. It fetches the product over HTTP, loads four detail sections
 * into a recycler list under a header, and tracks the scroll offset to highlight one of four title
 * tabs and fade in the title bar. Purchases write rows to the local ShopCartDao store: directly
 * when the product has an empty attribute string, or else through the fltongyi option panel, where
 * a JiayouEvent picks an option and bttouzi2 commits it. The init method registers with EventBus
 * and onDestroy unregisters. The request callback sets product and flagtype, which most click
 * handlers need before they can act. Favorite toggling runs in the background and reports back on
 * the UI thread.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.DetailsAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.adapter.PropertyAdapter;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.HttpListener;
import com.wy.guandong.api.OkHttpEngine;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.DetailsBean;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.TestBean;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.JiayouEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.HolderShuXingItem_;
import com.wy.guandong.holder.ShopsViewHeader;
import com.wy.guandong.holder.ShopsViewHeader_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.DensityUtil;
import com.wy.guandong.util.JsonUtil;
import com.wy.guandong.util.StatusBarUtil;
import com.wy.guandong.widget.XCFlowLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

@EFragment
public class shopDetailFragment extends BaseFragment {

    @ViewById
    LRecyclerView recyclerView;
    private LinearLayoutManager manager;
    /**
     * Holds the running sum of every dy passed to onScrolled. It starts at 0 and is never reset,
     * so it is the list offset measured from where the listener was attached.
     */
    private float totaldy;//计算recycleview的距离滑动的距离
    private ShopsViewHeader header;
    private List<DetailsBean> products = new ArrayList<>();
    private ShopCartDao shopcartDao;//购物车的数据库创建表
    @ViewById
    ImageView cart02;

    @ViewById
    TextView titler, titlel, title, titlem;
    /**
     * Set in initTitle to 180dp minus the status bar height, in pixels. It is the scroll distance
     * over which the title bar goes from transparent to opaque, and it is also added to the first
     * section height to get item1.
     */
    private float mRecyclerFactor; //base alpha
    private Resources res;
    @ViewById
    RelativeLayout titleBar;
    @ViewById
    LinearLayout title_button;
    private DisplayImageOptions displayImageOptions;//创建一个图片显示
    /**
     * Becomes 1 once the detail response has been parsed; cart02 refuses to toggle the favorite
     * until then.
     */
    int flagtype = 0;
    /**
     * Cumulative scroll offsets of the section boundaries, filled in by DetailsAdapter height
     * callbacks. A value of 0 means "not reported yet". It disables the matching tab click, and it
     * disables tab coloring until all four are set.
     */
    private int item1 = 0, item2 = 0, item3 = 0, item4 = 0;//多条目上划时对上划标签的控制
    Product product;//当前商品详情
    @ViewById
    FrameLayout fltongyi;
    @ViewById
    ImageView tvimgnei;
    @ViewById
    EditText count;
    @ViewById
    TextView tvtitlenei, tvpricenei;
    /**
     * Sent as the id parameter of the detail request.
     */
    @FragmentArg
    int productId;
    int mytype = 0;
    int mytype2 = 0;
    /**
     * Starts at 1 and is changed only by add and reduce. Text typed into count is never read back
     * into it.
     */
    private int quantity = 1;//购买量
    private int cartselect = 0;
    private OkHttpEngine okHttpEngine;
    @ViewById
    BGABadgeImageView cart01view;
    @ViewById
    TextView left, right, cart03, cart04;
    /**
     * attrs holds the product's attribute string split on "|", one segment per selectable option.
     */
    String[] attrs, attrs2 = new String[0], finalattrs, finalattrs2;
    ArrayList<HashMap<String, Object>> listarr = new ArrayList<HashMap<String, Object>>();
    PropertyAdapter adapter;
    @ViewById
    ImageView icon, md001;
    @ViewById
    Button bttouzi2;
    private List<DetailsBean> list;
    /**
     * The selected option's price, name and id, set by the JiayouEvent handler. c_goods_id stays
     * at its initial empty literal until an option is picked, and touzi checks for that.
     */
    double c_goods_price;
    String c_goods_id = "", c_goods_name = "";
    /**
     * Option rows shown in lv4, built from the attribute segments with 1-based ids.
     */
    private List<Product> items4 = new ArrayList<Product>();
    private Adapter4 adapters4;
    @ViewById
    ListView lv4;
    int flagger = 0;
    /**
     * The cart row most recently matched or created by a purchase handler, which is then saved.
     */
    private ShopCart cart;
    /**
     * uid is the logged-in user's id, or 0 when logged out, and is sent with the detail request.
     */
    int uid = 0, flag = 0, pkid = 0;
    //自定义属性的定义
    @ViewById
    XCFlowLayout mFlowLayout, mFlowLayout2;

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    /**
     * Runs after view binding. The header must exist before initData, because the response
     * callback binds it. Registering with EventBus here pairs with the unregister in onDestroy.
     * The request is fired last, after the scroll listener is attached, so totaldy counts from
     * zero.
     */
    @AfterViews
    void init() {
        mytype = 0;
        mytype2 = 0;
        // Keeps the displayed count in step with quantity's starting value of 1.
        count.setText("1");
        shopcartDao = ShopCartDao.getInstance();
        header = ShopsViewHeader_.build(getActivity());
        adapter = new PropertyAdapter(getActivity(), listarr);

        EventBus.getDefault().register(this);//注册事件
        initTitle();
        initListener();
        initData();
    }

    /**
     * Starts the title bar fully transparent (alpha 0). Example: if 180dp is 540px and the status
     * bar is 75px, mRecyclerFactor is 465.
     */
    private void initTitle() {
        res = getResources();
        //把背景隐藏，会出现全透明
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, titleBar);
        right.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        mRecyclerFactor = DensityUtil.dp2px(getContext(), 180) - DensityUtil.getStatusBarHeight(getContext());
    }

    /**
     * Each tab click scrolls by a relative amount worked out from totaldy, because the list is
     * only moved with scrollBy and its absolute offset is tracked by hand.
     */
    private void initListener() {
        //上划标签的变量控制
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling back by the whole accumulated distance returns the list to offset
                // zero.
                if (item1 != 0) {
                    recyclerView.scrollBy(0, (int) -totaldy);
                }
            }
        });
        titlel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches land at item1 + 20. Example: item1=1000 and totaldy=1500 give
                // scrollBy(-480); totaldy=600 gives scrollBy(420); both end at 1020.
                if (item2 != 0) {
                    if (totaldy > item1) {
                        recyclerView.scrollBy(0, (int) -(totaldy - item1) + 20);//这个20为多出来的距离
                    } else {
                        recyclerView.scrollBy(0, (int) (item1 - totaldy) + 20);//这个20为多出来的距离
                    }
                }
            }
        });
        titler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item3 != 0) {
                    // This moves from the current position to the item2 offset.
                    recyclerView.scrollBy(0, (int) (item2 - totaldy));
                }
            }
        });
        titlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item4 != 0) {
                    // This also moves from the current position to the item3 offset.
                    recyclerView.scrollBy(0, (int) (item3 - totaldy));
                }
            }
        });
        // Every scroll event updates totaldy first, and both the tab colors and the title fade are
        // then derived from it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    //上滑标签的变量控制
                    totaldy += dy;
                    // Coloring waits until all four offsets are known. The comparisons are strict,
                    // so a totaldy exactly on a boundary leaves the colors as they were. Example:
                    // item1=1000, item2=1800, item3=3000 and totaldy=1200 make titler orange.
                    if (item2 != 0 && item1 != 0 && item3 != 0 && item4 != 0) {
                        if (totaldy < item1) {
                            title.setTextColor(res.getColor(R.color.orange));
                            titlel.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                            titlem.setTextColor(res.getColor(R.color.black));
                        } else if (totaldy > item1 && totaldy < item2) {
                            titler.setTextColor(res.getColor(R.color.orange));
                            titlel.setTextColor(res.getColor(R.color.black));
                            title.setTextColor(res.getColor(R.color.black));
                            titlem.setTextColor(res.getColor(R.color.black));
                        } else if (totaldy > item2 && totaldy < item3) {
                            titlel.setTextColor(res.getColor(R.color.orange));
                            title.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                            titlem.setTextColor(res.getColor(R.color.black));
                            Log.d("kkkkk", "" + totaldy + "----" + item3);
                        } else if (totaldy > item3) {
                            titlem.setTextColor(res.getColor(R.color.orange));
                            titlel.setTextColor(res.getColor(R.color.black));
                            title.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                        }
                    }
                    //标题背景渐变
                    if (totaldy <= mRecyclerFactor) {
                        float ratio = totaldy / mRecyclerFactor;
                        float alpha = 255 * ratio;
                        if (alpha < 160) {
                            title_button.setVisibility(View.GONE);
                            StatusBarUtil.setTranslucentForImageView(getActivity(), (int) alpha, titleBar);
                        } else {
                            title_button.setVisibility(View.VISIBLE);
                            StatusBarUtil.setColor(getActivity(), Color.argb((int) alpha, 255, 255, 255));
                        }
                        titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    } else {
                        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                        title_button.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Builds the request from productId, uid and the app version, then fills product and the four
     * detail sections from the reply.
     */
    private void initData() {
        list = new ArrayList<>();
        okHttpEngine = new OkHttpEngine();
        //接口传递
        if (LoginProvider.getInstance().isLogin()) {
            uid = LoginProvider.getInstance().getUser().getId();
        } else {
            uid = 0;
        }
        String version = TixianEditFragment.getLocalVersion(getActivity());//获取软件版本信息
        Log.d("productviewurl", "http://app.example/api/index.php?act=viewshopdetail&id=" + productId + "&uid=" + uid + "&banben=" + version);
        okHttpEngine.get(getContext(), "http://app.example/api/index.php?act=viewshopdetail&id=" + productId + "&uid=" + uid + "&banben=" + version, new HttpListener() {
            @Override
            public void onSuccess(String response) {
                // Data entry 0 supplies product and is also the first of the four sections. A
                // reply with fewer than four entries throws in get(i) before setTemp runs.
                TestBean mTestBean = JsonUtil.getObjectFromString(response, TestBean.class);
                DetailsBean detailsBean = JSON.toJavaObject((JSON) mTestBean.getData().get(0), DetailsBean.class);
                product = detailsBean.getProduct();
                LogUtils.d(product);
                flagtype = 1;
                for (int i = 0; i < 4; i++) {
                    DetailsBean detailsBean3 = JSON.toJavaObject((JSON) mTestBean.getData().get(i), DetailsBean.class);
                    list.add(detailsBean3);
                }
                Log.d("ceshiyixia", "" + getActivity());
                setTemp(list, product.getContent(), product.getId(), product.getMid(), product.getCp());
            }

            @Override
            public void onError(Exception e) {
                // The toast is skipped once the fragment is detached, because getActivity is null
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void setParams(Context context, Map<String, Object> params) {

            }
        });
    }

    @Click
    void add() {
        quantity++;
        count.setText("" + quantity);
    }

    @Click
    void reduce() {
        // Keeps quantity at 1 or more.
        if (quantity >= 2) {
            quantity--;
            count.setText("" + quantity);
        }
    }

    //直接购买
    @Click
    void gobuy2() {
        try {
            if (product.getAttrs().length() > 0) {
                fltongyi.setVisibility(View.VISIBLE);
                mytype = 0;
            } else {
                fltongyi.setVisibility(View.GONE);
                List<ShopCart> list = shopcartDao.getLastestCart(100);
                Boolean boo = false;
                // An existing row is matched by product id and gets one more unit. Otherwise a new
                // row starts at 1. The quantity field is not used here.
                for (ShopCart c : list) {
                    if (c.getProductID() == product.getId()) {
                        cart = c;
                        cart.setProductNum(cart.getProductNum() + 1);
                        boo = true;
                    }
                }
                if (!boo) {
                    cart = new ShopCart();
                    cart.setProductName(product.getTitle());
                    cart.setProductID(product.getId());
                    cart.setProductNum(1);
                    cart.setProductPrice(product.getPrice());
                    cart.setProductPic(product.getPic());
                    cart.setProductPrice2(product.getPrice2());
                    // ProductScore 1 marks the row for the badge total that setTemp computes.
                    cart.setProductScore(1);

                    cart.setProductYunfei(product.getYunfei());
                    cart.setObjectType(2);
                    cart.setObjectId(product.getMid());//商城id
                    cart.setProductMName(product.getMdname());//商城名称
                    cart.setProductMID(product.getMid());
                    cart.setProductBHID(product.getC_goods_id());
                }
                shopcartDao.save(cart);
                if (LoginProvider.getInstance().isLogin()) {
                    // type 2 is the value passed to the order screen on every purchase path here.
                    startFragment(ShopOrderSpFragment_.builder().type(2).build(), false);
                } else {
                    startFragment(LoginFrament_.builder().build(), false);
                }
            }
        } catch (Exception e) {

        }
    }

    //加入购物车时在上面会有一个小圆点
    @Click
    void gobuy() {
        int ssl = 0;
        try {
            Log.d("ccc111", "" + product.getPrice2() + "");
            if (product.getAttrs().length() > 0) {
                fltongyi.setVisibility(View.VISIBLE);
                mytype = 0;
            } else {
                fltongyi.setVisibility(View.GONE);
                List<ShopCart> list = shopcartDao.getLastestCart(100);
                Boolean boo = false;
                for (ShopCart c : list) {
                    if (c.getProductID() == product.getId()) {
                        cart = c;
                        cart.setProductNum(cart.getProductNum() + 1);
                        boo = true;
                    }
                    // The sum includes the increment just applied to a matched row. A row created
                    // below is added to it there.
                    ssl = ssl + c.getProductNum();
                }
                if (!boo) {
                    cart = new ShopCart();
                    cart.setProductName(product.getTitle());
                    cart.setProductID(product.getId());
                    cart.setProductNum(1);
                    cart.setProductPrice(product.getPrice());
                    cart.setProductPic(product.getPic());
                    cart.setProductPrice2(product.getPrice2());
                    cart.setProductScore(1);

                    cart.setProductYunfei(product.getYunfei());
                    cart.setObjectType(2);
                    cart.setObjectId(product.getMid());//商城id
                    cart.setProductMName(product.getMdname());//商城名称
                    cart.setProductMID(product.getMid());
                    cart.setProductBHID(product.getC_goods_id());
                    ssl = ssl + cart.getProductNum();
                }
                shopcartDao.save(cart);
                // The badge is updated only on the direct-add path.
                cart01view.showTextBadge("" + ssl);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds every option row from product's attribute string. Each "|" segment is split on ","
     * into title, price, chicun and pic at indexes 0, 1, 2 and 3. The option whose 1-based id
     * equals event.getMprice() becomes the selection. Example: "A,10,X1,p1|B,12,X2,p2" with mprice
     * 2 selects B, and c_goods_id becomes "X2" with price 12.0. A segment with fewer than four
     * fields throws, and adapters4 exists only if setTemp found attributes.
     */
    public void onEventMainThread(JiayouEvent event) {

        attrs = product.getAttrs().split("\\|");
        items4.clear();
        for (int i = 0; i < attrs.length; i++) {
            Product product = new Product();
            String[] finalattrs = attrs[i].split(",");
            product.setTitle(finalattrs[0]);
            product.setMid(0);
            product.setPrice(Double.valueOf(finalattrs[1]));
            product.setPic(finalattrs[3]);
            product.setId(i + 1);
            product.setChicun(finalattrs[2]);

            if (event.getMprice() == product.getId()) {
                // mid is 0 for every other option and is set to the id only on the selected one.
                product.setMid(product.getId());
                tvtitlenei.setText(product.getTitle());
                tvpricenei.setText("" + product.getPrice());
                ImageLoader.getInstance().displayImage(product.getPic(), tvimgnei, displayImageOptions);
                c_goods_id = product.getChicun();
                c_goods_name = product.getTitle();
                c_goods_price = product.getPrice();
            }
            items4.add(product);
        }
        adapters4.notifyDataSetChanged();
    }

    /*
    setTemp为详情页面单品栏
     */
    void setTemp(List<DetailsBean> list, String content, int productId, int mid, int cp) {
        setAdapter(list, content, productId, mid, cp);
        Log.d("ceshiyixiaaa", product.getIspintuan() + "" + "3321");
        header.bind(product.getPic(), 2);
        // 显示商品信息
        header.setData(product, null);
        // The favorite icon starts from the server's iscang flag, and showCommonResult2 flips it
        // later.
        if (product.getIscang() == 1) {
            cart02.setImageResource(R.mipmap.new_shoucang);
        } else {
            cart02.setImageResource(R.mipmap.new_shoucang2);
        }
        if (product.getPid() == 1209) {
            md001.setImageResource(R.mipmap.new_shouye);
        } else {
            md001.setImageResource(R.mipmap.new_dianpu);
        }

        // Option rows are built as in the JiayouEvent handler, but with no selection. lv4 and
        // adapters4 are set up only when the attribute string is non-empty.
        if (product.getAttrs().length() > 0) {
            attrs = product.getAttrs().split("\\|");

            for (int i = 0; i < attrs.length; i++) {
                Product p = new Product();
                String[] finalattrs = attrs[i].split(",");
                p.setTitle(finalattrs[0]);
                p.setPrice(Double.valueOf(finalattrs[1]));
                p.setPic(finalattrs[3]);
                p.setChicun(finalattrs[2]);
                p.setId(i + 1);
                items4.add(p);
            }
            adapters4 = new Adapter4(getActivity(), items4, null);
            lv4.setAdapter(adapters4);
        }

        // Until an option is picked, the panel shows the product's own title, price and picture.
        tvtitlenei.setText(product.getTitle());
        tvpricenei.setText(product.getPrice() + "");
        ImageLoader.getInstance().displayImage(product.getPic(), tvimgnei, displayImageOptions);
        List<ShopCart> list3 = shopcartDao.getLastestCart(100);
        cart01view.showCirclePointBadge();
        cart01view.showTextBadge("0");
        // The intermediate showTextBadge calls are overwritten by the final one, which shows the
        // unit total of rows with ProductScore 1. Example: rows (score 1, 2 units), (score 1, 3
        // units) and (score 0, 4 units) show 5.
        int ssl = 0;
        for (ShopCart c : list3) {
            if (c.getProductScore() == 1) {
                ssl = ssl + c.getProductNum();
            }
            cart01view.showTextBadge("" + c.getProductNum());
            double price = c.getProductPrice();
            int num = c.getProductNum();
        }
        cart01view.showTextBadge("" + ssl);
    }

    /**
     * Wraps DetailsAdapter in an LRecyclerViewAdapter so the header sits above the sections, with
     * pull refresh and load more turned off.
     */
    private void setAdapter(List<DetailsBean> list, String content, int productId, int mid, int cp) {
        try {
            recyclerView.setNestedScrollingEnabled(false);
            DetailsAdapter adapter = new DetailsAdapter(getContext(), content, productId, mid, cp);
            adapter.setDataList(list);
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            lRecyclerViewAdapter.addHeaderView(header);
            manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);
            // Each boundary builds on the one before it, so the callback for TYPE_GOODS must come
            // before TYPE_SHOP, and so on. Otherwise the later offset is computed from 0. Example:
            // factor 465 with goods height 600 gives item1=1065, and shop height 300 then gives
            // item2=1365. A height of 0 is ignored.
            adapter.setListener(new DetailsAdapter.OnItemHeightListener() {
                @Override
                public void setOnItemHeightListener(int height, int type) {
                    if (height != 0) {
                        if (type == DetailsAdapter.TYPE_GOODS) {
                            item1 = (int) (height + mRecyclerFactor);
                        } else if (type == DetailsAdapter.TYPE_SHOP) {
                            item2 = item1 + height;
                        } else if (type == DetailsAdapter.TYPE_CONTENT) {
                            item3 = item2 + (height - DensityUtil.getWidth(getContext())) - 2000;
                        } else {
                            // Any type other than the three named ones sets item4.
                            item4 = item3 + height;
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the other badge updates, this one shows the number of cart rows rather than units.
     * Two rows of 3 units each show 2.
     */
    public void onEventMainThread(CateEvent event) {
        List<ShopCart> list = shopcartDao.getLastestCart(100);
        cart01view.showCirclePointBadge();
        cart01view.showTextBadge("" + list.size() + "");
    }

    @Click(R.id.ivBack)
    void back() {
        finish();
    }

    @Click
    void cart02() {
        if (LoginProvider.getInstance().isLogin()) {
            if (flagtype != 1) {
                Toast.makeText(getActivity(), "请等待数据加载完毕", Toast.LENGTH_SHORT).show();
                return;
            }
            commonAsync2(product.getId());
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Click
    void cart01() {
        try {
            // Any exception while opening the cart screen is caught and ignored.
            startFragment(ShopCartFragment_.builder().selecttype(2).build(), true);
        } catch (Exception e) {

        }
    }

    /**
     * Runs off the UI thread. A RetrofitError is passed on as a null response, so
     * showCommonResult2 can tell a network failure from a server refusal.
     */
    @Background
    void commonAsync2(int productId) {
        try {
            ApiResponse<Common> ar = api.setcang(productId, LoginProvider.getInstance().getUserId(), 1);
            showCommonResult2(ar, null);
        } catch (RetrofitError e) {
            showCommonResult2(null, e);
        }
    }

    @UiThread
    void showCommonResult2(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            try {
                if (ar.getMsg().equals("取消收藏")) {
                    cart02.setImageResource(R.mipmap.new_shoucang2);
                    if (LoginProvider.getInstance().getUser().getMyc() > 0)
                        LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc() - 1);
                } else {
                    cart02.setImageResource(R.mipmap.new_shoucang);
                    LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc() + 1);
                }
                Log.d("ceshi", "" + LoginProvider.getInstance().getUser().getMyc());
            } catch (Exception e1) {

            }
        } else {
            String errMsg;
            if (e != null) {
                errMsg = "网络连接失败，请重试！";
            } else {
                // With no RetrofitError, the server's own message is shown after the prefix.
                errMsg = "失败: " + ar.getMsg();
            }
            Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Click
    void ivcha() {
        mytype = 0;
        mytype2 = 0;
        fltongyi.setVisibility(View.GONE);
    }

    @Click(R.id.bttouzi2)
    void touzi() {
        bttouzi2.requestFocus();
        if (c_goods_id == "") {
            Toast.makeText(getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();
        } else {
            List<ShopCart> list = shopcartDao.getLastestCart(100);
            Boolean boo = false;
            for (ShopCart c : list) {
                if (c.getProductBHID() != null && c.getProductBHID().equals(c_goods_id)) {
                    cart = c;
                    cart.setProductNum(cart.getProductNum() + quantity);
                    boo = true;
                }
            }
            if (!boo) {
                cart = new ShopCart();
                cart.setProductName(c_goods_name);
                cart.setProductID(product.getId());
                cart.setProductNum(quantity);
                cart.setProductPrice(c_goods_price);
                cart.setProductPic(product.getPic());
                cart.setProductPrice2(product.getPrice2());
                cart.setProductScore(1);

                cart.setProductYunfei(product.getYunfei());
                cart.setObjectType(2);
                cart.setObjectId(product.getMid());//商城id
                cart.setProductMName(product.getMdname());//商城名称
                cart.setProductMID(product.getMid());
                cart.setProductBHID(c_goods_id);
            }
            shopcartDao.save(cart);
            if (LoginProvider.getInstance().isLogin()) {
                startFragment(ShopOrderSpFragment_.builder().type(2).build(), false);
            } else {
                startFragment(LoginFrament_.builder().build(), false);
            }
            fltongyi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new LoginEvent(true));

        okHttpEngine.cancelTag(getActivity());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Binds each option Product in items4 to a HolderShuXingItem_ row in lv4. No extra object is
     * passed.
     */
    private class Adapter4 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter4(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderShuXingItem_.build(getContext());
        }

    }

}
