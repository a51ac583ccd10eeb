/*
 * Shows a web page in a fragment and lets the page's JavaScript call back into the app. After the
 * views are bound, init creates the WeChat API handle, starts the loading view, configures and
 * loads the WebView, and records the logged-in user's uid. The WebViewClient and the loadFailed
 * flag together decide how the loading view ends: every page start clears the flag, an HTTP or SSL
 * error sets it and shows the error state, and page finish reports success only while the flag is
 * still clear. The JavaScript bridge named android can open a product list or share a page to
 * WeChat, and each share then reports a draw entry in the background.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Fenxiang;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.CenterLoadingView;
import com.wy.guandong.widget.time.WheelMain;

import de.greenrobot.event.EventBus;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_web9)
public class Web9Fragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {
    /**
     * May be null; guanbi and a successful submit both check it before dismissing.
     */
    Dialog bottomDialog2;
    /**
     * Filled from the "url" argument before init runs; both the first load and the error reload
     * use it.
     */
    @FragmentArg("url")
    String url;
    @FragmentArg("title")
    String title;

    @ViewById(R.id.webview2)
    WebView webView;
    @ViewById
    CenterLoadingView centerLoadingView;
    /**
     * True once the current load has reported an error; onPageStarted resets it for each new load.
     */
    private boolean loadFailed;
    @ViewById
    TextView cart04;
    private IWXAPI wxapi;
    /**
     * Most recent share-info response, written by fenxiang() and by both bridge share methods.
     */
    ApiResponse<Fenxiang> fenxiang;
    MyApplication app;
    /**
     * uid of the logged-in user, or null if nobody was logged in when initItems ran.
     */
    private String dianhua;
    WheelMain wheelMain;
    /**
     * Edge length in pixels of the square thumbnail attached to shared pages.
     */
    private static final int THUMB_SIZE = 150;


    @AfterViews
    void init() {
        // Created before setWebView registers the JavaScript bridge, so share calls from the page
        // always find a handle.
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        // Sets the message for state 2 and for state 0, then starts loading; the WebViewClient
        // later moves the view to success or error.
        centerLoadingView.setState(2, "读取详情失败，点击重试！", 0)
                .setState(0, "正在读取详情...", 0).loading();
        // Routes taps on the loading view's retry prompt to onCenterErrorReload and the other
        // reload callbacks below.
        centerLoadingView.setReloadListener(this);
        app = (MyApplication) getActivity().getApplicationContext();
        setWebView();
        initItems();
    }

    private void initItems() {

        if (LoginProvider.getInstance().isLogin()) {
            dianhua = LoginProvider.getInstance().getUser().getUid();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Click(R.id.cart04)
    void pwdmod() {
    }

    @Background
    void guanbi() {
        if (bottomDialog2 != null) {
            bottomDialog2.dismiss();
        }
    }

    /**
     * Submits name, cp and ph with the current user id, then hands the outcome to
     * showRegisterResult2; a RetrofitError is passed as e with a null response, and any other
     * exception propagates.
     */
    @Background
    void TijiaoAsync(String name, String cp, String ph) {
        try {
            int uid = LoginProvider.getInstance().getUserId();
            ApiResponse<Common> ar = api.upbaoming2(uid, name, cp, ph);
            showRegisterResult2(ar, null);
        } catch (RetrofitError e) {
            showRegisterResult2(null, e);
        }
    }

    @UiThread
    void showRegisterResult2(ApiResponse<Common> ar, RetrofitError e) {
        // A null e means TijiaoAsync got a response, so ar is non-null here; on success the dialog
        // closes and the server's message is shown.
        if (e == null && ar.isSuccess()) {
            if (bottomDialog2 != null) {
                bottomDialog2.dismiss();
            }
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            // A network error gets a fixed message, while a server-side failure shows a fixed
            // prefix followed by the server's message.
            String msg = e == null ? "失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        // Posts a CateEvent with an empty name and zero values before closing, so its subscribers
        // are notified first.
        EventBus.getDefault().post(new CateEvent("", 0, 0));
        finish();
    }

    private void setWebView() {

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
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        Log.d("WebDebug", "densityDpi = " + densityDpi);
        // Chooses the default zoom by screen density: high, xhigh and tv give FAR, low gives
        // CLOSE, and medium or any other density gives MEDIUM; for example, densityDpi 320 (XHIGH)
        // gives FAR, and 480 falls to the final branch and gives MEDIUM.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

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
        // 启用cookie
        CookieManager.getInstance().setAcceptCookie(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(wvcc);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        //设置js接口类，作为JavaScript交互接口
        webView.addJavascriptInterface(new JavaScriptinterface(getContext()), "android");

        // Loading view transitions happen here, driven by the loadFailed flag.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {

                    // Reports success only if no error arrived since the matching onPageStarted.
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }
                    super.onPageFinished(view, url);
                } catch (Exception ex) {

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
                // error() is skipped while the loading view reports state 90.
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the request, so an SSL problem is treated as a
                // failed load.
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }
        });

        // Load data
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterErrorReload() {
        // Retries the same url; onPageStarted clears loadFailed, so a successful retry can reach
        // success().
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterCustomReload() {
    }

    @Override
    public void onCenterEmptyReload() {
    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void showToast() {
            Toast.makeText(context, "刷新页面", Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void tiaozhuan() {
            // Opens the product list fragment with fixed shop, category, name, list and flag
            // values.
            startFragment(ProductGFragment_.builder().shiid(1193).cid(0).mingzi("全部商品").lid(999).flag(1).build(), false);
        }
        @JavascriptInterface
        public void fxhaoyou() {
            // Fetches the share info synchronously and uses only the first result for the link id,
            // title and description; an empty result list throws IndexOutOfBoundsException here.
            fenxiang = api.fenxiang(0);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "http://shop.example/mobile/sharepage_sp.php?id=" + fenxiang.getResults().get(0).getPid();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = fenxiang.getResults().get(0).getTitle();
            msg.description = fenxiang.getResults().get(0).getContent();
            // The launcher icon is scaled to 150 by 150 pixels, and the original is recycled once
            // the scaled copy exists.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            thumb.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives the request a transaction id made of "webpage" and the current time in
            // milliseconds.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Session sends the page to a single chat; the timeline variant below posts it to the
            // user's timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxapi.sendReq(req);
            // Records a draw entry of type 0 for a chat share; the timeline share records type 1.
            choujiang(0);
        }

        @JavascriptInterface
        public void fxpengyouquan() {
            fenxiang = api.fenxiang(0);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "http://shop.example/mobile/sharepage_sp.php?id=" + fenxiang.getResults().get(0).getPid();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = fenxiang.getResults().get(0).getTitle();
            msg.description = fenxiang.getResults().get(0).getContent();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            thumb.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxapi.sendReq(req);
            choujiang(1);
        }
    }
    private String buildTransaction(final String type) {
        // A null type yields only the timestamp, for example "12345"; otherwise the type comes
        // first, giving "webpage12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Background
    void choujiang(int leixing) {
        // Reports the draw entry for the current user; the response is discarded.
        api.choujiang(LoginProvider.getInstance().getUserId(), leixing);
    }

    @Background
    void fenxiang() {
        // Stores the response in the fenxiang field; the bridge share methods fetch again instead
        // of reading it.
        fenxiang = api.fenxiang(0);
    }

    @Override
    protected String getAnalyticsName() {
        return "支付宝手机支付页面";
    }
}
