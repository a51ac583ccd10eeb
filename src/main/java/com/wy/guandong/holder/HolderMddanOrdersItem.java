/*
 * Row view for one order in a list. bind() shows the order number, total and state, and shows the
 * delivery or finish button depending on the order's flag. It also fills an inner ListView with
 * the order's products. Taps open the order detail, the delivery screen or a product detail
 * through ActMain's fragment stack. Finishing an order asks for confirmation, stores that order in
 * wjOrder and calls the API, then removes the order from the shared outer list and refreshes the
 * outer adapter.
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
import com.wy.guandong.fragment.OrdersDetailFragment;
import com.wy.guandong.fragment.OrdersDetailFragment_;
import com.wy.guandong.fragment.PeisongaddFragment;
import com.wy.guandong.fragment.PeisongaddFragment_;
import com.wy.guandong.fragment.ProductDetailFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;

import java.util.ArrayList;
import java.util.List;

public class HolderMddanOrdersItem extends MyBaseAdapterHolder<Orders>
        implements android.widget.AdapterView.OnItemClickListener {

    private List<Product> products = new ArrayList<Product>();
    protected ApiService api;
    protected Activity act;
    TextView tvTitle;
    TextView tvPrice;
    TextView btnps;
    TextView btnwj;
    LinearLayout ordersitem;
    ListView all;
    TextView tvstate;

    View divider;

    private Object extra;
    private int position;
    private List<Orders> list;
    private Orders item; // ListView绑定的数据
    private Orders wjOrder; // 确认完结时的订单
    private BaseAdapter adapter;

    public HolderMddanOrdersItem(Context context) {
        super(context);
        // The context must be an Activity, and an ActMain for the navigation methods, or the casts
        // throw ClassCastException.
        this.act = (Activity) context;

        if (api == null) {
            api = ApiClient.getInstance().getService(); // 初始化api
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
        // Flag 1 shows only the delivery button, flag 2 shows only the finish button, and any
        // other flag hides both.
        if(t.getFlag()==1){
            //进行配送
            btnps.setVisibility(View.VISIBLE);
        }else {
            btnps.setVisibility(View.GONE);
        }
        if(t.getFlag()==2) {
            //完结
            btnwj.setVisibility(View.VISIBLE);
        }else {
            btnwj.setVisibility(View.GONE);
        }
        // Rows are reused across positions, so the old products are cleared before the new order's
        // products are copied in, and a fresh inner adapter is built on every bind.
        products.clear();
        products.addAll(t.getProducts());
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);
        ((LinearLayout.LayoutParams) ordersitem.getLayoutParams()).height = products.size() * 245 + 240;
        ordersitem.requestLayout();
    }

    void detail() {

        if (item == null) return;
        if (item != null){
            OrdersDetailFragment fm = OrdersDetailFragment_.builder().orderId(item.getId()).build();
            ((ActMain) act).pushFragment(fm);
        }

    }

    void ps(){
        PeisongaddFragment fm = PeisongaddFragment_.builder().OId(item.getId()).build();
        ((ActMain) act).pushFragment(fm);
    }

    void wj() {

        if (item == null) return;
        // Captures the order shown when the button was tapped, so the dialog still acts on it if
        // the row is rebound to another order before the user confirms.
        final Orders target = item;

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定完结该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        wjOrder = target;
                        querenItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    void querenItemAsync() {
            // wjOrder must already be set by the confirm button, and the second argument is always
            // passed as 1.
            api.wjmdorder(wjOrder.getId(),1);
            showJieItemResult();
    }

    /**
     * Removes the order that was confirmed, then refreshes the outer list.
     */
    void showJieItemResult() {
        // list.remove(Object) matches by equality, not by index, so the order is found even if
        // earlier entries have shifted.
        list.remove(wjOrder);
        adapter.notifyDataSetChanged();
    }

    void showDeleteItemResult() {
        // Removes by index, using the position saved by the last bind().
        list.remove(position);
        Toast.makeText(act,"删除成功",Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This position belongs to the inner product list, not to this row's position in the outer
        // list.
        Product data = (Product) parent.getAdapter().getItem(position);
        if (data != null)
        {
            ProductDetailFragment fragment = ProductDetailFragment_
                    .builder()
                    .productId(data.getId())
                    .build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    private Adapter adapter2;

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);

        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
           // Each product row receives the outer order's flag and id, read from item when the
           // inner list creates that row.
           return HolderProductMddanItem_.build(getContext(),HolderMddanOrdersItem.this.item.getFlag(),HolderMddanOrdersItem.this.item.getId());
        }

    }
}
