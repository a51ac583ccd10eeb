/*
 * Shows a paged product grid whose layout is chosen by the flag and lid arguments: it can add a
 * search box, a five-column category row (lv2), a banner pager and a drop-down filter. init sets
 * up the views, starts an OkHttp category request whose JSON builds the filter data, attaches the
 * main adapter and loads page one. getDatas runs getProductmain on a background thread with the
 * shared filter fields (page, cid, shiid, keyword, jg, px and others), and onGetDataSuccess merges
 * each page into courses. EventBus events, drop-down callbacks and the search key change those
 * fields, reset page to 1 and reload; scrollChanged shows or hides header parts.
 */
package com.wy.guandong.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderNewsCourseItem_;
import com.wy.guandong.holder.HolderPfenleiItem_;
import com.wy.guandong.holder.HolderProduct3Item_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.DropDownMenuplus.DropMenuAdapter;
import com.wy.guandong.widget.DropDownMenuplus.demobean.AreaBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionHuxingBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.ProvinceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.TitlePopup;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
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

@EFragment(R.layout.fragment_g2)
public class ProductG2Fragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener, RefreshGridViewFragment.OnScrollChanged,
        OnFilterDoneListener {
    @FragmentArg
    int mendianid = 0;
    @FragmentArg
    int cid;
    @FragmentArg
    int mid;
    /**
     * Picks the layout mode in init and scrollChanged: 1 shows only the search box, 2 shows the
     * header, table, frame and banner, 3 shows the header and the single-column
     * HolderNewsCourseItem_ list, and any other value uses the default layout; it is also sent to
     * the API and to the item holders.
     */
    @FragmentArg
    int flag;
    @FragmentArg
    int tid;
    @FragmentArg
    int sid;
    /**
     * Not used for layout; it is passed to both holders and becomes the flag of the detail
     * fragment opened from onItemClick.
     */
    @FragmentArg
    int flagger;
    @FragmentArg
    int uid;
    @FragmentArg
    String mingzi = "";
    /**
     * Search term sent to getProductmain; it is replaced by the trimmed text of etsearch when
     * Enter is pressed.
     */
    @FragmentArg
    String keyword;
    @FragmentArg
    int p;
    /**
     * When lid is 999 the search stays in this fragment and the category row is not loaded; any
     * other value loads lv2, and Enter opens a new ProductGFragment_ with lid 999.
     */
    @FragmentArg
    int lid;
    int mprice = 0;
    int morder = 0;
    /**
     * courses holds every page loaded so far for the main grid; page 1 replaces it and later pages
     * append to it.
     */
    private Adapter adapter;
    private List<Product> courses = new ArrayList<>();
    /**
     * items2 backs the category row and is replaced as a whole on each load.
     */
    private Adapter2 adapters2;
    private List<Product> items2 = new ArrayList<>();
    private int constellationPosition = 0;
    private DisplayImageOptions displayImageOptions;
    @ViewById
    LinearLayout invis;
    @ViewById
    LinearLayout mmhead;
    @ViewById
    RelativeLayout p_head;
    @ViewById
    TextView tvtitle;
    @ViewById
    TextView tttitle;
    @ViewById
    EditText etsearch;
    @ViewById
    GridView lv2;
    @ViewById
    TableLayout tlabc;
    /**
     * shiid starts at 0 and is changed only by the drop-down place callback; it goes into the
     * category URL and into both product queries.
     */
    int pkid = 0;
    int shiid = 0;
    int kaiguan = 0;
    int s;
    String mkey = "";
    String ggfl = "";
    @ViewById
    AutoScrollViewPager viewPager;
    @ViewById
    ImageView ivBannerHeadBg;

    @ViewById
    DropDownMenu dropDown;
    private String[] titleList;
    private List<String> sortListData;
    private List<String> sortListData2;
    private TitlePopup titlePopup;
    private String[] fujin = {"不限", "3000米内", "2000米内", "1000米内"};
    private String[] ditie = {"不限", "1号线", "2号线", "3号线", "4号线", "5号线", "6号线", "7号线", "8号线",};
    private String[] quyu = {"不限", "南关区", "宽城区", "朝阳区", "二道区", "绿园区", "双阳区", "九台区", "农安县", "榆树市", "德惠市"};
    /**
     * jg and px are null until the user picks a price or a sort in the drop-down, and each is
     * passed as a string to getProductmain.
     */
    private String gd;
    private String qy;
    private String jg;
    private String px;
    private String hx;
    // filter list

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
    private DropMenuAdapter dropMenuAdapter;


    /**
     * When ztype is 1, scrollChanged hides invis after all its other visibility rules have run.
     */
    int ztype = 0;

    @ViewById
    FrameLayout flabc;

    /**
     * Runs once the injected views exist. The main adapter is set before getDatas so that
     * onGetDataSuccess has an adapter to notify, and the isRegistered check keeps a second run
     * from registering the fragment with EventBus twice.
     */
    @AfterViews
    void init() {
        // The banner background and the status bar get the same colour, whatever layout mode is
        // chosen below.
        ivBannerHeadBg.setBackgroundColor(Color.parseColor("#1bbf80"));      //共同部分
        ProductG2Fragment.setStatusBarColor(getActivity(), Color.parseColor("#1bbf80"));
        tvtitle.setText(mingzi);
        setOnScrollChanged(this);
        // Only flag 2 calls intViewPage, so the banner pager is filled only in that mode; modes 3
        // and default load the category row unless lid is 999.
        if (flag == 1) {
            etsearch.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            mmhead.setVisibility(View.VISIBLE);
            tlabc.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            flabc.setVisibility(View.VISIBLE);

            etsearch.setVisibility(View.VISIBLE);
            ivBannerHeadBg.setVisibility(View.VISIBLE);
            intViewPage();
        } else if (flag == 3) {
            mmhead.setVisibility(View.VISIBLE);
            tttitle.setText("关东赛视抢购");
            if (lid == 999) {
                etsearch.setVisibility(View.VISIBLE);
            } else {
                intListView2();
            }
            ivBannerHeadBg.setVisibility(View.VISIBLE);
        } else {
            if (lid == 999) {
                etsearch.setVisibility(View.VISIBLE);
            } else {
                intListView2();
            }
        }

        // Acts only on ACTION_DOWN of Enter, so one press, which sends both a down and an up
        // event, searches once; returning false lets the EditText still handle the key.
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etsearch.getText().toString().trim();
                    if (lid == 999) {
                        // Setting page back to 1 makes onGetDataSuccess clear courses instead of
                        // appending the new results to the old search.
                        page = 1;
                        getDatas();
                    } else {
                        /*全部列表*/
                        startFragment(ProductGFragment_.builder().keyword(keyword).lid(999).build(), false);
                    }
                }
                return false;
            }
        });

        // Starts the category request asynchronously; its result is handled later in
        // showResultInUi, independent of the product load below.
        getEnqueue();
        /*列表*/
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        // With flag 3 the grid keeps the column count from the layout; every other mode shows two
        // columns.
        if (flag != 3) {
            lv.setNumColumns(2);
        }

        lv.setOnItemClickListener(this);
        getDatas();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters only if registered, matching the guarded register in init, so the event handlers
     * stop once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Stores the key, price and order from the event, then reloads from page 1 so the old list is
     * cleared.
     */
    public void onEventMainThread(CateEvent event) {
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();
        page = 1;
        getDatas();
    }

    /**
     * Switches the category id to the one in the event and reloads from page 1; the toast appears
     * on every such event.
     */
    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        cid = event.getMcid();
        page = 1;
        getDatas();
    }

    /**
     * Any TaocanEvent closes this fragment.
     */
    public void onEventMainThread(TaocanEvent event) {
        finish();
    }

    void getEnqueue() {

        /*二级分类*/
        OkHttpClient client1 = new OkHttpClient.Builder().build();
        String urlstr = "http://ccc.shop.example/api/app.php?act=listproductfenlei2&pid=" + cid + "&shiid=" + shiid + "&lid=999";
        try {
            Request request = new Request.Builder().url(urlstr).build();
            client1.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole body as one string; an OkHttp body can be read only once.
                    String responseStr = response.body().string();
                    showResultInUi(responseStr);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses with a TypeToken because the generic ApiResponse type cannot be given as a plain
     * class. Bad JSON, a null response or null results return early and leave the lists untouched;
     * otherwise leibieDataList is replaced and the filter data is rebuilt.
     */
    @UiThread
    void showResultInUi(String jstr) {
        Gson g = new Gson();
        ApiResponse<Leibie_i> response;
        try {
            response = g.fromJson(jstr, new TypeToken<ApiResponse<Leibie_i>>() {
            }.getType());
        } catch (JsonParseException e) {
            return;
        }
        if (response == null || response.getResults() == null) {
            return;
        }
        leibieDataList.clear();
        leibieDataList.addAll(response.getResults());

        // initView must come first, since initData adds to priceBeans and calls filterBean, both
        // of which initView creates.
        initView();
        initData();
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
     * Sets the drop-down titles and sort labels and builds nine price options with ids 0 to 8,
     * where 0 means no limit. The id is what the price callback later sends as jg: picking
     * "200-500" has id 3, so jg becomes "3".
     */
    private void initData() {
        ProvinceBean provinceBean = new ProvinceBean();
        cityBeans = new ArrayList<>();
        titleList = new String[]{"类别", "价格", "排序"};
        sortListData = new ArrayList<>();
        sortListData.add("价格 从低到高");
        sortListData.add("价格 从高到底");
        sortListData.add("销量 从低到高");
        sortListData.add("销量 从高到底");
        for (int i = 0; i < 9; i++) {
            InstitutionPriceBean CityBean = new InstitutionPriceBean();
            if (i == 0) {
                CityBean.setId(i);
                CityBean.setName("不限");
                priceBeans.add(CityBean);
            } else if (i == 1) {
                CityBean.setId(i);
                CityBean.setName("50以下");
                priceBeans.add(CityBean);
            } else if (i == 2) {
                CityBean.setId(i);
                CityBean.setName("50-200");
                priceBeans.add(CityBean);
            } else if (i == 3) {
                CityBean.setId(i);
                CityBean.setName("200-500");
                priceBeans.add(CityBean);
            } else if (i == 4) {
                CityBean.setId(i);
                CityBean.setName("500-1000");
                priceBeans.add(CityBean);
            } else if (i == 5) {
                CityBean.setId(i);
                CityBean.setName("1000-2000");
                priceBeans.add(CityBean);
            } else if (i == 6) {
                CityBean.setId(i);
                CityBean.setName("2000-5000");
                priceBeans.add(CityBean);
            } else if (i == 7) {
                CityBean.setId(i);
                CityBean.setName("5000-10000");
                priceBeans.add(CityBean);
            } else if (i == 8) {
                CityBean.setId(i);
                CityBean.setName("10000以上");
                priceBeans.add(CityBean);
            }
        }


        // The cast holds because initView created priceBeans as an ArrayList.
        filterBean.setPrice((ArrayList<InstitutionPriceBean>) priceBeans);


    }


    void tvxx() {
        startFragment(XiaoxiListFragment_.builder().build(), false);
    }

    void tvsc() {
        startFragment(ShopCartFragment_.builder().build(), false);
    }

    void tvxiaoxi() {
        startFragment(XiaoxiListFragment_.builder().build(), false);
    }

    /**
     * On page 1 the list is cleared before adding, so a new query replaces old rows; for example,
     * 10 results on page 1 and then 10 on page 2 leave 20 rows.
     */
    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Runs on a background thread. The empty strings fill fixed parameter slots of getProductmain,
     * and a RetrofitError goes to the same UI method with a null response, so the inherited
     * showGetDataResult deals with both success and failure.
     */
    @Background
    void getCourseAsync() {
        try {
            ApiResponse<Product> ar = api.getProductmain(page, pageSize, sid, cid, mendianid, pkid, keyword, flag, px, "", jg, "", shiid, lid);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    /**
     * Shows the header parts while the first or second item is at the top and hides them once the
     * grid scrolls further; for example, firstVisibleItem 5 with flag 2 hides lv2 and tlabc and
     * shows invis.
     */
    @Override
    public void scrollChanged(int firstVisibleItem, int visibleItemCount,
                              int totalItemCount) {
        Log.d("cccc", "ddddd");
        try {
            if (firstVisibleItem <= 1) {
                lv2.setVisibility(View.VISIBLE);
                if (lid == 999) {
                    invis.setVisibility(View.VISIBLE);
                } else {
                    invis.setVisibility(View.GONE);
                }
                if (flag == 2) {
                    tlabc.setVisibility(View.VISIBLE);
                }
                if (flag == 3) {
                    etsearch.setVisibility(View.VISIBLE);
                }
            } else {
                lv2.setVisibility(View.GONE);
                if (flag == 2) {
                    tlabc.setVisibility(View.GONE);
                }
                invis.setVisibility(View.VISIBLE);
                if (flag == 3) {
                    etsearch.setVisibility(View.GONE);
                }
            }
            // Applied last, so with ztype 1 invis stays hidden whatever the scroll position.
            if (ztype == 1) {
                invis.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes the item from the grid's own adapter at the clicked position and opens its detail page
     * only when that item is not null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("dddddddd+++", "111");
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            startFragment(shangpinDetailFragment_.builder().productId(item.getId()).flag(flagger).pkid(pkid).build(), true);
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

/////////////////////////////////广告////////////////

    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr;

    @Pref
    ConfigProvider_ configProvider;
    @Pref
    CityProvider_ cityProvider;
    ArrayList<String> imageIdList = new ArrayList<String>();

    /**
     * The three prefs are pipe-separated lists, and the slide count comes from adpic, each entry
     * turned into an image URL. The pager height is 3/10 of the screen width with integer division
     * done first: a width of 1080 gives 108 * 3 = 324, and 1085 also gives 324.
     */
    @UiThread
    void intViewPage() {
        String adurl = configProvider.adurl().get();
        // split takes a regex, so the pipe must be escaped or each character would become its own
        // piece.
        str_arr = adurl.split("\\|");//接收的value是b|dll|ghf拼接方式的字符串，用|分割
        String adpic = configProvider.adpic().get();
        type_arr = adpic.split("\\|");//接收的value是b|dll|ghf拼接方式的字符串，用|分割

        String adpid = configProvider.adpid().get();
        pid_arr = adpid.split("\\|");//接收的value是b|dll|ghf拼接方式的字符串，用|分割

        int picnum = type_arr.length;
        imageIdList.clear();
        for (int i = 0; i < picnum; i++) {
            imageIdList.add("http://ccc.shop.example/uppic/" + type_arr[i]);
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        viewPager.getLayoutParams().height = width / 10 * 3;
        // The adapter loops endlessly and the pager scrolls itself every 2500 ms, keeping two
        // pages on each side built.
        viewPager.setAdapter(new ImagePagerAdapter(getActivity(), imageIdList, str_arr, type_arr, pid_arr, 1).setInfiniteLoop(true));
        viewPager.setInterval(2500);  //set scroll delay in milliseconds :
        viewPager.setOffscreenPageLimit(2);
        viewPager.startAutoScroll();

    }

    /**
     * Sets up a five-column category row on its own adapter and list, then requests its items.
     */
    @UiThread
    void intListView2() {
        adapters2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapters2);
        lv2.setNumColumns(5);

        getDatas2();
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    /**
     * Asks for the category items of the current cid and shiid off the main thread; errors go to
     * the UI method with a null response.
     */
    @Background
    void getCourseAsync2() {
        int p = cityProvider.cid().get();
        try {
            ApiResponse<Product> ar = api.getProductfenlei(cid, shiid);
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }  //按商品类别来定分类

    /**
     * A null response, as after a RetrofitError, keeps the row as it was; otherwise its contents
     * are replaced.
     */
    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        items2.clear();
        items2.addAll(ar.getResults());
        adapters2.notifyDataSetChanged();
    }

    void mmm() {

    }

    void goweizhang() {
        startFragment(MendianListFragment_.builder().build(), true);
    }

    void gotiyandian() {
        ((ActMain) getActivity()).showtab(3);
    }

    void goliebiao() {
        startFragment(ShenghuoFragment_.builder().cid(361).lid(999).cname("外出打工").build(), false);
    }

    void gochexian() {
        ((ActMain) getActivity()).showtab(2);
    }

    void citysel() {

    }

    void gonongzi() {
        startFragment(MDHomePageManagerFragment_.builder().mid(169).build(), false);
    }

    void gojiadian() {
        ((ActMain) getActivity()).showtab(1);
    }

    void gengduo() {
        ((ActMain) getActivity()).showtab(1);
    }

    void golvyou() {
        startFragment(MDHomePageManagerFragment_.builder().mid(175).build(), false);
    }

    void goxiuxian() {
        startFragment(MDHomePageManagerFragment_.builder().mid(173).build(), false);
    }

    void gojiayou() {
        startFragment(MDHomePageManagerFragment_.builder().mid(172).build(), false);
    }

    void goscore() {

    }

    void goshipin() {
        startFragment(MDHomePageManagerFragment_.builder().mid(170).build(), false);
    }

    void goshengxian() {
        startFragment(MDHomePageManagerFragment_.builder().mid(135).build(), false);
    }

    void goshuiguo() {
        startFragment(MDHomePageManagerFragment_.builder().mid(134).build(), false);
    }

    void gonongfu() {
        startFragment(MDHomePageManagerFragment_.builder().mid(136).build(), false);
    }

    void gorengong() {
        startFragment(CheListFragment_.builder().cid(1).build(), false);
    }

    void gokaquan() {
        startFragment(FangyuanListFragment_.builder().build(), false);
    }

    /**
     * A logged-in user goes to tab 4 only if the host is ActMain; otherwise the login fragment is
     * opened.
     */
    void gocate() {
        LoginProvider lp = LoginProvider.getInstance();
        if (lp.isLogin()) {
            if (getActivity() instanceof ActMain) {
                ((ActMain) getActivity()).showtab(4);
            }
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    void tvgengduotb() {
        Log.d("ceshi", "123132");
        startFragment(SingFragment_.builder().build(), false);
    }

    /**
     * Picks the item holder per flag: flag 3 uses HolderNewsCourseItem_, every other mode
     * HolderProduct3Item_ with flag and flagger.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            if (flag == 3) {
                return HolderNewsCourseItem_.build(getContext());
            } else {
                return HolderProduct3Item_.build(getContext(), flag, flagger);
            }
        }
    }

    /**
     * Every category cell uses HolderPfenleiItem_ with the same flag and flagger as the main grid.
     */
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderPfenleiItem_.build(getContext(), flag, flagger);
        }
    }

    /**
     * Replaced by showResultInUi with the parsed category results.
     */
    private List<Leibie_i> leibieDataList = new ArrayList<>();

    ////////----下拉菜单
    private void initFilterDropDownView() {
        // Needs titleList, sortListData and filterBean from initData. Each callback stores one
        // filter field, resets page to 1 and reloads, so a new filter always starts a fresh list.
        dropMenuAdapter = new DropMenuAdapter(getContext(), titleList, this);
        dropMenuAdapter.setSortListData(sortListData);
        dropMenuAdapter.setFilterBean(filterBean);
        dropDown.setMenuAdapter(dropMenuAdapter);
        dropMenuAdapter.setOnPlaceCallbackListener2(new DropMenuAdapter.OnPlaceCallbackListener2() {
            @Override
            public void onPlaceCallbackListener2(int id) {
                Log.d("renuovhdfiovhn","省的id="+id);
                shiid = id;
                Log.d("renuovhdfiovhn", "" + shiid);
                page = 1;
                getDatas();/**刷新请求数据*/
            }
        });
        dropMenuAdapter.setOnPriceCallbackListener(new DropMenuAdapter.OnPriceCallbackListener() {
            @Override
            public void onPriceCallbackListener(InstitutionPriceBean e) {
                Log.d("renuovhdfiovhn2", "价格=" + e.getName()+"--id="+e.getId());
                // Sends the option id as text; choosing "10000以上" with id 8 sets jg to "8".
                jg =""+ e.getId();
                Log.d("renuovhdfiovhn", jg);
                page = 1;
                getDatas();/**刷新请求数据*/
            }
        });
        dropMenuAdapter.setOnSortCallbackListener(new DropMenuAdapter.OnSortCallbackListener() {
            @Override
            public void onSortCallbackListener(int index) {
                Log.d("renuovhdfiovhn2", "排序id=" + index);
                // The sort index is sent as text, so index 0 sets px to "0".
                px = "" + index;
                Log.d("renuovhdfiovhn", px);
                page = 1;
                getDatas();/**刷新请求数据*/
            }
        });

    }

    /**
     * Only updates the tab's label and closes the menu; the reload has already been started by the
     * matching callback.
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        dropDown.setPositionIndicatorText(position, positionTitle);
        dropDown.close();
    }

    @TargetApi(21)
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        }
    }
}
