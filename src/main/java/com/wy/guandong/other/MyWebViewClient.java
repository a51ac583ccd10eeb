package com.wy.guandong.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and, once a page has loaded, makes each of its images call
 * MJavascriptInterface.openImage (registered as "imagelistener") with its address when tapped.
 */
public class MyWebViewClient extends WebViewClient {

    private static final String ADD_IMAGE_CLICK_LISTENER = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){"
            + "imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
            + "}})()";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        view.loadUrl(ADD_IMAGE_CLICK_LISTENER);
    }
}
