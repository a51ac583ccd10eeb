/*
 * Shows a paged list of Qianbao entries for the logged-in user, with a header view filled from the
 * string array that each response carries. init binds the header, the adapter and the click
 * listener and then loads the first page, so lv and tvcname must already be bound when it runs.
 * getDatas hands off to getCourseAsync, whose result goes through showGetCourseResultInUi to the
 * base class's showGetDataResult and, on success, back into onGetDataSuccess. The fields page,
 * flag and selectedItemId together form the request, and a row tap changes selectedItemId and
 * restarts at page 1.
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
import com.wy.guandong.holder.HolderQianbaoMItem_;
import com.wy.guandong.holder.QianBaoViewHeader;
import com.wy.guandong.holder.QianBaoViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class QianBaoMFragment extends RefreshListViewFragment<Qianbao> implements AdapterView.OnItemClickListener{

    private List<Qianbao> qianbaos = new ArrayList<Qianbao>();

    String keyword;

    private Adapter adapter;

    private int selectedItemId = 0;
    private QianBaoViewHeader header;
    int flag;

    TextView tvcname;

    /**
     * flag picks the title: 1 and 2 each set their own text, and any other value leaves the
     * layout's text as it is. The same flag also goes to the header and to every row holder.
     */
    void init() {
        if (flag==1) tvcname.setText("我的补贴");
        if (flag==2) tvcname.setText("我的积分");
        header = QianBaoViewHeader_.build(getActivity(),flag);
        lv.addHeaderView(header);
        adapter = new Adapter(getActivity(),qianbaos,null);
        this.lv.setAdapter(this.adapter);
        lv.setOnItemClickListener(this);

        getDatas();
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
     * Page 1 replaces the list; later pages are appended to it. ary carries the header values.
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
            // The call blocks until the server answers. A RetrofitError becomes a null response
            // plus the error, so the base class can show the failure.
            ApiResponse<Qianbao> ar = api.getQianbaoMy(page,pageSize, LoginProvider.getInstance().getUserId(),flag,selectedItemId);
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
        // After addHeaderView the list's adapter is a wrapper whose position 0 is the header, and
        // that row returns null here, so a tap on the header reloads nothing.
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

    void tvcate(){
        // Opens QianBaoTFragment with the same flag; true is passed to startFragment unchanged.
        startFragment(QianBaoTFragment_.builder().flag(flag).build(),true);
    }

    private class Adapter extends MyBaseAdapter<Qianbao, MyBaseAdapterHolder<Qianbao>> {

        public Adapter(Context context, List<Qianbao> datas, Object tag) {
            super(context, datas, tag);
        }

        @Override
        public MyBaseAdapterHolder<Qianbao> getHolder() {
            return HolderQianbaoMItem_.build(getContext(),flag);
        }
    }

}
