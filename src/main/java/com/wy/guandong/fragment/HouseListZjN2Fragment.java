/*
 * Shows a paged, filterable list of House records fetched with api.getZhongjie and lets the user
 * narrow it by search keyword, sort order and category. init runs once the views are bound: it
 * loads the first page, subscribes to CateEvent, prepares the sort lists and then requests the
 * categories. When the categories arrive, showGetCourseResultInUi5 turns them into the second
 * filter row and only then builds the drop-down menu. Every filter change resets page to 1 and
 * reloads, and onGetDataSuccess replaces the list on page 1 and appends to it on later pages.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HoldeZhongjieItem_;
import com.wy.guandong.widget.DropDownMenuplus.DropMenuzjAdapter;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class HouseListZjN2Fragment extends RefreshListViewFragment<House> implements AdapterView.OnItemClickListener,OnFilterDoneListener{

    /**
     * Same list instance the adapter renders; onGetDataSuccess changes it in place and then
     * notifies the adapter.
     */
    private List<House> courses=new ArrayList<House>();

    private Adapter adapter;

    String keyword;
    int cid;//分类id
    /**
     * Passed through to getZhongjie unchanged; set from the fragment arguments.
     */
    int flag;
    Button btntopout;
    TextView tvtitle;
    Spinner g_admi;
    EditText etsearch;
    DropDownMenu dropDown;
    private DropMenuzjAdapter dropMenuAdapter;
    private String[] titleList;//第一排
    private FilterBean filterBean;
    private List<String> sortListData;
    private List<String> sortListData2;

    private List<InstitutionPriceBean> priceBeans2;//第二排数据

    /**
     * Sort index chosen in either sort column, sent as text to getZhongjie; stays null until a
     * sort is picked.
     */
    private String zh;
    /**
     * Id of the chosen category from the second row, sent as text; "0" means the 不限 entry.
     */
    private String lx;

    void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press reloads once instead of on both
                // key down and key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 直接获取用户输入值
                    keyword = etsearch.getText().toString().trim();
                    // Going back to page 1 makes onGetDataSuccess clear the old results instead of
                    // appending to them.
                    page=1;
                    getDatas();
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling.
                return false;
            }
        });
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // The first page is requested before the filter menu exists, so the list can show while
        // the categories are still loading.
        getDatas();

        // init runs again whenever the views are bound anew, so checking first keeps the same
        // subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        filterBean = new FilterBean();
        titleList = new String[] { "综合排序", "区域", "筛选" };
        sortListData=new ArrayList<String>();
        sortListData.add("不限");
        sortListData.add("排序从高到低");
        sortListData.add("排序从低到高");
        sortListData2=new ArrayList<String>();
        sortListData2.add("不限");
        sortListData2.add("排序从高到低");
        sortListData2.add("排序从低到高");
        // The drop-down menu is built only after this category request finishes, in
        // showGetCourseResultInUi5.
        getDatas5();//分类
    }

    /**
     * 初始化菜单筛选栏
     */
    private void initFilterDropDownView() {
        // The result can arrive after onDestroyView has cleared dropDown or after the fragment is
        // detached, so the menu is then skipped.
        if (dropDown == null || getContext() == null) {
            return;
        }

        dropMenuAdapter = new DropMenuzjAdapter(getContext(), titleList, this);
        dropMenuAdapter.setSortListData2(sortListData2);
        dropMenuAdapter.setFilterBean(filterBean);
        dropDown.setMenuAdapter(dropMenuAdapter);

        dropMenuAdapter.setOnSortCallbackListener(new DropMenuzjAdapter.OnSortCallbackListener() {
            @Override
            public void onSortCallbackListener(int item) {
                Log.d("renuovhdfiovhn2", "排序1id=" + item);
                // The index becomes the sort parameter as text, e.g. item 2 gives "2"; both sort
                // columns write this same field.
                zh=item+"";
                page=1;
                getDatas();
            }
        });
        dropMenuAdapter.setOnSortCallbackListener2(new DropMenuzjAdapter.OnSortCallbackListener() {
            @Override
            public void onSortCallbackListener(int item) {
                Log.d("renuovhdfiovhn2", "排序2id=" + item);
                zh=item+"";
                page=1;
                getDatas();
            }
        });

        dropMenuAdapter.setOnPriceCallbackListener2(new DropMenuzjAdapter.OnPriceCallbackListener() {
            @Override
            public void onPriceCallbackListener(InstitutionPriceBean item) {
                Log.d("renuovhdfiovhn2", "价格2=" + item.getName() + "--id=" + item.getId());
                // The category id goes into lx, e.g. the 不限 entry with id 0 gives "0".
                lx=item.getId()+"";
                page=1;
                getDatas();
            }
        });
    }

    /**
     * 筛选条件确定时回调
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Puts the chosen title in that column's header and collapses the open panel.
        dropDown.setPositionIndicatorText(position, positionTitle);
        dropDown.close();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any category event reloads the first page with the filters currently set.
     */
    public void onEventMainThread(CateEvent e) {
        page = 1;
        getDatas();
    }

    void back(){
        finish();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected void onGetDataSuccess(List<House> datas, boolean isLastPage,
                                    String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append, e.g. 10 rows on page 1 and then 10 on
        // page 2 leave 20 rows.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    protected void getDatas5() {
        getCourseAsync5();
    }

    void getCourseAsync() {
        ApiResponse<House> ar = null;
        try {
            // keyword, zh and lx may each be null when the user has not set them; cid and flag
            // come from the arguments.
            ar = api.getZhongjie(page, pageSize, 1, keyword,zh,lx,cid,flag);
        } catch (RetrofitError e) {

            showGetCourseResultInUi(null, e);
            return;
        }

        showGetCourseResultInUi(ar, null);

    }

    void getCourseAsync5() {
        ApiResponse<Leibie_i> ar = null;
        try {
            ar = api.getLeibiem(1, 1, cid,1);
        } catch (RetrofitError e) {

            showGetCourseResultInUi5(null, e);
            return;
        }

        showGetCourseResultInUi5(ar, null);

    }

    void showGetCourseResultInUi5(ApiResponse<Leibie_i> ar, RetrofitError e) {
        // A null response (network error) returns early, so the filter menu is never built for
        // this request.
        if (ar == null) {
            return;
        }
        priceBeans2 = new ArrayList<>();
        // 第一项为"不限"，其后为接口返回的分类
        for(int i=0;i<ar.getResults().size()+1;i++){
            InstitutionPriceBean priceBean=new InstitutionPriceBean();
            if(i==0){
                priceBean.setId(0);
                priceBean.setName("不限");
                priceBeans2.add(priceBean);
            }else{
                priceBean.setId(ar.getResults().get(i-1).getId());
                priceBean.setName(ar.getResults().get(i-1).getName());
                priceBeans2.add(priceBean);
            }
        }


        // The cast holds because priceBeans2 was just created as an ArrayList.
        filterBean.setPrice2((ArrayList<InstitutionPriceBean>) priceBeans2);

        // Each completed category request builds a new menu adapter from the current filterBean.
        initFilterDropDownView();
    }

    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        showGetDataResult(ar, e);

    }

    /**
     * Renders each House row through a HoldeZhongjieItem_ holder.
     */
    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object state) {
            super(context, datas, state);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HoldeZhongjieItem_.build(getContext());
        }
    }

}
