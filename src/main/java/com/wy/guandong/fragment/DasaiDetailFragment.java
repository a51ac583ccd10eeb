/*
 * Shows one Product's detail screen: a video player, a web page loaded for productId, and a
 * countdown that asks the server to award a score when it ends. init prepares the WebView and
 * starts getDataAsync. The first returned Product sets up and starts the video when it has a URL,
 * then starts the countdown from its video time. stime holds the seconds left, so onPause can stop
 * the timer and onResume restart it from there. Myboolean tracks whether the fragment is resumed.
 * setscore runs only for a logged-in user, and showGetCourseResultInUi reports its result in a
 * Toast.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.ProductScoreViewHeader;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.RetrofitError;

public class DasaiDetailFragment extends RefreshFragment<Product> {

    int productId;
    JzvdStd mpvideo;
    TextView textView_time_shengxu;
    WebView webView;

    private DisplayImageOptions displayImageOptions;

    Product product;
    private ProductScoreViewHeader header;
    String url = "";
    private static final int THUMB_SIZE = 150;
    private IWXAPI wxapi;
    private boolean loadFailed;
    /**
     * Seconds left in the countdown. Each tick updates it and onFinish zeroes it, and onResume
     * restarts from it; a value of 0 starts nothing.
     */
    int stime;
    CountDownTimer timer;
    /**
     * True from onResume until onPause; each tick checks it and cancels the timer once it is
     * false.
     */
    Boolean Myboolean = true;

    void init() {
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // The page address includes productId, so the argument must be injected before init runs.
        url = "http://app.example/api/aboutus.php?type=7&id=" + productId;
        setWebView();
        getDatas();
    }

    @Override
    public void onPause() {
        Log.d("asodjapod", "332211");
        super.onPause();
        // The flag is cleared and the timer cancelled so no tick runs while paused; stime keeps
        // the seconds left for the next onResume.
        Myboolean = false;
        if (timer != null) {
            timer.cancel();
        }
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        Log.d("asodjapod", "112233");
        super.onResume();
        Myboolean = true;
        // Restarts from the saved seconds. On the first resume stime is still 0, so no timer
        // starts until onGetDataSuccess supplies the video time.
        gettime(stime);
    }
    @Override
    public void onDestroy() {
        JzvdStd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        super.onDestroy();


    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            String version = TixianEditFragment.getLocalVersion(getActivity());
            // The app version from TixianEditFragment is sent along with productId and the user
            // id.
            showGetDataInUiThread(api.getDasaiDetail(productId, LoginProvider.getInstance().getUserId(), version), null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }

    }

    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        super.showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        // Only the first returned element is used, and its id is overwritten with this fragment's
        // productId.
        product = datas.get(0);
        product.setId(productId);
        Log.d("asodjpadj",""+product);
        // These are static JzvdStd fields, so forcing portrait for both fullscreen and normal mode
        // applies to every player in the app.
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 播放视频
        if(product.getUrl().length() != 0){
            // The product's URL is a relative path appended to a fixed video base address; an
            // empty path hides the player instead.
            String url = "http://app.example/video2025/" + product.getUrl();
            mpvideo.setUp(url, "" + product.getTitle(), Jzvd.SCREEN_NORMAL);
            mpvideo.setVisibility(View.VISIBLE);
            mpvideo.startVideo();
        } else {
            Log.d("spdaoijsdpoasd", "456");
            mpvideo.setVisibility(View.GONE);
        }
        // The countdown starts whether or not a video is shown, using the product's video time in
        // seconds.
        gettime(product.getVideotime());
    }
    void gettime(int seconds){
        Log.d("ccc=","" + seconds);
        // Zero or negative seconds start no timer, so setscore is not reached from this call.
        if (seconds > 0) {
            // Example: 30 seconds gives a 30000 ms timer that ticks every 1000 ms and calls
            // onFinish when it runs out.
            timer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if(!Myboolean){
                        cancel();
                    }
                    try {
                        // Rounded up, so a pause in the last second still resumes a running timer.
                        stime = (int) ((l + 999) / 1000);
                        // The label truncates while stime rounds up: at l = 29500 the label shows
                        // 29, but stime saves (29500 + 999) / 1000 = 30.
                        long messagetime = l / 1000;
                        textView_time_shengxu.setText("剩余" + messagetime + "秒");
                    }catch (Exception e) {}
                }
                @Override
                public void onFinish() {
                    // Zeroed so a later onResume does not start the countdown again after the
                    // score request.
                    stime = 0;
                    try {
                        textView_time_shengxu.setText("已获取");
                        // The score request follows the "已获取" label; setscore makes a network
                        // call, which DasaiDetailFragment_ moves to a background thread.
                        setscore();
                    }catch (Exception e) {}
                }
            }.start();
        }
    }

    void setscore() {
        // A user who is not logged in gets no request and no Toast.
        if (!LoginProvider.getInstance().isLogin()) {
            return;
        }
        try {
            showGetCourseResultInUi(api.setggscore(productId, LoginProvider.getInstance().getUserId(),2) , null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Product> ap, RetrofitError e) {
        // On success the server's message is shown. On failure it shows the server's message if
        // the call returned, or a fixed network-error text if it threw.
        if (null == e && ap.isSuccess()) {
            Toast.makeText(getActivity(), ap.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            String msg = "";
            if (null == e) {
                msg +=  ap.getMsg();
            } else {
                msg = "网络连接失败，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
    private void setWebView() {
        // Settings enable JavaScript, DOM storage, zoom and wide-viewport layout, and turn off
        // caching, so each load fetches the page again.
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);//设定支持缩放
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        // 开启 localStorage 功能
        mWebSettings.setGeolocationEnabled(true);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        //得到当前屏幕的像素比例
        int densityDpi = outMetrics.densityDpi;
        Log.d("maomao", "densityDpi = " + densityDpi);
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) { //(240dpi)
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {//(中密度屏幕)
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {//(低密度屏幕)
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {//(中高密度屏幕)
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else { //默认设置为中密度
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // This client only calls the base behaviour, so progress and title events have no effect
        // here.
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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                Log.e("cccc","访问的url地址：" + url);
                // URLs matched by parseScheme are sent to another app as an intent, and all others
                // load in this WebView. Returning true means the WebView never navigates on its
                // own.
                if (parseScheme(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves the intent to be resolved by
                        // BROWSABLE matching, so the URL cannot name a specific component to
                        // start.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        // A URL that does not parse as an intent, or has no app to handle it,
                        // shows a Toast instead.
                        Toast.makeText(view.getContext(), "无法打开该链接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // loadFailed is set by the error callbacks during this load, so success is
                    // shown only when none of them fired.
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset at each page start, so an earlier failure does not hide a later successful
                // load.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed so that the following onPageFinished does not report
                // success.
                loadFailed = true;
                if(centerLoadingView.getState() != 90){
                    centerLoadingView.error();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // WebViewClient's default SSL handling cancels the load, so the page is reported
                // as failed like any other error.
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if(centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }
        });
        webView.loadUrl(url);
        //获取焦点
        webView.requestFocus();

    }
    /**
     * Returns true only when the URL contains this fixed substring; every other URL stays in the
     * WebView.
     */
    public boolean parseScheme(String url) {
        if (url.contains("alipayqr")) {
            return true;
        }

        return false;
    }

    @Override
    public void onCenterErrorReload() {
        // Retry loads the same address built in init.
        webView.loadUrl(url);
        //获取焦点
        webView.requestFocus();
    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

    /**
     * Custom and empty reloads do nothing on this screen.
     */
    @Override
    public void onCenterCustomReload() {
    }

    @Override
    public void onCenterEmptyReload() {
    }
}
