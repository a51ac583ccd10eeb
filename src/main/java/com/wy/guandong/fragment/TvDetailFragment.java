/*
 * Detail screen for one item identified by productId. On setup it prepares the messaging API
 * handle and image options, builds the page address from productId, configures the WebView and
 * loads the page, then fetches the item's data in the background. The response reaches the main
 * thread through the parent's showGetDataResult. onGetDataSuccess, which overrides the parent's
 * success hook, takes the first item and sets up or hides the video player. WebView callbacks
 * switch centerLoadingView between success and error using loadFailed. Videos are released on
 * pause and destroy.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_tvdetail)
public class TvDetailFragment extends RefreshFragment<Product> {
    private DisplayImageOptions displayImageOptions;
    private ProductScoreViewHeader header;
    private IWXAPI wxapi;
    private static final int THUMB_SIZE = 150;
    /**
     * Reset on every page start and set by the error callbacks. onPageFinished reads it so that a
     * failed load does not switch the loading view to success.
     */
    private boolean loadFailed;
    @FragmentArg
    int productId;
    Product product;
    @ViewById(R.id.mpvideo)
    JzvdStd mpvideo;

    @AfterViews
    void init(){
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        // The same placeholder is shown for an empty URI, a failed load and while loading.
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // Must be set before setWebView(), which loads this field at its end; onCenterErrorReload
        // reuses it.
        url = "http://app.example/api/aboutus.php?type=5&id="+productId;
        setWebView();
        getDatas();


    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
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

    @Background
    void getDataAsync() {
        try {
            // The local app version string is sent along with the product id and the current user
            // id.
            String version = TixianEditFragment.getLocalVersion(getActivity());
            ApiResponse<Product> response = api.getTvDetail(productId,
                    LoginProvider.getInstance().getUserId(),version);
            showGetDataInUiThread(response, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        // Only moves to the main thread and hands the pair to the parent's handler.
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> items, boolean lastPage,
                                    String[] pageinfo) {
        // Assumes a non-empty list and uses only the first item. Its id is overwritten with
        // productId.
        product = items.get(0);
        product.setId(productId);
        Log.d("asodjpadj",product+"");
        //横向 0，竖向 1
        JzvdStd.FULLSCREEN_ORIENTATION = 1;
        JzvdStd.NORMAL_ORIENTATION = 1;

        // An empty video path hides the player. A non-empty one is appended to the base address
        // and played at once. The + "" turns a null title into the text "null".
        if(product.getUrl().length()==0){
            Log.d("spdaoijsdpoasd","456");
            mpvideo.setVisibility(View.GONE);
        }else {
            // This local url shadows the page-address field, so setting up the video never changes
            // what onCenterErrorReload loads.
            String url = "http://app.example/video2025/" + product.getUrl();
            mpvideo.setUp(url, product.getTitle() + "",0);
            mpvideo.setVisibility(View.VISIBLE);
            mpvideo.startVideo();
        }


    }
    @ViewById(R.id.webView)
    WebView webView;
    String url = "";

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js弹窗
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int des= metrics.densityDpi;
        Log.d("maomao", "densityDpi = " + des);
        // Default zoom by screen density: high, xhigh and tv use FAR, medium uses MEDIUM, and low
        // uses CLOSE. Any other value falls to MEDIUM; for example, densityDpi 480 takes the else
        // branch.
        if (des == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (des == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (des == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }else if (des==DisplayMetrics.DENSITY_XHIGH){
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else if (des==DisplayMetrics.DENSITY_TV){
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Both overrides only call super, so page progress and title have no effect here.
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
            public boolean shouldOverrideUrlLoading(WebView view, String aurl) {
                Log.e("cccc", "访问的url地址：" + aurl);
                if (parseScheme(aurl)) {
                    try {
                        Uri parse = Uri.parse(aurl);
                        // URI_INTENT_SCHEME parses intent: style URIs into an Intent; a parse
                        // failure is caught below together with a missing handler.
                        Intent intent = Intent.parseUri(aurl,
                                Intent.URI_INTENT_SCHEME);
                        // Clearing component and selector makes the intent resolve only through
                        // BROWSABLE filters, not through a component named in the URL. If no app
                        // handles it, the exception is caught and the user is told.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(view.getContext(), "无法打开该链接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.loadUrl(aurl);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // A page that finishes without an error marks the loading view as success.
                    // Exceptions from it are caught here.
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page load starts out assumed good.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marking the failure stops the onPageFinished that follows from reporting
                // success.
                loadFailed = true;
                if (centerLoadingView.getState()!= 90){// 90 为加载成功状态
                    centerLoadingView.error();
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the request on an SSL error, and the
                // load is then treated as failed like any other error.
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if (centerLoadingView.getState()!= 90){// 90 为加载成功状态
                    centerLoadingView.error();
                }
            }
        });
        webView.loadUrl(url);
        webView.requestFocus();
    }

    public boolean parseScheme(String url) {
        // A plain, case-sensitive substring test over the whole URL, so the marker also matches
        // when it appears only in the query string.
        if (url.contains("alipayqr")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCenterErrorReload() {
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterCustomReload() {

    }

    @Click
    void back(){finish();}
    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

}
