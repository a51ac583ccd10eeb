/*
 * Shows a paged list of Qianbao entries for the logged-in user, narrowed by flag, by the id of a
 * tapped row and by a year that arrives over EventBus as a YongjinEvent. init binds the header,
 * the adapter and the click listener, registers for events and loads page 1. Each load goes from
 * getDatas to getCourseAsync to showGetCourseResultInUi to the base showGetDataResult, and
 * successful pages come back through onGetDataSuccess. Both a tap and an event reset page to 1, so
 * the next success replaces the list instead of appending to it.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.event.YongjinEvent;
import com.wy.guandong.holder.HolderQianbaoTItem_;
import com.wy.guandong.holder.QianBaoView2Header;
import com.wy.guandong.holder.QianBaoView2Header_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class QianBaoTFragment extends RefreshListViewFragment<Qianbao> implements AdapterView.OnItemClickListener{

    private List<Qianbao> qianbaos = new ArrayList<Qianbao>();

    String keyword;

    private Adapter adapter;

    private QianBaoView2Header header;
    int flag;

    TextView tvcname;

    private int selectedItemId = 0;
    /**
     * Stays null until the first YongjinEvent and is sent to the server as it is.
     */
    private String year;

    void init() {
        // Values other than 1 or 2 leave the layout's title unchanged; the flag also selects the
        // header and row holders.
        if (flag==1) tvcname.setText("销售统计");
        if (flag==2) tvcname.setText("积分详情");

        // init can run again for each new view, while unregistering happens only in onDestroy. The
        // guard keeps the same subscriber from being registered twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(QianBaoTFragment.this)) {
            EventBus.getDefault().register(QianBaoTFragment.this);
        }

        header = QianBaoView2Header_.build(getActivity(),flag);
        lv.addHeaderView(header);
        adapter = new Adapter(getActivity(),qianbaos,null);
        this.lv.setAdapter(this.adapter);
        lv.setOnItemClickListener(this);

        getDatas();
    }

    /**
     * EventBus calls this on the main thread. The new year replaces the old one while
     * selectedItemId is kept, so both filters apply to the reload.
     */
    public void onEventMainThread(YongjinEvent event) {

        year = event.getMyear();
        page = 1;
        getDatas();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * A first-page response replaces the whole list; later pages are appended. ary feeds the header.
     */
    @Override
    protected void onGetDataSuccess(List<Qianbao> datas, boolean isLastPage, String[] ary) {

        super.onGetDataSuccess(datas,isLastPage,ary);
        header.setData(ary);
        if (page == 1) {
            qianbaos.clear();
        }
        qianbaos.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();

    }

    void getCourseAsync() {

        try {
            // Blocks until the server answers. On a RetrofitError, a null response and the error
            // go to the base class so it can show the failure.
            ApiResponse<Qianbao> ar = api.getQianbaoT(page, pageSize, LoginProvider.getInstance().getUserId(),flag,selectedItemId,year);
            showGetCourseResultInUi(ar, null);
        }catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }


    }

    void showGetCourseResultInUi(ApiResponse<Qianbao> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row at position 0 yields null from the wrapping adapter, so taps on the
        // header are ignored.
        Qianbao c=(Qianbao)parent.getAdapter().getItem(position);
        if (c!=null){
            // reload the list for the selected entry
            selectedItemId = c.getId();
            page = 1;
            getDatas();
        }
    }

    void back() {
        finish();
    }

    private class Adapter extends MyBaseAdapter<Qianbao, MyBaseAdapterHolder<Qianbao>> {

        public Adapter(Context context, List<Qianbao> datas, Object tag) {
            super(context, datas, tag);
        }

        @Override
        public MyBaseAdapterHolder<Qianbao> getHolder() {
            return HolderQianbaoTItem_.build(getContext(),flag);
        }
    }

}
