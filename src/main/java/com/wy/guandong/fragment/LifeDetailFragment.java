/*
 * A detail screen for one product that shows a web page and, when the product has a video path,
 * plays it in a JzvdStd player. init() prepares an IWXAPI handle and image options, builds the
 * page address from productId, configures and loads the WebView, and then requests product data.
 * getDataAsync calls api.getLifeDetail with the id, the current user and the app version, and
 * passes the outcome to showGetDataResult. onGetDataSuccess takes the first product and either
 * starts or hides the video. The WebView callbacks drive centerLoadingView through the loadFailed
 * flag, and the players are released on pause and destroy.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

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

public class LifeDetailFragment extends RefreshFragment<Product> {

    /**
     * Read by init() and getDataAsync but assigned nowhere in this class, so it must hold the
     * product id before init() runs.
     */
    int productId;
    WebView webView;
    /**
     * Starts empty and is built in init(); onCenterErrorReload reloads this same address.
     */
    String url="";
    JzvdStd mpvideo;



    private static final int THUMB_SIZE = 150;
    private IWXAPI wxapi;
    /**
     * Set by either error callback and cleared when each page starts; onPageFinished reports
     * success only while it is false.
     */
    private boolean loadFailed;
    private DisplayImageOptions displayImageOptions;
    private ProductScoreViewHeader header;

    void init() {
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        // The same expansion_loading image serves as the placeholder for a missing, failing or
        // still-loading image.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        // The product id is appended as the last query value, so the page shown follows productId.
        url = "http://app.example/api/aboutus.php?type=4&id=" + productId;
        // The page starts loading before getDatas() asks for the product data.
        setWebView();
        getDatas();


    }

    @Override
    public void onPause() {
        super.onPause();
        //在onPause方法中调用，用于在代码执行到此处时，正在播放视频的页面进行释放，不置空
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        //在onDestroy 方法中，需要将 视频资源置空
        JzvdStd.releaseAllVideos();
        EventBus.getDefault().unregister(this);  //注销EventBus
        super.onDestroy();
    }



    @Override
    protected void getDatas() {
        // Overrides the base getDatas, so every data request here fetches this single product.
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // The app version from TixianEditFragment.getLocalVersion is sent along with the
            // product id and the logged-in user's id.
            String VersonCode = TixianEditFragment.getLocalVersion(getActivity());
            ApiResponse<Product> ar = api.getLifeDetail(productId, LoginProvider.getInstance().getUserId(), VersonCode);
            // Either the response or the RetrofitError is passed on, never both; the other
            // argument is null.
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    Product product;

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        // Only the first element is used. Its id is overwritten with productId so that later uses
        // carry the requested id.
        product = datas.get(0);
        product.setId(productId);
        Log.d("asodjpadj","" + product);
        // Both orientations are static JzvdStd settings, so forcing portrait here affects every
        // player in the app, not only this one.
        JzvdStd.FULLSCREEN_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JzvdStd.NORMAL_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // An empty path hides the player. Otherwise a path such as "a.mp4" is appended to the
        // video base address, and the player starts at once with the product title.
        if (product.getUrl().length() != 0) {
            String url = "http://app.example/video2025/" + product.getUrl();
            mpvideo.setUp(url, "" + product.getTitle(), 0);
            mpvideo.setVisibility(View.VISIBLE);
            mpvideo.startVideo();
        } else {
            Log.d("spdaoijsdpoasd", "456");
            mpvideo.setVisibility(View.GONE);
        }
    }


    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//自动打开窗口
        webSettings.setUseWideViewPort(true);//设定自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应
        webSettings.setJavaScriptEnabled(true);//响应js脚本
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(true);//设置内置变焦
        webSettings.setSupportZoom(true);//设置支持变焦
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        webSettings.setGeolocationEnabled(true);//允许定位
        // Default zoom follows screen density: low gives CLOSE, high, xhigh and tv give FAR, and
        // medium or anything else gives MEDIUM. A 480 dpi (xxhigh) screen, for example, matches
        // none of the branches and gets MEDIUM.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        Log.d("maomao", "densityDpi = " + densityDpi);
        if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Both overrides only call super, so this client behaves like a plain WebChromeClient.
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
        CookieManager cookieManager = CookieManager.getInstance();
        //接受cookie
        cookieManager.setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(wvcc);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView内侧显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("cccc", "访问的url地址：" + url);
                if (parseScheme(url)) {
                    try {
                        Uri.parse(url);
                        // The link is parsed as an intent: URI. Adding BROWSABLE and clearing the
                        // component leaves resolution to activities that declare that category,
                        // not to a component named in the link.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("cccc", "无法打开该链接：" + url, e);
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
                    // Success is reported only if no error arrived since the last onPageStarted;
                    // any exception thrown here is ignored.
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at each page start, so an error from an earlier load cannot block a
                // later success.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                // While the loading view reports state 90, the error view is not shown. loadFailed
                // is still set, so success is suppressed too.
                if (centerLoadingView.getState() == 90) {
                    return;
                }
                centerLoadingView.error();

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super applies WebViewClient's default handling of the certificate error, and
                // then the same error path as onReceivedError follows.
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if (centerLoadingView.getState() == 90) {
                    return;
                }
                centerLoadingView.error();
            }
        });
        webView.loadUrl(url);
        webView.requestFocus();
    }

    /**
     * 解析scheme
     */
    public boolean parseScheme(String url) {
        // Matches alipayqr anywhere in the url, not only in the scheme. A normal page whose query
        // contains that word is also sent out as an intent.
        if (url.contains("alipayqr")) {
            return true;
        }
        return false;
    }

    @Override
    public void onCenterErrorReload() {
        // Retry reloads the same page address built in init(); product data is not requested
        // again.
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterCustomReload() {

    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
