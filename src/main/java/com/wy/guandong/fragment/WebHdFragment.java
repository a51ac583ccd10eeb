/*
 * Shows an activity page in a WebView under a title and lets the user share its URL over WeChat.
 * init() runs after view binding. It creates the WeChat API handle, sets the title from huodong or
 * else the title argument, and starts the load with the same success, error and retry handling as
 * the other web screens. Tapping fenxiangimg opens a bottom sheet whose two entries call share
 * with the chat or the Moments scene. share must run after init(), because it uses the handle that
 * init() creates.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.widget.CenterLoadingView;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 活动详情: the page of an activity (huodong) in a WebView, with its title and WeChat sharing.
 */
@EFragment(R.layout.frag_webhd)
public class WebHdFragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {

    @FragmentArg("url")
    String url;
    @FragmentArg("title")
    String title;
    /**
     * Optional; when present its title overrides the title argument both on screen and as the
     * share title.
     */
    @FragmentArg("huodong")
    Xiaoxi huodong;
    @FragmentArg("flag")
    int flag;
    @FragmentArg("hid")
    int hid;

    @ViewById(R.id.webview2)
    WebView webView;
    @ViewById
    CenterLoadingView centerLoadingView;
    @ViewById(R.id.tv_cname)
    TextView tvcname;

    /**
     * Created in init() and used by share; a share before init() would find it null.
     */
    private IWXAPI wxapi;
    /**
     * Thumbnail edge in pixels, so every shared thumbnail is 150 by 150.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Set by a load error and cleared before a retry, so onPageFinished does not show success for
     * a failed load.
     */
    private boolean pageError;

    @AfterViews
    void init() {
        // Created with the current context on every init(), so a recreated view gets a new handle.
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        // For example, a huodong titled "Spring Fair" shows that text even when the title argument
        // differs.
        tvcname.setText(huodong != null ? huodong.getTitle() : title);
        centerLoadingView.setState(2, "读取详情失败，点击重试！", 0)
                .setState(0, "正在读取详情...", 0)
                .loading();
        centerLoadingView.setReloadListener(this);
        setWebView();
    }

    /**
     * Tapping the share icon opens this sheet; each entry shares, then dismisses the dialog.
     */
    @Click(R.id.fenxiangimg)
    void type() {
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_normal, null);
        contentView.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WXSceneSession sends the link to a single chat.
                share(SendMessageToWX.Req.WXSceneSession);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WXSceneTimeline posts the link to Moments.
                share(SendMessageToWX.Req.WXSceneTimeline);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // Read after setContentView, because the inflated view had no parent and so no layout
        // params before being placed in the dialog.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels, and the window gravity then pins
        // it to the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Builds one webpage message for the given scene and sends it through wxapi; the page URL is
     * the same one loaded in the WebView.
     */
    private void share(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = huodong != null ? huodong.getTitle() : title;
        // The description always comes from the title argument, even when the title itself comes
        // from huodong.
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Scales the launcher icon to THUMB_SIZE on both sides with filtering, so a 192 px icon
        // becomes 150 by 150; the unscaled original is then recycled.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current millisecond count, so two
        // shares differ unless sent in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterErrorReload() {
        // Cleared before the reload so the retried page can be marked successful.
        pageError = false;
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterCustomReload() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        WebSettings setting = webView.getSettings();
        // JavaScript is on and DOM storage stays at the WebView default; wide viewport with
        // overview mode fits the page to the screen width.
        setting.setDefaultTextEncodingName("utf-8");
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Success is shown only when no error was reported for this load.
                if (centerLoadingView != null && !pageError) {
                    centerLoadingView.success();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true;
                // An error that comes after the page already shows success leaves the page
                // visible.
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
        return "活动详情";
    }
}
