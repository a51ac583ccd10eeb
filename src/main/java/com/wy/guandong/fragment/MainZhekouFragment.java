/*
 * Shows a paged, pull-to-refresh list of Product rows under a ZhekouHeader header, filtered by a
 * search keyword, a sort value and shiid. Loading starts at getDatas, which calls getCourseAsync.
 * MainZhekouFragment_ runs that call on a background thread and runs showGetCourseResultInUi back
 * on the UI thread, where the base class's showGetDataResult handles the response.
 * onGetDataSuccess merges each page into items, the list the adapter reads. Pressing Enter in the
 * search box or receiving a CateEvent resets page to 1 and reloads, so the list is replaced rather
 * than extended.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.ImagePagerAdapter2;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.NewMainZhekouItem_;
import com.wy.guandong.holder.ZhekouHeader;
import com.wy.guandong.holder.ZhekouHeader_;
import com.wy.guandong.provider.ConfigProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * s商品列表(最外部)
 */
public class MainZhekouFragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener {
    ConfigProvider_ configProvider;

    AutoScrollViewPager viewPager;

    EditText etsearch;

    PullToRefreshScrollView scrollview2;

    RelativeLayout p_head;

    /**
     * Sent with every product request; stays 0 unless a shiid argument was set through the
     * MainZhekouFragment_ builder.
     */
    int shiid = 0;

    /**
     * Search text sent with each request. It starts as the keyword argument, or null if none was
     * given, and is replaced by the trimmed box text when Enter is pressed.
     */
    String keyword;

    private ZhekouHeader header;
    private Adapter adapters;
    /**
     * Backing list shared with the adapter. onGetDataSuccess changes it in place and then
     * notifies, so it must stay the same object.
     */
    private List<Product> items = new ArrayList<Product>();
    ArrayList<String> imageIdList = new ArrayList<String>();

    private List<Leibie_i> leibieDataList = new ArrayList<Leibie_i>();
    private SparseArray<CountDownTimer> countDownCounters;

    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr;

    private int classid = 0;
    private DisplayImageOptions displayImageOptions;
    /**
     * Sort value passed to getZhekouProduct; starts at 1 and is replaced by each CateEvent's
     * getMorder().
     */
    int type = 1;

    /**
     * Runs once the views are bound (from onViewChanged), so lv and etsearch are set by now. The
     * adapter must be installed before getDatas, because results are written into items and
     * announced through adapters.
     */
    void init() {
        header = ZhekouHeader_.build(getActivity());
        // Added before setAdapter, which older Android versions require for header views. List
        // positions then count this header row.
        lv.addHeaderView(header);
        adapters = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapters);
        lv.setOnItemClickListener(this);
        page = 1;
        getDatas();
        // init runs each time a view is created, but unregistering happens only in onDestroy, so a
        // recreated view would register again. greenrobot EventBus throws on a second register of
        // the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press reloads, so one press sends one
                // request, not two. Returning false leaves the key event to the view's normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etsearch.getText().toString().trim();
                    page = 1;
                    getDatas();
                }
                return false;
            }
        });
    }

    private void initData() {
        str_arr = configProvider.adurl().get().split("\\|");
        type_arr = configProvider.adpic().get().split("\\|");
        pid_arr = configProvider.adpid().get().split("\\|");
        for (int i = 0; i < type_arr.length; i++) {
            imageIdList.add("http://img.shop.example/uppic/" + type_arr[i]);
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        viewPager.getLayoutParams().height = width / 8 * 3;
        viewPager.setAdapter(new ImagePagerAdapter2(getActivity(), imageIdList, str_arr, type_arr, pid_arr, 1)
                .setInfiniteLoop(true));
        viewPager.setInterval(2500);
        viewPager.setOffscreenPageLimit(2); //设置viewPager 缓存界面的个数
        viewPager.startAutoScroll();
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
    }

    @Override
    public void onDestroy() {
        // Stops CateEvent delivery; this pairs with the guarded register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append. For example, page 1 with 10 products
        // gives 10 rows, then page 2 with 10 more gives 20.
        if (page == 1) {
            items.clear();
        }
        items.addAll(datas);
        adapters.notifyDataSetChanged();
    }

    /**
     * Takes the sort value from the event and reloads from page 1 with the current keyword.
     */
    public void onEventMainThread(CateEvent event) {
        // EventBus calls this method on the main thread by its name. Only the sort changes;
        // keyword and shiid are kept.
        type = event.getMorder();
        page = 1;
        getDatas();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Performs the blocking API call; in MainZhekouFragment_ this body runs on a background
     * thread. A failed call arrives downstream as a null response plus the RetrofitError rather
     * than as a thrown exception.
     */
    void getCourseAsync() {
        ApiResponse<Product> ar = null;
        RetrofitError error = null;
        try {
            ar = api.getZhekouProduct(page, pageSize, keyword, type, shiid, "", "", "");
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(ar, error);
    }

    /**
     * Overridden in MainZhekouFragment_ to run on the UI thread, where the result handling can
     * touch views.
     */
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
            countDownCounters = new SparseArray<CountDownTimer>();
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return NewMainZhekouItem_.build(getContext(), 0);
        }

        public void cancelAllTimers() {

            if (countDownCounters == null) {
                return;
            }
            Log.e("TAG", "size :  " + countDownCounters.size());
            for (int i = 0, length = countDownCounters.size(); i < length; i++) {
                CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through parent's adapter, not adapters: the ListView wraps adapters together with
        // the header, so position includes the header row. The wrapper's getItem returns null for
        // a header added by addHeaderView(View), and the null check skips it.
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            // Opens the detail fragment for the clicked product's id, with flag and pkid both
            // fixed at 1.
            startFragment(shangpinDetailFragment_.builder().productId(item.getId()).flag(1).pkid(1).build(), true);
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
