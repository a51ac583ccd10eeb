/*
 * Shows a list of House records with an image banner above it and a four-column grid of Product
 * entries, all inside a pull-to-refresh scroll view. init() creates both adapters and starts
 * loading. getDatas leads to getCourseAsync, whose result handler refills the list and then
 * requests the banner, while intListView2 loads the grid separately. The fetch methods call the
 * api synchronously and report back through this.showGetCourseResultInUi,
 * this.showGetCourseResultInUi2 and this.showGetCourseResultInUib, so a subclass overriding them
 * decides which thread each step runs on. A CateEvent posted on the EventBus triggers a reload.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.os.Handler;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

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
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderErshouItem_;
import com.wy.guandong.holder.HolderFfenleiItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class HouseListEsN2Fragment extends BaseFragment {

    EditText etsearch;
    AutoScrollViewPager viewPager;
    /**
     * Banner image URLs, rebuilt from each banner response.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();
    PullToRefreshScrollView scrollview2;
    ImageView btntopout;
    ListView lv;
    GridView lv2;
    protected String[] titles;
    private DisplayImageOptions displayImageOptions;
    private Adapter adapter;
    private Adapter2 adapters2;
    /**
     * Backing lists handed to the adapters. They are cleared and refilled in place so each adapter
     * keeps working on the same list object.
     */
    private List<Product> items2 = new ArrayList<Product>();
    private List<House> items = new ArrayList<House>();
    /**
     * 传进来的参数
     */
    String keyword = "";
    int cid;
    int flag;
    /**
     * Both stay 0 unless an argument overrides them, and are passed unchanged into the list
     * request.
     */
    int productId = 0;
    int xqid = 0;

    void init() {
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();//默认图片配置
        // The adapter must exist before getDatas, because the result handler calls
        // notifyDataSetChanged on it.
        adapter = new Adapter(this.getActivity(), this.items, null);
        lv.setAdapter(adapter);
        getDatas();
        // init runs again with each new view, so the subscriber is registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        intListView2();

        // Focus goes to the scroll view rather than the embedded ListView, and the view is
        // scrolled to the top, so the page opens at its start instead of at the nested list.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();
        lv.setFocusable(false);
        scrollview2.scrollTo(0, 0);
//        下拉刷新,上拉刷新
        scrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDatas();
                adapter.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDatas();
                adapter.notifyDataSetChanged();
                refreshComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this handler on the main thread because of its onEventMainThread name.
     */
    public void onEventMainThread(CateEvent cateEvent) {
        //去刷新数据
        getDatas();
    }

    void back() {
        this.finish();
    }

    void ivqblp(){//去 查看楼盘
        startFragment(HouseListXqN2Fragment_.builder().flag(2).build(), false);
    }
    void ivkplp(){//去 看楼盘
        startFragment(HouseListZjN2Fragment_.builder().build(), false);
    }
    /**
     * 获取数据
     */
    protected void getDatas() {

        getCourseAsync();
    }
    protected void getBanner() {

        getBannerAsync();
    }
    protected void getDatas2() {

        getCourseAsync2();
    }

    void getCourseAsync() {
        // On a RetrofitError the handler gets a null result and ignores it, so the list keeps its
        // previous contents. The return stops a second handler call.
        ApiResponse<House> ir = null;
        try {
            ir = api.getErshou(1, 1, productId, xqid, 0, 0, keyword, flag, "", "", "", "");
        } catch (RetrofitError e) {
            this.showGetCourseResultInUi(null, e);
            return;
        }
        this.showGetCourseResultInUi(ir, null);
    }
    private String[] type_arr ;
    void intListView2(){
        // Same shared-list pattern as the main list. The grid gets its four columns before its
        // data loads.
        this.adapters2 = new Adapter2(this.getActivity(), this.items2, null);
        lv2.setAdapter(adapters2);
        lv2.setNumColumns(4);
        this.getDatas2();
    }
    void getBannerAsync() {
        ApiResponse<Car> ir = null;
        try {
            ir = api.getCarbanner(1, 1, 4, "");
        } catch (RetrofitError e) {
            this.showGetCourseResultInUib(null, e);
            return;
        }
        this.showGetCourseResultInUib(ir, null);
    }
    void getCourseAsync2() {
        ApiResponse<Product> ir = null;
        try {
            ir = api.fangchanlist(1, 2);
        } catch (RetrofitError e) {
            this.showGetCourseResultInUi2(null, e);
            return;
        }
        this.showGetCourseResultInUi2(ir, null);
    }
    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        // clear followed by addAll keeps the adapter's list reference. The banner is requested
        // after each non-null list result, so every refresh or CateEvent reloads it too.
        this.items.clear();
        this.items.addAll(ar.getResults());
        adapter.notifyDataSetChanged();
        this.getBanner();
    }
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        this.items2.clear();
        this.items2.addAll(ar.getResults());
        adapters2.notifyDataSetChanged();
    }
    void showGetCourseResultInUib(ApiResponse<Car> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        // Banner work happens only for a positive count. The two parallel arrays are sized by that
        // count and filled with "0".
        if (ar.getCount() > 0) {
            String[] types_arr = new String[ar.getCount()];
            String[] cids_arr = new String[ar.getCount()];
            for (int j = 0; j < ar.getCount(); j++) {
                types_arr[j] = "0";
                cids_arr[j] = "0";
            }
            // Cleared first so a repeated load replaces the images instead of appending to them.
            imageIdList.clear();
            for (int j = 0; j < ar.getResults().size(); j++) {
                String imgurl = "http://pics.example/uppic/" + ar.getResults().get(j).getPic();
                imageIdList.add(imgurl);
                viewPager.setAdapter(new ImagePagerAdapter(getContext(), imageIdList, types_arr, type_arr, cids_arr, 1).setInfiniteLoop(true));
                viewPager.setInterval(2500);
                // 设置缓存数目，缓存数目表示当前页左右共缓存多少页
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
                // Starts far from position 0, at a multiple of the image count, leaving room to
                // scroll both ways. With 4 images: Integer.MAX_VALUE/2 is 1073741823, divided by 4
                // is 268435455, times 4 gives 1073741820. The size is at least 1 here because an
                // image was just added, so the division is never by zero.
                viewPager.setCurrentItem(ListUtils.getSize(imageIdList)*(Integer.MAX_VALUE/2/ListUtils.getSize(imageIdList)));
            }
        }
    }
    /**
     * 停止刷新
     */
    public void refreshComplete() {
        // The Handler is created on the calling thread, which is the main thread for the refresh
        // listener, so onRefreshComplete runs there after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview2.onRefreshComplete();
            }

        }, 1000);
    }
    @Override
    protected boolean isHidePlayer() {
        return false;
    }
    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HolderErshouItem_.build(this.getContext(), 1, 1);
        }
    }
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderFfenleiItem_.build(this.getContext(), 2, 1);
        }
    }
}
