/*
 * Header that shows either one image or an auto-scrolling carousel, and opens a bottom dialog for
 * sharing a house page to WeChat. bind picks the mode from flag: 2 loads a single picture into
 * img, 1 turns a "|"-separated list of names into carousel URLs, and any other value changes
 * nothing. img and viewPager are bound after inflation, and init() must run before bind because
 * the single-image path uses displayImageOptions.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Section;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import retrofit.RetrofitError;

public class MdStartViewHeader extends LinearLayout {
    private Context c;
    private Activity act;
    private ApiService api;
    private DisplayImageOptions displayImageOptions;
    ImageView img;
    private String[] str_arr;

    private ProgressDialog pd;
    private House house;
    private List<Section> sections;
    private String[] type_arr;
    /**
     * Five "0" entries handed to ImagePagerAdapter alongside the images.
     */
    private String[] pid_arr = new String[]{"0", "0", "0", "0", "0"};
    AutoScrollViewPager viewPager;
    ArrayList<String> imageIdList = new ArrayList<String>();
    private IWXAPI wxapi;
    /**
     * Edge length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    private int quantity = 1;


    String tel = "";
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;

    public MdStartViewHeader(Context context) {
        super(context);
        c = context;

        // The cast requires an Activity context; the dialog and the pager adapter both use act.
        act = (Activity) context;
        api = ApiClient.getInstance().getService();

        // WeChat API handle used by both share buttons.
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }

    private static final String SDCARD_ROOT = Environment
            .getExternalStorageDirectory().getAbsolutePath();

    void init() {

        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }


    /**
     * Builds a dialog anchored to the bottom and as wide as the screen, with two targets. zzz01
     * sends to a chat session and zzz02 sends to the timeline. Both share the same page link with
     * the house id, the same title and description, and a 150x150 thumbnail scaled from the
     * launcher icon.
     */
    void fenxiang() {
        final Dialog dialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(
                R.layout.dialog_content_normal, null);

        contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
                req.scene =  SendMessageToWX.Req.WXSceneSession ;

                wxapi.sendReq(req);


            }
        });
        contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                wxapi.sendReq(req);

            }
        });
        dialog.setContentView(contentView);
        // The view is inflated with a null parent, so it has layout params only after
        // setContentView adds it to the dialog window; reading them earlier would give null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

    }
    /**
     * Makes each request id unique by time. For example, "webpage" becomes "webpage" followed by
     * the current milliseconds, and a null type gives just the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * When e is null, ar must be non-null, because isSuccess and getMsg are called on it. Success
     * shows the server message; a server failure prefixes that message; a network error shows a
     * fixed retry text.
     */
    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            String msg = e == null ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * The flag 2 path assumes init() has set displayImageOptions and that img is bound.
     */
    public void bind(String pic, int flag) {
        if(flag==2){
            ImageLoader.getInstance().displayImage("http://app.example/uppic/" + pic, img,
                    displayImageOptions);
            img.setVisibility(View.VISIBLE);//图片显示
            viewPager.setVisibility(View.GONE);//轮播隐藏
        }else if(flag==1){
            str_arr = "".split("\\|");
            // For example, pic "a.jpg|b.jpg" gives two names, and each is prefixed with the upload
            // base URL.
            type_arr = pic.split("\\|");
            // imageIdList is cleared here, so a second bind replaces the earlier images.
            imageIdList.clear();
            for (int i = 0; i < type_arr.length; i++) {
                Log.d("aa+", type_arr[i]);
                imageIdList.add("http://app.example/uppic/" + type_arr[i]);
                // The adapter is rebuilt on each pass with the list so far, so after the loop the
                // last adapter holds every URL.
                viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList, str_arr, type_arr, pid_arr, 2).setInfiniteLoop(true));
                viewPager.setInterval(2500);//轮播间隔时间
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
                // The pager starts near the middle of its range, aligned to image 0. With 4
                // images, 1073741823 minus (1073741823 % 4 = 3) gives 1073741820, which maps to
                // the first image and leaves room to swipe either way.
                viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
            }
            img.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

}
