/*
 * Shows a detail page for the item identified by productId. init() builds the page address,
 * configures and loads the WebView, and requests the item's data. When the data arrives,
 * onGetDataSuccess plays the item's video if it has a url and starts a countdown for its video
 * time. When the countdown finishes, setscore sends a score request for a logged-in user and shows
 * the reply as a toast. onPause cancels the countdown and releases the players, and onResume
 * restarts the countdown from the seconds kept in stime. Links containing alipayqr are handed to
 * other apps as intents, and all other links load inside the WebView.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.ProductScoreViewHeader;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.JzvdStdShowTextureViewAfterAutoComplete;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.RetrofitError;

public class GuanggaoDetailFragment extends RefreshFragment<Product>  {
    private DisplayImageOptions displayImageOptions;
    private static final int THUMB_SIZE = 150;
    private IWXAPI wxapi;
    /**
     * Set by a load error or SSL error and cleared when a page starts. onPageFinished reports
     * success only while it is false.
     */
    private boolean loadFailed;
    WebView webView;
    String url = "";
    private ProductScoreViewHeader header;
    Product product;
    /**
     * Must be set before init(), because it goes into the page address, the detail request and the
     * score request.
     */
    int productId;
    /**
     * Whole seconds left on the countdown. onTick rounds it up and onFinish sets it to 0. onResume
     * restarts the timer from it, and a value of 0 starts no timer.
     */
    int stime;
    CountDownTimer timer;
    TextView textView_time_shengxu;
    JzvdStdShowTextureViewAfterAutoComplete mpvideo;
    /**
     * True while the fragment is resumed. onTick cancels its timer once this is false.
     */
    Boolean Myboolean = true;

    void init() {
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // Kept in a field so onCenterErrorReload can load the same page again.
        url ="http://app.example/api/aboutus.php?type=6&id="+productId;
        setWebView();
        getDatas();
    }

    void setscore(){
        // Does nothing when no user is logged in. Otherwise the API reply, or its RetrofitError,
        // goes to showGetCourseResultInUi.
        if (LoginProvider.getInstance().isLogin()) {
            try {
                ApiResponse<Product> ar = api.setggscore(productId, LoginProvider.getInstance().getUserId(), 1);
                showGetCourseResultInUi(ar, null);
            } catch (RetrofitError e) {
                showGetCourseResultInUi(null, e);
            }
        }
    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        // Relies on ar being non-null whenever e is null.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            // A failed reply shows the server's message, and a network error shows a fixed retry
            // notice.
            String str = e == null ? ""+ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onPause() {
        Log.d("asodjapod","332211");
        super.onPause();
        // The running countdown is cancelled here; clearing Myboolean also stops it on its next tick.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        Myboolean = false;
        JzvdStdShowTextureViewAfterAutoComplete.releaseAllVideos();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Ticks are re-enabled before restarting. When stime is still 0 (at the first resume or
        // after onFinish), gettime starts nothing.
        Myboolean = true;
        Log.d("asodjapod","112233");
        gettime(stime);
    }

    @Override
    public void onDestroy() {
        JzvdStdShowTextureViewAfterAutoComplete.releaseAllVideos();
        timer = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();


    }
    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // The value from TixianEditFragment.getLocalVersion is sent along with productId and
            // the user id.
            String code = TixianEditFragment.getLocalVersion(getActivity());
            ApiResponse<Product> ar = api.getGuanggaoDetail(productId, LoginProvider.getInstance().getUserId(),code);
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        // Only the first item is used, and its id is forced to productId.
        product = datas.get(0);
        product.setId(productId);
        Log.d("asodjpadj",""+product);
        // These are static fields, so setting both to portrait affects every player of that class,
        // not just mpvideo.
        JzvdStdShowTextureViewAfterAutoComplete.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JzvdStdShowTextureViewAfterAutoComplete.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // An empty url hides the player. A non-empty one is appended to the fixed video base
        // address and played right away.
        if (product.getUrl().length() != 0) {
            String url = "http://app.example/video2025/"+product.getUrl();
            mpvideo.setUp(url,""+product.getTitle(), 0);
            mpvideo.setVisibility(View.VISIBLE);
            mpvideo.startVideo();
        }else{
            Log.d("spdaoijsdpoasd","456");
            mpvideo.setVisibility(View.GONE);
        }

        int getvideotime = product.getVideotime();
        // The video time in seconds sets the countdown. For example, 15 gives a 15000 ms timer
        // that ticks once per second.
        gettime(getvideotime);
    }

    void gettime(int seconds){
        Log.d("ccc=",  ""+seconds);
        // Zero or negative seconds start no timer, so setscore is never reached.
        if (seconds > 0) {
            // Each call creates a new timer and replaces the field. A timer started earlier keeps
            // running unless it was cancelled.
            timer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (!Myboolean){
                        this.cancel();
                    }
                    try {
                        // Rounded up, so a pause in the last second still resumes a running timer.
                        stime = (int) ((millisUntilFinished + 999) / 1000);
                        // The displayed value rounds down, unlike stime. At 2500 ms left, the text
                        // shows 2 while stime becomes 3.
                        long second = millisUntilFinished / 1000;
                        textView_time_shengxu.setText("剩余" + second + "秒");
                    }catch (Exception exception){

                    }

                }
                public void onFinish() {
                    // stime is cleared first so a later onResume does not restart the countdown.
                    // The text update and setscore sit in a try block so an exception there does
                    // not escape the timer callback.
                    stime = 0;
                    try {
                        textView_time_shengxu.setText("已获取");
                        setscore();
                    } catch (Exception exception) {

                    }
                }
            }.start();
        }
    }

    private void setWebView(){   // 配置webview
        // Must run while webView is bound and the fragment is attached, because the display
        // metrics are read through getActivity().
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        /**
         * 设置默认放大倍数
         * 根据不同手机的分辨率来设置不同的放大倍数
         */
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensityDpi = metrics.densityDpi;
        Log.d("maomao", "densityDpi = " + mDensityDpi);
        // High, xhigh and tv densities get FAR, and low gets CLOSE. Medium and every other density
        // fall back to MEDIUM; for example, 480 dpi gets MEDIUM.
        if (mDensityDpi == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }else if(mDensityDpi == DisplayMetrics.DENSITY_LOW){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }else if(mDensityDpi == DisplayMetrics.DENSITY_XHIGH){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else if (mDensityDpi == DisplayMetrics.DENSITY_TV){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else{
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        WebChromeClient wvcc = new WebChromeClient(){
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
                Log.e("cccc", "访问的url地址：" + url);
                if (parseScheme(url)) {
                    try {
                        Uri.parse(url);
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component lets the intent resolve by its data among
                        // browsable apps. Parse failures and a missing handler show a notice.
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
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
                    // Success is shown only when no error arrived since the last onPageStarted.
                    // Exceptions from the loading view are swallowed.
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                // The error view is shown unless the loading view already reports state 90.
                if(centerLoadingView.getState() != 90){
                    centerLoadingView.error();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on an SSL error, and the page is then
                // marked as failed.
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if(centerLoadingView.getState() != 90){
                    centerLoadingView.error();
                }
            }
        });
        // Loading starts only after both clients are set, so the first page already gets the error
        // and finish callbacks.
        webView.loadUrl(url);
        webView.requestFocus();
    }

    public boolean parseScheme(String url) {
        // Any url containing alipayqr anywhere, including in its query, counts as an external
        // link.
        if (url.contains("alipayqr")) {
            return true;
        }
        return false;
    }

    @Override
    public void onCenterCustomReload() {

    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterErrorReload() {
        // Reloads the address built in init(). The custom and empty reload hooks above do nothing.
        webView.loadUrl(url);
        webView.requestFocus();
    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
