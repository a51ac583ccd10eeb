/*
 * Shows a paged product list loaded from api.getProductGuanggao and opens GuanggaoDetailFragment_
 * for a tapped row. Every reload path sets page to 1 and calls getDatas: pressing Enter in
 * et_search, the tv_chongzhi click, emptying the box, a CateEvent or a ShopEvent. getDatas runs
 * getCourseAsync off the main thread, and the response or RetrofitError comes back on the main
 * thread through showGetCourseResultInUi. onGetDataSuccess then rebuilds or extends courses, which
 * backs the adapter. init registers on EventBus, onDestroy unregisters, and a TaocanEvent closes
 * the screen.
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
import com.wy.guandong.holder.HolderProductGuanggaoItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 商品列表fragment
 */
@EFragment(R.layout.frag_productguanggao)
public class ProductGuanggaoFragment extends RefreshListViewFragment<Product> implements
        AdapterView.OnItemClickListener {

    private Adapter adapter;
    CityProvider_ cityProvider;
    private ShopListViewHeader header;
    /**
     * These fields are filled from the arguments Bundle before onCreate, and only for keys that
     * are present, so a missing key keeps the initializer value, e.g. shiid 0, pkid 0, flag 1.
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
    @ViewById(R.id.et_search)
    EditText etsearch;
    /**
     * Rows shown by the adapter: cleared when page 1 arrives, appended to for later pages.
     */
    private List<Product> courses = new ArrayList<Product>();
    private int constellationPosition = 0;

    int mendianid = 0;
    int mprice = 0;
    int morder = 0;
    int kaiguan = 0;

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.p_head)
    RelativeLayout p_head;

    String mkey = "";
    String ggfl = "";

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * Runs after the views are bound, so etsearch and lv are set here. It wires the search box,
     * attaches the adapter, starts the first load and then registers for events. The isRegistered
     * check stops a second call, when the view is rebuilt, from registering twice, which EventBus
     * rejects with an exception.
     */
    void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A hardware Enter sends both ACTION_DOWN and ACTION_UP; matching only DOWN runs
                // one search per press, and returning false leaves the key to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                    hintKeyBoard();
                    return false;
                }
                return false;
            }

        });
        etsearch.addTextChangedListener(textWatcher);

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            System.out.println("-3-afterTextChanged-->");
            // Only an emptied box reloads, with keyword reset to "" so the unfiltered list
            // returns; typing text does not search until Enter or the tv_chongzhi click.
            if (etsearch.getText().toString().length() == 0) {
                page = 1;
                keyword = "";
                getDatas();
            }
        }
    };

    /**
     * Same steps as the Enter key: trimmed box text becomes the keyword, back to page 1, reload,
     * hide the keyboard.
     */
    @Click(R.id.tv_chongzhi)
    void chongzhi() {
        page = 1;
        keyword = etsearch.getText().toString().trim();
        getDatas();
        hintKeyBoard();
    }

    /**
     * getCurrentFocus is null when no view has focus, so it is checked before its window token is
     * read.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive()
                && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null)
                //拿到view的token 不为空
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on a background thread. The request sends page, pageSize, sid, cid, mendianid (just
     * copied from mid), pkid, keyword, flag, four empty strings and shiid; only RetrofitError is
     * caught.
     */
    @Background
    void getCourseAsync() {
        mendianid = mid;
        try {
            showGetCourseResultInUi(api.getProductGuanggao(page, pageSize, sid, cid, mendianid, pkid, keyword, flag, "", "", "", "", shiid), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }

    /**
     * Runs on the main thread through the generated override. Any exception from showGetDataResult
     * is logged here.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        try {
            showGetDataResult(ar, e);
        } catch (Exception e1) {
            Log.e("ProductGuanggaoFragment", "showGetDataResult failed", e1);
        }
    }

    /**
     * 刷新数据
     */
    public void onEventMainThread(CateEvent mcaiate) {
        // Stores the category's key, price and order values, then reloads from page 1.
        mkey = mcaiate.getMkey();
        mprice = mcaiate.getMprice();
        morder = mcaiate.getMorder();
        page = 1;
        getDatas();
    }

    public void onEventMainThread(ShopEvent shop) {
        // The new cid is used by every later request until the
        // next ShopEvent.
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        cid = shop.getMcid();
        // Page 1 makes onGetDataSuccess drop the old rows before adding the new ones.
        page = 1;
        getDatas();
    }

    public void onEventMainThread(TaocanEvent shop) {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] as) {
        super.onGetDataSuccess(datas, isLastPage, as);

        // Page 1 is a fresh query, so old rows go; later pages append. E.g. 10 items on page 1
        // give 10 rows, and 10 more on page 2 give 20.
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The row comes from the list's adapter, and a null item is ignored; only the product id
        // is handed to the detail screen.
        Product cv = (Product) adapterView.getAdapter().getItem(position);
        if (null == cv) return;
        Log.d("dddddddd+++", flagger + "");

        startFragment(GuanggaoDetailFragment_.builder().productId(cv.getId()).build(), true);
    }

    /**
     * Row adapter over courses with no header; each holder comes from HolderProductGuanggaoItem_
     * built with the current flag.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {


        public Adapter(Context context, List<Product> datas, Object header) {
            super(context, datas, header);

        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {

            return HolderProductGuanggaoItem_.build(getContext(), flag);
        }


    }
}
