/*
 * Shows one list of Product rows, filled by a single request made when init runs. init builds
 * Adapter001 over items001 and then calls getDatas001, which calls api.fangchanlist and hands the
 * result or the RetrofitError to showDatas001. On success the list is replaced. The request runs
 * on whichever thread calls init, as nothing here moves it elsewhere.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderXFzhoubianListItem_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 周边的商店周边的游玩信息
 */
public class MapZhouBianFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    ListView lv001;
    private Adapter001 adapters001;
    private List<Product> items001 = new ArrayList<Product>();

    void init() {

        intListView();

    }

    @Override
    protected String getAnalyticsName() {
        return "总收益";
    }

    protected void getDatas001() {
        try {
            showDatas001(api.fangchanlist(3, 1), null);
        } catch (RetrofitError e) {
            showDatas001(null, e);
        }
    }

    void showDatas001(ApiResponse<Product> ar, RetrofitError e) {
        // A failed call arrives with ar null; the user sees a toast and the list keeps its
        // previous rows.
        if (ar == null) {
            Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Replaces rather than appends, so each successful load shows only the latest results.
        items001.clear();
        items001.addAll(ar.getResults());
        adapters001.notifyDataSetChanged();
    }

    void intListView() {
        // The adapter must be set before getDatas001, because showDatas001 notifies adapters001.
        adapters001 = new Adapter001(getActivity(), items001, null);
        lv001.setAdapter(adapters001);
        getDatas001();
    }

    private class Adapter001 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter001(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderXFzhoubianListItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
