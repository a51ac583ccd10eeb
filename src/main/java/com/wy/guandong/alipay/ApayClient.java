package com.wy.guandong.alipay;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Alipay payment client. Alipay is a billing service that is not rebuilt here:
 * StartPay takes no money and every payment stays unpaid, which the user is told.
 */
public class ApayClient {

    private static ApayClient instance;

    /**
     * 1 once a payment has gone through, 0 while unpaid. The stand-in never takes a payment, so it
     * stays 0.
     */
    public int flag = 0;

    public static synchronized ApayClient getInstance() {
        if (instance == null) {
            instance = new ApayClient();
        }
        return instance;
    }

    /**
     * orderInfo is the order as Alipay's JSON (total_amount, subject, out_trade_no ...). The
     * order stays unpaid.
     */
    public void StartPay(Context context, String orderInfo, int type) {
        flag = 0;
        Toast.makeText(context, "支付未完成：此版本未接入支付宝，订单未支付", Toast.LENGTH_LONG).show();
    }
}
