/*
 * Shows a list of Mendian results under a five-column grid of Leibie_i categories. Tapping a
 * category, or receiving a CateEvent, sets cid, resets page to 1 and reloads the list. init wires
 * both adapters, checks GPS and location permission, starts the category fetch and registers for
 * EventBus events, which onDestroy undoes. Each fetch calls the api directly and hands the
 * response, or the caught RetrofitError, to a result method. CheListN2fuwuFragment_ runs the
 * fetches on a background executor and the result methods on the UI thread.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderChe2fuwuItem_;
import com.wy.guandong.holder.HolderFuwuLeibieItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class CheListN2fuwuFragment extends RefreshListViewFragment<Mendian>   implements OnItemClickListener {
    /**
     * Backing list for the main list adapter; onGetDataSuccess replaces its contents on every
     * response instead of appending.
     */
    private List<Mendian> courses = new ArrayList<>();
    /**
     * Backing list for the category grid lv5, refilled by showGetCourseResultInUi5.
     */
    private List<Leibie_i> items5 = new ArrayList<>();
    private Adapter adapter;
    private Adapter5 adapter5;
    TextView tvtitle;
    Button btntopout;
    GridView lv5;

    /**
     * Expects lv and lv5 to be bound already; CheListN2fuwuFragment_ calls it from onViewChanged
     * after looking up the views.
     */
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);

            gaodeLocation();

        adapter5 = new Adapter5(getActivity(), items5, null);
        lv5.setAdapter(adapter5);
        lv5.setOnItemClickListener(this);
        lv5.setNumColumns(5);
        getDatas5();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    private LocationManager lm;
    /**
     * When the GPS provider is on, asks for fine location only if it is not yet granted, with
     * request code 222. When GPS is off, shows a toast and opens the system location settings with
     * request code 1315.
     */
    public void gaodeLocation(){

        lm = (LocationManager) this.getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS模块正常
            if (ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ){
                ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 222);
            }
        } else {
            Toast.makeText(this.getActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * Called on the main thread for each posted CateEvent: its getMorder value becomes the
     * category filter and the list reloads from page 1.
     */
    public void onEventMainThread(CateEvent event) {
        cid = event.getMorder();
        page = 1;
        getDatas();
    }
    @Override
    protected boolean isHidePlayer() {
        return false;
    }
    void back() {
        finish();
    }

    Typeface typeface;
    String keyword;
    /**
     * Category id sent with each list request; it is 0 unless set by the cid fragment argument, a
     * grid tap or a CateEvent.
     */
    int cid = 0;

    @Override
    protected void onGetDataSuccess(List<Mendian> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        courses.clear();
        courses.addAll(datas);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    protected void getDatas5() {
        getCourseAsync5();
    }
    void getCourseAsync() {
        try {

            // Sends cid, keyword and the app's current latitude and longitude; a RetrofitError is
            // passed on as the second argument in place of a response.
            showGetCourseResultInUi(api.getFuwulist(1,1, cid,keyword,app.getLatitude(),app.getLontitude()), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }
    void getCourseAsync5() {
        try {

            showGetCourseResultInUi5(api.getLeibiem(1, 1, 2, 1) , null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi5(null, e);
        }
    }
    void showGetCourseResultInUi5(ApiResponse<Leibie_i> ar, RetrofitError e) {

        try {
            // If ar is null, getResults throws after the clear, and the catch still refreshes the
            // grid, which then shows no categories.
            items5.clear();

            items5.addAll(ar.getResults());
            adapter5.notifyDataSetChanged();
        }  catch (Exception ex){
            adapter5.notifyDataSetChanged();
        }
    }

    void showGetCourseResultInUi(ApiResponse<Mendian> ar, RetrofitError e) {

        showGetDataResult(ar, e);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the grid adapter, since only lv5 has this fragment as its click
        // listener.
        Leibie_i course = (Leibie_i) adapterView.getAdapter().getItem(i);
        if (course != null) { //动态更新id 切换不同的页面
            cid = course.getId();
            page = 1;
            getDatas();
        }
    }

    /**
     * Rows of the main list are built by HolderChe2fuwuItem_.
     */
    private class Adapter extends MyBaseAdapter<Mendian, MyBaseAdapterHolder<Mendian>> {

        @Override
        public MyBaseAdapterHolder<Mendian> getHolder() {
            return HolderChe2fuwuItem_.build(getContext());
        }

        public Adapter(Context context, List<Mendian> datas, Object extra) {
            super(context, datas, extra);
        }
    }
    /**
     * Grid cells are built by HolderFuwuLeibieItem_ with the fixed arguments 2 and 1.
     */
    private class Adapter5 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {

        @Override
        public MyBaseAdapterHolder<Leibie_i> getHolder() {
            return HolderFuwuLeibieItem_.build(getContext(),2,1);
        }

        public Adapter5(Context context, List<Leibie_i> datas, Object extra) {
            super(context, datas, extra);
        }
    }
    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
}
