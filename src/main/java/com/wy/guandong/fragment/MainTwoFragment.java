/*
 * Drives a home-screen fragment that combines a looping banner, a hot-product list, a news list,
 * an embedded web page and a small in-page cart. Banner data comes from config preferences, while
 * the two lists are fetched on background threads and handed to UI-thread methods that refill the
 * lists backing their adapters. EventBus events, registered in init and unregistered in onDestroy,
 * either open an option panel for a product from the loaded list or add it straight to the cart;
 * touzi validates the choice and goshop writes it into ShopCartDao. calculate re-reads up to 100
 * cart rows to rebuild totals, the badge and the cart bar, and runs after goshop, on show, on
 * login and on several events.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import com.wy.guandong.ActMain;
import com.wy.guandong.CitySelect.CityPickerActivity;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter2;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.bean.User;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.Cate3Event;
import com.wy.guandong.event.Cate4Event;
import com.wy.guandong.event.Cate5Event;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.CityEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.HolderKehuItem_;
import com.wy.guandong.holder.NewMainSing2Item_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.TaocanProvider_;
import com.wy.guandong.util.MD5Utils;
import com.wy.guandong.util.StringUtils;
import com.wy.guandong.widget.RoundedImageView;
import com.wy.guandong.widget.XCFlowLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import retrofit.RetrofitError;

public class MainTwoFragment extends BaseFragment {
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_SCAN = 0;
    @ViewById
    TextView etsearch;
    @ViewById
    PullToRefreshScrollView scrollview2;
    @ViewById
    ListView lv, lvnews;
    @ViewById
    FrameLayout fltongyi;
    @ViewById
    FrameLayout fltongyi2;
    @ViewById
    RoundedImageView ivtongyi;
    @ViewById
    XCFlowLayout mFlowLayout;
    @ViewById
    XCFlowLayout mFlowLayout2;
    @ViewById
    EditText count;
    @ViewById
    ImageView tvimgnei, jiad,
            tvmeizhuang, tvnongzi, tvyaofang, tvshengxian, tvxiuxian, goka, rego, tiya;
    @ViewById
    TextView tvtitlenei, jiadx, tvpricenei,
            tvmeizhuangt, tvnongzit, tvyaofangt, tvshengxiant, tvxiuxiant, gokatx, regotx, tiyatx;
    @ViewById
    TextView tvgengduo;
    @ViewById
    ImageView imggengduo;
    @ViewById
    Button bttouzi2;
    /**
     * TaocanProvider is reset to tid 0 and saved true each time init runs; cityProvider keeps the
     * chosen city and its cid, is read in init and on CateEvent, and is written when the city
     * picker returns.
     */
    @Pref
    TaocanProvider_ TaocanProvider;
    @Pref
    CityProvider_ cityProvider;
    MyApplication app;
    @ViewById
    LinearLayout llcart;
    @ViewById
    TextView cart04, tvcity, citysel;
    @ViewById
    AutoScrollViewPager viewPager;
    @ViewById
    ColorTrackTabLayout mTab;
    @ViewById
    ViewPager mViewPager;
    @ViewById
    WebView webView;
    @ViewById
    BGABadgeImageView cart01view;
    /**
     * Product currently being bought; set by the Cate4Event and Cate3Event handlers from the items
     * list and read by touzi and goshop, so those two must not run before one of the handlers has
     * set it.
     */
    Product product;
    /**
     * Shared by the product adapter, the refill in showGetCourseResultInUi and both cart event
     * handlers, which look products up in it by id or by index.
     */
    private List<Product> items = new ArrayList<Product>();// 课程适配器的数据源
    private List<News> newsitems = new ArrayList<News>();// 课程适配器的数据源
    private Adapter adapters;  // 课程的适配器
    private Adapter2 adapters2;  // 课程的适配器
    private ShopCartDao shopcartDao;
    /**
     * mytype and mytype2 stay 0 until the user taps an attribute or a size button; touzi refuses
     * to add a product while the needed flag is still 0.
     */
    int mytype = 0;
    int mytype2 = 0;
    /**
     * Cate4Event sets 3 when the product has attributes and 4 when it has none, and Cate3Event
     * sets 4; touzi validates attributes for 1 or 3 and picks the cart key format for 3 or 4.
     */
    private int cartselect = 0;//加入购物车与直接购买标记
    /**
     * Kept at 1 or more by reduce; touzi resets it to 1 before the stock check and before it is
     * passed to goshop.
     */
    private int quantity = 1;
    private DisplayImageOptions displayImageOptions;// 显示图像的配置

    String keyword;
    /**
     * Price of the chosen attribute, parsed from the second comma field of its entry, or the
     * product's own price when that field is empty.
     */
    Double attrprice;
    @Pref
    ConfigProvider_ configProvider;
    String[] attrs2 = {};
    /**
     * attrs and attrs2 are the product's attribute and size strings split on "|"; each entry is
     * comma-separated, and touzi reads field 0 as the label, field 1 as the price and field 2 as
     * the cart-key suffix. finalattrs and finalattrs2 hold the split entry of the last tapped
     * button.
     */
    String[] attrs;
    String[] finalattrs;
    String[] finalattrs2;
    /**
     * When 0, goshop adds the requested count to an existing cart row; any other value adds
     * exactly 1. goshop sets it back to 0 each time it runs.
     */
    int flagger = 0;
    /**
     * shopcarts is the raw snapshot read by calculate, scarts the same rows regrouped per merchant
     * with header and footer rows, and shops the distinct merchants found in the snapshot.
     */
    private List<ShopCart> shopcarts = new ArrayList<ShopCart>();
    private List<ShopCart> scarts = new ArrayList<ShopCart>();
    private ShopCart cart;
    private List<SCart> shops = new ArrayList<SCart>();
    /**
     * Filled in init with one entry per menu label, numbered from 1 in menu order.
     */
    private List<Leibie_i> itemsa = new ArrayList<Leibie_i>();
    /**
     * Totals rebuilt from scratch by every calculate call; totalPrice and totalNum are also what
     * doorder checks before checkout.
     */
    private double totalPrice = 0;
    private double yunfei = 0;
    private double totalNum = 0;

    String city = "";
    private LocationManager lm;
    private int i = -1;
    /**
     * Per-merchant flag used inside calculate: 1 when every cart row of that merchant has score 1,
     * otherwise 0.
     */
    int qxid = 0;

    private String[] menu = {"首页", "示例商城", "示例生活", "示例汽车", "更多"};

    /**
     * Index of the highlighted attribute and size button; -1 means none, and Cate4Event sets both
     * to 0 so the first buttons show highlighted.
     */
    int selectedAttrIndex = -1;
    int selectedSizeIndex = -1;

    /**
     * Runs once the views are bound: restores the city, builds the banner and web view, attaches
     * both list adapters, starts the data fetches and wires pull-to-refresh.
     */
    @AfterViews
    void init() {
        // The count field starts at "1" to match the initial quantity value.
        count.setText("1");
        // Computing the cart first makes the badge and cart bar reflect rows already stored in
        // ShopCartDao before any network data arrives.
        calculate();
        ivtongyi.setVisibility(View.GONE);
        // The same placeholder image is used while loading, for an empty URI and on failure, so
        // the option panel's picture slot is never blank.
        displayImageOptions = MyApplication.getDefaultImageOptions()//
                .showImageForEmptyUri(R.mipmap.expansion_loading)//
                .showImageOnFail(R.mipmap.expansion_loading)//
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        // Registering here lets the onEventMainThread handlers receive cart, city and login
        // events; onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
        app = (MyApplication) getActivity().getApplication();
        TaocanProvider.edit().tid().put(0).saved().put(true).apply();
        // The local i shadows the field; ids come out as 1 for the first menu label up to 5 for
        // the last.
        int i = 0;
        for (String str : menu) {
            i++;
            Leibie_i detail = new Leibie_i();
            detail.setId(i);
            detail.setName(str);
            itemsa.add(detail);
        }

        // A null or empty stored city falls back to a fixed default name; the city field set here
        // is what getCourseAsync sends to the server.
        if (cityProvider.city().get() == null || cityProvider.city().get().equals("")) {
            tvcity.setText("" + "松原");
            city = "" + "松原";
        } else {
            tvcity.setText("" + cityProvider.city().get());
            city = "" + cityProvider.city().get();

        }
        // initData and setWebView need the bound views; intmain starts both fetches, and the two
        // list setups create the adapters their UI-thread callbacks refill, then request their
        // lists as well.
        initData();
        setWebView();
        intmain();
        intListView();
        intnewsListView();

        // Focus goes to the scroll view and the embedded list is made unfocusable, and scrollTo(0,
        // 0) shows the top of the page.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();


        lv.setFocusable(false);
        scrollview2.scrollTo(0, 0);
        // Both pull directions behave the same: refetch both lists, redraw, and close the refresh
        // indicator after a fixed delay whether or not the fetch has finished.
        scrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                intmain();
                adapters.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                intmain();
                adapters.notifyDataSetChanged();
                refreshComplete();
            }
        });

    }


    /**
     * If the GPS provider is off, shows a toast and opens location settings with request code
     * 1315; otherwise asks for fine location permission with code 222 when it is not yet granted.
     */
    void gaodeLocation() {
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnable) {

            Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);

        } else {
            //判断权限的核心语句
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                //我们需要请求位置权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 222);
            }

        }
    }

    /**
     * The toast only reports whether location is on; the city picker opens either way, with
     * request code 1, which onActivityResult handles.
     */
    void gocity() {
        if (isLocationEnabled()) {
            Toast.makeText(getActivity(), "手机定位权限开启", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "手机定位权限未开启", Toast.LENGTH_SHORT).show();

        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), CityPickerActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * From KitKat on, reads LOCATION_MODE and counts anything but OFF as enabled, returning false
     * when the setting is absent; on older versions it is enabled when the allowed-providers
     * string is non-empty.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Acts only on request code 1 from the city picker: stores the city with cid 0, updates the
     * label and field, refetches products for that city and broadcasts a CityEvent. Any exception
     * inside, such as a null data intent after cancelling, is caught and ignored, and the super
     * call still runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");

            if (requestCode == 1) {
                String city = data.getStringExtra("change01");
                Toast.makeText(getActivity(), city, Toast.LENGTH_SHORT).show();
                cityProvider.edit().city().put(city)
                        .cid().put(0)
                        .saved().put(true)
                        .apply();
                tvcity.setText(city);
                // Assigns the field explicitly because the local variable city shadows it;
                // getDatas reads the field, so this must come before the refetch.
                MainTwoFragment.this.city = city;

                getDatas();
                EventBus.getDefault().post(new CityEvent(MainTwoFragment.this.city, 1, 1));
            }

        } catch (Exception e) {

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The Handler is created on the calling thread, here the main thread, and closes the refresh
     * indicator 1000 ms later.
     */
    public void refreshComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }

    /**
     * Starts the product and news fetches; each result comes back through its own UI-thread
     * method.
     */
    void intmain() {
        getDatas();
        getDatas2();
    }


    /**
     * An empty stored city is replaced by the default and saved before it is shown; the web page
     * is then reloaded with the current user id in its query, and both lists are refetched.
     */
    public void onEventMainThread(CateEvent evt) {
        if (cityProvider.city().get().equals("")) {
            cityProvider.edit().city().put("松原").saved().put(true).apply();
            citysel.setText(cityProvider.city().get());

        } else {
            citysel.setText(cityProvider.city().get());
        }
        String urltx = "http://app.example/huodong3/demo.php?uid=" + LoginProvider.getInstance().getUserId();
        webView.loadUrl(urltx);
        webView.requestFocus();
        intmain();
    }

    /**
     * Recomputes cart totals and redraws product rows so they show the current cart state.
     */
    public void onEventMainThread(Cate5Event evt) {

        calculate();
        adapters.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Parallel arrays built from config strings split on "|"; the banner adapter receives all
     * three together with the image URLs built from type_arr.
     */
    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr;

    ArrayList<String> imageIdList = new ArrayList<String>();

    private void initData() {
        // split takes a regex, so the pipe is escaped; a string with no pipe yields one element,
        // so each array has at least one entry.
        str_arr = configProvider.adurl().get().split("\\|");
        type_arr = configProvider.adpic().get().split("\\|");
        pid_arr = configProvider.adpid().get().split("\\|");
        for (int i = 0; i < type_arr.length; i++) {
            // Each picture name is prefixed with the server upload path to form the banner image
            // URL.
            imageIdList.add("http://app.example/uppic/"
                    + type_arr[i]);
        }
        // 注意要在设置过adapter之后再调用下列两个方法。
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Banner height is three eighths of the screen width using integer division, for example
        // 1080 / 8 * 3 = 405 pixels.
        int width = wm.getDefaultDisplay().getWidth();
        viewPager.getLayoutParams().height = width / 8 * 3;
        viewPager.setAdapter(new ImagePagerAdapter2(getActivity(),
                imageIdList, str_arr, type_arr, pid_arr, 1).setInfiniteLoop(true));
        viewPager.setInterval(2500);
        viewPager.setOffscreenPageLimit(2);
        viewPager.startAutoScroll();
        // Starts near Integer.MAX_VALUE / 2, rounded down to a multiple of the image count so the
        // first image shows with room to scroll both ways; with 4 images, 1073741823 % 4 = 3,
        // giving 1073741820.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2
                % ListUtils.getSize(imageIdList));
    }


    @Click
    void etse() {
        // Opens the product search fragment with the keyword field and lid 999.
        startFragment(ProductGFragment_.builder().keyword(keyword).lid(999).build(), false);
    }


    /**
     * Logged-in users trigger the reward request; everyone else is sent to the login screen.
     */
    @Click
    void tongyi() {
        if (LoginProvider.getInstance().isLogin()) {
            shangkanAsync();
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    /**
     * Sends the user id with fixed arguments 0 and 5; only RetrofitError is caught, and both
     * outcomes go to showYouhuiResult on the UI thread.
     */
    @Background
    void shangkanAsync() {
        int key = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> results = api.postminaibi(0, key, 5);
            showYouhuiResult(results, null);
        } catch (RetrofitError e) {
            showYouhuiResult(null, e);
        }
    }

    @UiThread
    void showYouhuiResult(ApiResponse<Common> results, RetrofitError e) {
        String msg = null;
        if (e == null && results.isSuccess()) {
            Toast.makeText(getActivity(), "已获得示例币", Toast.LENGTH_SHORT).show();
            getuse();
        } else {
            msg = e == null ? "提交失败：" + results.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Click
    void ivcha() {
        fltongyi.setVisibility(View.GONE);
        LoginProvider.getInstance().getUserId();
    }

    /**
     * The verification value is MD5Utils.yang_encode of the user id as a string, sent with the id
     * to fetch the user's record.
     */
    @Background
    void getuse() {
        int key = LoginProvider.getInstance().getUserId();
        String verfy = MD5Utils.yang_encode(key + "");
        try {
            ApiResponse<User> results = api.getUser(
                    LoginProvider.getInstance().getUserId(), verfy);
            showGetDataInUiThread(results, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<User> results, RetrofitError e) {
        showGetDataResult(results, e);
    }

    /**
     * Success requires at least one user in the response; the first one is stored as the logged-in
     * user, otherwise the server message or a network message is toasted.
     */
    void showGetDataResult(ApiResponse<User> results, RetrofitError e) {
        String msg = null;
        if (e == null && results.isSuccess()
                && results.getResults().size() >= 1) {
            User loginUser = results.getResults().get(0);
            LoginProvider.getInstance().login(loginUser);
            LoginProvider.getInstance().getUser().getGift_type();

        } else {
            msg = e == null ? "登录失败: " + results.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The adapter wraps the items list itself, so refilling that list and calling
     * notifyDataSetChanged updates the rows.
     */
    void intListView() {
        adapters = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapters);
        getDatas();
    }

    void intnewsListView() {
        adapters2 = new Adapter2(getActivity(), newsitems, null);
        lvnews.setAdapter(adapters2);
        getDatas2();
    }

    /**
     * Both getDatas and getDatas2 pass 1 and only start the background fetch.
     */
    protected void getDatas() {
        getCourseAsync(1);

    }

    protected void getDatas2() {
        getCourse2Async(1);

    }

    protected void getShenghuo() {
        startFragment(ShenghuoFragment_.builder().keyword(keyword).build(), false);
    }

    /**
     * Requests hot products with fixed type 2, the current city field and this app's version name.
     */
    @Background
    void getCourseAsync(int cid) {

        String versionCode = getLocalVersion(getContext());
        try {
            int cidx = cityProvider.cid().get();
            ApiResponse<Product> results = api
                    .getHotProduct(2, city, versionCode);

            showGetCourseResultInUi(results, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @Background
    void getCourse2Async(int cid) {
        try {
            int cidx = cityProvider.cid().get();
            ApiResponse<News> results = api
                    .getNewsHot();

            showGetCourse2ResultInUi(results, null);
        } catch (RetrofitError e) {
            showGetCourse2ResultInUi(null, e);
        }
    }

    /**
     *
     * 获取本地软件版本号
     */
    public static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * The list is cleared first, so a failed fetch leaves it empty; a null results value throws
     * inside the try and is caught, and the toast shows only when a network error was passed in.
     */
    @UiThread
    void showGetCourse2ResultInUi(ApiResponse<News> results, RetrofitError e) {
        newsitems.clear();
        try {
            newsitems.addAll(results.getResults());
        } catch (Exception ex) {
            if (e != null) {
                Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
        adapters2.notifyDataSetChanged();
    }

    /**
     * Same pattern as the news refill: clear, copy results when present, toast only on a network
     * error, then redraw.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> results, RetrofitError e) {
        items.clear();
        try {
            items.addAll(results.getResults());
        } catch (Exception ex) {
            if (e != null) {
                Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
        adapters.notifyDataSetChanged();
    }

    @Click
    void gochexian() {
        startFragment(NewProductGFragment_.builder().build(), false);
    }

    @Click
    void gengduo() {
        startFragment(GengduoFragment_.builder().build(), false);
    }

    @Click
    void gw() {
        startFragment(ShopCartFragment_.builder().selecttype(2).build(), false);
    }

    /**
     * Resolves a VIEW intent for the URL; if some app handles it, a chooser is shown, otherwise a
     * toast asks the user to install a browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            L.d("componentName = " + componentName.getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @Click
    void tvxiaoxi() {
        startFragment(XiaoxiListFragment_.builder().build(), false);
    }

    /**
     * Switches the host activity to tab 4; the cast requires the host to be ActMain.
     */
    @Click
    void gotiyandian() {
        ((ActMain) getActivity()).showtab(4);

    }

    /**
     * The category handlers open list fragments with fixed category ids and titles;
     * NewSingFragment_ gets flag 1 and NewSing2Fragment_ flag 2.
     */
    @Click
    void gojiadian() {
        startFragment(NewSingFragment_.builder()
                .flag(1)
                .cid(1345)
                .title("日用百货")
                .build(), false);
    }

    @Click
    void golvyou() {
        startFragment(NewSing2Fragment_.builder()
                .flag(2)
                .cid(1302)
                .title("示例药房")
                .build(), false);
    }

    @Click
    void gonongzi() {
        startFragment(SingFragment_.builder().build(), false);
    }

    @Click
    void goxiuxian() {
        startFragment(ShenghuoFragment_.builder().cid(135).cname("示例医疗").lid(999).build(), false);
    }

    @Click
    void gojiayou() {
        startFragment(NewSingFragment_.builder()
                .flag(1)
                .cid(1346)
                .title("日化美妆")
                .build(), false);
    }

    @Click
    void goshengxian2() {
        ((ActMain) getActivity()).showtab(1);
    }

    @Click
    void gommmm() {
        // The only navigation here that passes true as the second startFragment argument.
        startFragment(HuodongFragment_.builder().build(), true);
    }

    @Click
    void gorengong() {
        startFragment(NewSingFragment_.builder()
                .flag(1)
                .cid(1356)
                .title("母婴专区")
                .build(), false);
    }


    @Click
    void gokaquan() {
        startFragment(MainFangchanFragment_.builder().build(), false);
    }

    /**
     * gozixun, gohangqing and gojintian all open the same list fragment.
     */
    @Click
    void gozixun() {
        startFragment(KehuListFragment_.builder().build(), false);

    }

    @Click
    void gohangqing() {
        startFragment(KehuListFragment_.builder().build(), false);
    }

    @Click
    void gojintian() {
        startFragment(KehuListFragment_
                .builder()
                .build(), false);

    }

    /**
     * Logged-in users switch to tab 4, but only when the host is ActMain; otherwise the login
     * screen opens.
     */
    @Click
    void gocate() {
        if (LoginProvider.getInstance().isLogin()) {
            if (getActivity() instanceof ActMain) {
                ((ActMain) getActivity()).showtab(4);
            }
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }


    }


    /**
     * Each time the fragment is shown it refetches both lists and recomputes the cart before the
     * base class runs.
     */
    @Override
    protected void onShow() {

        intmain();
        calculate();
        adapters.notifyDataSetChanged();
        super.onShow();
    }

    @Override
    public void onHiddenChanged(boolean hidd) {
        calculate();
        adapters.notifyDataSetChanged();
        if (!hidd) {
            scrollview2.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollview2.scrollTo(0, 0);
    }

    /**
     * Configures the embedded WebView for scripts, wide viewport and no zoom, attaches the
     * JavaScript bridge and loads the page for the current user.
     */
    private void setWebView() {

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");//设置字符编码
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);//设置中不支持缩放
        settings.setLoadWithOverviewMode(true);

        // 透明背景
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Besides the transparent colour, the background drawable's alpha is set to 0 so the page
        // sits over the fragment's own background.
        webView.getBackground().setAlpha(0);
        //根据密度匹配缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        Log.d("maomao", "densityDpi = " + mDensity);
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Both chrome callbacks only defer to the default behaviour.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };


        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(wvcc);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes JavaScriptinterface to page scripts under the name "android", so the page can
        // call its annotated methods.
        webView.addJavascriptInterface(new JavaScriptinterface(getContext()), "android");
        // Every override defers to the default WebViewClient behaviour; onPageFinished also
        // swallows any exception thrown there.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                } catch (Exception ex) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });
        // The user id goes into the query string, so the page content depends on who is logged in
        // when it loads.
        String urltx = "http://app.example/huodong3/demo.php?uid=" + LoginProvider.getInstance().getUserId();
        webView.loadUrl(urltx);
        webView.requestFocus();

    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * Despite its name, it opens the login screen and shows no toast.
         */
        @JavascriptInterface
        public void showToast() {
            startFragment(LoginFrament_.builder().build(), false);
        }

        @JavascriptInterface
        public void showMM(final String m) {
            // Posting through a view moves the work to the UI thread before showing the message
            // and hiding the overlay.
            fltongyi.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, m, Toast.LENGTH_LONG).show();
                    fltongyi.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Closes the option panel without adding anything to the cart.
     */
    @Click
    void ivcha2() {
        fltongyi2.setVisibility(View.GONE);
    }

    /**
     * A login change recomputes the cart and redraws product rows.
     */
    public void onEventMainThread(LoginEvent evt) {
        calculate();
        adapters.notifyDataSetChanged();
    }

    /**
     * There is no upper bound here; stock is checked in touzi.
     */
    @Click
    void add() {
        quantity++;
        count.setText(quantity + "");

    }

    @Click
    void reduce() {
        // Keeps quantity at 1 or more, so a tap at 1 changes nothing.
        if (quantity >= 2) {
            quantity--;
            count.setText(quantity + "");
        }
    }

    /**
     * evt.getMprice() is compared with product ids here; the first product with that id is shown
     * in the option panel, its attribute and size buttons are built with the first ones
     * highlighted, yet mytype stays 0 so touzi still asks for a tap.
     */
    public void onEventMainThread(Cate4Event evt) {
        shopcartDao = ShopCartDao.getInstance();
        Product matchingProduct = null;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getId() == evt.getMprice()) {
                matchingProduct = this.items.get(i);
            }

            if (matchingProduct != null) {
                fltongyi2.setVisibility(View.VISIBLE);
                this.product = matchingProduct;
                // A product with attributes gets cartselect 3 and flow-layout buttons; one without
                // gets cartselect 4 and no attribute buttons.
                if (this.product.getAttrs().length() > 0) {
                    mFlowLayout.setVisibility(View.VISIBLE);
                    mFlowLayout2.setVisibility(View.VISIBLE);
                    mytype = 0;
                    mytype2 = 0;

                    selectedAttrIndex = 0;
                    selectedSizeIndex = 0;
                    cartselect = 3;
                    attrs = this.product.getAttrs().split("\\|");
                    mFlowLayout.removeAllViews();
                    initMarksView();
                    // The size row is built only when the product has size entries; otherwise it
                    // is hidden.
                    if (this.product.getChicun().length() > 0) {
                        attrs2 = this.product.getChicun().split("\\|");
                        mFlowLayout2.removeAllViews();
                        initMarksView2();
                    } else {
                        mFlowLayout2.setVisibility(View.GONE);
                    }
                } else {
                    mFlowLayout.setVisibility(View.GONE);
                    cartselect = 4;
                }
                tvtitlenei.setText(this.product.getTitle());
                tvpricenei.setText("" + this.product.getPrice());
                ImageLoader.getInstance().displayImage("http://app.example/uppic/" + this.product.getPic(), tvimgnei,
                        displayImageOptions);
                // the matching product is shown; stop so its option buttons are not added again
                break;
            }


        }

    }

    /**
     * Builds one button per attribute entry labelled with its first comma field, highlighting
     * selectedAttrIndex. A tap stores the index from the tag, keeps that entry's fields in
     * finalattrs, sets mytype to 1 and rebuilds every button so the highlight moves. One layout
     * params object with 5-pixel margins is shared by all buttons.
     */
    private void initMarksView() {

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;

        for (int i = 0; i < attrs.length; i++) {
            final String[] attrsx = attrs[i].split(",");
            final Button v = new Button(getActivity());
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

            mFlowLayout.addView(v, lp);

        }

    }

    /**
     * Size counterpart of initMarksView: a tap records selectedSizeIndex, keeps the entry in
     * finalattrs2, sets mytype2 to 1 and rebuilds the row.
     */
    private void initMarksView2() {

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;

        for (int i = 0; i < attrs2.length; i++) {
            final String[] attrsx = attrs2[i].split(",");
            final Button v = new Button(getActivity());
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

            mFlowLayout2.addView(v, lp);

        }

    }

    /**
     * Validates the panel choice and adds one unit to the cart. For cartselect 1 or 3 an attribute
     * must be tapped, and a size too when the product has sizes; each attribute entry needs at
     * least three comma fields. For example, product id 57 with entry "Red,12.5,_3" is stored
     * under key "57_3" at price 12.5 labelled "Red". Early returns leave the panel open.
     */
    @Click
    void touzi() {
        bttouzi2.requestFocus();

        quantity = 1;
        String finalattr1 = "";
        String finalattr2 = "";
        if (cartselect == 1 || cartselect == 3) {
            if (mytype == 0) {
                Toast.makeText(getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();
                return;
            }
            if (product.getChicun().length() > 0) {
                if (mytype2 == 0) {
                    Toast.makeText(getActivity(), "请先选择尺寸", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            finalattr1 = finalattrs[0];
            System.out.println(Arrays.toString(attrs2));
            if (mytype2 != 0) {
                finalattr2 = finalattrs2[0];
            }
            if (finalattrs[1].length() != 0) {
                attrprice = Double.parseDouble(finalattrs[1]);
            } else {
                attrprice = product.getPrice();
            }
        }

        // quantity was just reset to 1, so this only rejects products with no stock.
        if (quantity > product.getKucun()) {
            Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }

        if (cartselect == 3) {
            goshop(product.getId() + finalattrs[2], attrprice, quantity, finalattr1, finalattr2);
        } else if (cartselect == 4) {

            // Products without attributes use the bare product id as the cart key, the base price
            // and no labels.
            goshop(product.getId() + "", product.getPrice(), quantity, "", "");
        }

        fltongyi2.setVisibility(View.GONE);
    }

    /**
     * Looks for an existing row with the same key among the latest 100 cart rows and raises its
     * count; if none matches, builds a new row from the product. The row is saved and totals are
     * recomputed.
     */
    public void goshop(String ids, Double price, int count, String attrname1, String attrname2) {
        Log.d("ceshi", count + "");
        boolean isnew = true;

        // If several rows share the key, each is incremented and cart ends up pointing at the last
        // one.
        for (ShopCart goods : shopcartDao.getLastestCart(100)) {
            if (goods.getProductBHID().equals(ids)) {
                cart = goods;
                if (flagger == 0) {
                    cart.setProductNum(cart.getProductNum() + count);
                } else {
                    cart.setProductNum(cart.getProductNum() + 1);
                }
                isnew = false;
            }
        }

        if (isnew == true) {
            cart = new ShopCart();
            cart.setProductName(product.getTitle());
            cart.setProductID(product.getId());
            cart.setProductNum(count);
            cart.setProductPrice(price);
            cart.setProductPic(product.getPic());
            if(product.getPid() == 1209||product.getPid() == 1301||product.getPid() == 1302)
            {
                cart.setProductTYPE(2);
            }
            else
            {
                cart.setProductTYPE(2);
            }
            cart.setProductPrice2(product.getPrice2());
            // Score 1 marks the row as selected for checkout, which is what calculate counts
            // toward totals; object type 2 marks a product row, unlike the 5 and 6 calculate uses
            // for headers and footers.
            cart.setProductScore(1);
            cart.setProductYunfei(product.getYunfei());
            cart.setObjectType(2);
            cart.setObjectId(product.getMid());
            cart.setProductMName(product.getMdname());
            cart.setProductMID(product.getMid());
            cart.setProductBHID(ids);
            // The stored label joins attribute and size with "-", for example "Red-XL", or is the
            // attribute alone when no size was chosen.
            if (attrname2.length() != 0) {
                cart.setProductSName(attrname1 + "-" + attrname2);
            } else {
                cart.setProductSName(attrname1);
            }
        }


        shopcartDao.save(cart);
        shopcartDao.getLastestCart(100);


        calculate();
        this.flagger = 0;

    }

    /**
     * Order 2 treats evt.getMprice() as an index into items, unlike Cate4Event's id match, and
     * adds one unit at base price through touzi without the panel; any other order only recomputes
     * the cart.
     */
    public void onEventMainThread(Cate3Event evt) {
        Log.d("ceshiyixia3", "123");
        if (evt.getMorder() == 2) {
            this.product = this.items.get(evt.getMprice());
            shopcartDao = ShopCartDao.getInstance();
            cartselect = 4;
            touzi();
        } else {
            calculate();
        }
    }


    /**
     * Reloads up to 100 cart rows and rebuilds every total. Only rows with score 1 count toward
     * totalPrice, yunfei and allCount, while totalNum counts all rows; for example a selected row
     * at 10 x 2 plus an unselected row at 5 x 1 gives totalPrice 20, allCount 2 and totalNum 3.
     * Shipping is added once per row, not per unit.
     */
    public void calculate() {
        //计算总价格
        shopcarts.clear();
        shopcartDao = ShopCartDao.getInstance();
        shopcarts = shopcartDao.getLastestCart(100);
        // An empty snapshot also clears the DAO.
        if (shopcartDao.getLastestCart(100).size() <= 0) {
            ShopCartDao.getInstance().clear();

        }
        totalPrice = 0;
        yunfei = 0;
        totalNum = 0;
        int allCount = 0;
        scarts.clear();
        shops.clear();
        // shops is deduplicated by merchant id, keeping the first name seen for each merchant.
        for (ShopCart item : shopcarts) {
            SCart s = new SCart();
            s.setId(item.getObjectId());
            s.setShangname(item.getProductMName());
            boolean found = false;
            for (SCart r : shops) {
                if (r.getId() == s.getId()) {
                    found = true;
                }
            }
            if (found == false) {//商家尚未加入时再添加
                shops.add(s);
            }
            if (item.getProductScore() == 1) {
                totalPrice += item.getProductPrice() * item.getProductNum();
                yunfei += item.getProductYunfei();
                allCount += item.getProductNum();
            }

            totalNum += item.getProductNum();
        }

        int index = 0;
        //添加列（下拉）分类开始
        for (SCart shop : shops) {
            index++;
            qxid = 1;//添加每个商品的全选赋值
            for (ShopCart item : shopcarts) {
                if (item.getObjectId() == shop.getId()) {//列分类出来后再判断商家下的商品全否选中
                    if (item.getProductScore() == 0) {//如果是“0”，整个全已不选中
                        qxid = 0;
                    }
                }
            }
            ShopCart header = new ShopCart();
            header.setProductName(shop.getShangname());
            header.setObjectId(shop.getId());
            header.setObjectType(5);
            header.setProductScore(qxid);//赋值给父item
            scarts.add(header);

            double subtotal = 0.0;
            for (ShopCart item : shopcarts) {

                if (item.getObjectId() == shop.getId()) {
                    if (item.getProductScore() == 1) {
                        subtotal += item.getProductPrice() * item.getProductNum();

                    }
                    scarts.add(item);
                }

            }
            ShopCart footer = new ShopCart();
            footer.setObjectId(index);
            footer.setObjectType(6);
            footer.setProductPrice(subtotal);
            scarts.add(footer);

        }
        //添加列（下拉）分类结束


        if (allCount != 0&&!(totalPrice <= 0)) {
            llcart.setVisibility(View.VISIBLE);

        } else {
            llcart.setVisibility(View.GONE);
        }
        // The label shows the selected total rounded to two decimals.
        cart04.setText(StringUtils.round(Double.valueOf(totalPrice), 2) + "    去支付");
        cart01view.showCirclePointBadge();
        // The badge shows allCount, the selected quantity, not totalNum.
        cart01view.showTextBadge(allCount + "");
    }

    @Click
    void gocart() {
        ((ActMain) getActivity()).showtab(3);
    }

    /**
     * Recalculates first so the checks use the current DAO rows: an empty cart is rejected, guests
     * go to login, and logged-in users need a positive selected total before the order screen
     * opens.
     */
    @Click
    void doorder() {
        adapters.notifyDataSetChanged();
        calculate();
        if (totalNum <= 0) {
            Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
            return;
        }
        if (LoginProvider.getInstance().isLogin()) {

            if (totalPrice <= 0) {
                Toast.makeText(getActivity(), "未选择任何可结算的商品", Toast.LENGTH_SHORT).show();
                return;
            }
            startFragment(ShopOrderFragment_.builder().type(1).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click
    void citysel() {
    }

    @Override
    protected String getAnalyticsName() {
        // Fixed label this fragment reports as its analytics name.
        return "总收益";
    }

    /**
     * News rows are rendered by HolderKehuItem_ holders over the newsitems list.
     */
    private class Adapter2 extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {
        public Adapter2(Context context, List<News> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderKehuItem_.build(getContext());
        }

    }

    /**
     * Product rows are built by NewMainSing2Item_, which receives 0 and the cart badge view.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return NewMainSing2Item_.build(getContext(), 0, cart01view);
        }

    }
}
