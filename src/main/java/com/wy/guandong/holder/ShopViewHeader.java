/*
 * Builds the shop page header: a search box that opens a product search, and a tab strip whose
 * pages are one menu fragment per category fetched from the server. Once the views are bound,
 * init() starts the fetch and wires the search key listener. getCourseAsync2 loads the categories
 * for the logged-in user and passes the outcome to showGetCourseResultInUi2. On success, that
 * method refills itemsa and calls initTab to build the pager. Selecting a page reports that
 * category's id through OnProgressChanged.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.ProductGFragment;
import com.wy.guandong.fragment.ProductGFragment_;
import com.wy.guandong.fragment.ShopMenuFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import retrofit.RetrofitError;

public class ShopViewHeader extends LinearLayout {
    private ProgressDialog progressDialog;
    EditText etsearch;
    ColorTrackTabLayout mTab;
    ViewPager mViewPager;
    private List<Section> sections;
    /**
     * Callback that receives the id of the category whose page becomes selected.
     */
    public interface OnProgressChanged {
        void progressChanged(int pid);
    }

    /**
     * Categories from the last successful fetch; the pager adapter reads its page count and titles
     * from this list.
     */
    private List<Leibie_i> itemsa = new ArrayList<>();
    private List<Product> items = new ArrayList<>();
    private Qianbao qianbao;
    private ApiService api;
    private DisplayImageOptions displayImageOptions;
    OnProgressChanged onProgressChanged;
    private Context context;
    private Activity act;
    private Fragment frg;
    private int flag;

    /**
     * The context is cast to Activity here and later to ActMain for pushing and popping fragments,
     * so it must be the ActMain activity.
     */
    public ShopViewHeader(Context context, int flag, Fragment frg) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.frg = frg;
        act = (Activity) context;
        api = ApiClient.getInstance().getService();
    }

    /**
     * Expects etsearch, mTab and mViewPager to be bound already, since the listener and initTab
     * use them.
     */
    void init() {
        BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);
        getDatas2();
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down, so one Enter press opens one search page rather than two;
                // returning false lets the field still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String stringSearch = etsearch.getText().toString().trim();
                    // Opens the search results page with the trimmed text as keyword, lid 999,
                    // flag 2, and zero for cid and shiid.
                    ProductGFragment fragmen = ProductGFragment_.builder().shiid(0).cid(0).mingzi("搜索").lid(999).keyword(stringSearch).flag(2).build();
                    ((ActMain)act).pushFragment(fragmen);
                }
                return false;
            }
        });
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    /**
     * The api call either returns the parsed response or throws RetrofitError, and both outcomes
     * go to showGetCourseResultInUi2.
     */
    void getCourseAsync2() {
        int id = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Leibie_i> apiResponse = api.getingclass2(id);
            showGetCourseResultInUi2(apiResponse, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }

    void showGetCourseResultInUi2(ApiResponse<Leibie_i> apiResponse, RetrofitError e) {

        // A RetrofitError or an unsuccessful response leaves the existing categories and tabs as
        // they were.
        if (e == null && apiResponse.isSuccess()) {
            itemsa.clear();
            itemsa.addAll(apiResponse.getResults());
            initTab();
        }
    }


    protected void initTab() {
        mTab.setTabPaddingLeftAndRight(20, 20);
        // One menu fragment per category in list order, so page position i matches itemsa index i
        // for titles and ids.
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < itemsa.size(); i++) {
            Log.d("ad2dsc", itemsa.get(i).getId() + "and3");
            fragments.add(ShopMenuFragment_.builder().cid(itemsa.get(i).getId()).shiid(0).build());
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(frg.getChildFragmentManager()) {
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
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffest, int positionOffsetPixels) {
                Log.d("ViewPager", "onPageScrolled————>    position：" + position + "    positionOffest：" + positionOffest + "    positionOffsetPixels：" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ViewPager", "onPagerSelected————>    position：" + position);
                // Maps the page position back to its category id; for example, selecting the third
                // tab reports itemsa.get(2).getId().
                onProgressChanged.progressChanged(itemsa.get(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ViewPager", "onPageScrollStateChanged————>    state：" + state);
            }
        });
        mTab.setupWithViewPager(mViewPager);
        // The limit equals the category count, so created pages are kept instead of being rebuilt
        // when swiped away.
        mViewPager.setOffscreenPageLimit(itemsa.size());
    }

    public void setOnProgressChanged(OnProgressChanged onProgressChanged) {
        this.onProgressChanged = onProgressChanged;

    }

    /**
     * Bound to the top back button; removes the current fragment from ActMain.
     */
    void back() {
        ((ActMain) act).popFragment();
    }
}
