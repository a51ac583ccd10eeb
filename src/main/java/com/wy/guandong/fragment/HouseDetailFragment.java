/*
 * Shows one house record fetched by productId. Once the views are bound, init puts a header into
 * head_frame and starts a background load. Its result comes back on the UI thread through
 * showGetDataResult into onGetDataSuccess, which fills the title, summary, image header and
 * favourite icon, stores the record in house, and builds a second pager of six child fragments
 * keyed by productId. The handlers that toggle the favourite, dial the phone or open the order
 * screen return early until house is set. The favourite toggle runs off the UI thread, and its
 * reply switches the icon.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.House;
import com.wy.guandong.holder.HolderHouseHotItem_;
import com.wy.guandong.holder.HouseViewHeader;
import com.wy.guandong.holder.HouseViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_house_detail)
public class HouseDetailFragment extends RefreshFragment<House> {
    /**
     * The id requested from the server; it is written back into the loaded house and passed to
     * every child page as hid, and it stays 0 when no argument is supplied.
     */
    @FragmentArg
    int productId;
    @FragmentArg
    int uid = 0;
    @FragmentArg
    int flag = 0;
    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.head_frame)
    FrameLayout head_frame;
    /**
     * Built in init rather than looked up in the layout, so it exists only after init has run;
     * onGetDataSuccess binds images and data into it.
     */
    private HouseViewHeader header;
    @ViewById(R.id.tv_summary)
    TextView tvsummary;
    @ViewById(R.id.iv_shoucang2)
    ImageView ivshoucang2;

    /**
     * Null until the first successful load; the click handlers treat that null as "not loaded
     * yet".
     */
    House house;
    FragmentManager manager;
    private double latitude;
    private double longitude;


    @ViewById(R.id.tab)
    ColorTrackTabLayout mTab;
    @ViewById(R.id.tab2)
    ColorTrackTabLayout mTab2;
    @ViewById(R.id.viewPager)
    ViewPager mViewPager;
    @ViewById(R.id.viewPager2)
    ViewPager mViewPager2;
    protected String[] titles;
    protected String[] titles2;

    @ViewById(R.id.lv4)
    GridView lv4;

    private Adapter4 adapter4;
    private List<House> items4 = new ArrayList<House>();

    @AfterViews
    void init() {
        // The header must exist before the load starts, because onGetDataSuccess uses it without a
        // null check.
        header = HouseViewHeader_.build(getActivity());
        head_frame.addView(header);

        getDatas();
    }

    @Click({R.id.shoucang})
    void sc() {
        // house is assigned only in onGetDataSuccess, so nothing is sent until the detail load has
        // succeeded.
        if (house == null) {
            return;
        }
        commonAsync(house.getId());
    }

    @Click({R.id.btn_top_out})
    void back() {
        finish();
    }

    @Click({R.id.cart01})
    void gobuy1() {
        startFragment(ShopCartFragment_.builder().build(), true);
    }

    @Click({R.id.guanjia})
    void gj() {
        if (house == null) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // An empty mdtel falls back to a fixed number so the dialer still opens.
        Uri data = house.getMdtel().length() != 0 ? Uri.parse("tel:" + house.getMdtel()) : Uri.parse("tel:10000000000");
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    @Click({R.id.kanfang})
    void kf() {
        if (house == null) {
            return;
        }
        startFragment(HouseOrderFragment_.builder().p(house).build(), false);
    }

    @Click({R.id.cart02})
    void cart02() {
        startFragment(WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build(), true);
    }


    protected void initTab() {
    }

    protected void getDatas4() {
        getCourseAsync4();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getCourseAsync4() {
        try {
            // Asks for the first page of hot houses; the reply refills items4 and resizes lv4 on
            // the UI thread.
            ApiResponse<House> ar = api.getHouseHot(1, 1, 0);
            showGetCourseResultInUi4(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi4(null, e);
        }
    }

    @Background
    void getDataAsync() {
        try {
            // A RetrofitError is passed on as the second argument instead of being thrown, so the
            // UI side gets exactly one call either way.
            ApiResponse<House> ar = api.getHouse(productId, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi4(ApiResponse<House> ar, RetrofitError e) {
        // Failures are dropped silently, and items4 keeps its previous contents.
        if (e != null || ar == null) {
            return;
        }
        items4.clear();
        items4.addAll(ar.getResults());

        // The grid width follows the count the server reports, not the size of the results list,
        // and the two can differ.
        int lvcount = ar.getCount();

        // Each cell is half the screen width less 60 px: on a 1080 px screen, (1080 - 60) / 2 =
        // 510.
        int puiviewwidth = (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth()-60) / 2;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // widen the grid so all items sit side by side in one row
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                puiviewwidth * lvcount + lvcount * (4), LinearLayout.LayoutParams.MATCH_PARENT);
        // With 510 px cells and a count of 3, the width is 510 * 3 + 3 * 4 = 1542 px, which allows
        // a 4 px gap per item.
        lv4.setLayoutParams(params);

        adapter4.notifyDataSetChanged();
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<House> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<House> datas, boolean isLastPage, String[] ary) {
        // Only the first element is read, so the list must hold at least one record. The id is
        // then overwritten with productId, so the favourite toggle sends the same id that was
        // requested.
        house = datas.get(0);
        house.setId(productId);
        tvTitle.setText("详情");
        tvsummary.setText(house.getSummary());
        // A non-empty pics value goes to the header with mode 1; otherwise the single pic goes
        // with mode 2.
        if (house.getPics().length() != 0) {
            header.bind(house.getPics(), 1);
        } else {
            header.bind(house.getPic(), 2);
        }
        // An Iscang of 1 shows the _00 icon and any other value shows the _01 icon;
        // showCommonResult uses the same pairing.
        if (house.getIscang() == 1) {
            ivshoucang2.setImageResource(R.mipmap.md_navigate_before_00);
        } else {
            ivshoucang2.setImageResource(R.mipmap.md_navigate_before_01);
        }
        header.setData(house, null);
        // Runs on each successful load, after house and the header are filled.
        initTab2();
    }

    @UiThread
    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
        // A reply counts as success only when there was no network error and the server flagged
        // success. The server's message is then shown and compared with a fixed text: that text
        // selects the _01 icon, and any other message selects the _00 icon.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            try {
                if (ar.getMsg().equals("取消收藏")) {
                    ivshoucang2.setImageResource(R.mipmap.md_navigate_before_01);
                } else {
                    ivshoucang2.setImageResource(R.mipmap.md_navigate_before_00);
                }
            } catch (Exception e2) {
            }
        } else {
            // The toast shows the server's message when a reply arrived, and a generic network
            // text when the call threw.
            String msg = (e == null) ? ("失败: " + ar.getMsg()) : "网络连接失败，请重试！";
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Background
    void commonAsync(int id) {
        try {
            // The client sends no desired state, so the call toggles; the reply's message tells
            // showCommonResult which icon to show.
            ApiResponse<Common> ar = api.setcang(id, LoginProvider.getInstance().getUserId(), 4);
            showCommonResult(ar, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

    protected void initTab2() {
        try {
            // Six fixed titles; the page count and the offscreen limit both follow this array's
            // length.
            titles2 = "1室,2室,3室,4室,5室,5+室".split(",");
            mTab2.setTabPaddingLeftAndRight(2, 2);
            final List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < titles2.length; i++) {
                // Page i gets lid = i (0 to 5) and hid = productId, so each child loads one
                // title's list for this house.
                fragments.add(HouseDetailHorizontalFragment_.builder().lid(i).hid(productId).build());
            }
            mViewPager2.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return titles2.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles2[position];
                }
            });
            mViewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffest, int positionOffsetPixels) {
                    Log.d("ViewPager", "onPageScrolled————>    position：" + position + "    positionOffest：" + positionOffest + "    positionOffsetPixels：" + positionOffsetPixels);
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
            mTab2.setupWithViewPager(mViewPager2);

            // A limit equal to the page count keeps all six pages alive, so their loads are not
            // repeated when the user swipes back.
            mViewPager2.setOffscreenPageLimit(titles2.length);
        } catch (Exception e) {
        }
    }

    /**
     * Adapter over items4 that draws each entry with the hot-item holder.
     */
    private class Adapter4 extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {
        public Adapter4(Context context, List<House> items, Object object) {
            super(context, items, object);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HolderHouseHotItem_.build(getContext());
        }
    }

    /**
     * Renders a view that need not be attached into a bitmap. Measuring with UNSPECIFIED lets the
     * view take its natural size, layout places it at 0,0 with that size, and the drawing cache
     * built from it becomes the returned bitmap.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return Bitmap.createBitmap(cacheBitmap);
    }
}
