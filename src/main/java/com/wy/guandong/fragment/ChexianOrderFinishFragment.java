/*
 * Displays an order's number, xianzhong and total price with a 元 suffix, and offers navigation
 * back, to a web chat page, or to OrdersCheManagerFragment_.
 */
package com.wy.guandong.fragment;

import android.widget.TextView;

import com.wy.guandong.ActMain;
import com.wy.guandong.bean.OrdersPinglun;

/**订单完成
 *
 */

public class ChexianOrderFinishFragment extends BaseFragment {

    TextView tvordernum;

    TextView tvxianzhong;

    TextView tvzprice;

    OrdersPinglun ordersPinglun;



    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }

    //init UI
    void init(){
        // ordersPinglun must be set through the builder argument before the view is created, since
        // init dereferences it without a null check.
        tvordernum.setText(ordersPinglun.getOrdernum());
        tvxianzhong.setText(ordersPinglun.getXianzhong());
        tvzprice.setText(ordersPinglun.getZprice() + "元");
    }

    void back(){
        // Pops only when hosted by ActMain; under any other activity the click does nothing.
        if (getActivity()  instanceof ActMain){
            ((ActMain)getActivity()).popFragment();
        }
    }

    void kefu(){
        startFragment(Web2Fragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build(),true);
    }

    void send(){
        startFragment(OrdersCheManagerFragment_.builder().build(), true);
    }

}
