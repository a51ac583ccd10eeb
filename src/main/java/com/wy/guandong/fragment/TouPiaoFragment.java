/*
 * Shows a paged, searchable list of Product entries fetched from api.getToupiao and lets a
 * logged-in user vote for one, share a page to WeChat, or dial a contact number. init wires the
 * search box and adapter and starts the first fetch. getDatas runs getCourseAsync, whose response
 * goes through the superclass's showGetDataResult into onGetDataSuccess, which fills the shared
 * courses list behind the adapter. Tab methods, search, and EventBus events change filter fields
 * such as cid, keyword or mkey, reset page to 1 and fetch again. init must run before any fetch
 * because it creates the adapter, and its EventBus registration is undone in onDestroy.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.DashangEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.event.TeacherlistEvent;
import com.wy.guandong.event.TouPiao2Event;
import com.wy.guandong.event.TouPiaoEvent;
import com.wy.guandong.holder.HolderToupiaoItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Rows come from the courses list, which is shared with the adapter; every fetch path ends in
 * onGetDataSuccess, which changes that list in place.
 */
public class TouPiaoFragment extends RefreshListViewFragment<Product>
        implements AdapterView.OnItemClickListener {

    CityProvider_ cityProvider;
    /**
     * ad1() supplies the file name for the top banner image that init loads.
     */
    ConfigProvider_ configProvider;

    @ViewById
    ImageView iverweima;
    private Adapter adapter;
    /**
     * The same list instance is handed to Adapter in init, so clear, addAll and
     * notifyDataSetChanged update the rows; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<Product> courses = new ArrayList<>();
    private DisplayImageOptions displayImageOptions;

    @ViewById
    FrameLayout fltongyi;

    @ViewById
    TextView tvselect1;
    @ViewById
    TextView tvselect2;
    @ViewById
    TextView tvselect3;
    @ViewById
    TextView tvselect4;
    @ViewById
    View tvline1;
    @ViewById
    View tvline2;
    @ViewById
    View tvline3;
    @ViewById
    View tvline4;

    int uid;
    private ShopListViewHeader header;

    private IWXAPI wxapi;
    /**
     * Side length in pixels of the square thumbnail attached to WeChat share messages.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * sid and mid go into every list request; getCourseAsync copies mid into mendianid on each
     * call.
     */
    @FragmentArg
    int sid;
    @FragmentArg
    int tid;
    @FragmentArg
    int mid;
    @FragmentArg
    String mingzi;

    @ViewById
    TextView tvtitle;
    private int constellationPosition = 0;

    /**
     * Set only when a vote response's first result has id 1; takeph reads its phone number, so it
     * expects this to be set first.
     */
    Product kefu = null;

    /**
     * The adapter is created before getDatas so that onGetDataSuccess has something to notify.
     * Registration with EventBus comes last, after the views are wired.
     */
    void init() {
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        etsearch.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs one search.
                // Returning false still lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                    hintKeyBoard();
                }
                return false;
            }
        });
        // The watcher only reacts when the box becomes empty; typing does not query until Enter.
        etsearch.addTextChangedListener(textWatcher);

        adapter = new Adapter(getActivity(), courses, null);

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(this);

        getDatas();

        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // The banner is loaded only when ad1 is non-empty. For ad1 "a.jpg" the URL is the fixed
        // upload prefix followed by "a.jpg".
        if (configProvider.ad1().get().length() != 0) {
            ImageLoader.getInstance().displayImage("http://img.example/uppic/" + configProvider.ad1().get(), ivbannertop, displayImageOptions);

        }
        // Needed for the onEventMainThread handlers below to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);


    }

    int shiid = 0;
    int pkid = 0;
    /**
     * Starts at 1, the tab that lls1 highlights; lls1 to lls4 and ShopEvent change it.
     */
    int cid = 1;
    int mendianid = 0;
    int mprice = 0;
    int morder = 0;
    int kaiguan = 0;
    String mkey = "";
    String ggfl = "";

    @ViewById
    RelativeLayout p_head;

    @ViewById
    ImageView ivbannertop;

    @ViewById
    EditText etsearch;

    /**
     * Runs the same steps as pressing Enter: restart at page 1 with the trimmed text as keyword,
     * then hide the keyboard.
     */
    void chongzhi() {
        page = 1;
        keyword = etsearch.getText().toString().trim();
        getDatas();
        hintKeyBoard();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            System.out.println("-3-afterTextChanged-->");
            // Emptying the search box reloads page 1 with an empty keyword.
            if (etsearch.getText().toString().length() == 0) {
                keyword = "";
                page = 1;
                getDatas();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Does nothing when no view in the activity has focus or the focused view has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Stores the filter values carried by the event and reloads from page 1.
     */
    public void onEventMainThread(CateEvent event) {
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();
        page = 1;
        this.getDatas();

    }

    public void onEventMainThread(DashangEvent event) {
        page = 1;

        this.getDatas();

    }

    /**
     * No dialog appears for an item whose id is 0. Confirming calls settou with the item's id, and
     * cancelling only closes the dialog.
     */
    public void onEventMainThread(TouPiaoEvent event) {
        Product product = event.getItem();
        if (product.getId() != 0) {
            new android.app.AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确认投票给" + product.getTitle() + "吗?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            settou(product.getId());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }

    }

    /**
     * Opens the share sheet built by lapiao.
     */
    public void onEventMainThread(TouPiao2Event event) {

        lapiao();
    }

    /**
     * Runs only for a logged-in user; otherwise nothing happens and no message is shown. The
     * current user id and an empty string go with the product id. Success and RetrofitError both
     * end in showGetCourseResultInUi2.
     */
    void settou(int pid) {
        if (LoginProvider.getInstance().isLogin()) {
            try {

                ApiResponse<Product> ar = api.setToupiao(pid, LoginProvider.getInstance()
                        .getUserId(), "");
                showGetCourseResultInUi2(ar, null);
            } catch (RetrofitError e) {

                showGetCourseResultInUi2(null, e);
            }
        }
    }

    /**
     * A network error gives a fixed retry message, and a server failure gives the failure prefix
     * plus the server's msg. On success with at least one result, a first result whose id is 1 is
     * kept as kefu and the fltongyi overlay is shown. Any other first result shows the server's
     * msg and reloads page 1 so the list reflects the vote. An empty result list shows nothing.
     */
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        String msgError = null;
        if (e != null || !ar.isSuccess()) {
            msgError = (e == null) ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
        }

        if (e == null && ar.isSuccess()) {
            // 如果成功，则处理返回来的数据
            if (ar.getResults().size() != 0) {
                Product product = (ar.getResults().get(0));
                if (product.getId() == 1) {
                    kefu = product;
                    fltongyi.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT)
                            .show();
                    page = 1;
                    getDatas();
                }


            }
        } else {
            Toast.makeText(getActivity(), msgError, Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds the share dialog only for a logged-in user. The cancel button closes it, zzz01 sends
     * the page to a WeChat chat and zzz02 posts it to the WeChat timeline.
     */
    void lapiao() {

        if (LoginProvider.getInstance().isLogin()) {
            LoginProvider.getInstance().getUserId();

            final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_normalx, null);
            contentView.findViewById(R.id.bt_quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.wy.guandong";
                        WXMediaMessage msg = new WXMediaMessage(webpage);

                        msg.title = "关东赛视";
                        msg.description = "关东赛视";
                        // The launcher icon is scaled to THUMB_SIZE by THUMB_SIZE. The full-size
                        // bitmap is recycled once the scaled copy exists, since only the copy is
                        // sent.
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        thumb.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Appends the current time to "webpage" so each request gets its own
                        // transaction string.
                        req.transaction = buildTransaction("webpage");

                        req.message = msg;
                        // WXSceneSession sends to a chat, whereas the zzz02 handler uses
                        // WXSceneTimeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxapi.sendReq(req);

                        bottomDialog.dismiss();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            contentView.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.wy.guandong";
                        WXMediaMessage msg = new WXMediaMessage(webpage);

                        msg.title = "关东赛视";
                        msg.description = "关东赛视";
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        thumb.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");

                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        wxapi.sendReq(req);

                        bottomDialog.dismiss();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            bottomDialog.setContentView(contentView);
            // The content view was inflated with a null root, so it has layout params only after
            // setContentView attaches it; this lookup must follow that call. The width is then set
            // to the full screen width.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            // Pins the dialog to the bottom of the screen with the BottomDialog animation.
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();
        }
    }

    /**
     * A null type gives only the time in milliseconds. "webpage" at 1000 ms gives "webpage1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shows a toast, takes cid from the event and reloads from page 1.
     */
    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        cid = event.getMcid();

        page = 1;
        getDatas();
    }

    /**
     * Closes this fragment when the event arrives.
     */
    public void onEventMainThread(TaocanEvent event) {
        this.finish();
    }

    void back() {
        this.finish();
    }


    /**
     * AndroidAnnotations binds this to the view whose id matches the method name; it hides the
     * overlay shown after a vote.
     */
    @Click
    void ivcha() {


        fltongyi.setVisibility(View.GONE);
    }

    /**
     * Bound to the view with id tongyi by name; it hides the same overlay as ivcha.
     */
    @Click
    void tongyi() {

        fltongyi.setVisibility(View.GONE);
    }

    /**
     * Explains why the phone permission is needed before asking. Only the positive button
     * continues to takeph, and the negative button just lets the dialog close.
     */
    void gop() {


        new android.app.AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("拨打编导联系电话需要您同意开启电话权限,将用于拨打编导联系电话,是否允许开启权限?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        takeph();
                    }
                }).create().show();
    }

    /**
     * An empty kefu phone shows a message and stops. Without CALL_PHONE, a user who denied before
     * is sent to this app's settings page, and otherwise the permission is requested with request
     * code 1. With the permission granted, ACTION_DIAL opens the dialer with the number filled in
     * after "tel:".
     */
    private void takeph() {

        if (kefu.getKefuph().length() != 0) {

            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();
                    //用户已经拒绝过一次，跳转到应用设置页让用户手动授权
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivity(intent);

                } else {
                    //申请权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + kefu.getKefuph());
                intent.setData(data);
                getActivity().startActivity(intent);
            }


        } else {
            Toast.makeText(getActivity(), "该选手未设置编导电话", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each tab method colours its own label #9E0000 and the others #444444, shows only its
     * underline, sets cid to its tab number (1 here) and reloads from page 1.
     */
    void lls1() {
        tvselect1.setTextColor(Color.parseColor("#9E0000"));
        tvselect2.setTextColor(Color.parseColor("#444444"));
        tvselect3.setTextColor(Color.parseColor("#444444"));
        tvselect4.setTextColor(Color.parseColor("#444444"));
        tvline1.setVisibility(View.VISIBLE);
        tvline2.setVisibility(View.GONE);
        tvline3.setVisibility(View.GONE);
        tvline4.setVisibility(View.GONE);
        cid = 1;
        page = 1;
        getDatas();
    }

    /**
     * Same pattern as lls1, selecting tab 2 with cid 2.
     */
    void lls2() {
        tvselect1.setTextColor(Color.parseColor("#444444"));
        tvselect2.setTextColor(Color.parseColor("#9E0000"));
        tvselect3.setTextColor(Color.parseColor("#444444"));
        tvselect4.setTextColor(Color.parseColor("#444444"));
        tvline1.setVisibility(View.GONE);
        tvline2.setVisibility(View.VISIBLE);
        tvline3.setVisibility(View.GONE);
        tvline4.setVisibility(View.GONE);
        cid = 2;
        page = 1;
        getDatas();
    }

    /**
     * Same pattern as lls1, selecting tab 3 with cid 3.
     */
    void lls3() {
        tvselect1.setTextColor(Color.parseColor("#444444"));
        tvselect2.setTextColor(Color.parseColor("#444444"));
        tvselect3.setTextColor(Color.parseColor("#9E0000"));
        tvselect4.setTextColor(Color.parseColor("#444444"));
        tvline1.setVisibility(View.GONE);
        tvline2.setVisibility(View.GONE);
        tvline3.setVisibility(View.VISIBLE);
        tvline4.setVisibility(View.GONE);
        cid = 3;
        page = 1;
        getDatas();
    }

    /**
     * Same pattern as lls1, selecting tab 4 with cid 4.
     */
    void lls4() {
        tvselect1.setTextColor(Color.parseColor("#444444"));
        tvselect2.setTextColor(Color.parseColor("#444444"));
        tvselect3.setTextColor(Color.parseColor("#444444"));
        tvselect4.setTextColor(Color.parseColor("#9E0000"));
        tvline1.setVisibility(View.GONE);
        tvline2.setVisibility(View.GONE);
        tvline3.setVisibility(View.GONE);
        tvline4.setVisibility(View.VISIBLE);
        cid = 4;
        page = 1;
        getDatas();
    }

    /**
     * The event's mprice picks the tab, 1 to 4; any other value changes nothing.
     */
    public void onEventMainThread(TeacherlistEvent event) {
        if (event.getMprice() == 1)
            lls1();
        else if (event.getMprice() == 2)
            lls2();
        else if (event.getMprice() == 3)
            lls3();
        else if (event.getMprice() == 4)
            lls4();
    }

    /**
     * Sent as the search term; the Enter handler, chongzhi, the watcher and onHiddenChanged set
     * it.
     */
    String keyword;
    int flagger;
    int flag;

    /**
     * The superclass runs first with the paging result. Page 1 replaces the list, and later pages
     * append: 10 rows plus a page 2 of 10 gives 20.
     */
    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);


        if (page == 1) {
            courses.clear();
        }

        courses.addAll(datas);


        adapter.notifyDataSetChanged();
    }

    /**
     * Every reload path in this class ends here, using the current page and filter fields.
     */
    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Each time the fragment becomes visible again, the search is cleared, page 1 is reloaded and
     * the post-vote overlay is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidd) {
        if (!hidd) {


            keyword = "";
            etsearch.setText("");
            getnews();
            fltongyi.setVisibility(View.GONE);


        }
    }

    void getnews() {
        page = 1;
        getDatas();
    }

    /**
     * The request carries page, pageSize, sid, cid, the store id, pkid, keyword, flag, four empty
     * strings and shiid. A RetrofitError is passed on with a null response.
     */
    void getCourseAsync() {
        mendianid = mid;

        try {
            ApiResponse<Product> ar = api.getToupiao(page, pageSize, sid, cid, mendianid, pkid, keyword, flag, "", "", "", "", shiid);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {

            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * An exception thrown while applying the result is caught and dropped, so the list keeps its
     * previous rows.
     */
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        try {
            showGetDataResult(ar, e);
        } catch (Exception ex) {

        }
    }

    /**
     * The null check skips positions with no Product. Items with flag 4 open the detail page with
     * flag 2, and all others open it with flag 1.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Product item = (Product) adapterView.getAdapter().getItem(i);
        if (item != null) {
            int xuanyan = 1;
            if (item.getFlag() == 4)
                xuanyan = 2;
            Log.d("dddddddd+++", flagger + "");

            startFragment(TeacherDetailFragment_.builder().productId(item.getId()).flag(xuanyan).build(), true);
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    /**
     * Every row is a HolderToupiaoItem_ built with mode 1; item binding is left to the base
     * adapter and holder.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderToupiaoItem_.build(getContext(), 1);
        }


    }

}
