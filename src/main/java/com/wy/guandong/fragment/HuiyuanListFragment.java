/*
 * A paged list of Xiaoxi entries filtered by cid and keyword. init sets the title, binds the
 * adapter over courses, loads the first page and subscribes to EventBus, and a CateEvent reloads
 * the list from page 1. getDatas calls getCourseAsync, which requests api.getHuiyuan and passes
 * the response or RetrofitError on to showGetDataResult. onGetDataSuccess then merges each page
 * into courses. Tapping an entry opens a web fragment for that entry's id.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderHuiyuanItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class HuiyuanListFragment extends RefreshListViewFragment<Xiaoxi>
        implements AdapterView.OnItemClickListener
{
    TextView tvtitle;
    Button btntopout;
    String keyword;
    int cid;

    private Adapter adapter;
    private List<Xiaoxi> courses = new ArrayList<Xiaoxi>();
    /**
     * Sent unchanged as the flag argument of every api.getHuiyuan call.
     */
    int flag = 1;

    void init()
    {

            // A cid other than 1, 2 or 3 leaves the title text as the layout set it.
            if (1 ==cid)
                tvtitle.setText("公告");
            if (2 ==cid)
                tvtitle.setText("资讯");
            if (3 ==cid)
                tvtitle.setText("问答");

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // init runs each time the view is recreated, and EventBus throws if the same subscriber
        // registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any CateEvent, whatever its content, resets paging and reloads; EventBus delivers it on the
     * main thread because of the method name.
     */
    public void onEventMainThread(CateEvent tradeEvent) {
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Xiaoxi> datas, boolean loadedAll, String[] messages) {
        super.onGetDataSuccess(datas, loadedAll, messages);
        // Page 1 replaces the list and later pages append: after a refresh, page 1 clears the old
        // rows, and page 2 then adds its rows after them.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
            getCourseAsync();
    }

    void getCourseAsync() {
        int user_id = LoginProvider.getInstance().getUserId();
        // Starts as null and stays null if the call throws; e stays null on success.
        ApiResponse<Xiaoxi> ar = null;
        RetrofitError e = null;
        try {

            ar = api.getHuiyuan(page, pageSize, cid, keyword,  null,flag,user_id);

        } catch (RetrofitError e1) {
            // The RetrofitError is caught and handed on, so the failure reaches showGetDataResult
            // instead of propagating out of this method.
            e = e1;
        }
        showGetCourseResultInUi(ar, e);
    }

    void showGetCourseResultInUi(ApiResponse<Xiaoxi> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the adapter at the tapped position, and a null item opens
        // nothing.
        Xiaoxi item = (Xiaoxi) parent.getAdapter().getItem(position);
        if (null != item) {
            // Opens a web page for the item's id with flag 2 under a fixed title.
            startFragment(Web2Fragment_.builder().url("http://app.example/mobile/aboutus.php?id="+ item.getId()+"&flag=2").title("消息").build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<Xiaoxi, MyBaseAdapterHolder<Xiaoxi>> {

        public Adapter(Context context, List<Xiaoxi> datas, Object extra) {
            super(context, datas, extra);
        }


        @Override
        public MyBaseAdapterHolder<Xiaoxi> getHolder() {
            return HolderHuiyuanItem_.build(getContext());
        }
    }
}
