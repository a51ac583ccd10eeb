/*
 * Shows the detail page for one second-hand listing identified by productId. init prepares image
 * options, the share API handle and the same-community list, starts the detail request and puts a
 * web page fragment into child_frame. getDataAsync fetches the listing on a background thread and
 * passes the result through showGetDataInUiThread to the inherited showGetDataResult.
 * onGetDataSuccess fills the text views, the favourite icons, the community list and the photo
 * grid from the first returned item, and it must run before intListView3 because that reads house.
 * fenxiang opens a bottom dialog whose two buttons send the same web page to a WeChat chat or to
 * the timeline.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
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
import com.wy.guandong.bean.House;
import com.wy.guandong.holder.HolderProductfc3Item_;
import com.wy.guandong.holder.HolderXiaoquItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

public class ErshouDetailFragment extends RefreshFragment<House> {
    /**
     * Edge length in pixels of the share thumbnail; intListView3 also subtracts it from the screen
     * width to size the grid columns.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Created in init; the share handlers in fenxiang use it, so the dialog only works after init
     * has run.
     */
    private IWXAPI wxapi;

    @ViewById
    ViewPager mViewPager;
    @ViewById
    ColorTrackTabLayout mTab;
    @ViewById
    FrameLayout head_frame;
    @ViewById
    FrameLayout child_frame;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvprice;
    @ViewById
    TextView tvmianji;
    @ViewById
    TextView tvchaoxiang;
    @ViewById
    TextView tvhuxing;
    @ViewById
    TextView tvlouceng;
    @ViewById
    TextView tvdianti;
    @ViewById
    TextView tvniandai;
    @ViewById
    TextView tvgongnuan;
    @ViewById
    TextView tvlvhua;
    @ViewById
    TextView tvruzhu;
    @ViewById
    TextView tvqianyue;
    @ViewById
    TextView tvzhuyi;
    @ViewById
    TextView tvgoxiaoqu2;

    @ViewById
    ImageView ivshoucang;
    @ViewById
    ImageView ivshoucang2;

    protected String[] titles2;



    ArrayList<String> imageIdList = new ArrayList<String>();

    @ViewById
    AutoScrollViewPager viewPager;
    private DisplayImageOptions displayImageOptions;

    @ViewById
    GridView lv3;
    @ViewById
    ListView lv4;
    FragmentManager manager;

    private String type_arr[];
    private String pid_arr[] = new String[]{"0","0","0","0","0"};
    /**
     * Listing id taken from the fragment arguments; both requests send it, and onGetDataSuccess
     * copies it onto the loaded house.
     */
    @FragmentArg
    int productId =0;


    private Adapter3 adapters3;

    /**
     * Backs adapter4 on lv4; onGetDataSuccess and showGetCourseResultInUi4 both clear it before
     * adding, so each result replaces the rows rather than appending to them.
     */
    private List<House> items4 = new ArrayList<>();
    private List<House> items3 = new ArrayList<>();

    private double latitude;
    private double longitude;

    protected String titles[];

    private String str_arr[];

    /**
     * Assigned in onGetDataSuccess and read by intListView3, which would fail on null if it ran
     * before a successful load.
     */
    House house;
    int uid = 0;
    private Adapter4 adapter4;

    @AfterViews
    void init() {
        // The same placeholder image is used for an empty URI, a failed load and a load in
        // progress.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();


        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        // The adapter is set before getDatas starts the request, so the result handlers always
        // have an adapter to notify.
        adapter4 = new Adapter4(getActivity(), items4, null);
        lv4.setAdapter(adapter4);



        getDatas();
        // The child web fragment is placed right away and does not wait for the detail request.
        getChildFragmentManager().beginTransaction().replace(R.id.child_frame, WebJsFragment_.builder().url("http://ccc.app-host.example/ershou.html").build()).commit();

    }

    protected void getDatas4() {
        getCourseAsync4();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getCourseAsync4() {
        try {
            // Queries the listing endpoint with productId and flag, with the other arguments held
            // at fixed values; on RetrofitError the handler receives null for ar.
            ApiResponse<House> ar = api.getErshou(1, 1, productId, 0, 0, 0, "", flag,"", "", "", "");
            showGetCourseResultInUi4(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi4(null, e);
        }
    }

    /**
     * Defaults to 0; it is sent with getCourseAsync4's request and passed to each grid cell holder
     * built by Adapter3.
     */
    int flag = 0;

    void intListView3() {
        adapters3 = new Adapter3(getActivity(), items3, null);
        lv3.setAdapter(adapters3);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The column width is the screen width minus 150, and the grid's layout width is three
        // columns plus 4 px each. For example, on a 1080 px wide screen the columns are 930 px and
        // the grid is (930 + 4) * 3 = 2802 px wide.
        int gridviewWidth = width-THUMB_SIZE;
        int itemWidth = gridviewWidth + 4;
        lv3.setColumnWidth(gridviewWidth);


        // The grid's items are replaced with the loaded house's P list on each call.
        items3.clear();
        items3.addAll(house.getP());
        DisplayMetrics dm =new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(itemWidth*3, LinearLayout.LayoutParams.MATCH_PARENT);
        lv3.setLayoutParams(linearParams); //使gridview总长度为三个item宽度

        adapters3.notifyDataSetChanged();
    }



    private class Adapter4 extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {
        public Adapter4(Context context, List<House> items, Object extra) {
            super(context, items, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HolderXiaoquItem_.build(getContext(), 2, 1);
        }
    }


    private class Adapter3 extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {
        public Adapter3(Context context, List<House> items, Object extra) {
            super(context, items, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HolderProductfc3Item_.build(getContext(),flag,1);
        }
    }


    @Background
    void getDataAsync() {
        try {
            // The detail request sends productId together with the current user's id from
            // LoginProvider. On success e is null; on RetrofitError ar is null.
            ApiResponse<House> ar = api.getErshou(productId, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }
    @UiThread
    void showGetCourseResultInUi4(ApiResponse<House> ar, RetrofitError e) {
        // Clearing before adding replaces the list contents, and the adapter is notified on the
        // main thread that this handler runs on.
        items4.clear();
        items4.addAll(ar.getResults());
        adapter4.notifyDataSetChanged();
    }
    @UiThread
    void showGetDataInUiThread(ApiResponse<House> ar, RetrofitError e) {
        // The @UiThread annotation puts this call on the main thread, so showGetDataResult
        // receives the background result there.
        showGetDataResult(ar, e);
    }


    @Override
    protected void onGetDataSuccess(List<House> datas, boolean hasMore, String[] str_ary) {
        // Only the first item is used, and datas.get(0) throws IndexOutOfBoundsException if the
        // list is empty.
        house = datas.get(0);
        // The id is overwritten with productId, so the held house carries the requested id
        // whatever the server returned.
        house.setId(productId);
        tvTitle.setText(house.getName());
        tvprice.setText(house.getPrice());
        tvmianji.setText(house.getArea()+"㎡");
        tvchaoxiang.setText(house.getDirection());
        tvhuxing.setText(house.getPattern());
        tvlouceng.setText(house.getLouceng());
        tvdianti.setText(house.getDianti());
        tvniandai.setText(house.getNiandai());
        tvgongnuan.setText(house.getGongnuan());
        tvlvhua.setText(house.getLvhua());
        tvruzhu.setText(house.getRuzhu());
        tvqianyue.setText(house.getQianyue());
        tvzhuyi.setText(house.getZhuyi());
        tvgoxiaoqu2.setText("同小区在售+"+house.getTnum()+"间房源");

        // An iscang value of 1 sets the _00 icon on both favourite views; any other value sets the
        // _01 icon.
        if (house.getIscang() ==1) {
            ivshoucang.setImageResource(R.mipmap.md_navigate_before_00);
            ivshoucang2.setImageResource(R.mipmap.md_navigate_before_00);
        } else {
            ivshoucang.setImageResource(R.mipmap.md_navigate_before_01);
            ivshoucang2.setImageResource(R.mipmap.md_navigate_before_01);
        }

        // The same-community list is refilled from this detail response, which replaces anything
        // loaded by getCourseAsync4.
        items4.clear();
        items4.addAll(house.getXiaoquitem());
        adapter4.notifyDataSetChanged();



        // Called last because it reads the house assigned at the top of this method.
        intListView3();
    }

    void fenxiang() {
        //弹出底部对话框

        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_normalx, null);
        // The zzz01 and zzz02 handlers build the same web page message and differ only in scene:
        // chat session here, timeline below.
        contentView.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "http://ccc.app-host.example/app/tuiguang.html";
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "关东赛视";
                msg.description = "关东赛视";
                // The launcher icon is scaled to a 150 by 150 thumbnail, and the full-size bitmap
                // is recycled once the scaled copy exists because only the copy is sent.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string is the type followed by the current time in milliseconds.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxapi.sendReq(req);
            }
        });
        contentView.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "http://ccc.app-host.example/app/tuiguang.html";
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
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
            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content is stretched to the full screen width and the window is anchored to the
        // bottom, so the dialog shows as a full-width bottom sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond timestamp; otherwise the type is prefixed to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected String getAnalyticsName() {
        // Fixed name this page reports for analytics.
        return "扩展详情页";
    }
}
