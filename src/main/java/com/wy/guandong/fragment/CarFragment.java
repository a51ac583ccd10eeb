/*
 * Shows a paged list of cars that the user can narrow by search text, category buttons, events and
 * a four-tab dropdown menu. Each trigger writes the fields that feed the query, resets page to 1
 * and calls getDatas. getCourseAsync reads the city id, calls api.getCarList with the page and
 * filter fields on a background thread, and hands the response or error to showGetDataResult on
 * the UI thread. onGetDataSuccess receives each successful page: it replaces or extends the shared
 * courses list, takes new brand options from the server and builds the dropdown menu on its first
 * call. flag picks the title in init, goes to the API and is passed to each row holder.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.adapter.GirdDropDownAdapter;
import com.wy.guandong.adapter.ListDropDownAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderCarItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

/**
 * The layout frag_car is inflated and its views bound by CarFragment_, which then calls init.
 */
@EFragment(R.layout.frag_car)

public class CarFragment extends     RefreshGridViewFragment<Car> implements AdapterView.OnItemClickListener {


    private Adapter adapter;
    /**
     * Backing list shared with adapter: cleared when page 1 arrives, appended to for later pages.
     */
    private List<Car> courses = new ArrayList<>();
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_tubiao)
    TableLayout tvtubiao;
    @ViewById(R.id.p_head)
    RelativeLayout p_head;
    /**
     * Search text sent to getCarList; it comes from the fragment argument and is replaced whenever
     * Enter is pressed in the search box.
     */
    @SuppressWarnings("WeakerAccess")
    @FragmentArg
    String keyword;
    @FragmentArg
    int sid;
    @FragmentArg
    int tid;
    @FragmentArg
    int flagger;
    /**
     * The default of 0 stays whenever the argument bundle lacks this key, since
     * injectFragmentArguments_ only overwrites keys that are present.
     */
    @FragmentArg
    int pkid = 0;
    @FragmentArg
    int cid;
    /**
     * Selects the title branch in init, is sent to getCarList and is handed to every
     * HolderCarItem_; the three category buttons set it to 3, 4 or 5.
     */
    @FragmentArg
    int flag;
    @FragmentArg
    int uid;
    /**
     * Sort code chosen in the first dropdown tab and sent to getCarList; c, p and cn below hold
     * the brand, price and type codes the same way.
     */
    @FragmentArg
    String s = "";
    @FragmentArg
    String c = "";

    @FragmentArg
    String p = "";

    @FragmentArg
    String cn = "";

    @Bean
    CityProvider_ cityProvider;


    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter constellationAdapter;
    private GirdDropDownAdapter cityAdapter;
    private ListDropDownAdapter sexAdapter;
    private TitlePopup titlePopup;
    private int constellationPosition = 0;
    /**
     * Sent as the last argument of getCarList; nothing in this class changes it from 0.
     */
    int teshu = 0;

    /**
     * mprice, morder and mkey are stored by onEventMainThread(CateEvent).
     */
    int mprice = 0;
    int morder = 0;
    /**
     * The first initDrop call sets this to 1 so the menu is built once. Later responses replace
     * bids and bname and rebuild the brand list adapter.
     */
    int kaiguan=0;
    String mkey = "";

    @Click({R.id.tv_qiche, R.id.tv_qichex})
    void tvqiche()
    {
        // Changes the query and the holders built afterward; init is not rerun, so the title and
        // header visibility stay as first set.
        flag=3;
        // Restarting at page 1 makes onGetDataSuccess clear the old rows instead of appending.
        page = 1;
        getDatas();
    }


    @Click({R.id.tv_qiche2, R.id.tv_qichex2})
    void tvqichex()
    {
        flag=4;
        page = 1;
        getDatas();
    }

    @Click({R.id.tv_qiche3, R.id.tv_qichex3})
    void tvqichex3()
    {
        flag=5;
        page = 1;
        getDatas();
    }


    /**
     * A TaocanEvent closes this fragment.
     */
    public void onEventMainThread(TaocanEvent event) {
        finish();
    }


    //筛选器
    String ggfl = "";
    /**
     * Parallel to pname: the type tab maps a clicked position to the code at the same index, e.g.
     * position 4 sends cn = "4".
     */
    String[] pids = {"0", "1", "2", "3","4","5","6","7"};
    String[] pname = {"不限", "两厢轿车", "三厢轿车", "跑车","SUV","MPV","面包车","皮卡"};

    /**
     * These starting values are replaced by server arrays in onGetDataSuccess; bids and bname must
     * keep equal length because the brand click reads both with one position.
     */
    String[] bids = {"0", "1", "2", "3"};
    String[] bname = {"不限", "按价格由高到低", "按价格由低到高", "按最新时间"};

    /**
     * Tab titles in the same order as popupViews; a tab shows its title again when its first entry
     * is picked.
     */
    private String[] headers = {"综合", "品牌", "价格", "车型"};
    private List<View> popupViews = new ArrayList<>();

    @ViewById(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;



    //综合排序
    private String[] citysv = {"0", "1", "2", "3", "4"};
    private String[] citys = {"不限", "价格由高到低", "价格由低到高", "最新上架", "里程最少"};
    //价格区间
    private String[] sexsv = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};
    private String[] sexs = {"不限", "3万以下", "3万-5万", "5万-7万", "7万-9万", "9万-12万", "12万-16万", "16万-20万", "20万以上"};



    /**
     * Runs only after CarFragment_ has bound the views. flag values 3, 4 and 5 show the category
     * buttons in tv_tubiao; 1, 2 and 6 hide them; any other value leaves title and visibility as
     * the layout has them.
     */
    void init() {
        if(flag==1)
        {
            tvtitle.setText("新车");
            tvtubiao.setVisibility(View.GONE);

        }
        else if(flag==2){
            tvtitle.setText("二手车");
            tvtubiao.setVisibility(View.GONE);
        }
        else if(flag==3||flag==4||flag==5||flag==6) {
            if(flag==6)
            {
             tvtitle.setText("货车");
                tvtubiao.setVisibility(View.GONE);
            }
            else {
                tvtitle.setText("特殊车辆");
                tvtubiao.setVisibility(View.VISIBLE);
            }
        }

        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from fetching twice (down and up);
                // returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //搜索的内容变化时重新加载数据

                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }
                return false;
            }
        });




        // Rows come from courses; the extra argument is null.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // The first fetch starts before EventBus registration, so events posted before the next
        // line are not received.
        getDatas();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in init so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stores the event's key, price and order, then reloads from page 1.
     */
    public void onEventMainThread(CateEvent event) {
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();

        page = 1;

        getDatas();
    }

    public void onEventMainThread(ShopEvent event) {
        //商户
        Toast.makeText(getActivity(),"刷新",Toast.LENGTH_SHORT).show();
        // The shop id from the event becomes the cid argument of the next getCarList call.
        cid = event.getMcid();
        page = 1;
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<Car> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        if (page == 1) {
            courses.clear();
        }

        // ary[0] holds comma-separated brand codes and ary[1] their names, matched by index;
        // "0,12,7" with three names gives three brand entries.
        bids=ary[0].split(",");
        bname=ary[1].split(",");
        // On the first response kaiguan is 0 and initDrop builds the brand adapter; afterwards it
        // is rebuilt here and set on popupViews index 1, the brand ListView.
        if (kaiguan > 0) {
            ageAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(bname));
            ((ListView) popupViews.get(1)).setAdapter(ageAdapter);
        }
        // Does nothing after the first call.
        initDrop();

        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Blocking read of the current city id, acceptable because CarFragment_ runs this
            // method on a background executor.
            int id =cityProvider.cid().get();
            ApiResponse<Car> ar = api.getCarList(page, pageSize, sid, cid,id,pkid,keyword,flag,s,c,p,cn,teshu);
            // Exactly one of the two arguments is non-null: the response on success, the
            // RetrofitError on failure.
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Car> ar, RetrofitError e) {
        // Any exception thrown while showing the result is caught and dropped here on the UI
        // thread.
        try {
            showGetDataResult(ar, e);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter; a null item opens nothing.
        Car course = (Car) parent.getAdapter().getItem(position);
        if (course != null) {

            Log.d("dddddddd+++",""+flagger);
            startFragment(CarDetailFragment_.builder().productId(course.getId()).build(), true);
        }
    }

    /**
     * Row holders are built with the flag and flagger values current at the time each holder is
     * created.
     */
    private class Adapter extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

        public Adapter(Context context, List<Car> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Car> getHolder() {
            return HolderCarItem_.build(getContext(),flag,flagger);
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


    /**
     * Builds four ListViews in header order (sort, brand, price, type) and attaches them to
     * mDropDownMenu; kaiguan ensures this runs once per fragment instance.
     */
    private void initDrop() {
        if(kaiguan>0)
        {
            return;
        }
        kaiguan=1;
        //sort menu
        final ListView cityView = new ListView(getActivity());

        cityAdapter = new GirdDropDownAdapter(getActivity(),Arrays.asList(citys));

        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);

        //brand menu
        final ListView ageView = new ListView(getActivity());
        ageView.setDividerHeight(0);
        // Built from bname; onGetDataSuccess replaces it on later responses.
        ageAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(bname));
        ageView.setAdapter(ageAdapter);

        //price menu
        final ListView sexView = new ListView(getActivity());
        sexView.setDividerHeight(0);
        sexAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(sexs));
        sexView.setAdapter(sexAdapter);


        //car type menu
        final ListView listView = new ListView(getActivity());
        listView.setDividerHeight(0);
        constellationAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(pname));
        listView.setAdapter(constellationAdapter);


        //init popupViews
        popupViews.add(cityView);
        popupViews.add(ageView);
        popupViews.add(sexView);
        popupViews.add(listView);


        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // Position 0 restores the tab title; position 2 shows citys[2] and sends s = "2".
                mDropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                mDropDownMenu.closeMenu();
                s = citysv[position];


                page=1;
                getDatas();
            }
        });

        ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ageAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : bname[position]);
                mDropDownMenu.closeMenu();
                // bids is read at click time, so after a server update the new brand codes are
                // used.
                c = bids[position];


                page=1;
                getDatas();
            }
        });

        sexView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : sexs[position]);
                mDropDownMenu.closeMenu();
                p = sexsv[position];


                page=1;
                getDatas();
            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                constellationAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[3] : pname[position]);
                mDropDownMenu.closeMenu();

                cn = pids[position];


                page=1;
                getDatas();


            }
        });



        // A hidden placeholder content view handed to DropDownMenu alongside the tab views.
        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        contentView.setVisibility(View.GONE);

        Log.d("cc==",popupViews.size()+"");
        Log.d("dd==",headers.length+"");
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }


    /**
     * Closes this fragment when the top-bar back button is tapped.
     */
    @Click(R.id.btn_top_out)
    void back(){


        finish();


    }



}
