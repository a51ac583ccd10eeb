/*
 * Header view for a house detail screen. It shows either one image or an auto-scrolling carousel,
 * a few house facts, a three-column grid of Product cells, and a bottom dialog for sharing the
 * house page to WeChat. HouseViewHeader_ fills the view fields and then calls init(), so bind and
 * setData must only be called after inflation. setData also stores the house that the share
 * buttons read. showCommonResult turns an API reply or a network error into a toast.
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
import android.widget.GridView;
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
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import retrofit.RetrofitError;

public class HouseViewHeader extends LinearLayout {
    /**
     * Side length in pixels of the square thumbnail attached to each share message.
     */
    private static final int THUMB_SIZE = 150;
    TextView tvtitle;
    private List<Section> sections;
    private House house;
    private Adapter adapters;
    private String[] str_arr;
    private ApiService api;
    private Context c;
    private Activity act;
    /**
     * Data list handed to the grid adapter in setData; the adapter reads from this same list.
     */
    private List<Product> items = new ArrayList<>();
    TextView tvzhuzhai;

    ImageView img;
    TextView count;
    AutoScrollViewPager viewPager;
    ArrayList<String> imageIdList = new ArrayList<String>();
    private DisplayImageOptions displayImageOptions;
    private String[] type_arr;
    GridView lv;
    private ProgressDialog pd;
    /**
     * Five "0" entries passed to each ImagePagerAdapter built in bind.
     */
    private String[] pid_arr = new String[]{"0", "0", "0", "0", "0"};
    private int quantity = 1;
    private IWXAPI wxapi;
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
    String tel = "";
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    TextView tvkaipan;
    TextView tvhuxing;
    TextView tvhuxing2;
    TextView tvdizhi;

    /**
     * The context must be an Activity; the cast throws otherwise. The share dialog also uses it as
     * the dialog's owner.
     */
    public HouseViewHeader(Context context) {
        super(context);
        c = context;
        this.act = (Activity) context;

        api = ApiClient.getInstance().getService();
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

    }

    /**
     * 图片初始化
     */
    void init() {
        // Reads img, so it can only run once the view fields are bound. It makes img fill the
        // parent's width and sets up image options that show the loading placeholder for empty,
        // failed and in-progress loads.
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        displayImageOptions = MyApplication.getDefaultImageOptions().
                showImageForEmptyUri(R.mipmap.expansion_loading).
                showImageOnFail(R.mipmap.expansion_loading).
                showImageOnLoading(R.mipmap.expansion_loading).build();
    }

    void fenxiang() {
        // Both buttons build the same web-page message and differ only in req.scene: 0 sends to a
        // WeChat chat and 1 to the WeChat timeline. house.getId() is read on click, so setData
        // must have run first.
        final Dialog bottomDialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normalx, null);

        contentView.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/mobile/sharepage_house.php?id=" + house.getId();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "关东赛视";
                msg.description = "关东赛视";
                // Decodes the launcher icon, scales it to 150x150 and recycles the full-size
                // bitmap; only the scaled copy is encoded into thumbData.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = 0;
                wxapi.sendReq(req);
            }
        });
        contentView.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/mobile/sharepage_house.php?id=" + house.getId();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "关东赛视";
                msg.description = "关东赛视";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = 1;
                wxapi.sendReq(req);
            }
        });
        bottomDialog.setContentView(contentView);
        // The view was inflated with a null parent, so its layout params exist only after
        // setContentView. Setting the width to the screen width makes the dialog span the full
        // bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type so each request gets its own
        // transaction id; for example, type "webpage" at 1234 ms gives "webpage1234". A null type
        // gives just the timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        // When e is set, ar is never read and the network-failure text is shown. Otherwise ar must
        // be non-null: a failed reply shows "失败: " plus its message, and a successful one shows
        // its message alone.
        if (e != null || !ar.isSuccess()) {

            String s = "网络连接失败，请重试！";
            if (e == null) {
                s = "失败: " + ar.getMsg();
            }

            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * 图片bind
     *
     * @param pic  图片文件名
     * @param flag 是否单张还是轮换
     */
    public void bind(String pic, int flag) {
        // flag 2 shows pic as a single image and hides the pager; flag 1 treats pic as a
        // '|'-separated list for the carousel. Any other flag changes nothing.
        if (flag == 2) {
            ImageLoader.getInstance().displayImage("http://app.example/uppic/" + pic, this.img, displayImageOptions);
            this.img.setVisibility(VISIBLE);
            viewPager.setVisibility(GONE);
        } else if (flag == 1) {
            str_arr = "".split("\\|");
            // For example, "a.jpg|b.jpg" gives two names and two image URLs. pic must not be null.
            type_arr = pic.split("\\|");
            imageIdList.clear();
            for (int i = 0; i < type_arr.length; i++) {
                Log.d("aa+", type_arr[i]);
                imageIdList.add("http://app.example/uppic/" + type_arr[i]);
                // Each pass rebuilds the adapter over the URLs collected so far and restarts
                // auto-scroll every 2500 ms, so after the last pass the pager covers every image.
                viewPager.setAdapter(new ImagePagerAdapter(this.act, imageIdList, str_arr, type_arr, pid_arr, 2)
                        .setInfiniteLoop(true));
                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();

                // Starts near the middle of the infinite range, aligned to a multiple of the list
                // size, so the carousel can scroll both ways and opens on the first image. With 2
                // images: 1073741823 − 1073741823 % 2 = 1073741822, which is index 0.
                viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
            }
            this.img.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);
        }
    }

    /**
     * house must be non-null and the views bound. Each call builds a fresh grid adapter over items
     * and shows the prices with a "元/m²" suffix.
     */
    public void setData(House house, List<Section> sections) {
        this.sections = sections;
        this.house = house;

        adapters = new Adapter(getContext(), items, null);
        lv.setAdapter(adapters);
        lv.setNumColumns(3);
        tvzhuzhai.setText(house.getPrice() + "元/m²");
        tvkaipan.setText(house.getKaipan());
        tvhuxing.setText(house.getShi());
        tvhuxing2.setText(house.getHuxingprice() + "元/m²");
        tvdizhi.setText(house.getAddress());
    }

    /**
     * Grid adapter whose cells are HouseXfDetailRadioItem_ rows built with flag 0.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object tag) {
            super(context, datas, tag);

        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HouseXfDetailRadioItem_.build(getContext(), 0);
        }
    }
}
