/*
 * Shows product categories as swipeable tabs, each page a HotProductFragment_ filtered by one
 * category id, with a search box that opens a keyword search. After views are bound, init() hooks
 * the search key, starts a background fetch of categories for the logged-in user, and registers
 * for EventBus events. The result is applied on the UI thread, refilling itemsa and rebuilding the
 * pager. onDestroyView undoes the registration made in init(), so each view lifetime pairs one
 * register with one unregister. Incoming events update filter fields or close the fragment.
 */
package com.wy.guandong.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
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

import retrofit.RetrofitError;

public class MainNewsFragment
        extends BaseFragment
{

    EditText etsearch;
    @AfterViews
    void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the Enter key-down, so the matching key-up doesn't open a second
                // search. The trimmed text becomes keyword and is passed to a new
                // HotProductFragment_. Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etsearch.getText().toString().trim();
                    startFragment(HotProductFragment_.builder()
                            .keyword(keyword).build(), false);
                }
                return false;
            }
        });
        intGridView();
        // Registration happens every time the view is bound, and onDestroyView unregisters,
        // keeping the pair balanced across view recreation.
        EventBus.getDefault().register(this);
    }
    @Override
    protected boolean isHidePlayer() {
        return false;
    }
    @Override
    protected String getAnalyticsName() {
        return "总收益";
    }
    public void refreshComplete() {
        // Hides the pull-to-refresh indicator 1000 ms later on the calling thread, which needs a
        // Looper for the Handler.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏正在刷新字样
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }
    /**
     * These are filled from the arguments Bundle in onCreate. Keys not supplied leave a field at
     * its initializer: 0 for the ints, null for keyword.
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

    TextView tvtitle;
    private List<Product> items = new ArrayList<Product>();
    private List<Leibie_i> itemsa = new ArrayList<Leibie_i>();

    private TitlePopup titlePopup;
    CityProvider_ cityProvider;
    ConfigProvider_ configProvider;

    ColorTrackTabLayout mTab;
    ViewPager mViewPager;
    DropDownMenu mDropDownMenu;

    protected String[] titles;

    void intGridView() {
        getDatas2();

    }
    PullToRefreshScrollView scrollview2;
    private int constellationPosition = 0;

    protected void getDatas2() {
        getCourseAsync2();
    }
    @Background
    void getCourseAsync2() {
        // Uses the logged-in user's id from LoginProvider; this local shadows the uid argument
        // field.
        int uid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Leibie_i> ar  = api.getingclass3(uid);
            // Success and failure both go to the UI-thread handler. On failure the RetrofitError
            // is passed as e, with ar null.
            showGetCourseResultInUi2(ar,null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }
    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Leibie_i> ar, RetrofitError e) {
        // On an error or an unsuccessful response, the previous categories and tabs stay as they
        // were.
        if (e == null && ar.isSuccess()) {
            // Replaces the list's contents rather than the list itself, since the pager adapter
            // reads itemsa each time it counts or titles pages.
            itemsa.clear();
            itemsa.addAll(ar.getResults());
            initTab();//初始化头部
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass teardown, matching the register in init().
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    String mkey="";
    int mprice=0;
    int morder=0;

    /**
     * Stores the search key, price and order carried by the event; EventBus delivers this on the
     * main thread.
     */
    public void onEventMainThread(CateEvent event) {
        mkey=event.getMkey();
        mprice=event.getMprice();
        morder=event.getMorder();
    }
    /**
     * Shows a short toast and copies the event's category id into cid.
     */
    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(),"刷新", Toast.LENGTH_SHORT).show();
        cid=event.getMcid();
    }

    @ViewById
    RelativeLayout p_head;

    int kaiguan=0;
    String ggfl="";
    protected void initTab() {
        mTab.setTabPaddingLeftAndRight(20,20);
        mTab.setSelectedTabIndicatorHeight(0);

        final List<Fragment> fragments = new ArrayList<>();
        // Builds one HotProductFragment_ per category, with that category's id as cid and flag 1.
        // For example, three categories give three pages, titled by their names.
        for (int i = 0; i < itemsa.size(); i++) {
            fragments.add(HotProductFragment_.builder().cid(itemsa.get(i).getId()).flag(1).build());
        }
        // The child fragment manager keeps these pages owned by this fragment. getItem indexes the
        // list built above while getCount reads itemsa, so itemsa must not change size without
        // initTab running again.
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

        // This listener only logs scroll, selection and scroll-state changes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ViewPager", "onPageScrolled————>    position：" + position+"    positionOffest："+positionOffset+"    positionOffsetPixels："+positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ViewPager", "onPagerSelected————>    position："+position);



            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ViewPager", "onPageScrollStateChanged————>    state："+state);
            }
        });
        mTab.setupWithViewPager(mViewPager);
        // Keeps every page alive: with three categories the limit is 3, so no tab's fragment is
        // torn down while swiping.
        mViewPager.setOffscreenPageLimit(itemsa.size());
    }
    @Click(R.id.btn_top_out)
    void back() {
        // The back button closes this fragment through finish().
        finish();
    }
    @UiThread
    void goproduct(int lid) {
        // Opens ProductFragment_ with no arguments; the subclass override runs this on the UI
        // thread.
        startFragment(ProductFragment_.builder()
                .build(), false);
    }
    /**
     * A TaocanEvent closes this fragment.
     */
    public void onEventMainThread(TaocanEvent event) {

        finish();
    }

}
