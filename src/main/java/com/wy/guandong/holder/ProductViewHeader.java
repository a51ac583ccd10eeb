/*
 * Displays the detail header for one product. The constructor keeps the hosting Activity, the API
 * service and a WeChat API handle. After view injection, init sizes the main image and carousel to
 * the screen width and restores a saved delivery point from preferences. Callers then call bind to
 * show either one image or a carousel, and setData to fill the text fields, the spec list, the
 * notes dialog and the review list. Network calls run in @Background methods and pass their result
 * or error to @UiThread methods, which update the shared lists and adapters. Click handlers push
 * fragments onto the ActMain host.
 */
package com.wy.guandong.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.PhotoBrowserActivity;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.MDHomePageManagerFragment;
import com.wy.guandong.fragment.MDHomePageManagerFragment_;
import com.wy.guandong.fragment.PinglunListFragment;
import com.wy.guandong.fragment.PinglunListFragment_;
import com.wy.guandong.fragment.PszFragment;
import com.wy.guandong.fragment.PszFragment_;
import com.wy.guandong.fragment.ShopCartFragment;
import com.wy.guandong.fragment.ShopCartFragment_;
import com.wy.guandong.fragment.WebAdFragment;
import com.wy.guandong.fragment.WebAdFragment_;
import com.wy.guandong.other.MJavascriptInterface;
import com.wy.guandong.other.MyWebViewClient;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_product)
public class ProductViewHeader extends LinearLayout {
    /**
     * Host Activity, used for dialogs, toasts, adapters and starting activities; the click
     * handlers that push fragments also cast it to ActMain.
     */
    private Activity act;
    private Context c;

    /**
     * Width and height in pixels of the launcher-icon thumbnail attached to WeChat share messages.
     */
    private static final int THUMB_SIZE = 150;
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    private IWXAPI wxapi;

    @ViewById
    BGABadgeImageView cart01view;
    /**
     * Display mode from the last bind call, 0 until bind runs; getPeisong also sends it to getPsz,
     * so bind should run before setgoda if the server is to see it.
     */
    int flag=0;
    @ViewById
    TextView tipsv;
    @ViewById
    TextView llbiaoqian;
    @ViewById
    LinearLayout canshu;
    @ViewById
    ListView lv2;

    @ViewById
    LinearLayout tvpsz;

    @ViewById
    LinearLayout tvgosp2;

    //布局相关
    @ViewById
    TextView tvshengchanriqi;
    @ViewById
    TextView tvbaozhiqi;
    @ViewById
    ImageView tvmpic;
    @ViewById
    TextView tvmname;
    @ViewById
    ListView lv;

    @ViewById
    TextView tvtitle;
    @ViewById
    TextView cn02;

    @ViewById
    TextView cn02x;

    @ViewById
    TextView tvkucun;

    @ViewById
    TextView tvgz;

    @ViewById
    Button tvgomd;

    @ViewById
    TextView tvpf;

    @ViewById
    TextView cn09;


    @ViewById
    ImageView img;
    /**
     * Notes dialog built in setData and opened by bq; it stays null until setData has run.
     */
    Dialog bottomDialog;
    @ViewById
    TextView cn03;
    @ViewById
    WebView webView;
    @ViewById
    AutoScrollViewPager viewPager;
    @ViewById
    TextView count;

    @Pref
    UserPrefsProvider_ userPrefsProvider;
    @ViewById
    TextView tvpszname;

    @ViewById
    TextView tvmdname;

    @ViewById
    TextView cny;
    private ApiService api;

    private DisplayImageOptions displayImageOptions;

    private ProgressDialog pd;

    private List<Section> sections;
    private Product product;
    private Adapter adapters;
    private Adapter2 adapters2;
    /**
     * Review rows shared by the background fetch and the list adapter; they are changed only in
     * showGetCourseResultInUi on the UI thread, then the adapter is notified.
     */
    private List<OrdersPinglun> items = new ArrayList<>();
    private List<Product> items2 = new ArrayList<>();
    /**
     * Order quantity shown in count; reduce never lets it drop below 1.
     */
    private int quantity = 1;
    private int mTargetScene = 1;
    /**
     * Full image URLs for the carousel, rebuilt by each bind call with flag 1.
     */
    ArrayList<String> imageIdList  = new ArrayList<>();
    private String[] str_arr;
    /**
     * Id of the current delivery point, copied from preferences whenever the saved name is
     * non-empty or setconfig stores a new one.
     */
    int psid = 0;

    //=============================地址===============================================
    private List<Address> courses = new ArrayList<>();
    //=============================地址===============================================


    public ProductViewHeader(Context context) {
        super(context);
        c = context;
        // The context must be an Activity, or this cast throws ClassCastException while the view
        // is being built.
        act = (Activity) context;
        api = ApiClient.getInstance().getService();
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }

    @AfterViews
    void init() {
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // Setting the height to the display width makes the main image square at full width; the
        // carousel below gets the same height.
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth();

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        viewPager.getLayoutParams().height = wm.getDefaultDisplay().getWidth();

        //====初始
        if (!userPrefsProvider.psname().get().equals("")) {
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());
        }
        //==================
        count.setText("1");
        //=================
        imageUrls = new String[1];
    }

    /**
     * Uses the saved delivery point when there is one; otherwise it asks the server for candidates
     * from Lo and Li, and the first result gets saved.
     */
    public void setgoda(String Lo, String Li) {
        if (!userPrefsProvider.psname().get().equals("")) {
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());

        } else {
            getPeisong(Lo, Li);
        }
    }

    @Background
    protected void getPeisong(String Lo, String Li) {

        try {
            // Runs off the UI thread, and any RetrofitError is passed on instead of thrown, so the
            // UI method gets either a response or an error.
            ApiResponse<Address> as = api.getPsz(LoginProvider.getInstance().getUserId(), Lo, Li, "", "",flag );
            showGetPszResultInUi(as, null);
        } catch (RetrofitError e) {
            showGetPszResultInUi(null, e);
        }
    }

    @UiThread
    void showGetPszResultInUi(ApiResponse<Address> ar, RetrofitError e) {
        // The e == null check comes first, so on failure the null response is never read and
        // nothing changes; an empty result list also leaves the labels as they were.
        if (e == null && ar.isSuccess() && ar.getResults().size() > 0) {
            courses.clear();
            courses.addAll(ar.getResults());
            setconfig(courses.get(0));

        }

    }

    public void setconfig(Address add) {
        // Writes name, address and id together in one apply, then reads them back, so the labels
        // and psid always match what is stored.
        userPrefsProvider.edit().psname().put(add.getUname()).psaddress().put(add.getAddress()).psid().put(add.getId()).apply();
        tvmdname.setText(userPrefsProvider.psname().get());
        psid = userPrefsProvider.psid().get();
        tvpszname.setText(userPrefsProvider.psaddress().get());

    }

    @Click
    void tvps() {

        PszFragment frag = PszFragment_.builder().build();
        ((ActMain) act).pushFragment(frag);

    }

    @Click(R.id.c1)
    void showShopCart() {
        ShopCartFragment frag = ShopCartFragment_.builder().build();
        ((ActMain) act).pushFragment(frag);

    }

    public void setshuaxin() {
        if (!userPrefsProvider.psname().get().equals("")) {
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());
        }
    }

    @Click
    void back() {
        if (act instanceof ActMain) {
            ((ActMain) act).popFragment();
        }
    }

    @Click
    void pinglun() {
        // Needs setData to have run first, since product is dereferenced here.
        PinglunListFragment frag = PinglunListFragment_.builder().pid(product.getId()).build();
        ((ActMain) act).pushFragment(frag);

    }

    @Click
    void tvfx() {
        // This local dialog hides the field of the same name, so every tap builds a new share
        // sheet and does not touch the notes dialog.
        final Dialog bottomDialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normalx, null);
        contentView.findViewById(R.id.bt_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    WXWebpageObject webpage = new WXWebpageObject();
                    //分享跳转链接
                    webpage.webpageUrl = "http://shop.example/app/client.apk";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    //分享标题
                    msg.title = "关东赛视";
                    //分享描述
                    msg.description = "关东赛视";
                    // The launcher icon is scaled to THUMB_SIZE square, and that copy is encoded
                    // into thumbData; the decoded original is recycled right after scaling.
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap bitmap = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    thumb.recycle();
                    msg.thumbData = Util.bmpToByteArray(bitmap, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends to a single chat; the second button differs only by
                    // using WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxapi.sendReq(req);

                    bottomDialog.dismiss();
                } catch (Exception e) {
                    // Any exception while building or sending the request, not only a missing
                    // WeChat app, leads to this toast, and the sheet stays open.
                    Toast.makeText(act, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                }
            }
        });
        contentView.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    WXWebpageObject webpage = new WXWebpageObject();
                    //分享跳转链接
                    webpage.webpageUrl = "http://shop.example/app/client.apk";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    //分享标题
                    msg.title = "关东赛视";
                    //分享描述
                    msg.description = "关东赛视";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap bitmap = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    thumb.recycle();
                    msg.thumbData = Util.bmpToByteArray(bitmap, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // Timeline scene: posts to the user's moments feed instead of a chat.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxapi.sendReq(req);


                    bottomDialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(act, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The layout params are read only after setContentView, because that call is what gives
        // the inflated view its params; an inflate with a null root leaves them unset.
        bottomDialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type so each request gets a distinct
        // transaction id, e.g. "webpage" plus 12345 gives "webpage12345"; a null type yields only
        // the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Background
    void choujiang(int ID) {
        // The server response is discarded, and a RetrofitError here is not caught.
        api.choujiang(LoginProvider.getInstance().getUserId(), ID);
    }

    @Click
    void add() {
        AddItem();
    }

    @UiThread
    void AddItem() {
        quantity++;
        count.setText(quantity + "");
    }

    @Click
    void reduce() {
        // With quantity 1 the tap does nothing, so the count never shows 0.
        if (quantity >= 2) {
            quantity--;
            count.setText(quantity + "");
        }


    }


    @Click
    void cart02() {
        WebAdFragment frag = WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build();
        ((ActMain) act).pushFragment(frag);
    }

    @Click
    void sp2() {
        MDHomePageManagerFragment frag = MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
        ((ActMain) act).pushFragment(frag);
    }

    @Click
    void md() {
        MDHomePageManagerFragment frag = MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
        ((ActMain) act).pushFragment(frag);
    }

    public int getQuantity() {
        return this.quantity;

    }


    String currentImageUrl = "";
    String tel = "";

    private String[] pid_arr={"0","0","0","0","0"};
    private String[] type_arr;
    /**
     * flag 2 shows img_arr as a single image file name; flag 1 treats it as '|'-separated file
     * names for the auto-scrolling carousel; any other value only stores the flag.
     */
    public void bind(String img_arr,int flag) {
        this.flag=flag;
        if(flag==2){
            ImageLoader.getInstance().displayImage("http://shop.example/uppic/" +img_arr, img, displayImageOptions);
            // Kept for openImage, which opens the photo browser on this URL; in carousel mode it
            // stays as it was.
            currentImageUrl = "http://shop.example/uppic/" + img_arr;
            imageUrls=new String[1];
            imageUrls[0] = currentImageUrl;
            img.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }else if(flag==1){
            // split always returns at least one element, even for an empty string, so the modulo
            // below never divides by zero.
            type_arr=img_arr.split("\\|");
            ImagePagerAdapter adapter ;
            String[] adIds=new String[type_arr.length];
            String[] productIds=new String[type_arr.length];
            for (int i=0;i<type_arr.length;i++){
                adIds[i]="0";
                productIds[i]="0";
            }
            imageIdList.clear();
            for (int i=0;i<type_arr.length ;i++){
                imageIdList.add("http://shop.example/uppic/"+type_arr[i]);
                // Each pass builds a new adapter over the images added so far, so after the last
                // pass the pager shows all of them.
                adapter=new ImagePagerAdapter(act,imageIdList,adIds,type_arr,productIds,1);
                viewPager.setAdapter(adapter.setInfiniteLoop(true));
                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);
                // With 4 images: Integer.MAX_VALUE / 2 is 1073741823, and 1073741823 % 4 is 3, so
                // the pager starts at 1073741820, which is 0 mod 4.
                viewPager.startAutoScroll();
                // start near the middle of the virtual range, aligned to the first image
                viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList)));
            }
            img.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }

    }

    @Click
    void im() {
        openImage();
    }

    private String[] imageUrls;

    /**
     * Passes only currentImageUrl to the browser, as a one-element array and as the current URL;
     * after a flag 1 bind this is still the empty string unless an earlier flag 2 bind set it.
     */
    public void openImage() {
        String[] currentImageUrls = new String[1];
        currentImageUrls[0] = currentImageUrl;
        Log.d("ceshi", currentImageUrl + "|" + currentImageUrls);
        Intent intent = new Intent();
        intent.putExtra("imageUrls", currentImageUrls);
        intent.putExtra("curImageUrl", this.currentImageUrl);
        intent.setClass(act, PhotoBrowserActivity.class);
        act.startActivity(intent);
    }

    public void setData(Product course, List<Section> sections) {
        this.sections = sections;
        this.product = course;

        tvtitle.setText(course.getTitle());
        // Sales, views and stock labels are plain concatenations, so a null getter shows "null" in
        // the text.
        cn02.setText("销量:" + course.getSales() + "件");
        cn02x.setText("浏览量:" + course.getNum() + "次");
        tvkucun.setText("库存:" + course.getKucun() + "件");

        tvgz.setText(course.getGuanzhu());
        tvpf.setText(course.getMdpf() + "");

        // Type 1 shows a currency-prefixed price and type 2 a points price; any other type leaves
        // cn03 with its previous text.
        if (course.getType() == 1) {
            cn03.setText("￥" + course.getPrice());
        } else if (course.getType() == 2) {
            cn03.setText(course.getPrice() + "积分");
        }

        tvshengchanriqi.setText(course.getShengchanriqi());
        tvbaozhiqi.setText(course.getBaozhiqi());
        ImageLoader.getInstance().displayImage("http://shop.example/uppic/" + course.getMdpic(), tvmpic, displayImageOptions);

        tvmname.setText(course.getMdname());
        cny.setText("运费:" + course.getYunfei());
        // The spec list is shown and filled only for pid 1302; for every other product the section
        // is hidden and items2 is left untouched.
        if (course.getPid() != 1302) {
            canshu.setVisibility(GONE);
        } else {
            canshu.setVisibility(View.VISIBLE);
            items2.clear();
            items2.addAll(course.getCanshu());
            adapters2 = new Adapter2(act, items2, null);
            lv2.setAdapter(adapters2);
            adapters2.notifyDataSetChanged();
        }
        llbiaoqian.setVisibility(GONE);
        tvpsz.setVisibility(GONE);
        //处理自定义的dialog
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        bottomDialog.dismiss();
        bottomDialog.setCanceledOnTouchOutside(true);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.new_dialog_baozhang, null);
        // Replaces the injected webView field with the dialog's WebView, so setWebView fills the
        // dialog content and not the view in the header layout.
        webView = (WebView) contentView.findViewById(R.id.webview2);
        TextView cart04 = (TextView) contentView.findViewById(R.id.cart04);
        contentView.findViewById(R.id.cart04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        setWebView(course.getShuoming());
        bottomDialog.setContentView(contentView);

        // The width is set to the full screen width after setContentView, so the sheet spans the
        // screen at the bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The review fetch starts last, after product is set, because getCourseAsync reads
        // product.getId().
        intListView();

    }

    @SuppressLint("JavascriptInterface")
    private void setWebView(String content) {
        // Adds a style to each img tag so images fit the view width, e.g. "<img src=a>" becomes
        // "<img style='width:100%;height:auto !important' src=a>"; a null content would throw
        // here.
        String newContent = content.replaceAll("<img", "<img style='width:100%;height:auto !important'");
        // The image URLs are read from the rewritten HTML, and the JavaScript interface below
        // receives them.
        imageUrls = StringUtils.returnImageUrlsFromHtml(newContent);//Html图片链接地址
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(true); //展示缩放控件
        settings.setAppCacheEnabled(true);
        //给webview注入JS接口，通过JS来调用
        webView.addJavascriptInterface(new MJavascriptInterface(act,imageUrls), "imagelistener");//js通信接口
        settings.setSupportZoom(false);//是否可以缩放，默认true
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);// 设置适应Html5
        // Loaded with a null base URL, so the page has no origin and only absolute links in the
        // content resolve.
        webView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Click
    void bq() {
        bottomDialog.show();
    }

    void intListView() {
        adapters = new Adapter(act, items, null);
        lv.setAdapter(adapters);
        getDatas();
    }

    /**
     * The single entry point for a review refresh; intListView calls it after attaching the
     * adapter.
     */
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {

            // Needs product set, so it depends on setData having run; a failure becomes a
            // RetrofitError passed to the UI method.
            ApiResponse<OrdersPinglun> as = api.getOrdersPinglun(1, 10, 2, product.getId(), 2);
            showGetCourseResultInUi(as, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
        // items is cleared before the add; when the request failed, ar is null, addAll throws, and
        // the catch still notifies the adapter, so the list shows empty.
        try {
            items.clear();
            items.addAll(ar.getResults());
            adapters.notifyDataSetChanged();
        } catch (Exception e2) {
            adapters.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the review list; each row is a HolderPinglunListItem_ view bound to one
     * OrdersPinglun.
     */
    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

        public Adapter(Context context, List<OrdersPinglun> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            return HolderPinglunListItem_.build(getContext());
        }
    }

    /**
     * Adapter for the spec list, filled in setData only for pid 1302; each row is a
     * HolderCanshuItem_ bound to one Product entry.
     */
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderCanshuItem_.build(getContext());
        }
    }

}
