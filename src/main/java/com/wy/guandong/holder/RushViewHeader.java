/*
 * A list header for one product: it shows either one picture or an auto-scrolling carousel, the
 * product's title, sold figure and price, a quantity stepper, and a bottom sheet that shares a
 * fixed web page to WeChat chats or Moments. The generated subclass RushViewHeader_ inflates the
 * layout, binds the view fields and then calls init(), so every method here that touches a view
 * relies on that step having run. Callers then use bind() for the pictures and setData() for the
 * product. getDatas() loads reviews into the shared items list, which the inner adapter reads.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import retrofit.RetrofitError;

public class RushViewHeader extends LinearLayout {
    private ProgressDialog pd;

    ImageView img;
    TextView count;

    private ApiService api;
    private Activity act;

    private Context context;

    private Product product;

    private List<Section> sections;

    private DisplayImageOptions displayImageOptions;
    TextView tvtitle;
    AutoScrollViewPager viewPager;
    /**
     * Refilled in place by showGetCourseResultInUi; the adapter is given this same list, so it has
     * to be cleared and refilled rather than reassigned.
     */
    private List<OrdersPinglun> items = new ArrayList<>();
    private Adapter adapters;
    /**
     * Starts at 1 to match the "1" that init() writes into count; add() and reduce() keep the two
     * in step.
     */
    private int quantity = 1;
    private int mTargetScene = 1;

    public RushViewHeader(Context context) {
        super(context);
        this.context = context;
        this.act = (Activity) context;
        this.api = ApiClient.getInstance().getService();
        // The WeChat API handle is created here, before fenxiang() can be reached, because both
        // share buttons send through it.
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        adapters = new Adapter(context, items, null);
    }

    /**
     * Row adapter over items, whose rows are built by HolderPinglunListItem_.
     */
    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {
        public Adapter(Context context, List<OrdersPinglun> datas, Object object) {
            super(context, datas, object);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            return HolderPinglunListItem_.build(getContext());
        }
    }

    /**
     * Sizes the single picture and the carousel as squares whose side is the display width (e.g.
     * 1080 x 1080 on a 1080-pixel-wide screen). It also builds the placeholder options for
     * loading, empty and failed images that bind() uses. It must run after the view fields are
     * bound.
     */
    void init() {
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth();


        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();

        viewPager.getLayoutParams().height = wm.getDefaultDisplay().getWidth();


        count.setText("1");
    }

    /**
     * Opens a full-width dialog anchored to the bottom of the screen. Its two buttons send the
     * same web-page message and differ only in the target scene: one sends to a chat, the other to
     * Moments.
     */
    void fenxiang() {
        final Dialog dia = new Dialog(act, R.style.BottomDialog);

        //*************弹出框中的控件的监听
        View view0 = LayoutInflater.from(act).inflate(
                R.layout.dialog_content_normal, null);
        //发给朋友
        view0.findViewById(R.id.zzz01).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String url = "http://shop.example/app/tuiguang.html";
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "示例应用";
                        msg.description = "示例应用";
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        // The launcher icon is scaled to a THUMB_SIZE square, and the full-size
                        // bitmap is recycled once the scaled copy exists; only the scaled copy
                        // feeds thumbData.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        thumb.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession; //发送给朋友
                        wxapi.sendReq(req);

                    }
                });
        //分享给朋友圈
        view0.findViewById(R.id.zzz02).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String url = "http://shop.example/app/tuiguang.html";
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "示例应用";
                        msg.description = "示例应用";
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        thumb.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;  //发送到朋友圈
                        wxapi.sendReq(req);
                    }
                });
        dia.setContentView(view0);
        // The layout params are read only after setContentView has attached view0 to the dialog
        // window; the width is then forced to the screen width.
        ViewGroup.LayoutParams layoutParams = view0.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view0.setLayoutParams(layoutParams);

        dia.getWindow().setGravity(Gravity.BOTTOM);
        dia.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        dia.show();
    }


    private static final int THUMB_SIZE = 150;
    private IWXAPI wxapi;
    private static final String SDCARD_ROOT = Environment
            .getExternalStorageDirectory().getAbsolutePath();

    /**
     * Tags each request with the current millisecond count: "webpage" becomes "webpage" followed
     * by that count, and null gives the count alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    void img2() {
        String imageUrl = product.getPic();
        openImage(imageUrl);
    }

    public void openImage(String img) {
    }

    /**
     * Toasts the server message on success. When the call returned but failed, the message gets
     * the failure prefix; when a RetrofitError is present, a fixed network-error text is shown
     * instead. ar must be non-null whenever e is null.
     */
    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        String info;
        if (e == null && ar.isSuccess()) {
            info = ar.getMsg();
            Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
        } else {
            info = (e == null) ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
        }
    }

    void add() {
        AddItem();
    }

    void AddItem() {
        quantity++;
        count.setText("" + quantity);
    }

    /**
     * Keeps the quantity at 1 or more: at 2 it drops to 1, and at 1 the click does nothing. add()
     * has no upper bound.
     */
    void reduce() {
        if (quantity >= 2) {
            quantity--;
            count.setText("" + quantity);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Flag 2 shows one picture from url and hides the carousel. Flag 1 treats url as
     * pipe-separated file names and shows them in the carousel. Any other flag changes nothing.
     * Both branches build full addresses under the same upload path.
     */
    public void bind(String url, int flag) {
        if (flag == 2) {
            ImageLoader.getInstance().displayImage("http://shop.example/uppic/" + url,
                    img, displayImageOptions);
            img.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else if (flag == 1) {
            str_arr = "".split("\\|");
            // For example, "a.jpg|b.jpg" gives two entries and two carousel URLs, and the spec and
            // product-id arrays get "0" for each entry.
            type_arr = url.split("\\|");
            String[] guige_arr = new String[type_arr.length];
            String[] productIds = new String[type_arr.length];
            for (int i = 0; i < type_arr.length; i++) {
                guige_arr[i] = "0";
                productIds[i] = "0";
            }
            imageIdList.clear();
            for (int i = 0; i < type_arr.length; i++) {
                Log.d("aa+", type_arr[i]);
                imageIdList.add("http://shop.example/uppic/" + type_arr[i]);

                viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList, guige_arr, type_arr, productIds, 1).setInfiniteLoop(true));
                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
                // Lands near the middle of the looping range, on a multiple of the image count.
                // With 4 images, 1073741823 minus 1073741823 % 4 (which is 3) gives 1073741820.
                // split always yields at least one entry, so the divisor is never zero.
                viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2
                        % ListUtils.getSize(imageIdList));
            }

            img.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    ArrayList<String> imageIdList = new ArrayList<>();
    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr = new String[]{"0", "0", "0", "0", "0"};
    String tel = "";
    TextView cn02;

    TextView cn03;

    TextView cn05;


    /**
     * Stores the product, which getCourseAsync needs for its id, then fills the title, the sold
     * count (taken from getIntegral) and the price.
     */
    public void setData(Product product, List<Section> sections) {
        this.sections = sections;
        this.product = product;
        tvtitle.setText(product.getName());

        cn02.setText("已售：" + product.getIntegral());
        cn03.setText(product.getPrice() + "");

    }

    /**
     * Entry point for loading reviews. In the generated subclass the request runs on a background
     * thread and the result is applied on the UI thread.
     */
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Calls the API synchronously and hands either the response or the RetrofitError to
     * showGetCourseResultInUi. setData must have been called first, since product is dereferenced
     * here.
     */
    void getCourseAsync() {
        try {
            ApiResponse<OrdersPinglun> apiResponse = api.getOrdersPinglun(1, 10, 2, product.getId(), 2);
            showGetCourseResultInUi(apiResponse, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * On error, only a toast is shown and the current rows are kept. Otherwise the rows are
     * replaced by the results and the adapter is notified. ar must be non-null when e is null.
     */
    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        items.clear();

        items.addAll(ar.getResults());
        adapters.notifyDataSetChanged();
    }


}
