/*
 * Shows a paged list of activities with a web page embedded in the same screen, and reports a
 * share to the server. init, called once the views are bound, sets up the list adapter, starts the
 * first fetch, loads the web page and subscribes to EventBus. Fetch results come back through
 * onGetDataSuccess, which refills or extends courses. Tapping a row marks it with types = 1 and
 * opens its detail page. A later FenxiangEvent reads that mark into fid, posts it through
 * shangkanAsync, and on success offers a jump to the lottery page. Threading is supplied by
 * HuodongFragment_, which runs the *Async methods in the background and the show* methods on the
 * UI thread.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.FenxiangEvent;
import com.wy.guandong.holder.HolderHuodongItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 活动列表页
 *
 */
public class HuodongFragment extends RefreshListViewFragment<Xiaoxi> implements AdapterView.OnItemClickListener {

    /**
     * Rows of the list. Each entry's types field doubles as a selection mark: after a tap, only
     * the tapped activity has 1 and every other entry has 0.
     */
    private List<Xiaoxi> courses = new ArrayList<Xiaoxi>();

    private Adapter adapter;
    /**
     * Set by the web client callbacks below: cleared when a page starts loading and set when a
     * load or SSL error is reported.
     */
    private boolean loadFailed;

    TextView tvtitle;

    Button btntopout;

    /**
     * Overlay made visible after a successful share post and hidden again by ivcha.
     */
    FrameLayout fltongyi;

    WebView webView;

    int flag;
    String keyword;
    int cid;
    /**
     * Activity id sent by shangkanAsync. It is only assigned in the FenxiangEvent handler and
     * keeps its previous value, initially 0, when no row is marked.
     */
    private int fid;


    /**
     * The adapter is created and attached before getDatas so that onGetDataSuccess has an adapter
     * to notify. setWebView needs webView to be bound already, which holds because
     * HuodongFragment_ calls this method at the end of onViewChanged.
     */
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();
        setWebView();

        // The guard keeps the same subscriber from being registered twice if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void onDestroy() {
        // Unregistering here, matched by the guard, stops events from reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Resetting page to 1 makes onGetDataSuccess clear the old rows before adding the new
        // ones.
        page = 1;
        getDatas();

    }

    public void onEventMainThread(FenxiangEvent event) {
        // 分享的是最后点开的那条活动
        for (int i = 0; i < courses.size(); i++) {
            if (courses.get(i).getTypes() == 1) {
                fid = courses.get(i).getId();
            }
        }
        shangkanAsync();
    }

    void gozhuanpan() {
        // HuodongFragment_ runs this on the UI thread after a 2000 ms delay. The lottery page URL
        // carries the current user id.
        int uid = LoginProvider.getInstance().getUserId();
        startFragment(Web2Fragment_.builder().url("http://app-host.example/templates/choujiang/new_file.php?uid=" + uid).title("抽奖").build(), true);

    }

    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<Xiaoxi> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();

    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Runs on a background thread in HuodongFragment_. Exactly one argument passed on is non-null:
     * the response on success, or the RetrofitError on failure.
     */
    void getCourseAsync() {
        int userId = LoginProvider.getInstance().getUserId();

        try {
            ApiResponse<Xiaoxi> ar = api.getHuodonglist(page, pageSize, userId);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * Posts fid, the user id and the constant 3, then hands the response or the RetrofitError to
     * showYouhuiResult, which the subclass runs on the UI thread.
     */
    void shangkanAsync() {
        int userId = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> ar = api.postminaibi(fid, userId, 3);
            showYouhuiResult(ar, null);
        } catch (RetrofitError e) {
            showYouhuiResult(null, e);
        }

    }

    /**
     * Delegates to the base class's showGetDataResult, which on success leads to onGetDataSuccess.
     */
    void showGetCourseResultInUi(ApiResponse<Xiaoxi> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter of the clicked list rather than from courses by
        // index. The marking then matches entries by id, so every entry sharing the tapped id gets
        // types 1.
        Xiaoxi news = (Xiaoxi) parent.getAdapter().getItem(position);

        if (news != null) {
            for (int i = 0; i < courses.size(); i++) {
                if (courses.get(i).getId() == news.getId()) {
                    courses.get(i).setTypes(1);
                } else {
                    courses.get(i).setTypes(0);
                }
            }
            adapter.notifyDataSetChanged();
            // Opens the detail page for this id and passes the item itself along with it.
            startFragment(WebHdFragment_.builder().url("http://app-host.example/api/aboutus.php?type=3&id=" + news.getId()).title("活动详情").huodong(news).build(), true);
        }


    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * Every row view comes from HolderHuodongItem_. The extra constructor argument is passed
     * through unchanged.
     */
    private class Adapter extends MyBaseAdapter<Xiaoxi, MyBaseAdapterHolder<Xiaoxi>> {

        public Adapter(Context context, List<Xiaoxi> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Xiaoxi> getHolder() {
            return HolderHuodongItem_.build(getContext());

        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    public void onCenterCustomReload() {

    }

    @Override
    public void onCenterEmptyReload() {

    }

    Xiaoxi news2;

    /**
     * Click handler for iv_cha, which HuodongFragment_ wires. It hides the overlay that a
     * successful share post showed.
     */
    void ivcha() {
        fltongyi.setVisibility(View.GONE);
        int uid = LoginProvider.getInstance().getUserId();

    }


    /**
     * On success it shows the server message, reveals the overlay and asks whether to open the
     * lottery page. The negative button only closes the dialog.
     */
    void showYouhuiResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            fltongyi.setVisibility(View.VISIBLE);
            new AlertDialog.Builder(getActivity()).setMessage("是否跳转到大转盘页面？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int uid = LoginProvider.getInstance().getUserId();
                    startFragment(Web2Fragment_.builder().url("http://app-host.example/templates/choujiang/new_file.php?uid=" + uid).title("抽奖").build(), true);
                }
            })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
        } else {
            // A RetrofitError gives the generic network message. Otherwise the server rejected the
            // post, and its message is appended to the failure text.
            String s = "网络连接异常，请重试！";
            if (e == null) {
                s = "提交失败：" + ar.getMsg();
            }
            Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Configures the embedded WebView for JavaScript, a single-column layout, no zoom controls and
     * a transparent background, then loads the user's activity page. Cookies are accepted through
     * the process-wide CookieManager.
     */
    private void setWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置背景透明度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        Log.d("maomao", "densityDpi = " + densityDpi);

        // High, xhigh and TV densities map to FAR and low maps to CLOSE. Medium and any density
        // not listed map to MEDIUM, so a 480 dpi screen gets MEDIUM.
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
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);


            }
        };
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(wvcc);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Together with loadFailed, these callbacks drive centerLoadingView. onPageStarted clears
        // the flag, either error callback sets it and shows the error state, and onPageFinished
        // shows success only if no error occurred since the start.
        class HelloWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // onPageFinished is called even after a failed load, so the flag keeps it from
                    // replacing the error view with success.
                    if (!loadFailed) {
                        centerLoadingView.success();
                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {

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
                // error() is skipped when the loading view already reports state 90.
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                loadFailed = true;
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }
        }
        webView.setWebViewClient(new HelloWebViewClient());
        // The page URL carries the current user id, so it is rebuilt from LoginProvider on each
        // load.
        int uid1 = LoginProvider.getInstance().getUserId();
        String abu = "http://app-host.example/huodong2/demo.php?uid=" + uid1;
        webView.loadUrl(abu);
        webView.requestFocus();


    }

    @Override
    public void onCenterErrorReload() {
        int uid1 = LoginProvider.getInstance().getUserId();
        String abu = "http://app-host.example/huodong2/demo.php?uid=" + uid1;
        webView.loadUrl(abu);
        webView.requestFocus();
    }
}
