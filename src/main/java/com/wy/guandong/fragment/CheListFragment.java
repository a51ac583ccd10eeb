/*
 * Shows a vehicle-services screen with two switchable lists, a banner carousel filled from the
 * server, and shortcut buttons that open other fragments. init builds adapters over the items and
 * items2 lists, checks GPS and location permission, and starts the Car list fetch. The Car result
 * handler then requests the banner, so the banner loads only after a Car response arrives. The
 * Jiayou list loads only when a CateEvent arrives or the search button is pressed, and it sends
 * the app's stored latitude and longitude. Each fetch runs in a @Background method and hands its
 * response or RetrofitError to a @UiThread method that updates the views.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Jiayou;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderChe2CourseItem_;
import com.wy.guandong.holder.HolderCheCourseItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Annotated fields and click methods are bound by CheListFragment_, so the fragment must be
 * created through CheListFragment_.builder() for views and arguments to be set.
 */
@EFragment(R.layout.frag_qiche)
public class CheListFragment extends BaseFragment {

    /**
     * Uses the same expansion_loading image for an empty URI, a failed load and an image still
     * loading.
     */
    private DisplayImageOptions displayImageOptions;
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.tv_leixing)
    TextView tvleixing;
    @ViewById(R.id.tv_leixing2)
    TextView tvleixing2;
    @ViewById(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @ViewById
    PullToRefreshScrollView scrollview2;
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    /**
     * Fragment arguments keep their initial values (lid 0, the other ints 0, keyword as
     * initialised) unless the argument bundle carries their key.
     */
    @FragmentArg
    int lid = 0;
    @FragmentArg
    int sid;
    /**
     * Overwritten by gosearch with the trimmed search text; read by both the Jiayou and the banner
     * request.
     */
    @FragmentArg
    String keyword = "";
    @FragmentArg
    int cid;
    @FragmentArg
    int flag;
    protected String[] titles; // 标题值
    private String[] type_arr; // 类型值
    private Adapter adapter;
    private Adapter2 adapter2;
    int kaiguan = 0;
    private LocationManager lm;
    /**
     * Banner image URLs appended by showGetCourseResultInUib; its size also sets the carousel's
     * start page.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();
    @ViewById
    ListView lv;
    @ViewById
    ListView lv2;
    /**
     * These lists are handed to the adapters, and the handlers clear and refill them in place
     * before notifyDataSetChanged, so the same instances must be kept for the lists to update.
     */
    private List<Jiayou> items = new ArrayList<>();
    private List<Car> items2 = new ArrayList<>();
    boolean isInstallApk = false;

    @AfterViews
    void init() {
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        // The app object supplies the latitude and longitude read later by getCourseAsync.
        app = (MyApplication) getActivity().getApplicationContext();
        // Adapters are attached before any fetch starts, so a result always has an adapter to
        // notify.
        adapter = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapter);
        gaodeLocation();
        adapter2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapter2);
        getDatas2();

        // The scroll view takes focus, lv cannot take it, and the view scrolls to 0,0, so the page
        // opens at its top rather than at the list.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();
        lv.setFocusable(false);
        scrollview2.scrollTo(0, 0);
        // Both pull directions only close the refresh indicator after a delay; neither reloads
        // data.
        scrollview2
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {

                        refreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        refreshComplete();

                    }
                });
        // Paired with the unregister in onDestroy; CateEvent posts reach onEventMainThread on the
        // main thread.
        EventBus.getDefault().register(this);
    }
    /**
     * When the GPS provider is off it shows a notice and opens the system location settings; only
     * when GPS is on does it ask for fine location, so permission is not requested in the same
     * call that opened settings. ActivityCompat.requestPermissions is called on the activity, so
     * the result for code 222 goes to the activity's callback, not this fragment's.
     */
    public void gaodeLocation() {
        // 判断GPS模块是否开启，如果没有则开启
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!lm
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 222);
            }
        }

    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 事件响应方法
    public void onEventMainThread(CateEvent event) {
        // Any CateEvent reloads the Jiayou list with the current keyword; the event's contents are
        // not read.
        getDatas();
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.tv_leixing)
    void leixing() {
        // The two tabs swap the same pair of colors and each shows exactly one of lv and lv2;
        // leixing2 is the mirror of this.
        tvleixing.setBackgroundColor(Color.parseColor("#009F01"));
        tvleixing2.setBackgroundColor(Color.parseColor("#02FD05"));
        lv.setVisibility(View.VISIBLE);
        lv2.setVisibility(View.GONE);
    }

    @Click(R.id.tv_leixing2)
    void leixing2() {
        tvleixing.setBackgroundColor(Color.parseColor("#02FD05"));
        tvleixing2.setBackgroundColor(Color.parseColor("#009F01"));
        lv.setVisibility(View.GONE);
        lv2.setVisibility(View.VISIBLE);
    }

    @Click(R.id.tv_qiche)
    void qiche() {
        // The four shortcuts open MyQicheManagerFragment_ with type 0 to 3.
        startFragment(MyQicheManagerFragment_.builder().type(0).build(), false);
    }


    @Click(R.id.tv_qiche2)
    void qiche2() { startFragment(MyQicheManagerFragment_.builder().type(1).build(), false); }

    @Click(R.id.tv_qiche3)
    void qiche3() {
        startFragment(MyQicheManagerFragment_.builder().type(2).build(), false);
    }


    @Click(R.id.tv_qiche4)
    void qiche4() { startFragment(MyQicheManagerFragment_.builder().type(3).build(), false); }
    @Click(R.id.iv_etc)
    void etc() {
        // Unlike the other shortcuts, this one passes true as the second startFragment argument.
        startFragment(Web2Fragment_.builder().url("http://app.example/mobile/aboutus.php?id=86").title("详情").build(), true);
    }
    @Click(R.id.iv_jiayou)
    void jiayou() {
        startFragment(JiayouListFragment_.builder().build(), false);
    }
    @Click(R.id.iv_xiche)
    void xiche() {
        // Opens the same screen as qiche4, type 3.
        startFragment(MyQicheManagerFragment_.builder().type(3).build(), false);
    }
    /**
     * Row views for Jiayou items come from HolderCheCourseItem_; Adapter2 does the same for Car
     * items with HolderChe2CourseItem_.
     */
    private class Adapter extends MyBaseAdapter<Jiayou, MyBaseAdapterHolder<Jiayou>> {
        public Adapter(Context context, List<Jiayou> datas, Object extra) {
            super(context, datas, extra);
        }
        @Override
        public MyBaseAdapterHolder<Jiayou> getHolder() {
            return HolderCheCourseItem_.build(getContext());
        }
    }

    private class Adapter2 extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {
        public Adapter2(Context context, List<Car> datas, Object extra) {
            super(context, datas, extra);
        }
        @Override
        public MyBaseAdapterHolder<Car> getHolder() {
            return HolderChe2CourseItem_.build(getContext());
        }
    }

    /**
     * Entry points whose targets CheListFragment_ overrides to run on a background thread, so they
     * return at once.
     */
    protected void getDatas() { getCourseAsync(); }
    protected void getDatas2() { getCourseAsync2(); }
    protected void getBanner() { getBannerAsync(); }
    @UiThread
    void goproduct(int lid) {
        startFragment(ProductFragment_.builder().build(), false);
    }
    /**
     * Runs off the UI thread; on a RetrofitError the handler gets a null response, which it treats
     * as failure.
     */
    @Background
    void getCourseAsync() {
        Log.d("ceshiyixia", app.getLatitude() + "");
        Log.d("ceshiyixia", app.getLontitude() + "");
        try {
            showGetCourseResultInUi(api.getJiayou(1, 1, 1, keyword, "", "", app.getLatitude(), app.getLontitude()), null);
        } catch (final RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @Background
    void getCourseAsync2() {
        try {
            // The flag fragment argument is sent unchanged as the second argument of getCarhot.
            showGetCourseResultInUi2(api.getCarhot(1, flag), null);
        } catch (final RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }

    @Background
    void getBannerAsync() {
        try {
            showGetCourseResultInUib(api.getCarbanner(1, 1, 2, keyword), null);
        } catch (final RetrofitError e) {
            showGetCourseResultInUib(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Jiayou> ar, RetrofitError e) {
        // request failed
        if (ar == null) {
            return;
        }
        // On success the rows are replaced, not appended.
        items.clear();
        items.addAll(ar.getResults());
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Car> ar, RetrofitError e) {
        // request failed
        if (ar == null) {
            return;
        }
        items2.clear();
        items2.addAll(ar.getResults());
        adapter2.notifyDataSetChanged();
        // The banner request is chained here, so it starts only after a Car list response arrives.
        getBanner();
    }

    @UiThread
    void showGetCourseResultInUib(ApiResponse<Car> ar, RetrofitError e) {
            // request failed
            if (ar == null) {
                return;
            }
            // With a count of 0 the carousel is left unchanged; titles and urls get one entry per
            // counted item.
            if (ar.getCount()>0){
                // This local titles array shadows the field of the same name.
                String[] titles=new String[ar.getCount()];
                String[] urls=new String[ar.getCount()];
                for (int i=0;i<ar.getCount();i++){
                    titles[i]="0";
                    urls[i]="0";
                }
                for (int i = 0; i < ar.getResults().size(); i++) {
                    // Each image URL is built from the item's getPic value; the adapter is rebuilt
                    // after every addition, so the last pass shows every entry of imageIdList.
                    imageIdList.add("http://app.example/uppic/" + ar.getResults().get(i).getPic());
                try {

                    viewPager.setAdapter(new ImagePagerAdapter(getContext(), imageIdList, titles,
                            type_arr, urls, 1).setInfiniteLoop(true));

                    viewPager.setInterval(2500);
                    viewPager.setOffscreenPageLimit(2);
                    // 开启滚动
                    viewPager.startAutoScroll();
                    // Starts at a multiple of the list size near the middle of the looping range,
                    // so the first image shows and paging has room both ways: half of 2147483647
                    // is 1073741823, and with 4 images the remainder is 3, giving 1073741820.
                    viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
                } catch (Exception e1) {

                }
            }
        }
    }

    @Click(R.id.bt_search)
    void gosearch() {
        // Stores the trimmed text in keyword, which getCourseAsync reads, then reloads the Jiayou
        // list.
        keyword = etsearch.getText().toString().trim();
        getDatas();
    }

    public void refreshComplete() {
        // The Handler uses the looper of the thread that creates it, the main thread when called
        // from the refresh listener, and ends the refresh animation one second later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }
}
