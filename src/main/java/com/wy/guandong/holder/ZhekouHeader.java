/*
 * Header view with an auto-scrolling image banner and entries that post CateEvent messages on the
 * EventBus, plus a back action that pops a fragment when hosted in ActMain. init() builds the
 * image options and calls getViewAsync. getViewAsync fetches banner data for the current cid and
 * hands either the response or the RetrofitError to showGetCourseResultInUi2. When the result
 * count is positive, that method sizes the pager from the screen width and fills its adapter with
 * image URLs built from each result's pic.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.ConfigProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ZhekouHeader extends LinearLayout {
    MyApplication app;

    AutoScrollViewPager viewPager;

    private Activity act;

    private List<Section> sections;

    private List<Product> courses = new ArrayList<Product>();

    /**
     * Banner image URLs. Entries are only ever appended here, so each successful fetch adds to
     * what earlier fetches left.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();

    private Context context;

    private  String[] str_arr;

    private  String[] type_arr;

    private DisplayImageOptions displayImageOptions;


    ConfigProvider_ configProvider;

    private ApiService api;

    int cid;

    int lid;



    private String[] pid_arr={"0","0","0","0","0"};

    /**
     * Sets the category id that the next getViewAsync call sends. The sections are only stored.
     */
    public void setData(int cid, List<Section> sections) {
        this.sections = sections;
        this.cid=cid;
    }

    /**
     * The context must be an Activity: it is cast below, and any other Context throws
     * ClassCastException.
     */
    public ZhekouHeader(Context context) {
        super(context);
        this.context = context;
        act = (Activity) context;
        api = ApiClient.getInstance().getService();
    }

    void init() {
        // The expansion_loading placeholder is used for an empty URI, on failure and while
        // loading.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        getViewAsync();
    }



    /**
     * Pops the current fragment only when the host is ActMain; with any other host it does
     * nothing.
     */
    void back() {
        if (act instanceof ActMain) {
            ((ActMain) act).popFragment();
        }
    }

    /**
     * Each gotuangou method posts a CateEvent built from an empty string, 1, and its own index (1
     * to 4) on the default EventBus.
     */
    void gotuangou001() {
        EventBus.getDefault().post(new CateEvent("", 1,1));
    }

    void gotuangou002() {
        EventBus.getDefault().post(new CateEvent("", 1,2));
    }
    void gotuangou003() {
        EventBus.getDefault().post(new CateEvent("", 1,3));
    }
    void gotuangou004() {
        EventBus.getDefault().post(new CateEvent("", 1,4));
    }



    /**
     * Blocking call made with the current cid. On success the response goes on with a null error;
     * on RetrofitError, null goes on with the error. Exactly one of the two arguments is non-null.
     */
    void getViewAsync() {
        try {
            ApiResponse<Product> ar = api.getZhekoubanner(1,1,cid,"");
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }

    /**
     * Acts only when the count is positive. Any exception, including the NullPointerException from
     * a null ar on the error path, is caught and ignored, so nothing is shown.
     */
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        try {
            if (ar.getCount() > 0) {
                // Both local arrays get one "0" per result. They go to ImagePagerAdapter together
                // with the type_arr field.
                String[] type_arr = new String[ar.getCount()];
                String[] pid_arr = new String[ar.getCount()];
                for (int i=0;i<ar.getCount();i++){
                    type_arr[i]="0";
                    pid_arr[i]="0";
                }
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // Banner height is three tenths of the screen width, dividing first in integers.
                // For example, width 1080 gives 1080/10 = 108, times 3 = 324 px.
                viewPager.getLayoutParams().height =width/10*3;
                for (int i = 0; i < ar.getCount(); i++) {
                    // Each result's pic is appended to a fixed prefix. The adapter, the 2500 ms
                    // interval, the offscreen limit and auto-scroll are reapplied on each pass, so
                    // after the last pass the adapter covers the whole list.
                    imageIdList.add("http://ccc.example/uppic/"+ar.getResults().get(i).getPic());
                    viewPager.setAdapter(new ImagePagerAdapter(getContext(), imageIdList,type_arr,this.type_arr,pid_arr,1).setInfiniteLoop(true));
                    viewPager.setInterval(2500);
                    viewPager.setOffscreenPageLimit(2);
                    viewPager.startAutoScroll();
                }
            }
        } catch (Exception exception) {
        }
    }
}
