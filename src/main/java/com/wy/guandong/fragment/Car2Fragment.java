/*
 * Shows a paged grid of cars and opens a car's detail page when one is tapped. The user can filter
 * the grid by search text, by four drop-down menus and through incoming bus events. Every filter
 * change sets page to 1 and calls getDatas, which runs getCourseAsync to fetch a page through the
 * api with sid, cid, mendianid, pkid, keyword, flag and the four menu codes s, c, p and cn. The
 * result or the RetrofitError then goes to showGetCourseResultInUi. On success, onGetDataSuccess
 * replaces or extends the shared courses list, refreshes the brand options from the response, and
 * builds the menu once per view, guarded by kaiguan.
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
import com.wy.guandong.bean.Car;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderCarItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class Car2Fragment extends RefreshGridViewFragment<Car> implements AdapterView.OnItemClickListener
{
    int cid;
    int sid;
    String mdname = "";
    int flagger;
    int pkid = 0;
    private Adapter adapter;
    int mendianid ;

    CityProvider_ cityProvider;
    int flag;
    int uid;
    private List<Car> courses = new ArrayList<>();

    String keyword;
    EditText etsearch;

    private int constellationPosition = 0;

    int mprice = 0;
    int morder = 0 ;
    int kaiguan = 0 ;
    String mkey = "" ;
    String ggfl = "" ;
    /**
     * Parallel to pname: tapping position i in the type menu sends pids[i] as cn, so both arrays
     * must keep the same length and order.
     */
    String[] pids = {"0", "1", "2","3","4","5","6","7"};
    String[] pname = {"不限",
            "两厢轿车", "三厢轿车", "跑车", "SUV","MPV","面包车","皮卡"};


    /**
     * Starting values only; each successful response replaces both arrays with the brand codes and
     * names it carries.
     */
    String[] bids = {"0", "1", "2","3"};
    String[] bname = {"不限",
            "按价格由高到低", "按价格由低到高", "按最新时间"};

    TextView tvtitle ;
    RelativeLayout p_head ;
    /**
     * Tab order must match the order of popupViews built in initDrop: sort, brand, price, type.
     */
    private String headers[] = {"综合","品牌","价格","车型"};

    private List<View> popupViews = new ArrayList<>();

    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter constellationAdapter;
    private GirdDropDownAdapter cityAdapter;
    private TitlePopup titlePopup;

    DropDownMenu mDropDownMenu;

    /**
     * Parallel to citys; position i in the sort menu sends citysv[i] as s.
     */
    private String citysv[] = {"0","1","2", "3","4"};
    private String citys[] = {"不限", "价格由高到低", "价格由低到高","最新上架", "里程最少"};
    private ListDropDownAdapter sexAdapter;
    /**
     * Parallel to sexs; position i in the price menu sends sexsv[i] as p.
     */
    private String sexsv[] = {"0", "1", "2","3","4","5","6","7","8"};
    private String sexs[] = {"不限", "3万以下", "3万-5万","5万-7万","7万-9万","9万-12万","12万-16万","16万-20万","20万以上"};

    /**
     * Called each time a view is bound, so it resets kaiguan and empties popupViews. The menu is
     * then rebuilt for the new view on the first successful response.
     */
    void init(){


        tvtitle.setText(mdname);
        kaiguan = 0 ;
        popupViews.clear();
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // A new search starts again from page 1. Returning
                // false lets the EditText handle the key as well.
                if(keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    page = 1 ;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();

                }
                return false;
            }
        });
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // init can run once per view while the fragment stays registered until onDestroy, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Menu filter codes sent with every request; they stay empty until a menu item is chosen or an
     * argument sets them.
     */
    String s = "" ;
    String c = "" ;
    String p = "" ;
    String cn = "" ;



    /**
     * Stores the event's key, price and order values, then reloads from page 1 so the list is
     * replaced rather than appended to.
     */
    public void onEventMainThread(CateEvent event){
        mkey = event.getMkey() ;
        mprice = event.getMprice() ;
        morder = event.getMorder() ;
        page = 1 ;
        getDatas() ;

    }

    /**
     * cid is part of every request, so replacing it and reloading page 1 shows the list for the
     * new value.
     */
    public void onEventMainThread(ShopEvent event){
        Toast.makeText(getActivity(),"刷新",Toast.LENGTH_SHORT).show();
        cid = event.getMcid() ;
        page = 1 ;
        getDatas() ;

    }
    public void onEventMainThread(TaocanEvent event){
        finish();

    }

    void back() {

        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }



    @Override
    protected boolean isHidePlayer() {
        return false;
    }


    @Override
    protected void onGetDataSuccess(List<Car> courses, boolean isLastPage, String[] arr) {
        super.onGetDataSuccess(courses, isLastPage, arr);
        // Page 1 marks a new query, so old rows are cleared; later pages append. For example, a
        // 10-row page 1 followed by a 10-row page 2 leaves 20 rows.
        if (page == 1) {
            this.courses.clear();


        }
        // arr must hold at least two comma lists whose positions line up. For example, arr[0] =
        // "0,12,30" gives bids {"0","12","30"}, and tapping brand position 2 later sends c = "30".
        bids = arr[0].split(",") ;
        bname = arr[1].split(",") ;
        // Only once the menu exists. Index 1 of popupViews is the brand list because of the order
        // initDrop adds the views.
        if (kaiguan > 0) {
            ageAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(bname));
            ((ListView) popupViews.get(1)).setAdapter(ageAdapter);
        }
        // initDrop returns at once after its first call for a view; later responses only rebuild
        // the brand list above.
        initDrop() ;
        this.courses.addAll(courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Makes the api call on whichever thread runs this method. On a RetrofitError, ar stays null
     * and the error is passed on instead.
     */
    void getCourseAsync() {
        ApiResponse<Car> ar = null;
        RetrofitError e = null;
        try {
            ar = api.getCar2List(page, pageSize, sid,cid,mendianid, pkid, keyword, flag,s ,c,p,cn);

        } catch (RetrofitError e1) {

            e = e1;
        }
        showGetCourseResultInUi(ar, e);
    }

    void showGetCourseResultInUi(ApiResponse<Car> ar, RetrofitError e) {
        try {


            showGetDataResult(ar, e);
        } catch (Exception e1) {
        }


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Takes the row object from the adapter itself, so the position maps to the same list the
        // grid shows.
        Car course = (Car) adapterView.getAdapter().getItem(position);
        if (course != null) {
            Log.d("dddddddd+++", ""+flagger) ;
            startFragment(
                    CarDetailFragment_.builder()
                            .productId(course.getId())
                             .build(), true);
        }


    }





    private void initDrop(){



        // the drop-down menu is built only once per view
        if(kaiguan > 0)
            return ;
        // Set before the views are built, so any later response skips straight past this method.
        kaiguan = 1 ;
        final ListView cityView = new ListView(getActivity());
        cityAdapter = new GirdDropDownAdapter(getActivity(), Arrays.asList(citys));
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);


        final ListView ageview = new ListView(getActivity());
        ageview.setDividerHeight(0);
        ageAdapter = new ListDropDownAdapter(getActivity(),Arrays.asList(bname));
        ageview.setAdapter(ageAdapter);

        final ListView sexview = new ListView(getActivity());
        sexview.setDividerHeight(0);
        sexAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(sexs));
        sexview.setAdapter(sexAdapter);


        final ListView constellationView = new ListView(getActivity());
        constellationView.setDividerHeight(0);
        constellationAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(pname));
        constellationView.setAdapter(constellationAdapter);




        // Order fixes each list's tab and index; onGetDataSuccess reaches the brand list as index
        // 1.
        popupViews.add(cityView);
        popupViews.add(ageview);
        popupViews.add(sexview);
        popupViews.add(constellationView);


        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // Position 0 restores the header name, and any other position shows the chosen
                // option. For example, position 3 sets the tab to citys[3] and sends s = "3".
                mDropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                mDropDownMenu.closeMenu();

                s = citysv[position] ;
                page = 1 ;
                getDatas() ;


            }
        });

        ageview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ageAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : bname[position]);
                mDropDownMenu.closeMenu();

                // Reads bids as last set by a response, so the code sent matches the brand names
                // currently shown.
                c = bids[position] ;
                page = 1 ;
                getDatas() ;

            }
        });

        sexview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : sexs[position]);
                mDropDownMenu.closeMenu();

                p = sexsv[position] ;
                page = 1 ;
                getDatas() ;

            }
        });


        constellationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                constellationAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[3] : pname[position]);
                mDropDownMenu.closeMenu();

                cn = pids[position] ;
                page = 1 ;
                getDatas() ;


            }
        });





        // The menu requires a content view; this one stays hidden (GONE) because the grid displays
        // the results.
        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        contentView.setVisibility(View.GONE);

        Log.d("cc==", ""+popupViews.size()) ;
        Log.d("dd==", ""+headers.length) ;

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);



    }


    /**
     * Binds each row of courses through a holder, so notifyDataSetChanged after changing courses
     * redraws the grid.
     */
    private class Adapter extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

        public Adapter(Context context, List<Car> list, Object object) {
            super(context, list, object);

        }

        @Override
        public MyBaseAdapterHolder<Car> getHolder() {
            // Every holder is built with the fragment's current flag and flagger values.
            return HolderCarItem_.build(getContext(), flag ,flagger);
        }
    }


}
