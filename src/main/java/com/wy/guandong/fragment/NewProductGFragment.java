/*
 * Shows products in a two-column grid under a header, with a drop-down menu that filters by
 * category, price and sort order. Setup first fetches category data over HTTP and parses the JSON
 * reply into one province node whose children are the categories. Fixed price ranges and sort
 * options are added, and all of it is handed to the drop-down adapter. Header page changes, menu
 * picks and posted CateEvents reset page to 1 and call getDatas, which queries the product API on
 * a background thread and returns the result on the UI thread. EventBus registration in init is
 * paired with unregistration in onDestroy.
 */
package com.wy.guandong.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderProduct3Item_;
import com.wy.guandong.holder.ShopViewHeader;
import com.wy.guandong.holder.ShopViewHeader_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.DropDownMenuplus.DropMenuAdapter;
import com.wy.guandong.widget.DropDownMenuplus.demobean.AreaBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionHuxingBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.ProvinceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.MLog;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit.RetrofitError;

/**
 * 商品列表
 */
@EFragment(R.layout.fragment_newrefresh_gridview)
public class NewProductGFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener, OnFilterDoneListener {
    /**
     * Backing list shared by reference with the adapter; onGetDataSuccess clears it for page 1 and
     * appends for later pages, then notifies the adapter.
     */
    private List<Product> courses = new ArrayList<>();
    private Adapter adapter;
    @Pref
    ConfigProvider_ configProvider;

    private ShopViewHeader header;
    @FragmentArg
    int flag;
    @FragmentArg
    int cid;
    @FragmentArg
    int flagger;
    @ViewById(R.id.et_search)
    EditText etsearch;
    String keyword;
    @ViewById(R.id.ll_invis)
    LinearLayout invis;

    @ViewById(R.id.tv_p_title)
    TextView tvtitle;

    int sid;

    /**
     * Category id sent both in the category request and in every product query; it starts at 0 and
     * is overwritten by header page changes and by the category callback of the drop-down menu.
     */
    int shiid = 0;
    @ViewById(R.id.dropDownMenu)
    DropDownMenu dropDown;
    private DropMenuAdapter dropMenuAdapter;

    @ViewById(R.id.rl_p_head)
    RelativeLayout p_head;

    @ViewById(R.id.tv_p_title)
    TextView tttitle;

    /**
     * Passed unchanged to the product query and on to the detail fragment when an item is tapped.
     */
    @FragmentArg
    int pkid = 0;
    @FragmentArg
    int lid;

    /**
     * Title of the first drop-down column; initData replaces an empty value with "类别".
     */
    @FragmentArg
    String mingzi = "";

    int mendianid = 0;
    /**
     * Price filter id as a string; it stays null until a price is picked and is sent in the
     * product query as it stands.
     */
    private String jg;
    private List<Leibie_i> leibieDataList = new ArrayList<>();

    private DisplayImageOptions displayImageOptions;

    // 筛选
    private String[] titleList;
    private List<String> sortListData;
    private List<String> sortListData2;
    //    筛选结束
    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr;

    private String[] fujin = {"不限", "3000米内", "2000米内", "1000米内"};
    private String[] ditie = {"不限", "1号线", "2号线", "3号线", "4号线", "5号线", "6号线", "7号线", "8号线"};
    private String[] quyu = {"不限", "南关区", "宽城区", "朝阳区", "二道区", "绿园区", "双阳区", "九台区", "农安县", "榆树市", "德惠市"};

    /**
     * Rebuilt by initView on each accepted category response, then filled with the province and
     * price lists that the drop-down adapter reads.
     */
    private FilterBean filterBean;

    private List<ProvinceBean> provinceBeans;
    private List<CityBean> cityBeans;
    private List<AreaBean> areaBeans;
    private List<InstitutionPriceBean> priceBeans;
    private List<InstitutionHuxingBean> huxingBeans;
    private List<FilterBean.InstitutionObject> objectbeans;
    private List<FilterBean.PlaceProperty> propertyBeans;
    private List<FilterBean.Bed> beds;
    private List<FilterBean.InstitutionPlace> places;
    private List<FilterBean.InstitutionFeature> features;
    /**
     * Sort index as a string, set by the sort callback and sent in the product query.
     */
    private String px;
    private String qy;
    private String hx;
    private String gd;

    ArrayList<String> imageIdList = new ArrayList<>();

    @AfterViews
    void init() {
        getEnqueue();
        // The adapter holds the same courses list, so changes made in onGetDataSuccess appear once
        // notifyDataSetChanged runs.
        adapter = new Adapter(getActivity(), courses, null);
        header = ShopViewHeader_.build(getActivity(), 1, this);
        // A header page change makes the page number the category id and reloads from page 1, so
        // results of earlier pages are dropped.
        header.setOnProgressChanged(new ShopViewHeader.OnProgressChanged() {
            @Override
            public void progressChanged(int pagerNum) {
                Log.d("ddddddqqqq", pagerNum + "");
                shiid = pagerNum;
                page = 1;
                getDatas();
            }
        });
        lv.addHeaderView(header);
        lv.setAdapter(adapter);
        // Two products per row.
        lv.setNumColumns(2);
        lv.setOnItemClickListener(this);
        getDatas();
        // EventBus throws when the same subscriber is registered twice, so registration is skipped
        // if it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus delivers each posted CateEvent here on the main thread; the list reloads from page
     * 1 using the filter fields already set.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Click(R.id.ll_back)
    void back() {
        finish();
    }

    @AfterInject
    void getEnqueue() {
        try {
            // The request carries cid and the current shiid, with lid fixed at 0.
            String uri = "http://api.shop.example/api/guandong.php?act=listproductfenlei2&pid=" + cid + "&shiid=" + shiid + "&lid=0";
            Log.d("cccc000",uri);
            OkHttpClient client = new OkHttpClient.Builder().build();
            Request.Builder requestBuilder = new Request.Builder().url(uri);
            Request request = requestBuilder.build();

            // The reply body is read on OkHttp's callback thread and passed straight to
            // showResultInUi; onFailure does nothing, so a failed request leaves the drop-down
            // menu unbuilt.
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    final String s = response.body().string();
                    showResultInUi(s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the category reply and builds the filter menu from it; it returns before touching any
     * state on malformed JSON, null results, or an ary with fewer than two entries.
     */
    void showResultInUi(String results) {
        Gson gson = new Gson();
        ApiResponse<Leibie_i> ar;
        try {
            ar = gson.fromJson(results, new TypeToken<ApiResponse<Leibie_i>>() {
            }.getType());
        } catch (JsonParseException e) {
            return;
        }
        if (ar == null || ar.getResults() == null || ar.getAry() == null || ar.getAry().length < 2) {
            return;
        }
        // Replaces rather than appends, so a repeated response does not duplicate categories.
        leibieDataList.clear();
        leibieDataList.addAll(ar.getResults());
        // 开始组装数据初始化控件
        initView();
        ProvinceBean provinceBean = new ProvinceBean();
        cityBeans = new ArrayList<>();
        // The server's ary must hold at least two entries: the first must parse as an int and
        // becomes the province id, the second becomes its name. Without them the filter menu is
        // not built.
        try {
            provinceBean.setId(Integer.parseInt(ar.getAry()[0]));
        } catch (NumberFormatException e) {
            return;
        }
        provinceBean.setName(ar.getAry()[1]);

        provinceBean.setPid("没用String");
        // Each category becomes a city under the single province; for example results with ids 5
        // and 7 give two CityBeans with ids 5 and 7, each with pid "1".
        for (Leibie_i leibie_i : leibieDataList) {
            CityBean cityBean = new CityBean();
            cityBean.setId(leibie_i.getId());
            cityBean.setName(leibie_i.getName());
            cityBean.setPid("1");
            cityBeans.add(cityBean);
        }
        // The cast holds because cityBeans was created as an ArrayList just above; the same holds
        // for provinceBeans, created in initView.
        provinceBean.setChild((ArrayList<CityBean>) cityBeans);
        provinceBeans.add(provinceBean);
        filterBean.setProvince((ArrayList<ProvinceBean>) provinceBeans);
        // initData must run before initFilterDropDownView, since the drop-down adapter is built
        // from titleList, sortListData and the price list set there.
        initData();

        initFilterDropDownView();

    }

    private void initView() {
        filterBean = new FilterBean();
        provinceBeans = new ArrayList<>();
        areaBeans = new ArrayList<>();
        priceBeans = new ArrayList<>();
        huxingBeans = new ArrayList<>();
        objectbeans = new ArrayList<>();
        propertyBeans = new ArrayList<>();
        beds = new ArrayList<>();
        places = new ArrayList<>();
        features = new ArrayList<>();
    }

    /**
     * Sets the three column titles and the sort options, and adds the nine fixed price ranges to
     * filterBean.
     */
    private void initData() {

        if (this.mingzi.equals("")) {
            this.mingzi = "类别";
        }
        titleList = new String[]{this.mingzi, "价格", "排序"};
        // 排序集合
        sortListData = new ArrayList<>();
        sortListData.add("价格 从低到高");
        sortListData.add("价格 从高到底");
        sortListData.add("销量 从低到高");
        sortListData.add("销量 从高到底");
        // 筛选价格
        for (int i = 0; i < 9; i++) {
            InstitutionPriceBean institutionPriceBean = new InstitutionPriceBean();
            if (i == 0) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("不限");
                priceBeans.add(institutionPriceBean);
            } else if (i == 1) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("50以下");
                priceBeans.add(institutionPriceBean);
            } else if (i == 2) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("50-200");
                priceBeans.add(institutionPriceBean);
            } else if (i == 3) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("200-500");
                priceBeans.add(institutionPriceBean);
            } else if (i == 4) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("500-1000");
                priceBeans.add(institutionPriceBean);
            } else if (i == 5) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("1000-2000");
                priceBeans.add(institutionPriceBean);
            } else if (i == 6) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("2000-5000");
                priceBeans.add(institutionPriceBean);
            } else if (i == 7) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("5000-10000");
                priceBeans.add(institutionPriceBean);
            } else if (i == 8) {
                institutionPriceBean.setId(i);
                institutionPriceBean.setName("10000以上");
                priceBeans.add(institutionPriceBean);
            }
            // Runs on every pass with the same list reference, so after the loop filterBean holds
            // all nine ranges.
            filterBean.setPrice((ArrayList<InstitutionPriceBean>) priceBeans);
        }

    }

    // 生成省/市/区三级的占位筛选数据
    private List<ProvinceBean> updateFilter01() {
        // Every province shares one city list and every city shares one area list, so a change to
        // any node's children shows under all of them; index 0 of each level is named "不限".
        List<ProvinceBean> provinceList = new ArrayList<>();
        List<CityBean> cityList = new ArrayList<>();
        List<AreaBean> areaList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AreaBean areaBean = new AreaBean();
            if (i == 0) {
                areaBean.setId(i);
                areaBean.setName("不限");
                areaBean.setPid("没用String");
                areaList.add(areaBean);
            } else {
                areaBean.setId(i);
                areaBean.setName("更新区" + i);
                areaBean.setPid("没用String");
                areaList.add(areaBean);
            }
        }
        MLog.d("区的数据:" + areaList.size());
        for (int i = 0; i < 10; i++) {
            CityBean cityBean = new CityBean();
            if (i == 0) {
                cityBean.setId(i);
                cityBean.setName("不限");
                cityBean.setPid("没用String");
                cityList.add(cityBean);
                cityBean.setChild((ArrayList<AreaBean>) areaList);
            } else {
                cityBean.setId(i);
                cityBean.setName("更新市" + i);
                cityBean.setPid("没用String");
                cityList.add(cityBean);
                cityBean.setChild((ArrayList<AreaBean>) areaList);
            }
        }
        for (int i = 0; i < 10; i++) {
            ProvinceBean provinceBean = new ProvinceBean();
            if (i == 0) {
                provinceBean.setId(i);
                provinceBean.setName("不限");
                provinceBean.setPid("没用String");
                provinceList.add(provinceBean);
                provinceBean.setChild((ArrayList<CityBean>) cityList);
            } else {
                provinceBean.setId(i);
                provinceBean.setName("更新省" + i);
                provinceBean.setPid("没用String");
                provinceList.add(provinceBean);
                provinceBean.setChild((ArrayList<CityBean>) cityList);
            }
        }
        return provinceList;
    }


    /**
     * 请求商品列表下拉刷新
     */
    @Override
    protected void getDatas() {
        // Delegates to the background fetch; callers set page beforehand.
        getCourseAsync();
    }

    /**
     * Runs off the UI thread; a RetrofitError is not rethrown but passed on as the second argument
     * so showGetDataResult can handle the failure.
     */
    @Background
    void getCourseAsync() {
        try {
            // Sends page, pageSize and the current filter fields (shiid, jg, px, pkid, keyword and
            // the fragment args) with fixed values in the other slots.
            ApiResponse<Product> ar = api.getNewProductmain(page, pageSize, sid, cid, mendianid, pkid, keyword, flag, px, "", jg, "", shiid, lid, 1);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }

    /**
     * Moves the result onto the UI thread before it reaches showGetDataResult, which runs the list
     * and view updates.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isEnd, String[] strings) {
        super.onGetDataSuccess(datas, isEnd, strings);
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is taken from the adapter view's own adapter rather than courses; a null item
        // opens nothing.
        Product product = (Product) adapterView.getAdapter().getItem(i);

        if (product != null) {
            Log.d("c", product.getId() + "     " + pkid + "");
            // Opens the detail screen, passing flagger as its flag together with pkid.
            startFragment(shangpinDetailFragment_.builder().productId(product.getId()).flag(flagger).pkid(pkid).build(), true);
        }
    }

    /**
     * Adapter whose row holders are built with both flag and flagger.
     */
    private class Adapter extends
            MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);

        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProduct3Item_.build(getContext(), flag, flagger);
        }
    }


    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    //筛选切换界面
    private void initFilterDropDownView() {
        try {
            dropMenuAdapter = new DropMenuAdapter(getContext(), titleList, this);
            dropMenuAdapter.setSortListData(sortListData);
            dropMenuAdapter.setFilterBean(filterBean);
            dropDown.setMenuAdapter(dropMenuAdapter);
            dropMenuAdapter.setOnPlaceCallbackListener2(new DropMenuAdapter.OnPlaceCallbackListener2() {
                @Override
                public void onPlaceCallbackListener2(int shiid2) {
                    // The chosen category id replaces the one the header or the initial args set.
                    shiid = shiid2;

                    Log.d("ddddd000", shiid + "");
                    page = 1;
                    getDatas();
                }
            });

            dropMenuAdapter.setOnPriceCallbackListener(new DropMenuAdapter.OnPriceCallbackListener() {
                @Override
                public void onPriceCallbackListener(InstitutionPriceBean item) {
                    jg = item.getId() + "";
                    page = 1;
                    getDatas();
                }
            });

            dropMenuAdapter.setOnSortCallbackListener(new DropMenuAdapter.OnSortCallbackListener() {

                @Override
                public void onSortCallbackListener(int item) {
                    Log.d("renuovhdfiovhn2", "排序id=" + item + "");
                    // The sort index is sent as text; for example item 2 gives px "2".
                    px = item + "";
                    Log.d("renuovhdfiovhn", px);
                    page = 1;
                    getDatas();
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        dropDown.setPositionIndicatorText(position, positionTitle);
        dropDown.close();
    }

    /**
     * Window.setStatusBarColor exists only from API 21, so on older devices the call does nothing.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    void gonongfu() {
        // Opens the product list again with fixed category arguments in place of the current ones.
        startFragment(ProductGFragment_.builder().shiid(0).cid(1190).mingzi("农副产品").lid(999).flag(1).build(), false);


    }

}
