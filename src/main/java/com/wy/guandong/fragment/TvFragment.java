/*
 * Shows a two-column paged grid of products that a search keyword can filter, and opens a detail
 * fragment for the tapped item. init() wires the search box, attaches the adapter to the inherited
 * grid and asks for the first page. getDatas() calls getCourseAsync, which the subclass runs on a
 * background thread; its result goes through showGetCourseResultInUi on the UI thread into the
 * inherited showGetDataResult, which leads to onGetDataSuccess. page and keyword are shared state:
 * each path that starts a new search or refresh first sets page to 1, so the list is replaced
 * rather than appended.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderTvListItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class TvFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener {
    private static final int THUMB_SIZE = 150;

    private List<Product> courses = new ArrayList<>();

    private Adapter adapter;

    private DisplayImageOptions displayImageOptions;

    int mid;

    String keyword;

    EditText etsearch;

    RelativeLayout p_head;

    ConfigProvider_ configProvider;

    private ShopListViewHeader header;

    Product kefu = null;

    /**
     * Runs after the views are bound, so etsearch must already be set; it runs again each time the
     * view is recreated.
     */
    void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN gives one search per Enter press, not one for the
                // down and one for the up event; returning false lets the key go on to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();

                    hintKeyBoard();
                }
                return false;
            }
        });
        etsearch.addTextChangedListener(textWatcher);

        // The adapter shares the courses list object, so onGetDataSuccess edits it in place and
        // then only needs notifyDataSetChanged.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setNumColumns(2);
        lv.setOnItemClickListener(this);

        getDatas();

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        // Registered once per view and unregistered in onDestroyView, so each register has a
        // matching unregister when the view is recreated.
        EventBus.getDefault().register(this);
    }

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
            // Search text cleared: reload the full list from the first page
            if (etsearch.getText().toString().length() == 0) {
                page = 1;
                keyword = "";
                getDatas();
            }
        }
    };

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

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delivered on the main thread under EventBus's onEventMainThread naming; any category event
     * reloads from page one with the current keyword.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean more, String[] flag) {
        super.onGetDataSuccess(datas, more, flag);

        // Page one replaces the list and later pages append: a first page of 10 items leaves 10
        // cells, and a second page of 10 makes 20.
        if (page == 1)
            courses.clear();

        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, the search is reset: keyword and box are
        // cleared and page one is reloaded.
        if (!hidden) {
            keyword = "";
            etsearch.setText("");

            page = 1;
            getDatas();
        }
    }

    void getCourseAsync() {
        // Guests are sent with user id 0.
        int uid = 0;
        if (LoginProvider.getInstance().isLogin()) {
            uid = LoginProvider.getInstance().getUserId();
        }

        try {

            // A synchronous Retrofit call that blocks and throws RetrofitError on failure, which
            // is why the subclass runs this method off the main thread.
            ApiResponse<Product> response = api.getTvlist(page, pageSize, uid, keyword);
            showGetCourseResultInUi(response, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Product> response, RetrofitError e) {
        try {
            // Any exception thrown while applying the result is caught here and not passed on.
            showGetDataResult(response, e);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the grid's adapter by position; a null item opens nothing.
        Product course = (Product) parent.getAdapter().getItem(position);
        if (course != null) {

            // The detail fragment receives the product id through its builder arguments.
            startFragment(TvDetailFragment_.builder().productId(course.getId()).build(), true);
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

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderTvListItem_.build(getContext(), 1);
        }
    }

}
