/*
 * Shows a searchable list of addresses fetched from the server and lets the user pick one, saving
 * the pick to user preferences. init wires the adapter over the shared courses list, the Enter-key
 * search and the location check. getDatas performs the request and hands either the response or
 * the RetrofitError to showGetPszResultInUi, which refills the list and chooses the selected
 * entry. Selection state lives in coursesa and classid; it is changed by the result handler and by
 * CateEvent posts received on the main thread, and c4 persists coursesa and calls finish(). init
 * must run after lv, etsearch and llbottom are bound, since it uses all three.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderPszItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class Psz2Fragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument value; 1 hides the bottom bar in init. It is also sent with the request and passed
     * to each row holder.
     */
    int flag = 0;
    String change01 = "";
    ListView lv;

    LinearLayout llbottom;
    EditText etsearch;

    private Adapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps seeing
     * the same list object.
     */
    private List<Address> courses = new ArrayList<Address>();
    /**
     * Currently selected address, null until a result or event selects one; c4 does nothing while
     * it is null.
     */
    Address coursesa = null;
    UserPrefsProvider_ userPrefsProvider;
    private LocationManager locationManager;
    private int classid = 0;
    String keyword = "";

    void init() {
        // Registration is undone in onDestroy; between the two calls, CateEvent posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        gaodeLocation();
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The ACTION_DOWN check above means one Enter press starts one search, not two
                    // (one each for down and up).
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as usual.
                return false;
            }
        });
        // Set to visible first so only flag 1 ends with the bar hidden.
        llbottom.setVisibility(View.VISIBLE);
        if(flag==1){
            llbottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void gaodeLocation() {
        // 获取 LocationManager 服务
        locationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // When GPS is off, the method only opens the location settings screen and returns
            // without checking permission; the result for that request code comes back through
            // onActivityResult.
            Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
            return;
        } else {
            //判断是否有定位权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The permission request is made through the activity, so its result arrives at
                // the activity's callback, not this fragment's.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 222);
            }
        }
    }

    void back() {
        // Outside ActMain the press does nothing.
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }

    void c4() {
        if (coursesa == null) {
            return;
        }
        setconfig(coursesa);
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页";
    }

    protected void getDatas() {
        ApiResponse<Address> response = null;
        try {
            // This is a blocking network call and must run off the main thread, which
            // Psz2Fragment_ arranges by running getDatas on a background executor. Only
            // RetrofitError is caught, and it is passed on with a null response.
            response = api.getPsz(LoginProvider.getInstance().getUserId(), app.getLatitude(), app.getLontitude(), keyword,change01,flag);
        } catch (RetrofitError e) {
            showGetPszResultInUi(null, e);
            return;
        }
        showGetPszResultInUi(response, null);
    }

    void showGetPszResultInUi(ApiResponse<Address> ar, RetrofitError e) {
        // e is checked first so a null ar is never dereferenced. A failed result leaves the
        // previous list and selection untouched.
        if (e == null && ar.isSuccess()) {
            courses.clear();
            courses.addAll(ar.getResults());
            // With a saved id (psid non-zero), the row whose id matches becomes selected and the
            // first row gets ai 1. Example: psid 7 and ids [3, 7, 9] give selectid 0, 7, 0, with
            // coursesa set to the second row and classid 7. If no id matches, every row is cleared
            // but coursesa and classid keep their earlier values; with duplicate ids the last
            // match wins.
            if(userPrefsProvider.psid().get()!=0){
                for (int i = 0; i < courses.size(); i++) {
                    if(i==0){
                        courses.get(i).setAi(1);
                    }
                    if (courses.get(i).getId()==userPrefsProvider.psid().get()) {
                        courses.get(i).setSelectid(courses.get(i).getId());
                        coursesa = courses.get(i);
                        classid = courses.get(i).getId();
                    } else {
                        courses.get(i).setSelectid(0);
                    }
                }
            }else{
                // Without a saved id the first row is selected. On an empty result no row is
                // selected, and coursesa keeps its earlier value.
                for (int i = 0; i < courses.size(); i++) {
                    if(i==0){
                        courses.get(i).setSelectid(courses.get(i).getId());
                        courses.get(i).setAi(1);
                        coursesa = courses.get(i);
                        classid = courses.get(i).getId();
                    }else {
                        courses.get(i).setSelectid(0);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        } else if (e != null) {
            Log.e("Psz2Fragment", "getPsz failed", e);
            // The fragment may already be detached when the result arrives, so the toast is shown
            // only while an activity is present.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onEventMainThread(CateEvent event) {
        // Selects the row whose id equals the event's getMprice value and clears the rest. As in
        // the result handler, a miss clears every row but leaves coursesa and classid unchanged.
        for (int i = 0; i < courses.size(); i++) {
            if (courses.get(i).getId()== event.getMprice()) {
                courses.get(i).setSelectid(courses.get(i).getId());
                coursesa = courses.get(i);
                classid = courses.get(i).getId();
            } else {
                courses.get(i).setSelectid(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        Address obj = (Address) parent.getAdapter().getItem(position);
        Log.d("删除开始","mmmm"+position);
    }

    /**
     * Row adapter over the shared list; each holder is built with the fragment's current flag.
     */
    private class Adapter extends MyBaseAdapter<Address, MyBaseAdapterHolder<Address>> {
        public Adapter(Context context, List<Address> datas, Object e) {
            super(context, datas, e);
        }

        @Override
        public MyBaseAdapterHolder<Address> getHolder() {
            return HolderPszItem_.build(getContext(), Psz2Fragment.this.flag);
        }

    }
    public void setconfig(Address address) {
        // Writes name, address and id in one editor chain, and apply() stores them asynchronously.
        // The saved psid makes the next result handled by showGetPszResultInUi preselect this
        // address.
        userPrefsProvider.edit().psname().put(address.getUname()).psaddress().put(address.getAddress()).psid().put(address.getId()).apply();
    }

}
