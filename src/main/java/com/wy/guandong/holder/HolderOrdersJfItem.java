/*
 * Binds one Orders entry into a list row and turns its two buttons into order actions chosen by
 * the order's flag. bind stores the order, the shared list and its adapter, fills the texts, and
 * picks which buttons show and with what labels. It also fills an inner ListView with the order's
 * products. delete and pay either open confirmation dialogs or push fragments onto ActMain.
 * Confirmed actions record the order in pendingItem and call jinbiduihuan, deleteItemAsync or
 * querenItemAsync, whose results reach the show methods; HolderOrdersJfItem_ moves the network
 * calls off the UI thread and the show methods back onto it.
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
import android.widget.Toast;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.GsetFragment_;
import com.wy.guandong.fragment.OrdersJfDetailFragment;
import com.wy.guandong.fragment.OrdersJfDetailFragment_;
import com.wy.guandong.fragment.ProductDetailFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;
import com.wy.guandong.fragment.TuihuoaddFragment;
import com.wy.guandong.fragment.TuihuoaddFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Each bind overwrites item, position, list and adapter. Anything a dialog acts on later must
 * therefore be captured when the dialog opens.
 */
public class HolderOrdersJfItem extends MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener  {
    protected Activity act;
    protected ApiService api;
    private Object extra;
    private Orders item;
    /**
     * Holds the order a confirmed dialog acted on. The network and show methods read this field
     * instead of item, which a later bind may already have replaced.
     */
    private Orders pendingItem;
    private int position;
    private BaseAdapter adapter;
    private List<Orders> list;
    View divider;
    LinearLayout ordersitem;
    ListView all;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvnum;
    TextView btndelete;
    TextView btnpay;
    /**
     * Labels read from the layout on the first bind. This lets a flag 0 order get the original
     * texts back after a flag 1 to 4 order has overwritten them.
     */
    private CharSequence payText, deleteText;
    TextView tvstate;
    private List<Product> products=new ArrayList<>();
    private Adapter adapter2;

    public HolderOrdersJfItem(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException. The navigation
        // methods also cast it to ActMain.
        act=(Activity)context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    /**
     * List and adapter are kept so the actions can remove the order their dialog was opened on.
     */
    @Override
    public void bind(int op, Orders data, List<Orders> list, BaseAdapter adapter, Object extra) {
        this.extra=extra;
        this.position=op;
        this.item=data;
        this.adapter=adapter;
        this.list=list;
        tvTitle.setText(""+data.getAddtime());
        tvnum.setText("共"+data.getNum()+"件");
        tvPrice.setText("积分:"+data.getScore()+data.getZprice());
        tvstate.setText(data.getOrderstate());
        if (payText == null) {
            payText = btnpay.getText();
            deleteText = btndelete.getText();
        }
        // The flag picks the buttons. With 0, both show with the layout's labels. With 2, both
        // show with fixed labels. With 1, 3 or 4, only the delete button shows, relabelled. Any
        // other value, such as 5 or -1, hides both. Visibility is set in every branch because the
        // previous bind's state would otherwise remain.
        if(data.getFlag()==0){
            btndelete.setText(deleteText);
            btndelete.setVisibility(View.VISIBLE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText(payText);
        }else if(data.getFlag()==2){
            btndelete.setText("退货");
            btndelete.setVisibility(View.VISIBLE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText("确认收货");
        }else if(data.getFlag()==1||data.getFlag()==3||data.getFlag()==4){
            btndelete.setText("退货");
            btndelete.setVisibility(View.VISIBLE);
            btnpay.setVisibility(View.GONE);
        }else {
            btndelete.setVisibility(View.GONE);
            btnpay.setVisibility(View.GONE);
        }
        // products is shared across binds, so it is cleared before refilling. The inner adapter is
        // rebuilt each time, and its holders read the order's flag and id when they are created.
        products.clear();
        products.addAll(data.getProducts());
        adapter2 = new HolderOrdersJfItem.Adapter(getContext(),products,null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);
    }


    void detail() {
        if(item==null){
            return;
        }
        if(item!=null) {
            OrdersJfDetailFragment fragment = OrdersJfDetailFragment_.builder()
                    .orderId(item.getId())
                    .build();
            ((ActMain)act).pushFragment(fragment);
        }
    }

    void delete() {
        // Taps rejected by Util.isFastClick() are dropped before any dialog opens.
        if(Util.isFastClick()){
            return;
        }
        if(item==null){
            return;
        }
        if(item.getFlag()==0) {
            // target is captured now, so the confirm handler acts on this order even if the holder
            // is bound to another order before the user answers.
            final Orders target = item;
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定删除该订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pendingItem = target;
                    // The order leaves the shared list before the server is called, so the row
                    // disappears as soon as the user confirms.
                    list.remove(target);
                    adapter.notifyDataSetChanged();
                    deleteItemAsync();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            alertDialog.show();

        }else if(item.getFlag()>0&&item.getFlag()<5){
            TuihuoaddFragment fragment= TuihuoaddFragment_.builder().oid(item.getId()).build();
            ((ActMain)act).pushFragment(fragment);
        }



    }

    void pay() {
        if(item==null){
            return;
        }
        if(item.getFlag()==0) {
            // Only the first product is examined. When its shiid equals 1193, the order is
            // exchanged in place after a confirmation. Any other flag 0 order goes to GsetFragment
            // with its zprice, uname, ordernum and first product.
            if(products.get(0).getShiid()==1193){
                final Orders target = item;
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定要兑换吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The check runs when the user confirms. With score 50 and price 80, the
                        // toast shows and the order stays in the list. With score 80 and price 80,
                        // the exchange proceeds, since equal values pass.
                        if(products.get(0).getScore()<products.get(0).getPrice()){
                            Toast.makeText(getContext(),"金币不足",Toast.LENGTH_SHORT).show();
                        }else {
                            pendingItem = target;
                            list.remove(target);
                            adapter.notifyDataSetChanged();
                            jinbiduihuan();
                        }

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
                return;
            }
            GsetFragment fragment= GsetFragment_.builder()
                    .zzprice(item.getZprice())
                    .content(item.getUname())
                    .ordernum(item.getOrdernum())
                    .product(products.get(0))
                    .build();
            ((ActMain)act).pushFragment(fragment);
            return;
        }
        // Flag 2 keeps the row for now; showJieItemResult removes pendingItem only after jieorder
        // returns.
        if(item.getFlag()==2) {
            final Orders target = item;
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定收货吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pendingItem = target;
                    querenItemAsync();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            alertDialog.show();
            return;
        }
    }

    /**
     * Runs on a background thread; the reply is shown by showDuihuanResult on the UI thread.
     */
    void jinbiduihuan(){
        try {
            // If the call throws a RetrofitError, it is caught and nothing is shown, so
            // showDuihuanResult runs only when a reply arrives.
            ApiResponse<Common> res= api.jinbiduihuan(pendingItem.getId(), 1,"");
            showDuihuanResult(res.getMsg());
        }catch (RetrofitError e){
        }

    }

    void showDuihuanResult(String msg) {
        // Shows the server's message, then ends the same way as a delete: showDeleteItemResult
        // lowers the counter and posts the event.
        Toast.makeText(getContext(),msg, Toast.LENGTH_SHORT).show();
        showDeleteItemResult();
    }

    void deleteItemAsync() {
        try {
            // delete already took the order off the list, so on success only showDeleteItemResult
            // runs. A RetrofitError ends the method with no further step.
            api.delorder(pendingItem.getId(),1);
            showDeleteItemResult();
        }catch (RetrofitError e){

        }
    }

    void querenItemAsync() {
        try {
            // On success, showJieItemResult takes the row off the list. A RetrofitError ends the
            // call with nothing shown.
            api.jieorder(pendingItem.getId(),1);
            showJieItemResult();
        }catch (RetrofitError e){
        }
    }

    /**
     * Runs on the UI thread via the subclass. It removes the confirmed order and posts CateEvent("",1,1) for
     * listeners elsewhere.
     */
    void showJieItemResult(){
        // List.remove compares with equals and returns false when pendingItem is already gone. In
        // that case only the refresh and the event happen.
        list.remove(pendingItem);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CateEvent("",1,1));
    }
    void showDeleteItemResult() {
        // Lowers the logged-in user's O1 by one, so 3 becomes 2. This requires getUser() to return
        // a user.
        LoginProvider.getInstance().getUser().setO1(LoginProvider.getInstance().getUser().getO1()-1);
        EventBus.getDefault().post(new CateEvent("",1,999));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // parent is the inner products ListView, so the item at i is the tapped Product. Its id
        // opens ProductDetailFragment.
        Product adt = (Product) parent.getAdapter().getItem(i);
        if(adt!=null) {
            ProductDetailFragment fragment = ProductDetailFragment_.builder()
                    .productId(adt.getId())
                    .build();
            ((ActMain)act).pushFragment(fragment);
        }

    }
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object object) {
            super(context, datas, object);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Reads item when each inner holder is created, so every holder gets the flag and id
            // of the order bound at that moment.
            return HolderProduct2Item_.build(getContext(),item.getFlag(),item.getId());
        }



    }
}
