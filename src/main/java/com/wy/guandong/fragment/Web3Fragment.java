/*
 * Shows a page in a WebView behind a loading and error overlay, and offers a bottom-sheet form
 * whose three fields are submitted together with the user's id. init sets up the overlay, then
 * setWebView applies settings and clients and loads url, and initItems reads the logged-in user's
 * uid to prefill the phone field. The WebViewClient tracks loadFailed for each load: onPageStarted
 * clears it, the error callbacks set it and show the error state, and onPageFinished reports
 * success only when it is still false. goshop, also reached through pwdmod, builds the form
 * dialog; its submit button validates the fields and calls TijiaoAsync, whose result handler
 * closes the dialog only on success.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.CenterLoadingView;
import com.wy.guandong.widget.time.WheelMain;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class Web3Fragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {
    /**
     * Created anew by each goshop call and dismissed by guanbi and by a successful submit; both of
     * those need goshop to have run first.
     */
    Dialog bottomDialog2;
    WebView webView;
    CenterLoadingView centerLoadingView;
    /**
     * Set when the current load reports an error; onPageFinished reads it to leave the error
     * overlay in place.
     */
    private boolean loadFailed;
    MyApplication app;
    WheelMain wheelMain;
    String title;
    String url;
    /**
     * The logged-in user's uid, left null without a login; it prefills the phone field of the
     * dialog.
     */
    private String dianhua;
    TextView cart04;

    @Override
    protected String getAnalyticsName() {
        return "支付宝手机支付页面";
    }

    void init() {
        // Registers a message for states 2 and 0, then shows the loading overlay until the
        // WebViewClient calls success() or error().
        centerLoadingView.setState(2, "读取详情失败，点击重试！",
                0)
                .setState(0, "正在读取详情...", 0)
                .loading();
        // Lets a tap on the error overlay reach onCenterErrorReload.
        centerLoadingView.setReloadListener(this);
        // setWebView reads webView and getActivity() and ends by loading url, so url must already
        // be set; the second call below applies the same settings and issues the load again.
        setWebView();
        app = (MyApplication) getActivity().getApplicationContext();

        setWebView();
        initItems();
    }

    private void initItems() {
        // Without a login dianhua stays null, and the phone field starts with no text.
        if (LoginProvider.getInstance().isLogin()) {
            dianhua = LoginProvider.getInstance().getUser().getUid();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    void guanbi() {
        bottomDialog2.dismiss();

    }

    void goshop(){

        bottomDialog2 = new Dialog(getContext(), R.style.BottomDialog);
        // Inflated with no parent; its layout params exist only after setContentView below.
        final View contentView2 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal3, null);
        final EditText etname = (EditText) contentView2.findViewById(R.id.et_name);

         final EditText etph = (EditText) contentView2.findViewById(R.id.et_ph);

        final EditText etcp = (EditText) contentView2.findViewById(R.id.et_cp);
        etph.setText(dianhua);
        contentView2.findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                guanbi();

            }
        });

        Button cz = (Button) contentView2.findViewById(R.id.bt_touzi3);

        contentView2.findViewById(R.id.bt_touzi3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // zt comes from et_name, xm from et_cp and cim from et_ph.
                String zt = etname.getText().toString();
                String xm = etcp.getText().toString();
                String cim = etph.getText().toString();
                // The keyboard is hidden before validation, so it is closed whichever branch
                // returns.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etname.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(etph.getWindowToken(), 0); //强制隐藏键盘

                // Checking stops at the first empty field, in the order et_name, et_ph, et_cp,
                // with one toast for each.
                if (TextUtils.isEmpty(zt)) {
                    Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cim)) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(xm)) {
                    Toast.makeText(getActivity(), "请输入地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The argument order sends et_name as xingming, et_cp as xiangmu and et_ph as
                // diqu, and upbaoming2 receives them in that order after the uid.
                TijiaoAsync(zt, xm, cim);
            }
        });

        bottomDialog2.setContentView(contentView2);

        // Must come after setContentView, which gives the view its layout params; setting their
        // width to the screen width in pixels makes the sheet span the display.
        ViewGroup.LayoutParams layoutParams = contentView2.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView2.setLayoutParams(layoutParams);
        // Anchors the dialog at the bottom and applies the BottomDialog_Animation style before
        // show().
        bottomDialog2.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog2.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog2.show();
    }

    void pwdmod() {
        goshop();
    }




    void TijiaoAsync(String xingming, String xiangmu, String diqu) {
        try {
            int uid = LoginProvider.getInstance().getUserId();

            // The network call runs synchronously; a RetrofitError goes to the same handler with a
            // null response.
            showRegisterResult2(api.upbaoming2(uid, xingming, xiangmu, diqu), null);
        } catch (RetrofitError e) {
            showRegisterResult2(null, e);

        }
    }

    void showRegisterResult2(ApiResponse<Common> ar, RetrofitError e) {
        String msg = "";
        // Only success dismisses the dialog; a server refusal or a network error leaves the form
        // open, with its input kept, for another try.
        if (e == null && ar.isSuccess()) {
            bottomDialog2.dismiss();
            msg = ar.getMsg();
        } else {
            if (e == null) {
                // A server refusal shows the server's message after a fixed prefix; a network
                // failure shows a fixed message.
                msg = "失败：" + ar.getMsg();
            } else {
                msg = "网络连接异常，请重试！";
            }
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

    }


    void back() {
        // The event is posted before finish(), so listeners receive it while the screen closes.
        EventBus.getDefault().post(new CateEvent("", 0, 0));
        finish();
    }


    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterErrorReload() {

        // Reloads after an error; onPageStarted clears loadFailed, so a reload that succeeds can
        // reach success().
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterCustomReload() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("utf-8");
        // Lets page scripts open windows without a user gesture.
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // 设置出现缩放工具
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);

//根据手机分辨率调整webview显示的比列 （针对屏幕分辨率较低的屏幕）
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        Log.d("maomao", "densityDpi = " + mDensity);

        // Maps density to a default zoom: high, xhigh and TV get FAR, low gets CLOSE, and medium
        // or any other density gets MEDIUM. For example, a 480 dpi device matches none of the
        // listed values and falls to the else branch, so it gets MEDIUM.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Both overrides only call super, so this chrome client adds no behaviour beyond the
        // default.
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
        // CookieManager is process-wide, so this setting applies to every WebView in the app, not
        // just this one.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(wvcc);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // Returning the default result lets the WebView load each link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Loads that reported an error keep the error view. Exceptions here are
                // discarded so page completion never propagates an error.
                try {
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {
                }

            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {

                // Each new load starts clean, so an earlier failure does not block success() for
                // this one.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                // error() is skipped while the overlay reports state 90.
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }


            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The default handler cancels the load on an SSL error, so the page does not
                // proceed and the error overlay is shown.
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }

            }

        });
        // Loading starts only after both clients are set, so onPageStarted and the error callbacks
        // see this load.
        webView.loadUrl(url);
        webView.requestFocus();
    }

}
