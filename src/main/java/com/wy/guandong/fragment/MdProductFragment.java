/*
 * Shows a two-column grid of Product items for one mendianId, with paging and filters from a
 * four-tab DropDownMenu and a TitlePopup. A dropdown pick, a popup item, or an MdSousuoEvent
 * carrying a new keyword each reset page to 1 and call getDatas. getDatas requests getMdProduct
 * with the current page and the filter fields. The result goes through showGetCourseResultInUi to
 * showGetDataResult. The success override replaces or appends items, stores the option arrays from
 * the response, and builds the dropdown once per view.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.adapter.GirdDropDownAdapter;
import com.wy.guandong.adapter.ListDropDownAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.MdSousuoEvent;
import com.wy.guandong.holder.HolderProduct3Item_;
import com.wy.guandong.holder.MdStartViewHeader;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class MdProductFragment  extends RefreshGridViewFragment<Product> {
    private Adapter adapter;
    private List<Product> courses = new ArrayList<>();
    DropDownMenu mDropDownMenu;
    int cid;
    int sid;
    int uid;
    int flag;
    int flagger;
    private GirdDropDownAdapter cityAdapter;
    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter sexAdapter;
    private ListDropDownAdapter constellationAdapter;
    String keyword;
    CityProvider_ cityProvider;
    private MdStartViewHeader header;
    AutoScrollViewPager viewpager;
    private int constellationPosition = 0;

    private TitlePopup titlePopup;
    int mid = 0;
    int zhekou = 0;
    int pkid = 0;
    int mprice = 0;
    int morder = 0;
    /**
     * Guard for initDrop: 0 until the dropdown is built, then 1; reset to 0 in onDestroyView so a
     * new view builds it again.
     */
    int kaiguan = 0;
    int mendianId;
    String mkey = "";
    String ggfl = "";
    /**
     * Default option ids and labels, replaced by onGetDataSuccess from the response; pids pairs
     * index for index with pname, and bids with bname.
     */
    String[] pids={"0","1","2","3","4"};
    String[] pname={"不限","1千以下","1千-5千","5千-1万","1万以上"};
    String[] bids={"0","1","2","3"};
    String[] bname={"不限","按价格由高到低","按价格由低到高","按最新时间"};
    private String headers[] = { "排序", "品牌","价格","分类" };
    private List<View> popupViews = new ArrayList<>();
    /**
     * Fixed labels for the first and third tabs, index-matched to citysv and sexsv; picking index
     * 2 in the first tab sets s to "2".
     */
    private String citys[] = { "不限", "按价格由高到低", "按价格由低到高", "按最新时间" };
    private String sexs[] = { "不限", "1千以下", "1千-5千", "5千-1万", "1万以上" };
    private String citysv[] = { "0", "1", "2", "3" };
    private String sexsv[] = { "0", "1", "2", "3","4" };

    /**
     * Filter values sent with every request; each starts empty and changes only when the matching
     * tab is picked.
     */
    String s="";
    String c="";
    String p="";
    String cn="";

    public MdProductFragment() {
    }

    void init() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height of the popup.
        this.titlePopup = new TitlePopup(this.getContext(), -2, -2);
        this.titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            public void onItemClick(ActionItem item, int position) {
                // Stores the picked item's title in ggfl and reloads from the first page.
                MdProductFragment.this.ggfl=item.mTitle.toString();
                page=1;
                getDatas();
            }
        });
        this.initData();

        // The adapter wraps the courses list itself, so edits to courses show after
        // notifyDataSetChanged.
        this.adapter = this.new Adapter(this.getActivity(), this.courses, null);
        this.lv.setAdapter(this.adapter);
        this.lv.setNumColumns(2);
        this.page = 1;
        this.getDatas();
        // Registration for MdSousuoEvent; it is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // popupViews is cleared because initDrop appends to the same list; without clearing, a
        // rebuilt view would pass eight popup views against four headers.
        EventBus.getDefault().unregister(this);
        kaiguan = 0;
        popupViews.clear();
        super.onDestroyView();
    }

    /**
     * EventBus delivers this on the main thread; a new keyword restarts paging at 1.
     */
    public void onEventMainThread(MdSousuoEvent event) {
        this.page = 1;
        this.keyword = event.getKeyword();
        this.getDatas();
    }


    void back() {
        this.finish();
    }

    void cate(View v) {
        titlePopup.show(v);
    }


    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 is a fresh query, so old items are dropped; later pages are appended.
        if(this.page == 1) {
            this.courses.clear();
        }
        // ary must hold at least four comma-separated strings; for example "0,1,2" gives pids
        // {"0","1","2"}, and the label at each pname index maps to the id at the same index.
        pids=ary[0].split(",");
        pname=ary[1].split(",");
        bids=ary[2].split(",");
        bname=ary[3].split(",");
        // After the first successful load this returns at once because of the kaiguan guard.
        initDrop();

        this.courses.addAll(datas);
        this.adapter.notifyDataSetChanged();
    }

    protected void getDatas() {
        this.getCourseAsync();
    }


    /**
     * Synchronous Retrofit call: on success the response goes on with a null error; a
     * RetrofitError goes on with a null response.
     */
    void getCourseAsync() {
        try {
            ApiResponse response = this.api.getMdProduct(this.page, this.pageSize, this.sid, this.cid, this.mendianId,this.pkid,this.keyword,this.flag,this.s,this.c,this.p,this.cn,this.zhekou);



            this.showGetCourseResultInUi(response, (RetrofitError)null);
        } catch (RetrofitError e) {
            this.showGetCourseResultInUi((ApiResponse)null, e);
        }

    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        this.showGetDataResult(ar, e);
    }

    private void initData() {
        titlePopup.addAction(new ActionItem(this.getContext(), "私人订制", 1));
        titlePopup.addAction(new ActionItem(this.getContext(), "白酒窖藏", 2));
    }

    private void initDrop(){



        // Builds the menu only once while kaiguan is above 0.
        if(kaiguan>0){return;}

        kaiguan=1;
        // One ListView per header, added to popupViews in header order: citys, bname, sexs, pname.
        ListView view = new ListView(getActivity());
        cityAdapter = new GirdDropDownAdapter(getActivity(), Arrays.asList(citys));

        view.setDividerHeight(0);
        view.setAdapter(cityAdapter);

        ListView view2 = new ListView(getActivity());

        view2.setDividerHeight(0);
        ageAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(bname));
        view2.setAdapter(ageAdapter);

        ListView view3 = new ListView(getActivity());

        view3.setDividerHeight(0);
        sexAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(sexs));
        view3.setAdapter(sexAdapter);

        ListView view4 = new ListView(getActivity());

        view4.setDividerHeight(0);
        constellationAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(pname));
        view4.setAdapter(constellationAdapter);

        //init popupViews
        popupViews.add(view);
        popupViews.add(view2);
        popupViews.add(view3);
        popupViews.add(view4);



        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 puts the header text back on the tab; any other position shows the
                // chosen label and sets s from citysv.
                cityAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                mDropDownMenu.closeMenu();
                s=citysv[position];
                page=1;
                //getdata
                getDatas();
            }
        });

        view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ageAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : bname[position]);
                mDropDownMenu.closeMenu();
                // c takes the id from bids at the same index as the bname label picked.
                c=bids[position];
                page=1;
                getDatas();
            }
        });

        view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : sexs[position]);
                mDropDownMenu.closeMenu();
                // p takes the value from sexsv at the picked index, e.g. position 4 gives "4".
                p=sexsv[position];
                page=1;
                getDatas();
            }
        });

        view4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                constellationAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[3] : pname[position]);
                mDropDownMenu.closeMenu();
                // cn takes the id from pids at the picked index, which lines up with the pname
                // labels shown.
                cn=pids[position];
                page=1;
                getDatas();
            }
        });

        // Content view for setDropDownMenu, kept GONE so it takes no layout space.
        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        contentView.setVisibility(View.GONE);
        Log.d("cc==",popupViews.size()+"");
        Log.d("dd==",headers.length+"");

        // Each header is paired with the popup view at the same index, so both lists hold four
        // entries.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }


    protected String getAnalyticsName() {
        return "商品列表页";
    }

    protected boolean isHidePlayer() {
        return false;
    }


    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        public MyBaseAdapterHolder<Product> getHolder() {

            // Each holder is built with the fragment's current flag and flagger values.
            return HolderProduct3Item_.build(MdProductFragment.this.getContext(),flag,flagger);

        }
    }
}
