/*
 * Shows a paged product list with a search box, a city selector and a four-tab drop-down filter
 * menu. init() picks the city, wires search, starts the first load, attaches the adapter and
 * builds the menu. Each trigger (Enter in search, a filter choice, a CateEvent or a newly picked
 * city) updates fields and calls getDatas. getDatas calls getCourseAsync, which calls
 * api.getShenghuo; the result goes through showGetCourseResultInUi to the parent's
 * showGetDataResult and then back to onGetDataSuccess. The courses list, shared with the adapter,
 * is cleared on page 1 and appended to on later pages. Tapping a row opens ShenghuoDetailFragment_
 * for that product's id.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.CitySelect.CityPickerActivity;
import com.wy.guandong.adapter.GirdDropDownAdapter;
import com.wy.guandong.adapter.ListDropDownAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderShenghuoItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ShenghuoN3Fragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener {

    ConfigProvider_ configProvider;

    CityProvider_ cityProvider;

    TextView tvcity;//当前城市

    TextView tvtitle;//当前title

    EditText etsearch;

    ImageView didian;

    TextView didiantx;

    RelativeLayout p_head;

    DropDownMenu mDropDownMenu;
    private DisplayImageOptions displayImageOptions;
    /**
     * Built in init() around the same courses list that onGetDataSuccess changes, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private Adapter adapter;

    //商品数据
    private List<Product> courses = new ArrayList();
    private ListDropDownAdapter ageAdapter;
    private int constellationPosition = 0;

    //发送数据的有关信息
    int sid;
    int lid;

    int cid = 0;
    String cname = "";
    int pkid = 0;
    int tid;
    int flagger;


    String keyword;

    int uid;
    String city = "";
    int cid2 = 0;
    int seach = 0;


    int mprice = 0;
    int morder = 0;
    /**
     * Set to 1 by the first initDrop call so that later calls return at once and the four popup
     * lists are never added twice.
     */
    int kaiguan = 0;
    String mkey = "";
    int flag;
    String ggfl = "";
    //价格
    String[] pids = new String[]{"0", "1", "2", "3", "4"};
    String[] pname = new String[]{"不限", "1千以下", "1千-5千", "5千-1万", "1万以上"};
    /**
     * Each label array here and below is indexed by the same list position as its value array, so
     * paired arrays must stay equal in length: citys/citysv 4, bname/bids 4, sexs/sexsv 5,
     * pname/pids 5.
     */
    String[] bids = new String[]{"0", "1", "2", "3"};
    String[] bname = new String[]{"不限", "按价格由高到低", "按价格由低到高", "按最新时间"};
    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr;
    //顶部菜单布局
    private String[] headers = {"综合", "销量", "价格", "分类"};

    //popupMenu数据
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter cityAdapter;

    private ListDropDownAdapter sexAdapter;
    private ListDropDownAdapter constellationAdapter;


    private String[] citys = {"不限", "按价格由高到低", "按价格由低到高", "按最新时间"};
    private String[] sexs = {"不限", "1千以下", "1千-5千", "5千-1万", "1万以上"};
    private String[] citysv = {"0", "1", "2", "3"};
    private String[] sexsv = new String[]{"0", "1", "2", "3", "4"};


    //筛选中发送的数据
    String s = "";
    String c = "";
    String p = "";
    String cn = "";

    ArrayList<String> imageIdList = new ArrayList<String>();


    void init() {
        // A null or empty stored city falls back to the fixed name shown; otherwise the stored
        // name is used for both the label and the city request parameter.
        if (cityProvider.city().get() == null || cityProvider.city().get().equals("")) {
            tvcity.setText("松原");
            city = "松原";

        } else {

            tvcity.setText("" + cityProvider.city().get());
            city = "" + cityProvider.city().get();
        }

        // cname starts as "" and is not null-checked; the title keeps its layout text unless a
        // non-empty name was given.
        if (cname.length()!=0) {
            tvtitle.setText(cname);
        }


        ///配置text发射事件
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                // Only the key-down Enter event reloads, so one press triggers one request.
                // Returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                    // Resetting to page 1 makes onGetDataSuccess clear the old rows instead of
                    // appending results for the new keyword.
                    page = 1;
                    keyword = etsearch.getText().toString().trim();

                    getDatas();
                }
                return false;
            }
        });

        getDatas();
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        initDrop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Takes the three values from the event and restarts at page 1.
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();

                page = 1;
                getDatas();

    }


    void back() {
        finish();
    }


    /**
     * 数据加载成功后 向子类数据接口中添加数据
     */
    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list; any other page appends to it. Example: 10 rows are shown, a
        // filter resets page to 1, 8 new rows arrive, and 8 rows are shown.
        if (page == 1) courses.clear();
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {

            getCourseAsync();

    }


    void getCourseAsync() {
        // City id comes from the provider at call time. After a city is picked in onActivityResult
        // it is 0, and the city name goes in the last argument.
        int city_id = cityProvider.cid().get();
        try {
            // The call is synchronous; success and RetrofitError both go through
            // showGetCourseResultInUi, with the other argument null.
            ApiResponse<Product> ar = api.getShenghuo(page, pageSize, sid, cid, city_id, cid2, keyword, flag, s, c, p, cn, 999, city);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {

            showGetCourseResultInUi(null, e);
        }
    }


    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        try {
            // Any Exception thrown while showing the result is caught and dropped, so the list
            // simply stays as it was.
            showGetDataResult(ar, e);
        } catch (Exception es) {
            // 发生任何异常都不会进行处理

        }

    }

    private void initDrop() {
        // Guard against repeat calls, because init() runs on each view creation.
        if (kaiguan > 0) {
            return;
        }
        kaiguan = 1;
        //init city menu

        final ListView cityView = new ListView(getActivity());

        // The first tab lists sort choices from citys, though the field names do not say so.
        cityAdapter = new GirdDropDownAdapter(getActivity(), Arrays.asList(citys));
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);


        final ListView ageView = new ListView(getActivity());
        ageView.setDividerHeight(0);
        ageAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(bname));
        ageView.setAdapter(ageAdapter);

        //init sex menu
        final ListView sexView = new ListView(getActivity());
        sexView.setDividerHeight(0);
        sexAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(sexs));
        sexView.setAdapter(sexAdapter);

        //init constellation
        final ListView constellationView = new ListView(getActivity());
        constellationView.setDividerHeight(0);
        constellationAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(pname));
        constellationView.setAdapter(constellationAdapter);

        //init popupViews
        popupViews.add(cityView);
        popupViews.add(ageView);
        popupViews.add(sexView);
        popupViews.add(constellationView);

        //add item click event
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // Position 0 restores the tab's header text; any other position shows the chosen
                // label. Example: position 2 shows citys[2] and sets s = "2".
                mDropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                mDropDownMenu.closeMenu();
                s = citysv[position];
                page = 1;
                getDatas();

            }
        });

        ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ageAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : bname[position]);
                mDropDownMenu.closeMenu();
                // The second tab stores its choice as c from bids, using the same labels as the
                // first tab.
                c = bids[position];

                page = 1;
                getDatas();


            }
        });

        sexView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : sexs[position]);
                mDropDownMenu.closeMenu();
                // Example: position 3 shows sexs[3] and sets p = "3".
                p = sexsv[position];
                page = 1;
                getDatas();
            }
        });

        constellationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                constellationAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[3] : pname[position]);
                mDropDownMenu.closeMenu();
                // The fourth tab writes pids[position] into cn; its labels are the same price
                // ranges as the third tab.
                cn = pids[position];
                page = 1;
                getDatas();
            }
        });

        //init context view
        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        contentView.setVisibility(View.GONE);
        Log.d("cc==", popupViews.size() + "");
        Log.d("dd==", headers.length + "");
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's adapter, not from courses directly; a null item is
        // ignored.
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            Log.d("dddddddd+++", flagger + "");
            startFragment(ShenghuoDetailFragment_.builder().productId(item.getId()).build(), true);

        }
    }

    //打开城市选择页
    void gocity() {
        // The toast reports only the location setting; the picker opens either way.
        if (isLocationEnabled()) {
            Toast.makeText(getActivity(), "手机定位权限开启", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "手机定位权限未开启", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), CityPickerActivity.class);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            if (requestCode == 1) {
                // A null Intent makes this throw, and the catch below skips the whole update. The
                // city id is stored as 0 along with the new name and the saved flag.
                String change = data.getStringExtra("change01");
                Toast.makeText(getActivity(), change, Toast.LENGTH_SHORT).show();
                cityProvider.edit().city().put(change).cid().put(0).saved().put(true).apply();
                tvcity.setText(change);
                city = change;
                // Reloads without resetting page.
                getDatas();
            }
        } catch (Exception e) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isLocationEnabled() {
        // KitKat and later read LOCATION_MODE, where a missing setting counts as off; older
        // versions treat any non-empty allowed-provider list as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        String providers = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(providers);
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }


    //    私有类-适配器
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        /**
         * The row holders get flag and flagger at the moment each holder is created.
         */
        public Adapter(Context context, List<Product> objects, Object extra) {
            super(context, objects, extra);
        }

        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderShenghuoItem_.build(getContext(), flag, flagger);
        }


    }




    /**
     * Returns false, which by the note inside means the player is shown on this page.
     */
    @Override
    protected boolean isHidePlayer() {
        //返回true表示不需要播放器，返回false则为显示播放器
        return false;
    }



}
