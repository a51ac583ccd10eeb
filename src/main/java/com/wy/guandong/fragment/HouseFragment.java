/*
 * Shows a paged grid of House listings that can be narrowed by four dropdown menus, a search box
 * and EventBus events. Every filter change resets page to 1 and calls getDatas, which fetches
 * through api.getHouseList and passes the response or RetrofitError to showGetDataResult.
 * onGetDataSuccess then clears the list on page 1, appends the new items and refreshes the
 * adapter. The first successful response also supplies the second menu's codes and labels and
 * builds the dropdown menu, which happens only once. The fields s, c, p and cn hold the codes
 * picked in the four menus and go into every request.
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
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.adapter.GirdDropDownAdapter;
import com.wy.guandong.adapter.ListDropDownAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderHouseItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class HouseFragment extends RefreshGridViewFragment<House> implements AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter by reference, so clearing or appending here followed by
     * notifyDataSetChanged is what changes the grid.
     */
    private List<House> courses = new ArrayList<House>();
    private Adapter adapter;

    /**
     * Sent as the cid filter and replaced by each ShopEvent.
     */
    int cid;
    int sid;
    /**
     * Chooses the title and price labels in init, goes into every request and configures each item
     * holder; 3 selects the monthly-rent labels.
     */
    int flag;
    /**
     * In this class it is only passed to the item holders and logged on click.
     */
    int flagger;
    int tid;
    String keyword;
    int uid;
    /**
     * Its cid() supplies the province id, read afresh at each request.
     */
    CityProvider_ cityProvider;

    TextView tvtitle;
    EditText etsearch;

    RelativeLayout p_head;

    /**
     * Fills the nine price labels for the third dropdown; index i lines up with sexsv[i] (0 to 8).
     * flag 3 (rentals) gets monthly rents and every other flag gets sale prices in ten-thousands.
     */
    void init() {
        if (flag == 3) {
            sexs[0] = "不限";
            sexs[1] = "800以下";
            sexs[2] = "800-1000";
            sexs[3] = "1000-1200";
            sexs[4] = "1200-1400";
            sexs[5] = "1400-1600";
            sexs[6] = "1600-1800";
            sexs[7] = "1800-2000";
            sexs[8] = "2000以上";

        } else {
            sexs[0] = "不限";
            sexs[1] = "50万以下";
            sexs[2] = "50-80万";
            sexs[3] = "80-100万";
            sexs[4] = "100-120万";
            sexs[5] = "120-150万";
            sexs[6] = "150-200万";
            sexs[7] = "200-300万";
            sexs[8] = "300万以上";
        }
        if (flag == 1) {
            tvtitle.setText("新房");
        } else if (flag == 2) {
            tvtitle.setText("二手房");
        } else if (flag == 3) {
            tvtitle.setText("租房");
        }

        // Enter key-down resets to page 1 and searches with the trimmed text; returning false lets
        // the EditText still handle the key.
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }
                return false;
            }
        });
        // The adapter must exist before the first getDatas so that onGetDataSuccess has something
        // to notify.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registered after the first fetch, so events posted before this line are not received;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the key, price and order carried by the event, then reloads from page 1.
     */
    public void onEventMainThread(CateEvent event) {
        String key = event.getMkey();


        mkey = key;
        mprice = event.getMprice();
        morder = event.getMorder();

        page = 1;
        getDatas();

    }

    /**
     * Shows a short toast, switches the cid filter to the event's value and reloads from page 1.
     */
    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        cid = event.getMcid();
        page = 1;
        getDatas();

    }

    public void onEventMainThread(TaocanEvent event) {
        back();

    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<House> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // On page 1 the old rows are cleared so that a refresh replaces them; later pages append.
        if (page == 1)
            courses.clear();
        // ary must hold at least two comma-separated strings, and a null or shorter array throws
        // here. Example: ary {"0,5,9", "A,B,C"} gives bids {"0","5","9"} and bname {"A","B","C"}.
        bids = ary[0].split(",");

        bname = ary[1].split(",");


        // Built only on the first success; its second-menu adapter keeps that response's bname
        // list, while the click handler reads bids and bname as they stand at click time.
        initDrop();

        courses.addAll(datas);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }


    void getCourseAsync() {
        // Read on each call, so a province change applies to the next request.
        Integer provinceId = cityProvider.cid().get();
        try {
            // On success the error argument is null and on RetrofitError the response is null, so
            // exactly one of the two is non-null.
            ApiResponse<House> ar = api.getHouseList(page, pageSize, sid, cid, provinceId, pkid, keyword, flag, s, c, p, cn, "");
            showGetCourseResultInUi(ar, null);

        } catch (RetrofitError e) {

            showGetCourseResultInUi(null, e);

        }
    }

    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        try {
            // Any Exception raised while showing the result is caught and dropped, so a malformed
            // response leaves the list unchanged without crashing.
            showGetDataResult(ar, e);

        } catch (Exception er) {

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item from the adapter; a null item is ignored. Otherwise it opens the detail
        // fragment for that house's id, passing true to startFragment.
        House course = (House) parent.getAdapter().getItem(position);
        if (course != null) {
            Log.d("dddddddd+++", flagger + "");
            startFragment(HouseDetailFragment_.builder().productId(course.getId()).build(), true);

        }
    }

    /**
     * Sent as the pkid filter and starts at 0.
     */
    int pkid = 0;
    int mprice = 0;// 价格

    int morder = 0;
    /**
     * Set to 1 by the first initDrop call, which makes every later call return at once.
     */
    int kaiguan = 0;// 开关
    String mkey = "";

    DropDownMenu mDropDownMenu;
    private GirdDropDownAdapter cityAdapter;
    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter constellationAdapter;
    private ListDropDownAdapter sexAdapter;
    private TitlePopup titlePopup;
    private int constellationPosition = 0;

    String ggfl = "";

    /**
     * Codes sent as s, aligned by index with the labels in citys.
     */
    private String[] citysv = new String[]{"0", "1", "2"};
    private String[] citys = new String[]{"不限", "按价格由高到低", "按价格由低到高"};
    /**
     * Codes sent as cn, aligned by index with the labels in pname.
     */
    String[] pids = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"};
    String[] pname = new String[]{"不限", "50㎡以下", "50-70㎡", "70-90㎡", "90-110㎡", "110-130㎡", "130-150㎡", "150-200㎡", "200㎡以上"};
    /**
     * Starting codes and labels of the second menu; both arrays are replaced from the server on
     * every onGetDataSuccess.
     */
    String[] bids = new String[]{"0", "1", "2", "3"};
    String[] bname = new String[]{"不限2", "按价格由高到低", "按价格由低到高", "按最新时间"};
    /**
     * Codes sent as p, aligned with sexs; sexs holds nulls until init fills it, so init has to run
     * before initDrop builds the third menu.
     */
    private String[] sexsv = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"};
    private String[] sexs = new String[9];

    /**
     * Tab titles, one per menu; each click handler restores headers[i] when position 0 is picked.
     */
    private String[] headers = {"综合", "户型", "价格", "面积"};
    private List<View> popupViews = new ArrayList<>();

    /**
     * Current codes of the four menus; they start empty and are sent as they are until a menu item
     * is picked.
     */
    String s = "";
    String c = "";
    String p = "";
    String cn = "";

    private void initDrop() {
        if (kaiguan > 0)
            return;
        kaiguan = 1;

        //init city menu
        final ListView cityView = new ListView(getActivity());
        cityAdapter = new GirdDropDownAdapter(getActivity(), Arrays.asList(citys));
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);

        //init age menu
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
                // Example: picking position 2 sets the tab text to citys[2] and s to "2"; position
                // 0 restores headers[0] and sends "0".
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
                // Reads bids at click time, so it uses the codes from the latest response.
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
                // Example: position 3 sets p to "3" and shows sexs[3], whose label depends on the
                // flag that init saw.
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
                cn = pids[position];
                page = 1;
                getDatas();
            }
        });

        //init context view


        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Kept hidden; it only fills the content argument of setDropDownMenu.
        contentView.setVisibility(View.GONE);
        Log.d("cc==", popupViews.size() + "");
        Log.d("dd==", headers.length + "");
        //init mDropDownMenu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            // Builds a new holder on each call, configured by the fragment's current flag and
            // flagger.
            return HolderHouseItem_.build(getContext(), flag, flagger);
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

}
