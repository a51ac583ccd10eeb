/*
 * Lists Car results filtered by a search box, a category spinner and a drop-down menu whose tabs
 * come from titleList. Each filter handler stores its value in a field, resets page to 1 and calls
 * getDatas. getDatas sends keyword, zh, jg, cid, hot, classid and the other filter fields with
 * every request. getDatas2 loads the spinner's categories and the two price lists; once the price
 * lists arrive, the drop-down adapter is built and its callbacks are attached. Results pass
 * through showGetDataResult into onGetDataSuccess, which replaces or extends the list depending on
 * page.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderChe2CourseItem_;
import com.wy.guandong.widget.DropDownMenuplus.DropMenu3Adapter;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class CheListN3Fragment extends RefreshListViewFragment<Car>   implements OnItemClickListener, OnFilterDoneListener {
    private List<Car> courses = new ArrayList<>();
    private Adapter adapter;
    EditText etsearch;
    TextView tvtitle;
    Button btntopout;
    Spinner g_admi;
    /**
     * Sort choice sent as the zh query value; the first sort callback sets it to the chosen index
     * as a string.
     */
    private String zh ;
    /**
     * Price filter id as a string, set by the first price callback.
     */
    String jg ;
    private String cx ;
    private String gd ;
    private String pl ;
    DropDownMenu dropDown;
    private DropMenu3Adapter dropMenuAdapter;
    void init() {
        // Only an Enter key-down starts a search, taking the trimmed text as keyword; returning
        // false lets the field handle the event as usual.
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etsearch.getText().toString().trim();
                    page = 1;
                    getDatas();
                }
                return false;
            }
        });
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        getDatas2();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // filterBean, titleList and the sort lists must exist before initFilterDropDownView runs,
        // because it reads them when the price lists arrive.
        filterBean = new FilterBean();

        titleList = new String[]{"综合", "价格", "车型", "更多"};
        sortListData = new ArrayList<>();
        sortListData.add("不限");
        sortListData.add("排序从高到低");
        sortListData.add("排序从低到高");

        sortListData2 = new ArrayList<>();
        sortListData2.add("不限");
        sortListData2.add("热门");

    }
    private String[] titleList;

    private FilterBean filterBean;

    private List<String> sortListData;

    private List<String> sortListData2;

    private List<InstitutionPriceBean> priceBeans;

    private List<InstitutionPriceBean> priceBeans2;
    /**
     * Builds a new DropMenu3Adapter from the title, sort and filter data and installs it on
     * dropDown; this runs each time the price lists load. Each of the four callbacks stores one
     * filter value and reloads from page 1.
     */
    private void initFilterDropDownView() {


        dropMenuAdapter = new DropMenu3Adapter(this.getContext(), titleList, this);

        dropMenuAdapter.setSortListData(sortListData);
        dropMenuAdapter.setSortListData2(sortListData2);
        dropMenuAdapter.setFilterBean(filterBean);
        dropDown.setMenuAdapter(dropMenuAdapter);
        dropMenuAdapter.setOnSortCallbackListener(new DropMenu3Adapter.OnSortCallbackListener() {
            @Override
            public void onSortCallbackListener(int index) {
                Log.d("renuovhdfiovhn2","排序1id="+index);
                zh=""+index;

                page = 1;
                getDatas();
            }
        });


        dropMenuAdapter.setOnPriceCallbackListener(new DropMenu3Adapter.OnPriceCallbackListener() {
            @Override
            public void onPriceCallbackListener(InstitutionPriceBean institutionPriceBean) {
                Log.d("renuovhdfiovhn2","价格1="+institutionPriceBean.getName()+"--id="+institutionPriceBean.getId());
                jg=""+institutionPriceBean.getId();

                page = 1;
                getDatas();
            }
        });
        // A choice in the second price list sets classid to the chosen entry's id.
        dropMenuAdapter.setOnPriceCallbackListener2(new DropMenu3Adapter.OnPriceCallbackListener() {
            @Override
            public void onPriceCallbackListener(InstitutionPriceBean institutionPriceBean) {
                Log.d("renuovhdfiovhn2","价格2="+institutionPriceBean.getName()+"--id="+institutionPriceBean.getId());
                classid=institutionPriceBean.getId();
                page = 1;
                getDatas();
            }
        });
        // The second sort callback's index becomes hot, which is sent with each car request.
        dropMenuAdapter.setOnSortCallbackListener2(new DropMenu3Adapter.OnSortCallbackListener() {
            @Override
            public void onSortCallbackListener(int index) {
                Log.d("renuovhdfiovhn2","排序2id="+index);
                hot=index;
                page = 1;
                getDatas();
            }
        });
    }


    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        dropDown.setPositionIndicatorText(position, positionTitle);

        dropDown.close();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Ignores the event's contents and reloads page 1 with the current filters.
     */
    public void onEventMainThread(CateEvent event) {

        page = 1;
        getDatas();
    }
    @Override
    protected boolean isHidePlayer() {
        return false;
    }
    void back() {
        finish();
    }

    /**
     * Category id matched against the spinner entries and sent with each car request; it is
     * replaced when a spinner item is selected.
     */
    int cid;
    int classid;
    String keyword;
    int flag;
    /**
     * Index from the second sort list, 0 until one is chosen.
     */
    int hot=0;

    @Override
    protected void onGetDataSuccess(List<Car> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // A first-page response replaces the whole list; later pages are appended to it.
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

    protected void getDatas2() {
        getCourseAsync2();
        getCourseAsync3();
    }
    void getCourseAsync() {
        try {
            // page and pageSize pick the slice of results; each filter field is sent as it stands,
            // so zh and jg are null until their callbacks run.
            showGetCourseResultInUi(api.getCar(page,pageSize,1,keyword,zh,jg,cx,gd,pl,cid,flag,hot,classid), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }
    void showGetCourseResultInUi(ApiResponse<Car> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }
    void getCourseAsync2() {
        try {
            // Failures still reach the result methods, which return early when ar is null.
            showGetCourseResultInUi2(api.getCarfenlei(4), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }
    void getCourseAsync3() {
        try {
            showGetCourseResultInUi3(api.getCarfenlei3(flag), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi3(null, e);
        }
    }
    /**
     * Kept so the spinner listener can map a selected position back to a category id.
     */
    private List<Product> categories = new ArrayList<>();
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        // Returns when ar or the spinner is null; otherwise results must hold at least getCount() entries.
        if (ar == null || g_admi == null) return;
        String titles[]=new String[ar.getCount()];
        categories = ar.getResults();
        for (int i=0;i<ar.getCount();i++){
            titles[i] = ar.getResults().get(i).getTitle();
            if (cid==ar.getResults().get(i).getId())
                g_admi.setSelection(i, true);
        }
        // A new ArrayAdapter of the titles replaces whatever the spinner showed before.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles);
        g_admi.setAdapter(adapter);
        // Picking a spinner entry sets cid to that category's id and reloads from page 1.
        g_admi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cid=categories.get(position).getId();
                page = 1;
                getDatas();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting again after setAdapter applies the choice to the new titles. For example, with
        // result ids 3, 7, 9 and cid 7, position 1 is selected.
        for (int i=0;i<ar.getCount();i++){
            if (cid==ar.getResults().get(i).getId())
                g_admi.setSelection(i, true);
        }
    }

    /**
     * Reads both price lists from the first result; getNum and getCom give each list's length,
     * counting the leading "不限" entry with id 0. Entries from index 1 copy id and title from getP
     * and getP2 at the same index, so index 0 of those lists is never copied. For example, getNum
     * 3 gives "不限", then getP().get(1) and getP().get(2).
     */
    void showGetCourseResultInUi3(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null || dropDown == null) return;
        priceBeans = new ArrayList<>();
        priceBeans2 = new ArrayList<>();
        List<String> priceList = new ArrayList<>();
        List<String> priceList2 = new ArrayList<>();
        List<Product> pp = ar.getResults().get(0).getP();
        List<Product> pp2 = ar.getResults().get(0).getP2();
                for (int j = 0; j < ar.getResults().get(0).getCom(); j++) {
                    InstitutionPriceBean institutionPriceBean = new InstitutionPriceBean();
                    if (j == 0) {
                        institutionPriceBean.setId(0);
                        institutionPriceBean.setName("不限");
                        priceBeans2.add(institutionPriceBean);
                    } else {
                        institutionPriceBean.setId(pp2.get(j).getId());
                        institutionPriceBean.setName(pp2.get(j).getTitle());
                        priceBeans2.add(institutionPriceBean);
                    }
                }
                for (int j = 0; j < ar.getResults().get(0).getNum(); j++) {
                    InstitutionPriceBean institutionPriceBean = new InstitutionPriceBean();
                    if (j == 0) {
                        institutionPriceBean.setId(0);
                        institutionPriceBean.setName("不限");
                        priceBeans.add(institutionPriceBean);
                    } else {
                        institutionPriceBean.setId(pp.get(j).getId());
                        institutionPriceBean.setName(pp.get(j).getTitle());
                        priceBeans.add(institutionPriceBean);
                    }
                }
        // The casts hold because both lists were just created as ArrayList.
        filterBean.setPrice((ArrayList<InstitutionPriceBean>) priceBeans);
        filterBean.setPrice2((ArrayList<InstitutionPriceBean>) priceBeans2);
        // The menu is rebuilt only after the price lists are set on filterBean, so it opens with
        // the latest prices.
        initFilterDropDownView();
    }



    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
    /**
     * Rows of the car list are built by HolderChe2CourseItem_.
     */
    private class Adapter extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

        @Override
        public MyBaseAdapterHolder<Car> getHolder() {
            return HolderChe2CourseItem_.build(getContext());
        }

        public Adapter(Context context, List<Car> datas, Object extra) {
            super(context, datas, extra);
        }
    }
}
