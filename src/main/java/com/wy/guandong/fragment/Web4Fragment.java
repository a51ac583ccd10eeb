/*
 * Shows a web page in a WebView with a loading overlay and offers a bottom-sheet form for sending
 * a name, phone, plate number and up to four pictures. init sets the page address and configures
 * the WebView, which starts loading at once, and reads the logged-in user's uid to prefill the
 * phone field. Each picture slot starts SimpleActivity for a result; onActivityResult stores the
 * returned path and shows a preview, and the submit button passes the fields and paths through
 * TijiaoAsync to the API and then to showRegisterResult2. The loadFailed flag, shared by the
 * WebViewClient callbacks, decides whether a finished load shows the content or keeps the error
 * view.
 */
package com.wy.guandong.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.CenterLoadingView;
import com.wy.guandong.widget.time.WheelMain;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class Web4Fragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {

    WebView webView;

    /**
     * Overwritten by init with a fixed address, then loaded by setWebView and again by
     * onCenterErrorReload.
     */
    String url;

    String title;

    CenterLoadingView centerLoadingView;

    TextView cart04;

    /**
     * Created by goshop and dismissed by guanbi and by a successful submit; null until goshop has
     * run once.
     */
    Dialog bottomDialog2;

    MyApplication app;

    ImageView uppic1;


    ImageView uppic2;

    ImageView uppic3;

    ImageView uppic4;


    /**
     * Paths returned by the picker for each slot; they start empty and are sent as they are for
     * any slot that was not chosen.
     */
    String picpath1 = "";

    String picpath2 = "";

    String picpath3 = "";

    String picpath4 = "";

    private DisplayImageOptions displayImageOptions;

    WheelMain wheelMain;

    /**
     * Holds the user's uid only when logged in; otherwise it stays null and the phone field starts
     * with no text.
     */
    private String dianhua;

    /**
     * Reset at each page start and set by both error callbacks; onPageFinished reads it to choose
     * between showing the page and leaving the error state.
     */
    private boolean loadFailed;

    void init() {
        this.url = "http://ccc.site.example/api/aboutus3.php?id=83";

        // Registers a message for each of two states, then loading() shows the overlay before the
        // page request starts.
        centerLoadingView.setState(2, "读取详情失败，点击重试！", 0).setState(0, "正在读取详情...", 0)
                .loading();
        centerLoadingView.setReloadListener(this);
        // Each call configures the WebView and issues loadUrl, so the page is requested here with
        // the url assigned just above.
        setWebView();
        app = (MyApplication) getActivity().getApplicationContext();
        setWebView();


        initItems();

    }

    private void initItems() {

        // Without a login dianhua stays null, and goshop later puts that into the phone field.
        if (LoginProvider.getInstance().isLogin()) {
            dianhua = LoginProvider.getInstance().getUser().getUid();
        }


    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }


    void guanbi() {

        // Needs goshop to have run first, because bottomDialog2 is only created there.
        bottomDialog2.dismiss();
    }


    void goshop() {

        // A new dialog and new views are built on every call, so the preview fields and listeners
        // always point at the latest form, while picpath1 to picpath4 keep any paths chosen
        // earlier.
        bottomDialog2 = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal4, null);


        final EditText etname = (EditText) contentView.findViewById(R.id.et_name);
        final EditText etph = (EditText) contentView.findViewById(R.id.et_ph);
        final EditText etcp = (EditText) contentView.findViewById(R.id.et_cp);


        etph.setText(dianhua);

        contentView.findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                guanbi();

            }
        });


        Button button = (Button) contentView.findViewById(R.id.bt_touzi3);

        uppic1 = contentView.findViewById(R.id.uppic1);
        uppic2 = contentView.findViewById(R.id.uppic2);
        uppic3 = contentView.findViewById(R.id.uppic3);
        uppic4 = contentView.findViewById(R.id.uppic4);


        // The slots start SimpleActivity with request codes 1 to 4; onActivityResult uses that
        // code to decide which path and preview to update.
        contentView.findViewById(R.id.uppic1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), SimpleActivity.class);
                Web4Fragment.this.startActivityForResult(intent, 1);

            }
        });

        contentView.findViewById(R.id.uppic2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), SimpleActivity.class);
                Web4Fragment.this.startActivityForResult(intent, 2);

            }
        });

        contentView.findViewById(R.id.uppic3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), SimpleActivity.class);
                Web4Fragment.this.startActivityForResult(intent, 3);

            }
        });
        contentView.findViewById(R.id.uppic4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), SimpleActivity.class);
                Web4Fragment.this.startActivityForResult(intent, 4);

            }
        });


        contentView.findViewById(R.id.bt_touzi3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                String name = etname.getText().toString();
                String sf = etph.getText().toString();
                String km = etcp.getText().toString();


                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etname.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(etph.getWindowToken(), 0);


                // Fields are checked in the order name, phone, plate; only the first empty one
                // gets a toast and nothing is sent. For example, a filled name with an empty phone
                // shows the phone prompt even if the plate is also empty.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(sf)) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(km)) {
                    Toast.makeText(getActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
                } else {

                    // km, the plate text, goes into the cp parameter and sf, the phone text, into
                    // ph, following TijiaoAsync's name, cp, ph order.
                    TijiaoAsync(name, km, sf, picpath1, picpath2, picpath3, picpath4);

                }
            }
        });

        bottomDialog2.setContentView(contentView);
        // Read after setContentView, which gives the content view its window layout params; the
        // width is then widened to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

        contentView.setLayoutParams(layoutParams);
        bottomDialog2.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog2.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog2.show();

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Branches only on requestCode; a null data throws inside the try and is swallowed,
            // and super still runs afterward.
            if (requestCode == 1) {
                picpath1 = data.getStringExtra("change01");
                Toast.makeText(getActivity(), picpath1, Toast.LENGTH_SHORT).show();


                // Both image caches are cleared before displaying, so a path reused for a new
                // upload is fetched again instead of being shown from cache.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();

                ImageLoader.getInstance().displayImage("http://ccc.site.example/uppic/" + picpath1, uppic1, displayImageOptions);

            }

            if (requestCode == 2) {
                picpath2 = data.getStringExtra("change01");
                Toast.makeText(getActivity(), picpath2, Toast.LENGTH_SHORT).show();


                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();

                ImageLoader.getInstance().displayImage("http://ccc.site.example/uppic/" + picpath2, uppic2, displayImageOptions);


            }

            if (requestCode == 3) {
                picpath3 = data.getStringExtra("change01");
                Toast.makeText(getActivity(), picpath3, Toast.LENGTH_SHORT).show();


                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();

                ImageLoader.getInstance().displayImage("http://ccc.site.example/uppic/" + picpath3, uppic3, displayImageOptions);


            }


            if (requestCode == 4) {
                picpath4 = data.getStringExtra("change01");
                Toast.makeText(getActivity(), picpath4, Toast.LENGTH_SHORT).show();


                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();

                ImageLoader.getInstance().displayImage("http://ccc.site.example/uppic/" + picpath4, uppic4, displayImageOptions);


            }


        } catch (Exception e) {
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    void pwdmod() {
        goshop();
    }


    /**
     * Runs the request in the calling thread and hands either the response or the RetrofitError to
     * showRegisterResult2, never both; exceptions other than RetrofitError reach the caller.
     */
    void TijiaoAsync(final String name, final String cp, final String ph, String picpath1, String picpath2, String picpath3, String picpath4) {
        ApiResponse<Common> ar = null;
        try {

            // The uid is read from LoginProvider at send time, not taken from dianhua or the phone
            // field.
            int uid = LoginProvider.getInstance().getUserId();

            ar = api.upbaoming(uid, name, cp, ph, picpath1, picpath2, picpath3, picpath4, "");

            showRegisterResult2(ar, null);

        } catch (RetrofitError e) {
            showRegisterResult2(null, e);

        }
    }


    void showRegisterResult2(ApiResponse<Common> ar, RetrofitError e) {
        String msg;
        // Success needs no error and a response flagged successful; then the form closes and the
        // server's message is shown. Otherwise a server failure shows its message after a prefix,
        // and a network error shows a fixed retry text.
        if (e == null && ar.isSuccess()) {

            bottomDialog2.dismiss();

            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();

        } else {
            if (e == null) {
                msg = "失败：" + ar.getMsg();
            } else {
                msg = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    void gokefu() {
        startFragment(KefuListFragment_.builder().pid(1).suid(1).build(), true);

    }


    void back() {
        EventBus eventBus = EventBus.getDefault();
        CateEvent towmevent = new CateEvent("", 0, 0);
        eventBus.post(towmevent);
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
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // 根据不同分辨率适配网页缩放比例
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenDensity = dm.densityDpi;
        Log.d("maomao", "densityDpi = " + screenDensity);
        // Chooses the default zoom from screen density: 120 dpi gives CLOSE, 160 gives MEDIUM,
        // 213, 240 and 320 give FAR, and any other value, such as 480, falls to MEDIUM.
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            case DisplayMetrics.DENSITY_TV:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;

            default:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
        }

        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String botTitle) {
                super.onReceivedTitle(view, botTitle);

            }
        };
        // The shared CookieManager turns cookies on for the whole process, not only for this
        // WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(wvcc);
        // 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置setWebViewClient对象
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a WebViewClient set, the default result lets this WebView load each link
                // itself instead of handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                try {

                    // This runs on every finished load. Loads that reported an error keep the
                    // error view. Exceptions here are swallowed.
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }

                    super.onPageFinished(view, url);
                } catch (Exception e) {
                }


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Clearing the flag here makes each new load, including a retry from
                // onCenterErrorReload, start without the previous failure.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag is set before the state check, so onPageFinished skips success even
                // when the overlay is left as it is.
                loadFailed = true;
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the request on an SSL error, so the page fails and
                // takes the same error path as onReceivedError.
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }
        });
        // Loads whatever url holds at call time; when called from init that is the fixed address
        // assigned there.
        webView.loadUrl(url);
        webView.requestFocus();
    }


    @Override
    public void onCenterErrorReload() {
        // Repeats the same request from the overlay's error state; onPageStarted then resets
        // loadFailed for the new attempt.
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterCustomReload() {


    }

    @Override
    protected String getAnalyticsName() {
        return "支付宝手机支付页面";
    }


}
