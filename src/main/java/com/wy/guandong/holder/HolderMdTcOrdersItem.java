/*
 * Shows one package order card: order number, total, package title and picture, store name and
 * picture, and state, with a finish button shown only when getYwc() is 0. wj asks for
 * confirmation, and on OK it stores the order in pendingItem and calls querenItemAsync. That sends
 * wjmdorder for the order id, then showJieItemResult drops pendingItem from the adapter's list and
 * redraws. detail pushes the order's detail fragment. The view fields must be filled before bind
 * runs, and the context must be the ActMain activity.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.fragment.TcOrdersDetailFragment;
import com.wy.guandong.fragment.TcOrdersDetailFragment_;

import java.util.ArrayList;
import java.util.List;

public class HolderMdTcOrdersItem extends MyBaseAdapterHolder<TcOrders> {


    View divider;
    LinearLayout ordersitem;

    TextView tvTitle;


    TextView tvPrice;

    TextView btnwj;



    TextView tvstate;



    TextView tvmdname;



    TextView tvtcname;



    ImageView tvtcimg;



    ImageView tvmdimg;





    private List<TcOrders> list;
    // 列表项所处位置
    private int position;
    // 列表项数据
    private TcOrders item;
    /**
     * Holds the order confirmed in the dialog. It can differ from item if the holder was rebound
     * while the dialog was open.
     */
    private TcOrders pendingItem;
    // 根据适配器获取额外的数据
    private Object extra;
    private BaseAdapter adapter;
    protected ApiService api;

    private  List<Product> products = new ArrayList<Product>();

    protected Activity act;


    public HolderMdTcOrdersItem(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, TcOrders t, List<TcOrders> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;


        tvTitle.setText("订单号："+t.getOrdernum());
        tvPrice.setText("总计："+t.getAllprice());
        tvtcname.setText(t.getTatitle());
        tvmdname.setText(t.getMdname());
        ImageLoader.getInstance().displayImage("http://img.mall.example/uppic/"+t.getTapic(), tvtcimg, displayImageOptions);
        ImageLoader.getInstance().displayImage("http://img.mall.example/uppic/"+t.getMdpic(), tvmdimg, displayImageOptions);
        tvstate.setText(t.getOrderstate());
        // Both branches set visibility, because a reused holder would otherwise keep the button
        // state of the previous order. ywc 0 shows the button, and any other value hides it.
        if(t.getYwc()==0){
            btnwj.setVisibility(View.VISIBLE);
        }else{
            btnwj.setVisibility(View.GONE);
        }



    }



    void wj() {
        if (this.item == null) return;
        // Captures the order shown now, so the finish request goes to this order even after a
        // rebind.
        final TcOrders target = this.item;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定完结该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        pendingItem = target;
                        querenItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                })
                .create()
                .show();


    }

    void detail() {

        if (this.item == null) return;

        if (this.item != null) {


           // The cast on the next line needs act to be ActMain.
           TcOrdersDetailFragment fragment = TcOrdersDetailFragment_.builder()
                   .orderId(this.item.getId()).build();

            ((ActMain)act).pushFragment(fragment);
        }

    }



    void querenItemAsync() {
        // Passes the fixed code 3. As written here, the call runs on the caller's thread, and an
        // exception skips the removal step.
        api.wjmdorder(pendingItem.getId(),3);
        showJieItemResult();
    }

    void showJieItemResult() {
        // Removes the order confirmed in the dialog, wherever it stands in the list by now.
        list.remove(pendingItem);
        adapter.notifyDataSetChanged();
    }




    private DisplayImageOptions displayImageOptions;
}
