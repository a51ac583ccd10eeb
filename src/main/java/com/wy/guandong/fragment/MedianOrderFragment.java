/*
 * Shows the store name, item title and price passed in as arguments, and submits an order for that
 * item on behalf of the current user. save checks login and a busy flag, and postOrderAsync calls
 * the API off the main thread. showPostResult then reports the outcome on the main thread and
 * clears the flag.
 */
package com.wy.guandong.fragment;

import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Order page for one service item (xm) of a store, opened from the item list of the store
 * headers. It shows the store, the item and its price, and posts the order with postOrdersxm.
 */
@EFragment(R.layout.frag_medianorder)
public class MedianOrderFragment extends BaseFragment {

    @FragmentArg
    Xiangmu xm;
    @FragmentArg
    String mendianname;
    @FragmentArg
    int mendianid;

    /**
     * True from the moment save starts a request until showPostResult runs, so repeated taps send
     * only one order.
     */
    boolean posting;

    @ViewById(R.id.tv_mendian)
    TextView tvmendian;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_price)
    TextView tvprice;

    @AfterViews
    void init() {
        tvmendian.setText(mendianname);
        tvtitle.setText(xm.getTitle());
        tvprice.setText("" + xm.getPrice());
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.tv_save)
    void save() {
        // A logged-out user is sent to the login page, and nothing is posted or flagged.
        if (!LoginProvider.getInstance().isLogin()) {
            startFragment(LoginFrament_.builder().build(), false);
            return;
        }
        if (posting) {
            return;
        }
        posting = true;
        postOrderAsync(LoginProvider.getInstance().getUserId());
    }

    @Background
    void postOrderAsync(int uid) {
        try {
            // The price goes to the server as its string form, the same text init shows.
            ApiResponse<Common> ar = api.postOrdersxm(uid, mendianid, xm.getId(), "" + xm.getPrice());
            // Only RetrofitError is caught. On success, ar is passed on with a null error.
            showPostResult(ar, null);
        } catch (RetrofitError e) {
            showPostResult(null, e);
        }
    }

    @UiThread
    void showPostResult(ApiResponse<Common> ar, RetrofitError e) {
        // Reset before the activity check, so the flag never stays set, even when the result
        // arrives after the fragment has left its activity.
        posting = false;
        if (getActivity() == null) {
            return;
        }
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A non-null error means the request failed in transport, which gives a fixed retry
            // message. Otherwise the server answered with a failure, and its message is appended
            // to the failure prefix.
            String msg = e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "门店项目下单页";
    }
}
