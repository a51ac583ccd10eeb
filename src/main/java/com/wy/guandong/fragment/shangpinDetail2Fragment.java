/*
 * Shows one product's detail page and lets the user buy it, add it to the local cart or collect
 * it. init() builds the header and registers for events, then wires the title bar and scroll
 * listener, and finally requests the product by productId. The success callback fills the product
 * and a four-entry section list and hands them to setTemp, which builds the recycler adapter and
 * fills the header, collect icon and purchase panel. While the list scrolls, totaldy is compared
 * with the section offsets item1–item4 that DetailsAdapter reports, to colour the four title tabs
 * and fade in the title bar. flagtype stays 0 until data arrives, and the collect and store
 * actions refuse to run before then.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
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
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.DensityUtil;
import com.wy.guandong.util.JsonUtil;
import com.wy.guandong.util.StatusBarUtil;
import com.wy.guandong.util.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

/**
 * The product, the quantity chosen in the purchase panel and the scroll offsets all live in
 * fields. The click handlers and the network callback read and change them on the main thread.
 */
public class shangpinDetail2Fragment extends BaseFragment {
    LRecyclerView recyclerView;

    private LinearLayoutManager manager;

    /**
     * The section entries parsed from the detail response, in response order, passed to
     * DetailsAdapter as its data list.
     */
    private List<DetailsBean> list;
    private OkHttpEngine okHttpEngine;
    private LocationManager lm;
    private ProductViewHeader header;
    private DisplayImageOptions displayImageOptions;

    Double attrprice;
    String[] attrs;
    String[] finalattrs;
    String[] finalattrs2;
    String[] attrs2 = new String[0];
    int mi;
    int mi2;
    int tid = 0;
    int uid = 0;

    /**
     * The order matters: shopcartDao and header must exist before the network success path reaches
     * setTemp, and initTitle must set res and mRecyclerFactor before the scroll listener added in
     * initListener can run. The EventBus registration here is undone in onDestroy.
     */
    void init() {
        mytype = 0;
        mytype2 = 0;
        shopcartDao = ShopCartDao.getInstance();
        header = ProductViewHeader_.build(getActivity());
        adapter = new PropertyAdapter(getActivity(), listarr);

        EventBus.getDefault().register(this);
        initTitle();
        initListener();
        initData();
    }

    private Resources res;
    RelativeLayout titleBar;
    LinearLayout title_button;
    TextView left, right, title,titlel,titlem,titler;
    ImageView icon;
    ImageView tvimgnei;
    Button bttouzi2;
    TextView tvpricenei, tvtitlenei;
    TextView cart04;
    ImageView cart02;
    FrameLayout fltongyi;

    ImageView md001;
    TextView cart03;
    EditText count;

    Dialog bottomDialog;
    /**
     * Running sum of every dy passed to onScrolled, in pixels from the top of the list.
     * RecyclerView.scrollBy also dispatches onScrolled, so the tab jumps below keep it current.
     */
    private float totaldy;

    private void initTitle() {
        res = getResources();
        // 状态栏透明和间距处理
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, titleBar);
        right.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        // The fade distance for the title bar: 180dp minus the status bar height. For example, at
        // density 3 with a 72px status bar it is 540 − 72 = 468px.
        mRecyclerFactor = DensityUtil.dp2px(getContext(), 180) - DensityUtil.getStatusBarHeight(getContext());
    }

    private void initListener() {
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling by −totaldy brings the offset back to 0, the top of the header.
                // Nothing happens until the adapter has reported a non-zero item1.
                if (item1!=0) {
                    recyclerView.scrollBy(0, (int) -totaldy);
                }
            }
        });
        titlel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item2!=0) {
                    // Both branches land 20px past item1. With item1 600 and totaldy 1000 it
                    // scrolls −400+20 = −380 to reach 620; with totaldy 300 it scrolls 300+20 =
                    // 320, again reaching 620.
                    if(totaldy>item1) {
                        recyclerView.scrollBy(0, (int) -(totaldy-item1)+20);
                    }else{
                        recyclerView.scrollBy(0, (int)(item1-totaldy)+20);
                    }
                }
            }
        });
        titler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item3!=0) {
                    // This scrolls the list to item2, measured from the current offset totaldy.
                    recyclerView.scrollBy(0, (int) (item2 - totaldy));
                }
            }
        });
        titlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item4!=0) {
                    // This scrolls the list to item3, measured from the current offset totaldy.
                    recyclerView.scrollBy(0, (int) (item3 - totaldy));
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    totaldy += dy;
                    // Tabs are recoloured only after all four offsets are known. Offset bands map
                    // to tabs: below item1 is title, item1–item2 is titler, item2–item3 is titlel,
                    // above item3 is titlem. An offset exactly equal to a boundary matches no
                    // branch and leaves the colours as they were.
                    if(item2!=0&&item1!=0&&item3!=0&&item4!=0) {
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

                            Log.d("kkkkk",totaldy+"----"+item3);
                        } else if (totaldy > item3) {
                            titlem.setTextColor(res.getColor(R.color.orange));
                            titlel.setTextColor(res.getColor(R.color.black));
                            title.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                        }
                    }
                    // alpha grows linearly from 0 to 255 across mRecyclerFactor. With a factor of
                    // 468 and totaldy 234, alpha is 127.5: the tab row stays hidden and the status
                    // bar gets translucency 127. At totaldy 400, alpha is about 218: the tabs show
                    // and the status bar turns white with that alpha. Past the factor the bar is
                    // fully opaque white.
                    if (totaldy <= mRecyclerFactor) {
                        float alpha = (totaldy / mRecyclerFactor) * 255;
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
     * Closes the purchase panel and resets mytype and mytype2, the same state goshop2 leaves
     * behind.
     */
    void ivcha() {
        mytype = 0;
        mytype2 = 0;
        fltongyi.setVisibility(View.GONE);
    }

    /**
     * There is no upper limit; the count field is rewritten from quantity each time so the two
     * stay equal.
     */
    void add() {
        quantity++;
        count.setText("" + quantity);
    }

    void reduce() {
        // Keeps quantity at 1 or more.
        if (quantity >= 2) {
            quantity--;
            count.setText("" + quantity);
        }
    }

    private float mRecyclerFactor;

    /**
     * productId must already be set, because it goes into the request URL. uid is the logged-in
     * user's id, or 0 when nobody is logged in, and the local app version is sent as banben.
     */
    private void initData() {


        list = new ArrayList<>();
        okHttpEngine = new OkHttpEngine();
        if (LoginProvider.getInstance().isLogin()) {
            uid = LoginProvider.getInstance().getUser().getId();
        } else {
            uid = 0;
        }
        String version=TixianEditFragment.getLocalVersion(getActivity());
        Log.d("productviewurl", "http://api.shop.example/api/guandong.php?act=viewproductdetail&id=" + productId + "&uid=" + uid+"&banben="+version);
        okHttpEngine.get(getContext(),"http://api.shop.example/api/guandong.php?act=viewproductdetail&id=" + productId + "&uid=" + uid+"&banben="+version, new HttpListener() {
            @Override
            public void setParams(Context context, Map<String, Object> params) {
            }

            @Override
            public void onSuccess(String value) {

                // Data entry 0 is used twice: once to take the product, and again as the first of
                // the four sections added in the loop below.
                TestBean bean = JsonUtil.getObjectFromString(value, TestBean.class);
                DetailsBean detailsBean = JSON.toJavaObject((JSON) bean.getData().get(0), DetailsBean.class);

                product = detailsBean.getProduct();
                LogUtils.d(product);
                // Marks the data as loaded before setTemp runs, so cart02 and md1 can use product
                // from then on.
                flagtype = 1;
                for (int i = 0; i < 4; i++) {
                    DetailsBean detailsBean1 = JSON.toJavaObject((JSON) bean.getData().get(i), DetailsBean.class);
                    list.add(detailsBean1);
                }
                  Log.d("ceshiyixia", "" + getActivity());
                setTemp(list, product.getContent(), product.getId(), product.getMid(), product.getCp());

            }

            @Override
            public void onError(Exception e) {
                // The callback can arrive after the fragment has left its activity, so the toast
                // is shown only while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    Product product;
    private List<DetailsBean> products = new ArrayList<>();
    int flagtype = 0;

    /**
     * Cumulative pixel offsets of the section ends, filled by the height listener in setAdapter. 0
     * means that section has not reported a height yet.
     */
    private int item1 = 0;
    private int item2 = 0;
    private int item3 = 0;
    private int item4 = 0;

    int mytype = 0;
    int mytype2 = 0;
    /**
     * Kept at 1 or more by reduce, and set back to 1 after each purchase or cart add.
     */
    private int quantity = 1;
    private int cartselect = 0;
    ListView lvproperty;

    void gobuy() {
        try {
            fltongyi.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }


    /**
     * Direct purchase. goshop clears the stored cart, so the order screen opened with type 1 sees
     * only this product. If product is still null, product.getId() throws, the catch ends the
     * method, and only the count field has been reset.
     */
    void gobuy2() {
        try {
            // The field shows 1 again; quantity keeps the chosen amount for goshop and is reset
            // afterwards.
            count.setText("1");
            goshop("" + product.getId(), product.getPrice(), quantity, "", "");
            quantity = 1;
            startFragment(ShopOrderFragment_.builder().type(1).build(), false);
 
        } catch (Exception e) {

        }
    }

    void ff() {


            fltongyi.setVisibility(View.GONE);

    }

    private ShopCart cart;
    private ShopCartDao shopcartDao;

    /**
     * Used for "buy now". Every stored cart row is removed first, then one row is saved with the
     * given price and count, price2, shipping fee and store data from the product, and a score of
     * 1.0. productMID takes pid only when attraas is "daimai"; gobuy2 passes "", so it gets 0.
     */
    public void goshop(String bhId, Double productPrice, int num, String attraas, String attraas2) {
        Log.d("ceshi", "" + num);
        shopcartDao.clear();
        cart = new ShopCart();
        cart.setProductName(product.getTitle());
        cart.setProductID(product.getId());
        cart.setProductNum(num);
        cart.setProductPrice(productPrice);
        cart.setProductPic(product.getPic());
        cart.setProductTYPE(2);
        cart.setProductPrice2(product.getPrice2());
        cart.setProductScore(1.0);
        cart.setProductYunfei(product.getYunfei());
        cart.setObjectType(2);
        cart.setObjectId(product.getMid());
        cart.setProductMName(product.getMdname());
        if (attraas.equals("daimai")) {
            cart.setProductMID(pid);
        } else {
            cart.setProductMID(0);
        }
        cart.setProductBHID(bhId);
        cart.setProductSName(attraas);
        shopcartDao.save(cart);
        List<ShopCart> cartList = shopcartDao.getLastestCart(100);

        flagger = 0;
    }

    /**
     * Used for "add to cart". Unlike goshop, the existing rows are kept and both prices come from
     * the product. Afterwards flagger and the mytype flags are reset and the purchase panel is
     * closed.
     */
    public void goshop2(String bhId, Double productPrice, int num, String attraas, String attraas2) {
        Log.d("ceshi", "" + num);
        cart = new ShopCart();
        cart.setProductName(product.getTitle());
        cart.setProductID(product.getId());
        cart.setProductNum(num);
        cart.setProductPrice(product.getPrice());
        cart.setProductPic(product.getPic());
        cart.setProductTYPE(2);
        cart.setProductPrice2(product.getPrice());
        cart.setProductScore(1.0);
        cart.setProductYunfei(product.getYunfei());
        cart.setObjectType(2);
        cart.setObjectId(product.getMid());
        cart.setProductMName(product.getMdname());
        if (attraas.equals("daimai")) {
            cart.setProductMID(pid);
        } else {
            cart.setProductMID(0);
        }
        cart.setProductBHID(bhId);
        cart.setProductSName(attraas);
        List<ShopCart> cartList = shopcartDao.getLastestCart(100);
        boolean flag = false;
        // If the product is already stored, the old row is replaced and the new count is the
        // stored count plus num. Otherwise the cart is saved as a new row.
        for (ShopCart cart1 : cartList) {
            if (cart1.getProductID() == product.getId()) {
                // For example, a stored row with 2 units and num 3 is deleted and the new cart is
                // saved with 5.
                int newNum = cart1.getProductNum();
                newNum = newNum + num;
                shopcartDao.delete(cart1);
                cart.setProductNum(newNum);
                shopcartDao.save(cart);
                flag = true;
            }
        }
        if (!flag) {
            shopcartDao.save(cart);
        }

        flagger = 0;
        mytype = 0;
        mytype2 = 0;

        fltongyi.setVisibility(View.GONE);
    }

    private int pid = 0;
    private double price = 0.0;

    /**
     * Adds the chosen quantity to the cart through goshop2 with "daimai", so the row's productMID
     * is set from pid. The catch also covers a product that has not loaded yet.
     */
    void touzi2() {
        try {
            count.setText("1");
            goshop2("" + product.getId(), price, quantity, "daimai", "");
            quantity = 1;
 
        } catch (Exception e) {

        }
    }

    ArrayList<HashMap<String, Object>> listarr = new ArrayList<HashMap<String, Object>>();
    PropertyAdapter adapter;
    int flagger = 0;

    int productId;


    /**
     * Called only from the success callback, after product is set. The header gets the multi-image
     * string with mode 1 when pics is non-empty, otherwise the single pic with mode 2. An iscang
     * of 1 selects new_shoucang, the same icon showCommonResult2 sets after a successful collect.
     */
    void setTemp(List<DetailsBean> list, String content, int id, int mid, int cp) {
        setAdapter(list, content, id, mid, cp);

        Log.d("ceshiyixiaaa", product.getIspintuan()+"3321");


        if (product.getPics().length() != 0) {
            header.bind(product.getPics(), 1);
        } else {
            header.bind(product.getPic(), 2);
        }
        header.setData(product, null);
        if (product.getIscang() == 1) {
            cart02.setImageResource(R.mipmap.new_shoucang);
        } else {
            cart02.setImageResource(R.mipmap.new_shoucang2);
        }
        tvtitlenei.setText(product.getTitle());
        tvpricenei.setText("" + product.getPrice());
        Log.d("ceshiyixiaaa22", ""+product.getPrice());
        // The purchase panel image is loaded from the upload path joined with the product's pic
        // file name.
        ImageLoader.getInstance().displayImage("http://api.shop.example/uppic/" + product.getPic(), tvimgnei, displayImageOptions);
        List<ShopCart> cartList = shopcartDao.getLastestCart(100);
        for (ShopCart cart2 : cartList) {
            double score = cart2.getProductScore();
            if (score == 1) {
                int num = cart2.getProductNum();
            }
            double price = cart2.getProductPrice();
            int productNum = cart2.getProductNum();
        }


    }

    /**
     * DetailsAdapter is wrapped in LRecyclerViewAdapter so the product header sits above the
     * sections. Pull-to-refresh and load-more are turned off because the list is built once from
     * the single detail response.
     */
    private void setAdapter(List<DetailsBean> list, String content, int id, int mid, int cp) {
        try {
            // 禁用嵌套滚动
            recyclerView.setNestedScrollingEnabled(false);
            DetailsAdapter mAdapter = new DetailsAdapter(getContext(), content, id, mid,cp);
            mAdapter.setDataList(list);
            LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
            adapter.addHeaderView(header);
            manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);
            // 记录各分区的高度，用于标题栏定位
            mAdapter.setListener(new DetailsAdapter.OnItemHeightListener() {
                @Override
                public void setOnItemHeightListener(int height, int type) {
                    if(height!=0){
                        if (type == DetailsAdapter.TYPE_GOODS) {
                            item1 = (int) (height+mRecyclerFactor);
                        } else if (type == DetailsAdapter.TYPE_SHOP) {
                            item2 = item1+height;
                        } else if (type == DetailsAdapter.TYPE_CONTENT) {
                            item3 = item2+(height-DensityUtil.getWidth(getContext()))-2000;
                        } else {
                            item4 = item3+height;
                        }
                    }
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * EventBus delivers CateEvent posts to this method on the main thread, because of its name and
     * the registration in init.
     */
    public void onEventMainThread(CateEvent event) {
        List<ShopCart> cartList = shopcartDao.getLastestCart(100);

    }

    void back() {
        finish();
    }

    /**
     * Requests the popup for this product with m 0 and sid 5, using the logged-in user's id.
     */
    void hongbao() {
        commonAsync(0, 5, productId);
    }

    /**
     * A RetrofitError from the call is passed on as the error argument, so showCommonResult
     * handles both outcomes.
     */
    void commonAsync(int m, int sid, int id) {
        try {
            ApiResponse<Common> ar = api.postCommon(m, sid, id, LoginProvider.getInstance().getUserId());
            showCommonResult(ar, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    /**
     * The 300×500px popup appears centred over the window only on success with at least one
     * result. ar is null only when e is set, so the failure branch reads ar.getMsg() only when ar
     * exists.
     */
    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {

            PopupHongbao hongbaoView = PopupHongbao_.build(getActivity());
            PopupWindow popupWindow = UIHelper.initPopupWindow(hongbaoView);
            hongbaoView.attachPopup(popupWindow);
            popupWindow.setWidth(300);
            popupWindow.setHeight(500);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xbe000000));
            popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {

            String msg = "";
            if (e == null)
                msg = "登录失败: " + ar.getMsg();
            else
                msg = "网络连接失败，请重试！";

            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();


        }

    }

    /**
     * Requires a logged-in user first, then loaded data, because commonAsync2 needs
     * product.getId().
     */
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

    int flag = 0;
    int pkid = 0;

    /**
     * One specific pid closes this screen and switches ActMain to tab 0; any other product opens
     * the store page for the product's mid.
     */
    void md1() {
        if (flagtype != 1) {
            Toast.makeText(getActivity(), "请等待数据加载完毕", Toast.LENGTH_SHORT).show();
            return;
        }
        if (product.getPid() == 1209) {
            finish();
            finish();
            ((ActMain) getActivity()).showtab(0);
        }else{
            startFragment(MDHomePageManagerFragment_.builder().mid(product.getMid()).build(), true);
        }
    }

    void c1() {

        try {

            startFragment(ShopCartFragment_.builder().selecttype(2).build(), true);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the collect request for this product id with the current user id and flag 1. The
     * server's reply message decides which state the icon shows.
     */
    void commonAsync2(int id) {
        try {
            ApiResponse<Common> ar = api.setcang(id, LoginProvider.getInstance().getUserId(), 1);
            showCommonResult2(ar, null);
        } catch (RetrofitError e) {
            showCommonResult2(null, e);
        }
    }

    /**
     * A success message of "取消收藏" sets new_shoucang2 and lowers the user's myc count, but never
     * below 0. Any other success message sets new_shoucang and raises myc by one. Exceptions from
     * the user object are dropped after the toast has already been shown.
     */
    void showCommonResult2(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            try {
                if (ar.getMsg().equals("取消收藏")) {
                    cart02.setImageResource(R.mipmap.new_shoucang2);
  
                    if(LoginProvider.getInstance().getUser().getMyc() > 0){
                        LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc()-1);
                    }

                } else {
                    cart02.setImageResource(R.mipmap.new_shoucang);
  
                    LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc()+1);
                }
                Log.d("ceshi", "" + LoginProvider.getInstance().getUser().getMyc());
            } catch (Exception ignored) {

            }
 
        } else {
            String msg = "";
            if (e == null)
                msg = "失败: " + ar.getMsg();
            else
                msg = "网络连接失败，请重试！";

            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();


        }
    }




    /**
     * Posts LoginEvent(true) for other subscribers, asks okHttpEngine to cancel work under the
     * activity tag, and unregisters before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new LoginEvent(true));
        okHttpEngine.cancelTag(getActivity());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
       }

    @Override
  protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }


    void llbg(){
    }
 

}
