/*
 * Shows one contestant entry, identified by productId. The entry is loaded off the main thread
 * through api.getTeacherDetail and fills the name, title, number, vote and rank texts, plus a
 * video player. The first load (init → getDatas → getDataAsync) hands its result to the parent's
 * showGetDataResult, and onGetDataSuccess fills the texts and sets up the video. The second path
 * (getDatas2) updates only the texts; it runs when the fragment is shown again and after a vote.
 * Click handlers open the reward screens, confirm and send a vote, share through WeChat and dial a
 * phone number taken from the vote response.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jzvd.JzvdStd;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.ProductScoreViewHeader;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

public class TeacherDetailFragment extends RefreshFragment<Product> {

    TextView tvTitle;
    TextView tvTitle2;
    TextView tvbianhao;
    TextView cn02;
    TextView cn03;
    TextView cn04;
    JzvdStd mpvideo;
    /**
     * Most recently loaded entry; toupiao reads its title for the confirmation text.
     */
    Product product;
    /**
     * Sent with every detail and vote request and passed to the reward screens.
     */
    int productId;
    @Pref
    ConfigProvider_ configProvider;
    FrameLayout fltongyi;
    ImageView iverweima;
    ImageView ivbannertop;

    private DisplayImageOptions displayImageOptions;
    /**
     * Set only when a vote response's first result has id 1; takeph reads its phone number from
     * it.
     */
    Product kefu=null;

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxapi;
    private ProductScoreViewHeader header;
    /**
     * Share thumbnails are scaled to 150 by 150 pixels.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Chooses the video source in onGetDataSuccess: 1 uses getUrl under one path, 2 uses getUrl2
     * under another.
     */
    int flag=1;

    @AfterViews
    void init() {
        // The API object is used later by both share buttons in lapiao.
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        displayImageOptions= MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.expansion_loading) // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.mipmap.expansion_loading) // 设置图片在下载期间显示的图片
                .build();

        // The banner is loaded only when the ad3 preference is non-empty; otherwise ivbannertop
        // keeps its layout image.
        if(configProvider.ad3().get().length()!=0){
            ImageLoader.getInstance().displayImage("http://media.example/uppic/"+configProvider.ad3().get(),ivbannertop,displayImageOptions);
        }


        getDatas();





    }

    @Override
    public void onHiddenChanged(boolean hid) {
        // hid is false when the fragment becomes visible again, so only the texts are refreshed;
        // the video is not reset.
        if(!hid){
            getDatas2();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground.
        mpvideo.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        mpvideo.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }
    protected void getDatas2(){
        getDataAsync2();
    }

    @Background
    void getDataAsync() {
        try {
            // The local app version is sent with each request.
            String version=TixianEditFragment.getLocalVersion(getActivity());
            ApiResponse<Product> ar = api.getTeacherDetail(productId, LoginProvider.getInstance().getUserId(),version);
            // Exactly one of the response or the error reaches the UI method.
            showGetDataInUiThread(ar, null);
        }catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @Background
    void getDataAsync2() {
        try {
            String version=TixianEditFragment.getLocalVersion(getActivity());
            ApiResponse<Product> ar = api.getTeacherDetail(productId, LoginProvider.getInstance().getUserId(),version);
            showGetDataInUiThread2(ar, null);
        }catch (RetrofitError e) {
            showGetDataInUiThread2(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }


    @UiThread
    void showGetDataInUiThread2(ApiResponse<Product> ar, RetrofitError e) {
        // 刷新失败时保留当前显示的数据
        if (e != null || ar == null) {
            return;
        }
        // Reads the first result, so a non-empty list is assumed; the requested id is written onto
        // the object.
        product=ar.getResults().get(0);
        product.setId(productId);
        // The response can arrive after the fragment has been detached, so views are only touched
        // while it is added.
        if (isAdded()) {
            tvTitle.setText(product.getName());
            tvTitle2.setText(product.getTitle());
            tvbianhao.setText(product.getBianhao());
            cn02.setText(product.getPiao() + "");
            cn03.setText(product.getRank() + "");
            cn04.setText(product.getPiao2() + "票");

        }
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        // Same text mapping as the refresh path, but this path also configures the video.
        product=datas.get(0);
        product.setId(productId);
        tvTitle.setText(product.getName());
        tvTitle2.setText(product.getTitle());
        tvbianhao.setText(product.getBianhao());
        cn02.setText(product.getPiao()+"");
        cn03.setText(product.getRank()+"");
        cn04.setText(product.getPiao2()+"票");
        /**
         * 播放视频
         */
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        String url="";
        // An empty getUrl hides the player, even when flag is 2 and getUrl2 is set.
        if(product.getUrl().length()!=0){

            url="http://media.example/video2025/"+product.getUrl();


            // For example, flag 2 replaces the URL with the getUrl2 path; any value other than 1
            // or 2 keeps the URL built just above.
            if(flag==1){
                url="http://media.example/video2025/"+product.getUrl();
            }else if(flag==2){

                url="http://media.example/video2/"+product.getUrl2();
            }
            mpvideo.setUp(url, product.getTitle()+"", 0);
            mpvideo.setVisibility(View.VISIBLE);
        }else{
            mpvideo.setVisibility(View.GONE);
        }
    }


    @Click(R.id.back)
    void back(){
        finish();
    }

    @Click(R.id.ivcha)
    void ivcha(){
        // Closes the overlay shown after a vote; the tongyi button does the same.
        fltongyi.setVisibility(View.GONE);
    }

    @Click(R.id.tongyi)
    void tongyi(){
        fltongyi.setVisibility(View.GONE);
    }

    @Click(R.id.gop)
    void gop(){
        // Asks for consent before takeph requests the call permission; Cancel does nothing.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("拨打编导联系电话需要您同意开启电话权限,将用于拨打编导联系电话,是否允许开启权限?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        takeph();
                    }
                }).create().show();
    }

    private void takeph()
    {
        // An empty phone number on kefu shows a toast instead of dialing.
        if (kefu.getKefuph().length() != 0)
        {
            // True when CALL_PHONE is not yet granted.
            boolean isDialah= (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED);
            if(isDialah){
                //2.1给出提示【小米 华为 以文字的方式提示】
                //第一次申请后，第二次先判断是否需要显示一些提示说明
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    Toast toast1 = Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG);
                    toast1.show();


                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }else{
                // With the permission granted, the dialer opens with kefu's number filled in.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + kefu.getKefuph()));
                getActivity().startActivity(intent);
            }


        }else {
            Toast.makeText(getActivity(),"该选手未设置编导电话",Toast.LENGTH_SHORT).show();
        }

    }



    @Click(R.id.dashang)
    void dashang(){
        if(LoginProvider.getInstance().isLogin()){
            // Reward screen in mode 1; chanpin opens the same screen in mode 2 for the same
            // productId.
            DashangFragment fragment = DashangFragment_.builder().flag(1).tid(productId).build();
            startFragment(fragment, false);

        }else{
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
        }
    }

    @Click(R.id.chanpin)
    void chanpin(){
        if(LoginProvider.getInstance().isLogin()){
            DashangFragment fragment = DashangFragment_.builder().flag(2).tid(productId).build();
            startFragment(fragment, false);

        }else{
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
        }
    }

    @Click(R.id.toupiao)
    void toupiao(){
        if(LoginProvider.getInstance().isLogin()){

            // The confirmation names product, so an entry has to be loaded first; only Confirm
            // sends the vote.
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确认投票给"+product.getTitle()+"吗?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            settou();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

        }else{
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
        }
    }

    @Click(R.id.lapiao)
    void lapiao(){
        if(LoginProvider.getInstance().isLogin()){
            LoginProvider.getInstance().getUserId();

            // Bottom sheet with two WeChat share targets and a cancel button; nothing happens when
            // the user is not logged in.
            final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_normalx, null);

            contentView.findViewById(R.id.bt_quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();
                }
            });

            contentView.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Shares a web page to a chat; zzz02 sends the same message to the
                        // timeline. Any exception shows the not-installed toast and leaves the
                        // dialog open.
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.wy.guandong";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "关东赛视";
                        msg.description = "关东赛视";
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        // The scaled copy is made before the original bitmap is recycled.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        thumb.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxapi.sendReq(req);
                        bottomDialog.dismiss();
                    }catch (Exception e){
                        Toast.makeText(getActivity(),"检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            contentView.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.wy.guandong";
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
                        bottomDialog.dismiss();
                    }catch (Exception e){
                        Toast.makeText(getActivity(),"检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                    }

                }
            });

            bottomDialog.setContentView(contentView);
            // This must follow setContentView, because an inflated view with a null root only gets
            // layout params once the dialog window adds it; the width is then forced to the screen
            // width.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;

            contentView.setLayoutParams(layoutParams);
            //2.底部显示
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            //3.动画出场
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            //4.开启！
            bottomDialog.show();


        }


    }

    private String buildTransaction(final String type) {
        // A unique transaction id, for example "webpage" plus 12345 gives "webpage12345"; a null
        // type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends the vote only for a logged-in user, and routes both a response and a network error to
     * the UI method.
     */
    void settou(){
        if(LoginProvider.getInstance().isLogin()){
            try {
                String version=TixianEditFragment.getLocalVersion(getActivity());
                ApiResponse<Product> ar = api.setToupiao(productId, LoginProvider.getInstance().getUserId(),version);
                showGetCourseResultInUi(ar, null);
            }catch (RetrofitError e) {
                showGetCourseResultInUi(null, e);
            }
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        // On success, a first result with id 1 stores it as kefu and shows the overlay. Any other
        // id shows the server message and refreshes the texts. An empty result list does nothing.
        if ((e == null) && ar.isSuccess()) {
            if(ar.getResults().size()!=0){
                Product product= ar.getResults().get(0);
                if(product.getId()==1){
                    kefu=product;
                    fltongyi.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(getActivity(),ar.getMsg(),Toast.LENGTH_SHORT).show();
                    getDatas2();
                }
            }
        }else{
            // A network error gets a generic retry message; a server-side failure shows "失败: "
            // followed by the server's message.
            String msg = (e == null) ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();

        }
    }
}
