/*
 * Shows a search box over a four-column gift grid and a product list, and sends a gift request
 * after the user confirms one. Pressing Enter in the search box stores the trimmed text in keyword
 * and reloads both lists, and each result replaces its list wholesale. A GiftEvent opens a
 * confirmation dialog; on confirm it saves gid, mprice and a fresh ordernum in fields, and save()
 * and RestartPayEvent later resend that same order. setgift's reply either opens a recharge
 * screen, does nothing, or posts a DashangEvent and hides the fltongyi overlay. DashangFragment_
 * runs the fetch and send methods off the main thread and the result methods on it, and calls
 * init() only after the views are bound.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.event.DashangEvent;
import com.wy.guandong.event.GiftEvent;
import com.wy.guandong.event.RestartPayEvent;
import com.wy.guandong.holder.HolderProductDsItem_;
import com.wy.guandong.holder.HolderProductTItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import retrofit.RetrofitError;

public class DashangFragment extends BaseFragment {

    /**
     * Search term for both list queries; null until an argument supplies it or Enter is pressed.
     */
    String keyword;
    int mid;
    int sid;
    int flagger;
    int cid;
    String mingzi;
    /**
     * Defaults to 1, which shows the gift grid and the gift hint; any other value hides the grid
     * and shows the product hint.
     */
    int flag = 1;
    int uid;
    GridView lv1;
    ListView lv2;
    EditText etsearch;
    RelativeLayout p_head;
    EditText tvpwd;
    TextView tvshuoming;
    TextView tvtitle;
    CityProvider_ cityProvider;
    private List<Product> courses = new ArrayList<>();
    private Adapter adapters1;
/**
 * Built when a gift is confirmed and reused unchanged by save() and RestartPayEvent, so a retry
 * sends the same order number.
 */
String ordernum="";
private int constellationPosition = 0;
    int shiid=0;
    /**
     * Must be nonzero for a confirmed gift to be sent; it is also passed to the product query and
     * to every product-row holder.
     */
    int tid=0;
    int pkid=0;
    /**
     * gid and mprice hold the gift from the last confirmed GiftEvent and are reused by retries and
     * by the recharge screen.
     */
    int gid=0;
    double mprice=0;
FrameLayout fltongyi;


private Adapter2 adapters2;
private List<Product> items2 = new ArrayList<>();

private List<Product> items1 = new ArrayList<>();
/**
 * Needs etsearch, lv1 and lv2 already bound, which is why it runs at the end of view binding
 * rather than in onCreate.
 */
void init(){
    etsearch.setOnKeyListener(new View.OnKeyListener() // 捕获回车键
    {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    // Enter delivers both a down and an up event, so acting only on ACTION_DOWN
                    // runs the search once per key press.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        break;
                    }
                    keyword = etsearch.getText().toString().trim();
                    getDatas1();
                    getDatas2();
                    break;
                default:
                    break;
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // normal handling.
            return false;
        }
    });

    lv1.setVisibility(View.GONE);
    if (flag == 1) {
        lv1.setVisibility(View.VISIBLE);
    } else {
        lv1.setVisibility(View.GONE);
    }
    if (flag == 1) {
        etsearch.setHint("请输入礼物名称");
    } else {
        etsearch.setHint("请输入商品名称");
    }
    WindowManager windowManager = (WindowManager) getContext()
            .getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    // Quarter of the screen width in pixels minus a 30 px margin, e.g. a 1080 px display gives 270
    // - 30 = 240 px per column.
    int width=(display.getWidth()/4)-30;
    adapters1 = new Adapter(getActivity(), items1, null);
    lv1.setNumColumns(4);
    lv1.setColumnWidth(width);// 设置每列宽度
    lv1.setAdapter(adapters1);
    adapters2= new Adapter2(getActivity(), items2, null);
    lv2.setAdapter(adapters2);
    // Gift list, product list and the text for tvshuoming are requested together; each result
    // handler touches only its own data.
    getDatas1();
    getDatas2();
    getwebAsync1(1);
    // init runs each time the view is rebuilt, so the check keeps one EventBus registration per
    // instance.
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
    }
}
void getwebAsync1(int cid) {

    try {
        int proCode = LoginProvider.getInstance().getUserId();
        ApiResponse<Wenda> results = api.getwebsite(proCode);
        showGetwebResultInUi1(results, null);
    } catch (RetrofitError e) {

        showGetwebResultInUi1(null, e);
    }
}
/**
 * A failed request arrives with ar null and is dropped silently; only the first result is used,
 * and its HTML text is applied only when non-empty and the view still exists.
 */
void showGetwebResultInUi1(ApiResponse<Wenda> ar, RetrofitError e) {
    if (ar == null) {
        return;
    }
    if(ar.getResults().size()>0) {
        Wenda wenda=ar.getResults().get(0);
        if(wenda.getShuoming().length()!=0 && tvshuoming != null) {
            tvshuoming.setText(Html.fromHtml(wenda.getShuoming()));
        }
    }
}
/**
 * Runs on the main thread because the dialog must be built there; nothing is sent unless the user
 * taps the positive button.
 */
public void onEventMainThread(final GiftEvent event) {
    new AlertDialog.Builder(getContext()).setTitle("提示")
            .setMessage("确认送出礼物？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    if(tid!=0) {
                        gid=event.getGid();
                        mprice=event.getMprice();
                        // Pattern "yMd" writes the full year with unpadded month and day, so the
                        // date part's length varies from day to day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yMd");
                        String datestring = sdf.format(Calendar.getInstance().getTime());
                        Random random = new Random();
                        // nextInt(900) yields 0..899, so adding 100 gives a three-digit suffix
                        // from 100 to 999.
                        int xrand = random.nextInt(900) + 100;
                        datestring = datestring + String.valueOf(xrand);
                        int uid = LoginProvider.getInstance().getUserId();

                        double loss = mprice;
                        BigDecimal data12= new BigDecimal(loss);
                        // Rounds the price to two decimals half-up for the order number only; e.g.
                        // 3.456 becomes 3.46, while the unrounded mprice is what gets sent.
                        double loss2 = data12.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // Layout is "ds" + date + suffix + "_" + price + "_" + user id + "_" +
                        // tid, e.g. price 3.456, user 7, tid 12 gives
                        // "ds<date><suffix>_3.46_7_12".
                        ordernum ="ds"+ datestring+"_"+loss2+"_"+uid+"_"+tid;
                        // First attempt goes out with an empty payment password; a password is
                        // only sent later through save().
                        setgift(gid,mprice,"",ordernum);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }).create().show();
}
void tongyi(){


}
/**
 * Resends the last confirmed gift with the typed password; an empty field shows a prompt and sends
 * nothing.
 */
void save(){
    String tvymm=tvpwd.getText().toString();
    if(TextUtils.isEmpty(tvymm))
    {
        Toast.makeText(getActivity(), "请输入支付密码", Toast.LENGTH_SHORT).show();
        return;
    }
    setgift(gid,mprice, tvymm,ordernum);
}

/**
 * Resends the saved order with an empty password, e.g. after the user returns from another screen.
 */
public void onEventMainThread(RestartPayEvent event) {

    setgift(gid,mprice, "",ordernum);

}
    void ivcha(){
    fltongyi.setVisibility(View.GONE);
    LoginProvider.getInstance().getUserId();
}
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
/**
 * Returns without a request when no user is logged in; in DashangFragment_ this body runs on a
 * background thread, so the blocking API call stays off the main thread.
 */
void setgift(int gid,double mgold,String paypwd,String ordernum) {
    if (!LoginProvider.getInstance().isLogin()) {
        return;
    }

    try {
        TixianEditFragment.getLocalVersion(getActivity());
        ApiResponse<Product> results = api.setDashang(tid,LoginProvider.getInstance().getUserId(), gid, mgold, paypwd,ordernum);
        showGetCourseResultInUi(results, null);
    } catch (RetrofitError e) {
        showGetCourseResultInUi(null, e);
    }
}

void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
    String msg;
    // Any RetrofitError shows the generic network message; a reply the server marks unsuccessful
    // shows its own message instead.
    if (e != null || !ar.isSuccess()) {
        msg = "网络连接失败，请重试！";
        if (e == null) {
            msg = "失败: " + ar.getMsg();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        if (fltongyi != null) {
            fltongyi.setVisibility(View.GONE);
        }
    } else {
        // An empty result list with a successful reply produces no toast and leaves the overlay as
        // it is.
        if(ar.getResults().size()!=0) {
            Product userBeen = ar.getResults().get(0);
            // Result id 999 shows the server message and opens ChongzhiFragment_ with flag 2 and
            // the pending price and gift id; 998 does nothing; any other id counts as success.
            if (userBeen.getId() == 999)
            {
                Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
                startFragment(
                        ChongzhiFragment_
                                .builder()
                                .flag(2)
                                .fewprice(mprice)
                                .gid(gid)
                                .build()
                        , false);
            }
            else if(userBeen.getId() == 998)
            {

            }
            else {
                // Posts DashangEvent("", 1, 1) before the toast so subscribers hear of the sent
                // gift.
                EventBus.getDefault().post(new DashangEvent("", 1, 1));
                Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
                if (fltongyi != null) {
                    fltongyi.setVisibility(View.GONE);
                }
            }
        }
    }
}
protected void getDatas1() {
    getCourseAsync1(1);
}

void getCourseAsync1(int cid) {
    try {
        int proCode = LoginProvider.getInstance().getUserId();
        // Requests gifts with the fixed first argument 4, the current keyword, and an empty third
        // argument.
        ApiResponse<Product> results = api.getGift(4,keyword,"");
        showGetCourseResultInUi1(results, null);
    } catch (RetrofitError e) {
        showGetCourseResultInUi1(null, e);
    }
}
/**
 * A null response leaves the previous grid contents in place; otherwise the list is replaced, not
 * appended.
 */
void showGetCourseResultInUi1(ApiResponse<Product> ar, RetrofitError e) {
    if (ar == null) {
        return;
    }
    items1.clear();
    items1.addAll(ar.getResults());
    adapters1.notifyDataSetChanged();

}
    protected void getDatas2() {
        getCourseAsync2(1);
    }

    void getCourseAsync2(int cid) {
        try {
            int proCode = LoginProvider.getInstance().getUserId();
            // Products are filtered by keyword and by tid, so a tid of 0 is sent as is.
            ApiResponse<Product> results = api.getHotProduct2(4,keyword,tid);
            showGetCourseResultInUi2(results, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }
    /**
     * Same replace-on-success, keep-on-failure rule as the gift grid.
     */
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        items2.clear();
        items2.addAll(ar.getResults());
        adapters2.notifyDataSetChanged();
    }
    void back() {
        finish();
    }
    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * Product rows are built with the fragment's tid, read at the moment each holder is created.
     */
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProductTItem_.build(getContext(), tid);
        }
    }

    /**
     * Gift cells are built with a fixed 0 instead of tid.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProductDsItem_.build(getContext(), 0);
        }
    }
}
