/*
 * Shows a paged grid of Product entries fetched with api.getRushP, filtered by a search keyword
 * and by cid. cid comes from the arguments or from a ShopEvent. init() wires the search box's
 * Enter key and the TitlePopup, hides the header when flag > 0, attaches an adapter over courses,
 * loads the first page and registers for EventBus events. Each reload goes getDatas, then
 * getCourseAsync, then showGetCourseResultInUi, then showGetDataResult. In this class those steps
 * run on the caller's thread; HotProductFragment_ moves the request to a background thread and the
 * result handling to the UI thread.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderNews2CourseItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.TitlePopup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class HotProductFragment extends RefreshGridViewFragment<Product> {

    EditText etsearch;
    TextView tvtitle;
    RelativeLayout p_head;
    int uid;

    String mingzi;

    String keyword;

    int flag;

    int mid;

    int sid;

    int shiid;

    int tid;

    int flagger;

    int cid;

    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged updates the grid.
     */
    private List<Product> courses = new ArrayList<Product>();

    private Adapter adapter;

    private int constellationPosition = 0; // 星座

    int pkid = 0; //排课ID
    int mendianid = 0;//门店id
    int mprice = 0;//默认
    int morder = 0;//综合排列
    int kaiguan = 0;
    String mkey = "";
    String ggfl = "";
    private TitlePopup titlePopup;//关键字右侧搜索

    /**
     * Dereferences etsearch, p_head and lv, so it must be called only after the views are bound.
     */
    void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on the key-down Enter event, not the matching key-up. Returning
                // false lets the EditText handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Resetting to page 1 makes onGetDataSuccess replace the list rather than
                    // append to it.
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }
                return false;
            }
        });
        //关键字右侧搜索-初始化
        titlePopup = new TitlePopup(getContext(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                ggfl = item.mTitle.toString();
                page = 1;
                getDatas();
            }
        });
        // Any positive flag argument hides the header, for example 1; 0 or an absent argument
        // keeps it.
        if (flag > 0) {
            p_head.setVisibility(View.GONE);
        }
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        getDatas();
        EventBus.getDefault().register(this);
    }
    CityProvider_ cityProvider;
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * With greenrobot EventBus, the onEventMainThread prefix delivers these events on the main
     * thread, so each handler can touch views and start a reload.
     */
    public void onEventMainThread(CateEvent event) { //分类
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();
        page = 1;
        getDatas();
    }
    public void onEventMainThread(ShopEvent event) {//门店
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        // Replaces the cid from the arguments, so following requests filter by the shop chosen in
        // the event.
        cid = event.getMcid();
        page = 1;
        getDatas();
    }

    public void onEventMainThread(TaocanEvent event) {//套餐
        finish();
    }

    void back() {
        finish();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 marks a fresh query, so older results are dropped; pages 2 and up are appended,
        // for example 20 + 20 = 40 rows.
        if (page == 1)//clean prev datas
            courses.clear();
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        mendianid = mid;
        ApiResponse<Product> ao;
        RetrofitError e = null;
        // Only RetrofitError is caught and handed on as e with ao null; any other exception
        // propagates to the caller.
        try {
            // keyword is null until an argument or a search sets it, and cid is 0 unless an
            // argument or a ShopEvent sets it; the third argument is fixed at 1.
            ao = api.getRushP(page, pageSize, 1, keyword, cid);
        } catch (RetrofitError ex) {
            ao = null;
            e = ex;
        }
        showGetCourseResultInUi(ao, e);
    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        // Any Exception from result handling is printed, and a short toast is shown only while the
        // fragment is still attached to an activity.
        try {
            showGetDataResult(ar, e);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Row holders come from HolderNews2CourseItem_.build, and no provider object is passed.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object provider) {
            super(context, datas, provider);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderNews2CourseItem_.build(getContext());
        }
    }

}
