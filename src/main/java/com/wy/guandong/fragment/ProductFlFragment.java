/*
 * Shows a paged two-column grid of products with search, sort, price and category filters.
 * Fragment arguments set the initial filters and which controls are visible. The search box on
 * Enter, the title popup, each dropdown panel, and CateEvent and ShopEvent messages all reset page
 * to 1 and call getDatas. getDatas runs getCourseAsync off the main thread, which passes the
 * result or RetrofitError back on the UI thread to showGetDataResult. On success, the list is
 * cleared for page 1, the price and sort option arrays are replaced from server strings, the
 * dropdown is built once, and the products are appended. Tapping a product opens
 * shangpinDetailFragment_ with its id, flagger and pkid.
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
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderProduct3Item_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.holder.ShopListViewHeader_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 商品列表
 */
public class ProductFlFragment extends RefreshGridViewFragment<Product>
        implements AdapterView.OnItemClickListener {

    DropDownMenu mDropDownMenu;
    TextView tvtitle;
    RelativeLayout p_head;


    EditText etsearch;
    /**
     * Backing list shared with the adapter; it is mutated in place and the grid refreshes on
     * notifyDataSetChanged.
     */
    private List<Product> courses = new ArrayList<>();
    private Adapter adapter;

    private ShopListViewHeader header;


    @FragmentArg
    int uid;


    @FragmentArg
    int flag;

    @FragmentArg
    int flagger;
    @FragmentArg
    int mid;
    @FragmentArg
    int cid;
    @FragmentArg
    int tid;
    @FragmentArg
    int pid;


    /**
     * Starts from the argument, or empty, and is replaced by the trimmed search text on Enter; it
     * is sent with every request.
     */
    @FragmentArg
    String keyword = "";

    @FragmentArg
    int pkid = 0;
    @FragmentArg
    int fid = 0;

    @FragmentArg
    int mprice = 0;
    @FragmentArg
    int morder = 0;

    /**
     * Gates initDrop: once above zero the dropdown is not built again, so later pages do not add
     * panels twice.
     */
    @FragmentArg
    int kaiguan = 0;
    String mkey = "";
    String ggfl = "";
    //价格
    String pids[] = new String[]{"0", "1", "2", "3", "4"};
    /**
     * Defaults replaced by server values on each success; ids and labels pair by index, as do bids
     * and bname below.
     */
    String pname[] = new String[]{"不限", "1千以下", "1千-5千", "5千-1万", "1万以上"};


    //排序
    String bids[] = new String[]{"0", "1", "2", "3"};
    String bname[] = new String[]{"不限", "按价格由高到低", "按价格由低到高", "按最新时间"};


    //其他
    private GirdDropDownAdapter cityAdapter;
    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter constellationAdapter;
    private ListDropDownAdapter sexAdapter;
    private String headers[] = {"排序", "价格", "分类"};

    private List<View> popupViews = new ArrayList<>();

    /**
     * Labels and codes pair by index with citysv, as sexs does with sexsv; a chosen position
     * selects both.
     */
    private String citys[] = {"不限", "按价格由高到低", "按价格由低到高", "按最新时间"};
    private String sexs[] = {"不限", "1千以下", "1千-5千", "5千-1万", "1万以上"};

    private String citysv[] = {"0", "1", "2", "3"};
    private String sexsv[] = {"0", "1", "2", "3", "4"};


    String s = "";
    String c = "";
    String p = "";
    String cn = "";
    CityProvider_ cityProvider;

    private int constellationPosition = 0;

    private TitlePopup titlePopup;

    @AfterViews
    void init() {
        // With flag 1, the header and dropdown are hidden and ShopListViewHeader is not built; any
        // other flag builds the header.
        if (flag == 1) {
            p_head.setVisibility(View.GONE);
            mDropDownMenu.setVisibility(View.GONE);
        } else {
            header = ShopListViewHeader_.build(getActivity(), 1);
        }
        // A keyword passed as an argument is shown in the search box and already filters the first
        // request.
        if (keyword.length() != 0) {
            etsearch.setText(keyword);
        }
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down reloads from page 1; returning false still lets the
                // EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }

                return false;
            }
        });
        // flagger 2 or 3 replaces the search box with the title and hides the dropdown; every
        // other value shows search and dropdown.
        if (flagger == 2) {
            etsearch.setVisibility(View.GONE);
            tvtitle.setVisibility(View.VISIBLE);
            mDropDownMenu.setVisibility(View.GONE);
        } else if (flagger == 3) {
            etsearch.setVisibility(View.GONE);
            tvtitle.setVisibility(View.VISIBLE);
            mDropDownMenu.setVisibility(View.GONE);
        } else {
            etsearch.setVisibility(View.VISIBLE);
            tvtitle.setVisibility(View.GONE);
            mDropDownMenu.setVisibility(View.VISIBLE);
        }

        titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                ggfl = item.mTitle.toString();
                page=1;
                getDatas();
            }
        });
        initData();
        if (flag > 0) {
            p_head.setVisibility(View.GONE);
        }
        // The adapter must exist before getDatas, because results are appended to courses and
        // shown through it.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setNumColumns(2);
        lv.setOnItemClickListener(this);

        getDatas();
        // Registration lets the onEventMainThread methods receive bus events on the main thread
        // until onDestroyView unregisters.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes mkey, mprice and morder from the event, then reloads from the first page.
     */
    public void onEventMainThread(CateEvent event) {
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();
        page = 1;
        getDatas();
    }


    /**
     * The event's cid becomes the category filter sent to getLbProduct, then the list reloads from
     * page 1.
     */
    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        cid = event.getMcid();
        page = 1;

        getDatas();
    }

    public void onEventMainThread(TaocanEvent event) {
        finish();
    }


    void back() {
        finish();
    }

    void cate(View at) {
        titlePopup.show(at);
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 means a new query, so old rows are cleared before appending; later pages only
        // append.
        if (page == 1) {
            courses.clear();
        }
        pids = ary[0].split(",");
        pname = ary[1].split(",");
        bids = ary[2].split(",");
        bname = ary[3].split(",");
        initDrop();
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Runs in the background with the current page, pageSize, a constant 1 and all filter fields.
     * A RetrofitError becomes a (null, e) pair for the UI; other exceptions are not caught here.
     */
    @Background
    void getCourseAsync() {
        try {
            ApiResponse<Product> ar = api.getLbProduct(page, pageSize, 1, cid, mid, fid, pkid, keyword, flag, s, c, p, cn, pid);


            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * Hands the outcome to the base class on the main thread so it can update views.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The product comes from the adapter by position; a null item opens nothing.
        Product course = (Product) adapterView.getAdapter().getItem(position);

        if (course != null) {
            startFragment(shangpinDetailFragment_.builder().productId(course.getId()).flag(flagger).pkid(pkid).build(), true);
        }
    }

    /**
     * Two popup choices; picking one stores its title in ggfl and reloads from page 1.
     */
    private void initData() {

        titlePopup.addAction(new ActionItem(getContext(), "私人订制", 1));
        titlePopup.addAction(new ActionItem(getContext(), "白酒窖藏", 2));

    }

    /**
     * Builds once per kaiguan reset. popupViews is filled as cityView, sexView, constellationView,
     * which pairs by index with the headers sort, price and category.
     */
    private void initDrop() {
        if (kaiguan > 0) {
            return;
        }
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
        popupViews.add(sexView);
        popupViews.add(constellationView);
        //add item click event
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 resets the tab to its header title, otherwise the chosen label shows;
                // for example position 3 sets s to "3".
                cityAdapter.setCheckItem(position);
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
                c = bids[position];
                page = 1;
                getDatas();
            }
        });

        sexView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // p receives the matching code from sexsv, with the same reset rule for position
                // 0.
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : sexs[position]);
                mDropDownMenu.closeMenu();
                p = sexsv[position];
                page = 1;
                getDatas();
            }
        });

        constellationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pid is parsed from the server ids; for example ids "0,5,9" and position 2 give
                // pid 9.
                constellationAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : pname[position]);
                mDropDownMenu.closeMenu();
                pid = Integer.parseInt(pids[position]);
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

    /**
     * Row holders get flag and flagger, so each grid cell follows the same display mode as the
     * screen.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> products, Object o) {
            super(context, products, o);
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


}
