/*
 * Shows the logged-in user's wallet amounts and routes to top-up, record lists and products. init,
 * and every return from hidden to shown, calls getDatas. getDatas fetches the user through
 * api.getUser and hands the response to showGetDataInUiThread, which fills the three amount
 * fields. Each navigation method opens its target fragment when logged in and the login fragment
 * otherwise.
 */
package com.wy.guandong.fragment;

import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

/**
 * 钱包
 */

public  class QianBaoFragment extends BaseFragment {

    TextView myyue1;//余额
    TextView myyue2;//充值
    TextView myyue3;//消费

    private User user;

    public QianBaoFragment() {

    }

    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        getDatas();
    }

    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // Passes the user id with an empty second argument; a RetrofitError becomes a null
            // response.
            ApiResponse<User> userApiResponse = api.getUser(LoginProvider.getInstance().getUserId(), "");
            showGetDataInUiThread(userApiResponse, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError e) {
        // ar is null when the request failed
        if (isAdded() && ar != null && myyue1 != null) {
            // The guard skips the update when the fragment is detached, the request failed, or the
            // views were cleared. Past it, the first result is taken, so a successful response
            // must carry at least one user.
            user = ar.getResults().get(0);

            myyue1.setText(user.getRealprice() + "");
            myyue2.setText(user.getChongzhi() + "");
            myyue3.setText(user.getXiaofei() + "");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidd) {
        // Refreshes only when the fragment becomes visible again, not when it is being hidden.
        if (!hidd) {
            getDatas();
        }
    }


    void chongzhi1() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(ChongzhiFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    void chongzhi2() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(QianbaoListFragment_.builder().cid(1).build(),false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    void chongzhi3() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(QianbaoListFragment_.builder().cid(1).build(),false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    void score2() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(ProductFragment_.builder().flag(2).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }





    void back() {
       finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
