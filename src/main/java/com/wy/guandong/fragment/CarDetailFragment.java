/*
 * Shows one car's detail page: it loads the car for productId in the background, then fills a
 * header view and embeds a web fragment with the car's content. Loading follows the
 * RefreshFragment flow: getDatas starts getDataAsync on a worker thread, showGetDataInUiThread
 * hands the response or error to showGetDataResult on the UI thread, and the car arrives in
 * onGetDataSuccess. Once loaded, the car is kept in a field that call() reads. The click handlers
 * open a bottom sheet for sharing to WeChat, request a red-packet popup through the API, dial the
 * car's contact number, or open cart and chat pages.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Common;
import com.wy.guandong.dao.ShopRushCart;
import com.wy.guandong.holder.CarViewHeader;
import com.wy.guandong.holder.CarViewHeader_;
import com.wy.guandong.holder.PopupHongbao;
import com.wy.guandong.holder.PopupHongbao_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_car_detail)
public class CarDetailFragment extends RefreshFragment<Car> {
    @ViewById
    TextView tvTitle;
    /**
     * Sent to getCar, written back onto the loaded car, put into both share links and passed as
     * the id in the red-packet request.
     */
    @FragmentArg
    int productId;
    @FragmentArg
    int uid = 0;

    @FragmentArg
    int flag = 0;

    @ViewById
    FrameLayout head_frame;
    @ViewById
    FrameLayout child_frame;


    /**
     * Stays null until the first successful load, so any handler that reads it must check for null
     * first.
     */
    Car car;

    private CarViewHeader header;

    private ShopRushCart rcart;

    private IWXAPI wxapi;
    private static final int THUMB_SIZE = 150;

    /**
     * The header must be added to head_frame before getDatas starts, because onGetDataSuccess
     * binds into it. The WeChat API object is only needed by the share buttons, so creating it
     * after the asynchronous fetch begins is fine.
     */
    @AfterViews
    void init() {
        header = CarViewHeader_.build(getActivity());
        head_frame.addView(header);
        getDatas();
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    /**
     * Runs on a worker thread. A RetrofitError is caught and passed along rather than thrown, so
     * the UI step always runs, with either the response or the error set.
     */
    @Background
    void getDataAsync() {
        ApiResponse<Car> ar = null;
        RetrofitError e = null;
        try {
            ar = api.getCar(productId, LoginProvider.getInstance().getUserId());
        } catch (RetrofitError ee) {
            e = ee;
        }
        showGetDataInUiThread(ar, e);
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Car> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    /**
     * Uses only the first element, so it relies on the response holding at least one car. The
     * product id is copied onto the car because later code reads it from there.
     */
    @Override
    protected void onGetDataSuccess(List<Car> datas, boolean hasNext, String[] ary) {
        car = datas.get(0);
        car.setId(productId);
        tvTitle.setText("详情");
        // An empty pics string means the car has no gallery, so the header is bound to the single
        // pic with mode 2; otherwise the gallery string is used with mode 1.
        if (car.getPics().length() != 0) {
            header.bind(car.getPics(), 1);
        } else {
            header.bind(car.getPic(), 2);
        }
        header.setData(car, null);

        // Replaces rather than adds, so a second successful load swaps the web page instead of
        // stacking another one. It allows state loss because the result may arrive after the
        // activity has saved its state.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.child_frame,
                        WebFragment_.builder()
                                .url(car.getContent())
                                .build())
                .commitAllowingStateLoss();
    }


    /**
     * Builds a new full-width bottom dialog on each click. Its two buttons send the same web-page
     * message and differ only in the target scene.
     */
    @Click(R.id.tv_fx)
    void fenxiang() {
        final Dialog dlg = new Dialog(getContext(), R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.dialog_content_normal, null);
        content.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject localWXWebpageObject = new WXWebpageObject();
                localWXWebpageObject.webpageUrl = "http://share.example/hdf/hdf.php?id=" + productId;
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
                localWXMediaMessage.title = "示例视界";
                localWXMediaMessage.description = "示例视界";
                // The launcher icon is scaled to a 150×150 thumbnail. The full-size bitmap is
                // recycled once the scaled copy exists, since only the copy is encoded.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                localWXMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);


                SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                localReq.transaction = buildTransaction("webpage");
                localReq.message = localWXMediaMessage;
                // Session scene: the message goes to a chat picked by the user.
                localReq.scene = SendMessageToWX.Req.WXSceneSession;
                wxapi.sendReq(localReq);
            }
        });
        content.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject localWXWebpageObject = new WXWebpageObject();
                localWXWebpageObject.webpageUrl = "http://share.example/hdf/hdf.php?id=" + productId;
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
                localWXMediaMessage.title = "示例视界";
                localWXMediaMessage.description = "示例视界";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                localWXMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);


                SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                localReq.transaction = buildTransaction("webpage");
                localReq.message = localWXMediaMessage;
                // Timeline scene: the message is posted to the user's moments feed.
                localReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(localReq);
            }
        });

        dlg.setContentView(content);

        // The content was inflated with no parent, so its layout params exist only after
        // setContentView has attached it. Setting the width to the screen width makes the sheet
        // span the full bottom edge.
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        content.setLayoutParams(params);
        dlg.getWindow().setGravity(Gravity.BOTTOM);

        dlg.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        dlg.show();
    }

    /**
     * Appends the current time in milliseconds to the type, so each request gets a distinct id,
     * e.g. "webpage" plus 12345 gives "webpage12345". A null type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.btn_hongbao)
    void hongbao() {
        // Sends flag 0, stype 5 and the current product id.
        commonAsync(0, 5, productId);
    }

    /**
     * The flag parameter shadows the fragment-argument field, so the request uses the value passed
     * in here.
     */
    @Background
    void commonAsync(int flag, int stype, int id) {
        ApiResponse<Common> ar = null;
        RetrofitError e = null;
        try {
            ar = api.postCommon(flag, stype, id, LoginProvider.getInstance().getUserId());
        } catch (RetrofitError ee) {
            e = ee;
        }

        showCommonResult(ar, e);
    }

    @UiThread
    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        // The fragment may have been detached while the request ran, and the toast and popup both
        // need the activity.
        if (getActivity() == null) {
            return;
        }
        // The e != null test comes first, so a failed network call never dereferences the null
        // response. A successful response with an empty results list is also treated as a failure.
        if (e != null || !ar.isSuccess() || ar.getResults().size() < 1) {
            // If there was no exception, the server's own message is shown after a prefix;
            // otherwise a fixed network-failure text is shown.
            String errorMsg = e == null ? "登录失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            PopupHongbao pHongbao = PopupHongbao_.build(getActivity());
            PopupWindow pw = UIHelper.initPopupWindow(pHongbao);
            pHongbao.attachPopup(pw);
            // These sizes are raw pixels, so the popup's physical size varies with screen density.
            pw.setWidth(300);
            pw.setHeight(500);
            pw.setBackgroundDrawable(new ColorDrawable(0xbe000000));
            pw.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Click(R.id.cart01)
    void gobuy1() {
        startFragment(ShopCartFragment_.builder().build(), true);
    }

    @Click(R.id.ll_call)
    void call() {
        // Returns without action until the car has loaded, because the phone number comes from it.
        if (car == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:"+car.getLianxidianhua()));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    @Click(R.id.cart02)
    void cart02() {
        startFragment(WebAdFragment_.builder()
                .url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_ZOOSNET_ID&lng=cn")
                .build(), true);
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
