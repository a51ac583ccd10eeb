/*
 * Loads the current user's category list and shows it as swipeable pages with a tab strip, one
 * MendianListFragment per category id. init starts a chain: intGridView, getDatas2,
 * getCourseAsync2, showGetCourseResultInUi2 and, on success, initTab. initTab needs mViewPager and
 * mTab to be set before the result arrives.
 */
package com.wy.guandong.fragment;

import android.util.Log;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import retrofit.RetrofitError;

public class MendainListZFragment
    extends BaseFragment
{

    ViewPager mViewPager;
    ColorTrackTabLayout mTab;
    Button btntopout;
    protected String[] titles;
    private List<Leibie_i> itemsa = new ArrayList<>();
    String keyword;
    int cid;
    int lid;

    @Override
    protected String getAnalyticsName() {
        return "\u65b0\u95fb\u5217\u8868\u9875";
    }

    void init() {
        intGridView();
    }

    void back() {
        finish();
    }

    void intGridView() {
        getDatas2();
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    void getCourseAsync2() {
        // The user id comes from the LoginProvider singleton and is sent with the category
        // request.
        int mUserId = LoginProvider.getInstance().getUserId();
        ApiResponse<Leibie_i> ar = null;
        RetrofitError e = null;
        // The request runs on the calling thread. A RetrofitError is caught and passed on as e,
        // and any other exception propagates.
        try {
            ar = api.getingclass2(mUserId);
        } catch (RetrofitError ex) {
            e = ex;
        }
        showGetCourseResultInUi2(ar, e);
    }

    void showGetCourseResultInUi2(ApiResponse<Leibie_i> ar, RetrofitError e) {
        // Short-circuit evaluation means ar is only read when no error occurred. On failure
        // nothing changes and any existing tabs remain.
        if ((e == null) && (ar.isSuccess())) {
            // Clearing first stops a repeated load from duplicating categories.
            itemsa.clear();
            itemsa.addAll(ar.getResults());
            initTab();
        }
    }

    protected void initTab() {
        // One page fragment per category, each listing the stores of its category id.
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0;i<itemsa.size();i++) {
            // Page i gets the id of category i, so pages and tab titles stay in the same order.
            fragments.add(MendianListFragment_.builder().cid(itemsa.get(i).getId()).build());
        }
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count and titles are read from itemsa, the same list the page fragments
                // were built from.
                return itemsa.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return itemsa.get(position).getName();
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // All three callbacks only write to the debug log under the ViewPager tag.
                Log.d("ViewPager", (("onPageScrolled\u2014\u2014\u2014\u2014>    position\uff1a" + position)+"    positionOffest\uff1a"+ positionOffset)+"    positionOffsetPixels\uff1a"+ positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ViewPager", ("onPagerSelected\u2014\u2014\u2014\u2014>    position\uff1a"+ position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ViewPager", ("onPageScrollStateChanged\u2014\u2014\u2014\u2014>    state\uff1a"+ state));
            }
        }
        );
        // Called after setAdapter so the tabs take their titles from getPageTitle.
        mTab.setupWithViewPager(mViewPager);
        // The limit equals the category count, so every page is kept alive once created; with 5
        // categories the limit is 5. ViewPager treats a value below 1 as 1, which covers an empty
        // list.
        mViewPager.setOffscreenPageLimit(itemsa.size());
    }

}
