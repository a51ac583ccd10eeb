/*
 * Home screen fragment that shows an auto-scrolling banner and three grids of house and product
 * listings. init() prepares image options, registers with EventBus, sets the city label and wires
 * the search box, then builds each grid through intListView, intListView2 and intListView3. Each
 * of these attaches an adapter and calls its fetch method. The fetch methods call the api directly
 * and hand either the response or the RetrofitError to a matching show method, which refills the
 * list shared with that grid's adapter. EventBus events refetch the first grid or close the
 * fragment, and the city picker result is written to cityProvider.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.CitySelect.CityPickerActivity;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderFfenleiItem_;
import com.wy.guandong.holder.HolderProductfc3Item_;
import com.wy.guandong.holder.HolderProductfcItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.City2Provider_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MainFangchanFragment extends BaseFragment {

    GridView lv;
    GridView lv2;
    GridView lv3;

    AutoScrollViewPager viewPager;
    PullToRefreshScrollView scrollview2;


    private String[] type_arr, str_arr, pid_arr;
    /**
     * flag goes to the holders of lv and lv3 and is sent as a query value by getCourseAsync3.
     * flagger goes to the holders of all three grids.
     */
    int flag=0,flagger;
    protected int page = 1;
    protected int pageSize = 15;
    private DisplayImageOptions displayImageOptions;
    ConfigProvider_ configProvider;
    MyApplication app;

    private Adapter adapters;
    private Adapter2 adapters2;
    private Adapter3 adapters3;
    /**
     * Each adapter keeps a reference to its list, so the show methods clear and refill it in place
     * rather than replacing it.
     */
    private List<House> items= new ArrayList<>();
    private List<House> items3= new ArrayList<>();
    private List<Product> items2= new ArrayList<>();
    int uid,sid,mprice,morder,pkid=0,cid,kaiguan;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final int REQUEST_CODE_SCAN = 0x0000;
    DropDownMenu mDropDownMenu;
    protected String titles[];
    EditText etsearch;
    ImageView didian;
    TextView tvcity;
    City2Provider_ city2provider;
    CityProvider_ cityProvider;
    String mkey="",typepic;
    String ggfl="",keyword;
    /**
     * Banner URLs pile up here, and nothing in this class clears them before more are added.
     */
    ArrayList<String> imageIdList=new ArrayList<>();
    int lid=0,tid;
    private int constellationPosition = 0;
    private TitlePopup titlePopup;
    private List<View> popupViews = new ArrayList<View>();
    private ShopListViewHeader header;

    void init() {
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // The onEventMainThread methods are the receivers; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        app = (MyApplication) getActivity().getApplication();
        titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getBanner();

        // An empty saved city shows placeholder text instead. city().get() must not be null here.
        if(cityProvider.city().get().length()!=0){
            tvcity.setText(cityProvider.city().get());	}else {
            tvcity.setText("请选择");
        }



        etsearch.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ENTER key-down, so the key-up does not open a second fragment.
                // Returning false lets the EditText still handle the key.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    startFragment(com.wy.guandong.fragment.ShenghuoFragment_.builder().keyword(etsearch.getText().toString()).seach(1).build(),false);
                }
                return false;
            }
        });


        intListView();
        intListView2();
        intListView3();

        // Focus goes to the scroll view and is taken from the grids, so a grid filling with items
        // does not pull focus and scroll the page away from the top.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();
        lv.setFocusable(false);
        lv2.setFocusable(false);
        lv3.setFocusable(false);
        scrollview2.scrollTo(0, 0);//回到顶部

        // Both pull directions do the same thing: rebuild the first grid's adapter, refetch its
        // data and end the refresh after a delay.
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
    protected void getBanner() {
        getBannerAsync();
    }
    void getBannerAsync() {
        try {
            ApiResponse<Car> ar = api.getCarbanner(1,1,3,"");
            showGetCourseResultInUib(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUib(null, e);
        }
    }
    void showGetCourseResultInUib(ApiResponse<Car> ar, RetrofitError e) {
        // A null response or a zero count leaves the banner untouched.
        if (ar != null && ar.getCount() > 0) {
            String[] titles = new String[ar.getCount()];
            String[] types = new String[ar.getCount()];
            // titles and types get one "0" entry per counted item.
            for (int i = 0; i < ar.getCount(); i++) {
                titles[i] = "0";
                types[i] = "0";
            }

            for (int i = 0; i < ar.getResults().size(); i++) {
                String s = "http://ccc.guandongfengqing.com/uppic/" + ar.getResults().get(i).getPic() ;

                imageIdList.add(s);
                // Because this sits inside the loop, the adapter and start position are set again
                // after every URL. The last pass leaves an adapter over all URLs collected so far.
                ImagePagerAdapter adapter = new ImagePagerAdapter(this.getContext(), imageIdList,titles,type_arr,types,1).setInfiniteLoop(true);
                viewPager.setAdapter(adapter);
                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
                // Starts near the middle of the int range, at a multiple of the image count, so
                // the looping pager can scroll both ways and opens on the first image. With 4
                // images, 1073741823 % 4 = 3, so the index is 1073741820.
                int currentPagerIndex = (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % ListUtils.getSize(imageIdList));
                viewPager.setCurrentItem(currentPagerIndex);
            }

        }
    }


    void intListView(){

        adapters = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapters);

        // Half the display width in pixels, minus 30. On a 1080-pixel screen each column is 510.
        int wid=(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()/2)-30	;
        lv.setColumnWidth(wid);

        getDatas();

    }
    void intListView2(){

        adapters2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapters2);

        // Four columns; unlike the other grids, no column width is set.
        lv2.setNumColumns(4);
        getDatas2();

    }
    void intListView3(){

        adapters3 = new Adapter3(getActivity(), items3, null);
        lv3.setAdapter(adapters3);
        // Full display width minus 80, so a 1080-pixel screen gives 1000-pixel columns.
        int wid=(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth())-80	;
        lv3.setColumnWidth(wid);

        getDatas3();

    }

    void intmain(){

        getDatas();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Refetches the first grid each time the fragment is shown.
        intmain();
    }


    @Override
    public void onDestroy() {
        // unregister this event listener
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event){
        mkey=event.getMkey();
        mprice=event.getMprice();
        morder=event.getMorder();

        // Reads city2provider, whereas init and onActivityResult use cityProvider. The first grid
        // is then refetched.
        if(city2provider.city().get().length()!=0){
            tvcity.setText(city2provider.city().get());	}else {
            tvcity.setText("请选择");
        }

        getDatas();
    }
    public void onEventMainThread(ShopEvent event){
        Toast.makeText(getActivity(),"刷新",Toast.LENGTH_SHORT).show();
        cid=event.getMcid();
        getDatas();
    }


    public void refreshComplete() {
        // The Handler is created on the calling thread's looper, which is the main thread for the
        // refresh listener. Ending the refresh one second later keeps the indicator visible
        // briefly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }


    public void onEventMainThread(TaocanEvent event){
        // Any TaocanEvent closes this fragment.
        finish();

    }
    void back(){
        finish();

    }
    void baojie(){
        // baojie, banjia and weixiu open the same list fragment, with cid 4, 5 and 6 respectively.
        startFragment(HouseListZjN2Fragment_.builder().cid(4).build(),false);
    }
    void banjia(){
        startFragment(HouseListZjN2Fragment_.builder().cid(5).build(),false);
    }

    void weixiu(){
        startFragment(HouseListZjN2Fragment_.builder().cid(6).build(),false);
    }

    void cate(View view){
        titlePopup.show(view);
    }

    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        // On failure the previous items stay on screen and the error is not shown.
        if (ar == null) {
            return;
        }

        items.clear();
        items.addAll(ar.getResults());

        int gridviewWidth,itemWidth,horizontalSpacing;
        int size=ar.getCount();//得到gridview的子项的数量
        itemWidth=((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()/2-30;
        horizontalSpacing=4;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Grid width is the count times item width plus spacing. With 6 items on a 1080-pixel
        // screen that is 6 × (510 + 4) = 3084 pixels. The count comes from getCount, not from the
        // size of the results list.
        gridviewWidth=size*(itemWidth+horizontalSpacing);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridviewWidth,ViewGroup.LayoutParams.MATCH_PARENT);
        lv.setLayoutParams(params);

        adapters.notifyDataSetChanged();


    }
    void showGetCourseResultInUi3(ApiResponse<House> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }

        items3.clear();
        items3.addAll(ar.getResults());

        int gridviewWidth,itemWidth,horizontalSpacing;
        int size=ar.getCount();//得到gridview的子项的数量
        itemWidth=((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()-80;
        horizontalSpacing=4;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Same rule with the wider item: 3 items on a 1080-pixel screen give 3 × (1000 + 4) = 3012
        // pixels.
        gridviewWidth=size*(itemWidth+horizontalSpacing);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridviewWidth,ViewGroup.LayoutParams.MATCH_PARENT);
        lv3.setLayoutParams(params);

        adapters3.notifyDataSetChanged();


    }
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }

        // Only the list is refilled; the product grid's layout width is left as it was.
        items2.clear();
        items2.addAll(ar.getResults());

        adapters2.notifyDataSetChanged();


    }
    protected void getDatas() {
        getCourseAsync(1);

    }
    protected void getDatas3() {
        getCourseAsync3(1);
    }
    protected void getDatas2() {
        getCourseAsync2();
    }
    void getCourseAsync(int cid) {
        int cityid=cityProvider.cid().get();

        try {
            // The request runs on the calling thread, with page, pageSize, a fixed 1 and the
            // keyword field, which is null unless set elsewhere.
            ApiResponse<House> ar = api.getHouse(page, pageSize,1,keyword);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }
    void getCourseAsync3(int cid) {
        int cityid=cityProvider.cid().get();

        try {
            // Fixed paging and filters, plus the keyword and the current flag.
            ApiResponse<House> ar = api.getErshou(1,1,0,0,0,0,keyword,flag,"","","","");
            showGetCourseResultInUi3(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi3(null, e);
        }
    }
    void getCourseAsync2() {
        int cityid=cityProvider.cid().get();
        try {
            ApiResponse<Product> ar = api.fangchanlist(1,1);
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }



    void goproduct(int lid)
    {
        startFragment(ProductFragment_.builder().build(),false);
    }

    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            // Each holder is built with flag and flagger as they stand at that moment.
            return HolderProductfcItem_.build(getContext(),flag,flagger);
        }
    }
    private class Adapter3 extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter3(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            // Same as Adapter but with the fc3 item holder used by the third grid.
            return HolderProductfc3Item_.build(getContext(),flag,flagger);
        }
    }
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // A local flag of 22 for the grid's holders, leaving the fragment's flag field that
            // Adapter, Adapter3 and getCourseAsync3 read.
            int flag=22;
            return HolderFfenleiItem_.build(getContext(),flag,flagger);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidd) {
        // Returns to the top whenever the fragment becomes visible again.
        if (!hidd) {
            scrollview2.scrollTo(0, 0);//回到顶部
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollview2.scrollTo(0, 0);//回到顶部
    }

    void gosearch(){
        startFragment(SousuoFragment_.builder().build(),false);
    }
    void gocity(){

        // The toast only reports the device location setting; the picker opens either way with
        // request code 1, which onActivityResult matches.
        if (isLocationEnabled()){
            Toast.makeText(getActivity(), "手机定位权限开启", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getActivity(), "手机定位权限未开启", Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), CityPickerActivity.class);
        startActivityForResult(intent, 1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent data) {
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            // Only request code 1, the city picker, is handled here; all others go straight to the
            // parent.
            if (requestCode == 1) {
                String text = data.getStringExtra("change01");
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                // Saves the chosen city with cid reset to 0 and the saved flag set; apply() writes
                // asynchronously. If the picker returns no intent, getStringExtra throws, the
                // empty catch swallows it, and the saved city and label stay unchanged.
                cityProvider.edit().city().put(text).cid().put(0).saved().put(true).apply();
                tvcity.setText(text);
            }
        } catch (Exception e) {
        }
        // Runs after the try block, so the parent sees every result, including the picker's.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isLocationEnabled() {
        // From KitKat on, any location mode other than off counts as enabled, and a missing
        // setting counts as disabled. Older versions count a non-empty list of allowed providers
        // as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 判断是否打开定位权限
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    @Override
    protected String getAnalyticsName() {
        // Fixed label reported for analytics on this screen.
        return "总收益";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }
}
