/*
 * Product search result list: a paged list of Product entries fetched with the current keyword and
 * filter fields. It is refreshed from the search box, a reset button and EventBus events. init()
 * wires the search field and adapter, issues the first request and registers for events.
 * getDatas() goes to getCourseAsync on a background thread, which calls api.getProductDasai and
 * hands the response or RetrofitError to showGetCourseResultInUi on the UI thread. The inherited
 * showGetDataResult then reaches onGetDataSuccess, which replaces the list on page 1 and appends
 * on later pages; tapping a row opens DasaiDetailFragment for that product.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderProductDasaiItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 商品搜索结果列表
 */
@EFragment(R.layout.frag_productdasai)
public class ProductDasaiFragment extends RefreshListViewFragment<Product>
        implements AdapterView.OnItemClickListener {

    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById
    RelativeLayout p_head;

    CityProvider_ cityProvider;

    /**
     * Fragment arguments are filled from the Bundle before onCreate; initializers such as shiid =
     * 0, pkid = 0 and flag = 1 remain when the caller does not supply that key.
     */
    @FragmentArg
    String keyword;
    @FragmentArg
    int mid;
    @FragmentArg
    int sid;
    @FragmentArg
    int shiid = 0;
    @FragmentArg
    int tid;
    @FragmentArg
    int flagger;
    @FragmentArg
    int pkid = 0;
    @FragmentArg
    int cid;
    @FragmentArg
    String mingzi;
    @FragmentArg
    int flag = 1;
    @FragmentArg
    int uid;
    private ShopListViewHeader header;
    private Adapter adapter;

    private List<Product> courses = new ArrayList<>();
    private int constellationPosition = 0;

    /**
     * Filter state: mendianid is copied from mid on every request, and mprice, morder and mkey are
     * overwritten by each CateEvent.
     */
    int mendianid=0;
    int mprice=0;
    int morder=0;
    String mkey="";

    String ggfl="";

    @AfterViews
    void init() {

            // Reacts to Enter on key down only, so one press triggers one search that restarts at
            // page 1 with the trimmed text as keyword; returning false lets the EditText still
            // handle the key.
            etsearch.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        page = 1;
                        keyword = etsearch.getText().toString().trim();//初始化网络请求参数
                        getDatas();//重新调用请求函数
                        hintKeyBoard();
                    }
                    return false;
                }
            });


            // The adapter wraps the courses list itself, so onGetDataSuccess only needs to change
            // courses and call notifyDataSetChanged.
            etsearch.addTextChangedListener(this.textWatcher);
            adapter = new Adapter(getActivity(), courses, null);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(this);


        // First load happens right after the views are bound, using the keyword passed as an
        // argument.
        getDatas();

        // init() runs again whenever the view is recreated; the isRegistered check prevents a
        // second EventBus registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    @Click(R.id.tv_chongzhi)
    void chongzhi(){
            page=1;
            keyword = etsearch.getText().toString().trim();//初始化网络请求参数
            getDatas();//重新调用请求函数
            hintKeyBoard();
    }


    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise nothing happens.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if(imm.isActive() && getActivity().getCurrentFocus()!=null){
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken()!=null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }




    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Filter changes reset paging to 1 so the reload replaces the list rather than appending to
     * it.
     */
    public void onEventMainThread(CateEvent event) {
        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();
        page = 1;
        getDatas();
    }

    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        // The id carried by the event becomes cid for this and later requests.
        cid = event.getMcid();
        page = 1;
        getDatas();
    }

    /**
     * Receiving a TaocanEvent closes this screen.
     */
    public void onEventMainThread(TaocanEvent event) {
        finish();
    }
    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }
    /**
     * Only an emptied search box triggers a reload here, using an empty keyword; typed text waits
     * for Enter or the reset button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable paramEditable) {
            System.out.println("-3-afterTextChanged-->");
            // 搜索框清空后重新加载全部数据
            if (etsearch.getText().toString().length() == 0){
                //初始化网络请求参数
                page = 1;
                keyword = "";
                getDatas();
            }
        }

        public void beforeTextChanged(CharSequence paramCharSequence,
                                      int paramInt1, int paramInt2, int paramInt3) {

        }

        public void onTextChanged(CharSequence paramCharSequence,
                                  int paramInt1, int paramInt2, int paramInt3) {

        }
    };
    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage,
                                    String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 means a fresh query, so old rows are dropped; for example, page 2 bringing 10
        // rows on top of 10 existing ones gives 20.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }




    @Background
    void getCourseAsync() {
        // Runs on a background thread; page and keyword are read from fields that the UI thread
        // also writes.
        mendianid = mid;
        try {
            ApiResponse<Product> ar = api.getProductDasai(
                    page,//page
                    pageSize,//pagesize
                    sid,
                    cid,
                    mendianid,
                    pkid,
                    keyword,//关键词
                    flag,
                    "",
                    "",//url
                    "",//pic
                    "",//miaoshu
                    shiid//市主ID
            );
            // Both branches end on the UI thread, with exactly one of the response and the error
            // non-null.
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }
    @UiThread
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Exceptions thrown while displaying a result are swallowed so they do not crash the UI
        // thread.
        try {
            showGetDataResult(ar, e);
        } catch (Exception ex) {
            //忽略显示结果时的异常
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the view's adapter rather than courses; for ListView header or
        // footer rows getItem returns null, which the check below skips.
        Product product = (Product) parent.getAdapter().getItem(position);
        if (product != null) {
            Log.d("dddddddd+++",""+flagger);


                startFragment(
                        DasaiDetailFragment_.builder().productId(product.getId()).build(), true
                );
        }
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object ex) {
            super(context, datas, ex);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Each row holder is built with the current flag value.
            return HolderProductDasaiItem_.build(getContext(),flag);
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
