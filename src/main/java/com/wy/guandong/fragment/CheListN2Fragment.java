/*
 * A screen of four lists, each filled from the server: two four-column category grids (lv, lv2)
 * that the two type tabs switch between, a car list (lv3) filtered by keyword, cid, flag and jg,
 * and a five-column price grid (lv5) whose taps open CheListN3Fragment_. init binds each adapter
 * to its own backing list and then calls the matching getDatas method. Each getCourseAsync method
 * calls api and passes the response to its showGetCourseResultInUi method, which replaces the list
 * contents and notifies the adapter. CheListN2Fragment_ binds the views before init, runs the
 * getCourseAsync methods on a background executor and posts the show methods to the UI thread.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderCarfenlei2Item_;
import com.wy.guandong.holder.HolderCarfenleiItem_;
import com.wy.guandong.holder.HolderCarjiageItem_;
import com.wy.guandong.holder.HolderChe2CourseItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class CheListN2Fragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * lid, sid, keyword, cid and flag can be filled from fragment arguments by CheListN2Fragment_;
     * of these, only keyword, cid and flag reach the car query in getCourseAsync3.
     */
    int lid = 0;
    int sid;
    String keyword = "";
    int cid;
    int flag;


    /**
     * View fields are assigned in CheListN2Fragment_.onViewChanged before init runs, and set back
     * to null in onDestroyView.
     */
    EditText etsearch;

    TextView tvleixing;

    TextView tvleixing2;

    PullToRefreshScrollView scrollview2;

    Button btntopout;

    GridView lv;
    GridView lv2;
    ListView lv3;
    GridView lv5;

    private Adapter adapter;
    private Adapter2 adapter2;
    private Adapter3 adapter3;
    private Adapter5 adapter5;
    /**
     * Each list is the one instance its adapter holds; the show methods clear and refill it in
     * place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<Product> items = new ArrayList<>();
    private List<Product> items2 = new ArrayList<>();
    private List<Car> items3 = new ArrayList<>();
    private List<Product> items5 = new ArrayList<>();
    /**
     * jg holds the id of the last tapped price item as text; it starts empty and is sent as a
     * car-query filter and to CheListN3Fragment_.
     */
    int kaiguan = 0;
    String jg = "";

    protected String[] titles;

    /**
     * Each adapter is created before its getDatas call because the matching show method calls
     * notifyDataSetChanged on that adapter.
     */
    void init() {

        adapter = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapter);
        lv.setNumColumns(4);

        //get后台开始
        getDatas();

        adapter2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapter2);
        lv2.setNumColumns(4);

        //get后台开始
        getDatas2();
        adapter3 = new Adapter3(getActivity(), items3, null);
        lv3.setAdapter(adapter3);
        //get后台开始
        getDatas3();

        adapter5 = new Adapter5(getActivity(), items5, null);
        lv5.setAdapter(adapter5);
        lv5.setOnItemClickListener(this);
        lv5.setNumColumns(5);
        //get后台开始
        getDatas5();

        // The scroll view takes focus and lv gives it up, so the page opens at the top instead of
        // scrolling to the grid.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();
        lv.setFocusable(false);
        scrollview2.scrollTo(0, 0);

        // Neither pull direction loads data; both only close the refresh indicator after a delay.
        scrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshComplete();
            }
        });
        // init runs again with each new view, so the subscriber is registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void refreshComplete() {
        // The Handler uses the calling thread's looper, and the indicator is closed one second
        // later rather than at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }


    @Override
    public void onDestroy() {
        // Matches the guarded register in init, so one unregister balances the single
        // registration.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; any
     * CateEvent reloads only the first category grid.
     */
    public void onEventMainThread(CateEvent s) {
        //get后台开始
        getDatas();
    }

    //返回
    void back() {
        finish();
    }

    /**
     * leixing and leixing2 swap the two tab colours and keep exactly one of lv and lv2 visible.
     */
    void leixing() {
        tvleixing.setBackgroundColor(Color.parseColor("#009F01"));
        tvleixing2.setBackgroundColor(Color.parseColor("#02FD05"));
        lv.setVisibility(View.VISIBLE);
        lv2.setVisibility(View.GONE);
    }

    void leixing2() {
        tvleixing.setBackgroundColor(Color.parseColor("#02FD05"));
        tvleixing2.setBackgroundColor(Color.parseColor("#009F01"));
        lv.setVisibility(View.GONE);
        lv2.setVisibility(View.VISIBLE);
    }

    void qiche() {

        // The flag passed to MyQicheManagerFragment_ selects its mode; qiche passes 1, while
        // qiche2 and qiche4 both pass 2.
        startFragment(MyQicheManagerFragment_.builder().flag(1).build(), false);

    }

    void qiche2() {
        startFragment(MyQicheManagerFragment_.builder().flag(2).build(), false);

    }

    void qiche4() {
        startFragment(MyQicheManagerFragment_.builder().flag(2).build(), false);


    }

    void etc() {
    }

    void jiayou() {
        //加油
        startFragment(JiayouListFragment_.builder().build(), false);
    }

    void xiche() {
    }


    /**
     * The four adapters differ only in the row holder that getHolder builds and in the element
     * type they show.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderCarfenleiItem_.build(getContext(), 1, 1);
        }
    }

    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderCarfenlei2Item_.build(getContext(), 1, 1);
        }
    }

    private class Adapter3 extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

        public Adapter3(Context context, List<Car> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Car> getHolder() {
            return HolderChe2CourseItem_.build(getContext());
        }
    }

    private class Adapter5 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter5(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderCarjiageItem_.build(getContext(), 2, 1);

        }
    }

    /**
     * The getDatas methods only forward to the getCourseAsync methods, which the subclass
     * overrides to run in the background.
     */
    protected void getDatas() {
        getCourseAsync();
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    protected void getDatas3() {
        getCourseAsync3();
    }

    protected void getDatas5() {
        getCourseAsync5();
    }

    //商品列表
    void goproduct(int id) {
        startFragment(ProductFragment_.builder().build(), false);
    }

    /**
     * Calls api directly and catches only RetrofitError; on that error, the show method gets a
     * null response and the shown items stay as they were.
     */
    void getCourseAsync() {
        try {
            showGetCourseResultInUi(api.getCarfenlei(4), null);
        } catch (RetrofitError ex) {
            showGetCourseResultInUi(null, ex);
        }
    }

    void getCourseAsync2() {
        try {
            showGetCourseResultInUi2(api.getCarfenlei2(5), null);
        } catch (RetrofitError ex) {
            showGetCourseResultInUi2(null, ex);
        }
    }

    //车列表
    void getCourseAsync3() {
        try {
            // The fixed leading arguments 1, 1, 1 go with keyword, jg, cid and flag, which are
            // read at call time; changes from gosearch or a price tap apply to the next request.
            showGetCourseResultInUi3(api.getCar(1, 1, 1, keyword, "", jg, "", "", "", cid, flag, 0, 0), null);
        } catch (RetrofitError ex) {
            showGetCourseResultInUi3(null, ex);
        }
    }


    void getCourseAsync5() {
        try {
            showGetCourseResultInUi5(api.getJiage(1, 1, 4), null);
        } catch (RetrofitError ex) {
            showGetCourseResultInUi5(null, ex);
        }

    }

    /**
     * A null response returns early and leaves the old rows on screen; the error argument is never
     * read. Otherwise the list is replaced, not appended to.
     */
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        items.clear();
        items.addAll(ar.getResults());
        adapter.notifyDataSetChanged();
    }

    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        items2.clear();
        items2.addAll(ar.getResults());
        adapter2.notifyDataSetChanged();
    }

    void showGetCourseResultInUi3(ApiResponse<Car> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        items3.clear();
        items3.addAll(ar.getResults());
        adapter3.notifyDataSetChanged();
    }

    void showGetCourseResultInUi5(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        items5.clear();
        items5.addAll(ar.getResults());
        adapter5.notifyDataSetChanged();
    }

    void gosearch() {
        // The trimmed keyword is stored for getCourseAsync3; getDatas and getDatas3 are reloaded here.
        keyword = etsearch.getText().toString().trim();
        getDatas();
        getDatas3();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item comes from the adapter at the tapped position, and a null item is skipped. For
        // an id of 7, jg becomes "7" and goes both to the next car query and to CheListN3Fragment_
        // with flag 1.
        Product product = (Product) parent.getAdapter().getItem(position);
        if (product != null) {
            jg = product.getId() + "";

            startFragment(CheListN3Fragment_.builder().jg(jg).flag(1).build(), true);
        }


    }
}
