/*
 * A home-screen fragment that shows a banner carousel and a scrolling text line built from stored
 * preferences, an optional notice overlay, and eight grids or lists of products, teachers and
 * news, each filled by its own server request. Every block follows the same path: an intGridView
 * method binds an adapter to a list field and starts a @Background fetch, and that fetch hands its
 * response to a @UiThread method that refills the list and notifies the adapter. A shared keyword
 * field, set from the search box, is passed into several of these requests. Site settings fetched
 * in getwebAsync1 decide which sections, hidden in init, become visible. The fragment registers
 * with EventBus in init and unregisters in onDestroy, and reloads some blocks whenever it is shown
 * again.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter2;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.event.DashangEvent;
import com.wy.guandong.event.TeacherlistEvent;
import com.wy.guandong.holder.HolderDasaiItem_;
import com.wy.guandong.holder.HolderHotTeacherItem_;
import com.wy.guandong.holder.HolderNewsMainItem_;
import com.wy.guandong.holder.HolderPaihangMainItem_;
import com.wy.guandong.holder.HolderSharingItem_;
import com.wy.guandong.holder.HolderSharingx2Item_;
import com.wy.guandong.holder.HolderSharingxItem_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.ScrollTextView;
import com.wy.guandong.widget.RoundedImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_main2_two)
public class MainTwo2Fragment extends BaseFragment {

    /**
     * Stored settings that supply the overlay picture name, the banner picture, link and id
     * strings, and the scrolling text, all read once in init and initData.
     */
    @Pref
    ConfigProvider_ configProvider;
    private DisplayImageOptions displayImageOptions;
    private MediaController mediaController;
    /**
     * Full picture URLs for the banner pager, appended by initData from the adpic setting, one
     * entry per '|'-separated name.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();
    /**
     * Text lines for the scrolling marquee, appended by initData from the ad19 setting.
     */
    List<String> demographicsList = new ArrayList<>();

    /**
     * Filled in initData by splitting the adurl, adpic and adpid settings on '|'; the three arrays
     * go to the banner adapter together.
     */
    private String[] str_arr;
    private String[] type_arr;
    private String[] pid_arr;

    @ViewById
    RoundedImageView ivtongyi;

    /**
     * The four module blocks start hidden in init and are shown only when the matching switch in
     * the site settings equals 1.
     */
    @ViewById
    LinearLayout ivmodule1;
    @ViewById
    LinearLayout ivmodule2;
    @ViewById
    LinearLayout ivmodule3;
    @ViewById
    LinearLayout ivmodule4;
    @ViewById
    LinearLayout ivshangpin2;
    @ViewById
    LinearLayout ivlife;
    @ViewById
    FrameLayout fltongyi;
    @ViewById
    TextView iconname1;
    @ViewById
    TextView iconname2;
    @ViewById
    TextView iconname3;
    @ViewById
    TextView iconname4;

    @ViewById
    TextView modulename1;
    @ViewById
    TextView modulename2;
    @ViewById
    TextView modulename3;
    @ViewById
    TextView modulename4;

    /**
     * Vote-count labels, filled from the first three results of the ranking request in
     * showGetCourseResultInUi2.
     */
    @ViewById
    TextView tvpiaotext1;
    @ViewById
    TextView tvpiaotext2;
    @ViewById
    TextView tvpiaotext3;

    @ViewById
    GridView lv5;
    private Adapter5 adapters5;
    @ViewById
    GridView lv5x;
    private Adapter5x adapters5x;
    @ViewById
    GridView lv4x;
    private Adapter4x adapters4x;
    @ViewById
    GridView lv4x2;
    private Adapter4x2 adapters4x2;
    @ViewById
    ListView lv3;
    private Adapter3 adapters3;
    @ViewById
    GridView lv2;
    private Adapter2 adapters2;
    @ViewById
    GridView lv;
    @ViewById
    GridView lv4;
    private Adapter4 adapters4;
    @ViewById
    AutoScrollViewPager viewPager;

    @ViewById
    ImageView ivshangpin;
    @ViewById
    TextView tvshangpin;

    @ViewById
    com.wy.guandong.util.ScrollTextView marqueeText;

    @ViewById
    EditText etsearch;

    /**
     * Adapter and backing list for the lv grid; this is the only block that search and the
     * DashangEvent reload.
     */
    private Adapter adapters;
    private List<Product> items = new ArrayList<>();
    /**
     * Search text shared by the requests for lv, lv4, lv4x, lv4x2, lv5 and lv5x; empty means no
     * filter, and it is read when each request runs, not when it is set.
     */
    String keyword = "";

    @Click
    void ivtongyi() {
        int userId = LoginProvider.getInstance().getUserId();
        fltongyi.setVisibility(View.GONE);

        startFragment(Web2Fragment_.builder().url("http://www.demo-site.example/api/gonggao.php").title("详情").build(), false);

    }

    @Click
    void ivcha() {
        fltongyi.setVisibility(View.GONE);
        int userId = LoginProvider.getInstance().getUserId();
    }

    @AfterViews
    void init() {
        // A stored overlay picture name means the notice overlay is shown with that picture loaded
        // into the rounded image; with no name the overlay stays hidden.
        if (!configProvider.gifpic().get().equals("")) {
            ImageLoader.getInstance().displayImage("http://www.demo-site.example/uppic/" + configProvider.gifpic().get(), ivtongyi, displayImageOptions);
            ivtongyi.setCornerRadius(20);
            fltongyi.setVisibility(View.VISIBLE);

        } else {
            fltongyi.setVisibility(View.GONE);
        }

        // Enter in the search box does the same as the chongzhi button: it stores the trimmed text
        // as keyword, refetches only the lv grid, and hides the keyboard.
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of Enter is handled, so one key press sends one
                // request instead of two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etsearch.getText().toString().trim();
                    getCourseAsync(4);
                    hintKeyBoard();
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling of Enter.
                return false;
            }
        });
        // The watcher clears the filter when the box is emptied; see textWatcher below.
        etsearch.addTextChangedListener(textWatcher);
        ivshangpin.setVisibility(View.GONE);
        tvshangpin.setVisibility(View.GONE);
        ivshangpin2.setVisibility(View.GONE);
        ivlife.setVisibility(View.GONE);

        ivmodule1.setVisibility(View.GONE);
        ivmodule2.setVisibility(View.GONE);
        ivmodule3.setVisibility(View.GONE);
        ivmodule4.setVisibility(View.GONE);

        // initData must run before the grids are built, since it sets up the banner pager and
        // marquee from the settings.
        initData();

        intGridView();
        intGridView2();
        intGridView3();
        intGridView4();
        intGridView4x();
        intGridView4x2();
        intGridView5();
        intGridView5x();

        // Fetches the site settings; its result reveals the sections hidden just above.
        getwebAsync1(1);

        // Subscribes this fragment to DashangEvent, which is delivered to onEventMainThread;
        // onDestroy removes the subscription.
        EventBus.getDefault().register(this);
    }

    @Click
    void chongzhi() {
        keyword = etsearch.getText().toString().trim();
        getCourseAsync(4);

        hintKeyBoard();
    }

    /**
     * Hides the soft keyboard through the window token of whatever view has focus; when no view
     * has focus nothing happens.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Background
    void getwebAsync1(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();


            ApiResponse<Wenda> ar = api.getwebsite(correctId);
            showGetwebResultInUi1(ar, null);
        } catch (RetrofitError error) {
            showGetwebResultInUi1(null, error);
        }
    }

    @UiThread
    void showGetwebResultInUi1(ApiResponse<Wenda> ar, RetrofitError error) {

        // Only the first result is used; with no response or an empty result every
        // switch-controlled section stays hidden as init left it.
        if (ar != null && ar.getResults().size() > 0) {
            Wenda website = ar.getResults().get(0);
            // Each switch only ever turns a section on; a value other than 1 leaves it in whatever
            // state it already has.
            if (website.getHot_switch() == 1) {
                ivshangpin2.setVisibility(View.VISIBLE);
            }
            if (website.getLife_switch() == 1) {
                ivlife.setVisibility(View.VISIBLE);
            }
            if (website.getGengduo_switch() == 1) {
                ivshangpin.setVisibility(View.VISIBLE);
                tvshangpin.setVisibility(View.VISIBLE);
            }

            // Icon and module titles come straight from the settings, so their text changes
            // without a new build.
            iconname1.setText(website.getIcon_name1());
            iconname2.setText(website.getIcon_name2());
            iconname3.setText(website.getIcon_name3());
            iconname4.setText(website.getIcon_name4());

            modulename1.setText(website.getModule_name1());
            modulename2.setText(website.getModule_name2());
            modulename3.setText(website.getModule_name3());
            modulename4.setText(website.getModule_name4());

            if (website.getModule1_switch() == 1) {
                ivmodule1.setVisibility(View.VISIBLE);
            }
            if (website.getModule2_switch() == 1) {
                ivmodule2.setVisibility(View.VISIBLE);
            }
            if (website.getModule3_switch() == 1) {
                ivmodule3.setVisibility(View.VISIBLE);
            }
            if (website.getModule4_switch() == 1) {
                ivmodule4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder type for each grid item; Adapter5 and Adapter5x build the same holder and differ only
     * in the list they show.
     */
    private class Adapter5 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter5(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderDasaiItem_.build(getContext());
        }
    }

    /**
     * Three-column grid; creating the adapter before the request starts ensures the UI method
     * below always has an adapter to notify.
     */
    void intGridView5() {
        adapters5 = new Adapter5(getActivity(), items5, null);
        lv5.setAdapter(adapters5);
        lv5.setNumColumns(3);
        getDatas5();
    }

    protected void getDatas5() {
        getCourseAsync5(4);
    }

    private List<Product> items5 = new ArrayList<>();


    @Background
    void getCourseAsync5(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();


            // The first argument is 1 here and 2 in getCourseAsync5x, which is the only difference
            // between the lv5 and lv5x requests.
            ApiResponse<Product> ar = api.getHotDasai(1, keyword, "");
            showGetCourseResultInUi5(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi5(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi5(ApiResponse<Product> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        // The list refilled here is the same object passed to Adapter5's constructor in
        // intGridView5; its contents are replaced in place, and notifyDataSetChanged then redraws
        // the grid.
        items5.clear();
        items5.addAll(ar.getResults());
        adapters5.notifyDataSetChanged();
    }

    /**
     * Same holder as Adapter5, used for the second set of results in lv5x.
     */
    private class Adapter5x extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter5x(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderDasaiItem_.build(getContext());
        }
    }

    void intGridView5x() {
        adapters5x = new Adapter5x(getActivity(), items5x, null);
        lv5x.setAdapter(adapters5x);
        lv5x.setNumColumns(3);
        getDatas5x();
    }

    protected void getDatas5x() {
        getCourseAsync5x(4);
    }

    private List<Product> items5x = new ArrayList<>();


    @Background
    void getCourseAsync5x(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();


            ApiResponse<Product> ar = api.getHotDasai(2, keyword, "");
            showGetCourseResultInUi5x(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi5x(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi5x(ApiResponse<Product> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        items5x.clear();
        items5x.addAll(ar.getResults());
        adapters5x.notifyDataSetChanged();
    }

    /**
     * Item holder for the lv grid, built with 0 as its second argument.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderHotTeacherItem_.build(getContext(), 0);
        }
    }

    /**
     * Two-column grid, unlike the three-column ones below.
     */
    void intGridView() {
        adapters = new Adapter(getActivity(), items, null);
        lv.setNumColumns(2);
        lv.setAdapter(adapters);
        getDatas();
    }

    protected void getDatas() {
        getCourseAsync(1);
    }

    /**
     * Both search paths and the DashangEvent handler call this, so it is the only request that
     * runs again when the keyword changes.
     */
    @Background
    void getCourseAsync(int cid) {
        try {
            // The first argument is 2 and the current keyword filters the results.
            ApiResponse<Product> ar = api.getHotTeacher(2, keyword, "");
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        items.clear();
        // If getResults() returns null, addAll throws NullPointerException, which is caught here
        // and leaves the list cleared.
        try {
            items.addAll(ar.getResults());
            adapters.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Item holder for the lv4 product grid.
     */
    private class Adapter4 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter4(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderSharingItem_.build(getContext());
        }
    }

    void intGridView4() {
        adapters4 = new Adapter4(getActivity(), items4, null);
        lv4.setAdapter(adapters4);
        lv4.setNumColumns(3);
        getDatas4();
    }

    protected void getDatas4() {
        getCourseAsync4(4);
    }

    private List<Product> items4 = new ArrayList<>();

    @Background
    void getCourseAsync4(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();
            // Product request with 4 as its first argument, filtered by the keyword as it stood
            // when the fetch ran.
            ApiResponse<Product> ar = api.getHotProduct(4, keyword, "");
            showGetCourseResultInUi4(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi4(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi4(ApiResponse<Product> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        items4.clear();
        items4.addAll(ar.getResults());
        adapters4.notifyDataSetChanged();
    }

    /**
     * Item holder for the lv2 ranking grid, whose first three results also feed the vote labels.
     */
    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);

        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderPaihangMainItem_.build(getContext());
        }
    }

    void intGridView2() {
        adapters2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapters2);
        lv2.setNumColumns(3);
        getDatas2();
    }

    protected void getDatas2() {
        getCourseAsync2(4);

    }

    private List<Product> items2 = new ArrayList<>();

    @Background
    void getCourseAsync2(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();
            // Unlike most blocks, the ranking request always sends an empty keyword, so search
            // never filters it.
            ApiResponse<Product> ar = api.getHotPaihang(3, "", "");
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi2(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        items2.clear();
        items2.addAll(ar.getResults());
        adapters2.notifyDataSetChanged();

        try {
            // The n-th vote label shows the n-th result's hotpiao count. With fewer results the
            // later labels keep their old text (get(n) throws).
            if (ar.getResults().size() > 0) {
                Product n = ar.getResults().get(0);
                tvpiaotext1.setText("已投票" + n.getHotpiao() + "票");
                tvpiaotext2.setText("已投票" + ar.getResults().get(1).getHotpiao() + "票");
                tvpiaotext3.setText("已投票" + ar.getResults().get(2).getHotpiao() + "票");
            }
        } catch (Exception e) {

        }
    }

    /**
     * The only adapter over News items, used by the lv3 list.
     */
    private class Adapter3 extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

        public Adapter3(Context context, List<News> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderNewsMainItem_.build(getContext());
        }
    }

    void intGridView3() {
        adapters3 = new Adapter3(getActivity(), items3, null);
        lv3.setAdapter(adapters3);
        getDatas3();
    }

    protected void getDatas3() {
        getCourseAsync3(4);
    }

    private List<News> items3 = new ArrayList<>();

    @Background
    void getCourseAsync3(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();
            // Always sends an empty keyword, so the news list is never filtered by search.
            ApiResponse<News> ar = api.getHotNew(3, "", "");
            showGetCourseResultInUi3(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi3(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi3(ApiResponse<News> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        items3.clear();
        items3.addAll(ar.getResults());
        adapters3.notifyDataSetChanged();

    }

    /**
     * Item holder for the lv4x grid, filled by the getHotLife request.
     */
    private class Adapter4x extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter4x(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderSharingxItem_.build(getContext());
        }
    }

    private List<Product> items4x = new ArrayList<>();

    void intGridView4x() {
        adapters4x = new Adapter4x(getActivity(), items4x, null);
        lv4x.setAdapter(adapters4x);

        lv4x.setNumColumns(3);
        getDatas4x();
    }

    protected void getDatas4x() {
        getCourseAsync4x(4);
    }

    @Background
    void getCourseAsync4x(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();

            // The keyword applies here too, but it only changes when the block is reloaded; search
            // alone does not refetch it.
            ApiResponse<Product> ar = api.getHotLife(4, keyword, "");
            showGetCourseResultInUi4x(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi4x(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi4x(ApiResponse<Product> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        try {
            items4x.clear();
            items4x.addAll(ar.getResults());
            adapters4x.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Item holder for the lv4x2 grid, filled by the getHotGuanggao request.
     */
    private class Adapter4x2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter4x2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderSharingx2Item_.build(getContext());
        }
    }

    private List<Product> items4x2 = new ArrayList<>();

    void intGridView4x2() {
        adapters4x2 = new Adapter4x2(getActivity(), items4x2, null);
        lv4x2.setAdapter(adapters4x2);

        lv4x2.setNumColumns(3);
        getDatas4x2();
    }

    protected void getDatas4x2() {
        getCourseAsync4x2(4);
    }

    @Background
    void getCourseAsync4x2(int cid) {
        try {
            final int correctId = LoginProvider.getInstance().getUserId();

            // Keyword-filtered like lv4x; this block is loaded only once, from init.
            ApiResponse<Product> ar = api.getHotGuanggao(4, keyword, "");
            showGetCourseResultInUi4x2(ar, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi4x2(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi4x2(ApiResponse<Product> ar, RetrofitError error) {
        if (ar == null) {
            return;
        }
        try {
            items4x2.clear();
            items4x2.addAll(ar.getResults());
            adapters4x2.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the banner and marquee from stored settings alone, with no network call.
     */
    private void initData() {
        //轮播图
        str_arr = configProvider.adurl().get().split("\\|");
        type_arr = configProvider.adpic().get().split("\\|");
        pid_arr = configProvider.adpid().get().split("\\|");

        // The picture URL list comes from type_arr (adpic), so its size, not that of str_arr or
        // pid_arr, sets the number of slides.
        for (int i = 0; i < type_arr.length; i++) {
            imageIdList.add("http://www.demo-site.example/uppic/" + type_arr[i]);
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // The pager gets the picture URLs plus all three split arrays, with infinite looping
        // turned on and slides changing automatically every 2500 ms.
        viewPager.setAdapter(new ImagePagerAdapter2(getActivity(), imageIdList, str_arr, type_arr, pid_arr, 1).setInfiniteLoop(true));
        viewPager.setInterval(2500);
        viewPager.setOffscreenPageLimit(2);
        viewPager.startAutoScroll();
        // Starts near the middle of the int range, rounded down to a multiple of the slide count,
        // so the user can swipe either way. For 4 slides: MAX_VALUE / 2 = 1073741823, 1073741823 %
        // 4 = 3, giving start position 1073741820, a multiple of 4.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % ListUtils.getSize(imageIdList));

        // Each '|'-separated part of ad19 becomes one line of the scrolling text.
        String[] text = configProvider.ad19().get().split("\\|");
        for (int i = 0; i < text.length; i++) {
            demographicsList.add(text[i]);
        }
        marqueeText.setList(demographicsList);
        marqueeText.startScroll();
    }

    @Click
    void goscore() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(ProductFragment_.builder().flag(2).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click
    void gao2() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(NewsListFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click
    void gonewlist() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(NewsListFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click
    void gonewlist2() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(NewsList2Fragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click
    void gotab2() {
        ((ActMain) getActivity()).showtab(1);
        EventBus.getDefault().post(new TeacherlistEvent("", 1, 1));

    }

    @Click
    void gotab2x() {
        ((ActMain) getActivity()).showtab(1);
        EventBus.getDefault().post(new TeacherlistEvent("", 2, 1));
    }

    @Click
    void gotab2x2() {
        ((ActMain) getActivity()).showtab(1);
        EventBus.getDefault().post(new TeacherlistEvent("", 3, 1));
    }

    /**
     * Ends the EventBus subscription made in init before the fragment is torn down, so no further
     * events reach it.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only afterTextChanged does anything; the other two callbacks are required by the interface.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            System.out.println("-3-afterTextChanged-->");

            // an emptied search box reloads the unfiltered list
            if (etsearch.getText().toString().length() == 0) {
                keyword = "";
                getDatas();
            }
        }
    };

    @Click
    void gopintuan() {
        startFragment(BaomingFrament_.builder().build(), false);
    }

    /**
     * Switches to ActMain's tab index 1 without posting an event, unlike the gotab2 handlers.
     */
    @Click
    void goshangcheng() {
        ((ActMain) getActivity()).showtab(1);
    }

    /**
     * Switches to tab index 2.
     */
    @Click
    void gotjilu() {
        ((ActMain) getActivity()).showtab(2);
    }

    @Click
    void gotshangpin() {
        startFragment(ProductFragment_.builder().build(), false);

    }

    @Click
    void ivlife() {

        startFragment(ProductLifeFragment_.builder().build(), false);

    }

    @Click
    void ivguanggao() {
        startFragment(ProductGuanggaoFragment_.builder().build(), false);

    }

    @Click
    void ivdasai1() {
        startFragment(ProductDasaiFragment_.builder().flag(1).build(), false);

    }

    @Click
    void ivdasai2() {
        startFragment(ProductDasaiFragment_.builder().flag(2).build(), false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            etsearch.setText("");
            keyword = "";
            getDatas();
            getDatas2();
            getDatas3();
            getDatas4();
            getDatas4x();
        }
    }

    /**
     * EventBus delivers DashangEvent here on the main thread because of the onEventMainThread
     * name; only the lv grid is reloaded, with the current keyword.
     */
    public void onEventMainThread(DashangEvent event) {
        getDatas();
    }

    /**
     * Name this screen reports to analytics.
     */
    @Override
    protected String getAnalyticsName() {
        return "总收益";
    }
}
