/*
 * Builds the header of a car detail list: a photo area that is either one image or an
 * auto-scrolling pager, the car's title, price, year and mileage, and its store and contact, plus
 * actions to share the car to WeChat, open the store's car list and dial the contact. setData
 * stores the car that every action and the review request read later, so it must run before any
 * button is used. The view fields are not set here; a subclass fills them in and then calls init
 * once they exist. Review loading calls the API and feeds the result into the shared items list.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.Car2Fragment;
import com.wy.guandong.fragment.Car2Fragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import retrofit.RetrofitError;

public class CarViewHeader extends LinearLayout {
    private Context c;

    private Activity act;

    private ProgressDialog pd;



    ImageView img;

    AutoScrollViewPager viewPager;

    TextView count;



    TextView tvtitle;
    Button tvgosp;

    Button tvgomd;

    ImageView tvmpic;

    TextView tvmname;
    TextView tvpf;

    TextView cn03;

    TextView cn05;
    TextView tvlxr;

    TextView tvgongli;

    private ApiService api;

    ArrayList<String> imageIdList = new ArrayList<>();
    /**
     * Only pid_arr gets an initializer; str_arr and type_arr stay null until bind is called with
     * type 1.
     */
    private String[] str_arr, type_arr, pid_arr = {"0", "0", "0", "0", "0"};

    private Car car;
    private List<Section> sections;
    private Adapter adapters;

    public int getQuantity() {
        return quantity;
    }

    /**
     * Nothing in this class reassigns it, so getQuantity returns 1.
     */
    private int quantity = 1;

    private IWXAPI wxapi;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * activity is later used to show the share dialog, push fragments and start the dialer.
     */
    public CarViewHeader(Context context) {
        super(context);

        c = context;
        act = (Activity) context;
        api = ApiClient.getInstance().getService();

        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }

    private static final int THUMB_SIZE = 150;

    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;


    /**
     * Filled by showGetCourseResultInUi, which clears and refills it on each successful response.
     */
    private List<OrdersPinglun> items = new ArrayList<>();

    private DisplayImageOptions displayImageOptions;

    /**
     * Needs the view fields bound. The single image and the pager both get a height of three
     * quarters of the screen width with integer division, e.g. 1080 px gives 1080/4 = 270, times 3
     * = 810 px; a 1082 px screen also gives 810.
     */
    void init() {
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;


        WindowManager wm = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();



        img.getLayoutParams().height = width / 4 * 3;

        // Loading, empty URI and failure all show the same placeholder; bind and setData pass
        // these options to the image loader, so init must run before them.
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();


        viewPager.getLayoutParams().height = wm.getDefaultDisplay().getWidth() / 4 * 3;

    }

    /**
     * Shows a full-width dialog anchored to the bottom with two targets: zzz01 sends the car's
     * share page to a chat session, zzz02 posts it to the timeline. Both handlers read car, so
     * setData must have run first.
     */
    void fenxiang(){
        final Dialog dialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normal,null);
        contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/mobile/sharepage_car.php?id=" + car.getId();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例车讯";
                msg.description = "示例车讯";


                // The launcher icon is scaled to a THUMB_SIZE square and the full-size bitmap is
                // recycled right away, since only the thumbnail is kept.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Session scene: the link goes to a chat picked in WeChat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxapi.sendReq(req);

            }
        });
        contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/mobile/sharepage_car.php?id=" + car.getId();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例车讯";
                msg.description = "示例车讯";


                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Timeline scene; this is the only difference from the first handler.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(req);

            }
        });
        dialog.setContentView(contentView);
        // The layout params are read after setContentView has attached the view to the dialog
        // window, then widened to the full display width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }
    /**
     * Makes a per-request id from the type and the current time in milliseconds, e.g. "webpage" at
     * 123 ms gives "webpage123"; a null type gives just "123".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * A network error takes precedence over the response; when e is null, ar must not be null
     * because its success flag and message are read. Success and failure both end in a short
     * toast.
     */
    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        String info = "";

        if (e != null || !ar.isSuccess()) {
            info = e == null ? "失败: " + ar.getMsg()
                    : "网络连接失败，请重试！";

            Toast.makeText(getContext(), info, Toast.LENGTH_SHORT)
                    .show();
        } else {

            info = ar.getMsg();

            Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * sp2, sp and md all do the same thing: build a Car2Fragment for this car's store, by id and
     * name, and push it onto the main activity, so act must be an ActMain and setData must have
     * run.
     */
    void sp2(){
        Car2Fragment car2Fragment = Car2Fragment_.builder().mendianid(car.getMid()).mdname(car.getMdname()).build();
        ((ActMain)act).pushFragment(car2Fragment);
    }

    void sp(){

        Car2Fragment car2Fragment = Car2Fragment_.builder().mendianid(car.getMid()).mdname(car.getMdname()).build();
        ((ActMain)act).pushFragment(car2Fragment);


    }

    void md() {

        Car2Fragment car2Fragment = Car2Fragment_.builder().mendianid(car.getMid()).mdname(car.getMdname()).build();
        ((ActMain)act).pushFragment(car2Fragment);

    }

    /**
     * type 2 shows one image. type 1 takes a '|'-separated list into the auto-scroll pager. Any
     * other type changes nothing.
     */
    public void bind(String uppic, int type) {
        if (type == 2) {
            ImageLoader.getInstance().displayImage("http://app.example/uppic/" + uppic, img, displayImageOptions);

            img.setVisibility(VISIBLE);
            viewPager.setVisibility(GONE);
        } else if (type == 1) {
            // Only uppic is split into image names; each becomes a full URL in imageIdList, which
            // is cleared first so repeated binds do not pile up entries.
            str_arr = "".split("\\|");

            type_arr = uppic.split("\\|");
            imageIdList.clear();
            // If uppic holds only separators, such as "|", split returns an empty array, the loop
            // does nothing, and the pager is still shown.
            for (int i = 0; i < type_arr.length; i++) {
                Log.d("aa+", type_arr[i]);
                imageIdList.add("http://app.example/uppic/" + type_arr[i]);

                // This runs inside the loop, so the pager is set up again for every image added;
                // the last pass holds the complete list.
                viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList, str_arr, type_arr, pid_arr, 2).setInfiniteLoop(true));

                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);

                // An image has just been added, so the list size is at least one and the modulo
                // below never divides by zero. With 4 images, Integer.MAX_VALUE / 2 = 1073741823,
                // remainder 3, so the pager starts at 1073741820, a whole multiple of the list
                // size.
                viewPager.startAutoScroll();

                // start near the middle so the infinite loop can scroll both ways
                viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2
                        % ListUtils.getSize(imageIdList));
            }
            img.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);
        }

    }

    /**
     * Stores car for the later actions and the review request, then fills the texts and the store
     * picture; the same year/kilometre string appears in both cn05 and tvgongli.
     */
    public void setData(Car car, List<Section> sections) {
        this.sections = sections;
        this.car = car;

        tvtitle.setText(car.getName());
        cn05.setText(car.getYear() + "/" + car.getKilometre());

        cn03.setText("一口价 首付：" + car.getDown_payments() + "万 总价："+ car.getZprice() + "万");

        ImageLoader.getInstance().displayImage("http://app.example/uppic/" + car.getMdpic(), tvmpic, displayImageOptions);

        tvmname.setText(car.getMdname());
        tvlxr.setText(car.getLianxiren());
        tvgongli.setText(car.getYear()+"/"+car.getKilometre());


    }




    String tel = "";
    /**
     * ACTION_DIAL only opens the dialer with the contact number filled in; the user still places
     * the call.
     */
    void call(){
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + car.getLianxidianhua()));

        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(phoneIntent);
    }




    /**
     * List adapter for review rows, each row shown by a HolderPinglunListItem_.
     */
    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

        public Adapter(Context context, List<OrdersPinglun> data, Object tag) {
            super(context, data, tag);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            return HolderPinglunListItem_.build(getContext());
        }
    }

    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Makes a blocking review request keyed by the car's id, so car must be set; the subclass
     * moves this onto a background thread. A RetrofitError is passed on as the error argument
     * instead of escaping.
     */
    void getCourseAsync() {
        try {
            ApiResponse<OrdersPinglun> ar = api.getOrdersPinglun(1, 10, 2, car.getId(), 2);

            showGetCourseResultInUi(ar, null);

        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }

    /**
     * On an error or a null response the old items are kept as they are. Otherwise the list is
     * replaced with the new results, and the adapter is told to refresh only if one has been set.
     */
    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
        if (e != null || ar == null) {
            return;
        }
        items.clear();

        items.addAll(ar.getResults());
        if (adapters != null) {
            adapters.notifyDataSetChanged();
        }
    }


}
