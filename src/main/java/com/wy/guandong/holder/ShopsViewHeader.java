/*
 * Builds the header of a product detail screen: it puts a Product's fields into text views, shows
 * either one picture or an auto-scrolling pager of pictures, and prepares a bottom dialog with the
 * product's HTML description in a WebView. It also loads the first page of reviews into a ListView
 * and keeps a purchase quantity counter. It stores the chosen delivery point in user preferences
 * and shares the product page to WeChat. Navigation works by pushing fragments onto the hosting
 * ActMain. The field product is set by setData and read by the share, review and shop actions, so
 * setData must run before those. init must run before bind and setData, because they use the image
 * options and view sizes it sets up.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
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
import android.widget.RelativeLayout;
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

import retrofit.RetrofitError;

/**
 * Extends LinearLayout, and its constructor casts the given Context to Activity, so it can only be
 * created from an Activity.
 */
public class ShopsViewHeader extends LinearLayout{
    TextView tvmname;
    ImageView tvmpic;

    TextView tvbaozhiqi;
    TextView tvshengchanriqi;
    TextView tvtitle;

    TextView cn08;
    LinearLayout tvpsz;

    TextView count;
    Button tvgomd;

    TextView cn03;
    TextView cn02;

    TextView cny;
    TextView llbiaoqian;
    BGABadgeImageView cart01view;
    TextView cn09;
    TextView tvmdname;
    /**
     * Built in init and used by bind and setData; before init it is null.
     */
    private DisplayImageOptions displayImageOptions;

    TextView tvgz;
    TextView tipsv;
    LinearLayout tvgosp2;
    TextView cn05;
    TextView tvpszname;
    ImageView img;

    LinearLayout canshu;
    ListView lv2;

    WebView webView;


    ListView lv;

    private IWXAPI wxapi;
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Edge length in pixels of the square thumbnail attached to WeChat shares.
     */
    private static final int THUMB_SIZE = 150;




    TextView tvpf;

    UserPrefsProvider_ userPrefsProvider;
    /**
     * Holds the imageType from the last bind call and is sent as the final argument of getPsz.
     */
    int flag = 0;

    /**
     * These lists are cleared and refilled in place, so each adapter keeps its reference and sees
     * the new rows after notifyDataSetChanged.
     */
    private List<OrdersPinglun> items = new ArrayList<>();
    private List<Product> items2 = new ArrayList<>();
    /**
     * Starts at 1; reduce never takes it below 1 and AddItem has no upper bound.
     */
    private int quantity = 1;
    private   Adapter adapters;
    private   Adapter2 adapters2;
    private ProgressDialog pd;

    /**
     * Uses the view fields, so they must already be bound when this runs.
     */
    void init() {
        // ORs the strike-through bit into the existing paint flags, so flags already set on cn08
        // are kept.
        cn08.getPaint().setFlags(cn08.getPaint().getFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG);
        SizeProvider sizeProvider = SizeProvider.getInstance();
        // The return value is discarded.
        sizeProvider.getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Sets the height to the screen width, which makes the image square; on a 1080-pixel-wide
        // display it becomes 1080 by 1080.
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth();


        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        viewPager.getLayoutParams().height = wm.getDefaultDisplay().getWidth();


        // Restores a delivery point saved earlier, so the header shows it without a network call.
        if(!userPrefsProvider.psname().get().equals("")) {
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());
        }


        count.setText("1");
        // Resets imageUrls to one slot holding null until bind or setWebView fills it.
        imageUrls=new String[1];
    }
    /**
     * Uses the saved delivery point when one exists and only otherwise looks one up from the two
     * coordinate strings.
     */
    public void setgoda(String Lo,String Li)
    {
        if(!userPrefsProvider.psname().get().equals("")) {
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());
        }
        else{
            getPeisong( Lo, Li);
        }
    }
    /**
     * The service call returns its response directly, so this method blocks until the request
     * finishes; any RetrofitError is caught and passed on instead of thrown.
     */
    protected void getPeisong(String Lo,String Li) {

        ApiResponse<Address> ar = null;
        RetrofitError err = null;
        try {
            // Sends the user id, the two coordinates, two empty strings and the current flag.
            ar = api.getPsz(LoginProvider.getInstance().getUserId(), Lo, Li,"","", flag);
        } catch (RetrofitError e) {
            err = e;
        }
        showGetPszResultInUi(ar, err);
    }

    void showGetPszResultInUi(ApiResponse<Address> ar,
                                        RetrofitError err) {


        // When err is null, ar was assigned by the call. Only a successful response with at least
        // one result changes anything, and only the first result is applied.
        if (err == null && ar.isSuccess()) {
            List<Address> results = ar.getResults();
            if (results.size() > 0) {

                // Replaces the whole list, so courses holds just the latest lookup.
                this.courses.clear();
                this.courses.addAll(results);

                setconfig(courses.get(0));
            }

        }

    }
    /**
     * Writes name, address and id in one editor and applies them together, then reads them back so
     * the labels and psid match what is stored.
     */
    public void setconfig(Address courseSection) {
        userPrefsProvider.edit()
                    .psname().put(courseSection.getUname())
                    .psaddress().put(courseSection.getAddress())
                    .psid().put(courseSection.getId())
                    .apply();
        tvmdname.setText(userPrefsProvider.psname().get());
        psid = userPrefsProvider.psid().get();
        tvpszname.setText(userPrefsProvider.psaddress().get());

    }
    private Activity act;
    private ApiService api;
    private Context context;
    public  ShopsViewHeader(Context context) {
        super(context);
        this.context =context;
        this.act =(Activity) context;
        api = ApiClient.getInstance().getService();
        // The handle made here is used by both share buttons in showShareDialog.
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

    }

    /**
     * The cast assumes the hosting Activity is an ActMain; pinglun, showCartFragment, cart02 and
     * the shop methods make the same cast without checking.
     */
    void showPszFragment(){
        PszFragment courseShoppingCartFragment = PszFragment_.builder().build();
        ((ActMain) act).pushFragment(courseShoppingCartFragment);
    }

    void showCartFragment(){
        ShopCartFragment courseShoppingCartFragment = ShopCartFragment_.builder().build();
        ((ActMain) act).pushFragment(courseShoppingCartFragment);
    }
    public void setshuaxin() {
        if(!userPrefsProvider.psname().get().equals("")) {
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());
        }
    }
   /**
    * Pops only when the host is an ActMain; otherwise it does nothing.
    */
   void back() {
      if(act instanceof ActMain)
      ((ActMain)act).popFragment();
  }
   /**
    * Uses product.getId(), so setData must have run.
    */
   void pinglun() {
      PinglunListFragment pinglunListFragment = PinglunListFragment_.builder().pid(product.getId()).build();
      ((ActMain) act).pushFragment(pinglunListFragment);
  }
   /**
    * Both share buttons build the same web-page message and differ only in the target scene: chat
    * session or timeline.
    */
   void showShareDialog() {
        final Dialog bottomDialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normalx, null);
        contentView.findViewById(R.id.bt_quxiao).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The product id is appended as the id query parameter.
                    webpage.webpageUrl = "http://www.mall.example/mobile/sharepage_sp.php?id="+product.getId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "好物优选";
                    msg.description = "好物优选";
                    // Decodes the launcher icon, scales it to THUMB_SIZE by THUMB_SIZE and
                    // recycles the full-size bitmap once the scaled copy exists.
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    thumb.recycle();
                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Tags the request with "webpage" followed by the current time in
                    // milliseconds.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxapi.sendReq(req);
                    bottomDialog.dismiss();
                }
                catch(Exception e){
                    Toast.makeText(act,"检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                }
            }
        });

        contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.mall.example/mobile/sharepage_sp.php?id="+product.getId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "好物优选";
                    msg.description = "好物优选";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    thumb.recycle();
                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxapi.sendReq(req);
                    bottomDialog.dismiss();
                }
                catch(Exception e){
                    Toast.makeText(act,"检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                }
            }
        });



        bottomDialog.setContentView(contentView);
        // The layout params of the inflated root are only read after setContentView; the width is
        // then set to the screen width, so the dialog spans the full width at the bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        bottomDialog.show();
    }

    /**
     * Returns only the millisecond timestamp when type is null; otherwise it prefixes it with
     * type.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    void choujiang(int id) {
        // The returned value is discarded.
        api.choujiang(LoginProvider.getInstance().getUserId(), id);
    }
    void add() {
        AddItem();
    }

    void AddItem() {
        quantity++;
        count.setText("" + quantity);
    }

    /**
     * Decrements only while quantity is at least 2; at 1 it stays 1 and the label is not touched.
     */
    void reduce() {
        if (quantity >= 2) {
            quantity--;
            count.setText("" + quantity);
        }
    }
 void cart02() {
      WebAdFragment courseSectionVideoFragment =
          WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_ZOOSNET_ID&lng=cn").build();
      ((ActMain) act).pushFragment(courseSectionVideoFragment);
  }

    /**
     * Opens the shop home page for the product's mid; openShopManager does exactly the same.
     */
    void openShopPage() {
        MDHomePageManagerFragment mdHomePage = MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
        ((ActMain) act).pushFragment(mdHomePage);
    }

    void openShopManager() {
        MDHomePageManagerFragment mdHomePage = MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
        ((ActMain) act).pushFragment(mdHomePage);
    }

    /**
     * Lets the owning screen read the chosen quantity.
     */
    public int getQuantity() {
        return quantity;
    }

    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
    ArrayList<String> imageIdList = new ArrayList<>();
    private List<Address> courses = new ArrayList<>();
    private Product product;
    private   List<Section> sections;
    private String[] str_arr;

    private String[] type_arr;
    private String[] pid_arr={"0","0","0","0","0"};

    Dialog bottomDialog;
    //显示图片
    String currentImageUrl = "";
    String tel = "";
    /**
     * Mirrors the psid saved in preferences; set by init, setgoda, setconfig and setshuaxin.
     */
    int psid = 0;
    private String[] imageUrls; // 当前使用的图片地址

    // imageType 2: a single image; 1: "|"-separated images shown in the auto-scrolling pager
    public void bind(String pic, int imageType) {
        // Stored before branching, so any imageType value updates flag, including values that
        // match neither branch.
        flag = imageType;
        if (imageType == 2) {
            // Relative picture names are joined to the fixed upload prefix; this full URL is what
            // openImage shows later.
            currentImageUrl= "http://www.mall.example/uppic/"+pic;
            ImageLoader.getInstance().displayImage(currentImageUrl, img, displayImageOptions);
            imageUrls=new String[1];
            imageUrls[0]=currentImageUrl;
            img.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
        else if (imageType == 1) {
            // The pipe is escaped because split takes a regex. "a.jpg|b.jpg" gives two entries.
            this.type_arr= pic.split("\\|");
            // Fills parallel arrays of the same length with "0" for each picture, which the pager
            // adapter takes alongside the names.
            String[] adIds=new String[this.type_arr.length];
            String[] productIds=new String[this.type_arr.length];
            for(int n=0;n<this.type_arr.length;n++)
            {adIds[n]="0";
            productIds[n]="0";}

            imageIdList.clear();
            // Each pass adds one name and rebuilds the adapter over the list so far; after the
            // last pass the adapter covers every entry and auto-scroll runs every 2500 ms.
            for (int i = 0; i < this.type_arr.length; i++) {

                imageIdList.add(this.type_arr[i]);
                viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList,adIds,type_arr,productIds,1).setInfiniteLoop(true));
                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
                // Since % binds before -, this is half of Integer.MAX_VALUE minus its remainder by
                // the list size, so the start index is a multiple of the size: the first picture
                // far from either end of the infinite loop. For size 2 it gives 1073741822, and
                // for size 3 it gives 1073741823.
                viewPager.setCurrentItem(Integer.MAX_VALUE/2-Integer.MAX_VALUE/2 % ListUtils.getSize(imageIdList));
            }
            img.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

        }

    }
    void onImageClick() {

            openImage();
    }
    /**
     * Shows only currentImageUrl, which only the single-image branch of bind sets; after a pager
     * bind it keeps its earlier value, which starts as "".
     */
    public void openImage() {
        String[] urls = {currentImageUrl};
        // Concatenating urls logs the array reference, not its contents.
        Log.d("ceshi",currentImageUrl+"|" +urls);
        Intent intent = new Intent();
        intent.putExtra("imageUrls", urls);
        intent.putExtra("curImageUrl", currentImageUrl);
        intent.setClass(act, PhotoBrowserActivity.class);
        act.startActivity(intent);
    }
    AutoScrollViewPager viewPager;


  /**
   * Needs init to have run first, because displayImageOptions is used below.
   */
  public void setData( final Product product,List<Section> sections) {

    this.sections = sections;
    this.product = product;
    tipsv.setText(product.getTstips());

      // Hides the tip first and shows it only when getIspintuan() returns 1, so a product reused
      // after a pintuan one does not keep the tip visible.
      tipsv.setVisibility(View.GONE);
      if (product.getIspintuan() == 1) {

          tipsv.setVisibility(View.VISIBLE);
      }
      tvtitle.setText(product.getTitle());
      cn02.setText("已售:"+product.getNum());
      tvgz.setText(product.getGuanzhu());

      tvpf.setText("" + product.getMdpf());
      cn03.setText(product.getPrice() + "");
      tvshengchanriqi.setText(product.getShengchanriqi());
      tvbaozhiqi.setText(product.getBaozhiqi());
      cn08.setText(product.getYuanjia() + "");
      ImageLoader.getInstance().displayImage("http://www.mall.example/uppic/"+product.getMdpic(), tvmpic, displayImageOptions);

      tvmname.setText(product.getMdname());
      // The parameter list and its adapter are filled only when pid is 1302; for any other pid the
      // section is hidden and items2 keeps its old contents.
      if (product.getPid() != 1302) {
          canshu.setVisibility(View.GONE);
      } else {
          canshu.setVisibility(View.VISIBLE);
          this.items2.clear();
          this.items2.addAll(product.getCanshu());
          this.adapters2 = new Adapter2(act,items2,null);
          this.lv2.setAdapter(this.adapters2);
          adapters2.notifyDataSetChanged();
      }
      // Both views are hidden first and shown only when pid is 1209, which also hides tvgosp2.
      llbiaoqian.setVisibility(View.GONE);
      tvpsz.setVisibility(View.GONE);
      if(product.getPid() == 1209) {
          llbiaoqian.setVisibility(View.VISIBLE);
          tvgosp2.setVisibility(View.GONE);
          tvpsz.setVisibility(View.VISIBLE);
      }
      // Runs after the general setters, so for shiid 1193 its texts for cn02 and cn03 replace the
      // ones set above.
      if(product.getShiid() == 1193)
      {
          cn02.setText("已兑换:"+product.getNum());
          cn08.setVisibility(View.GONE);
          tvgosp2.setVisibility(View.GONE);
          cn03.setText("金币:"+product.getPrice()+"个");
          cny.setVisibility(View.GONE);
      }
      // A new dialog and a new WebView come with each setData call, and the webView field is
      // replaced. The dismiss call runs before the dialog has been shown.
      bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
      bottomDialog.dismiss();
      bottomDialog.setCanceledOnTouchOutside(true);
      View contentView = LayoutInflater.from(getContext()).inflate(R.layout.new_dialog_baozhang, null);
      webView=(WebView) contentView.findViewById(R.id.webview2);
      final TextView textView=(TextView) contentView.findViewById(R.id.cart04);
      contentView.findViewById(R.id.cart04).setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View view) {
              bottomDialog.dismiss();
          }
      });
      // Must follow the findViewById above, since setWebView works on the webView field.
      setWebView(product.getShuoming());

      bottomDialog.setContentView(contentView);
      ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
      layoutParams.width = getResources().getDisplayMetrics().widthPixels;
      contentView.setLayoutParams(layoutParams);
      bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
      bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
      intListView();
  }

    /**
     * Adds a full-width style to every <img tag, then takes the image URLs from the changed HTML.
     * It passes them to MJavascriptInterface under the name "imagelistener" so page scripts can
     * call back. The content loads with a null base URL.
     */
    private void setWebView(String html) {
        html = html.replaceAll("<img", "<img style='width:100%;height:auto !important'");
        imageUrls= StringUtils.returnImageUrlsFromHtml(html);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAppCacheEnabled(true);
        webView.addJavascriptInterface(new MJavascriptInterface(act, imageUrls), "imagelistener");
        // Called after setBuiltInZoomControls(true) and turns zoom support off.
        webSetting.setSupportZoom(false);
        webSetting.setDatabaseEnabled(true);

        //开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Shows the dialog built in setData; calling it before setData would dereference a null
     * bottomDialog.
     */
    void showBaozhangDialog() {


        bottomDialog.show();

    }

    /**
     * Attaches a fresh adapter over items before fetching, so the results update the list already
     * on screen.
     */
    void intListView(){


      this.adapters = new Adapter(act,items,null);
        this.lv.setAdapter(this.adapters);

        getDatas();
    }
    protected void getDatas() {

        getCourseAsync();
    }
    /**
     * Like getPeisong, it blocks on the service call and hands either the response or the caught
     * error to the UI method.
     */
    void getCourseAsync() {

        ApiResponse<OrdersPinglun> ar = null;
        RetrofitError err = null;
        try {
            ar = api.getOrdersPinglun(1, 10, 2, product.getId(), 2);
        } catch (RetrofitError e) {
            err = e;
        }
        showGetCourseResultInUi(ar, err);
    }

    /**
     * On failure ar is null: items has already been cleared when getResults throws, the catch
     * discards the exception, and the adapter is not notified.
     */
    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar,
                                 RetrofitError err) {
        try {
            this.items.clear();
            this.items.addAll(ar.getResults());
            this.adapters.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
    /**
     * Review rows are built by HolderPinglunListItem_.
     */
    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

        public Adapter(Context context, List<OrdersPinglun> datas, Object obj) {
            super(context, datas, obj);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            return HolderPinglunListItem_.build(getContext());
        }
    }
    /**
     * Parameter rows are built by HolderCanshuItem_.
     */
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object obj) {
            super(context, datas, obj);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderCanshuItem_.build(getContext());
        }
    }

   }
