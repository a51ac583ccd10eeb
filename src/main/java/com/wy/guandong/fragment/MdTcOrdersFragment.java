/*
 * Shows a paged list of TcOrders for the logged-in user, filtered by flag, and opens an order's
 * detail when an item is tapped. init empties the shared orders list, attaches the adapter and
 * calls getDatas. getDatas goes through getCourseAsync to the api request, and then through
 * showGetCourseResultInUi to the inherited showGetDataResult. onGetDataSuccess then merges the
 * returned rows into orders and refreshes the list.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.holder.HolderMdTcOrdersItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MdTcOrdersFragment extends RefreshListViewFragment<TcOrders> implements AdapterView.OnItemClickListener {
    private Adapter adapter;
    private List<TcOrders> orders = new ArrayList<TcOrders>();
    String keyword;
    int flag;

    void init() {
        orders.clear();
        // The adapter wraps this same orders list, so changes to orders appear after
        // notifyDataSetChanged.
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();

    }

    @Override
    protected void onGetDataSuccess(List<TcOrders> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows and later pages append them; a first page of 10 rows followed
        // by a second page of 10 leaves 20.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Only RetrofitError is caught. In that case result stays null and the error is passed on
     * instead, so the display step always runs with whichever of the two values is set.
     */
    void getCourseAsync() {
        RetrofitError error = null;
        ApiResponse<TcOrders> result=null;
        try {
            // page and pageSize come from the inherited paging state, and the user id is read at
            // request time.
            result = api.getMdTcOrders(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1);
        } catch (RetrofitError e) {
            error=e;
        }
        showGetCourseResultInUi(result,error);
    }

    void showGetCourseResultInUi(ApiResponse<TcOrders> ar, RetrofitError e) {
        showGetDataResult(ar,e);
    }

    private class Adapter extends MyBaseAdapter<TcOrders, MyBaseAdapterHolder<TcOrders>> {

        public Adapter(Context context, List<TcOrders> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<TcOrders> getHolder() {
            return HolderMdTcOrdersItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the list's own adapter; a null item opens nothing.
        TcOrders item = (TcOrders) parent.getAdapter().getItem(position);
        if (item != null) {
            startFragment(TcOrdersDetailFragment_.builder().orderId(item.getId()).build(),
                    true);
        }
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
