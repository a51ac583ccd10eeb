/*
 * Lets the user pick one of two options and confirm the selected vehicle before moving on to
 * ChexianOrderTwoFragment. Vehicle details are read from CheliangProvider and redrawn on init and
 * on every CateEvent, for which the fragment stays registered on the EventBus from init until
 * onDestroyView. send requires ttype to be set by sel01 or sel02 and the owner value to be
 * non-empty, then passes chexianid and ttype on.
 */
package com.wy.guandong.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.ActMain;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.CheliangProvider_;

import de.greenrobot.event.EventBus;

/**下单第一页
 *
 */

public class ChexianOrderOneFragment extends BaseFragment {

    TextView tvowner;

    TextView tvchehao;

    TextView tvmodel;

    TextView tvchesbh;

    TextView tvenginenum;

    ImageView ivsel01;

    ImageView ivsel02;

    int chexianid;

    CheliangProvider_ CheliangProvider;

    int ttype = 0;


    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }

    //init UI
    void init() {
        // Registration happens here, once per created view, and is balanced by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        sinit();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    void back() {
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so the labels can be
     * updated directly.
     */
    public void onEventMainThread(CateEvent event) {
        sinit();
    }

    void sinit() {
        // With an empty owner the labels are left as they are, because no vehicle has been chosen
        // yet.
        if (!CheliangProvider.owner().get().equals("")) {
            tvowner.setText("车主信息:" + CheliangProvider.owner().get().toString());
            tvchehao.setText("车牌号:" + CheliangProvider.chehao().get().toString());
            tvmodel.setText("品牌型号:" + CheliangProvider.model().get().toString());
            tvchesbh.setText("车辆识别代号:" + CheliangProvider.chesbdh().get().toString());
            tvenginenum.setText("发动机号码:" + CheliangProvider.enginenum().get().toString());
        }
    }

    void xiugai() {
        startFragment(CheliangListFragment_.builder().cid(1).build(), true);
    }

    void sel01() {
        // ttype 1 or 2 records which icon was tapped; only the selected icon keeps the red filter
        // because the other one is cleared first.
        ttype = 1;
        ivsel02.clearColorFilter();
        ivsel01.setColorFilter(Color.RED, PorterDuff.Mode.DST_OVER);
    }

    void sel02() {
        ttype = 2;
        ivsel01.clearColorFilter();
        ivsel02.setColorFilter(Color.RED, PorterDuff.Mode.DST_OVER);
    }

    void send() {
        // ttype stays 0 until sel01 or sel02 has been tapped.
        if (ttype <= 0) {
            Toast.makeText(getActivity(), "请选择保险类型！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CheliangProvider.owner().get().equals("")) {
            Toast.makeText(getActivity(), "请选择投保车辆信息！", Toast.LENGTH_SHORT).show();
            return;
        }
        startFragment(ChexianOrderTwoFragment_.builder().chexianid(chexianid).ttype(ttype).build(), true);
    }

}
