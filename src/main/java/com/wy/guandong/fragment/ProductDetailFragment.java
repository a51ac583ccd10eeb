/*
 * Product detail screen: a header view bound to the product, an embedded web page for that
 * product, and a button leading to ordering. init() adds the header, places a WebAdFragment_ in
 * child_frame with productId in its URL, and starts getDataAsync. getDataAsync queries
 * api.getProduct with the logged-in user id and app version on a background thread and passes the
 * result to showGetDataResult on the UI thread. onGetDataSuccess then fills product and the
 * header.
 */
package com.wy.guandong.fragment;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.ProductScoreViewHeader;
import com.wy.guandong.holder.ProductScoreViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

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
 * 商品详情以及提交订单
 */
@EFragment(R.layout.frag_productdetail)
public class ProductDetailFragment extends RefreshFragment<Product> {

    @ViewById
    TextView tvTitle;

    @ViewById
    TextView cart04;


    //使用child_frame
    @ViewById
    FrameLayout child_frame;

    //使用head_frame
    @ViewById
    FrameLayout head_frame;


    private ProductScoreViewHeader header;


    /**
     * The only argument; it selects both the web page and the API record.
     */
    @FragmentArg
    int productId;

    Product product;
    int flagger=0;
    int mytype =0;
    int uid =0;


    private int quantity=1;

    int flag=0;

    int pkid=0;


    @AfterViews
    void init() {

        header = ProductScoreViewHeader_.build(getActivity());
        head_frame.addView(header);



//在child_frame中显示网页
        String string = "http://ccc.shop.example/api/app.php?act=viewinfoscore&id="+productId;
        // replace() swaps out any fragment already in child_frame, so a repeated init() does not
        // stack a second page.
        getChildFragmentManager().beginTransaction().replace(R.id.child_frame,
                WebAdFragment_.builder()
                        .url(string)
                        .build()).commit();


        getDatas();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {

            String version = TixianEditFragment.getLocalVersion(getActivity());
            ApiResponse<Product> ar = api.getProduct(productId, LoginProvider.getInstance().getUserId(), version);
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        // Uses only the first element and overwrites its id with productId, so the product passed
        // on carries the requested id.
        product = datas.get(0);
        product.setId(productId);
        header.bind(product.getPic(), 2);
        header.setData(product, null);
    }

    @Click
    void cart04() {
        // Taps are ignored until the detail has loaded.
        if (product == null) {
            return;
        }
        // Ordering proceeds only with positive stock; a stock of 0 shows a toast instead.
        if (product.getKucun() > 0) {
            startFragment(GsetSFragment_.builder().product(product).build(), false);
        } else {
            Toast.makeText(getActivity(), "产品的库存为0，不能下单", Toast.LENGTH_SHORT).show();
        }
    }
    @Click
    void back() {
        finish();
    }



    @Click
    void cart02() {
    }

    @Override
    public void onHiddenChanged(boolean hidd) {
        if (!hidd) {
            // Resets the header scroll whenever the fragment becomes visible again, matching what
            // onResume does.
            head_frame.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        head_frame.scrollTo(0, 0);
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
