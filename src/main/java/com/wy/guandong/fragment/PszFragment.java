/*
 * Shows a searchable list of Address entries fetched from the psz API for the logged-in user's
 * position, and lets the user pick one. init wires up the list, the search box and the bottom bar,
 * then loads data. A CateEvent received on the main thread marks the matching entry as selected
 * and remembers it in coursesa and classid. c4 then acts on that remembered choice according to
 * flag, either saving it to user preferences or posting it as a new event, and closes the
 * fragment. The fragment stays registered with EventBus from init until onDestroy.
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

public class PszFragment  extends BaseFragment implements AdapterView.OnItemClickListener {
    UserPrefsProvider_ userPrefsProvider;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<Address> courses = new ArrayList<>();
    /**
     * Entry remembered from the last matching CateEvent; null until an event matches an entry.
     */
    Address coursesa=null;
    ListView lv;

    LinearLayout llbottom;
    EditText etsearch;
    /**
     * Mode passed to the API, the row holders and c4: 1 hides the bottom bar, 2 makes c4 save the
     * choice to preferences, and 3 makes c4 post it as an event.
     */
    int flag=0;
    String change01="";

    private Adapter adapter;

    void init() {
        EventBus.getDefault().register(this);
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press starts one search rather
                // than two.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //响应回车键默认事件
                    keyword=etsearch.getText().toString().trim();
                     getDatas();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });

        // Reset to visible first, so the flag check alone decides the final state.
        llbottom.setVisibility(View.VISIBLE);
        if(flag==1){
            llbottom.setVisibility(View.GONE);
        }
        getDatas();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private LocationManager lm;

    public void gaodeLocation() {
        // 获取位置管理服务
        lm = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
        // With GPS on, only the fine-location permission is checked and requested, with request
        // code 222. With GPS off, the user is sent to the system location settings with request
        // code 1315. No location is read here in either case.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            int check = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (check != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 222);
            }
        } else {
            Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }

    void back() {
        if ( getActivity() instanceof ActMain) {

            ( ( ActMain ) getActivity() ).popFragment();

        }

    }
    void c4() {
        // classid stays 0 until a CateEvent has matched an entry, so without a selection this
        // method does nothing; a flag other than 2 or 3 is also ignored.
        if(classid!=0&&flag==2){
            setconfig(coursesa);

            EventBus.getDefault().post(new CateEvent("", 1, 1));
            finish();
        }else if(classid!=0&&flag==3){

            EventBus.getDefault().post(new CateEvent(coursesa.getUname(), coursesa.getId(), 1));
            finish();
        }


    }
    private int classid=0;

    protected void getDatas() {

            try {
                // Sends the user id, the current latitude and longitude, the search keyword,
                // change01 and flag in one call. A RetrofitError is handed to the same result
                // method, so both outcomes are handled in one place.
                showGetPszResultInUi(api.getPsz(LoginProvider.getInstance().getUserId(),   app.getLatitude(),app.getLontitude(),keyword,change01,flag), null);
            } catch (RetrofitError e) {
                showGetPszResultInUi(null, e);
            }


    }

    String keyword="";
    void showGetPszResultInUi(ApiResponse<Address> ar, RetrofitError e) {
        // A successful response replaces the whole list. An unsuccessful response without an
        // exception leaves the list untouched and shows nothing.
        if(e==null && ar.isSuccess()) {
            courses.clear();
            courses.addAll(ar.getResults());
            adapter.notifyDataSetChanged();
        } else if(e!=null) {
            Log.e("PszFragment", "getPsz failed", e);
            // The fragment may already be detached when the request fails, so the toast is skipped
            // then.
            if(getActivity()!=null) {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }

    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is looked up, but only the position is logged; selection is driven by
        // CateEvent instead.
        Address item = ( Address ) parent.getAdapter().getItem(position);
        Log.d("删除开始",""+"mmmm"+position);

    }

    private class Adapter extends MyBaseAdapter<Address, MyBaseAdapterHolder<Address>> {
        public Adapter(Context context, List<Address> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Address> getHolder() {
            // Each row holder is built with the current flag, so rows can render differently per
            // mode.
            return HolderPszItem_.build(getContext(),flag);
        }
    }
    @Override
    protected String getAnalyticsName() {
        return "地址页";
    }
    public void onEventMainThread(CateEvent event) {
        // Entries are matched by comparing their id with event.getMprice(). A match gets its own
        // id as selectid and becomes coursesa and classid, and every other entry is reset to 0. If
        // nothing matches, coursesa and classid keep their previous values.
        for(int i=0;i<courses.size();i++){

            if(courses.get(i).getId()== event.getMprice()){
                courses.get(i).setSelectid(courses.get(i).getId());
                coursesa=courses.get(i);
                classid=courses.get(i).getId();
            }else {
                courses.get(i).setSelectid(0);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Writes name, address and id as one batch; apply() saves them asynchronously.
     */
    public void setconfig(Address  web) {
        userPrefsProvider.edit()
                .psname().put(web.getUname())
                .psaddress().put(web.getAddress())
                .psid().put(web.getId())
                .apply();
    }

}
