/*
 * Lists products for one category, search keyword and city in a paged list, with a category strip
 * above it and a cart summary bar below. Once the views are ready it fetches the category list,
 * marks the first category selected and loads that category's products. Later category picks
 * arrive as Cate2Event and reload from page 1. Product requests run on a background thread and
 * hand their result to the base class on the UI thread, which feeds onGetDataSuccess. Adding to
 * the cart goes from a Cate3Event through touzi and goshop into ShopCartDao, and calculate then
 * rebuilds the totals, badge and bar from the stored rows.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.Cate2Event;
import com.wy.guandong.event.Cate3Event;
import com.wy.guandong.event.Cate5Event;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.HolderSing2LeibieItem_;
import com.wy.guandong.holder.HolderSingLeibieItem_;
import com.wy.guandong.holder.NewMainSingItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.StringUtils;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.MyButton;
import com.wy.guandong.widget.TitlePopup;
import com.wy.guandong.widget.XCFlowLayout;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

@EFragment
public class NewSing2Fragment extends RefreshListViewFragment<Product> {
    @ViewById
    ViewPager mViewPager;
    @ViewById
    EditText count;
    @ViewById
    FrameLayout fltongyi;
    @ViewById
    FrameLayout fltongyi2;
    @ViewById
    BGABadgeImageView cart01view;
    @ViewById
    TextView cart04;
    @ViewById
    LinearLayout llcart;
    @ViewById
    MyButton btntopout;
    @ViewById
    TextView tvtitle;
     @ViewById
    EditText etsearch;
    @ViewById
    RelativeLayout p_head;

    /**
     * Horizontal category strip; its width is set to the server's category count times 259 pixels
     * so all columns fit inside the scroll view hx.
     */
    @ViewById
    GridView lv4;

    private Adapter adapter;
    private Adapter4 adapter4;

    private Adapter5 adapter5;
    @ViewById
    TextView tvcate;
    @ViewById
    HorizontalScrollView hx;

    /**
     * Five-column category grid in the fltongyi overlay; it shares items4 with lv4, so a selection
     * shows in both.
     */
    @ViewById
    GridView lv5;
    @ViewById
    XCFlowLayout mFlowLayout;
    @ViewById
    XCFlowLayout mFlowLayout2;
    @ViewById
    ImageView tvimgnei;
    @ViewById
    TextView tvpricenei;
    @ViewById
    TextView tvtitlenei;

    /**
     * A value of 1 hides btntopout; the value is also sent with the category request.
     */
    @FragmentArg
    int flag;
    @FragmentArg
    String title;
    @Pref
    UserPrefsProvider_ userPrefsProvider;
    /**
     * Product that touzi and goshop act on; it must be set before either runs, as the Cate3Event
     * handler does.
     */
    Product product;
    @Pref
    CityProvider_ cityProvider;
    @FragmentArg
    String keyword;
    /**
     * Unit price taken from the chosen attribute in touzi modes 1 and 3; mode 4 passes the product
     * price instead.
     */
    @FragmentArg
    Double attrprice;
    @FragmentArg
    String[] attrs;

    /**
     * Comma-split parts of the chosen attribute: index 0 is the label, index 1 a price or empty,
     * index 2 a suffix appended to the product id to form the cart key.
     */
    @FragmentArg
    String[] finalattrs;
    /**
     * Comma-split parts of the chosen size; when it has no entries, touzi does not ask for a size.
     */
    @FragmentArg
    String[] finalattrs2;


    @FragmentArg
    int uid;

    private DisplayImageOptions displayImageOptions;

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private TitlePopup titlePopup;

    private List<Product> courses = new ArrayList<>();
    private List<Leibie_i> items3 = new ArrayList<>();

    int selectx = 0;
    /**
     * Category list held by both adapter4 and adapter5; an entry is shown as selected when its mid
     * equals its id, and has mid 0 otherwise.
     */
    private List<Leibie_i> items4 = new ArrayList<>();
    String city = "";

    /**
     * mytype and mytype2 become 1 once an attribute or size button is tapped; touzi refuses modes
     * 1 and 3 while they are still 0.
     */
    int mytype = 0;
    int mytype2 = 0;

    /**
     * Add-to-cart mode read by touzi: modes 1 and 3 check attributes, modes 3 and 4 write to the
     * cart, and the product list uses 4.
     */
    private int cartselect = 0;
    private ShopCart cart;
    private ShopCartDao shopcartDao;
    List<ShopCart> listcart;
    private int quantity = 1;
    @FragmentArg
    String[] attrs2 = new String[0];
    /**
     * When non-zero, goshop adds exactly one to an existing row instead of the requested number;
     * goshop sets it back to 0 after each add.
     */
    @FragmentArg
    int flagger = 0;
    /**
     * Secondary category filter sent with product requests; cleared to 0 whenever a category is
     * picked.
     */
    private int classid2 = 0;

    @FragmentArg
    int cid = 0;
    /**
     * Selected category id sent with product requests; comes from the first category on load or
     * from a Cate2Event.
     */
    @FragmentArg
    int classid = 0;
    /**
     * Overwritten by calculate for each shop as that shop's all-selected flag.
     */
    @FragmentArg
    int qxid = 0;

    @AfterViews
    void init() {
        tvtitle.setText(title);
        // flag 1 hides the top button; any other value shows it.
        if (flag == 1) {
            btntopout.setVisibility(View.GONE);
        } else {
            btntopout.setVisibility(View.VISIBLE);
        }
        titlePopup = new TitlePopup(this.getContext(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // Choosing a popup item reloads the product list from page 1 with the current filters.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(ActionItem item, int position) {
                page = 1;
                getDatas();
            }
        });
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                    // Only the key-down half of Enter runs the search, so one press sends one
                    // request; the trimmed text stays in keyword for later pages.
                    keyword = etsearch.getText().toString().trim();
                    page = 1;
                    getDatas();
                }

                // Returning false leaves the key event to the default handling as well.
                return false;
            }
        });


        adapter = new Adapter(this.getActivity(), courses, null);
        lv.setAdapter(adapter);

        // A null or empty stored city falls back to a fixed default city name for the product
        // query.
        if (cityProvider.city().get() != null && !cityProvider.city().get().equals("")) {
            city = "" + cityProvider.city().get();
        } else {
            city = "松原";
        }


        // Sets up both category adapters and starts the category fetch, whose result triggers the
        // product load.
        intGridView();
        count.setText("1");
        // Draws the cart bar and badge from stored rows; EventBus registration comes after this,
        // so event handlers find adapters and cart state already set.
        calculate();
        EventBus.getDefault().register(this);
    }

    @UiThread
    void showGetCourseResultInUi4(ApiResponse<Leibie_i> ar, RetrofitError e) {
        // a failed request delivers no response
        if (ar == null) {
            Toast.makeText(this.getActivity(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Replaces the categories in place, since items4 is the same list both grid adapters hold.
        items4.clear();
        items4.addAll(ar.getResults());
        // Uses the server-reported count rather than items4.size() and shadows the count field.
        // Example: 6 categories give a strip 1554 pixels wide.
        int count = ar.getCount();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        //宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(count * 259, LinearLayout.LayoutParams.MATCH_PARENT);

        lv4.setLayoutParams(params);

        // Only the first category is marked selected and becomes classid; the rest get mid 0. An
        // empty result leaves classid unchanged.
        for (int i = 0; i < items4.size(); i++) {
            if (i == 0) {
                items4.get(i).setMid(items4.get(i).getId());
                classid = items4.get(i).getId();
            } else {
                items4.get(i).setMid(0);
            }
        }
        adapter4.notifyDataSetChanged();
        adapter5.notifyDataSetChanged();
        // Loads products for the category just selected.
        getDatas();
    }

    /**
     * EventBus delivers this on the main thread; a login change refreshes cart totals and the
     * product rows.
     */
    public void onEventMainThread(LoginEvent event) {

        calculate();
        adapter.notifyDataSetChanged();

    }

    /**
     * Runs off the UI thread; a RetrofitError is passed on as a null response, which the UI method
     * reports with a toast.
     */
    @Background
    void getCourseAsync4() {
        try {
            ApiResponse<Leibie_i> ar = api.getingclasscxg(flag,cid);
            showGetCourseResultInUi4(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi4(null, e);
        }
    }

    /**
     * Column width is one fifth of the screen width plus 15 pixels, so about five cells show at
     * once; the Cate2Event handler scrolls by the same width.
     */
    void intGridView() {

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        //宽度
        int width = wm.getDefaultDisplay().getWidth() / 5 + 15;

        adapter4 = new Adapter4(this.getActivity(), items4, null);
        lv4.setAdapter(adapter4);
        lv4.setColumnWidth(width);


        adapter5 = new Adapter5(this.getActivity(), items4, null);
        lv5.setAdapter(adapter5);
        lv5.setNumColumns(5);

        // Starts the category fetch whose result selects the first category.
        getDatas4();
    }

    protected void getDatas4() {
        getCourseAsync4();
    }

    /**
     * Removes the handlers registered in init so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Product rows; each holder is given the cart badge view cart01view.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return NewMainSingItem_.build(getContext(), 3, cart01view);
        }
    }

    /**
     * Category cells for the lv5 overlay grid.
     */
    private class Adapter5 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {
        public Adapter5(Context context, List<Leibie_i> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Leibie_i> getHolder() {
            return HolderSing2LeibieItem_.build(getContext());
        }
    }

    /**
     * Category cells for the lv4 strip.
     */
    private class Adapter4 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {
        public Adapter4(Context context, List<Leibie_i> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Leibie_i> getHolder() {
            return HolderSingLeibieItem_.build(getContext());
        }
    }


    /**
     * Opens the category overlay; ivcha, fl and a category pick close it again.
     */
    @Click
    void qb() {
        fltongyi.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the fltongyi2 panel, which touzi also hides after an add.
     */
    @Click
    void ivcha2() {
        fltongyi2.setVisibility(View.GONE);
    }

    @Click
    void ivcha() {
        fltongyi.setVisibility(View.GONE);
    }

    /**
     * Opens PszFragment with flag 1.
     */
    @Click
    void gom() {
        this.startFragment(PszFragment_.builder().flag(1).build(), false);
    }

    @Click
    void back() {
        finish();
    }


    @Click
    void fl() {
        fltongyi.setVisibility(View.GONE);
    }


    /**
     * Page 1 replaces the list and later pages append to it.
     */
    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();

    }

    /**
     * Hands the response or the error to the base class on the UI thread.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {

        showGetDataResult(ar, e);
    }

    /**
     * Selects the category whose id equals event.getMprice() and reloads from page 1. If none
     * matches, every mid is cleared, i stays 0 and classid keeps its old value.
     */
    public void onEventMainThread(Cate2Event event) {


        int i = 0;
        for (int j = 0; j < items4.size(); j++) {
            if (items4.get(j).getId() == event.getMprice()) {
                items4.get(j).setMid(items4.get(j).getId());
                classid = items4.get(j).getId();
                i = j;
            } else {
                items4.get(j).setMid(0);
            }
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        //宽度
        int width = wm.getDefaultDisplay().getWidth() / 5 + 15;

        // Scrolls so the chosen cell sits second from the left. Example: a 1080-pixel screen gives
        // width 231, so index 4 scrolls to 693; indexes 0 and 1 scroll to the start.
        if (i >= 2) {
            hx.smoothScrollTo(width * (i - 1), 0);
        } else {
            hx.smoothScrollTo(0, 0);
        }

        selectx = i;
        // Clears the secondary filter so it does not carry over to the new category.
        classid2 = 0;
        adapter4.notifyDataSetChanged();
        adapter5.notifyDataSetChanged();
        fltongyi.setVisibility(View.GONE);
        page = 1;
        getDatas();
        // Returns the list to its top for the new results.
        lv.smoothScrollToPosition(0);
    }

    /**
     * Order 3 adds the product at list index event.getMprice() at its base price through mode 4;
     * any other order only refreshes the cart totals. The index must lie within courses.
     */
    public void onEventMainThread(Cate3Event event) {
        Log.d("ceshimorder", event.getMorder() + "sing2");
        if (event.getMorder() == 3) {
            product = courses.get(event.getMprice());
            // touzi and goshop need the DAO and product set before they run.
            shopcartDao = ShopCartDao.getInstance();
            cartselect = 4;
            touzi();
        } else {
            calculate();
        }
    }


    /**
     * Rebuilds the attribute buttons from attrs, each entry a comma-separated string whose first
     * part is the label, and highlights the one at selectedAttrIndex. A tap stores the index and
     * parts, sets mytype, then clears and rebuilds the layout so the highlight moves.
     */
    private void initMarksView() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int paddingLeft = 5;

        int paddingRight = 5;

        int paddingTop = 5;

        int paddingBottom = 5;

        params.leftMargin = paddingLeft;

        params.rightMargin = paddingRight;

        params.topMargin = paddingTop;

        params.bottomMargin = paddingBottom;

        for (int i = 0; i < attrs.length; i++) {

            final String[] attrsx = attrs[i].split(",");

            // 循环加载数据
            Button v = new Button(getActivity());
            v.setPadding(8, 0, 8, 0);
            v.setHeight(25);
            v.setText(attrsx[0]);
            if (i == selectedAttrIndex) {
                v.setBackgroundResource(R.drawable.shapejgk2x);
                v.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                v.setBackgroundResource(R.drawable.shapejgk);
                v.setTextColor(Color.parseColor("#000000"));
            }

            // The tag holds the button's index, which the click reads back.
            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedAttrIndex = Integer.parseInt(v.getTag() + "");
                    finalattrs = attrsx;
                    mytype = 1;
                    mFlowLayout.removeAllViews();

                    initMarksView();
                }
            });
            mFlowLayout.addView(v, params);

        }

    }

    /**
     * Redraws the product rows each time the fragment is shown, before the base class handling.
     */
    @Override
    protected void onShow() {
        adapter.notifyDataSetChanged();
        super.onShow();

    }

    /**
     * -1 means nothing has been chosen, so no button is highlighted.
     */
    int selectedAttrIndex = -1;
    int selectedSizeIndex = -1;

    /**
     * Recalculates cart totals and redraws the rows.
     */
    public void onEventMainThread(Cate5Event event) {
        calculate();
        adapter.notifyDataSetChanged();
    }

    /**
     * Works like initMarksView for sizes from attrs2, writing selectedSizeIndex, finalattrs2 and
     * mytype2 and rebuilding mFlowLayout2.
     */
    private void initMarksView2() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int paddingLeft = 5;

        int paddingRight = 5;

        int paddingTop = 5;

        int paddingBottom = 5;

        params.leftMargin = paddingLeft;

        params.rightMargin = paddingRight;

        params.topMargin = paddingTop;

        params.bottomMargin = paddingBottom;

        for (int i = 0; i < attrs2.length; i++) {
            final String[] attrsx = attrs2[i].split(",");
            // 循环加载数据
            Button v = new Button(getActivity());
            v.setText(attrsx[0]);
            v.setPadding(5, 0, 5, 0);
            v.setHeight(25);
            if (i == selectedSizeIndex) {
                v.setBackgroundResource(R.drawable.shapejgk2x);
                v.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                v.setBackgroundResource(R.drawable.shapejgk);
                v.setTextColor(Color.parseColor("#000000"));
            }

            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedSizeIndex = Integer.parseInt(v.getTag() + "");
                    finalattrs2 = attrsx;
                    mytype2 = 1;
                    mFlowLayout2.removeAllViews();

                    initMarksView2();
                }
            });

            mFlowLayout2.addView(v, params);
        }

    }

    @ViewById
    Button bttouzi2;


    /**
     * Adds one unit (quantity is reset to 1) of product to the cart. Modes 1 and 3 need an attribute
     * chosen first, and a size too, but only when finalattrs2 has entries. Mode 4 skips attribute
     * checks.
     */
    void touzi() {
        bttouzi2.requestFocus();
        quantity = 1;
        String attrname = "";
        String attr2name = "";
        // Modes 1 and 3 take the name and price from the chosen attribute, with an empty price
        // part falling back to the product price. Example: parts Red, 12.5, r give attrname Red
        // and attrprice 12.5.
        if (cartselect == 1 || cartselect == 3) {

            if (mytype == 0) {
                Toast.makeText(this.getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();
                return;
            }
            if (finalattrs2.length != 0 && mytype2 == 0) {
                Toast.makeText(this.getActivity(), "请先选择尺寸", Toast.LENGTH_SHORT).show();
                return;

            }
            attrname = finalattrs[0];
            System.out.println(Arrays.toString(attrs2));
            if (finalattrs2.length != 0) {
                attr2name = finalattrs2[0];
            }
            if (finalattrs[1].length() != 0) {
                attrprice = Double.parseDouble(finalattrs[1]);
            } else {
                attrprice = product.getPrice();
            }

        }
        // With quantity fixed at 1, this turns away only products whose stock is 0 or less.
        if (quantity > product.getKucun()) {
            Toast.makeText(this.getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }
        // Mode 3 keys the cart row by product id plus the attribute suffix, so each variant gets
        // its own row; mode 4 keys by product id alone. Mode 1 reaches neither call.
        if (cartselect == 3) {
            goshop(product.getId() + finalattrs[2], attrprice, quantity, attrname, attr2name);
        } else if (cartselect == 4) {
            goshop(product.getId() + "", product.getPrice(), quantity, "", "");
        }
        fltongyi2.setVisibility(View.GONE);
    }


    /**
     * Merges into a cart row with the same bhid or creates a new one from product, then saves and
     * recalculates. Every matching row among the 100 latest is increased, and the last match is
     * the one saved.
     */
    public void goshop(String bhid, Double zjprice, int number, String attraa, String attraa2) {
        Log.d("ceshi", number + "");

        boolean found = false;
        for (ShopCart a : shopcartDao.getLastestCart(100)) {
            if (a.getProductBHID().equals(bhid)) {
                found = true;
                cart = a;
                if (flagger == 0) {
                    a.setProductNum(a.getProductNum() + number);
                } else {
                    a.setProductNum(a.getProductNum() + 1);
                }
                // A matched row is marked selected again with score 1.0, which calculate counts
                // toward the payable total.
                a.setProductScore(1.0);
            }
        }
        // A new row copies title, picture, shipping and shop fields from product, but takes its
        // price from zjprice.
        if (found == false) {
            cart = new ShopCart();
            cart.setProductName(product.getTitle());
            cart.setProductID(product.getId());
            cart.setProductNum(number);
            cart.setProductPrice(zjprice);
            cart.setProductPic(product.getPic());
            cart.setProductTYPE(2);
            cart.setProductPrice2(product.getPrice2());
            cart.setProductScore(1.0);
            cart.setProductYunfei(product.getYunfei());
            cart.setObjectType(2);
            cart.setObjectId(product.getMid());
            cart.setProductMName(product.getMdname());
            cart.setProductMID(product.getMid());
            cart.setProductBHID(bhid);
            // Joins attribute and size as attr-size when a size was given.
            if (attraa2.length() != 0) {
                cart.setProductSName(attraa + "-" + attraa2);
            } else {
                cart.setProductSName(attraa);
            }


        }

        shopcartDao.save(cart);
        shopcartDao.getLastestCart(100);
        calculate();
        flagger = 0;
    }


    /**
     * Rebuilt by calculate: totalPrice and yunfei cover selected rows only, while totalNum counts
     * every row.
     */
    private double totalPrice = 0.0;
    private double yunfei = 0.0;
    private double totalNum = 0.0;
    private List<ShopCart> shopcarts = new ArrayList<>();
    private List<ShopCart> scarts = new ArrayList<>();
    private List<SCart> shops = new ArrayList<>();

    /**
     * Rebuilds the totals from the 100 latest cart rows. Rows with score 1.0 count toward
     * totalPrice, shipping and je; totalNum counts all rows. Example: 2 selected units at 10.0
     * plus 1 unselected unit at 5.0 give totalPrice 20.0, je 2 and totalNum 3.
     */
    public void calculate() {
        shopcarts.clear();
        shopcartDao = ShopCartDao.getInstance();
        shopcarts = shopcartDao.getLastestCart(100);
        totalPrice = 0;
        yunfei = 0;
        totalNum = 0;
        scarts.clear();
        shops.clear();
        int je = 0;
        // shops gets one entry per distinct objectId, in first-seen order.
        for (ShopCart a : shopcarts) {
            SCart scart = new SCart();
            scart.setId(a.getObjectId());
            scart.setShangname(a.getProductMName());
            boolean inshop = false;
            for (SCart b : shops) {
                if (b.getId() == scart.getId()) {
                    inshop = true;
                }
            }
            if (inshop == false) {
                shops.add(scart);
            }
            if (a.getProductScore() == 1.0) {
                totalPrice = totalPrice + (a.getProductPrice() * a.getProductNum());
                yunfei = yunfei + a.getProductYunfei();
                je = je + a.getProductNum();
            }

            totalNum = totalNum + a.getProductNum();
        }

        // scarts is grouped by shop: a type 5 header whose score is 1 only if none of that shop's
        // rows has score 0, the shop's rows, then a type 6 footer holding the 1-based shop number
        // and the subtotal of its selected rows.
        int num = 0;
        for (SCart b : shops) {
            num++;

            qxid = 1;
            for (ShopCart c : shopcarts) {
                if (c.getObjectId() == b.getId()) {
                    if (c.getProductScore() == 0) {
                        qxid = 0;
                    }
                }
            }
            ShopCart shopcart = new ShopCart();
            shopcart.setProductName(b.getShangname());
            shopcart.setObjectId(b.getId());
            shopcart.setObjectType(5);
            shopcart.setProductScore(qxid);
            scarts.add(shopcart);
            Double zongjia = 0.0;
            for (ShopCart a : shopcarts) {
                if (a.getObjectId() == b.getId()) {
                    scarts.add(a);
                    if (a.getProductScore() == 1.0) {
                        zongjia = zongjia + a.getProductPrice() * a.getProductNum();
                    }

                }
            }
            ShopCart shopcart2 = new ShopCart();
            shopcart2.setObjectId(num);
            shopcart2.setObjectType(6);
            shopcart2.setProductPrice(zongjia);
            scarts.add(shopcart2);
        }
        // The bar shows only when some selected item has a positive total; the badge shows the
        // selected unit count je.
        if (je == 0 || totalPrice <= 0) {
            llcart.setVisibility(View.GONE);
        } else {
            llcart.setVisibility(View.VISIBLE);
        }
        cart04.setText(StringUtils.round(totalPrice, 2) + "    去支付");
        cart01view.showCirclePointBadge();
        cart01view.showTextBadge(je + "");
    }

    /**
     * Switches the host's tab to index 3; the host must be ActMain, or the cast throws
     * ClassCastException.
     */
    @Click
    void gocart() {
        ((ActMain) getActivity()).showtab(3);
    }

    /**
     * Hook called by the base class and by this fragment to start a background product fetch.
     */
    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Sends page, pageSize, classid, classid2, keyword, cid and city together with the fixed
     * values 1 and 2; a RetrofitError becomes a null response.
     */
    @Background
    void getCourseAsync() {
        try {
            ApiResponse<Product> ar = api.getNewProduct(page, pageSize, 1, classid, classid2, keyword, 2, cid, city);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * Recalculates first so the checks use the current rows. An empty cart stops with a toast, and
     * a logged-out user is sent to login. A logged-in user needs a positive selected total before
     * the order screen opens with type 1.
     */
    @Click
    void doorder() {
        adapter.notifyDataSetChanged();
        calculate();
        if (totalNum <= 0) {
            Toast.makeText(this.getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
            return;
        }

        if (LoginProvider.getInstance().isLogin()) {
            if (totalPrice <= 0) {
                Toast.makeText(this.getActivity(), "未选择任何可结算的商品", Toast.LENGTH_SHORT).show();
                return;
            }
            this.startFragment(ShopOrderFragment_.builder().type(1).build(), false);
        } else {
            this.startFragment(LoginFrament_.builder().build(), false);
        }
    }


}
