/*
 * Shows one product's detail screen. After the views are injected, it fetches the product over
 * HTTP, fills a header and a sectioned RecyclerView, and tracks the accumulated scroll offset.
 * That offset drives both the title-bar fade and which of the three title tabs is highlighted. The
 * section offsets item1–item4 come from a height callback in DetailsAdapter, and the tab handlers
 * and the scroll listener read them together with totaldy. Purchase actions write ShopCart rows
 * through ShopCartDao: one path empties the cart down to a single entry before opening an order
 * screen, and another merges the chosen quantity into an existing entry. Background API calls for
 * a red packet and for favourites report their results on the UI thread.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.DetailsAdapter;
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
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.PopupHongbao;
import com.wy.guandong.holder.PopupHongbao_;
import com.wy.guandong.holder.ProductViewHeader;
import com.wy.guandong.holder.ProductViewHeader_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.DensityUtil;
import com.wy.guandong.util.JsonUtil;
import com.wy.guandong.util.StatusBarUtil;
import com.wy.guandong.util.UIHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

/**
 * 商品详情页面
 */
@EFragment(R.layout.tab_detai_main)
public class shangpinDetailFragment extends BaseFragment {
    @ViewById(R.id.recyclerView)
    LRecyclerView recyclerView;
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.titlel)
    TextView titlel;
    @ViewById(R.id.titler)
    TextView titler;
    @ViewById(R.id.icon)
    ImageView icon;
    @ViewById(R.id.title_bar)
    RelativeLayout titleBar;
    @ViewById(R.id.title_button)
    LinearLayout title_button;
    @ViewById(R.id.right)
    TextView right;
    private Resources res;
    private LinearLayoutManager manager;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to white. It is
     * set once in initTitle.
     */
    private float mRecyclerFactor;
    /**
     * Running sum of every dy reported to onScrolled, used as the list's current vertical offset.
     * It stays accurate only if every scroll passes through that listener.
     */
    private float totaldy;
    private DisplayImageOptions displayImageOptions;
    /**
     * Holds the four DetailsBean sections parsed from the response, in response order; setAdapter
     * hands them to DetailsAdapter.
     */
    private List<DetailsBean> list;
    /**
     * Built in init before the request starts, because setTemp binds it and setAdapter adds it as
     * the list header.
     */
    private ProductViewHeader header;

    @ViewById(R.id.md001)
    ImageView md001;
    @ViewById(R.id.cart01)
    ImageView cart01;
    @ViewById(R.id.cart02)
    ImageView cart02;
    @ViewById(R.id.cart03)
    TextView cart03;
    @ViewById(R.id.cart04)
    TextView cart04;
    @ViewById(R.id.left)
    TextView left;


    int productId;
    @FragmentArg
    Product product;

    private List<DetailsBean> products = new ArrayList<>();
    /**
     * Set to 1 in onSuccess; md1 refuses to open the shop page while it is still 0.
     */
    int flagtype = 0;//商品数据是否已加载

    /**
     * Cumulative section offsets in pixels, filled by the adapter's height listener. A value of 0
     * means the section has not reported yet, and the tab handlers and scroll highlighting do
     * nothing while their offsets are 0.
     */
    private int item1 = 0;
    private int item2 = 0;
    private int item3 = 0;
    private int item4 = 0;

    int mytype = 0;
    int mytype2 = 0;


    @ViewById(R.id.tvimgnei)
    ImageView tvimgnei;
    @ViewById(R.id.tvtitlenei)
    TextView tvtitlenei;
    @ViewById(R.id.tvpricenei)
    TextView tvpricenei;
    @ViewById(R.id.count)
    EditText count;
    @ViewById(R.id.fltongyi)
    FrameLayout fltongyi;
    @ViewById(R.id.lvproperty)
    ListView lvproperty;
    @ViewById(R.id.bttouzi2)
    Button bttouzi2;
    /**
     * Quantity chosen in the spec panel. reduce keeps it at 1 or more, and it is reset to 1 after
     * each cart write.
     */
    private int quantity = 1;

    PropertyAdapter adapter;

    private int cartselect = 0;
    String[] attrs;
    String[] attrs2 = {};
    String[] finalattrs;
    String[] finalattrs2;
    Double attrprice;
    Dialog bottomDialog;

    private LocationManager lm;
    private OkHttpEngine okHttpEngine;
    @Pref
    ConfigProvider_ configProvider;

    @AfterViews
    void init() {
        mytype = 0;//规格选择按钮
        mytype2 = 0;//规格第二次选择按钮
        shopcartDao = ShopCartDao.getInstance();
        header = ProductViewHeader_.build(getActivity());
        adapter = new PropertyAdapter(getActivity(), listarr);
        EventBus.getDefault().register(this);
        initTitle();
        initListener();
        initData();
    }

    private void initTitle() {
        res = this.getResources();
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, titleBar);
        right.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        // Fade distance: 180dp converted by DensityUtil minus the status bar height. onScrolled
        // compares totaldy against it.
        mRecyclerFactor = DensityUtil.dp2px(getContext(), 180) - DensityUtil.getStatusBarHeight(getContext());
    }

    private void initListener() {
        //tab点击监听
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tab: scrolls back by the whole tracked offset, returning the list to
                // offset 0. It stays inert until item1 is known.
                if (item1 == 0) {
                } else {
                    recyclerView.scrollBy(0, (int) -totaldy);
                }
            }
        });
        titlel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches land the offset 20px past item1. Example: with item1=600 and
                // totaldy=900, scrollBy(-280) ends at 620; with totaldy=200, scrollBy(420) also
                // ends at 620.
                if (item2 == 0) {

                } else {
                    if (totaldy > item1) {
                        recyclerView.scrollBy(0, (int) -(totaldy - item1) + 20);
                    } else {
                        recyclerView.scrollBy(0, (int) (item1 - totaldy) + 20);
                    }
                }
            }
        });
        titler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The guard checks item3, not item2, so this tab waits until the content section
                // has reported its height as well.
                if (item3 == 0) {

                } else {
                    // The scroll is measured from the current offset, so the list lands at item2.
                    recyclerView.scrollBy(0, (int) (item2 - totaldy));
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    // dy is relative to the last callback, so the absolute position exists only as
                    // this accumulated sum.
                    totaldy += dy;
                    // Highlighting starts only once all four offsets are non-zero.
                    if (item2 == 0 || item1 == 0 || item3 == 0 || item4 == 0) {
                    } else {
                        // Offsets below item1 highlight title, offsets between item1 and item2
                        // highlight titler, offsets between item2 and item3 highlight titlel, and
                        // offsets past item3 leave all three black. An offset exactly equal to a
                        // boundary matches no branch, so the colours stay as they were.
                        if (totaldy < item1) {
                            title.setTextColor(res.getColor(R.color.orange));
                            titlel.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                        } else if (totaldy > item1 && totaldy < item2) {
                            titler.setTextColor(res.getColor(R.color.orange));
                            titlel.setTextColor(res.getColor(R.color.black));
                            title.setTextColor(res.getColor(R.color.black));
                        } else if (totaldy > item2 && totaldy < item3) {
                            titlel.setTextColor(res.getColor(R.color.orange));
                            title.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                            Log.d("kkkkk", totaldy + "----" + item3);
                        } else if (totaldy > item3) {
                            titlel.setTextColor(res.getColor(R.color.black));
                            title.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                        }
                    }

                    // alpha = 255 × totaldy / factor. Example: with factor 468 and totaldy 234,
                    // alpha is 127, so the button row is hidden and the status bar stays
                    // translucent. At totaldy 300, alpha is about 163, which crosses 160: the row
                    // appears and the status bar turns white at that alpha.
                    if (totaldy <= mRecyclerFactor) {//0~factor 透明~不透明
                        float scale = totaldy / mRecyclerFactor;
                        float alpha = (255 * scale);
                        if (alpha < 160) {
                            title_button.setVisibility(View.GONE);
                            StatusBarUtil.setTranslucentForImageView(getActivity(), (int) alpha, titleBar);
                        } else {
                            title_button.setVisibility(View.VISIBLE);
                            StatusBarUtil.setColor(getActivity(), Color.argb((int) alpha, 255, 255, 255));
                        }
                        titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    } else {
                        // Past the fade distance the bar is fully opaque white and the buttons
                        // stay visible.
                        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                        title_button.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    private void initData() {

        list = new ArrayList<>();
        okHttpEngine = new OkHttpEngine();

        if (LoginProvider.getInstance().isLogin()) {
            uid = LoginProvider.getInstance().getUser().getId();

        }else{
            uid = 0;
        }
        String banben = TixianEditFragment.getLocalVersion(getActivity());

        Log.d("productviewurl","http://www.store.example/api/shop.php?act=viewproductdetail&id=" + productId + "&uid=" + uid + "&banben=" + banben);
        okHttpEngine.get(getContext(), "http://www.store.example/api/shop.php?act=viewproductdetail&id=" + productId + "&uid=" + uid + "&banben=" + banben, new HttpListener() {

            @Override
            public void setParams(Context ctx, Map<String, Object> parameter) {

            }

            @Override
            public void onSuccess(String result) {


                // The response's data must hold at least four entries. Entry 0 supplies the
                // product, and the loop below parses entries 0–3 again as the four sections, so
                // entry 0 is also the first section.
                TestBean response = JsonUtil.getObjectFromString(result, TestBean.class);
                DetailsBean prod = JSON.toJavaObject((JSON) response.getData().get(0), DetailsBean.class);
                product = prod.getProduct();
                LogUtils.d(product);

                flagtype = 1;
                for (int i = 0; i < 4; i++) {
                    DetailsBean productBean = JSON.toJavaObject((JSON) response.getData().get(i), DetailsBean.class);
                    list.add(productBean);

                }
                Log.d("ceshiyixia", "" + getActivity());
                // The product's cp value is passed as setTemp's score argument and reaches
                // DetailsAdapter from there.
                setTemp(list, product.getContent(), product.getId(), product.getMid(), product.getCp());
            }


            @Override
            public void onError(Exception e) {
                // The callback may arrive after the fragment is detached, so the toast is shown
                // only while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Click(R.id.cha)
    void ivcha() {
        // Closes the spec panel and clears both selection flags so the next opening starts fresh.
        mytype = 0;//规格选择按钮
        mytype2 = 0;//规格第二次选择按钮
        fltongyi.setVisibility(View.GONE);
    }


    @Click(R.id.bttouzi)
    void gobuy() {
            try {
                // The spec panel opens only for logged-in users; everyone else gets a login
                // prompt.
                if (LoginProvider.getInstance().isLogin()) {
                    fltongyi.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
    }


    int mi;//第一个options选择规格
    int mi2;//第二个options选择规格


    @Click(R.id.bttouzi2)
    void touzi2() {
        try {
            // The field shows 1 again, but goshop2 receives the quantity chosen so far; quantity
            // is reset afterwards, and goshop2 itself hides the panel.
            count.setText("" + 1);
            goshop2("" + product.getId(), price,
                    quantity, "daimai", "");
            quantity = 1;

        }catch (Exception e){

        }

    }
    void ff(){
        fltongyi.setVisibility(View.GONE);
    }



    int flagger = 0;

    //填充商品详情
    void setTemp(List<DetailsBean> list, String content, int id, int mid, int score) {
        // The list and its header are attached first and the header is bound afterwards. Mode 1 is
        // used when the product has a pics string, and mode 2 with the single pic otherwise.
        Log.d("aspdoaispdo", "" + tid);
        setAdapter(list, content, id, mid, score);

        Log.d("ceshiyixiaaa", product.getIspintuan() + "3321");
        if (product.getPics().length() != 0) {

            header.bind(product.getPics(), 1);
        } else {
            header.bind(product.getPic(), 2);
        }

        header.setData(product,null);
        cart01.setVisibility(View.VISIBLE);
        cart03.setVisibility(View.VISIBLE);
        cart04.setBackgroundResource(R.drawable.gd_shape_sp2);
        // A non-zero tid, or a product of type 2, hides the add-to-cart and cart shortcut and
        // gives the buy button the other background.
        if (tid != 0) {
            cart01.setVisibility(View.GONE);
            cart03.setVisibility(View.GONE);
            cart04.setBackgroundResource(R.drawable.gd_shape_sp3);
        }
        if (product.getType() == 2) {
            cart01.setVisibility(View.GONE);
            cart03.setVisibility(View.GONE);
            cart04.setBackgroundResource(R.drawable.gd_shape_sp3);
        }
        tvtitlenei.setText(product.getTitle());
        tvpricenei.setText(product.getPrice() + "");
        Log.d("ceshiyixiaaa22", product.getPrice() + "");
        ImageLoader.getInstance().
                displayImage("http://www.store.example/uppic/" + product.getPic(), tvimgnei, displayImageOptions);
        // Walks the latest 100 cart rows. jifenCount totals the units of rows whose score flag is
        // 1, and jifenprice totals price × quantity over all rows. Example: rows (2 units at 5.0,
        // flag 1) and (1 unit at 3.0, flag 0) give 2 and 13.0.
        List<ShopCart> carts = shopcartDao.getLastestCart(100);
        int jifenCount = 0;
        double jifenprice = 0;
        for (ShopCart cart : carts
                ) {

            if (cart.getProductScore() == 1) {
                jifenCount += cart.getProductNum();
            }

            jifenprice += cart.getProductPrice() * cart.getProductNum();


        }
    }

    private void setAdapter(List<DetailsBean> list, String content, int id, int mid, int score) {


        try {
            // DetailsAdapter is wrapped in LRecyclerViewAdapter so the header view sits above the
            // sections. Pull-to-refresh and load-more are turned off because the data is loaded
            // once.
            recyclerView.setNestedScrollingEnabled(false);
            DetailsAdapter adapter = new DetailsAdapter(getContext(), content, id, mid, score);
            adapter.setDataList(list);
            LRecyclerViewAdapter mAdapter = new LRecyclerViewAdapter(adapter);
            mAdapter.addHeaderView(header);
            manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);

            adapter.setListener(new DetailsAdapter.OnItemHeightListener() {
                @Override
                public void setOnItemHeightListener(int height, int position) {
                    // Offsets are built cumulatively: the goods height plus the fade distance
                    // gives item1, and the shop height added to item1 gives item2. The content
                    // section adds its height minus DensityUtil.getWidth and minus 2000 to item2
                    // for item3, and any other type adds its height to item3 for item4. Example:
                    // factor 468 and goods 800 give item1 1268; shop 300 then gives item2 1568.
                    // Heights of 0 are ignored.
                    if (height == 0) {
                    } else {
                        if (position == DetailsAdapter.TYPE_GOODS) {
                            item1 = (int) (height + mRecyclerFactor);
                        } else if (position == DetailsAdapter.TYPE_SHOP) {
                            item2 = height + item1;
                        } else if (position == DetailsAdapter.TYPE_CONTENT) {
                            item3 = item2 + (height - DensityUtil.getWidth(getContext())) - 2000;
                        } else {
                            item4 = height + item3;
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }

    public void onEventMainThread(CateEvent cateEvent) {

        // Called on the main thread by EventBus for each posted CateEvent, because the fragment
        // registered in init.
        List<ShopCart> carts = shopcartDao.getLastestCart(100);




    }

    /**
     * Entry most recently built by goshop or goshop2.
     */
    private ShopCart cart;
    private ShopCartDao shopcartDao;

    public void goshop(String productBHID, Double productPrice, int productNum
            , String objectName, String productAttrText) {
        // Direct-purchase path: it empties the cart before saving, so the order screen opened
        // afterwards sees only this product at the given price and quantity. The object type is 2
        // and the object id is tid.
        Log.d("ceshi", "" + productNum);
        shopcartDao.clear();
        cart = new ShopCart();
        cart.setProductName(product.getTitle());
        cart.setProductID(product.getId());
        cart.setProductNum(productNum);


            cart.setProductPrice(productPrice);


        cart.setProductPic(product.getPic());
        cart.setProductTYPE(2);
        cart.setProductPrice2(product.getPrice2());
        cart.setProductScore(1);
        cart.setProductYunfei(product.getYunfei());
        cart.setObjectType(2);
        cart.setObjectId(tid);
        cart.setProductMName(product.getMdname());
        // Only the "daimai" object name records pid as the entry's MID; any other name stores 0.
        if (objectName.equals("daimai")) {
            cart.setProductMID(pid);
        } else {
            cart.setProductMID(0);
        }
        cart.setProductBHID(productBHID);
        cart.setProductSName(objectName);
        shopcartDao.save(cart);
        List<ShopCart> carts = shopcartDao.getLastestCart(100);
        flagger = 0;
    }

    /**
     * 购物车相关
     */
    public void goshop2(String productBHID, Double productPrice, int productNum
            , String objectName, String productAttrText) {
        // Unlike goshop, this keeps the existing cart. Both price fields are taken from the
        // product rather than from the productPrice argument.
        Log.d("ceshi", "" + productNum);
        cart = new ShopCart();
        cart.setProductName(product.getTitle());
        cart.setProductID(product.getId());
        cart.setProductNum(productNum);
        cart.setProductPrice(product.getPrice());
        cart.setProductPic(product.getPic());
        cart.setProductTYPE(2);
        cart.setProductPrice2(product.getPrice());
        cart.setProductScore(1);
        cart.setProductYunfei(product.getYunfei());
        cart.setObjectType(2);
        cart.setObjectId(tid);
        cart.setProductMName(product.getMdname());
        if (objectName.equals("daimai")) {
            cart.setProductMID(pid);
        } else {
            cart.setProductMID(0);
        }
        cart.setProductBHID(productBHID);
        cart.setProductSName(objectName);

        boolean cartinfo = false;

        // Looks for an existing entry with the same product id. If one exists, it is replaced by
        // the new entry, whose quantity is the stored count plus the chosen quantity.
        List<ShopCart> carts = shopcartDao.getLastestCart(100);
        for (ShopCart cart2 : carts
                ) {
            if (cart2.getProductID() == product.getId()) {
                cartinfo = true;
                // Example: a stored count of 3 plus a chosen 2 saves the new entry with 5.
                int sl = cart2.getProductNum();
                shopcartDao.delete(cart2);
                sl = sl + productNum;
                cart.setProductNum(sl);
                shopcartDao.save(cart);
                cartinfo = true;
            }
        }
        // With no existing entry for this product, the new entry is saved with the chosen quantity
        // unchanged.
        if (cartinfo == false) {

            shopcartDao.save(cart);

        }


        // After any cart write the selection flags are cleared and the spec panel closes.
        flagger = 0;
        mytype = 0;//规格选择按钮
        mytype2 = 0;//规格第二次选择按钮
        fltongyi.setVisibility(View.GONE);


    }

    @Click(R.id.ivadd)
    void add() {
        // There is no upper bound here; the field always mirrors quantity.
        quantity++;
        count.setText(quantity + "");
    }

    @Click(R.id.ivreduce)
    void reduce() {
        // Quantity never drops below 1.
        if (quantity >= 2) {
            quantity--;
            count.setText(quantity + "");
        }
    }

    @Click(R.id.icon)
    void back() {
        finish();
    }

    /**
     * 分享
     */
    @Click(R.id.share)
    void gop() {

    }

    /**
     * 收藏
     */
    @Click(R.id.shoucang)
    void llbg() {

    }



    int pkid = 0;
    @Click(R.id.left)
    void hongbao() {
        commonAsync(0, 5, productId);
    }

    /**
     * 领取红包
     */
    @Background
    void commonAsync(int pdfId, int stype, int productId) {
        // Runs off the main thread. A RetrofitError is passed to the UI-thread handler rather than
        // thrown, and exactly one of the two arguments is non-null.
        try {
            ApiResponse<Common> ar = api.postCommon(pdfId, stype, productId, LoginProvider.getInstance().getUserId());
            showCommonResult(ar, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    @UiThread
    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        String errorMsg = null;
        // Success needs no error, a success flag and at least one result. The popup is then shown
        // centred at 300×500 over the decor view with a translucent dark background. Otherwise a
        // toast shows the server message or the network-failure text.
        if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {

                PopupHongbao view = PopupHongbao_.build(getActivity());
                PopupWindow popupWindow = UIHelper.initPopupWindow(view);
                view.attachPopup(popupWindow);

                popupWindow.setWidth(300);
                popupWindow.setHeight(500);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xbe000000));
                popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        } else {
            errorMsg = (e == null) ? "登录失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }


    }

    @Click(R.id.md001)
    void md1() {

        // product is null until onSuccess runs, so clicks before loading only show a wait message.
        if (flagtype != 1) {
            Toast.makeText(getActivity(), "请等待数据加载完毕", Toast.LENGTH_SHORT).show();
            return;
        }
        // For the one pid value checked here, it finishes twice and switches ActMain to tab 0. Any
        // other product opens the merchant home page for its mid.
        if (product.getPid() == 1209) {
            finish();
            finish();
            ((ActMain) getActivity()).showtab(0);
        } else {
            startFragment(MDHomePageManagerFragment_.builder().mid(product.getMid()).build(), true);
        }
    }

    @Click(R.id.cart03)
    void c1() {


        try {
            // Opens the cart screen with selecttype 2.
            startFragment(ShopCartFragment_.builder().selecttype(2).build(), true);
        } catch (Exception e) {

        }
    }

    @Click(R.id.cart04)
    void gobuy2() {
        try {
            // Login is required. Type 1 opens the regular order screen, type 2 opens the score
            // order screen with the product, and any other type does nothing. goshop empties the
            // cart first, so the order holds only this product at the current quantity, which is
            // then reset.
            if (LoginProvider.getInstance().isLogin()) {
                if (product.getType() == 1) {
                    count.setText("1");
                    goshop("" + product.getId(), product.getPrice(), quantity, "", "");
                    quantity = 1;
                    startFragment(ShopOrderFragment_.builder().type(1).build(), false);
                } else if (product.getType() == 2) {
                    count.setText("1");
                    goshop("" + product.getId(), product.getPrice(), quantity, "", "");
                    quantity = 1;
                    startFragment(ShopOrderScoreFragment_.builder().p(product).type(2).build(), false);
                }
            } else {
                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
    @Click(R.id.cart02)
    void cart02() {

        // Reads the customer-service number from preferences. ACTION_DIAL only opens the dialer
        // with the number filled in, and an empty value shows a toast instead.
        if (configProvider.phone().get().length() != 0) {
            String tel = configProvider.phone().get();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            getActivity().startActivity(intent);


        } else {
            Toast.makeText(getActivity(), "未设置客服电话", Toast.LENGTH_SHORT).show();
        }

    }




    /**
     * 收藏
     */
    @Background
    void commonAsync2(int id) {
        // Sends the favourite request for this id and the current user with flag 1, off the main
        // thread. Errors go to the UI handler.
        try {
            ApiResponse<Common> ar = api.setcang(id, LoginProvider.getInstance().getUserId(), 1);
            showCommonResult2(ar, null);
        } catch (RetrofitError e) {
            showCommonResult2(null, e);
        }
    }

    @UiThread
    void showCommonResult2(ApiResponse<Common> ar, RetrofitError e) {
        String errorMsg = null;
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            try {
                // The server's message decides the direction. The text "取消收藏" switches the icon
                // and decrements the user's favourite count, never below zero, and any other
                // success message increments it.
                if (ar.getMsg().equals("取消收藏")) {
                    cart02.setImageResource(R.mipmap.new_shoucang2);
                    if (LoginProvider.getInstance().getUser().getMyc() > 0) {
                        LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc() - 1);
                    }

                } else {
                    cart02.setImageResource(R.mipmap.new_shoucang);
                    LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc() + 1);
                }
                Log.d("ceshi", "" + LoginProvider.getInstance().getUser().getMyc());
            } catch (Exception ex) {

            }
        } else {
            errorMsg = (e == null) ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    @Override
    public void onDestroy() {
        // LoginEvent is posted before unregistering, and pending HTTP requests tagged with the
        // activity are cancelled so callbacks do not arrive after destruction.
        EventBus.getDefault().post(new LoginEvent(true));
        okHttpEngine.cancelTag(getActivity());
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    /**
     * Fragment argument. When it is non-zero, setTemp hides the cart buttons, and it is stored as
     * every cart entry's object id.
     */
    @FragmentArg
    int tid = 0;
    int uid = 0;
    @FragmentArg
    int flag = 0;
    private int pid = 0;
    /**
     * Passed to goshop2 by the confirm button, though goshop2 prices the entry from the product.
     */
    private double price = 0;


    /**
     * Backing list for the PropertyAdapter created in init.
     */
    ArrayList<HashMap<String, Object>> listarr = new ArrayList<HashMap<String, Object>>();
}
