/*
 * Drives a life-services home screen that shows a banner carousel, a four-column category grid and
 * a two-column product grid inside a pull-to-refresh scroll view. The generated subclass calls
 * init once the views are bound. init registers the fragment on EventBus, starts the banner load
 * and sets up both grids, and each grid setup starts its own background fetch. Each fetch calls
 * the api on a worker thread and hands the response, or null on a RetrofitError, to a UiThread
 * method that refills the shared list and notifies its adapter. EventBus events change the filter
 * state and reload the products, and onDestroy unregisters the fragment.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderPfenleiItem_;
import com.wy.guandong.holder.HolderProductbItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.City2Provider_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_shenghuo)
public class MainShenghuoFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Preference-backed stores that the generated subclass creates in onCreate, before any view
     * code runs; city2provider supplies the city label.
     */
    @Pref
    CityProvider_ cityProvider;
    @Pref
    City2Provider_ city2provider;
    @Pref
    ConfigProvider_ configProvider;
    /**
     * Filled from the arguments bundle by the generated subclass; when a key is absent, the
     * initializer (lid and pkid are 0) or the Java default stays.
     */
    @FragmentArg
    String keyword;
    @FragmentArg
    int sid;
    @FragmentArg
    int lid = 0;
    @FragmentArg
    int tid;
    @FragmentArg
    int flagger;
    @FragmentArg
    int pkid = 0;
    @FragmentArg
    int cid;
    @FragmentArg
    int flag;
    @FragmentArg
    int uid;

    @ViewById(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.tv_city)
    TextView tvcity;
    @ViewById(R.id.lv2)
    GridView lv2;
    @ViewById(R.id.lv)
    GridView lv;

    /**
     * Keys read from the result intent in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    @ViewById(R.id.scrollview2)
    PullToRefreshScrollView scrollview2;
    @ViewById(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    private ShopListViewHeader header;
    private DisplayImageOptions displayImageOptions;
    private Adapter adapters;
    private Adapter2 adapters2;
    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr;
    MyApplication app;

    private int constellationPosition = 0;

    protected String[] titles;


    private TitlePopup titlePopup;

    String typepic;

    /**
     * The handlers clear and refill these same list instances rather than replacing them, so the
     * adapters built over them see new rows after notifyDataSetChanged.
     */
    private List<Product> items = new ArrayList<Product>();
    private List<Product> items2 = new ArrayList<Product>();

    /**
     * Filter values overwritten by each CateEvent.
     */
    int mprice = 0;
    int morder = 0;
    int kaiguan = 0;
    String mkey = "";
    String ggfl = "";

    /**
     * Banner image URLs, appended once for each banner in a response.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();

    private List<View> popupViews = new ArrayList<View>();

    @AfterViews
    void init() {
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
        /* 注册，这一部千万不能少 */
        EventBus.getDefault().register(this);
        app = (MyApplication)getActivity().getApplication();
        titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getBanner();


        // An empty stored city name shows a fixed placeholder label instead.
        if(city2provider.city().get().length()!=0){
            tvcity.setText(city2provider.city().get());
        }else{
            tvcity.setText("请选择");
        }

        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter produces both a down and an up event; only ACTION_DOWN opens the search
                // fragment, so one press opens one fragment, and returning false lets the EditText
                // still handle the key.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER: {
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            break;
                        }
                        keyword = etsearch.getText().toString().trim();
                        startFragment(ShenghuoFragment_.builder()
                                .keyword(keyword)
                                .seach(1)
                                .build(), false);
                        break;
                    }

                    default:
                        break;
                }
                return false;
            }
        });


        intListView();
        intListView2();

        // The scroll view takes focus and both grids are made unfocusable so that the page starts
        // at the top.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();

        lv.setFocusable(false);
        lv2.setFocusable(false);

        scrollview2.scrollTo(0, 0);


        // Both pull directions do the same work: they rebuild the product adapter, refetch, and
        // hide the indicator after a fixed delay whether or not the fetch has finished.
        scrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                intListView();
                adapters.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                intListView();
                adapters.notifyDataSetChanged();
                refreshComplete();
            }
        });

    }

    /**
     * Builds a new Adapter over the shared items list and starts the fetch; the rows arrive later
     * through showGetCourseResultInUi.
     */
    void intListView() {
        adapters = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapters);
        lv.setNumColumns(2);
        lv.setOnItemClickListener(this);
        getDatas();


    }

    /**
     * Same pattern for the category grid over items2, with four columns and no item click
     * listener.
     */
    void intListView2() {
        adapters2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapters2);
        lv2.setNumColumns(4);
        getDatas2();


    }

    void intmain() {
        getDatas();
    }


    /**
     * Reloads the product grid every time the fragment is shown.
     */
    @Override
    protected void onShow() {
        super.onShow();
        intmain();

    }

    /**
     * Pairs with the register call in init; without it the bus would keep delivering events to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stores the filter values, refreshes the city label in case the preference changed, then
     * refetches the products.
     */
    public void onEventMainThread(CateEvent event) {
        mkey = event. getMkey();
        mprice = event. getMprice();
        morder = event. getMorder();

        if(city2provider.city().get().length()!=0){
            tvcity.setText(city2provider.city().get());
        }else{
            tvcity.setText("请选择");
        }
        getDatas();
    }



    /**
     * Stores the event's category id, which getCourseAsync2 sends on its next call, then refetches
     * the products.
     */
    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(),"刷新",Toast.LENGTH_SHORT).show();
        cid = event.getMcid();
        // 再刷新一次请求
        getDatas();
    }


    /**
     * The Handler binds to the calling thread's looper, which is the main thread for the refresh
     * callbacks, so onRefreshComplete runs there after 1000 ms.
     */
    public void refreshComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }


    /**
     * Any TaocanEvent closes this fragment.
     */
    public void onEventMainThread(TaocanEvent event) {
        finish();
    }




    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.tv_cate)
    void cate(View v) {
        titlePopup.show(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with a non-null intent is handled: the decoded content is opened as
        // a URL in a web fragment, an exception is swallowed, and super is called in every case.
        if (requestCode == 2 && data != null) {
            try {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                startFragment(WebAdFragment_.builder()
                        .url(content)
                        .title("扫描结果")
                        .build(), true);

            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null response means the request failed; the method returns early and leaves the list as it
     * was, so the previous rows stay on screen.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            // There is no internet
            return;
        }
        items.clear();
        items.addAll(ar.getResults());
        adapters.notifyDataSetChanged();

    }

    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            // There is no internet
            return;
        }
        items2.clear();
        items2.addAll(ar.getResults());
        adapters2.notifyDataSetChanged();

    }


    /**
     * Wrappers around the background loaders; the generated subclass moves each Async call onto a
     * worker thread.
     */
    protected void getDatas() {
        getCourseAsync(1);
    }
    protected void getDatas2() {
        getCourseAsync2();
    }

    protected void getBanner() {
        getBannerAsync();
    }

    /**
     * Any RetrofitError is turned into a null response, so the UI method decides what to show.
     */
    @Background
    void getBannerAsync() {
        try {
            showGetCourseResultInUib(api.getLifebanner(
                    1,
                    1,
                    0,
                    ""), null);

        } catch (RetrofitError e) {
            showGetCourseResultInUib(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUib(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }

        // With count 3, for example, both arrays hold three "0" entries, one for each banner, and
        // they are passed to the pager adapter with the URLs.
        if(ar.getCount()>0){
            String[] str_arr = new String[ar.getCount()];
            String[] pid_arr = new String[ar.getCount()];
            for(int i=0;i<ar.getCount();i++){
                str_arr[i] ="0";
                pid_arr[i] = "0";
            }

            for(int i=0;i<ar.getCount();i++){
                imageIdList.add("http://img.shop.example/uppic/" + ar.getResults().get(i).getPic());
                viewPager.setAdapter(new ImagePagerAdapter(getContext(), imageIdList,str_arr,type_arr,pid_arr,1).setInfiniteLoop(true));
                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
            }
        }
    }

    /**
     * The parameter hides the cid field; getDatas always passes 1.
     */
    @Background
    void getCourseAsync(int cid) {
        try {
            showGetCourseResultInUi(api.getLifeProducthot2(
                    1,
                    1,
                    cid,
                    0), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * Sends the cid field, which comes from the arguments or from the last ShopEvent.
     */
    @Background
    void getCourseAsync2() {
        int item = cityProvider.cid().get();
        try {
            showGetCourseResultInUi2(api.getShenghuofenlei(
                    cid,
                    0), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }

    /**
     * Opens ProductFragment with no arguments; the generated override posts this call to the UI
     * thread.
     */
    @UiThread
    void goproduct(int lid) {
        startFragment(ProductFragment_.builder().build(), false);
    }

    /**
     * Becoming visible again resets the scroll position to the top.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            scrollview2.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollview2.scrollTo(0, 0);
    }

    @Override
    protected String getAnalyticsName() {
        return "总收益";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * Product cells receive the fragment's flag and flagger arguments.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProductbItem_.build(getContext(), flag, flagger);
        }
    }

    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        /**
         * Builds holders with a local flag of 22, leaving the fragment's flag field for Adapter.
         */
        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            int flag = 22;
            return HolderPfenleiItem_.build(getContext(), flag, flagger);
        }
    }
    /**
     * Only the product grid has this listener; the tapped Product's id opens the detail fragment,
     * and a null item does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product entity = (Product) parent.getAdapter().getItem(position);
        if (entity != null) {
            startFragment(ShenghuoDetailFragment_.builder().productId(entity.getId()).build(), true);
        }
    }

}
