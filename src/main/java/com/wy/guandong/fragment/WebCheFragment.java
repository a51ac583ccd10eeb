/*
 * Shows a description URL in a WebView with a loading overlay. The url, title and flag arguments
 * are injected, and webview2 and centerLoadingView are bound before init() runs after the views.
 * init() starts a load whose finish or failure flips the overlay to success or error. A tap on the
 * error view retries the same URL.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wy.guandong.R;
import com.wy.guandong.widget.CenterLoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 网页 (the description page of a car, a service or a life item, shown in the lower frame of its
 * detail screen)
 */
@EFragment(R.layout.frag_webche)
public class WebCheFragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {

    @FragmentArg("url")
    String url;
    @FragmentArg("title")
    String title;
    @FragmentArg("flag")
    int flag;

    /**
     * Bound to the webview2 id rather than an id matching the field name.
     */
    @ViewById(R.id.webview2)
    WebView webView;
    @ViewById
    CenterLoadingView centerLoadingView;

    /**
     * Set by onReceivedError and cleared before a retry; onPageFinished checks it so a failed load
     * is not marked successful.
     */
    private boolean loadFailed;

    /**
     * Runs only once the annotated views are bound, so webView and centerLoadingView are not null
     * here.
     */
    @AfterViews
    void init() {
        // States 2 and 0 get the retry prompt and the loading text, and loading is shown at once.
        centerLoadingView.setState(2, "读取详情失败，点击重试！", 0)
                .setState(0, "正在读取详情...", 0)
                .loading();
        centerLoadingView.setReloadListener(this);
        setWebView();
    }

    /**
     * With no id given, the click binds to the view whose id matches the method name, back.
     */
    @Click
    void back() {
        finish();
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterErrorReload() {
        // Cleared before reloading so the new attempt can reach success.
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
        // DOM storage is left at the WebView default here. Wide viewport plus overview mode fits
        // the page to the screen width.
        setting.setDefaultTextEncodingName("utf-8");
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a load with no reported error turns the overlay to success.
                if (centerLoadingView != null && !loadFailed) {
                    centerLoadingView.success();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                // An error that arrives after success is showing leaves the page visible.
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
        return "详情网页";
    }
}
