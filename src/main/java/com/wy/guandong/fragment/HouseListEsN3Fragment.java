/*
 * Shows a paged list of houses from api.getErshou, narrowed by a search keyword and a five-tab
 * drop-down menu, plus a four-column product grid from api.fangchanlist. At startup, init wires
 * the list, loads the first page, loads the grid and sends an HTTP GET for categories. Only when
 * that JSON arrives do initView, initData and initFilterDropDownView build the menu data and
 * adapter, in that order. Each menu callback, an Enter in the search field and each CateEvent on
 * the bus store filter values or the keyword in fields, reset page to 1 and call getDatas. The
 * background request reads those fields, and its results return on the UI thread, where page 1
 * replaces the courses list and later pages append to it.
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
import com.wy.guandong.R;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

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

@EFragment(R.layout.house_frg_list_es_n3)
public class HouseListEsN3Fragment extends RefreshListViewFragment<House> implements
        AdapterView.OnItemClickListener,
        OnFilterDoneListener {
    /**
     * Adapter over courses; it reads that list directly, so changes to courses appear only after
     * notifyDataSetChanged.
     */
    private Adapter adapter;
    /**
     * Sent as the fourth argument of getErshou and as the detail screen's flag on item click;
     * nothing in this class assigns it.
     */
    int cid;
    /**
     * Five tab titles for the drop-down, filled by initData and passed to DropMenufc1Adapter.
     */
    private String[] titleList;
    /**
     * Sent as getErshou's flag argument; nothing in this class assigns it.
     */
    int flag;
    /**
     * Holds the option lists the drop-down shows; initView recreates it on each category response,
     * and showResultInUi and initData fill it before the menu adapter receives it.
     */
    private FilterBean filterBean;
    private DropMenufc1Adapter dropMenuAdapter;

    /**
     * These lists stay null until initView runs, so initData and the place callback, which reads
     * beds, work only after the category response has arrived.
     */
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
     * Six sort labels in display order, built by initData.
     */
    private List<String> sortListData;
    @ViewById
    DropDownMenu dropDown;
    @ViewById
    EditText etsearch;
    @ViewById
    TextView tvtitle;
    @ViewById
    GridView lv2;
    @ViewById
    Button btntopout;
    /**
     * Stays null until Enter is pressed in the search field; a blank field then gives an empty
     * string, which is sent as is.
     */
    String keyword;
    private List<House> courses = new ArrayList<House>();
    /**
     * Flat category list from the JSON response, cleared and refilled on each response; entries
     * with pid 0 are parents, and the others point at a parent's id.
     */
    private List<Leibie_i> leibieDataList = new ArrayList<Leibie_i>();
    /**
     * Labels for the three top-level region entries; index i becomes entry id i+1 and decides
     * which children showResultInUi builds.
     */
    private String[] lebie = {"区域", "地铁", "附近"};
    /**
     * Option labels for the 附近 and 地铁 entries; the option at index j gets id j+1, so 不限 is id 1,
     * not 0.
     */
    private String[] fujin = {"不限", "3000米内", "2000米内", "1000米内"};
    private String[] ditie = {"不限", "1号线", "2号线", "3号线", "4号线", "5号线", "6号线", "7号线", "8号线"};
    private String[] quyu = {"不限", "南关区", "宽城区", "朝阳区", "二道区", "绿园区", "双阳区", "九台区", "农安县", "榆树市", "德惠市", "净月区", "汽开区", "经开区", "高新区", "范家屯","合隆","莲花山","北湖"};
    /**
     * qy and gd hold values joined with underscores by the place and multi-filter callbacks, e.g.
     * "2_0_3" for gd; gd is sent to getErshou.
     */
    private String qy;
    private String gd;
    private String jg;//价格
    private String px;//排序
    private String hx;//户型
    /**
     * Runs once the views are bound. The adapter is set before the first getDatas so the result
     * has somewhere to go, and the EventBus registration here pairs with the unregister in
     * onDestroy.
     */
    @AfterViews
    void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps one Enter press from searching twice, once on
                // key down and once on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etsearch.getText().toString().trim();
                    // Resetting page to 1 makes onGetDataSuccess clear the old rows rather than
                    // append the new search to them.
                    page = 1;
                    getDatas();
                }
                // Returning false leaves the key event unconsumed, so the EditText's own key
                // handling still runs.
                return false;
            }
        });
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        EventBus.getDefault().register(this);
        intListView2();

        // The drop-down menu is built only when this request answers; initFilterDropDownView is
        // not called before then.
        getEnqueue();
    }

    /**
     * Binds each House through a holder from HolderHouseItem_.build, with both extra arguments set
     * to 1.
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

    /**
     * Fills the tab titles, sort labels and fixed option lists, then hands five of the lists to
     * filterBean. It must run after initView, which creates these lists; if it runs earlier they
     * are null and the first add throws. Each bean's id equals its index, so id 0 is the 不限 entry
     * in every list.
     */
    private void initData() {
        titleList = new String[]{"区域", "价格","户型", "更多", "排序"};
        sortListData = new ArrayList<String>();
        sortListData.add("综合排序");
        sortListData.add("单价 从高到低");
        sortListData.add("单价 从低到高");
        sortListData.add("总价 从高到低");
        sortListData.add("总价 从低到高");
        sortListData.add("最新发布");
        // 33 entries: id 0 is 不限, and ids 1 to 32 are named 房间 plus the id, e.g. 房间5.
        for (int i = 0; i <33 ; i++) {
            AreaBean ab=new AreaBean();
            if(i==0){
                ab.setId(i);
                ab.setName("不限");
                ab.setPid("没用String");
                areaBeans.add(ab);
            }else {
                ab.setId(i);
                ab.setName("房间"+i);
                ab.setPid("没用String");
                areaBeans.add(ab);
            }

        }
        for (int i = 0; i <9 ; i++) {
            InstitutionPriceBean ipb = new InstitutionPriceBean();
            if (i == 0) {
                ipb.setId(i);
                ipb.setName("不限");
                priceBeans.add(ipb);
            } else if (i == 1) {
                ipb.setId(i);
                ipb.setName("50万以下");
                priceBeans.add(ipb);
            } else if (i == 2) {
                ipb.setId(i);
                ipb.setName("50-80万");
                priceBeans.add(ipb);
            } else if (i == 3) {
                ipb.setId(i);
                ipb.setName("80-100万");
                priceBeans.add(ipb);
            } else if (i == 4) {
                ipb.setId(i);
                ipb.setName("100-120万");
                priceBeans.add(ipb);
            } else if (i == 5) {
                ipb.setId(i);
                ipb.setName("120-150万");
                priceBeans.add(ipb);
            }else if (i == 6) {
                ipb.setId(i);
                ipb.setName("150-200万");
                priceBeans.add(ipb);
            }else if (i == 7) {
                ipb.setId(i);
                ipb.setName("200-300万");
                priceBeans.add(ipb);
            }else if (i == 8) {
                ipb.setId(i);
                ipb.setName("300万以上");
                priceBeans.add(ipb);
            }
        }
        for (int i = 0; i <7 ; i++) {
            InstitutionHuxingBean ihb=new InstitutionHuxingBean();
            if (i == 0) {
                ihb.setId(i);
                ihb.setName("不限");
                huxingBeans.add(ihb);
            }else if(i==6){
                ihb.setId(i);
                ihb.setName("5居+");
                huxingBeans.add(ihb);
            }else{
                ihb.setId(i);
                // i*1+"居" gives 1居 to 5居 for i from 1 to 5; i = 6 is handled above as 5居+.
                ihb.setName(i*1+"居");
                huxingBeans.add(ihb);
            }


        }
        for (int i = 0; i <9 ; i++) {

            FilterBean.InstitutionObject io=new FilterBean.InstitutionObject();
            if (i == 0) {
                io.setId(i);
                io.setType("不限");
                objectbeans.add(io);
            } else if (i == 1) {
                io.setId(i);
                io.setType("50㎡以下");
                objectbeans.add(io);
            } else if (i == 2) {
                io.setId(i);
                io.setType("50-70㎡");
                objectbeans.add(io);
            } else if (i == 3) {
                io.setId(i);
                io.setType("70-90㎡");
                objectbeans.add(io);
            } else if (i == 4) {
                io.setId(i);
                io.setType("90-110㎡");
                objectbeans.add(io);
            } else if (i == 5) {
                io.setId(i);
                io.setType("110-130㎡");
                objectbeans.add(io);
            }else if (i == 6) {
                io.setId(i);
                io.setType("130-150㎡");
                objectbeans.add(io);
            }

            else if (i == 7) {
                io.setId(i);
                io.setType("150-200㎡");
                objectbeans.add(io);
            }
            else if (i == 8) {
                io.setId(i);
                io.setType("200㎡以上");
                objectbeans.add(io);
            }

        }
        for (int i = 0; i <6; i++) {


            FilterBean.PlaceProperty ph=new FilterBean.PlaceProperty();
            if(i==0){
                ph.setId(i);
                ph.setName("不限");
                propertyBeans.add(ph);
            }else if(i==1){
                ph.setId(i);
                ph.setName("住宅");
                propertyBeans.add(ph);

            }else if(i==2){
                ph.setId(i);
                ph.setName("别墅");
                propertyBeans.add(ph);

            }else if(i==3){
                ph.setId(i);
                ph.setName("商业");
                propertyBeans.add(ph);

            }else if(i==4){
                ph.setId(i);
                ph.setName("写字楼");
                propertyBeans.add(ph);

            }else if(i==5){
                ph.setId(i);
                ph.setName("底商");
                propertyBeans.add(ph);
            }




        }
        // The place callback appends a name from beds to qy by index, so the order of these five
        // names matters.
        for (int i = 0; i <5 ; i++) {


            FilterBean.Bed bd=new FilterBean.Bed();
            if(i==0){
                bd.setId(i);
                bd.setName("不限");
                beds.add(bd);
            }
            else if(i==1){
                bd.setId(i);
                bd.setName("品牌房企");
                beds.add(bd);

            }else if(i==2){
                bd.setId(i);
                bd.setName("小户型");
                beds.add(bd);

            }else if(i==3){
                bd.setId(i);
                bd.setName("学区房");
                beds.add(bd);

            }else if(i==4){
                bd.setId(i);
                bd.setName("随时看房");
                beds.add(bd);

            }
        }

        // These casts hold because initView creates each list as an ArrayList.
        filterBean.setBed((ArrayList<FilterBean.Bed>) beds);
        filterBean.setObject((ArrayList<FilterBean.InstitutionObject>) objectbeans);
        filterBean.setProperty((ArrayList<FilterBean.PlaceProperty>) propertyBeans);
        filterBean.setPrice((ArrayList<InstitutionPriceBean>) priceBeans);
        filterBean.setHuxing((ArrayList<InstitutionHuxingBean>) huxingBeans);


    }

    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // A local flag of 22 for the grid's holders, leaving the fragment's flag field that
            // getCourseAsync sends to getErshou.
            int flag = 22;
            return HolderFfenleiItem_.build(getContext(), flag, 1);
        }
    }

    /**
     * Backing list of adapters2; showGetCourseResultInUi2 replaces its contents.
     */
    private List<Product> items2 = new ArrayList<Product>();
    private Adapter2 adapters2;

    /**
     * Sets four columns and loads the grid once; the grid has no paging.
     */
    void intListView2() {
        adapters2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapters2);
        lv2.setNumColumns(4);
        getDatas2();
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    /**
     * Runs on a background thread and calls fangchanlist with the fixed arguments 2 and 1. A
     * RetrofitError is passed on as a null response, which the UI step ignores, so the grid keeps
     * its previous items.
     */
    @Background
    void getCourseAsync2() {
        try {
            ApiResponse<Product> ar = api.fangchanlist(
                    2, 1
            );
            showGetCourseResultInUi2(ar, null);

        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        // Clearing before addAll replaces the grid's items, so a second load does not stack on top
        // of the first.
        items2.clear();
        items2.addAll(ar.getResults());
        adapters2.notifyDataSetChanged();
    }

    /**
     * Creates a new FilterBean and empty lists on every call, so a repeated category response
     * rebuilds the menu data from scratch instead of adding duplicate entries.
     */
    private void initView() {

        filterBean = new FilterBean();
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

    @Background
    void getEnqueue() {
        try {
            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder().url("http://house-service.example/api/fang.php").build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once into a string, since an OkHttp response body can be
                    // consumed only once.
                    String strjson = response.body().string();
                    showResultInUi(strjson);

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Parses the category JSON, builds the three-entry region tree, then fills the remaining
     * options and builds the menu. Order matters: initView must run before the loop adds to
     * provinceBeans, and initFilterDropDownView comes last, once titleList, sortListData and
     * filterBean are filled.
     */
    @UiThread
    void showResultInUi(String strjson) {
        Gson gson = new Gson();
        ApiResponse<Leibie_i> ar = gson.fromJson(strjson, new TypeToken<ApiResponse<Leibie_i>>() {}.getType());
        leibieDataList.clear();
        leibieDataList.addAll(ar.getResults());

        initView();
        for (int i = 0; i < lebie.length; i++) {
            ProvinceBean pb = new ProvinceBean();
            // A fresh city list for each top-level entry, so each entry keeps only its own
            // children.
            cityBeans = new ArrayList<CityBean>();
            pb.setId(i + 1);
            pb.setName(lebie[i]);
            pb.setPid("没用String");
            if (i == 0) {
                for (Leibie_i lb : leibieDataList) {
                    // Entries with pid 0 become second-level items. For each one, a second pass
                    // over the whole list collects the entries whose pid is its id, so the work
                    // grows with the square of the list size. Example: {id 5, pid 0, A} and {id 7,
                    // pid 5, B} give item A with the children 全部 (id 0) and B (id 7).
                    if (lb.getPid() == 0) {
                        CityBean cb = new CityBean();
                        // This local list shadows the areaBeans field, so the field is left
                        // untouched here.
                        List<AreaBean> areaBeans = new ArrayList<AreaBean>();
                        cb.setId(lb.getId());
                        cb.setName(lb.getName());
                        cb.setPid(lb.getPid() + "");

                        // 全部 with id 0 is always the first child, so a parent with no children of
                        // its own still offers one choice.
                        AreaBean allArea = new AreaBean();
                        allArea.setId(0);
                        allArea.setName("全部");
                        allArea.setPid("0");
                        areaBeans.add(allArea);
                        for (Leibie_i lba : leibieDataList) {
                            if (lba.getPid() == lb.getId()) {
                                AreaBean childArea = new AreaBean();
                                childArea.setId(lba.getId());
                                childArea.setName(lba.getName());
                                childArea.setPid(lba.getPid() + "");
                                areaBeans.add(childArea);
                            }
                        }
                        cb.setChild((ArrayList<AreaBean>) areaBeans);
                        cityBeans.add(cb);

                    }
                }
            }
            if (i == 1) {
                // Ids start at 1: 不限 is id 1 and 1号线 is id 2.
                for (int j = 0; j < ditie.length; j++) {
                    CityBean ct = new CityBean();
                    ct.setId(j + 1);
                    ct.setName(ditie[j]);
                    ct.setPid(i + "");
                    cityBeans.add(ct);
                }
            }
            if (i == 2) {
                for (int j = 0; j < fujin.length; j++) {
                    CityBean ct = new CityBean();
                    ct.setId(j + 1);
                    ct.setName(fujin[j]);
                    ct.setPid(i + "");
                    cityBeans.add(ct);
                }
            }
            pb.setChild((ArrayList<CityBean>) cityBeans);
            provinceBeans.add(pb);
        }

        filterBean.setProvince((ArrayList<ProvinceBean>) provinceBeans);
        initData();
        initFilterDropDownView();
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        dropDown.setPositionIndicatorText(position, positionTitle);
        dropDown.close();
    }

    private void initFilterDropDownView() {
        // Passing this makes this fragment receive onFilterDone.
        dropMenuAdapter = new DropMenufc1Adapter(getContext(), titleList, this,2);
        dropMenuAdapter.setSortListData(sortListData);
        dropMenuAdapter.setFilterBean(filterBean);
        dropDown.setMenuAdapter(dropMenuAdapter);
        dropMenuAdapter.setOnPlaceCallbackListener(new DropMenufc1Adapter.OnPlaceCallbackListener() {
            @Override
            public void onPlaceCallbackListener(int provincein, int cityin, int leixingin) {
                Log.d("renuovhdfiovhn", "省的id=" + provincein + "--" + cityin + "--" + leixingin);
                // leixingin indexes beds, so it must be between 0 and 4; e.g. 1, 3 and 2 give qy
                // "1_3_小户型".
                qy = provincein + "_" + cityin + "_" + beds.get(leixingin).getName();
                Log.d("renuovhdfiovhn", qy);
                // Every callback resets page to 1 before fetching, so the filtered result replaces
                // the list instead of being appended to it.
                page = 1;
                getDatas();
            }
        });
        dropMenuAdapter.setOnMultiFilterCallbackListener(new DropMenufc1Adapter.OnMultiFilterCallbackListener() {
            @Override
            public void onMultiFilterCallbackListener(int huxing, int shou, int mianji) {
                Log.d("renuovhdfiovhn2", "d的id=" + huxing + "--" + shou + "--" + mianji);
                gd = huxing + "_" + shou + "_" + mianji;
                Log.d("renuovhdfiovhn", gd);
                page = 1;
                getDatas();
            }
        });
        dropMenuAdapter.setOnPrCallbackListener(new DropMenufc1Adapter.OnPrCallbackListener() {
            @Override
            public void onPrCallbackListener(Product pr) {
                Log.d("renuovhdfiovhn2", "价格=" + pr.getBiaoqian() + "--id=" + pr.getBiaoqian2());
                int userId = pr.getId();
                // A positive id is sent on its own; otherwise jg joins getBiaoqian and
                // getBiaoqian2 with an underscore, e.g. "80_120".
                if (userId > 0) {
                    Log.d("renuovhdfiovhn2", "id=" + userId);
                    jg = userId + "";
                } else {

                    jg = pr.getBiaoqian() +"_"+ pr.getBiaoqian2();
                }
                page = 1;
                getDatas();
            }
        });
        dropMenuAdapter.setOnPriceCallbackListener(new DropMenufc1Adapter.OnPriceCallbackListener() {
            @Override
            public void onPriceCallbackListener(InstitutionPriceBean institutionPriceBean) {
                Log.d("renuovhdfiovhn2", "价格=" + institutionPriceBean.getName() + "--id=" + institutionPriceBean.getId());
                // This callback and the one above both write jg, so whichever fired last decides
                // the price that is sent.
                jg = institutionPriceBean.getId() + "";
                Log.d("renuovhdfiovhn", jg);
                page = 1;
                getDatas();
            }
        });
        dropMenuAdapter.setOnSortCallbackListener(new DropMenufc1Adapter.OnSortCallbackListener() {
            @Override
            public void onSortCallbackListener(final int positionin) {

                Log.d("renuovhdfiovhn2", "排序id=" + positionin);
                // The sort position is sent as text, e.g. "5" for the sixth label, 最新发布.
                px = positionin + "";
                Log.d("renuovhdfiovhn", px);
                page = 1;
                getDatas();
            }
        });
        dropMenuAdapter.setOnHuxingCallbackListener(new DropMenufc1Adapter.onHuxingCallbackListener() {
         @Override
         public void onHuxingCallbackListener(InstitutionHuxingBean institutionHuxingBean) {
                Log.d("renuovhdfiovhn2", "户型=" + institutionHuxingBean.getName() + "--id=" + institutionHuxingBean.getId());
                // Because initData makes each id equal to its index, picking 3居 sends "3" and 不限
                // sends "0".
                hx = institutionHuxingBean.getId() + "";
                Log.d("renuovhdfiovhn", hx);
                page = 1;
                getDatas();
         }
     });

    }

    @Override
    public void onDestroy() {
        // Unregistering before super pairs with the register in init, so the bus keeps no
        // reference to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus finds this method by its onEventMainThread name and calls it on the main
     * thread for each posted CateEvent; it reloads page 1 with the current filters.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void ivqblp() {
        startFragment(HouseListXqN2Fragment_.builder().build(), false);
    }

    @Click
    void ivzslp() {
        startFragment(HouseListXqN2Fragment_.builder().build(), false);
    }

    @Click
    void ivkplp() {
        startFragment(HouseListXqN2Fragment_.builder().build(), false);
    }

    @Click
    void ivdzj() {
        startFragment(HouseListXqN2Fragment_.builder().build(), false);
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * The base class runs first. Then page 1 replaces courses and any later page appends to it,
     * e.g. page 2 adds its rows below page 1's.
     */
    @Override
    protected void onGetDataSuccess(List<House> datas, boolean over, String[] reverse) {
        super.onGetDataSuccess(datas, over, reverse);
        if (page == 1)
            courses.clear();
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Runs off the main thread and reads the page, keyword and filter fields as they are at call
     * time; filters never chosen are sent as null. A RetrofitError is passed to the UI step in
     * place of a response, and both outcomes go to showGetDataResult.
     */
    @Background
    void getCourseAsync() {
        try {
            ApiResponse<House> ar = api.getErshou(
                    page,
                    pageSize,
                    0,
                    cid,
                    0,
                    0,
                    keyword,
                    flag,
                    px, hx, jg, gd
            );
            showGetCourseResultInUi(ar, null);

        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through parent's adapter keeps position matched to the row even when
        // the list wraps its adapter, and the null check skips rows that carry no House.
        House h = (House) parent.getAdapter().getItem(position);
        if (h != null) {
            // cid goes to the detail screen as its flag.
            startFragment(HouseDetailFragment_.builder()
                    .productId(h.getId()).flag(cid)
                    .build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

}
