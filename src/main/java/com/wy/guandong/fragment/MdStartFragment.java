/*
 * Shows one store's product grid beneath a header that displays the store's pictures. init()
 * builds the header and the category popup, binds the grid to the shared courses list, and starts
 * two loads. The first is the product query, built from the store id, the keyword and the four
 * filter codes s, c, p and cn. The second fetches the store details that fill the header. A search
 * event, a popup choice or a dropdown pick changes those fields and reruns the product query,
 * whose result replaces the list as a whole. The request methods block on the network and the
 * result methods touch views, so they rely on MdStartFragment_ to run each on the right thread.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.adapter.GirdDropDownAdapter;
import com.wy.guandong.adapter.ListDropDownAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.MdSousuoEvent;
import com.wy.guandong.holder.HolderProduct3Item_;
import com.wy.guandong.holder.MdStartViewHeader;
import com.wy.guandong.holder.MdStartViewHeader_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class MdStartFragment extends BaseFragment {

    private Adapter adapter;

    /**
     * Store id sent with both requests; it stays 0 unless it is supplied as a fragment argument.
     */
    int mendianId;
    String keyword;
    int sid;
    int mid = 0;
    int tid;
    int flagger;
    int pkid = 0;
    int cid;
    int flag;
    int uid;
    /**
     * Filter codes sent with every product query; empty means no choice has been made yet, and
     * each dropdown list overwrites one of them with the code at the picked position.
     */
    String s = "";
    String c = "";
    String p = "";
    String cn = "";

    GridView lv;

    CityProvider_ cityProvider;

    int mprice = 0;
    int morder = 0;
    int kaiguan = 0;
    String mkey = "";

    DropDownMenu mDropDownMenu;

    /**
     * Backing list shared with the grid adapter; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private List<Product> courses = new ArrayList<>();

    private GirdDropDownAdapter cityAdapter;
    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter sexAdapter;
    private ListDropDownAdapter constellationAdapter;

    String ggfl = "";
    /**
     * pids/pname and bids/bname are parallel arrays: the label at an index is shown and the value
     * at the same index is sent.
     */
    String[] pids = {"0", "1", "2", "3", "4"};
    String[] pname = {"不限", "1千以下", "1千-5千", "5千-1万", "1万以上"};

    String[] bids = {"0", "1", "2", "3"};
    String[] bname = {"不限", "按价格由高到低", "按价格由低到高", "按最新时间"};

    private String headers[] = {"排序", "品牌", "价格", "分类"};
    PullToRefreshScrollView scrollview2;
    AutoScrollViewPager viewpager;

    FrameLayout head_frame;

    private MdStartViewHeader header;
    private List<View> popupViews = new ArrayList<>();

    /**
     * citys pairs with citysv and sexs with sexsv by index, so each label array must keep the same
     * length as its value array.
     */
    private String citys[] = {"不限", "按价格由高到低", "按价格由低到高", "按最新时间"};

    private String sexs[] = {"不限", "1千以下", "1千-5千", "5千-1万", "1万以上"};


    private String citysv[] = {"0", "1", "2", "3"};

    private String sexsv[] = {"0", "1", "2", "3", "4"};


    private int constellationPosition = 0;

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * Grid adapter whose cells are HolderProduct3Item_ views; flag and flagger are read each time
     * a holder is built.
     */
    private class Adapter
            extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProduct3Item_.build(getContext(), flag, flagger);
        }

    }

    /**
     * Runs once the views are bound. The popup must exist before initData adds its items, and the
     * adapter must be set before getDatas, because the product result calls notifyDataSetChanged
     * on it.
     */
    void init() {
        header = MdStartViewHeader_.build(getActivity());
        head_frame.addView(header);
        titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // Keeps the chosen item's title in ggfl and reloads the products.
                ggfl = item.mTitle.toString();
                getDatas();
            }
        });
        initData();
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setNumColumns(2);
        getDatas();
        getDatas2();
        // This registration is undone in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers this on the main thread; the new keyword replaces the old one and the
     * product query reruns with all the current filters.
     */
    public void onEventMainThread(MdSousuoEvent event) {
        keyword = event.getKeyword();
        getDatas();
    }

    void back() {
        finish();
    }

    void cate(View v) {
        titlePopup.show(v);
    }

    private TitlePopup titlePopup;

    protected void getDatas() {
        getCourseAsync();
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    Mendian mendian;

    /**
     * Blocking call; the result method is invoked on both success and failure, and ar is still
     * null when the request throws.
     */
    void getCourseAsync() {
        ApiResponse<Product> ar = null;
        try {
            ar = api.getMdProduct(1, 1, sid, cid, mendianId, pkid, keyword, flag, s, c, p, cn, 0);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(ar, e);
        }
    }

    void getCourseAsync2() {
        ApiResponse<Mendian> ar = null;
        try {
            ar = api.getMd(mendianId, LoginProvider.getInstance().getUserId());
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(ar, e);
        }
    }

    /**
     * On success, the first store in the results fills the header, so this expects at least one
     * result. A non-empty pics string is bound with mode 1; otherwise the single pic is bound with
     * mode 2.
     */
    void showGetCourseResultInUi2(ApiResponse<Mendian> ar, RetrofitError e) {

        if (e != null || !ar.isSuccess()) {
            return;
        }
        mendian = ar.getResults().get(0);
        if (mendian.getPics().length() != 0) {
            header.bind(mendian.getPics(),1);
        } else {
            header.bind(mendian.getPic(),2);
        }

    }


    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {

        // on a network error there is no response to show
        if (e != null || !ar.isSuccess()) {
            return;
        }
        // Clearing before adding replaces the whole list, so each query shows only its own
        // results.
        courses.clear();
        courses.addAll(ar.getResults());
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        titlePopup.addAction(new ActionItem(getContext(), "私人订制", 1));
        titlePopup.addAction(new ActionItem(getContext(), "白酒窖藏", 2));
    }

    /**
     * Builds the four dropdown lists once; kaiguan stays 1 afterwards, so a second call returns
     * before adding duplicate views to popupViews.
     */
    private void initDrop() {
        if (kaiguan > 0) {
            return;
        }
        kaiguan = 1;
        final ListView cityView = new ListView(getActivity());
        cityAdapter = new GirdDropDownAdapter(getActivity(), Arrays.asList(citys));
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);

        final ListView ageView = new ListView(getActivity());
        ageView.setDividerHeight(0);
        ageAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(bname));
        ageView.setAdapter(ageAdapter);

        final ListView sexView = new ListView(getActivity());
        sexView.setDividerHeight(0);
        sexAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(sexs));
        sexView.setAdapter(sexAdapter);

        final ListView constellationView = new ListView(getActivity());
        constellationView.setDividerHeight(0);
        constellationAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(pname));
        constellationView.setAdapter(constellationAdapter);

        // Added in the same order and number as headers, so tab i opens list i.
        popupViews.add(cityView);
        popupViews.add(ageView);
        popupViews.add(sexView);
        popupViews.add(constellationView);

        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                int pos = position;
                // Position 0 is the no-limit entry, so the tab goes back to its header label; any
                // other pick shows that option. For example, position 2 shows citys[2] and sets s
                // to "2".
                String tabText = pos == 0 ? headers[0] : citys[pos];
                mDropDownMenu.setTabText(tabText);
                mDropDownMenu.closeMenu();
                s = citysv[position];
                getDatas();
            }
        });

        ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ageAdapter.setCheckItem(position);
                int pos = position;
                // Same pattern: the tab shows bname[pos] and c takes bids[pos], so picking 3 sets
                // c to "3".
                String tabText = pos == 0 ? headers[1] : bname[pos];
                mDropDownMenu.setTabText(tabText);
                mDropDownMenu.closeMenu();
                c = bids[position];
                getDatas();
            }
        });

        sexView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                int pos = position;
                String tabText = pos == 0 ? headers[2] : sexs[pos];
                mDropDownMenu.setTabText(tabText);
                mDropDownMenu.closeMenu();
                // p takes sexsv[pos]; position 4 shows sexs[4] and sends "4".
                p = sexsv[position];
                getDatas();
            }
        });

        constellationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                constellationAdapter.setCheckItem(position);
                int pos = position;
                String tabText = pos == 0 ? headers[3] : pname[pos];
                mDropDownMenu.setTabText(tabText);
                mDropDownMenu.closeMenu();
                // cn takes pids[pos], while the labels shown come from pname.
                cn = pids[position];
                getDatas();
            }
        });

        // Hidden placeholder passed to the menu as its content view.
        View contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) contentView).setText("内容显示区域");
        ((TextView) contentView).setGravity(Gravity.CENTER);
        ((TextView) contentView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ((TextView) contentView).setVisibility(View.GONE);


        Log.d("cc==", popupViews.size() + "");
        Log.d("dd==", headers.length + "");
        // Uses the four headers as tab labels, paired by position with the four lists in
        // popupViews.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

    }
}
