/*
 * Shows the logged-in user's score page. It holds avatar and name from LoginProvider, a score and
 * count fetched from the API, seven gift icons set from a comma-separated flag string, and an
 * embedded WebView page for the user id. init fills the profile fields, loads the data, configures
 * the WebView and registers for EventBus events. A CateEvent or gozhuanpan shows the fltongyi
 * overlay, and ivcha hides it again. Signing in through qd posts to the API and reloads the score
 * on success, while the other handlers open list, activity and video fragments or pop back within
 * ActMain.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.RoundedImageView;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class ScoreFragment extends BaseFragment {
    RoundedImageView avatar;
    TextView gomen;
    TextView tvuid;
    TextView tvprice;
    TextView tvfxnum;
    FrameLayout fltongyi;
    ImageView iv01;
    ImageView iv02;
    ImageView iv03;
    ImageView iv04;
    ImageView iv05;
    ImageView iv06;
    ImageView iv07;
    private DisplayImageOptions displayImageOptions;
    WebView webView;
    /**
     * Holds the text of the last item picked in the spinner.
     */
    private String key = "店铺";
    int cid;

    void init() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.plants_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The loading placeholder also stands in for empty and failed URIs, so the avatar always
        // shows some image.
        displayImageOptions = MyApplication
                .getDefaultImageOptions().showImageForEmptyUri(
                        R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // A non-empty picture name is loaded from the server's upload folder; a null or empty one
        // falls back to the bundled user drawable.
        if (LoginProvider.getInstance().getUser().getPic() != null&&!LoginProvider.getInstance().getUser().getPic().equals("")) {
            ImageLoader.getInstance().displayImage("http://www.shop.example/uppic/" + LoginProvider.getInstance().getUser().getPic(), avatar, displayImageOptions);
        } else {
            avatar.setImageResource(R.drawable.user);
        }
        // With an empty name, only the uid is shown in gomen and tvuid keeps its layout text.
        // Otherwise both the name and the numeric id are shown.
        if (LoginProvider.getInstance().getUser().getName().equals("")) {
            gomen.setText(LoginProvider.getInstance().getUser().getUid());
        } else {
            gomen.setText("用户名:" + LoginProvider.getInstance().getUser().getName());
            tvuid.setText("ID:" + LoginProvider.getInstance().getUser().getId());
        }
        getDatas();
        setWebView();

        // The isRegistered check keeps a repeated init from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sets up the WebView for a single-column, non-zoomable, transparent page with JavaScript and
     * cookies enabled. It chooses a default zoom from the screen density, then loads the page with
     * the user id appended.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webView.setBackgroundColor(0);
        // Background colour 0 plus alpha 0 make the WebView transparent, so the layout behind it
        // shows through.
        webView.getBackground().setAlpha(0);
        //通过不同的分辨率判断应该缩放的大小
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        Log.d("ScoreFragment", "densityDpi = " + densityDpi);
        // Density picks the default zoom. For example, 240 dpi (high) and 320 dpi (xhigh) give
        // FAR, 160 dpi gives MEDIUM and 120 dpi gives CLOSE. Any value not listed, such as 480
        // dpi, falls to MEDIUM.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if(densityDpi==DisplayMetrics.DENSITY_TV){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//默认中等
        }
        final WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // 设置setWebChromeClient对象
        webView.setWebChromeClient(wvcc);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Every override only delegates to WebViewClient, except that onPageFinished ignores any
        // exception thrown there.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // The page is requested for the current user by passing the user id as the uid query
        // parameter.
        String url = "http://www.shop.example/huodong2/demo.php?v=1.0&uid=" + LoginProvider.getInstance().getUserId();
        webView.loadUrl(url);
        webView.requestFocus();
    }

    /**
     * Hides the overlay that CateEvent and gozhuanpan show.
     */
    void ivcha() {
        fltongyi.setVisibility(View.GONE);
        LoginProvider.getInstance().getUserId();
    }

    protected void getDatas() {
        getDataAsync();
    }

    /**
     * Requests score data with the fixed first argument 1 and the current user id. It passes
     * either the response or the Retrofit error on to showGetDataInUiThread.
     */
    void getDataAsync() {
        try {
            ApiResponse<Product> ar = api.getmyscore(1, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    /**
     * A network error leaves every view unchanged. Only the first result is read: its score and
     * num fill the two text views, and its alltype string sets the gift icons.
     */
    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        if (e != null) {
            return;
        }
        tvprice.setText("" + ar.getResults().get(0).getScore());
        tvfxnum.setText("" + ar.getResults().get(0).getNum());
        // An empty alltype leaves all icons as they are. A comma-separated flag equal to 1 gets
        // the _01 gift image, and any other number gets the _02 image. For example,
        // "1,0,1,1,0,0,1" gives _01 on icons 1, 3, 4 and 7 and _02 on the rest.
        if (ar.getResults().get(0).getAlltype().length() != 0) {
            String[] flags = ar.getResults().get(0).getAlltype().split(",");
            for (int i = 0; i < flags.length; i++) {
                // each case falls through and also updates every later icon
                switch (i) {
                    case 0:
                        if (Integer.parseInt(flags[0]) == 1) {
                            iv01.setImageResource(R.mipmap.antfill_gift_copy_3_01);
                        } else {
                            iv01.setImageResource(R.mipmap.antfill_gift_copy_3_02);
                        }
                    case 1:
                        if (Integer.parseInt(flags[1]) == 1) {
                            iv02.setImageResource(R.mipmap.antfill_gift_copy_3_01);
                        } else {
                            iv02.setImageResource(R.mipmap.antfill_gift_copy_3_02);
                        }
                    case 2:
                        if (Integer.parseInt(flags[2]) == 1) {
                            iv03.setImageResource(R.mipmap.antfill_gift_copy_3_01);
                        } else {
                            iv03.setImageResource(R.mipmap.antfill_gift_copy_3_02);
                        }
                    case 3:
                        if (Integer.parseInt(flags[3]) == 1) {
                            iv04.setImageResource(R.mipmap.antfill_gift_copy_3_01);
                        } else {
                            iv04.setImageResource(R.mipmap.antfill_gift_copy_3_02);
                        }
                    case 4:
                        if (Integer.parseInt(flags[4]) == 1) {
                            iv05.setImageResource(R.mipmap.antfill_gift_copy_3_01);
                        } else {
                            iv05.setImageResource(R.mipmap.antfill_gift_copy_3_02);
                        }
                    case 5:
                        if (Integer.parseInt(flags[5]) == 1) {
                            iv06.setImageResource(R.mipmap.antfill_gift_copy_3_01);
                        } else {
                            iv06.setImageResource(R.mipmap.antfill_gift_copy_3_02);
                        }
                    case 6:
                        if (Integer.parseInt(flags[6]) == 1) {
                            iv07.setImageResource(R.mipmap.antfill_gift_copy_3_01);
                        } else {
                            iv07.setImageResource(R.mipmap.antfill_gift_copy_3_02);
                        }
                }
            }
        }
    }

    void back() {
        // Pops only when hosted by ActMain; in any other activity the click does nothing.
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }

    void score() {
        startFragment(ScoreListFragment_.builder().build(), false);
    }

    /**
     * EventBus calls this on the main thread for each posted CateEvent, so the overlay can be
     * shown whichever thread posted the event.
     */
    public void onEventMainThread(CateEvent event) {
        fltongyi.setVisibility(View.VISIBLE);
    }

    void gozhuanpan() {
        fltongyi.setVisibility(View.VISIBLE);
    }

    void huodonglist() {
        startFragment(HuodongFragment_.builder().build(), true);
    }
    void shipin() {
        startFragment(VideoFragment_.builder().build(), true);
    }
    void qd() {
        postqiandao();
    }

    /**
     * Posts the sign-in for the current user and routes the response or the Retrofit error to
     * showFanKuaiResult.
     */
    void postqiandao() {
        int id = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Product> ar = api.postqiandao(id);
            showFanKuaiResult(ar, null);
        } catch (RetrofitError e) {
            showFanKuaiResult(null, e);
        }
    }

    /**
     * On success the score data is reloaded to show the new totals. Any failure, whether a network
     * error or a server rejection, shows the same already-signed-in toast, and the server message
     * is not displayed.
     */
    void showFanKuaiResult(ApiResponse<Product> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), "签到成功！", Toast.LENGTH_SHORT).show();
            getDatas();
        } else {
            String msg = e == null ? "" + ar.getMsg() : "";
            Toast.makeText(getActivity(), "您今天已经签到过了", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 下拉菜单
     *
     */
    class SpinnerOnItemSelectListener implements
            AdapterView.OnItemSelectedListener {

        /**
         * Keeps the picked item's text in key; onNothingSelected leaves key unchanged.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String str = parent.getItemAtPosition(position).toString();
            key = str;
            System.out.println(str);

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
            System.out.println("NothingSelected");

        }
    }

    @Override
    protected String getAnalyticsName() {
        return "搜索页";
    }
}
