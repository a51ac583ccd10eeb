/*
 * Shows a three-column grid of Sing items for one category and, unless shiid is 999999999, a side
 * list of Leibie_i categories; tapping a category reloads the grid for it. init wires both lists
 * once the views are bound, then getDatas and getDatas2 fetch through the api. SingFragment_ runs
 * the getCourseAsync methods on a background thread and the showGetCourse handlers on the main
 * thread, so results reach courses and items on the UI thread. Paging state (page) is kept in
 * RefreshGridViewFragment, and classid decides which category the next grid request loads.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Sing;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderLeibieItem_;
import com.wy.guandong.holder.HolderSing2Item_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.TitlePopup;
import com.wy.guandong.widget.time.WheelMain;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class SingFragment extends
        RefreshGridViewFragment<Sing> implements AdapterView.OnItemClickListener {

    private ShopListViewHeader header;
    TextView tvtitle, tvcate;
    /**
     * Backing list of the grid adapter; onGetDataSuccess replaces or extends it, on the main
     * thread.
     */
    private List<Sing> courses = new ArrayList<Sing>();
    private Adapter adapter;
    private Adapter2 adapter2;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");
    /**
     * Category rows shown in lvv; showGetCourseResultInUi2 only appends to this list and never
     * clears it.
     */
    private List<Leibie_i> items = new ArrayList<Leibie_i>();
    /**
     * classid is the only argument of getsinglist/getsinglist_sh; it stays 0 until init or a
     * category tap sets it.
     */
    private int classid = 0, addid = 0;
    /**
     * Filled from the shiid fragment argument; it picks the endpoint family and the starting
     * category (see init).
     */
    int shiid = 0;
    /**
     * Any flag above 0 hides the p_head header row.
     */
    int flag;
    UserPrefsProvider_ userPrefsProvider;
    String keyword;
    int uid;
    RelativeLayout p_head;
    PullToRefreshListView lvv;
    Dialog bottomDialog;
    List<ShopCart> listcart;
    WheelMain wheelMain;
    int mprice = 0;
    int morder = 0;
    String mkey = "";
    String ggfl = "";

    /**
     * Runs from SingFragment_.onViewChanged after the views are bound, so p_head, lv and lvv are
     * non-null here.
     */
    void init() {
        if (flag == 1) {
            p_head.setVisibility(View.GONE);
        }
        // Example: shiid 7 gives classid 7, so the first request is getsinglist(7); shiid 1 or
        // 999999999 leaves classid at 0.
        if (shiid != 999999999 && shiid != 1)
            classid = shiid;
        // The popup must exist before initData adds its two actions to it.
        titlePopup = new TitlePopup(getContext(), -2, -2);
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(ActionItem item, int position) {
                // Stores the chosen action's title in ggfl and restarts at page 1, so the reloaded
                // data replaces the grid instead of being appended.
                ggfl = item.mTitle.toString();
                page = 1;
                getDatas();
            }
        });

        initData();
        if (flag > 0) {
            p_head.setVisibility(View.GONE);
        }
        // The adapter is attached before getDatas, so onGetDataSuccess always has an adapter to
        // notify.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setNumColumns(3);
        getDatas();
        intGridView();
        // Registered last; onDestroy unregisters it, and events arrive through onEventMainThread.
        EventBus.getDefault().register(this);
    }

    // shiid 999999999 uses the "_sh" endpoints and hides the category list
    void intGridView() {
        if (shiid != 999999999) {
            adapter2 = new Adapter2(getActivity(), items, null);
            lvv.setAdapter(adapter2);
            lvv.setOnItemClickListener(this);
            getDatas2();
        } else {
            lvv.setVisibility(View.GONE);
        }
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    /**
     * Runs on a background task in SingFragment_; a RetrofitError is passed on as e with a null
     * response instead of being thrown.
     */
    void getCourseAsync2() {
        try {
            if (shiid == 999999999)
                showGetCourseResultInUi2(api.getingclass_sh(0), null);
            else
                showGetCourseResultInUi2(api.getingclass(0), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }

    /**
     * A null response from a failed request leaves the category list as it was, and no error is
     * shown.
     */
    void showGetCourseResultInUi2(ApiResponse<Leibie_i> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        items.addAll(ar.getResults());
        adapter2.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps CateEvents from reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only events with order 8 are handled: they may replace keyword with the event's key and then
     * reload the grid from page 1.
     */
    public void onEventMainThread(CateEvent event) {
        if (event.getMorder() == 8) {

            if (event.getMkey() != "") {
                keyword = event.getMkey();
            }
            page = 1;
            getDatas();
        }

    }

    void back() {
        finish();
    }

    /**
     * Grid adapter over courses; each cell is a HolderSing2Item_ view.
     */
    private class Adapter extends
            MyBaseAdapter<Sing, MyBaseAdapterHolder<Sing>> {

        public Adapter(final Context context, final List<Sing> datas,
                final Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Sing> getHolder() {
            return HolderSing2Item_.build(getContext());
        }
    }

    /**
     * Category list adapter over items, built from HolderLeibieItem_ rows.
     */
    private class Adapter2 extends
            MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {

        public Adapter2(final Context context, final List<Leibie_i> datas,
                final Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Leibie_i> getHolder() {
            return HolderLeibieItem_.build(getContext());
        }
    }

    @Override
    protected void onGetDataSuccess(List<Sing> datas, boolean isLastPage,
            String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 means a fresh load (first load, category tap, event or popup choice), so old
        // cells are dropped; later pages append.
        if (page == 1) {
            courses.clear();
        }
        // An empty result shows a dialog whose confirm button closes the screen through finish;
        // nothing is added to courses.
        if (datas.size() <= 0) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("请先设置我的供应商!")
                    .setConfirmClickListener(
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    finish();
                                }
                            }).show();
            return;
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only a tap in the category list (lvv) is handled here. Selecting a category switches to it,
     * drops the search keyword and requests the list again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (parent == lv)
            return;
        Leibie_i item = (Leibie_i) parent.getAdapter().getItem(position);
        if (item != null) {
            classid = item.getId();
            keyword = "";
            page = 1;
            getDatas();
        }
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * The request depends only on classid and, through shiid, on which endpoint is used.
     */
    void getCourseAsync() {
        try {
            if (shiid == 999999999)
                showGetCourseResultInUi(api.getsinglist_sh(classid), null);
            else
                showGetCourseResultInUi(api.getsinglist(classid), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Sing> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    void singAsync(String inginfo, String inginfo2) {
    }

    private TitlePopup titlePopup;

    /**
     * Fills the popup created in init with two actions, numbered 1 and 2.
     */
    private void initData() {
        titlePopup.addAction(new ActionItem(getContext(), "私人订制",
                1));
        titlePopup.addAction(new ActionItem(getContext(), "白酒窖藏",
                2));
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
     * Success needs both no exception and ar.isSuccess(). Otherwise a server failure shows the
     * server message with a prefix and an exception shows a fixed network text. ar is read only
     * when e is null.
     */
    void showSingResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            String msg = e == null ? "失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same success test as showSingResult; on success it also refreshes the grid and
     * calls showSuccess.
     */
    void showRegisterResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT)
                    .show();
            showSuccess();
        } else {
            String msg = e == null ? "失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Broadcasts a CateEvent, which makes subscribers such as SingListFragment reload, then closes
     * this screen.
     */
    void showSuccess() {
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();

    }
}
