/*
 * Shows one order card (order number, total, state and a nested ListView of the order's products)
 * and handles its actions. The title opens order detail, delete and pay act on the order, and
 * tapping a product opens its detail. bind refills the shared products list and builds a new
 * nested Adapter whose rows are HolderMdRush2Item_ holders built with the current order's flag,
 * then sizes the card to fit. Delete and receipt confirmation store the order in pendingItem, call
 * the API, then remove pendingItem from the outer adapter's list and redraw. Navigation casts the
 * context to ActMain.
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
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.GsetFragment_;
import com.wy.guandong.fragment.RushDetailFragment;
import com.wy.guandong.fragment.RushDetailFragment_;
import com.wy.guandong.fragment.RushOrdersDetailFragment;
import com.wy.guandong.fragment.RushOrdersDetailFragment_;

import java.util.ArrayList;
import java.util.List;

public class HolderMdRushOrdersItem extends MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener {


    /**
     * getHolder reads the outer item when each row holder is created, so rows get the flag of the
     * order bound at that moment.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderMdRush2Item_.build(getContext(),item.getFlag());


        }
    }


    /**
     * These views stay null until HolderMdRushOrdersItem_.onViewChanged finds them, so bind needs
     * a holder made through build.
     */
    View divider;

    LinearLayout ordersitem;

    ListView all;


    TextView tvTitle;


    TextView tvPrice;

    TextView btndelete;

    TextView btnpay;

    TextView tvstate;



    private List<Orders> list;
    // 列表项所处位置
    private int position;
    // 列表项数据
    private Orders item;
    /**
     * Set from the order captured when the dialog opened, and read by the API and result steps. It
     * is kept apart from item because the holder can be rebound to another order while a dialog is
     * still open.
     */
    private Orders pendingItem;
    // 根据适配器获取额外的数据
    private Object extra;
    private BaseAdapter adapter;
    protected ApiService api;
    private Adapter adapter2;

    /**
     * One list is reused across binds and handed to each new nested Adapter as its data.
     */
    private  List<Product> products = new ArrayList<Product>();

    protected Activity act;

    public HolderMdRushOrdersItem(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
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
        // Clearing before addAll stops products from an earlier order showing when the holder is
        // reused. getProducts must not return null, because addAll(null) throws
        // NullPointerException.
        products.clear();
        products.addAll(t.getProducts());
        // A new adapter is made on each bind so that getHolder builds rows with this order's flag.
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();

        all.setOnItemClickListener(this);

        // Grow the item so the nested list shows every product
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ordersitem.getLayoutParams();
        // Each product adds 245 px to a fixed 240 px, so 3 products give 975 px and none gives 240
        // px.
        params.height=products.size()*245+240;

        ordersitem.setLayoutParams(params);


    }

    void detail() {

        if (this.item == null) return;

        if (this.item != null) {
            RushOrdersDetailFragment fragment = RushOrdersDetailFragment_.builder()
                    .orderId(this.item.getId()).build();

            ((ActMain)act).pushFragment(fragment);
        }

    }

    void delete() {

        if (this.item == null) return;
        // Captures the order shown now, so confirming acts on it even if the holder is rebound
        // before the user taps OK.
        final Orders target = this.item;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        pendingItem = target;
                        deleteItemAsync();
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

    void pay() {
        if (this.item == null) return;
        final Orders target = this.item;

        // Flag 0 opens the payment screen with the total, user name and order number. Flag 2 asks
        // to confirm receipt. Any other flag makes the button do nothing.
        if(item.getFlag()==0){
            GsetFragment gf = GsetFragment_.builder().zzprice(item.getZprice()).content(item.getUname()).ordernum(item.getOrdernum()).build();
            ((ActMain)act).pushFragment(gf);

        }else
        if(item.getFlag()==2){
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确定收货吗？")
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
                    .show();                }

    }


    void deleteItemAsync() {
        // Passes the fixed code 2 and ignores any result. Nothing here catches an exception, so if
        // the call throws, showDeleteItemResult is never reached and the order stays in the list.
        api.delorder(pendingItem.getId(),2);

        showDeleteItemResult();

    }
    void querenItemAsync() {
        // Passes the fixed code 1. If the call throws, the order is not removed.
        api.jieorder(pendingItem.getId(),1);
        showJieItemResult();
    }

    void showJieItemResult() {
        // Removes the order confirmed in the dialog, wherever it stands in the list by now.
        list.remove(pendingItem);
        adapter.notifyDataSetChanged();
    }

    void showDeleteItemResult() {
        // remove(Object) matches by equals. If the order is already gone, nothing is removed but
        // the success toast still shows.
        list.remove(pendingItem);
        Toast.makeText(act,"删除成功",Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the product from the nested adapter for the tapped row and opens its detail by id.
        Product share =(Product)parent.getAdapter().getItem(position);
        if (share != null) {
            RushDetailFragment fragment = RushDetailFragment_.builder().productId(share.getId()).build();
            ((ActMain)act).pushFragment(fragment);
        }
    }
}
