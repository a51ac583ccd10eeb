/*
 * Lists cities from api.getCity for the current user. When one is tapped, it saves that city's
 * name and id through city2provider, posts a CateEvent so subscribed screens reload, and closes.
 * init registers with EventBus, binds the adapter and loads the list. While registered, every
 * CateEvent reloads the list, including the one this fragment posts itself.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.City;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderCityItem_;
import com.wy.guandong.provider.City2Provider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class CityFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView lv;
    private Adapter adapter;
    private List<City> courses = new ArrayList<City>();
    City2Provider_ city2provider;


    void init() {
        EventBus.getDefault().register(this);
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void onEventMainThread(CateEvent event) {
        getDatas();
    }

    void back() {
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }

    /**
     * The request runs on the calling thread. A RetrofitError is passed on as e with a null
     * response.
     */
    protected void getDatas() {

        try {
            showGetAddressResultInUi(
                    api.getCity(LoginProvider.getInstance().getUserId()),
                    null);
        } catch (RetrofitError e) {
            showGetAddressResultInUi(null, e);
        }
    }

    void showGetAddressResultInUi(ApiResponse<City> ar, RetrofitError e) {
        // The list is replaced only by a successful, non-empty result. An error or an empty result
        // leaves the current rows as they are. The response is read only when e is null.
        if (e == null && ar.isSuccess()) {
            if (ar.getResults().size() > 0) {
                courses.clear();
                courses.addAll(ar.getResults());
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        City item = (City) parent.getAdapter().getItem(position);
        if (item != null) {

            // The city is stored before the event is posted, so subscribers that reload read the
            // new name and id.
            setconfig(item);

            //位置发生变化后，需要刷新页面
            EventBus.getDefault().post(new CateEvent("", 1, 1));

            // The screen closes right after the reload event is posted.
            finish();

        }
        Log.d("删除开始", "mmmm" + position);
    }


    public void setconfig(City address) {
        // The name and id are written in one editor and applied together, so both change at the
        // same time.
        city2provider.edit().city().put(address.getName())
                .cid().put(address.getId()).apply();
    }


    @Override
    protected String getAnalyticsName() {
        return "地址页";
    }


    private class Adapter extends
            MyBaseAdapter<City, MyBaseAdapterHolder<City>> {
        public Adapter(Context context, List<City> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<City> getHolder() {
            return HolderCityItem_.build(getContext());
        }

    }

}
