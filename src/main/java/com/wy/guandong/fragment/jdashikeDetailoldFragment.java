/*
 * Shows one product's detail screen. init requests the product by productId; the success callback
 * fills a recycler whose header shows the pictures and whose four rows report their heights. From
 * those heights the code works out the scroll offsets that the four title tabs jump to and
 * highlight, while scrolling also fades the title bar in. The buy, order and cart buttons open a
 * bottom dialog whose list is fed by getattrs through listarr. ModEvent and Mod2Event store the
 * chosen attribute and size indexes in mi and mi2, and confirming either opens an order fragment
 * or saves a ShopCart row through goshop.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.wy.guandong.event.Mod2Event;
import com.wy.guandong.event.ModEvent;
import com.wy.guandong.holder.PopupHongbao;
import com.wy.guandong.holder.PopupHongbao_;
import com.wy.guandong.holder.ProductViewHeader;
import com.wy.guandong.holder.ProductViewHeader_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.DensityUtil;
import com.wy.guandong.util.JsonUtil;
import com.wy.guandong.util.StatusBarUtil;
import com.wy.guandong.util.UIHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

public class jdashikeDetailoldFragment extends BaseFragment {
    @ViewById
    LRecyclerView recyclerView;
    @ViewById
    TextView title, titlel, titler, titlem, left, right;
    @ViewById
    RelativeLayout titleBar;
    @ViewById
    LinearLayout title_button;
    /**
     * Running vertical scroll offset in pixels, the sum of every dy passed to onScrolled. Tab
     * clicks scroll by differences against it, so it must track the real position.
     */
    private float totaldy;
    /**
     * Scroll distance over which the title bar fades in: 180dp minus the status bar height. For
     * example, 540px minus 72px gives 468px.
     */
    private float mRecyclerFactor;
    private List<DetailsBean> list;
    private List<DetailsBean> products = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * Header row placed above the detail rows. It is bound to the product pictures and data once
     * the request succeeds, and refreshed on CateEvent.
     */
    private ProductViewHeader header;
    private Resources res;
    /**
     * Product id put into the detail request and the hongbao post. This class never assigns it, so
     * it has to be set before init runs.
     */
    int productId;
    private ShopCartDao shopcartDao;
    Product product;
    /**
     * Becomes 1 once the first successful response has been parsed. Click handlers check it before
     * they touch product, which is null until then.
     */
    int flagtype = 0;

    /**
     * Scroll offsets where the detail sections end, filled by the height callback in setAdapter. A
     * value of 0 means not measured yet, and the tab clicks and tab highlighting wait on them.
     */
    private int item1 = 0;
    private int item2 = 0;
    private int item3 = 0;
    private int item4 = 0;
    /**
     * Bottom sheet built anew by each purchase click and dismissed after a successful confirm.
     */
    Dialog bottomDialog;
    ListView lvproperty;
    PropertyAdapter adapter;
    @ViewById
    ImageView md001;
    @ViewById
    ImageView icon, cart01, cart02;
    @ViewById
    TextView cart03, cart04, cart05;
    @ViewById
    EditText count;

    /**
     * mytype is 1 while an attribute is chosen, and mytype2 is 1 once a size has been chosen. The
     * confirm buttons refuse to proceed while either required one is 0.
     */
    int mytype;
    int mytype2;
    int uid;
    /**
     * Purchase count shared by every dialog and by the direct order path. It never goes below 1
     * through the minus button.
     */
    private int quantity = 1;
    int flag = 0;
    int pkid= 0;
    /**
     * 属性值
     */
    String[] attrs;
    /**
     * Starts as an empty array so the length checks in the confirm handlers work when the product
     * has no size string.
     */
    String [] attrs2={};
    String attrname;
    Double attrprice;
    /**
     * Set to 1 by getattrs when any attrs entry has fewer than three comma fields.
     */
    int ceshi = 0;
    /**
     * ShopCart row that goshop last matched or created, then saved.
     */
    private ShopCart cart;
    @AfterViews
    void init() {
        mytype = 0;
        mytype2 = 0;
        shopcartDao = ShopCartDao.getInstance();
        header = ProductViewHeader_.build(getActivity());
        shopcartDao.getLastestCart(100);
        adapter = new PropertyAdapter(getActivity(), listarr);
        EventBus.getDefault().register(this);
        header = ProductViewHeader_.build(getActivity());

        initTitle();
        initListener();
        initData();
    }

    private void initTitle() {

        res = this.getResources();
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, titleBar);
        right.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        // Only the distance from 180dp down to where the bar sits below the status bar is used for
        // the fade.
        mRecyclerFactor = DensityUtil.dp2px(this.getContext(), 180) - DensityUtil.getStatusBarHeight(getContext());
    }

    private void initListener() {

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Jumps back to the top by undoing the whole accumulated offset, for example
                // scrollBy(0, -900) when totaldy is 900.
                if (item1 != 0) {
                    recyclerView.scrollBy(0, (int) -totaldy);
                }
            }
        });
        titlel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches aim at item1 + 20. With item1 = 1000: from totaldy 300 it scrolls
                // by 700 + 20 = 720, and from totaldy 1500 it scrolls by -500 + 20 = -480. Either
                // way it ends at 1020, just past the boundary, so the highlight logic sees totaldy
                // above item1.
                if (item2 != 0) {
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
                // Scrolls by the gap to item2. For example, with item2 = 1568 and totaldy = 400 it
                // scrolls by 1168.
                if (item3 != 0) {
                    recyclerView.scrollBy(0, (int) (item2 - totaldy));
                }
            }
        });
        titlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls by the gap to item3, up or down depending on the sign.
                if (item4 != 0) {
                    recyclerView.scrollBy(0, (int) (item3 - totaldy));
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // The accumulated offset is updated first, so the tab colours and the bar
                    // alpha below both see the new position.
                    totaldy = totaldy + dy;
                    // Highlighting starts only once all four offsets are measured. The comparisons
                    // are strict, so at exactly item1, item2 or item3 no branch matches and the
                    // previous colours stay.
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
                            Log.d("kkkkk", totaldy + "----" + item3);
                        } else if (totaldy > item3) {
                            titlem.setTextColor(res.getColor(R.color.orange));
                            titlel.setTextColor(res.getColor(R.color.black));
                            title.setTextColor(res.getColor(R.color.black));
                            titler.setTextColor(res.getColor(R.color.black));
                        }
                    }
                    //设置透明度渐变
                    if (totaldy <= mRecyclerFactor) {
                        // Worked example with mRecyclerFactor 468. At totaldy 234 the scale is 0.5
                        // and alpha is 127.5, which is below 160, so the buttons stay hidden and
                        // the translucent status bar gets alpha 127. At totaldy 300 alpha is about
                        // 163, so the buttons show and the status bar turns white at that alpha.
                        float scale = totaldy / mRecyclerFactor;
                        float alpha = (255 * scale);
                        if (alpha < 160) {
                            title_button.setVisibility(View.GONE);
                            StatusBarUtil.setTranslucentForImageView(getActivity(), (int) alpha, titleBar);
                        } else {
                            title_button.setVisibility(View.VISIBLE);
                            StatusBarUtil.setColor(getActivity(), Color.argb((int) alpha, 255, 255, 255));
                        }

                        //只是layout背景透明
                        titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    } else {
                        //滑动到一定位置后不再变化
                        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                        title_button.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    private void initData() {

        list = new ArrayList<>();
        OkHttpEngine engine = new OkHttpEngine();
        // The request sends uid 0 when nobody is logged in.
        if(LoginProvider.getInstance().isLogin()){
            uid=LoginProvider.getInstance().getUser().getId();
        }else{
            uid=0;
        }
        Log.d("ceshi2", "" + productId);
        engine.get(getContext(), "http://api.example/api/detail.php?act=viewproductdetail&id=" + productId+"&uid="+uid, new HttpListener() {

            @Override
            public void onSuccess(String data) {

                TestBean response = JsonUtil.getObjectFromString(data, TestBean.class);
                //第0项含商品信息
                DetailsBean detailsBean = JSON.toJavaObject((JSON) response.getData().get(0), DetailsBean.class);
                product = detailsBean.getProduct();
                LogUtils.d(product);
                flagtype = 1;
                // Reads exactly indexes 0 to 3, so the response must hold at least four items or
                // get(i) throws inside the callback. The four beans become the detail rows whose
                // heights set item1 to item4.
                for (int i = 0; i < 4; i++) {
                    DetailsBean bean = JSON.toJavaObject((JSON) response.getData().get(i), DetailsBean.class);
                    list.add(bean);
                }
                setAdapter(list, product.getContent(),product.getId(),product.getMid(),product.getCp());

                // A non-empty pics string is bound with mode 1; otherwise the single pic is bound
                // with mode 2.
                if (product.getPics().length() != 0) {
                    header.bind(product.getPics(), 1);
                } else {
                    header.bind(product.getPic(), 2);
                }
                header.setData(product, null);
                if (product.getAttrs().length() > 0) {

                    // String.split takes a regex, so the pipe is escaped. Each piece is one
                    // attribute entry in the form name,price,integer,optional picture.
                    attrs = product.getAttrs().split("\\|");
                    // attrs2 is replaced only when the size string is non-empty; otherwise it
                    // keeps its earlier value, which starts as the empty array.
                    if(product.getChicun().length()>0){
                        attrs2 = product.getChicun().split("\\|");
                    }


                    // Fills listarr with the product's own title, price and picture before any
                    // dialog opens, so the sheet starts with no attribute chosen.
                    getattrs(product.getTitle(), product.getPrice(),product.getPic());
                }
                Log.d("getShiid", "" + product.getShiid());
                // getIscang() equal to 1 picks the new_shoucang icon; any other value picks
                // new_shoucang2. showCommonResult2 switches between the same two icons.
                if (product.getIscang() == 1) {
                    cart01.setImageResource(R.mipmap.new_shoucang);
                } else {
                    cart01.setImageResource(R.mipmap.new_shoucang2);
                }
                // For this one shop id, the cart and shop buttons are hidden and cart05 is shown
                // in their place.
                if (product.getShiid() == 1193) {
                    cart01.setVisibility(View.GONE);
                    cart02.setVisibility(View.GONE);
                    cart03.setVisibility(View.GONE);
                    cart04.setVisibility(View.GONE);
                    md001.setVisibility(View.GONE);
                    cart05.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {
                // getActivity() returns null when the fragment is not attached, and the toast is
                // skipped in that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void setParams(Context mContext, Map<String, Object> params) {

            }
        });

    }

    private void setAdapter(List<DetailsBean> list, String url,int pid,int mid,int pnum) {


        // The DetailsAdapter is wrapped in LRecyclerViewAdapter so that header becomes the first
        // row. Refresh and load-more are switched off.
        recyclerView.setNestedScrollingEnabled(false);
        DetailsAdapter detailsAdapter = new DetailsAdapter(getContext(), url,pid,mid,pnum);
        detailsAdapter.setDataList(list);

        LRecyclerViewAdapter lrecyclerViewAdapter = new LRecyclerViewAdapter(detailsAdapter);
        lrecyclerViewAdapter.addHeaderView(header);

        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(lrecyclerViewAdapter);

        /**
         * 不启用下拉刷新和加载更多
         */
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        detailsAdapter.setListener(new DetailsAdapter.OnItemHeightListener() {
            @Override
            public void setOnItemHeightListener(int height, int VIEW_TYPE) {

                // Each offset builds on the one before it, so the callbacks must arrive in the
                // order goods, shop, content, then the rest; a height of 0 is ignored. Example
                // with mRecyclerFactor 468 and a 1080px screen: goods 800 gives item1 1268, shop
                // 300 gives item2 1568, content 4000 gives item3 1568 + 2920 - 2000 = 2488, and a
                // last height of 500 gives item4 2988.
                if (height != 0) {
                    if (VIEW_TYPE == DetailsAdapter.TYPE_GOODS) {
                        item1 = (int) (height + mRecyclerFactor);
                    } else if (VIEW_TYPE == DetailsAdapter.TYPE_SHOP) {
                        item2 = item1 + height;
                    } else if (VIEW_TYPE == DetailsAdapter.TYPE_CONTENT) {
                        //特殊处理
                        item3 = item2 + (height - DensityUtil.getWidth(getContext())) - 2000;
                    } else {
                        item4 = item3 + height;
                    }
                }
            }
        });
    }

    /**
     * Backing list of the PropertyAdapter. After each getattrs call it holds exactly one map
     * describing the whole sheet.
     */
    ArrayList<HashMap<String, Object>> listarr = new ArrayList<HashMap<String, Object>>();


    /**
     * Read by goshop to choose between adding num and adding 1. Set to 0 here and again at the end
     * of goshop.
     */
    int flagger = 0;

    /**
     * 属性值
     */
    public void getattrs(String sname, Double price,String pic) {
        listarr.clear();
        ceshi = 0;
        // This first pass only sets ceshi; the lists are built in the second pass.
        for (int i = 0; i < attrs.length; i++) {
            //属性项不足三段时做标记
            String fields[] = attrs[i].split(",");
            if (fields.length < 3) {
                ceshi = 1;
            }
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        List<String> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        List<String> list3 = new ArrayList<>();
        List<String> list4 = new ArrayList<>();
        String fields[];
        for (int a = 0; a < attrs.length; a++) {
            fields = attrs[a].split(",");
            Integer.parseInt(fields[2]);
            String attrName= fields[0];
            String attrPrice= fields[1];
            String attrPic= product.getPic();
            // The fourth field is optional; without it, the product's main picture stands in for
            // that choice.
            if(fields.length>3){
                attrPic= fields[3];
            }
            list.add(attrName);
            list2.add(attrPrice);
            list3.add(attrPic);
        }

        if(attrs2!=null|| !"".equals(attrs2)) {
            // Size entries are added whole, commas included. The confirm handlers later take only
            // the part before the first comma.
            for (int b = 0; b < attrs2.length; b++) {
                list4.add(attrs2[b]);
            }
        }

        map.put("type2", "尺寸");
        map.put("lable2", list4);
        Log.d("ceshi", "" + price);
        map.put("type", "属性");
        // sname, spic and sprice feed the top of the sheet: the product defaults, or the chosen
        // attribute's name, price and picture.
        map.put("sname", sname);
        map.put("spic", pic);
        map.put("sprice", price);
        map.put("lable", list);
        map.put("lableprice", list2);
        map.put("lablepic", list3);
        listarr.add(map);
    }

    int mi;
    int mi2;
    /**
     * The event carries an index into attrs. Choosing the index that is already chosen deselects
     * it and restores the product defaults; any other index selects it. Example: with mi 2 chosen,
     * event 2 clears the choice, while event 1 selects entry 1 and shows its name, price and
     * picture (or "" when the fourth field is absent). Because mi starts at 0 and mytype at 0, a
     * first event of 0 selects entry 0.
     */
    public void onEventMainThread(ModEvent event) {
        int mprice = event.getMprice();
        if (mytype == 1 && mprice == mi) {
            mytype = 0;
            mi = 0;
            getattrs(product.getTitle(), product.getPrice(),product.getPic());
        } else {
            mytype = 1;
            mi = event.getMprice();
            String fields[] = attrs[mi].split(",");
            int kucun = Integer.parseInt(fields[2]);
            // Double.valueOf needs a numeric second field here, while the confirm handlers fall
            // back to the product price when that field is empty.
            getattrs(fields[0], Double.valueOf(fields[1]),fields.length>3?fields[3]:"");

        }


        adapter.notifyDataSetChanged();

    }



    /**
     * Stores the size index without toggling. It rebuilds the sheet from the current attribute
     * index mi, or entry 0 if none has been chosen yet, and passes an empty picture.
     */
    public void onEventMainThread(Mod2Event event) {
        mi2 = event.getMprice();
        mytype2 = 1;
        String fields[] = attrs[mi].split(",");
        int kucun = Integer.parseInt(fields[2]);
        getattrs(fields[0], Double.valueOf(fields[1]), "");
        adapter.notifyDataSetChanged();

    }

    /**
     * Reloads the cart rows and tells the header to refresh.
     */
    public void onEventMainThread(CateEvent event) {
        shopcartDao.getLastestCart(100);
        header.setshuaxin();
    }

    @Click
    void back() {

        finish();
    }

    @Click
    void hongbao() {
        // Calls the common post with a flag of 0, stype 5 and this product id. The result decides
        // between a popup and a toast.
        commonAsync(0, 5, productId);

    }

    /**
     * Runs on a background thread through AndroidAnnotations. A RetrofitError is caught and passed
     * on, so the UI method always gets exactly one of the response or the error.
     */
    @Background
    void commonAsync(int flag, int stype, int id) {
        try {
            ApiResponse<Common> ar =
                    api.postCommon(flag, stype, id,
                            LoginProvider.getInstance().getUserId());
            showCommonResult(ar, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    @UiThread
    void showCommonResult(ApiResponse<Common> ar, RetrofitError error) {

        String error2 = "";
        // Success needs no error, a successful response and at least one result. Only then does
        // the 300 by 500 pixel popup open centred over the window with a translucent dark
        // background.
        if (error == null && ar.isSuccess() && ar.getResults().size() >= 1) {

            PopupHongbao popupHongbao = PopupHongbao_.build(getActivity());
            PopupWindow pW=UIHelper.initPopupWindow(popupHongbao);
            popupHongbao.attachPopup(pW);
            pW.setWidth(300);
            pW.setHeight(500);
            pW.setBackgroundDrawable(new ColorDrawable(0xbe000000));
            pW.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        } else {
            // With no error the server's message follows a fixed prefix; with a RetrofitError a
            // network failure text is shown.
            error2 = error == null ? "登录失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), error2,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Click
    void duihuan() {

        if (LoginProvider.getInstance().isLogin()) {
            if (flagtype == 1) {
                // The attribute string's length decides the flow. With attributes, a picker dialog
                // opens. Otherwise the order starts directly with the current quantity, once stock is
                // at least 1.
                if (product.getAttrs().length() > 1) {


                    // The dialog is built from scratch on each click. The count EditText field is
                    // pointed at the dialog's own field, replacing the injected view, so the plus,
                    // minus and confirm handlers all write there.
                    bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
                    bottomDialog.dismiss();
                    bottomDialog.setCanceledOnTouchOutside(true);
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content3_normal3, null);
                    lvproperty = (ListView) contentView.findViewById(R.id.lv_property);
                    count = (EditText) contentView.findViewById(R.id.cart_single_product_et_num);
                    count.setText("1");
                    TextView bttouzi2 = (TextView) contentView.findViewById(R.id.bt_touzi2);
                    lvproperty.setAdapter(adapter);
                    bottomDialog.setContentView(contentView);
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    // Width is set after setContentView so the sheet spans the full screen width
                    // at the bottom.
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    contentView.setLayoutParams(layoutParams);
                    bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();
                    contentView.findViewById(R.id.cart_single_product_num_reduce).setOnClickListener(new View.OnClickListener() {//数量减少
                        @Override
                        public void onClick(View v) {

                            // Keeps the quantity at 1 or more. It is a field, so it carries over
                            // between dialogs.
                            if (quantity >= 2) {
                                quantity--;
                                count.setText("" + quantity);
                            }

                        }
                    });
                    contentView.findViewById(R.id.cart_single_product_num_add).setOnClickListener(new View.OnClickListener() {//数量增加
                        @Override
                        public void onClick(View v) {

                            quantity++;
                            count.setText("" + quantity);
                        }
                    });

                    contentView.findViewById(R.id.bt_touzi2).setOnClickListener(new View.OnClickListener() {//确定
                        @Override
                        public void onClick(View v) {
                            try {
                                // The typed text overrides the counter. With quantity 3 and the
                                // field edited to 7, confirm uses 7. Non-numeric text puts 3 back
                                // in the field and stops without ordering.
                                quantity = Integer.parseInt(count.getText().toString());
                            } catch (NumberFormatException e) {
                                count.setText("" + quantity);
                                return;
                            }
                            // Checks run in order: an attribute must be chosen, then a size if any
                            // size entries exist, then quantity must not exceed getKucun(). Unlike
                            // gobuy2 and gobuy3, this method does not reset mytype, so a choice
                            // from an earlier sheet still counts.
                            if (mytype == 0) {
                                Toast.makeText(getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();
                            } else if (attrs2.length != 0 && mytype2 == 0) {
                                Toast.makeText(getActivity(), "请先选择尺寸", Toast.LENGTH_SHORT).show();
                            }else if (quantity > product.getKucun()) {
                                Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
                            } else {
                                //将该商品、购买数量和所选属性传递给下一个界面
                                bttouzi2.requestFocus();
                                String fields[] = attrs[mi].split(",");
                                String ssname=fields[0];
                                System.out.println(Arrays.toString(attrs2));

                                // The option name joins the attribute and size names with a dash.
                                // For example, Red and "XL,..." give "Red-XL", and with no sizes
                                // it gives "Red-".
                                String ssname2= attrs2.length!=0?attrs2[mi2].split(",")[0]:"";

                                String bhid = product.getId() + "";
                                String scartid = fields[2];
                                // An empty price field falls back to the product's own price.
                                if (fields[1].length() != 0) {
                                    attrprice = Double.parseDouble(fields[1]);
                                } else {
                                    attrprice = product.getPrice();
                                }
                                startFragment(
                                        ShopOrder2Fragment_
                                                .builder()
                                                .name(product.getTitle())
                                                .price(attrprice)
                                                .product(product)
                                                .num(quantity)
                                                .sname(ssname+"-"+ssname2)
                                                .yunfei(product.getYunfei())
                                                .build(),
                                        false);
                                bottomDialog.dismiss();
                            }
                        }
                    });


                } else {
                    if (product.getKucun() < 1) {
                        Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        int commid = product.getId();
                        startFragment(
                                ShopOrder2Fragment_
                                        .builder()
                                        .name(product.getTitle())
                                        .price(product.getPrice())
                                        .product(product)
                                        .num(quantity)
                                        .sname("")
                                        .yunfei(product.getYunfei())
                                        .build(),
                                false);
                    }
                }
            }


        } else {
            startFragment(
                    LoginFrament_
                            .builder()
                            .build(),
                    false);
        }
    }


    /**
     * Same flow as duihuan, except that it clears the attribute choice before opening the sheet
     * and that the direct order without attributes also passes the product id as pid.
     */
    void gobuy2() {

        if (LoginProvider.getInstance().isLogin()) {
            if (flagtype == 1) {
                if (product.getAttrs().length() > 1) {
                    // Clearing mytype forces a fresh attribute choice in this sheet; mytype2 and
                    // mi2 are not cleared.
                    mytype = 0;

                    bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
                    bottomDialog.dismiss();
                    bottomDialog.setCanceledOnTouchOutside(true);
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content3_normal3, null);
                    lvproperty = (ListView) contentView.findViewById(R.id.lv_property);
                    count = (EditText) contentView.findViewById(R.id.cart_single_product_et_num);
                    count.setText("1");
                    TextView bttouzi2 = (TextView) contentView.findViewById(R.id.bt_touzi2);
                    lvproperty.setAdapter(adapter);
                    bottomDialog.setContentView(contentView);
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    contentView.setLayoutParams(layoutParams);
                    bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();
                    contentView.findViewById(R.id.cart_single_product_num_reduce).setOnClickListener(new View.OnClickListener() {//数量减少
                        @Override
                        public void onClick(View v) {

                            if (quantity >= 2) {
                                quantity--;
                                count.setText("" + quantity);
                            }

                        }
                    });
                    contentView.findViewById(R.id.cart_single_product_num_add).setOnClickListener(new View.OnClickListener() {//数量增加
                        @Override
                        public void onClick(View v) {

                            quantity++;
                            count.setText("" + quantity);
                        }
                    });

                    contentView.findViewById(R.id.bt_touzi2).setOnClickListener(new View.OnClickListener() {//确定
                        @Override
                        public void onClick(View v) {
                            try {
                                quantity = Integer.parseInt(count.getText().toString());
                            } catch (NumberFormatException e) {
                                count.setText("" + quantity);
                                return;
                            }
                            if (mytype == 0) {
                                Toast.makeText(getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();
                            } else if (attrs2.length != 0 && mytype2 == 0) {
                                Toast.makeText(getActivity(), "请先选择尺寸", Toast.LENGTH_SHORT).show();
                            }else if (quantity > product.getKucun()) {
                                Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
                            } else {
                                //将该商品、购买数量和所选属性传递给下一个界面
                                bttouzi2.requestFocus();
                                String fields[] = attrs[mi].split(",");
                                String ssname=fields[0];
                                System.out.println(Arrays.toString(attrs2));

                                // A leftover mi2 from an earlier sheet is used when the size
                                // choice was made before.
                                String ssname2= attrs2.length!=0?attrs2[mi2].split(",")[0]:"";

                                String bhid = product.getId() + "";
                                String scartid = fields[2];
                                if (fields[1].length() != 0) {
                                    attrprice = Double.parseDouble(fields[1]);
                                } else {
                                    attrprice = product.getPrice();
                                }
                                startFragment(
                                        ShopOrder2Fragment_
                                                .builder()
                                                .name(product.getTitle())
                                                .price(attrprice)
                                                .product(product)
                                                .num(quantity)
                                                .sname(ssname+"-"+ssname2)
                                                .yunfei(product.getYunfei())
                                                .build(),
                                        false);
                                bottomDialog.dismiss();
                            }
                        }
                    });


                } else {
                    // Without attributes the order goes straight to the order screen with the
                    // shared quantity, after a check that getKucun() is at least 1.
                    if (product.getKucun() < 1) {
                        Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        int commid = product.getId();
                        startFragment(
                                ShopOrder2Fragment_
                                        .builder()
                                        .name(product.getTitle())
                                        .price(product.getPrice())
                                        .product(product)
                                        .num(quantity)
                                        .sname("")
                                        .yunfei(product.getYunfei())
                                        .pid(product.getId())
                                        .build(),
                                false);
                    }
                }
            }


        } else {
            startFragment(
                    LoginFrament_
                            .builder()
                            .build(),
                    false);
        }
    }

    @Click
    public void gobuy3() {
        if (LoginProvider.getInstance().isLogin()) {
            if (flagtype == 1) {
                if (product.getAttrs().length() > 1) {
                    // Resets the attribute choice so the cart entry reflects what is picked in
                    // this sheet.
                    mytype = 0;

                    bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
                    bottomDialog.dismiss();
                    bottomDialog.setCanceledOnTouchOutside(true);
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content3_normal3, null);
                    lvproperty = (ListView) contentView.findViewById(R.id.lv_property);
                    count = (EditText) contentView.findViewById(R.id.cart_single_product_et_num);
                    count.setText("1");
                    TextView bttouzi2 = (TextView) contentView.findViewById(R.id.bt_touzi2);
                    lvproperty.setAdapter(adapter);
                    bottomDialog.setContentView(contentView);
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    contentView.setLayoutParams(layoutParams);
                    bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();
                    contentView.findViewById(R.id.cart_single_product_num_reduce).setOnClickListener(new View.OnClickListener() {//数量减少
                        @Override
                        public void onClick(View v) {

                            if (quantity >= 2) {
                                quantity--;
                                count.setText("" + quantity);
                            }

                        }
                    });
                    contentView.findViewById(R.id.cart_single_product_num_add).setOnClickListener(new View.OnClickListener() {//数量增加
                        @Override
                        public void onClick(View v) {

                            quantity++;
                            count.setText("" + quantity);
                        }
                    });

                    contentView.findViewById(R.id.bt_touzi2).setOnClickListener(new View.OnClickListener() {//确定
                        @Override
                        public void onClick(View v) {
                            try {
                                quantity = Integer.parseInt(count.getText().toString());
                            } catch (NumberFormatException e) {
                                count.setText("" + quantity);
                                return;
                            }
                            if (mytype == 0) {
                                Toast.makeText(getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();
                            } else if (attrs2.length != 0 && mytype2 == 0) {
                                Toast.makeText(getActivity(), "请先选择尺寸", Toast.LENGTH_SHORT).show();
                            }else if (quantity > product.getKucun()) {
                                Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
                            } else {
                                //按所选属性和数量加入购物车
                                bttouzi2.requestFocus();
                                String fields[] = attrs[mi].split(",");
                                String ssname=fields[0];
                                System.out.println(Arrays.toString(attrs2));

                                String ssname2= attrs2.length!=0?attrs2[mi2].split(",")[0]:"";
                                // The cart key is the product id string concatenated with the
                                // third field. For example, id 57 and "30" give "5730", which
                                // keeps each attribute in its own row.
                                String bhid = product.getId() + fields[2];
                                if (fields[1].length() != 0) {
                                    attrprice = Double.parseDouble(fields[1]);
                                } else {
                                    attrprice = product.getPrice();
                                }
                                goshop(bhid, attrprice, quantity,ssname,ssname2);
                                bottomDialog.dismiss();
                            }
                        }
                    });


                } else {
                    if (product.getKucun() < 1) {
                        Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        // The plain product id string is the key, and the count is fixed at 1
                        // whatever quantity holds.
                        goshop(product.getId() + "", product.getPrice(), 1,"","");
                    }
                }
            }
        } else {
            startFragment(
                    LoginFrament_
                            .builder()
                            .build(),
                    false);
        }

    }


    /**
     * Looks through the latest cart rows (up to 100) for rows whose BHID equals bhid and increases
     * each match. Only the last match stays in cart. With no match, a new row is filled from
     * product plus the given price, count and option names. Either way cart is saved and a toast
     * is shown.
     */
    public void goshop(String bhid, Double price, int num,String attraas,String attraas2) {
        Log.d("ceshi", bhid);
        boolean flag = false;
        for (ShopCart scart : shopcartDao.getLastestCart(100)) {
            // Matching is by exact string equality on the composed key, so the same product with a
            // different attribute makes a separate row.
            if (scart.getProductBHID().equals(bhid)) {
                cart = scart;
                // flagger is set to 0 at declaration and at the end of this method. With 0, num is
                // added to an existing row's quantity. A nonzero value adds one instead.
                if (flagger == 0) {
                    cart.setProductNum(cart.getProductNum() + num);
                } else {
                    cart.setProductNum(cart.getProductNum() + 1);
                }
                flag = true;
            }
        }

        if (flag == false) {
            cart = new ShopCart();
            cart.setProductName(product.getTitle());
            cart.setProductID(product.getId());
            cart.setProductNum(num);
            cart.setProductPrice(price);
            cart.setProductPic(product.getPic());
            cart.setProductTYPE(product.getType());
            cart.setProductPrice2(product.getPrice2());
            cart.setProductScore(0.0);
            cart.setProductYunfei(product.getYunfei());
            cart.setObjectType(2);
            cart.setObjectId(product.getMid());

            cart.setProductMName(product.getMdname());

            cart.setProductMID(product.getMid());
            cart.setProductBHID(bhid);
            // The size name is appended only when it is non-empty. For example, Red and XL give
            // "Red-XL", while Red and "" give "Red".
            if (attraas2.length() != 0) {
                cart.setProductSName(attraas+"-"+attraas2);
            } else {
                cart.setProductSName(attraas);
            }

        }
        // The row is saved once, whether it was newly built or an existing one with an increased
        // count.
        shopcartDao.save(cart);
        List<ShopCart> listss = shopcartDao.getLastestCart(100);
        Toast.makeText(getActivity(), "该商品加入购物车", Toast.LENGTH_SHORT).show();
        flagger = 0;
    }

    @Click
    void cart02() {
        // Customer service needs both a login and a loaded product, because the product id and mid
        // are passed on.
        if (LoginProvider.getInstance().isLogin()) {
            if (flagtype != 1) {
                Toast.makeText(getActivity(), "请等待数据加载完毕", Toast.LENGTH_SHORT).show();
                return;
            }
            startFragment(KefuListFragment_.builder().pid(product.getId()).suid(product.getMid()).build(), true);
        } else {
            Toast.makeText(getActivity(), "登录后才可进入客服系统", Toast.LENGTH_SHORT).show();
        }

    }

    @Click
    void md1() {

        // Needs the loaded product, because its mid selects the page to open.
        if (flagtype != 1) {
            Toast.makeText(getActivity(), "请等待数据加载完毕", Toast.LENGTH_SHORT).show();
            return;
        }
        startFragment(MDHomePageManagerFragment_.builder().mid(product.getMid()).build(), true);
    }

    @Click
    void shoucang() {
        // The product id is only known after loading; the toggle request itself runs in
        // commonAsync2.
        if (flagtype != 1) {
            Toast.makeText(getActivity(), "请等待数据加载完毕", Toast.LENGTH_SHORT).show();
            return;
        }
        commonAsync2(product.getId());
    }

    /**
     * Background call to setcang with the product id, the user id and 1. A RetrofitError goes to
     * the UI method as the error argument.
     */
    @Background
    void commonAsync2(int id) {
        try {
            ApiResponse<Common> ar =
                    api.setcang(id,
                            LoginProvider.getInstance().getUserId(), 1);
            showCommonResult2(ar, null);
        } catch (RetrofitError e) {
            showCommonResult2(null, e);
        }
    }

    @UiThread
    void showCommonResult2(ApiResponse<Common> ar, RetrofitError error) {

        String error2 = "";
        // The response message decides the direction. An exact match to the compared text sets the
        // new_shoucang2 icon and lowers the user's getMyc count, but not below 0. Any other
        // successful message sets new_shoucang and raises it by one. Exceptions in this block are
        // swallowed, leaving the toast as the only feedback.
        if (error == null && ar.isSuccess()) {

            Toast.makeText(getContext(), ar.getMsg(),
                    Toast.LENGTH_SHORT).show();
            try {
                if (ar.getMsg().equals("取消收藏")) {
                    cart01.setImageResource(R.mipmap.new_shoucang2);
                    if (LoginProvider.getInstance().getUser().getMyc() > 0) {
                        LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc() - 1);
                    }
                } else {
                    cart01.setImageResource(R.mipmap.new_shoucang);
                    LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc() + 1);
                }
                Log.d("ceshi", "" + LoginProvider.getInstance().getUser().getMyc());

            } catch (Exception e) {

            }

        } else {
            // The same error split as showCommonResult, with a different prefix for server
            // messages.
            error2 = error == null ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getContext(), error2,
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Click
    void gobuy() {
        // Before the product has loaded, this only shows a toast. After that it hands over to
        // gobuy3, which also checks the login.
        if (flagtype == 1) {
            gobuy3();
        } else {
            Toast.makeText(getActivity(), "请等待数据加载完毕", Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    public void onDestroy() {

        // Balances the register call in init. Without it, EventBus would keep this fragment
        // referenced and keep delivering events after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        // Fixed label returned to BaseFragment for analytics.
        return "订单管理选项卡页";
    }
}
