package com.wy.guandong.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

/**
 * Member card page: shows the card's price, order number, validity and the delivery address
 * (or pick-up), lets the user choose Alipay (pay_wap4) or the WeChat mini program (pay_wap5) in a
 * sheet over the page, and shows the success panel once the card is paid. Leaving the page
 * withdraws an order placed here.
 */
@EFragment(R.layout.frag_huiyuan)
public class HuiyuanFragment extends BaseFragment {

    @ViewById
    TextView etprice, etordernum, tvyxq, tvdizhi, score, tvziqu;
    @ViewById
    ImageView ivguanbi;
    @ViewById
    LinearLayout llfuceng, llchenggong;
    @ViewById
    Button btnSave, btnSave2;
    @ViewById
    View imgPayWap4, imgPayWap5, ivyj05;

    @Pref
    UserPrefsProvider_ userPrefsProvider;

    private int ztype = 4;
    int orderId;

    @AfterViews
    void init() {
        llfuceng.setVisibility(View.GONE);
        llchenggong.setVisibility(View.GONE);
        if (!userPrefsProvider.uname().get().equals("")) {
            tvdizhi.setText(userPrefsProvider.address1().get() + userPrefsProvider.address2().get());
        }
        payWap4();
    }

    /** Opens the payment sheet; a guest is sent to the login page first. */
    @Click
    void save2() {
        if (!LoginProvider.getInstance().isLogin()) {
            startFragment(LoginFrament_.builder().build(), false);
            return;
        }
        llfuceng.setVisibility(View.VISIBLE);
    }

    @Click
    void scoreview1() {
        llfuceng.setVisibility(View.VISIBLE);
    }

    /** Closes the payment sheet; the success panel shows only once the card is paid. */
    @Click
    void btnsave2() {
        llfuceng.setVisibility(View.GONE);
    }

    @Click
    void guanbi() {
        llfuceng.setVisibility(View.GONE);
        llchenggong.setVisibility(View.GONE);
    }

    @Click
    void dizhi() {
        startFragment(AddressFragment_.builder().flag(2).build(), false);
    }

    @Click
    void payWap4() {
        ztype = 4;
        imgPayWap4.setSelected(true);
        imgPayWap5.setSelected(false);
    }

    @Click
    void payWap5() {
        ztype = 5;
        imgPayWap4.setSelected(false);
        imgPayWap5.setSelected(true);
    }

    /**
     * Withdraws the order placed on this page; a paid order is kept by the server.
     */
    @Background
    void doback() {
        try {
            api.delorder(orderId, 1);
        } catch (RetrofitError e) {
        }
    }

    @Click
    void back() {
        if (orderId != 0) {
            doback();
        }
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "会员卡页";
    }
}
