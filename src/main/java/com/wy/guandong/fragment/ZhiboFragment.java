/*
 * Shows products in a two-column grid, fetched page by page with search and filter values, and
 * launches a WeChat mini program from the header button or a tapped product. init sets up the
 * banner, the search key listener and the adapter, then requests page 1 and registers for EventBus
 * events. getCourseAsync queries getZhibo on a background thread, and showGetCourseResultInUi
 * passes the outcome to showGetDataResult on the UI thread. onGetDataSuccess merges each page into
 * courses. Events either restart the list at page 1 with new values or close the fragment. Both
 * launch paths need a logged-in user and build a day-based MD5 signature before sending the
 * request.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderZhiboTeacherItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.MD5Utils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_listview_zhibo)
public class ZhiboFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener {

    private ShopListViewHeader header;
    private Adapter adapter;
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById
    RelativeLayout p_head;
    @ViewById(R.id.tv_title)
    TextView tvtitle;

    private List<Product> courses = new ArrayList<>();
    private int constellationPosition = 0;
    private DisplayImageOptions displayImageOptions;
    @ViewById(R.id.iv_bannertop)
    ImageView ivbannertop;

    @FragmentArg
    int sid;
    /**
     * Filter values sent to getZhibo. In this class only cid changes, through ShopEvent; shiid and
     * pkid stay 0, and mendianid is copied from mid.
     */
    int shiid = 0;
    int pkid = 0;
    int cid = 1;
    @FragmentArg
    int tid;
    @FragmentArg
    int flag;
    @FragmentArg
    int mid;
    int mendianid = 0;
    @FragmentArg
    String keyword;
    @FragmentArg
    int uid;
    /**
     * mprice, morder and mkey are overwritten by each CateEvent.
     */
    int mprice = 0;
    int morder = 0;
    @Pref
    CityProvider_ cityProvider;
    @Pref
    ConfigProvider_ configProvider;
    int kaiguan = 0;
    String mkey = "";
    String ggfl = "";
    @FragmentArg
    String mingzi;
    @FragmentArg
    int flagger;

    @AfterViews
    void init() {

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // The banner is fetched only when the configured ad2 value is non-empty; otherwise
        // ivbannertop keeps what the layout gives it.
        if (configProvider.ad2().get().length() != 0) {

            ImageLoader.getInstance().displayImage("http://cdn.app.example/uppic/" + configProvider.ad2().get(), ivbannertop, displayImageOptions);

        }


        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press starts a search, so one press reloads
                // once, not twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    // The trimmed text replaces the keyword argument. Together with page 1, this
                    // makes onGetDataSuccess discard the earlier results.
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as well.
                return false;
            }
        });

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        // Two columns per row; each cell holds one product from courses.
        lv.setNumColumns(2);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registration is skipped when this fragment is already a subscriber, so repeated init
        // calls register it only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the three event handlers from running after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();
        // Restarting at page 1 makes the reload replace the rows instead of appending to them.
        page = 1;
        getDatas();
    }

    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        // The event's category id replaces cid, which getZhibo receives as its fourth argument; a
        // short toast then announces the reload.
        cid = event.getMcid();
        page = 1;
        getDatas();
    }

    public void onEventMainThread(TaocanEvent event) {
        // A TaocanEvent closes this fragment.
        finish();
    }

    @Click({R.id.btn_top_out})
    void back() {
        finish();
    }

    @Click({R.id.tv_zhibo})
    void zhibo() {


        // Without a login there is no user id to sign with, so the user sees a toast and nothing
        // is launched.
        if (!LoginProvider.getInstance().isLogin()) {
            Toast.makeText(getActivity(), "未登录，无法跳转", Toast.LENGTH_LONG).show();
            return;
        }
        String oid = "" + LoginProvider.getInstance().getUserId();
        Date date = new Date();
        // The day is formatted as yyyyMMdd in the default locale. The signing input joins the user
        // id, the fixed salt and that day, so user id 42 gives "42" followed by the salt and the
        // day string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String datenow = sdf.format(date);
        String yuanjian = "YOUR_SIGN_SALT";
        String liuyici = oid + yuanjian + datenow;
        String sign = null;
        try {
            // The MD5 digest is upper-cased. If hashing throws, sign stays null.
            sign = MD5Utils.getMD5(liuyici).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Launches the released mini program; here the liveurl parameter in the path is fixed,
        // while onItemClick takes it from the tapped product.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID"; // 小程序原始id
        req.path = "pages/index/index" + "?liveurl=" + "YOUR_LIVE_ID";// 拉起小程序页面的带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);

    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 empties courses first; any other page is appended to the rows already there.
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

    @Background
    void getCourseAsync() {
        // mendianid is refreshed from the mid argument before every request.
        mendianid = mid;
        try {
            // The four empty strings and the zero filters go out unchanged on every request; only
            // page, the keyword, cid and mendianid vary in this class.
            showGetCourseResultInUi(api.getZhibo(page, pageSize, sid, cid, mendianid, pkid, keyword, flag, "", "", "", "", shiid), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        try{
            // Any exception thrown while showing the result is caught and logged, so the grid
            // keeps its current rows.
            showGetDataResult(ar, e);
        }catch (Exception ec){
            ec.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {


            // This is the same login check and day-based signing as zhibo, applied to the tapped
            // product.
            if (!LoginProvider.getInstance().isLogin()) {
                Toast.makeText(getActivity(), "未登录，无法跳转", Toast.LENGTH_LONG).show();
                return;
            }
            String oid = "" + LoginProvider.getInstance().getUserId();
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String datenow = sdf.format(date);
            String yuanjian = "YOUR_SIGN_SALT";
            String liuyici = oid + yuanjian + datenow;
            String sign = null;
            try {
                sign = MD5Utils.getMD5(liuyici).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }

            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINIPROGRAM_ID"; // 小程序原始id
            // The tapped product's getVideo value becomes the liveurl parameter of the mini
            // program path.
            req.path = "pages/index/index" + "?liveurl=" + item.getVideo();// 拉起小程序页面的带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
            api.sendReq(req);

        }
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Every grid cell uses a HolderZhiboTeacherItem_ built with the context and 1.
            return HolderZhiboTeacherItem_.build(getContext(), 1);
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        // This label is what getAnalyticsName reports for the screen.
        return "商品列表页";
    }
}
