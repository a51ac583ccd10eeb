/*
 * Shows one product. init puts a header view into head_frame, gets the API service and a WeChat
 * API handle, then requests the product for the logged-in user. On success the header gets either
 * the picture list or the single picture, and child_frame is replaced by a web fragment that loads
 * the product content. fenxiang opens a bottom dialog whose two entries share a fixed web page to
 * a WeChat chat or to moments. head_frame is scrolled back to the top whenever the fragment
 * resumes or is shown again.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.PlifeViewHeader;
import com.wy.guandong.holder.PlifeViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import java.util.List;

import net.sourceforge.simcpux.Util;

import retrofit.RetrofitError;

public class PLifeDetailFragment extends RefreshFragment<Product> {

    int productid, cid;
    String newsTitle;

    TextView tvTitle;
    FrameLayout head_frame;
    FrameLayout child_frame;

    private PlifeViewHeader header;

    private Product product;

    private IWXAPI wxapi;
    private static final int THUMB_SIZE = 150;
    private static final String SDCARD_ROOT = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    /**
     * Scene used by the moments entry; the chat entry sets its own scene directly.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;

    void init() {
        // The header must exist before getDatas, because onGetDataSuccess binds it.
        header = PlifeViewHeader_.build(getActivity());
        head_frame.addView(header);
        api = ApiClient.getInstance().getService();
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        getDatas();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // The request carries both the product id and the current user's id from
            // LoginProvider; a RetrofitError is passed on instead of the response.
            ApiResponse<Product> response = api.getPlife(productid, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(response, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] params) {
        // Uses only the first element; an empty list throws here.
        product = datas.get(0);
        // A non-empty pics string is bound with mode 1; otherwise the single pic is bound with
        // mode 2.
        if (product.getPics().length()!=0) {
            header.bind(product.getPics(),1);
        }else{
            header.bind(product.getPic(),2);
        }
        header.setData(product,null);
        // Each load replaces rather than adds the web fragment in child_frame.
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.child_frame, WebFragment_.builder().url(product.getContent()).build()).commitAllowingStateLoss();
    }

    void back() {
        finish();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 222 is handled here, and for it the first grant result alone decides
        // between the call and the toast; any other code goes to the superclass.
        switch (requestCode) {
            case 222:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 用户同意使用打电话
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:")));
                } else {
                    Toast.makeText(getActivity(), "很遗憾你把打电话权限禁用了。请务必开启打电话权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    void fenxiang() {
        // Both entries build the same web page message; they differ only in the target scene.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_normal, null);
        View zzz01 = contentView.findViewById(R.id.zzz01);
        View zzz02 = contentView.findViewById(R.id.zzz02);



        // share to a WeChat chat
        zzz01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/app/tuiguang.html";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例应用";
                msg.description = "示例应用";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Scales the launcher icon to 150 by 150 for the message thumbnail; the full-size
                // bitmap is recycled once the scaled copy exists.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Sends to a single chat rather than to the mTargetScene used below.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxapi.sendReq(req);
            }
        });

        // share to WeChat moments
        zzz02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/app/tuiguang.html";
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
                req.scene = mTargetScene;
                wxapi.sendReq(req);
            }
        });

        bottomDialog.setContentView(contentView);
        // Read after setContentView: a view inflated with a null parent has no layout params until
        // it is added to the dialog, and setting the width to the screen width makes the dialog
        // span the screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so "webpage" becomes something
        // like "webpage123456", which keeps each request's transaction distinct; a null type gives
        // the bare timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onHiddenChanged(boolean hidd) {
        if (!hidd) {
            // Resets the header scroll only when the fragment becomes visible, not when it is
            // hidden.
            head_frame.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        head_frame.scrollTo(0, 0);
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
