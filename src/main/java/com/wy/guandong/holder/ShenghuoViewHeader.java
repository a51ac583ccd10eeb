/*
 * Builds a list header that shows an auto-scrolling banner above a grid of 2, 3 or 8 image tiles,
 * filled from two API requests keyed by cid. setData() stores cid, picks which grid container to
 * show and starts both requests; the banner result feeds the view pager and the tile result fills
 * the tiles and replaces courses. Tile clicks call go1() to go8(), which read courses by position
 * and push a ShenghuoN3Fragment_ onto ActMain. View binding, click wiring and the split between
 * background and UI threads are supplied by the subclass ShenghuoViewHeader_, so the view fields
 * here stay null until that subclass has inflated the layout.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.ShenghuoN3Fragment_;
import com.wy.guandong.provider.ConfigProvider_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShenghuoViewHeader extends LinearLayout {
    /**
     * View fields are package-private so the subclass can assign them in onViewChanged; any layout
     * id that is missing leaves its field null.
     */
    AutoScrollViewPager viewPager;
    LinearLayout list3;
    TableLayout list8;
    LinearLayout list2;
    ImageView list2_1;
    ImageView list2_2;
    ImageView list3_1;
    ImageView list3_2;
    ImageView list3_3;
    ImageView list8_1;
    ImageView list8_2;
    ImageView list8_3;
    ImageView list8_4;
    ImageView list8_5;
    ImageView list8_6;
    ImageView list8_7;
    ImageView list8_8;
    ConfigProvider_ configProvider;

    /**
     * Replaced by each tile result; go1() to go8() read indexes 0 to 7 from it, so its order must
     * match the tile order.
     */
    private List<Product> courses = new ArrayList<Product>();
    /**
     * Appended to on every banner result and never cleared here, so a second setData() call adds
     * the new banner URLs after the old ones.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();// 封面图
    private String[] type_arr;

    /**
     * showGetCourseResultInUi2 declares a local array of the same name, so the adapter receives
     * that local array, not these five zeros.
     */
    private String[] pid_arr = new String[]{"0", "0", "0", "0", "0",};
    private String[] str_arr;
    private DisplayImageOptions displayImageOptions;
    private Context c;
    private Activity act;
    MyApplication app;
    int cid;
    private List<Section> sections;
    int lid;

    private ApiService api;

    /**
     * The cast requires an Activity context; any other Context throws ClassCastException here.
     */
    public ShenghuoViewHeader(Context context) {
        super(context);
        c = context;
        act =(Activity) context;
        api = ApiClient.getInstance().getService();
    }

    void init() {
        // Uses one placeholder image for loading, empty URI and failure, so a tile never shows as
        // blank while its image is missing.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap. expansion_loading).build();
    }

    void back() {
        // Only an ActMain host can pop a fragment; with any other Activity the back button does
        // nothing.
        if (act instanceof ActMain){
            ((ActMain)act).popFragment();
        }
    }

    /**
     * The subclass runs this on a background thread. It is started from setData(), after cid is
     * assigned.
     */
    void getViewAsync() {
        try {
            // Runs on the calling thread and blocks until Retrofit returns; a RetrofitError passes
            // a null response on, which the handler's catch absorbs, leaving the banner empty.
            ApiResponse<Product> ar = api.getLifebanner(1,1,cid,"");
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }
    }
    void getViewpic() {
        try {
            // Blocking call for the tile images; on RetrofitError the handler receives null and
            // the tiles keep their placeholders.
            ApiResponse<Product> ar = api.shenghuopic(cid);
            showGetCourseResultInUi3(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi3(null, e);
        }
    }

    // fills the 2-, 3- or 8-tile layout depending on how many pictures came back
    void showGetCourseResultInUi3(ApiResponse<Product> ar, RetrofitError e) {
        // Sized for the largest grid of 8; only the first 2 or 3 slots are filled for the smaller
        // grids.
        String[] pic = new String[8];
        try {
            // Assigned before the size checks, so even a count such as 4, which loads no tiles,
            // changes what the go methods open; a null response throws here first, leaving courses
            // unchanged.
            courses = ar.getResults();
            // Example: 3 results fill list3_1 to list3_3 in result order; any count other than 2,
            // 3 or 8 loads nothing.
            if (ar.getResults().size() == 2) {
                for (int i = 0; i < ar.getResults().size(); i++) {
                    // String concatenation turns a null pic into the text "null" rather than
                    // throwing.
                    pic[i] = "" + ar.getResults().get(i).getPic();
                }

                // The tile URL is the fixed upload prefix followed by the pic value.
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[0], list2_1,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[1], list2_2,
                        displayImageOptions);
            } else if (ar.getResults().size() == 3) {
                for (int i = 0; i < ar.getResults().size(); i++) {
                    pic[i] = "" + ar.getResults().get(i).getPic();
                }

                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[0], list3_1,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[1], list3_2,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[2], list3_3,
                        displayImageOptions);
            } else if (ar.getResults().size() == 8) {
                for (int i = 0; i < ar.getResults().size(); i++) {
                    pic[i] = "" + ar.getResults().get(i).getPic();
                }
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[0], list8_1,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[1], list8_2,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[2], list8_3,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[3], list8_4,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[4], list8_5,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[5], list8_6,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[6], list8_7,
                        displayImageOptions);
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + pic[7], list8_8,
                        displayImageOptions);
            }
            // Logs the result count, which explains why a count without a matching grid showed no
            // tiles.
            Log.d("pic", ar.getResults().size() + "");
        } catch (Exception e2) {

        }
    }
    /**
     * Opens the first result; needs courses to hold at least one item and the host to be ActMain,
     * or List.get or the cast throws.
     */
    void go1() {
        Fragment fragment = new  Fragment();
        int cid2 = courses.get(0).getId();
        String title = courses.get(0).getTitle();
        Log.d("ceshi",title);
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }
    /**
     * Same as go1() for the second result; needs at least two items in courses.
     */
    void go2() {
        Fragment fragment = new  Fragment();
        int cid2 = courses.get(1).getId();
        String title = courses.get(1).getTitle();
        Log.d("ceshi",title);
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }
    /**
     * Same as go1() for the third result.
     */
    void go3() {
        Fragment fragment = new  Fragment();
        int cid2 = courses.get(2).getId();
        String title = courses.get(2).getTitle();
        Log.d("ceshi",title);
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }
    /**
     * Same as go1() for the fourth result, reachable only from the 8-tile grid.
     */
    void go4() {
        Fragment fragment = new  Fragment();
        int cid2 = courses.get(3).getId();
        String title = courses.get(3).getTitle();
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }

    /**
     * Fifth result, 8-tile grid only.
     */
    void go5() {
        Fragment fragment = new  Fragment();
        String title = courses.get(4).getTitle();
        int cid2 = courses.get(4).getId();
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }
    /**
     * Sixth result, 8-tile grid only.
     */
    void go6() {
        Fragment fragment = new  Fragment();
        String title = courses.get(5).getTitle();
        int cid2 = courses.get(5).getId();
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }
    /**
     * Seventh result, 8-tile grid only.
     */
    void go7() {
        Fragment fragment = new  Fragment();
        String title = courses.get(6).getTitle();
        int cid2 = courses.get(6).getId();
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }
    /**
     * Eighth result, 8-tile grid only.
     */
    void go8() {
        Fragment fragment = new  Fragment();
        String title = courses.get(7).getTitle();
        int cid2 = courses.get(7).getId();
        fragment = ShenghuoN3Fragment_.builder().cid2(cid2).cname(title).build();
        ((ActMain)act).pushFragment(fragment);
    }

    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {

        try {
            // Local arrays shadow the field pid_arr; both hold only "0" entries, one per result.
            String[] id_arr = null;
            String[] pid_arr = null;
            // Uses getCount() as the number of items, so the results list must be at least that
            // long; a count of zero leaves the pager untouched.
            if (ar.getCount() > 0) {
                id_arr = new String[ar.getCount()];
                pid_arr = new String[ar.getCount()];

                for (int i = 0; i < ar.getCount(); i++) {
                    id_arr[i] = "0";
                    pid_arr[i] = "0";
                }
                WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                // Integer division gives a height of three tenths of the screen width, e.g. 1080 /
                // 10 * 3 = 324 and 1085 / 10 * 3 = 324.
                layoutParams.height = wm.getDefaultDisplay().getWidth() / 10 * 3;
                // Each pass appends one URL, then builds a new infinite-loop adapter over the list
                // so far and restarts auto-scroll; after the last pass the pager holds every
                // image.
                for (int i = 0; i < ar.getCount(); i++) {
                    imageIdList.add("http://images.example/uppic/" + ar.getResults().get(i).getPic());
                    viewPager.setAdapter(new ImagePagerAdapter(this.getContext(), imageIdList, id_arr, type_arr, pid_arr,
                            1).setInfiniteLoop(true));
                    // Advances the banner every 2500 ms while auto-scroll is running.
                    viewPager.setInterval(2500);
                    viewPager.setCycle(true);
                    viewPager.setDirection(10);
                    viewPager.setOffscreenPageLimit(2);
                    viewPager.startAutoScroll();
                }
            }
        } catch (Exception e2) {

        }
    }

    /**
     * Call after build() has bound the views, since this method sets visibility on them directly.
     */
    public void setData(int cid, List<Section> sections) {
        this.sections = sections;
        this.cid = cid;
        // Only one container changes per call and only list3 is ever hidden, so list2 and list8
        // keep their layout visibility unless cid picks them; any unlisted cid shows list3.
        if (cid == 135) {
            list2.setVisibility(View.VISIBLE);
        } else if (cid == 127) {
            list3.setVisibility(View.VISIBLE);
        } else if (cid == 131) {
            list8.setVisibility(View.VISIBLE);
        } else if(cid == 361||cid == 414||cid == 1198){
            list3.setVisibility(View.GONE);
        }else {
            list3.setVisibility(View.VISIBLE);
        }
        // Banner and tile loading start only here, so both stay empty until setData() is called.
        getViewAsync();
        // Both requests are queued separately, so their results may reach the UI in either order;
        // they update different views.
        getViewpic();
    }
}
