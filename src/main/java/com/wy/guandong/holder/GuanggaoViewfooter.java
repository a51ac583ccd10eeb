package com.wy.guandong.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Footer under an advertisement (Guanggao) list: a WebView for the ad's html text.
 * webView is bound from lv_footer_guanggao before init() runs.
 */
public class GuanggaoViewfooter extends LinearLayout {

    WebView webView;

    public GuanggaoViewfooter(Context context) {
        super(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    void init() {
        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("utf-8");
        setting.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

}
