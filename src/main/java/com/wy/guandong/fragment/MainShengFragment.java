/*
 * Builds a screen with a search box, a city label and a tab strip over a ViewPager whose pages are
 * ShenghuoFragment_ instances, one per category fetched from the server. After views are bound,
 * init() wires enter-to-search, opens a city-picker popup when no city is saved, starts the
 * category fetch and registers with EventBus. The fetch runs in the background, then
 * showGetCourseResultInUi2 refills itemsa on the UI thread and initTab rebuilds the tabs,
 * selecting the one whose id equals cid. EventBus handlers update filter and selection state or
 * close the screen, and click handlers open other fragments.
 */
package com.wy.guandong.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.PopupCourseDetail;
import com.wy.guandong.holder.PopupCourseDetail_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.UIHelper;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

public class MainShengFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ColorTrackTabLayout mTab;
    ViewPager mViewPager;
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @Pref
    ConfigProvider_ configProvider;
    @Pref
    CityProvider_ cityProvider;
    @ViewById(R.id.scrollview2)
    PullToRefreshScrollView scrollview2;
    @ViewById(R.id.p_head)
    RelativeLayout p_head;
    @ViewById(R.id.selcity)
    TextView selcity;
    @ViewById(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    protected String[] titles;

    private List<Product> items = new ArrayList<Product>();
    /**
     * Categories backing the tabs, replaced wholesale on each successful fetch; the pager adapter
     * reads its size and names, so it has to match the fragments list built in initTab.
     */
    private List<Leibie_i> itemsa = new ArrayList<Leibie_i>();


    private int constellationPosition = 0;
    int lid=0;
    /**
     * Id of the category whose tab should start selected; set by ShopEvent and compared with each
     * category id in initTab, with a default of 0.
     */
    int cid;
    int pkid=0;
    String keyword;


    int flagger;
    @FragmentArg
    int sid;
    @FragmentArg
    int uid;
    @FragmentArg
    int flag;

    @FragmentArg
    int tid;
    /**
     * Price and order filters, overwritten together with mkey whenever a CateEvent arrives.
     */
    int mprice=0;
    int morder=0;
    int kaiguan=0;

    String mkey="";
    String ggfl="";
    private TitlePopup titlePopup;
    @AfterViews
    void init() {

        // Only ACTION_DOWN of Enter searches, so one press opens one result screen instead of two;
        // returning false leaves the key to the EditText as well.
        etsearch.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // 回车键触发搜索

                if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
                    keyword= etsearch.getText().toString().trim();
                    // Search results open in ShenghuoFragment_ with the trimmed text and lid 999,
                    // the same call that the search button makes.
                    startFragment(ShenghuoFragment_.builder().keyword(keyword).lid(999).build(), false);

                }

                return false;

            }

        });
        // A null or empty saved city opens the city picker first; otherwise the label shows the
        // saved city followed by a fixed suffix.
        if(cityProvider.city().get()==null||cityProvider.city().get().equals("")){

            gocity();

        }else{
            selcity.setText(cityProvider.city().get()+"关东赛视生活");


        }

        // The category fetch starts whether or not a city was found.
        intGridView();

        // After registration the onEventMainThread methods below receive CateEvent, ShopEvent and
        // TaocanEvent on the main thread.
        EventBus.getDefault().register(this);



    }



    public void refreshComplete() {
        // Delays onRefreshComplete by 1000 ms so the refresh indicator stays visible for about a
        // second; new Handler() binds to the calling thread's Looper, so this must be called from
        // such a thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }

    void intGridView() {
        getDatas2();


    }


    @Background
    protected void getDatas2() {
        getCourseAsync2();
    }

    @Background
    void getCourseAsync2() {

        // This local shadows the uid fragment argument; the request uses the logged-in user's id
        // instead.
        int uid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Leibie_i> ar = api.getingclass_sh(uid);
            // Both outcomes go through showGetCourseResultInUi2 with exactly one argument
            // non-null; only RetrofitError is caught here.
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }


    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Leibie_i> ar, RetrofitError e) {


        // e is tested first so ar is touched only when the call returned; on an error or an
        // unsuccessful response the existing tabs stay as they are.
        if (e == null && ar.isSuccess()) {

            itemsa.clear();
            itemsa.addAll(ar.getResults());


            initTab();
        }


    }



    @Click(R.id.bt_search)
    void gosearch() {
        keyword= etsearch.getText().toString().trim();
        startFragment(ShenghuoFragment_.builder().keyword(keyword).lid(999).build(), false);

    }



    @Click(R.id.tv_xx)
    void tvxx() {
        startFragment(XiaoxiListFragment_.builder().build(), false);

    }

    @Click(R.id.tv_sc)
    void tvsc() {

        startFragment(ShopCartFragment_.builder().build(), false);
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "总收益";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    public void onEventMainThread(CateEvent event) {

        // Stores the new filter values only; no reload starts here.
        mkey=event.getMkey();
        mprice=event.getMprice();
        morder=event.getMorder();


    }
    public void onEventMainThread(ShopEvent event) {



        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        // Only records the category id; the new selection takes effect the next time initTab runs.
        cid=event.getMcid();

    }
    protected void initTab(){
        mTab.setTabPaddingLeftAndRight(20, 20);

        // t stays 0 when no category id equals cid, so the first tab is chosen; with duplicate ids
        // the last match wins because the loop keeps overwriting t.
        int t= 0;

        List<Fragment> fragments = new ArrayList<>();


        for (int i = 0; i < itemsa.size(); i++) {

            Log.d("ad2dsc", itemsa.get(i).getId() + "and3");
            if(cid==itemsa.get(i).getId()){

                t=i;
            }

            // Each page gets the category's pid as its cid and its list index as lid; the third
            // category, for example, gets lid 2.
            fragments.add(ShenghuoFragment_.builder().cid(itemsa.get(i).getPid()).lid(i).build());
        }

        // getItem reads the fragments list built just above, while getCount and getPageTitle read
        // itemsa; both come from the same loop, so positions line up.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return itemsa.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return itemsa.get(position).getName();
            }
        });


        // A new listener is added on each initTab call; it only logs the position, offset and
        // scroll state.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ViewPager", "onPageScrolled————>    position：" + position + "    positionOffest：" + positionOffset + "    positionOffsetPixels：" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ViewPager", "onPagerSelected————>    position：" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ViewPager", "onPageScrollStateChanged————>    state：" + state);
            }
        });
        // Called after the adapter is set, so the tab labels come from getPageTitle.
        mTab.setupWithViewPager(mViewPager);
        // Selection is made only after the tabs exist, through the @UiThread showDeleteItemResult.
        showDeleteItemResult(t);
        // With the limit equal to the category count, every page is within range of the current
        // one, so created page fragments are kept instead of being destroyed when scrolled away.
        mViewPager.setOffscreenPageLimit(itemsa.size());
    }


    public void onEventMainThread(TaocanEvent event) {

        // Any TaocanEvent closes this screen.
        finish();


    }

    @UiThread
    void showDeleteItemResult( int tabindex) {
        mTab.setCurrentItem(tabindex);
    }

    @Click(R.id.btn_top_out)
    void back() {

        finish();

    }



    @UiThread
    void goproduct(int lid) {

        startFragment(ProductFragment_.builder().build(), false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are cast to Product; a null item is ignored, otherwise the detail screen opens
        // with the product id and true as the second startFragment argument, unlike the other
        // navigation calls here.
        Product m = (Product) parent.getAdapter().getItem(position);

        if (m != null) {
            startFragment(shangpinDetailFragment_.builder().productId(m.getId()).build(), true);


        }


    }
    @Click(R.id.selcity)
    @UiThread
    void gocity() {
        final PopupCourseDetail popup = PopupCourseDetail_.build(getActivity(), 1, 2);
        final PopupWindow popupWindow = UIHelper.initPopupWindow(popup);

        popup.attachPopup(popupWindow);

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        // Height is the screen height minus the status bar and another 200 pixels, e.g. 1920 − 60
        // − 200 = 1660 on a 1920-pixel screen with a 60-pixel status bar.
        popupWindow.setHeight(getActivity().getWindowManager().getDefaultDisplay().getHeight() - UIHelper.getStatusBarHeight(getActivity()) - 200);
        popup.setShippingDelOnClickListener(new PopupCourseDetail.ShippingDelOnClickListener() {
            @Override
            public void onClickListenerShippingDel(int id, String caption) {
                Log.d("ccc000","tttt");

                selcity.setText(caption+"关东赛视生活");
                // Saves the city name, its id and the saved flag in one apply(), then broadcasts a
                // CateEvent; this fragment is registered by then, so its own CateEvent handler
                // also receives it.
                cityProvider.edit().city().put(caption).cid().put(id).saved().put(true).apply();
                EventBus.getDefault().post(new CateEvent(caption, 1,1));
            }
        });
        int offsetX = 0, offsetY = 0;

        int popupWidth = popupWindow.getWidth();
        int popupHeight = popupWindow.getHeight();


        // Centres the popup horizontally under selcity: a 1080-pixel popup under a 200-pixel label
        // gives offsetX = (200 − 1080) / 2 = −440, shifting it left.
        offsetX = (selcity.getWidth() - popupWidth) / 2;
        offsetY =  0;

        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // A focusable popup takes key input, so the back key goes to it first.
        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(selcity, offsetX, offsetY); // 相对某个控件的位置，有偏移;

    }
}
