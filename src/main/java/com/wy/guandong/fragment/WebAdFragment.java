/*
 * Loads a URL into a WebView behind a CenterLoadingView, with no title handling. init() shows the
 * loading state and starts the load. The WebViewClient reports success on finish and error on
 * failure, and a tap on the error view retries the same URL.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wy.guandong.widget.CenterLoadingView;

/**
 * 网页 (an ad or chat page opened from a banner, a scan or a contact button)
 */
public class WebAdFragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {
    CenterLoadingView centerLoadingView;
    WebView webView;
    String url;
    String title;
    int flag;

    /**
     * True from a load error until the next retry; onPageFinished checks it so a failed load never
     * shows success.
     */
    private boolean loadFailed;

    /**
     * centerLoadingView and webView must be assigned before this runs, since both are used
     * directly.
     */
    void init() {
        // Registers texts for states 2 and 0, the retry prompt and the loading message, then
        // enters loading.
        centerLoadingView.setState(2, "读取详情失败，点击重试！", 0)
                .setState(0, "正在读取详情...", 0)
                .loading();
        centerLoadingView.setReloadListener(this);
        setWebView();
    }

    void back() {
        finish();
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterErrorReload() {
        // Reset first, or the retried page would stay unmarked even when it finishes cleanly.
        loadFailed = false;
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterCustomReload() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are both on. Wide viewport and overview mode together scale a
        // wide page to fit the screen.
        setting.setDefaultTextEncodingName("utf-8");
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The null check covers callbacks that arrive once the view is gone.
                if (centerLoadingView != null && !loadFailed) {
                    centerLoadingView.success();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                // If success is already showing, a later error leaves the page in place instead of
                // covering it.
                if (centerLoadingView != null && centerLoadingView.getState() != CenterLoadingView.STATE_SUCCESS) {
                    centerLoadingView.error();
                }
            }
        });
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    protected String getAnalyticsName() {
        return "广告网页";
    }

}
