/*
 * Shows the HTML text held in the url field inside a WebView that has JavaScript enabled and a
 * script bridge given the page's image addresses. init() captures the activity, rewrites and loads
 * the content, then stores the application object.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wy.guandong.MyApplication;
import com.wy.guandong.other.MJavascriptInterface;
import com.wy.guandong.other.MyWebViewClient;
import com.wy.guandong.util.StringUtils;

/**
 * 网页
 */
public class WebFragment extends BaseFragment {
    WebView webView;
    String url;

    private Activity act;
    private String[] imageUrls;

    MyApplication app;

    void init() {
        // act must be set before setWebView, which passes it to the script bridge.
        act = getActivity();
        setWebView();
        app = ((MyApplication) getActivity().getApplicationContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        // The content is loaded with no base URL, so relative image paths are turned into absolute
        // ones first. Neither pattern has regex metacharacters, so both match literally. url must
        // be non-null at this point.
        url = url.replaceAll("/upload/image/", "http://img.example/upload/image/");
        // Every img tag gets a full-width style, so images scale to the view's width.
        url = url.replaceAll("<img", "<img style='width:100%'");
        // Image addresses are extracted after the rewrite, so the list holds the absolute forms.
        imageUrls = StringUtils.returnImageUrlsFromHtml(url);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setBuiltInZoomControls(true);
        ws.setAppCacheEnabled(true);
        // Page scripts reach this MJavascriptInterface as the global object imagelistener.
        webView.addJavascriptInterface(new MJavascriptInterface(act, imageUrls),
                "imagelistener");
        ws.setSupportZoom(false);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        // The field's text is rendered as page data with a utf-8 encoding rather than fetched as
        // an address.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        webView.setWebViewClient(new MyWebViewClient());
        webView.requestFocus();
    }

    @Override
    protected String getAnalyticsName() {
        return "支付宝手机支付页面";
    }

}
