/*
 * Shows a list of products from api.getLifeProducthot2, using city ids read from two providers.
 * init() registers for bus events, binds the adapter and starts the first load. A YongjinEvent or
 * a tap on a row loads the list again, and each successful result replaces the rows wholesale.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.event.YongjinEvent;
import com.wy.guandong.holder.HolderProductbItem_;
import com.wy.guandong.holder.QianBaoView2Header;
import com.wy.guandong.provider.City2Provider_;
import com.wy.guandong.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MainShenghuo2Fragment extends RefreshListViewFragment<Product>
        implements AdapterView.OnItemClickListener {

    private Adapter adapter;

    private QianBaoView2Header header;

    int flagger;
    String keyword;
    int flag;
    City2Provider_ city2provider;
    CityProvider_ cityProvider;
    // 列表中点击选中的id
    private int selectedId = 0;

    /**
     * Backing list handed to the adapter in init(); it is changed in place, so the adapter always
     * shows its current contents.
     */
    private List<Product> qianbaos = new ArrayList<Product>();

    void init() {
        // init() can run once per view creation, so the check stops a second register call on the
        // same bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new Adapter(getActivity(), qianbaos, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    public void onEventMainThread(YongjinEvent event) {
        getDatas();
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy, the counterpart of the register call in init().
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onGetDataSuccess(List<Product> ts, boolean morePage,
                                    String[] titles) {
        super.onGetDataSuccess(ts, morePage, titles);
        // Clears the list before adding, so each load replaces the rows instead of appending. An
        // empty result leaves an empty list.
        qianbaos.clear();
        qianbaos.addAll(ts);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        try {
            // Both city ids are read when the request is built, so a changed provider value takes
            // effect on the next load. A RetrofitError is passed on in place of a response.
            int cid = cityProvider.cid().get();
            ApiResponse<Product> ar = api
                    .getLifeProducthot2(1, cid, 1, city2provider.cid().get());
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @SuppressWarnings("unchecked")
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter at the tapped position. A null item is ignored; otherwise
        // its id is kept and the list is reloaded.
        Product q = (Product) parent.getAdapter().getItem(position);
        if (null != q) {
            selectedId = q.getId();
            getDatas();
        }
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Every row holder gets the flag and flagger values read from the arguments.
            return HolderProductbItem_.build(getContext(), flag, flagger);
        }

    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";

    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

}
