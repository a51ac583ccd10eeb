/*
 * Shows a paged list of houses loaded through api.getHouseList, narrowed by a search keyword and
 * by drop-down filter selections, with a four-column product grid loaded separately. init wires
 * the Enter-key search, the list adapter, EventBus registration, the grid and a background OkHttp
 * request. The JSON from that request is parsed in showResultInUi into a region tree. initData
 * then adds fixed price, layout, area, type and tag lists, and initFilterDropDownView hands them
 * to the drop-down menu adapter. Each menu callback stores its choice in one of the string fields
 * qy, jg, hx, gd or px, resets page to 1 and calls getDatas. onGetDataSuccess replaces the rows on
 * page 1 and appends them on later pages.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderFfenleiItem_;
import com.wy.guandong.holder.HolderHouseItem_;
import com.wy.guandong.widget.DropDownMenuplus.DropMenufc1Adapter;
import com.wy.guandong.widget.DropDownMenuplus.demobean.AreaBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionHuxingBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.ProvinceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;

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
 * List fragment whose paging and refresh come from RefreshListViewFragment; it also receives row
 * clicks and the drop-down menu's filter-done notifications.
 */
public class HouseListXfN2Fragment extends RefreshListViewFragment<House> implements AdapterView.OnItemClickListener, OnFilterDoneListener {

    /**
     * Sent as the flag argument of getHouseList on every load.
     */
    int flag;
    /**
     * Passed as the flag of HouseDetailFragment when a row is opened.
     */
    int cid;

    /**
     * Row adapter over courses, so changes to courses show up after notifyDataSetChanged.
     */
    private Adapter adapter;
    /**
     * Backing list for the house rows; cleared on page 1 and appended to on later pages in
     * onGetDataSuccess.
     */
    private List<House> courses = new ArrayList<House>();

    /*=================================菜单数据区=======================================*/
    private List<Leibie_i> leibieDataList = new ArrayList<Leibie_i>();
    /**
     * Receives the menu adapter in initFilterDropDownView and is updated and closed in
     * onFilterDone.
     */
    DropDownMenu dropDown;                  //下拉菜单
    private DropMenufc1Adapter dropMenuAdapter;
    /**
     * Five tab titles, set in initData before the menu adapter is built.
     */
    private String[] titleList;
    /**
     * Created fresh in initView, filled by showResultInUi and initData, then handed to the menu
     * adapter.
     */
    private FilterBean filterBean;
    private List<ProvinceBean> provinceBeans;//第一层数据（地区）
    private List<InstitutionPriceBean> priceBeans;//第二层（价格）
    private List<InstitutionHuxingBean> huxingBeans;//第三层（户型）
    private List<FilterBean.InstitutionObject> objectbeans;//第四层（物品，面积）
    private List<FilterBean.PlaceProperty> propertyBeans;//第四层（物品，类型）
    private List<FilterBean.Bed> beds;//第四层（物品，采光）
    private List<AreaBean> areaBeans;//（地区具体--第一层）
    private List<FilterBean.InstitutionPlace> places;//第四层(类型）
    private List<FilterBean.InstitutionFeature> features;//第四层（物品）
    private List<String> sortListData;//排序
    private List<CityBean> cityBeans;//（第二层--地铁等）
    /**
     * Has one entry, so the outer loop in showResultInUi runs once, with i equal to 0.
     */
    private String[] lebie = {"区域"};
    /**
     * Child labels used when the outer loop index is 2.
     */
    private String[] fujin = {"不限", "3000米内", "2000米内", "1000米内"};
    /**
     * Child labels used when the outer loop index is 1.
     */
    private String[] ditie = {"不限", "1号线", "2号线", "3号线", "4号线", "5号线", "6号线", "7号线", "8号线"};
    private String[] quyu = {"不限", "南关区", "宽城区", "朝阳区", "二道区", "绿园区", "双阳区", "九台区", "农安县", "榆树市", "德惠市", "净月区", "汽开区", "经开区", "高新区", "范家屯", "合隆", "莲花山", "北湖"};


    /**
     * Set by both price callbacks, whichever fired last; null until a price is chosen, like the
     * four fields below.
     */
    private String jg;
    /**
     * Set by the sort callback.
     */
    private String px;
    /**
     * Set by the layout callback.
     */
    private String hx;
    /**
     * Set by the multi-filter callback as three positions joined by underscores.
     */
    private String gd;
    /**
     * Set by the place callback from cityPosition.
     */
    private String qy;

    /*=================================菜单数据区END======================================*/


    void init() {
        // The Enter key in the search box starts a new search from the first page.
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode){
                    //修改回车键功能
                    case KeyEvent.KEYCODE_ENTER:
                        // A key press delivers both ACTION_DOWN and ACTION_UP, so only the down
                        // event runs the search; otherwise one press would fetch twice.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            break;
                        }
                        // Stored in a field because getCourseAsync reads keyword on every later
                        // page and filter reload.
                        keyword = etsearch.getText().toString().trim();
                        // Page 1 makes onGetDataSuccess clear the old rows instead of appending to
                        // them.
                        page = 1;
                        getDatas();
                        break;
                }

                // Returning false leaves the key unconsumed, so the EditText's own handling still
                // runs.
                return false;
            }

        });

        // The adapter shares the courses list, which later loads update in place.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // First load, sent before any filter is chosen, so all five filter fields are still null.
        getDatas();
        //获取EventBus的默认实例
        EventBus.getDefault().register(this);
        // Sets up the product grid and starts its load.
        intListView2();
        // Starts the asynchronous request whose response builds the filter menu.
        getEnqueue();
    }

    /**
     * Fills the fixed filter lists; initView must run first, because it creates these lists and
     * add would otherwise fail on null.
     */
    private void initData() {
        // Tab order of the menu: region, price, layout, more, sort.
        titleList = new String[]{"区域", "价格", "户型", "更多", "排序"};

        // Sort labels; onSortCallbackListener passes on an int that becomes px.
        sortListData = new ArrayList<String>();
        sortListData.add("综合排序");
        sortListData.add("单价 从高到低");
        sortListData.add("单价 从低到高");
        sortListData.add("总价 从高到低");
        sortListData.add("总价 从低到高");
        sortListData.add("最新发布");
        // Builds 33 entries: id 0 is "不限", and ids 1 to 32 are named "房间" plus the index, e.g. i =
        // 5 gives "房间5".
        for (int i = 0; i < 33; i++) {
            AreaBean bean = new AreaBean();
            if (i == 0) {
                bean.setId(i);
                bean.setName("不限");
                bean.setPid("没用String");
                areaBeans.add(bean);

            } else {
                bean.setId(i);
                bean.setName("房间" + i);
                bean.setPid("没用String");
                areaBeans.add(bean);

            }
        }
        // Nine price buckets whose id equals their index; the price callback sends that id as jg,
        // so picking "80-100万" sends "3".
        for (int i = 0; i < 9; i++) {
            InstitutionPriceBean bean = new InstitutionPriceBean();
            if (i == 0) {
                bean.setId(i);
                bean.setName("不限");
                priceBeans.add(bean);

            } else if (i == 1) {
                bean.setId(i);
                bean.setName("50万以下");
                priceBeans.add(bean);

            } else if (i == 2) {
                bean.setId(i);
                bean.setName("50-80万");
                priceBeans.add(bean);

            } else if (i == 3) {
                bean.setId(i);
                bean.setName("80-100万");
                priceBeans.add(bean);

            } else if (i == 4) {
                bean.setId(i);
                bean.setName("100-120万");
                priceBeans.add(bean);

            } else if (i == 5) {
                bean.setId(i);
                bean.setName("120-150万");
                priceBeans.add(bean);

            } else if (i == 6) {
                bean.setId(i);
                bean.setName("150-200万");
                priceBeans.add(bean);

            } else if (i == 7) {
                bean.setId(i);
                bean.setName("200-300万");
                priceBeans.add(bean);

            } else if (i == 8) {
                bean.setId(i);
                bean.setName("300万以上");
                priceBeans.add(bean);

            }
        }
        // Layout ids 0 to 6: 0 is "不限", 1 to 5 are named i plus "居" (i = 3 gives "3居"), and 6 is
        // "5居+"; hx receives the id.
        for (int i = 0; i < 7; i++) {
            InstitutionHuxingBean bean = new InstitutionHuxingBean();
            if (i == 0) {
                bean.setName("不限");
                bean.setId(i);
                huxingBeans.add(bean);

            } else if(i ==6){
                bean.setName("5居+");
                bean.setId(i);
                huxingBeans.add(bean);

            }else {
                bean.setName(i * 1 + "居");
                bean.setId(i);
                huxingBeans.add(bean);
            }
        }
        // Nine floor-area ranges, id equal to index, from "不限" (0) to "200㎡以上" (8).
        for (int i = 0; i < 9; i++) {
            FilterBean.InstitutionObject object = new FilterBean.InstitutionObject();
            if (i == 0) {
                object.setId(i);
                object.setType("不限");
                objectbeans.add(object);

            } else if (i == 1) {
                object.setId(i);
                object.setType("50㎡以下");
                objectbeans.add(object);

            } else if (i == 2) {
                object.setId(i);
                object.setType("50-70㎡");
                objectbeans.add(object);

            } else if (i == 3) {
                object.setId(i);
                object.setType("70-90㎡");
                objectbeans.add(object);

            } else if (i == 4) {
                object.setId(i);
                object.setType("90-110㎡");
                objectbeans.add(object);

            } else if (i == 5) {
                object.setId(i);
                object.setType("110-130㎡");
                objectbeans.add(object);

            } else if (i == 6) {
                object.setId(i);
                object.setType("130-150㎡");
                objectbeans.add(object);

            } else if (i == 7) {
                object.setId(i);
                object.setType("150-200㎡");
                objectbeans.add(object);

            } else if (i == 8) {
                object.setId(i);
                object.setType("200㎡以上");
                objectbeans.add(object);

            }
        }
        // Six property types with ids 0 to 5, id 0 meaning no restriction.
        for (int i = 0; i < 6; i++) {
            FilterBean.PlaceProperty place = new FilterBean.PlaceProperty();
            if (i == 0) {
                place.setId(i);
                place.setName("不限");
                propertyBeans.add(place);

            } else if (i == 1) {
                place.setId(i);
                place.setName("住宅");
                propertyBeans.add(place);

            } else if (i == 2) {
                place.setId(i);
                place.setName("别墅");
                propertyBeans.add(place);

            } else if (i == 3) {
                place.setId(i);
                place.setName("商业");
                propertyBeans.add(place);

            } else if (i == 4) {
                place.setId(i);
                place.setName("写字楼");
                propertyBeans.add(place);
            } else if (i == 5) {
                place.setId(i);
                place.setName("底商");
                propertyBeans.add(place);

            }
        }
        // Five tag options with ids 0 to 4, id 0 meaning no restriction.
        for (int i = 0; i < 5; i++) {
            FilterBean.Bed bed = new FilterBean.Bed();
            if (i == 0) {
                bed.setId(i);
                bed.setName("不限");
                beds.add(bed);

            } else if (i == 1) {
                bed.setId(i);
                bed.setName("品牌房企");
                beds.add(bed);

            } else if (i == 2) {
                bed.setId(i);
                bed.setName("小户型");
                beds.add(bed);

            } else if (i == 3) {
                bed.setId(i);
                bed.setName("学区房");
                beds.add(bed);

            } else if(i==4){
                bed.setId(i);
                bed.setName("随时看房");
                beds.add(bed);

            }
        }

        // These casts hold because initView creates each list as an ArrayList; any other List type
        // here would throw ClassCastException.
        filterBean.setBed((ArrayList<FilterBean.Bed>) beds);
        filterBean.setObject((ArrayList<FilterBean.InstitutionObject>) objectbeans);
        filterBean.setProperty((ArrayList<FilterBean.PlaceProperty>) propertyBeans);
        filterBean.setPrice((ArrayList<InstitutionPriceBean>) priceBeans);
        filterBean.setHuxing((ArrayList<InstitutionHuxingBean>) huxingBeans);

    }

    /**
     * Sent as 0 to getHouseList; nothing shown changes it.
     */
    int productId = 0;
    /**
     * Sent as 0 to getHouseList as well.
     */
    int xqid = 0;

    /*=================================listview2=======================================*/
    void intListView2() {

        adapters2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapters2);
        // Four items per grid row.
        lv2.setNumColumns(4);

        getDatas2();
    }


    GridView lv2;

    /**
     * Entry point for grid loads; it always loads the same fixed query.
     */
    protected void getDatas2() {
        getCourseAsync2();
    }

    /**
     * Errors from the synchronous Retrofit call are turned into a null response and passed to the
     * result handler.
     */
    void getCourseAsync2() {
        try {
            ApiResponse<Product> ar = api.fangchanlist(2, 1);
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }
    /**
     * Grid adapter over items2.
     */
    private Adapter2 adapters2;
    private List<Product> items2 = new ArrayList<Product>();

    /**
     * On failure ar is null and the grid keeps whatever it showed before; e is not examined.
     */
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        // 请求失败时没有数据
        if (ar == null) {
            return;
        }
        // A successful result replaces the grid contents entirely, so repeated loads never
        // duplicate items.
        items2.clear();//清除原有的数据
        items2.addAll(ar.getResults());//向数据集list2中添加数据
        adapters2.notifyDataSetChanged();//刷新数据

    }


    /**
     * Grid adapter whose cells are built by HolderFfenleiItem_.
     */
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {


        public Adapter2(final Context context, final List<Product> datas, final Object extra) {

            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {

            return HolderFfenleiItem_.build(getContext(), 1, 1);
        }


    }

    /*=================================listview2END======================================*/

    /*********************************菜单逻辑********************************************************/
    //初始化地区等菜单数据
    private void initView() {
        // Recreates the filter bean and every list, so each server response rebuilds the menu from
        // empty instead of adding to old entries.
        filterBean = new FilterBean();//添加数据

        provinceBeans = new ArrayList<ProvinceBean>();
        areaBeans = new ArrayList<AreaBean>();

        priceBeans = new ArrayList<InstitutionPriceBean>();
        huxingBeans = new ArrayList<InstitutionHuxingBean>();
        objectbeans = new ArrayList<FilterBean.InstitutionObject>();
        propertyBeans = new ArrayList<FilterBean.PlaceProperty>();
        beds = new ArrayList<FilterBean.Bed>();
        places = new ArrayList<FilterBean.InstitutionPlace>();
        features = new ArrayList<FilterBean.InstitutionFeature>();

    }

    /**
     * Sends an asynchronous GET with OkHttp; the response body goes to showResultInUi.
     */
    void getEnqueue() {
        try {
            // A new client is built on each call to this method.
            OkHttpClient ok = new OkHttpClient.Builder().build();
            Request request = new Request.Builder().url("http://api.house-listing.example/api/fang.php").build();
            Call call = ok.newCall(request);
            // enqueue returns at once and the Callback runs later on a thread managed by OkHttp.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory and can be called only once per
                    // response.
                    String result = response.body().string();
                    showResultInUi(result);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the request end up here.
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON into Leibie_i entries, builds the region tree, adds the fixed lists with
     * initData and installs the menu adapter, in that order.
     */
    void showResultInUi(String result) {
        //解析
        ApiResponse<Leibie_i> ar = new Gson().fromJson(result, new TypeToken<ApiResponse<Leibie_i>>() {
        }.getType());
        //更新列表中的元素
        leibieDataList.clear();
        // The previous entries are cleared first, so a repeated response replaces the data instead
        // of doubling it.
        leibieDataList.addAll(ar.getResults());
        //填充第一层数据
        initView();
        //填充第二层数据
        for (int i = 0; i < lebie.length; i++) {
            // One ProvinceBean per lebie label, each with its own fresh cityBeans list.
            ProvinceBean provinceBean = new ProvinceBean();
            cityBeans = new ArrayList<CityBean>();
            // The ++i/--i pair sets the id to i + 1 while reading lebie[i], so i ends unchanged;
            // for i = 0 the id is 1 and the name "区域".
            provinceBean.setId(++i);
            provinceBean.setName(lebie[--i]);
            provinceBean.setPid("没用String");
            //填充第三层数据
            if (i == 0) {
                for (Leibie_i data : leibieDataList) {
                    if (data.getPid() == 0) {
                        CityBean cityBean = new CityBean();
                        // This local list shadows the areaBeans field, so the field filled in
                        // initData is left as it is.
                        List<AreaBean> areaBeans = new ArrayList<AreaBean>();

                        cityBean.setId(data.getId());
                        cityBean.setName(data.getName());
                        cityBean.setPid("" + data.getPid());
                        //填充第四层数据
                        AreaBean areaBean0 = new AreaBean();
                        areaBean0.setId(0);
                        areaBean0.setName("全部");
                        areaBean0.setPid("0");
                        areaBeans.add(areaBean0);
                        // Scans the whole list once for each top-level entry, so the work grows
                        // with the square of the entry count.
                        for (Leibie_i data2 : leibieDataList) {
                            if (data2.getPid() == data.getId()) {
                                AreaBean areaBean = new AreaBean();
                                areaBean.setId(data2.getId());
                                areaBean.setName(data2.getName());
                                areaBean.setPid("" + data2.getPid());
                                areaBeans.add(areaBean);
                            }
                        }
                        cityBean.setChild((ArrayList<AreaBean>) areaBeans);
                        cityBeans.add(cityBean);
                    }
                }
            }
            // The same ++j/--j trick applies: ditie index 0 ("不限") gets id 1, and pid is the outer
            // index as a string.
            if (i == 1) {//详细地铁
                for (int j = 0; j < ditie.length; j++) {
                    CityBean cityBean = new CityBean();
                    cityBean.setId(++j);
                    cityBean.setName(ditie[--j]);
                    cityBean.setPid("" + i);
                    cityBeans.add(cityBean);
                }
            }
            // Same layout as above, using the fujin labels.
            if (i == 2) {//附近
                for (int j = 0; j < fujin.length; j++) {
                    CityBean cityBean = new CityBean();
                    cityBean.setId(++j);
                    cityBean.setName(fujin[--j]);
                    cityBean.setPid("" + i);
                    cityBeans.add(cityBean);
                }
            }
            provinceBean.setChild((ArrayList<CityBean>) cityBeans);
            provinceBeans.add(provinceBean);

        }
        // Only provinceBeans is attached here; the other lists are attached in initData.
        filterBean.setProvince((ArrayList<ProvinceBean>) provinceBeans);
        //添加数据
        initData();
        //设置adapter
        initFilterDropDownView();
    }

    /**
     * Only updates the tab label and closes the menu; the list reloads come from the specific
     * callbacks registered below.
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Sets the tab text at position to the chosen title.
        dropDown.setPositionIndicatorText(position, positionTitle);//设置标题区域的名字，若没有选择就是“区域，筛选，排序”
        dropDown.close();

    }

    private void initFilterDropDownView() {
        // Built on every response, so the menu is installed again each time showResultInUi runs.
        dropMenuAdapter = new DropMenufc1Adapter(getContext(), titleList, this, 2);

        dropMenuAdapter.setSortListData(sortListData);
        dropMenuAdapter.setFilterBean(filterBean);
        dropDown.setMenuAdapter(dropMenuAdapter); //菜单填充

        // Only cityPosition is kept, so a pick at city position 3 sends qy "3"; the province and
        // area positions are only logged.
        dropMenuAdapter.setOnPlaceCallbackListener(new DropMenufc1Adapter.OnPlaceCallbackListener() {
            @Override
            public void onPlaceCallbackListener(int provincePosition, int cityPosition, int areaPosition) {
                Log.d("renuovhdfiovhn", "省的id=" + provincePosition + "--" + cityPosition + "--" + areaPosition);
                qy = cityPosition + "";
                Log.d("renuovhdfiovhn", qy);
                page = 1;
                getDatas();

            }
        });
        dropMenuAdapter.setOnMultiFilterCallbackListener(new DropMenufc1Adapter.OnMultiFilterCallbackListener() {
            @Override
            public void onMultiFilterCallbackListener(int cityPosition, int streetPosition, int default_id) {
                Log.d("renuovhdfiovhn2", "d的id=" + cityPosition + "--" + streetPosition + "--" + default_id);
                // Joins the three values with underscores, e.g. 2, 0 and 5 give "2_0_5".
                gd = cityPosition + "_" + streetPosition + "_" + default_id;
                Log.d("renuovhdfiovhn", gd);
                page = 1;
                getDatas();
            }
        });
        dropMenuAdapter.setOnPrCallbackListener(new DropMenufc1Adapter.OnPrCallbackListener() {
            @Override
            public void onPrCallbackListener(Product item) {
                Log.d("renuovhdfiovhn2", "价格=" + item.getBiaoqian() + "--id=" + item.getBiaoqian2());
                int id = item.getId();
                if (id > 0)
                {
                    Log.d("renuovhdfiovhn2", "id="+id);
                    jg = id+"";
                } else{
                    jg = item.getBiaoqian() + "_" + item.getBiaoqian2();
                }

                page =1;
                getDatas();
            }
        });
        // Sends the chosen bucket id, e.g. "120-150万" sends "5".
        dropMenuAdapter.setOnPriceCallbackListener(new DropMenufc1Adapter.OnPriceCallbackListener() {
            @Override
            public void onPriceCallbackListener(InstitutionPriceBean item) {
                Log.d("renuovhdfiovhn2", "价格=" + item.getName() + "--id=" + item.getId());
                jg = item.getId() + "";
                Log.d("renuovhdfiovhn", jg);
                page = 1;
                getDatas();
            }
        });
        // Sends the sort index received from the adapter as a string.
        dropMenuAdapter.setOnSortCallbackListener(new DropMenufc1Adapter.OnSortCallbackListener() {
            @Override
            public void onSortCallbackListener(int item) {
                Log.d("renuovhdfiovhn2", "排序id=" + item);
                px = item + "";
                Log.d("renuovhdfiovhn", px);
                page = 1;
                getDatas();
            }
        });
        // Sends the layout id, e.g. "2居" sends "2".
        dropMenuAdapter.setOnHuxingCallbackListener(new DropMenufc1Adapter.onHuxingCallbackListener() {
            @Override
            public void onHuxingCallbackListener(InstitutionHuxingBean item) {
                Log.d("renuovhdfiovhn2", "户型=" + item.getName() + "--id=" + item.getId());
                hx = item.getId() + "";
                Log.d("renuovhdfiovhn", hx);
                page = 1;
                getDatas();
            }
        });
    }


    /**
     * Balances the registration in init; without it EventBus keeps a reference and would deliver
     * CateEvents to the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        //解除绑定注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted CateEvent; the event's
     * contents are ignored, and the list reloads from page 1 with the current filters.
     */
    public void onEventMainThread(CateEvent event) {

        page = 1;

        getDatas();
    }


    TextView tvtitle;
    EditText etsearch;

    Button btntopout;
    /**
     * Null until Enter is pressed in the search box, and sent as is to getHouseList.
     */
    String keyword;


    /*=================================按键逻辑=======================================*/

    void back() {
        // Closes this screen.
        finish();
    }


    /**
     * Each of these four handlers opens the same HouseListXqN2Fragment with flag 1.
     */
    void ivqblp() {
        startFragment(HouseListXqN2Fragment_.builder().flag(1).build(), false);

    }
    void ivzslp() {
        startFragment(HouseListXqN2Fragment_.builder().flag(1).build(), false);

    }
    void ivkplp() {
        startFragment(HouseListXqN2Fragment_.builder().flag(1).build(), false);

    }
    void ivdzj() {
        startFragment(HouseListXqN2Fragment_.builder().flag(1).build(), false);

    }
    /*=================================按键逻辑END=======================================*/

    /*=================================listview逻辑=======================================*/
    @Override
    protected void onGetDataSuccess(List<House> datas, boolean isLastPage, String[] ary) {
        // The base class runs first with the same page data; this override then updates courses.
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 means a new search or filter, so the old rows are dropped; later pages are
        // appended to them.
        if (page == 1) {
            courses.clear();//清除原有的数据
        }
        courses.addAll(datas);//向数据集listj中添加数据
        adapter.notifyDataSetChanged();//刷新数据
    }

    @Override
    protected void getDatas() {
        // Every reload goes through getCourseAsync, so search, filter and event reloads all send
        // the same set of parameters.
        getCourseAsync();
    }

    void getCourseAsync() {
        try {
            // Sends the current page, the base page size, the zeroed ids, the keyword, flag and
            // all five filter fields, including any that are still null.
            ApiResponse<House> ar = api.getHouseList(page ,pageSize, productId, xqid, 0, 0, keyword , flag,qy, jg, hx, gd, px);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            // A Retrofit failure is forwarded as a null response with its error for the base class
            // to report.
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        // The base class decides between success and error, and on success it calls
        // onGetDataSuccess.
        showGetDataResult(ar,e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the ListView's own adapter; positions that yield null are ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item != null) {
            House temc = (House) item;
            // Opens the detail screen for the tapped house, passing cid as its flag.
            startFragment(HouseDetailFragment_.builder().productId(temc.getId()).flag(cid).build(), true);
        }
    }

    /**
     * Row adapter whose views are built by HolderHouseItem_.
     */
    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HolderHouseItem_.build(getContext(), 1, 1);
        }
    }

    /*=================================listview逻辑END=======================================*/

    @Override
    protected String getAnalyticsName() {
        // Fixed name reported for analytics.
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        // Tells the base class not to hide its player on this screen.
        return false;
    }

}
