/*
 * Shows one order in a list, with its number, total, state and a nested list of its products, and
 * sets button visibility and text from the order's flag. bind fills the row and builds a fresh
 * product adapter. Taps go to detail (order detail screen), delete (confirm, remove locally, then
 * call the server), pay (payment screen for flag 0, receipt confirmation for flag 2) and
 * onItemClick (product detail). The confirmed order is kept in pendingItem, so the later calls and
 * result handlers act on it even after the row is rebound.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.GsetFragment_;
import com.wy.guandong.fragment.RushDetailFragment;
import com.wy.guandong.fragment.RushDetailFragment_;
import com.wy.guandong.fragment.RushOrdersDetailFragment;
import com.wy.guandong.fragment.RushOrdersDetailFragment_;
import com.wy.guandong.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表item
 */
public class HolderRushOrdersItem extends MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener {

    View divider;
    LinearLayout ordersitem;
    ListView all;
    TextView tvTitle;
    TextView tvPrice;
    TextView btndelete;
    TextView btnpay;
    TextView tvstate;

    private int position;
    private Orders item;
    /**
     * Holds the order chosen in the last confirmed dialog; deleteItemAsync, querenItemAsync and
     * showJieItemResult read it.
     */
    private Orders pendingItem;
    private BaseAdapter adapter;
    private List<Orders> list;
    private Object extra;
    /**
     * Holds the button text as inflated, captured on the first bind, so a flag 0 row can restore
     * it after the recycled row showed the flag 2 label.
     */
    private CharSequence payText;

    protected Activity act;
    protected ApiService api;
    private Adapter adapter2;
    /**
     * One list instance is reused across binds; bind clears it and refills it from the current
     * order.
     */
    private List<Product> products =new ArrayList<Product>();

    public HolderRushOrdersItem(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; screens are
        // later pushed through it as ActMain.
        act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Orders t, List<Orders> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        tvTitle.setText("订单号："+t.getOrdernum());
        tvPrice.setText("总计："+t.getZprice());
        tvstate.setText(t.getOrderstate());
        if (payText == null) {
            payText = btnpay.getText();
        }
        // Flag 0 shows both buttons, flag 2 hides delete and relabels pay, and flag 1 or above 2
        // hides both. A negative flag matches no branch, so the buttons keep the state left by the
        // previous order bound to this row.
        if(t.getFlag()==0){
            btndelete.setVisibility(View.VISIBLE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText(payText);
        }else if(t.getFlag()==2){
            btndelete.setVisibility(View.GONE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText("确认收货");
        }else if(t.getFlag()==1||t.getFlag()>2){
            btndelete.setVisibility(View.GONE);
            btnpay.setVisibility(View.GONE);
        }

        products.clear();
        // getProducts must return a non-null collection, since addAll throws on null.
        products.addAll(t.getProducts());
        // A new adapter is made on each bind; each of its holders takes its flag from item at the
        // moment the holder is created.
        adapter2=new Adapter(getContext(),products,null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);
        //按商品数量撑开订单项高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ordersitem.getLayoutParams();
        // Height in pixels is a base of 440 plus 245 per product, e.g. 3 products give 440 + 735 =
        // 1175. The cast requires the row's parent to be a LinearLayout.
        params.height = 440 + 245 * products.size();
        ordersitem.setLayoutParams(params);
    }

    void detail() {
        if (item == null) {
            return;
        }
        if (item != null) {
            RushOrdersDetailFragment fragment = RushOrdersDetailFragment_.builder()
                    .orderId(item.getId())
                    .build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    void delete() {
        // When Util.isFastClick() returns true, the click returns here before any dialog opens.
        if(Util.isFastClick()){
            return;
        }
        if (item == null) {
            return;
        }
        // Captured now so the dialog acts on the order shown when it opened, even if bind moves
        // item to another order in the meantime.
        final Orders target = item;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The order the dialog was opened on is removed and redrawn before the
                        // server call. pendingItem keeps it for deleteItemAsync.
                        pendingItem = target;
                        list.remove(target);
                        adapter.notifyDataSetChanged();
                        deleteItemAsync();
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    void pay() {
        if (item == null) {
            return;
        }
        // Flag 0 opens the payment screen with the order's total, uname and order number; flag 2
        // asks for receipt confirmation; any other flag does nothing here.
        if(item.getFlag()==0){
            GsetFragment fragment = GsetFragment_.builder()
                    .zzprice(item.getZprice())
                    .content(item.getUname())
                    .ordernum(item.getOrdernum())
                    .build();
            ((ActMain) act).pushFragment(fragment);
        }else if(item.getFlag()==2){
            final Orders target = item;
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确定收货吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            pendingItem = target;
                            querenItemAsync();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }

    }

    void deleteItemAsync() {
        // Runs after the dialog has already removed the row locally, and pendingItem must be set
        // before it is called.
        api.delorder(pendingItem.getId(),2);
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
    }

    void querenItemAsync() {
        // pendingItem is set by the receipt dialog first; showJieItemResult is reached only if
        // this call returns without throwing.
        api.jieorder(pendingItem.getId(),1);//确认收货
        showJieItemResult();
    }

    /**
     * Removes the order confirmed in the dialog; in the generated subclass this runs 2000 ms after
     * the call.
     */
    void showJieItemResult() {
        list.remove(pendingItem);
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Reads the flag of the order currently in item, so each product row is built with the
            // flag of the order bound when that holder is made.
            return HolderRush2Item_.build(getContext(),item.getFlag());
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the product from the ListView's own adapter; this local item and position shadow
        // the field and the row position.
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            RushDetailFragment fragment = RushDetailFragment_.builder()
                    .productId(item.getId())
                    .build();
            ((ActMain) act).pushFragment(fragment);
        }

    }
}
